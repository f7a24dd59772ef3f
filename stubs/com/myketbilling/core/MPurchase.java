// Stand-in for the Myket billing purchase type; an empty one stands for "nothing bought".
package com.myketbilling.core;

public class MPurchase {
    private String developerPayload = "", orderId = "";
    private long purchaseTime;

    public MPurchase() {
    }

    MPurchase(String developerPayload, String orderId, long purchaseTime) {
        this.developerPayload = developerPayload;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
    }

    public String getDeveloperPayload() { return developerPayload; }
    public String getOrderId() { return orderId; }
    public long getPurchaseTime() { return purchaseTime; }
}
