/*
 * Called with a rating above the upper bound, after the rate action.
 */
package com.brivebex.bts.wallpaper.view.support.rating;

public interface ReviewListener {
    void onReview(int rating);
}
