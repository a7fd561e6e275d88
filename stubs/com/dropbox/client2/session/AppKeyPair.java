package com.dropbox.client2.session;

/**
 * Stand-in for the old Dropbox Android SDK (com.dropbox.client2), which no registry here serves.
 * Takes an app key and secret; nothing here ever uses them to reach Dropbox.
 */
public class AppKeyPair {

    public AppKeyPair(String key, String secret) {
    }
}
