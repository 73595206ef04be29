/*
 * Builds an alert whose message is the remove_ads_message string formatted with the price text
 * given at construction. The buy button calls the listener's OnBuy, and the later button only
 * closes the alert.
 */
package com.brivebex.bts.wallpaper.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivebex.bts.wallpaper.R;

/**
 * Offers the remove-ads purchase at the product's price; "buy" hands over to the listener.
 */
public class RemoveAdsDialog extends DialogFragment {

    private final String mPrice;
    private final Listener mListener;

    public RemoveAdsDialog(String price, Listener listener) {
        mPrice = price;
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.remove_ads_title)
                .setMessage(getString(R.string.remove_ads_message, mPrice))
                .setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.OnBuy();
                    }
                })
                .setNegativeButton(R.string.later, null)
                .create();
    }

    public interface Listener {
        void OnBuy();
    }
}
