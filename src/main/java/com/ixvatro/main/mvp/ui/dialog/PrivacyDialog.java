/*
 * Shows a consent dialog that cannot be cancelled, whose text links to the privacy policy and the
 * user agreement, and reports the user's choice through PrivacyListener. Callers go through
 * show(), which reads the "showPrivacy" preference. While that preference is true, which is its
 * default, the dialog appears. Otherwise onAgree fires at once with no UI. Only the agree button
 * writes false to the preference, so declining leaves the dialog to reappear on the next show()
 * call.
 */
package com.ixvatro.main.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.main.R;
import com.ixvatro.router.RouterHelper;

public class PrivacyDialog extends Dialog {
    /**
     * Set only by the Activity constructor. init() needs it for link navigation and span colours,
     * so instances must come from that constructor, as show() does.
     */
    private Activity activity;
    private PrivacyListener listener;

    /**
     * Delegates to the themed constructor first, since Java requires this(...) to be the first
     * statement, and only then keeps the Activity.
     */
    private PrivacyDialog(@NonNull Activity context) {
        this(context, R.style.PrivacyDialogStyle);
        activity = context;
    }

    private PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private PrivacyDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private boolean isClickUnagree = true;

    private void init() {
        setContentView(R.layout.dialog_privacy);

        TextView desc = (TextView) findViewById(R.id.desc);
        TextView yes = (TextView) findViewById(R.id.yes);
        TextView no = (TextView) findViewById(R.id.no);
        SpannableString spannableString = new SpannableString("欢迎使用晨曦资讯客户端！\n我们将通过《隐私政策》和《用户协议》帮助您了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。此外，您还能了解到您所享有的相关权利及实现途径，以及我们为保护好您的个人信息所采用的业界领先的安全技术。\n如您同意，请点击下方同意按钮开始接受我们的服务。");
        // Opens the agreement route with key "agreement". The privacy span below opens the same
        // route with key "privacy", so the key alone tells the two links apart.
        ClickableSpan agree = new ClickableSpan() {
            @Override
            public void onClick(View widget) {//点击可以跳转
                Bundle bundle = new Bundle();
                bundle.putString("key", "agreement");
                RouterHelper.open(activity, "/usercenter/agreement", bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the default link underline. The colour comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {//点击可以跳转
                Bundle bundle = new Bundle();
                bundle.putString("key", "privacy");
                RouterHelper.open(activity, "/usercenter/agreement", bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_color));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.theme_color));

        // These offsets are hard-coded character positions. 18 to 24, with the end exclusive,
        // covers the first bracketed title including its brackets, and 25 to 31 covers the second.
        // Any edit to the text before or inside the titles must update all four setSpan calls.
        spannableString.setSpan(colorSpan, 18, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, 25, 31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // privacy goes on the first title and agree on the second, matching the order in which the
        // two titles appear in the text.
        spannableString.setSpan(privacy, 18, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agree, 25, 31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        desc.setText(spannableString);
        // A transparent highlight hides the press background that LinkMovementMethod would
        // otherwise draw on a tapped span.
        desc.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        desc.setMovementMethod(LinkMovementMethod.getInstance());
        // Outside taps and the back key are both blocked, so the dialog closes only through one of
        // the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickUnagree = false;
                // Persisting false before notifying means later show() calls skip the dialog and
                // call onAgree directly.
                setShowPrivacy(getContext());
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickUnagree = true;
                // The preference is left unchanged here, so declining does not stop the dialog
                // from showing again.
                dismiss();
                if (listener != null) {
                    listener.onUnAgree();
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });


    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    private static boolean isShowPrivacy(Context context) {
        // Defaults to true, so with no stored value the dialog is shown.
        return PreferenceNoClearUtils.getBoolPreference("showPrivacy", true, context);
    }

    private static void setShowPrivacy(Context context) {
        PreferenceNoClearUtils.saveBoolPreference("showPrivacy", false, context);
    }

    public interface PrivacyListener {
        void onAgree();

        void onUnAgree();
    }

    /**
     * Either displays the dialog and lets its buttons call the listener, or, once consent was
     * stored, calls onAgree synchronously. A null listener is tolerated on both paths.
     */
    public static void show(Activity context, PrivacyListener listener) {
        if (isShowPrivacy(context)) {
            PrivacyDialog privacyDialog = new PrivacyDialog(context);
            privacyDialog.setListener(listener);
            privacyDialog.show();
        } else {
            if (listener != null) {
                listener.onAgree();
            }
        }
    }
}
