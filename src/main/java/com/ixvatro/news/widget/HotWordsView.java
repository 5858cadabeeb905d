/*
 * Builds a vertical panel with a header row followed by a TagFlowLayout of word tags. The panel
 * takes one of two looks, chosen once from the styled type attribute: value 0 gives a two-column
 * ranked list with dividers, and any other value gives wrap-around chip tags. setData swaps the
 * word list into the adapter and shows or hides the panel. The adapter builds each tag through
 * getHotWordsStyle, and a tag click reads the word back from mHotWords by position and passes it
 * to the registered OnClickHotWordView.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.flow_layout.FlowLayout;
import com.ixvatro.commonview.widget.flow_layout.TagAdapter;
import com.ixvatro.commonview.widget.flow_layout.TagFlowLayout;
import com.ixvatro.news.R;

import java.util.ArrayList;
import java.util.Set;

public class HotWordsView extends LinearLayout {

    private Context mContext;
    private TagFlowLayout mFlowLayout;
    private TagAdapter<String> mTagAdapter;
    /**
     * This is the same list the adapter was given; setData replaces the reference, and both the
     * click lookup and the last-row divider test read it.
     */
    private ArrayList<String> mHotWords;
    private OnClickHotWordView onClickHotWordView;
    /**
     * Holds the word from the latest tag click.
     */
    private String mSelectHotWord;
    private boolean mAutoNotifyData = true;
    /**
     * True for the ranked-list look; it is fixed during initView and read by every later layout
     * choice.
     */
    private boolean hotType = false;

    public HotWordsView(Context context) {
        super(context);
        initView(context, null);
    }

    public HotWordsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);

    }


    public HotWordsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

    }

    public HotWordsView(Context context, boolean autoNotifyData) {
        super(context);
        mAutoNotifyData = autoNotifyData;
        initView(context, null);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HotWordsView, 0, 0);
        // getInt returns 1 when the attribute has no value, which gives the chip look; only 0
        // selects the ranked list.
        int typeValue = typedArray.getInt(R.styleable.HotWordsView_type, 1);
        hotType = (typeValue == 0);

        mHotWords = new ArrayList<>();
        setOrientation(VERTICAL);

        View headerView = LayoutInflater.from(context).inflate(R.layout.item_history_header, null, false);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The ranked list gets a 14dp gap under the header and the chip look gets 19dp; both get
        // 5dp left and 15dp right.
        if (hotType) {
            layoutParams.setMargins(dip2px(5), 0, dip2px(15), dip2px(14));
        } else {
            layoutParams.setMargins(dip2px(5), 0, dip2px(15), dip2px(19));
        }
        addView(headerView, layoutParams);


        // The ranked look reuses the history header layout but hides its his_icon view and swaps
        // in its own title text and icon.
        if (hotType) {
            headerView.findViewById(R.id.his_icon).setVisibility(GONE);
            ((TextView) headerView.findViewById(R.id.title)).setText("热搜榜单");
            ((ImageView) headerView.findViewById(R.id.icon)).setImageResource(R.drawable.search_hot_icon);
        }


        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        setBackgroundColor(Color.WHITE);
        mFlowLayout = new TagFlowLayout(mContext);
        mFlowLayout.setFocusable(false);
        mFlowLayout.setFocusableInTouchMode(false);

        // The adapter is built over the initial empty list; setData later hands it the real one.
        mTagAdapter = new TagAdapter<String>(mHotWords) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return getHotWordsStyle(s, position);
            }

            // No tag is reported as selected, whatever its position.
            @Override
            public boolean setSelected(int position, String s) {
                return false;
            }
        };

        mFlowLayout.setAdapter(mTagAdapter);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnNoDoubleTagClickListener() {
            @Override
            public boolean onNoDoubleClick(View view, int position, FlowLayout parent) {
                // The position indexes mHotWords, which setData keeps identical to the adapter's
                // list, so the word matches the tapped tag. Returning true reports the click as
                // handled.
                mSelectHotWord = mHotWords.get(position);
                if (onClickHotWordView != null) {
                    onClickHotWordView.onClick(position, mSelectHotWord);
                }
                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });

        // Side padding of 5dp applies only to the ranked look, whose cells are sized from the
        // screen width minus 30dp.
        if (hotType) {
            mFlowLayout.setPadding(dip2px(5), 0, dip2px(5), 0);
        }

        addView(mFlowLayout);


    }

    /**
     * Builds one tag view for word str at position pos. The ranked branch inflates hot_keyword
     * with a divider, and the chip branch builds a bare TextView.
     */
    private View getHotWordsStyle(String str, int pos) {
        if (hotType) {

            View inflate = LayoutInflater.from(mContext).inflate(R.layout.hot_keyword, null, false);

            View line = inflate.findViewById(R.id.line);

            TextView view = inflate.findViewById(R.id.title);
            view.setText(str);
            // Each cell is half of the screen width after 30dp, so two fit per row: a 1080px
            // screen at density 3 gives (1080 - 90) / 2 = 495px.
            int w = (DeviceParameter.getIntScreenWidth(mContext) - dip2px(30)) / 2;
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            inflate.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Even positions form the left column and odd positions the right, so the gap between
            // two titles is 14dp from the left cell plus 18dp from the right.
            if (pos % 2 == 0) {
                titleParams.leftMargin = dip2px(4);
                titleParams.rightMargin = dip2px(14);
            } else {
                titleParams.leftMargin = dip2px(18);
                titleParams.rightMargin = dip2px(0);
            }

            // hide the divider on the last row
            if (Math.ceil((pos + 1) / 2d) == Math.ceil(mHotWords.size() / 2d)) {
                // A tag's row is ceil((pos+1)/2) and the last row is ceil(size/2). With 5 words,
                // pos 4 gives 3 = 3 and hides its line, while pos 3 gives row 2 and keeps it. With
                // 4 words, pos 2 and pos 3 share row 2 and both hide theirs.
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            return inflate;
        } else {

            // A chip is a single line, cut with an ellipsis beyond about 11 ems, with 5dp margins
            // all round.
            TextView view = new TextView(mContext);
            MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(dip2px(5), dip2px(5), dip2px(5), dip2px(5));
            view.setLayoutParams(layoutParams);
            view.setPadding(dip2px(8), dip2px(4), dip2px(8), dip2px(4));
            view.setIncludeFontPadding(false);
            view.setText(str);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTextColor(Color.parseColor("#333333"));
            view.setMaxEms(11);
            view.setBackgroundResource(R.drawable.item_search_hotword);
            return view;
        }
    }


    /**
     * Converts dp to px, rounding by adding 0.5 before truncating: 15dp at density 2.75 is 41.25 +
     * 0.5 = 41.75, which becomes 41. It returns 0 only while mContext is unset, which is before
     * initView stores it.
     */
    private int dip2px(float dpValue) {
        if (mContext != null) {
            final float scale = mContext.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } else {
            return 0;
        }
    }


    /**
     * A non-empty list replaces mHotWords by reference and goes to the adapter, so later changes
     * to the caller's list affect click lookups. Otherwise the panel is hidden and the adapter
     * keeps its previous words.
     */
    public void setData(ArrayList<String> data) {
        if (CheckUtils.isNoEmptyList(data)) {
            MLog.s("showHistory2=" + data.toString());
            mHotWords = data;
            mTagAdapter.setData(mHotWords);
            setVisibility(View.VISIBLE);

        } else {
            setVisibility(View.GONE);
        }

    }


    public void setOnClickHotWordView(OnClickHotWordView onClickHotWordView) {
        this.onClickHotWordView = onClickHotWordView;
    }


    /**
     * Receives the tapped position and its word.
     */
    public interface OnClickHotWordView {
        void onClick(int pos, String str);
    }

}
