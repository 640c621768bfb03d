/*
 * Stand-in for the Audience Network SDK (an ad service, not rebuilt here): no ad is ever served.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
