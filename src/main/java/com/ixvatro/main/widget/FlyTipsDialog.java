/*
 * Places a guide overlay on a given ViewGroup once per type. show reads a per-type preference flag
 * that defaults to true, builds the overlay and saves false, so later calls skip it. The
 * constructor inflates dialog_fly. TYPE_HOME shows tip 1; any other type steps through tips 2, 3
 * and 4 on taps. The last tap removes the overlay, which the constructor adds to the ViewGroup
 * only after all listeners are set.
 */
package com.ixvatro.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.main.R;

public class FlyTipsDialog {

    public static final int TYPE_HOME = 0;
    /**
     * Any type other than TYPE_HOME takes the card path, so type 5 behaves like TYPE_CARD.
     */
    public static final int TYPE_CARD = 1;

    private Context mContext;
    private int type;

    private RelativeLayout mTip1Lay;
    private ImageView mTip1;
    private ImageView mTip11;
    private TextView mYes;

    private RelativeLayout mTip2Lay;
    private ImageView mTip2;
    private TextView mNext2;

    private RelativeLayout mTip3Lay;
    private ImageView mTip3;
    private TextView mNext3;

    private RelativeLayout mTip4Lay;
    private ImageView mTip4;
    private TextView mNext4;

    public FlyTipsDialog(Context context, final ViewGroup viewGroup, int type) {
        this.mContext = context;
        this.type = type;

        // Inflating with viewGroup as parent but without attaching gives the root its layout
        // params; addView at the end attaches it.
        final View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_fly, viewGroup, false);
        initView(dialog);

        if (type == TYPE_HOME) {
            mTip1Lay.setVisibility(View.VISIBLE);
            mTip1Lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewGroup.removeView(dialog);
                }
            });
        } else {
            mTip2Lay.setVisibility(View.VISIBLE);
            mTip2Lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap hides the current step before showing the next.
                    mTip2Lay.setVisibility(View.GONE);
                    mTip3Lay.setVisibility(View.VISIBLE);
                }
            });
            mTip3Lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTip3Lay.setVisibility(View.GONE);
                    mTip4Lay.setVisibility(View.VISIBLE);
                }
            });
            mTip4Lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the inflated root ends the guide; the last step is the only way
                    // out.
                    viewGroup.removeView(dialog);
                }
            });
        }

        // Swallow clicks so they don't reach the views underneath
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Added last, so the overlay sits above the group's earlier children.
        viewGroup.addView(dialog);
    }

    private void initView(View view) {
        mTip1Lay = view.findViewById(R.id.tip1Lay);
        mTip1 = view.findViewById(R.id.tip1);
        mTip11 = view.findViewById(R.id.tip11);
        mYes = view.findViewById(R.id.yes);

        mTip2Lay = view.findViewById(R.id.tip2Lay);
        mTip2 = view.findViewById(R.id.tip2);
        mNext2 = view.findViewById(R.id.next2);

        mTip3Lay = view.findViewById(R.id.tip3Lay);
        mTip3 = view.findViewById(R.id.tip3);
        mNext3 = view.findViewById(R.id.next3);

        mTip4Lay = view.findViewById(R.id.tip4Lay);
        mTip4 = view.findViewById(R.id.tip4);
        mNext4 = view.findViewById(R.id.next4);

        // The cast requires tip1's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mTip1.getLayoutParams();
        // Moves tip1 below the status bar plus 2dp and keeps the other margins. For example, a
        // 24px status bar at density 3 gives a top margin of about 30px.
        params1.setMargins(params1.leftMargin, DeviceParameter.dip2px(mContext, 2.0F) + StatusBarUtil.getStatusBarHeight(mContext), params1.rightMargin, params1.bottomMargin);
    }

    /**
     * Creating the dialog is enough to display it; the instance is not kept.
     */
    public static void show(ViewGroup viewGroup, int type) {
        if (type == TYPE_HOME) {
            boolean isShow = PreferenceNoClearUtils.getBoolPreference("flytip_home", true, viewGroup.getContext());
            if (isShow) {
                new FlyTipsDialog(viewGroup.getContext(), viewGroup, type);
                // The flag is saved as soon as the overlay is built, so an overlay left partway
                // through still counts as shown.
                PreferenceNoClearUtils.saveBoolPreference("flytip_home", false, viewGroup.getContext());
            }
        } else {
            boolean isShow = PreferenceNoClearUtils.getBoolPreference("flytip_card", true, viewGroup.getContext());
            if (isShow) {
                new FlyTipsDialog(viewGroup.getContext(), viewGroup, type);
                PreferenceNoClearUtils.saveBoolPreference("flytip_card", false, viewGroup.getContext());
            }
        }
    }
}
