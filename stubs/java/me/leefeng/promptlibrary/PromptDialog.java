/*
 * Stand-in for the PromptDialog library (me.leefeng.promptlibrary), which no registry here serves:
 * a small loading dialog. Its views are changed on the caller's thread, so it is dismissed on the UI thread.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.ProgressDialog;

public class PromptDialog {
    private final Activity activity;
    private ProgressDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String text) {
        dialog = ProgressDialog.show(activity, null, text, true, false);
    }

    public void dismiss() {
        dialog.hide();
        dialog.dismiss();
    }
}
