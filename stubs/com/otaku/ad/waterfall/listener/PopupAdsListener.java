/*
 * Stand-in for the ad network library's popup listener (com.otaku.ad.waterfall), which no
 * reachable registry serves.
 */
package com.otaku.ad.waterfall.listener;

public interface PopupAdsListener {
    void OnShowFail();

    void OnClose();
}
