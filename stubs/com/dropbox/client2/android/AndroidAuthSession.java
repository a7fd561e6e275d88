package com.dropbox.client2.android;

import com.dropbox.client2.session.AppKeyPair;

/**
 * Stand-in for the old Dropbox Android SDK (com.dropbox.client2), which no registry here serves.
 * A sign-in session that never signs in: authentication never succeeds and there is no token,
 * so the app's own login code is what runs.
 */
public class AndroidAuthSession {

    public AndroidAuthSession(AppKeyPair appKeyPair) {
    }

    /** Always false: no Dropbox authentication can happen here. */
    public boolean authenticationSuccessful() {
        return false;
    }

    /** There is never an authentication to finish. */
    public void finishAuthentication() throws IllegalStateException {
        throw new IllegalStateException("No Dropbox authentication to finish");
    }

    /** No session, so no token. */
    public String getOAuth2AccessToken() {
        return null;
    }
}
