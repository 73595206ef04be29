/*
 * Holds settings given through chained setters, then builds an alert from dialog_five_stars with a
 * tinted rating bar and three buttons, all handled by this object's onClick. showAfter keeps a
 * persistent call count and shows the alert once that count reaches the given number. onClick
 * reads the rating bar kept from the last show, so show must run before any click. Each branch of
 * onClick calls the listener for its outcome directly.
 */
package com.brivebex.bts.wallpaper.view.support.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.util.LogDebug;
import com.brivebex.bts.wallpaper.util.SharedPreferenceUtil;
import com.brivebex.bts.wallpaper.util.menu.MenuUtil;

/**
 * Asks for a star rating. A rating above the upper bound is a review: the store page opens. A
 * rating at or below it is a negative review: a mail to the support address opens. In force mode
 * the dialog can't be dismissed with back or a tap outside it, so one of its buttons must be
 * chosen.
 */
public class FiveStarsDialog implements DialogInterface.OnClickListener {

    /**
     * Takes the runtime class's name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private static final String KEY_SHOW_COUNT = "five_stars_show_count";

    private final Context mContext;
    private final String mSupportEmail;
    private String mRateText;
    private String mTitle;
    private boolean mForceMode;
    private int mStarColor;
    /**
     * Ratings are truncated to whole stars and compared with this bound; with a bound of 3,
     * ratings of 4 and 5 count as reviews.
     */
    private int mUpperBound;
    private ReviewListener mReviewListener;
    private NegativeReviewListener mNegativeReviewListener;
    private NeverRateAppListener mNeverRateAppListener;
    private NotNowListener mNotNowListener;
    /**
     * Kept from show so that onClick can read the chosen stars.
     */
    private RatingBar mRatingBar;

    public FiveStarsDialog(Context context, String supportEmail) {
        mContext = context;
        mSupportEmail = supportEmail;
    }

    public FiveStarsDialog setRateText(String rateText) {
        mRateText = rateText;
        return this;
    }

    public FiveStarsDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public FiveStarsDialog setForceMode(boolean forceMode) {
        mForceMode = forceMode;
        return this;
    }

    public FiveStarsDialog setStarColor(int starColor) {
        mStarColor = starColor;
        return this;
    }

    public FiveStarsDialog setUpperBound(int upperBound) {
        mUpperBound = upperBound;
        return this;
    }

    public FiveStarsDialog setReviewListener(ReviewListener listener) {
        mReviewListener = listener;
        return this;
    }

    public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener listener) {
        mNegativeReviewListener = listener;
        return this;
    }

    public FiveStarsDialog setNeverRateAppListener(NeverRateAppListener listener) {
        mNeverRateAppListener = listener;
        return this;
    }

    public FiveStarsDialog setNotNowListener(NotNowListener listener) {
        mNotNowListener = listener;
        return this;
    }

    /**
     * Counts this call and shows the dialog once the count reaches numberOfAccess; 0 shows it at
     * once.
     */
    public void showAfter(int numberOfAccess) {
        // The count is stored before the comparison, so every call counts whether or not the alert
        // shows. With numberOfAccess 3, the third call and each later one show it.
        int count = SharedPreferenceUtil.getInstance().getInt(KEY_SHOW_COUNT, 0) + 1;
        SharedPreferenceUtil.getInstance().putInt(KEY_SHOW_COUNT, count);
        if (count >= numberOfAccess) {
            show();
        }
    }

    private void show() {
        // Inflated with no parent because the alert supplies the container through setView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_five_stars, null);
        ((TextView) view.findViewById(R.id.tv_rate_text)).setText(mRateText);
        mRatingBar = view.findViewById(R.id.rating_bar);
        // An unset color stays at the int default of 0.
        mRatingBar.setProgressTintList(ColorStateList.valueOf(mStarColor));
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(view)
                .setPositiveButton(R.string.rate_dialog_ok, this)
                .setNeutralButton(R.string.rate_dialog_never, this)
                .setNegativeButton(R.string.rate_dialog_not_now, this)
                .setCancelable(!mForceMode)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast truncates, so 3.5 stars counts as 3.
        int rating = (int) mRatingBar.getRating();
        // The neutral and negative buttons are checked first and ignore the rating; only the
        // positive button reaches the bound test.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            mNeverRateAppListener.OnNeverRateApp();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            mNotNowListener.OnNotNowReview();
        } else if (rating > mUpperBound) {
            MenuUtil.getInstance(mContext).rate();
            mReviewListener.onReview(rating);
        } else {
            sendSupportMail();
            mNegativeReviewListener.onNegativeReview(rating);
        }
    }

    private void sendSupportMail() {
        // ACTION_SENDTO with a mailto URI goes only to apps that handle mailto, addressed to the
        // support address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mSupportEmail));
        intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogDebug.e(TAG, e.getMessage());
        }
    }
}
