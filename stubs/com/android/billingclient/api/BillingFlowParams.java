/*
 * Stand-in for the Google Play Billing library (com.android.billingclient), which no reachable
 * registry serves. It has no store and answers unpaid; see BillingClient.
 */
package com.android.billingclient.api;

/**
 * What a purchase flow buys. The stand-in refuses every purchase, so it keeps nothing.
 */
public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
