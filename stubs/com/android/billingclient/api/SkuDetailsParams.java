/*
 * Stand-in for the Google Play Billing library (com.android.billingclient), which no reachable
 * registry serves. It has no store and answers unpaid; see BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Which products a details query asks for. The stand-in has no products, so it keeps nothing.
 */
public class SkuDetailsParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSkusList(List<String> skus) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams();
        }
    }
}
