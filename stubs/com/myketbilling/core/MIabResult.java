// Stand-in for the Myket billing result type: a response code (0 = success) and its message.
package com.myketbilling.core;

public class MIabResult {
    private final int response;
    private final String message;

    MIabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean IsInitialized() { return true; }
    public boolean isSuccessful() { return response == 0; }
    public String getErrorMsg() { return message; }
}
