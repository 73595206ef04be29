/*
 * Builds an alert that names the new version code from the model. Its positive button calls the
 * listener's OnUpdateNow, and its negative button only closes the alert. The model and the
 * listener are set at construction and read when the dialog is built.
 */
package com.brivebex.bts.wallpaper.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.config.update.UpdateModel;

/**
 * Tells that a newer version is out; "update now" hands over to the listener.
 */
public class AppUpdateDialog extends DialogFragment {

    private final UpdateModel mModel;
    private final Listener mListener;

    public AppUpdateDialog(UpdateModel model, Listener listener) {
        mModel = model;
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.update_title)
                .setMessage(getString(R.string.update_message, mModel.getVersionCode()))
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.OnUpdateNow();
                    }
                })
                .setNegativeButton(R.string.later, null)
                .create();
    }

    public interface Listener {
        void OnUpdateNow();
    }
}
