/*
 * Stand-in for the corner label library (com.github.czy1121.view), which no reachable registry
 * serves. A label in the item's corner that shows its text, e.g. "NEW".
 */
package com.github.czy1121.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CornerLabelView extends TextView {

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
