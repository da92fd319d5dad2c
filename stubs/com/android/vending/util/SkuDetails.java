/*
 * Stand-in for the in-app billing helper's product details (see IabHelper).
 */
package com.android.vending.util;

public class SkuDetails {

    private final String sku;
    private final String title;
    private final String price;

    /**
     * The fields are set directly, whereas the sample helper's details parse them from the
     * service's JSON.
     */
    SkuDetails(String sku, String title, String price) {
        this.sku = sku;
        this.title = title;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " " + title + " " + price;
    }
}
