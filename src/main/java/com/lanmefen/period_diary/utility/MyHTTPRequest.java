package com.lanmefen.period_diary.utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one request and parses the answer as a JSON object. Must run off the main thread; the
 * callers use an AsyncTask.
 */
public class MyHTTPRequest {

    public MyHTTPRequest() {
    }

    /**
     * params is an already encoded form body such as "email=a%40b.c&password=x", sent with the
     * method given (every caller posts). Returns null when the connection fails, the server
     * answers with an error status, or the body is not a JSON object.
     */
    public JSONObject makeHttpRequest(String url, String method, String params) {
        HttpURLConnection connection = null;
        try {
            byte[] body = params.getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(Constant.SOCKET_READ_TIMEOUT);
            connection.setConnectTimeout(Constant.SOCKET_CONNECT_TIMEOUT);
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
                out.flush();
            } finally {
                out.close();
            }

            // getInputStream throws for 4xx and 5xx answers, which ends in the null below.
            InputStream in = connection.getInputStream();
            StringBuilder response = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line).append('\n');
                }
            } finally {
                reader.close();
            }
            return new JSONObject(response.toString());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
