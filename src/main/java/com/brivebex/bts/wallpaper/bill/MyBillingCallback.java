package com.brivebex.bts.wallpaper.bill;

import com.android.billingclient.api.SkuDetails;

/**
 * What a screen registered with MyBillingManager hears of the remove-ads product.
 */
public interface MyBillingCallback {
    void OnPurchaseSuccess(String sku);

    void OnPurchaseFail();

    void OnQuerySkuDetail(SkuDetails skuDetails);
}
