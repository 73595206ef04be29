/*
 * Stand-in for the star rating view library (com.kikt.view), which no reachable registry serves.
 * It shows as many stars as it is given, rounded to whole stars.
 */
package com.kikt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomRatingBar extends TextView {

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStars(float stars) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < Math.round(stars); i++) {
            text.append('\u2605');
        }
        setText(text);
    }
}
