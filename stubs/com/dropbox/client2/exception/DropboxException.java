package com.dropbox.client2.exception;

/**
 * Stand-in for the old Dropbox Android SDK (com.dropbox.client2), which no registry here serves.
 * The checked exception thrown by the API calls.
 */
public class DropboxException extends Exception {

    private static final long serialVersionUID = 1L;

    public DropboxException(String message) {
        super(message);
    }
}
