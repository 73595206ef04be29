/*
 * Called when the rating dialog's neutral rate_dialog_never button is pressed.
 */
package com.brivebex.bts.wallpaper.view.support.rating;

public interface NeverRateAppListener {
    void OnNeverRateApp();
}
