/*
 * Binds a question list row with an HTML-formatted subject, a date, an optional thumbnail and a
 * status label. Two flags fixed at construction steer setView. isMyMessage tightens the rule for
 * showing the status label and gates the click, while isLoop shows an extra view and leaves the
 * title's minimum line count alone. Image visibility depends on the item's image mode, its
 * Wi-Fi-only flag, the active network and the URL scheme. setCommentNum is a static formatter,
 * independent of holder state, that writes a comment count into any TextView.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;

public class BaseTypeAskViewHolder extends BaseViewHolder<AskNewsData> {
    public static final int LAYOUT_ID = R.layout.ask_item;

    private PImageView mImg;
    private TextView mTitle;
    private TextView mDate;
    private TextView mStatus;
    private View mTmp;
    /**
     * Read when setView runs and again at click time; setMyMessage can change it after binding,
     * while the status label keeps the visibility computed at bind.
     */
    private boolean isMyMessage;
    private boolean isLoop;

    public void setMyMessage(boolean myMessage) {
        isMyMessage = myMessage;
    }

    /**
     * Public, unlike the other holders' constructors, so callers may pass an already inflated
     * view.
     */
    public BaseTypeAskViewHolder(View itemView, boolean isMyMessage, boolean isLoop) {
        super(itemView);
        this.isLoop = isLoop;
        this.isMyMessage = isMyMessage;
    }

    /**
     * Defaults to not-my-message and not-loop; the three-argument form also fixes isLoop to false.
     */
    public static BaseTypeAskViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return newInstance(context, viewGroup, false);
    }

    public static BaseTypeAskViewHolder newInstance(Context context, ViewGroup viewGroup, boolean isMyMessage) {
        return new BaseTypeAskViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID), isMyMessage, false);

    }

    public static BaseTypeAskViewHolder newInstance(Context context, ViewGroup viewGroup, boolean isMyMessage, boolean isLoop) {
        return new BaseTypeAskViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID), isMyMessage, isLoop);

    }

    @Override
    public void initView(View itemView) {
        mImg = (PImageView) findViewById(R.id.img);
        mTitle = (TextView) findViewById(R.id.title);
        mDate = (TextView) findViewById(R.id.date);
        mStatus = (TextView) findViewById(R.id.status);
        mTmp = findViewById(R.id.tmp);
    }

    @Override
    public void setView(final AskNewsData model, int position, final Context context) {
        if (model == null) {
            return;
        }
        // Html.fromHtml renders markup in the subject, so tags show as formatting rather than as
        // text.
        mTitle.setText(Html.fromHtml(model.getSubject()));
        String mImgUrl = model.getImageUrl();
        // In message mode, both the thread state and the handle state must equal 1; otherwise,
        // handle state 1 alone is enough. For example, thread state 0 with handle state 1 shows
        // the label in the general list but hides it here.
        if (isMyMessage) {
            if (1 == model.getThreadState() && model.getHandleState()==1) {
                // 已办结
                mStatus.setVisibility(View.VISIBLE);
            } else {
                mStatus.setVisibility(View.GONE);
            }
        } else {
            if (model.getHandleState()==1) {
                // 已办结
                mStatus.setVisibility(View.VISIBLE);
            } else {
                mStatus.setVisibility(View.GONE);
            }
        }
        String time = model.getQuestionTime();
        mDate.setText(time);
        // Loop rows show mTmp and never call setMinLines, so the title keeps the minimum from the
        // layout.
        if (this.isLoop) {
            mTmp.setVisibility(View.VISIBLE);
            if (model.isImgMode()) {
                // A Wi-Fi-only item on a mobile connection skips both the image and the load call.
                if (model.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {
                    mImg.setVisibility(View.GONE);
                } else {
                    // Only URLs starting with "http", which includes https, are shown; others are
                    // blanked before the load, so the loader never receives a non-http URL.
                    if (!TextUtils.isEmpty(mImgUrl) && mImgUrl.startsWith("http")) {
                        mImg.setVisibility(View.VISIBLE);
                    } else {
                        mImgUrl = "";
                        mImg.setVisibility(View.GONE);
                    }
                    ImageUtils.loadImage(context, mImg, mImgUrl, R.drawable.pic_default, model.isOnlyWifi());
                }
            } else {
                mImg.setVisibility(View.GONE);
            }
        } else {
            mTmp.setVisibility(View.GONE);
            // Non-loop rows follow the same image rules but set the title's minimum lines to 2
            // beside a visible image and to 1 in every other case, so a recycled row never keeps
            // the previous item's setting.
            if (model.isImgMode()) {
                if (model.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {
                    mImg.setVisibility(View.GONE);
                    mTitle.setMinLines(1);
                } else {
                    if (!TextUtils.isEmpty(mImgUrl) && mImgUrl.startsWith("http")) {
                        mImg.setVisibility(View.VISIBLE);
                        mTitle.setMinLines(2);
                    } else {
                        mImgUrl = "";
                        mImg.setVisibility(View.GONE);
                        mTitle.setMinLines(1);
                    }
                    ImageUtils.loadImage(context, mImg, mImgUrl, R.drawable.pic_default, model.isOnlyWifi());
                }
            } else {
                mImg.setVisibility(View.GONE);
                mTitle.setMinLines(1);
            }
        }


        this.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // In message mode, a tap opens the detail only when the status label is visible,
                // that is, when both states were 1 at bind time; other taps do nothing.
                if (isMyMessage) {
                    if (mStatus.getVisibility() == View.VISIBLE) {
                        DispatchContentHelper.openDetail(context, model.getId(), model.getType(),
                                model.getSysCode(), "", model.getShareUrl(), null);
                    }
                } else {
                    DispatchContentHelper.openDetail(context, model.getId(), model.getType(),
                            model.getSysCode(), "", model.getShareUrl(), null);
                }
            }
        });
    }


    /**
     * Formats a comment count: 0 gives "0评"; 100,000,000 or more gives "过亿评"; 1,000,000 to
     * 99,999,999 is divided by 10,000 with integer division, so 2,345,678 gives "234万评"; 1 to
     * 999,999 is printed as is, so 999,999 gives "999999评". A negative count leaves the text
     * empty.
     */
    public static void setCommentNum(int comment, TextView tvNum) {
        String tmp = "";
        if (comment == 0) {
            tmp = "0评";
        } else {
            if (comment >= 100000000) {
                tmp = "过亿评";
            } else {
                if (comment >= 1000000) {
                    tmp = comment / 10000 + "万评";
                } else {
                    if (comment > 0) {
                        tmp = comment + "评";
                    }
                }
            }
        }
        tvNum.setText(tmp);

        // Visibility follows the text: any formatted count shows the view, and only the empty
        // result from a negative count hides it.
        if (!TextUtils.isEmpty(tmp)) {
            tvNum.setText(tmp);
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }
}
