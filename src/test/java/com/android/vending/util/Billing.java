package com.android.vending.util;

/**
 * Test side of the billing stand-in: records a purchase, as only tests may.
 */
public final class Billing {

    private Billing() {
    }

    public static void paid(String sku) {
        synchronized (IabHelper.PURCHASES) {
            IabHelper.PURCHASES.put(sku, new Purchase(sku));
        }
    }

    /** The billing service's answer to a purchase that was paid. */
    public static void answerPaid(IabHelper.OnIabPurchaseFinishedListener listener, String sku) {
        listener.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Paid"), new Purchase(sku));
    }

    public static void unpaid() {
        synchronized (IabHelper.PURCHASES) {
            IabHelper.PURCHASES.clear();
        }
    }
}
