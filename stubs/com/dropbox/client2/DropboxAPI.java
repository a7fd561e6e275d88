package com.dropbox.client2;

import com.dropbox.client2.exception.DropboxException;

/**
 * Stand-in for the old Dropbox Android SDK (com.dropbox.client2), which no registry here serves.
 * Wraps a session that is never signed in, so every account call fails with DropboxException.
 */
public class DropboxAPI<SESS_T> {

    private final SESS_T session;

    public DropboxAPI(SESS_T session) {
        this.session = session;
    }

    public SESS_T getSession() {
        return session;
    }

    /** Always throws: there is no signed-in account here. */
    public Account accountInfo() throws DropboxException {
        throw new DropboxException("Not signed in to Dropbox");
    }

    /** The signed-in account's details. */
    public static class Account {
        public final String email;

        Account(String email) {
            this.email = email;
        }
    }
}
