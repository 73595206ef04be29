/*
 * Stand-in for the Google Play Billing library (com.android.billingclient), which no reachable
 * registry serves. It has no store and answers unpaid; see BillingClient.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, read from the store's JSON ("productId").
 */
public class Purchase {

    private final JSONObject mJson;

    public Purchase(String json, String signature) throws JSONException {
        mJson = new JSONObject(json);
    }

    public String getSku() {
        return mJson.optString("productId");
    }
}
