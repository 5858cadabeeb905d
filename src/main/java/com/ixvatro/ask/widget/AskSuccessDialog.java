/*
 * Shows a centred success dialog sized to its layout, which neither the back key nor an outside
 * touch can close, and dismisses it on the main thread two seconds after showDialog. A dismiss
 * listener may be passed and is called when the dialog closes; null is allowed.
 */
package com.ixvatro.ask.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixvatro.ask.R;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.BaseDialog;

public class AskSuccessDialog extends BaseDialog {
    public AskSuccessDialog(@NonNull Context context) {
        super(context, R.style.ask_success_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ask_sucess_dialog);

        // The attributes are changed after setContentView and pushed back through
        // onWindowAttributesChanged, so the window wraps the layout and sits in the centre.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity =  Gravity.CENTER;
        onWindowAttributesChanged(lp);

        // With both flags off, the delayed runnable in showDialog or other code that calls dismiss
        // is what closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public static void showDialog(Context context , DialogInterface.OnDismissListener dismissListener){
        AskSuccessDialog askSuccessDialog = new AskSuccessDialog(context);
        askSuccessDialog.show();
        // This is attached after show(), which is fine because the dismiss comes later.
        askSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null){
                    dismissListener.onDismiss(dialog);
                }
            }
        });

        // auto-dismiss after two seconds
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The isShowing check skips a second dismiss when the dialog has already closed
                // within the 2000 ms.
                if (askSuccessDialog != null && askSuccessDialog.isShowing()){
                    askSuccessDialog.dismiss();
                }
            }
        },2000L);
    }
}
