/*
 * Called with a rating at or below FiveStarsDialog's upper bound.
 */
package com.brivebex.bts.wallpaper.view.support.rating;

public interface NegativeReviewListener {
    void onNegativeReview(int rating);
}
