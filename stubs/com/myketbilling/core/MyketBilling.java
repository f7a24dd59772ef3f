// Stand-in for the Myket in-app billing B4A library. No store is reachable here: setup succeeds and
// every purchase answers UNPAID. testPaid is for tests only; app code never sets it.
package com.myketbilling.core;

import anywheresoftware.b4a.BA;

public class MyketBilling {
    /** Test-only switch: when true, purchases answer paid. App code never sets it. */
    public static boolean testPaid;
    private BA ba;
    private String ev;

    public void initialize(BA ba, String eventName, Object publicKey) {
        this.ba = ba;
        this.ev = eventName.toLowerCase(BA.cul);
        ba.raiseEventFromUI(this, ev + "_oniabsetupfinished", new MIabResult(0, "Setup successful."));
    }

    public void launchPurchaseFlow(String sku, String developerPayload) {
        if (testPaid)
            ba.raiseEventFromUI(this, ev + "_oniabpurchasefinished", new MIabResult(0, "Success"),
                    new MPurchase(developerPayload, "TEST." + System.nanoTime(), System.currentTimeMillis()));
        else
            ba.raiseEventFromUI(this, ev + "_oniabpurchasefinished", new MIabResult(1, "Purchase not paid"), new MPurchase());
    }

    public void consumeAsync(MPurchase purchase) {
        boolean owned = purchase != null && !purchase.getOrderId().isEmpty();
        ba.raiseEventFromUI(this, ev + "_onconsumefinished",
                owned ? new MIabResult(0, "Successful consume") : new MIabResult(8, "Item not owned"), purchase);
    }
}
