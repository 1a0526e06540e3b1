package com.jalnoren.plugins.pao;

import android.app.Activity;
import android.app.AlertDialog;

import com.jalnoren.app.App;
import com.jalnoren.listeners.VerifyListener;

/**
 * Stand-in for the host's parent check: a plain dialog on the current activity whose confirm and
 * cancel call verifySuccessful() and verifyFailure(true).
 */
public class VerifyPao {

    public static void showVerify(int type, int requestCode, String from) {
        showVerify(type, requestCode, from, null);
    }

    public static void showVerify(int type, int requestCode, String from, VerifyListener listener) {
        showVerify(type, requestCode, from, 0, listener);
    }

    public static void showVerify(int type, int requestCode, String from, int mode, final VerifyListener listener) {
        Activity activity = App.get().getCurAct();
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Parent check")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.verifySuccessful();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.verifyFailure(true);
                    }
                })
                .show();
    }
}
