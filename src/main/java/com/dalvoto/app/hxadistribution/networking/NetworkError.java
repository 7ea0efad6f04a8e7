package com.dalvoto.app.hxadistribution.networking;

import java.io.IOException;
import java.util.Locale;

import retrofit2.HttpException;

/**
 * Wraps a failed request and turns it into a message that can be shown to the user.
 */
public class NetworkError {

    private final Throwable error;

    public NetworkError(Throwable e) {
        this.error = e;
    }

    /**
     * An HTTP error names its status code, an I/O error means the server could not be reached or
     * the connection broke, and anything else (for example an unreadable reply) gives its own
     * message.
     */
    public String getAppErrorMessage() {
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            return String.format(Locale.ENGLISH, "Server error %d %s", httpException.code(), httpException.message()).trim();
        }
        if (error instanceof IOException) {
            return "Cannot reach the server. Check your internet connection and try again.";
        }
        if (error != null && error.getMessage() != null) {
            return "Something went wrong: " + error.getMessage();
        }
        return "Something went wrong";
    }
}
