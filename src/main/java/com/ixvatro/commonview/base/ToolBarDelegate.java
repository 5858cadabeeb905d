/*
 * Wraps a screen's layout under the shared activity_toolbar layout and controls the bar's back
 * button, title and right-hand action views. attachToActivity inflates the bar, puts the caller's
 * layout into toolBarContainer, fills the title from the activity label and installs the result as
 * the content view. attachToFragment does the same wrapping but returns the view for onCreateView.
 * Both attach methods set the toolbar, navBackBtn, toolbarTitle and activity fields that every
 * other method reads; the null-checked setters do nothing before an attach, but setTitleText(int),
 * setTitlePosition and the setActionView overloads need one first.
 */
package com.ixvatro.commonview.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonview.R;

public class ToolBarDelegate implements View.OnClickListener {
    /**
     * Null until an attach call; the null-checked setters are no-ops before then.
     */
    private RelativeLayout toolbar = null;


    private ImageView navBackBtn = null;
    private TextView toolbarTitle = null;
    private View contentView = null;
    /**
     * Used for strings, dimensions, dp conversion and the back press; set by both attach methods.
     */
    private Activity activity = null;
    /**
     * Only assigned in attachToActivity, so it stays null after attachToFragment.
     */
    private TextView leftTextView;
    /**
     * Title used when the activity has no label of its own.
     */
    private static final String NONE_EX = "";

    /**
     * Values accepted by setTitlePosition; any other value adds no placement rule.
     */
    public static final int TITLE_POS_LEFT = 0;  //标题位置
    public static final int TITLE_POS_MIDDLE = 1;

    /**
     * 设置通用布局
     *
     * @param activity
     */
    public void attachToActivity(Activity activity, int layoutId) {
        this.activity = activity;
        // Inflated without a parent, so full-size layout params are set by hand before
        // setContentView.
        View toolbarLayout = LayoutInflater.from(activity).inflate(R.layout.activity_toolbar, null, false);
        toolbar = (RelativeLayout) toolbarLayout.findViewById(R.id.toolbar);
        navBackBtn = (ImageView) toolbarLayout.findViewById(R.id.back_icon);
        navBackBtn.setImageResource(R.drawable.ic_arrow_left_theme);
        navBackBtn.setOnClickListener(this);
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.title);
        leftTextView = (TextView) toolbarLayout.findViewById(R.id.close);
        LinearLayout mainLL = (LinearLayout) toolbarLayout.findViewById(R.id.toolBarContainer);
        LinearLayout.LayoutParams mainLFParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // 把传进来的activity 布局添加到 toolBar 下面
        mainLL.addView(this.activity.getLayoutInflater().inflate(layoutId, null), mainLFParam);
        String title = NONE_EX;
        // loadLabel falls back to the application label when the activity has none, so a title
        // equal to the app name is cleared rather than shown. Any lookup failure is printed and
        // the title stays blank.
        try {
            ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(activity
                    .getComponentName(), PackageManager.GET_META_DATA);
            title = activityInfo.loadLabel(activity.getPackageManager()).toString();
            if (CommonUtils.getAppName(activity).equals(title)) {
                title = NONE_EX;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitleText(title);
        // The title is always centred after attach; call setTitlePosition later to move it.
        setTitlePosition(TITLE_POS_MIDDLE);
        ViewGroup.LayoutParams mainVpParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toolbarLayout.setLayoutParams(mainVpParams);
        // Replaces the activity's content with the toolbar plus the given layout, so it takes the
        // place of the activity's own setContentView call.
        this.activity.setContentView(toolbarLayout);
    }

    /**
     * 设置通用布局
     *
     * @param fragment
     */
    public View attachToFragment(Fragment fragment, LayoutInflater inflater, ViewGroup container, int layoutId) {
        // The fragment must already be attached, since its activity is used below to inflate the
        // content layout.
        activity = fragment.getActivity();
        // Inflated against the container without attaching, as onCreateView expects. Unlike the
        // activity path, the title is left empty and leftTextView is not looked up.
        View toolbarLayout = inflater.inflate(R.layout.activity_toolbar, container, false);
        toolbar = (RelativeLayout) toolbarLayout.findViewById(R.id.toolbar);
        navBackBtn = (ImageView) toolbarLayout.findViewById(R.id.back_icon);
        navBackBtn.setImageResource(R.drawable.ic_arrow_left_theme);
        navBackBtn.setOnClickListener(this);
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.title);
        toolbarTitle.getPaint().setFakeBoldText(true);
        LinearLayout mainLL = (LinearLayout) toolbarLayout.findViewById(R.id.toolBarContainer);
        LinearLayout.LayoutParams mainLFParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 把传进来的activity 布局添加到 toolBar 下面
        mainLL.addView(this.activity.getLayoutInflater().inflate(layoutId, null), mainLFParam);
        return toolbarLayout;
    }

    @Override
    public void onClick(View v) {
        // The listener runs first and onBackPressed always follows, so the listener cannot cancel
        // the back navigation; for a BaseViewActivity this leads to back().
        if (v.getId() == R.id.back_icon) {
            if (backListener != null) {
                backListener.backListener();
            }
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }


    public void setToolbarVisible(boolean visible) {
        if (null != toolbar) {
            toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    public void setToolBarBackground(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    public void setNavBackBtnImage(int imgId) {
        if (navBackBtn != null) {
            navBackBtn.setImageResource(imgId);
        }
    }

    public ImageView getNavBackBtn() {
        return navBackBtn;
    }

    public void setNavBackBtnVisible(boolean visible) {
        if (navBackBtn != null) {
            navBackBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads activity without a null check, so an attach call must come first.
     */
    public void setTitleText(int resId) {
        String s = activity.getString(resId);
        setTitleText(s);
    }

    public void setTitleText(String txt) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(txt);
        }
    }

    public void setTitleVisible(boolean visible) {
        if (toolbarTitle != null) {
            toolbarTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 标题位置设置
     *
     * @param pos
     */
    public void setTitlePosition(int pos) {
        if (toolbarTitle != null) {
            // New params replace any earlier placement. LEFT places the title right of the back
            // icon and centres it vertically; MIDDLE centres it in the bar. -1 is
            // RelativeLayout.TRUE. The 35 dp margins on both sides keep the title clear of the
            // back icon and the action views.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            switch (pos) {
                case TITLE_POS_LEFT:
                    p.addRule(RelativeLayout.RIGHT_OF, R.id.back_icon);
                    p.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                    break;
                case TITLE_POS_MIDDLE:
                    p.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    break;
            }
            int margin = ArmsUtils.dip2px(activity, 35);
            p.setMargins(margin, 0, margin, 0);
            toolbarTitle.setLayoutParams(p);
        }
    }


    /**
     * 用于设置右上角视图（只能是ImageView）
     *
     * @param imgs
     */
    public void setActionView(ImageView... imgs) {
        // A null or empty argument adds nothing.
        if (null == imgs) {
            return;
        }
        if (imgs.length == 0) {
            return;
        }
        // Each image becomes a padded square of toolbar_view_w with a 10 dp right gap, all in one
        // horizontal row pinned to the bar's right edge; each call adds another row.
        int itemWH = (int) activity.getResources().getDimension(R.dimen.toolbar_view_w);
        int padding = (int) activity.getResources().getDimension(R.dimen.toolbar_view_pading);
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        for (ImageView img : imgs) {
            img.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams imgLP = new LinearLayout.LayoutParams(itemWH, itemWH);
            imgLP.rightMargin = DeviceParameter.dip2px(activity, 10);
            imgLP.gravity = Gravity.CENTER_VERTICAL;
            ll.addView(img, imgLP);
        }

        RelativeLayout.LayoutParams llLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        llLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        llLP.addRule(RelativeLayout.CENTER_VERTICAL);
        toolbar.addView(ll, llLP);
    }

    /**
     * 用于设置右上角视图（用于设置按钮）
     *
     * @param context
     * @param actionName
     */
    public void setActionText(final Context context, final String actionName, View.OnClickListener listener) {
        // Passing a TextView resolves to the TextView overload of setActionView, so the text is
        // styled and pinned right.
        TextView actionTV = new TextView(context);
        actionTV.setText(actionName);
        actionTV.setOnClickListener(listener);
        setActionView(actionTV);
    }

    /**
     * 用于设置右上角视图（用于设置按钮）
     *
     * @param actionTV
     */
    public void setActionView(TextView actionTV) {
        // Sets the primary text colour and a size of 14 sp, then pins the view to the right edge
        // with a 10 dp margin, centred vertically.
        actionTV.setTextColor(ContextCompat.getColor(activity, R.color.text_primary));
        actionTV.setTextSize(14);
        RelativeLayout.LayoutParams actionTVLP = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        actionTVLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionTVLP.rightMargin = DeviceParameter.dip2px(activity, 10);
        actionTVLP.addRule(RelativeLayout.CENTER_VERTICAL);
        toolbar.addView(actionTV, actionTVLP);
    }

    /**
     * 用于设置右上角视图
     *
     * @param v
     */
    public void setActionView(View v) {
        // Same placement as the TextView overload, but the view keeps its own styling.
        RelativeLayout.LayoutParams actionTVLP = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        actionTVLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionTVLP.rightMargin = DeviceParameter.dip2px(activity, 10);
        actionTVLP.addRule(RelativeLayout.CENTER_VERTICAL);
        toolbar.addView(v, actionTVLP);
    }

    /**
     * 设置自定义标题布局
     *
     * @param v
     */
    public void setCustomToolbarView(View v) {
        // The title and back button stay in the bar but hidden, and padding is cleared; the view
        // is added with -1, -1, which is MATCH_PARENT in both directions. Action views added
        // earlier remain.
        if (null != toolbar && null != v) {
            //隐藏标题和返回按钮
            setNavBackBtnVisible(false);
            setTitleVisible(false);
            toolbar.setPadding(0,0,0,0);
            toolbar.addView(v, -1, -1);
        }
    }


    public TextView getToolbarTitle() {
        return toolbarTitle;
    }


    public RelativeLayout getToolbar() {
        return toolbar;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    /**
     * Called when the back icon is tapped, before the activity's onBackPressed.
     */
    public interface BackListener {
        void backListener();
    }

    /**
     * Null by default; only one listener is kept, and a new call replaces the last.
     */
    private BackListener backListener;

    public void setNavBackOnClickListener(BackListener backListener) {
        this.backListener = backListener;
    }
}
