/*
 * Called when the rating dialog's negative rate_dialog_not_now button is pressed.
 */
package com.brivebex.bts.wallpaper.view.support.rating;

public interface NotNowListener {
    void OnNotNowReview();
}
