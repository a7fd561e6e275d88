/*
 * A stand-in for the app's diary server (https://diary-server.example/maya/users/), which can't
 * be had here. It serves the four account endpoints the app calls (register, login, forgot
 * password, reset key) over HTTPS and keeps accounts in memory while it runs.
 *
 * Run it:  java -cp target/classes diaryserver.DiaryServer [keystore] [port]
 * (defaults: target/server/server.jks and 443). The app reaches it under its own URL through the
 * hosts file (jdk.net.hosts.file) and trust store (javax.net.ssl.trustStore) that the build
 * writes in target/server/.
 */
package diaryserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class DiaryServer {

    public static final String PREFIX = "/maya/users/";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private static class Account {
        String name, email, mobile, password, pin;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String keystorePath;
    private final int port;
    private HttpsServer server;
    private ExecutorService executor;

    public DiaryServer(String keystorePath, int port) {
        this.keystorePath = keystorePath;
        this.port = port;
    }

    public void start() throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystorePath)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(PREFIX + "response_user_registration_json", endpoint(this::register));
        server.createContext(PREFIX + "response_user_login_json", endpoint(this::login));
        server.createContext(PREFIX + "forgetpwd_json", endpoint(this::forgotPassword));
        server.createContext(PREFIX + "reset_key_json", endpoint(this::resetKey));
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The pin (also the reset key) of the account with this email, or null. For tests. */
    public synchronized String pinOf(String email) {
        Account a = accounts.get(key(email));
        return a == null ? null : a.pin;
    }

    // ---- endpoints: each takes the decoded form and returns the JSON body ----

    private synchronized String register(Map<String, String> f) {
        String email = f.getOrDefault("email", "").trim();
        if (email.isEmpty()) return json("0", "Email is required", "");
        if (accounts.containsKey(key(email))) return json("0", "This email is already registered", "");
        if (accounts.size() >= 9000) return json("0", "No free pins left", "");
        Account a = new Account();
        a.name = f.getOrDefault("name", "");
        a.email = email;
        a.mobile = f.getOrDefault("mobile", "");
        a.password = f.getOrDefault("password", "");
        a.pin = newPin();
        accounts.put(key(email), a);
        return json("1", "Registration successful", a.pin);
    }

    private synchronized String login(Map<String, String> f) {
        Account a = accounts.get(key(f.get("email")));
        if (a == null || !a.password.equals(f.getOrDefault("password", "")))
            return json("0", "Invalid email or password", "");
        return json("1", "Login successful", a.pin);
    }

    private synchronized String forgotPassword(Map<String, String> f) {
        Account a = accounts.get(key(f.get("email")));
        if (a == null) return json("0", "No account with this email", "");
        System.out.println("Mail to " + a.email + ": your reset key is " + a.pin);
        return json("1", "A reset key has been sent to your email", "");
    }

    private synchronized String resetKey(Map<String, String> f) {
        String resetKey = f.getOrDefault("resetkey", "").trim();
        String password = f.getOrDefault("password", "");
        Account found = null;
        for (Account a : accounts.values()) {
            if (a.pin.equals(resetKey)) found = a;
        }
        if (found == null) return json("0", "Invalid reset key", "");
        if (password.isEmpty()) return json("0", "Password is required", "");
        if (!password.equals(f.getOrDefault("confirm_pass", ""))) return json("0", "Passwords do not match", "");
        found.password = password;
        return json("1", "Password changed", "");
    }

    // ---- helpers ----

    private interface Endpoint {
        String answer(Map<String, String> form);
    }

    private static HttpHandler endpoint(Endpoint e) {
        return ex -> {
            try {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                reply(ex, 200, "application/json; charset=utf-8", e.answer(parseForm(body)));
            } catch (RuntimeException err) {
                reply(ex, 500, "text/plain; charset=utf-8", "Server error");
            }
        };
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> form = new HashMap<>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    /** A random 4-digit pin not held by any account. Caller holds the lock. */
    private String newPin() {
        while (true) {
            String pin = Integer.toString(1000 + random.nextInt(9000));
            boolean taken = false;
            for (Account a : accounts.values()) {
                if (a.pin.equals(pin)) taken = true;
            }
            if (!taken) return pin;
        }
    }

    private static String json(String code, String message, String pin) {
        return "{\"Response\":{\"resp_code\":\"" + esc(code) + "\",\"message\":\"" + esc(message)
                + "\",\"reg_pin\":\"" + esc(pin) + "\"}}";
    }

    private static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.toString();
    }

    public static void main(String[] args) throws Exception {
        String keystore = args.length > 0 ? args[0] : "target/server/server.jks";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        new DiaryServer(keystore, port).start();
        System.out.println("Diary server stand-in listening on https://127.0.0.1:" + port + PREFIX);
    }
}
