// Stand-in for the vendor dialog kit cn.net.newgen (widget.dialog.ArtAlertDialog): a dialog with a title, an
// optional message and two buttons. Each button closes the dialog and calls its listener method, except the
// first button of a "must" dialog, which leaves the dialog open (the choice cannot be put off).
package cn.net.newgen.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ArtAlertDialog extends Dialog {
    public interface OnArtClickListener {
        void okButtonClick();

        void cancelButtonClick();
    }

    public ArtAlertDialog(Context context, String message, String title, String okText, String cancelText,
                          final OnArtClickListener listener) {
        super(context);
        build(message, title, okText, cancelText, false, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.okButtonClick();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.cancelButtonClick();
                }
            }
        });
    }

    public ArtAlertDialog(Context context, String message, String title, String okText, String cancelText,
                          AlertDialogInterface listener) {
        this(context, message, title, okText, cancelText, listener, false);
    }

    /** must: the first button does not close the dialog */
    public ArtAlertDialog(Context context, String message, String title, String okText, String cancelText,
                          final AlertDialogInterface listener, boolean must) {
        super(context);
        build(message, title, okText, cancelText, must, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.ok();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    private void build(String message, String title, String okText, String cancelText, final boolean must,
                       final Runnable onOk, final Runnable onCancel) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xff333333);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(0xff666666);
            messageView.setPadding(0, pad / 2, 0, 0);
            root.addView(messageView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        Button ok = new Button(context);
        ok.setText(okText);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!must) {
                    dismiss();
                }
                onOk.run();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel.run();
            }
        });
    }
}
