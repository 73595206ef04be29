/*
 * Stand-in for the ad network library (com.otaku.ad.waterfall), which no reachable registry
 * serves. It has no ads: a popup fails to show at once, so every flow behind it goes on, and a
 * banner slot stays empty.
 */
package com.otaku.ad.waterfall;

import android.view.ViewGroup;

import com.otaku.ad.waterfall.listener.PopupAdsListener;

public class AdsManager {

    private static AdsManager instance;

    private boolean mMuted;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void showPopup(PopupAdsListener listener) {
        listener.OnShowFail();
    }

    public void showBanner(ViewGroup container) {
    }

    public void muteAdsForever() {
        mMuted = true;
    }
}
