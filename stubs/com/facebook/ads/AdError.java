// Stand-in for Audience Network (an ad service, not served): only the members the app calls.
package com.facebook.ads;

/** Why a load failed. */
public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
