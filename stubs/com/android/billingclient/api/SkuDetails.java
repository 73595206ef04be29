/*
 * Stand-in for the Google Play Billing library (com.android.billingclient), which no reachable
 * registry serves. It has no store and answers unpaid; see BillingClient.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details, read from the store's JSON ("productId", "price").
 */
public class SkuDetails {

    private final JSONObject mJson;

    public SkuDetails(String json) throws JSONException {
        mJson = new JSONObject(json);
    }

    public String getSku() {
        return mJson.optString("productId");
    }

    public String getPrice() {
        return mJson.optString("price");
    }
}
