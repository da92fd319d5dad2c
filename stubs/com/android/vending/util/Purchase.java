/*
 * Stand-in for the in-app billing helper's purchase (see IabHelper). This stand-in never makes
 * one.
 */
package com.android.vending.util;

public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
