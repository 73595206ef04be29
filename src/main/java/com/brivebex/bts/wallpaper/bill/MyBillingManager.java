/*
 * Wraps one BillingClient built on the application context, which init connects at once with the
 * manager itself as its state listener. After a successful setup, onBillingSetupFinished queries
 * the single in-app product, and onSkuDetailsResponse stores the details and pushes them to the
 * callbacks. addCallback replays stored details to screens that register later. Screens hand those
 * details back to purchaseProduct, and the results arrive in onPurchasesUpdated. init must run
 * before getInstance returns anything but null.
 */
package com.brivebex.bts.wallpaper.bill;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connects to the billing client at start, asks for the remove-ads product's details and hands
 * them to every registered callback, and reports each purchase result to every callback. A
 * callback registered after the details arrived gets them at once.
 */
public class MyBillingManager implements BillingClientStateListener, SkuDetailsResponseListener,
        PurchasesUpdatedListener {

    public static final String SKU_REMOVE_ADS = "remove_ads";

    private static MyBillingManager instance;

    private final BillingClient mBillingClient;
    /**
     * Callbacks are iterated over copies, so a callback may add or remove itself while it is being
     * notified.
     */
    private final List<MyBillingCallback> mCallbacks = new ArrayList<>();
    /**
     * Null until the first successful details query; after that it holds the last details
     * received.
     */
    private SkuDetails mSkuDetails;

    private MyBillingManager(Context context) {
        mBillingClient = BillingClient.newBuilder(context).setListener(this).build();
    }

    /**
     * Called by MyApplication at start.
     */
    public static void init(Context context) {
        instance = new MyBillingManager(context.getApplicationContext());
        instance.mBillingClient.startConnection(instance);
    }

    public static MyBillingManager getInstance() {
        return instance;
    }

    public void addCallback(MyBillingCallback callback) {
        mCallbacks.add(callback);
        // A callback added before the query finishes gets the details later, from
        // onSkuDetailsResponse.
        if (mSkuDetails != null) {
            callback.OnQuerySkuDetail(mSkuDetails);
        }
    }

    public void removeCallback(MyBillingCallback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * The purchase result does not come back here but through onPurchasesUpdated.
     */
    public void purchaseProduct(Activity activity, SkuDetails skuDetails) {
        mBillingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On any other result no query is made, so callbacks never receive product details.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList(SKU_REMOVE_ADS))
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            mBillingClient.querySkuDetailsAsync(params, this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A failed query or a null list leaves the stored details and the callbacks untouched.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
            return;
        }
        for (SkuDetails skuDetails : skuDetailsList) {
            mSkuDetails = skuDetails;
            for (MyBillingCallback callback : new ArrayList<>(mCallbacks)) {
                callback.OnQuerySkuDetail(skuDetails);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        for (MyBillingCallback callback : new ArrayList<>(mCallbacks)) {
            // On success each callback gets one OnPurchaseSuccess per purchase. A non-OK code,
            // such as a user cancel, or OK with a null list, sends OnPurchaseFail once to each
            // callback.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    callback.OnPurchaseSuccess(purchase.getSku());
                }
            } else {
                callback.OnPurchaseFail();
            }
        }
    }
}
