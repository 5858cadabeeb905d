/*
 * Binds one help-style news item into a list row. It sizes the picture, fills the title and
 * help-state text, and shows or hides the image and help flag. It then sets up a praise button
 * whose look and enabled state depend on the item type. For "help" items the like count is merged
 * with a value fetched through the router and the button is styled by helpStatus. For other types
 * the router is asked whether the item is already praised. Tapping the button sends a "praise"
 * router call whose callback updates the model and the views; tapping the row opens the item.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class BaseTypeHelpViewHolder extends BaseViewHolder<NewsData> {
    /**
     * Height-to-width ratio of the picture: a 1000 px wide image gets a height of 457 px.
     */
    public static final float SCALE = 0.457971f;//图片比例
    public static final int LAYOUT_ID = R.layout.news_item_help;
    private TextView mTitle;
    private ImageView mImage;
    private ImageView mPraImg;
    private ImageView mHelpFlag;
    private LinearLayout mPraiselay;
    private TextView mTvPraise;
    private TextView mDesc;
    private TextView mTotalNum;

    public BaseTypeHelpViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates LAYOUT_ID without a parent view group.
     */
    public static BaseTypeHelpViewHolder newInstance(Context context) {
        return new BaseTypeHelpViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mTitle = (TextView) findViewById(R.id.title);
        mImage = (ImageView) findViewById(R.id.image);
        mPraiselay = (LinearLayout) findViewById(R.id.praiselay);
        mTvPraise = (TextView) findViewById(R.id.tvPraise);
        mDesc = (TextView) findViewById(R.id.desc);
        mPraImg = (ImageView) findViewById(R.id.praImg);
        mTotalNum = (TextView) findViewById(R.id.totalNum);
        mHelpFlag = (ImageView) findViewById(R.id.help_flag);
    }

    @Override
    public void setView(final NewsData model, int position, final Context context) {
        int width = (int) (DeviceParameter.getScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left) * 2);//图片宽度
        ViewGroup.LayoutParams layoutParams = mImage.getLayoutParams();
        layoutParams.height = (int) (width * SCALE);

        AdapterUtils.setTitle(context, mTitle, model);
        // A null or empty help state hides the description so no blank line remains.
        if (TextUtils.isEmpty(model.getHelpState())) {
            mDesc.setVisibility(View.GONE);
        } else {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(model.getHelpState());
        }

        String url = AdapterUtils.getImage(model);
        // The picture is shown and loaded only in image mode, and the load gets the item's
        // only-Wi-Fi flag.
        if (model.isImgMode()) {
            mImage.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, mImage, url, R.drawable.pic_default, model.isOnlyWifi());
        } else {
            mImage.setVisibility(View.GONE);
        }
        if (model.getHelpFlag() == 1) {
            mHelpFlag.setVisibility(View.VISIBLE);
        } else {
            mHelpFlag.setVisibility(View.GONE);
        }

        // The same map is used for the lookups below and by the click listener, which adds "num"
        // and "callBack" to it before the "praise" call; it is final so the anonymous classes can
        // capture it.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", model.getArticleId());
        params.put("sysCode", model.getSysCode());
        params.put("type", model.getType());

        final int drawableGood = R.drawable.help_good;
        final int drawableGooded = R.drawable.help_gooded;
        int helpStatus = model.getHelpStatus();
        // The holder is reused, so the total line is cleared and hidden first; only status 3 shows
        // it again.
        mTotalNum.setText("");
        mTotalNum.setVisibility(View.GONE);
        mPraImg.setVisibility(View.VISIBLE);
        if ("help".equals(model.getType())) {//求助特殊处理
            int num = model.getLikes();
            // A null result from the "getPraiseNum" call counts as no cached count.
            Object cacheObj = RouterDataManager.doDetailMethod(context, "getPraiseNum", params);
            // The larger of the cached count and the model's likes wins. With likes 10 and a cache
            // of 12, likes become 12; with a cache of 8, likes stay 10.
            int cacheNum = cacheObj != null ? (int) cacheObj : 0;
            if (cacheNum > num) {
                model.setLikes(cacheNum);
            }
            setPraNum(model);
            mTvPraise.setVisibility(View.VISIBLE);

            // 1 is in progress (button enabled), 2 is ended (button disabled), and 3 has feedback
            // (the count button is replaced by the total line). Any other status keeps the enabled
            // state, image and background the view already has.
            if (helpStatus == 1) {//进行中
                mPraiselay.setEnabled(true);
                mPraImg.setImageResource(drawableGood);
                mPraiselay.setBackgroundResource(R.drawable.news_help_pra_bg);
                mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_going_color));
            } else if (helpStatus == 2) {//结束
                mPraiselay.setEnabled(false);
                mPraImg.setImageResource(R.drawable.btn_white_good);
                mPraiselay.setBackgroundResource(R.drawable.news_help_red_bg);
                mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_end_color));
            } else if (helpStatus == 3) {//有反馈
                mPraiselay.setEnabled(false);
                mPraImg.setVisibility(View.GONE);
                mPraImg.setImageResource(R.drawable.btn_green_good);
                mPraiselay.setBackgroundResource(R.drawable.news_help_green_bg);
                mTvPraise.setVisibility(View.GONE);
                mTotalNum.setVisibility(View.VISIBLE);
                mTotalNum.setText("共有" + model.getLikes() + "人献爱心，查看募集反馈");
            }
        } else {
            mTvPraise.setVisibility(View.GONE);
            mPraiselay.setBackgroundResource(R.drawable.news_help_pra_bg);
            // Non-help items take their praised state from the "isPraise" router call, and a null
            // result counts as not praised.
            Object object = RouterDataManager.doDetailMethod(context, "isPraise", params);
            boolean isPraise = false;
            if (object != null) {
                isPraise = (boolean) object;
            }
            if (isPraise) {
                mPraiselay.setEnabled(false);
                mPraImg.setImageResource(drawableGooded);
                mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_selected));
            } else {
                mPraiselay.setEnabled(true);
                mPraImg.setImageResource(drawableGood);
                mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_going_color));
            }
        }

        mPraiselay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "num" is read at click time, so it carries the current likes, including
                // increments from earlier successful praises.
                params.put("num", model.getLikes());
                params.put("callBack", new RouterDataCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // On success the button is disabled and the like count goes up by one. For
                        // help items the shown number is refreshed, and after 3000 ms the button
                        // returns to its enabled look so the user can praise again; other types
                        // stay disabled.
                        mPraiselay.setEnabled(false);
                        mPraImg.setImageResource(drawableGooded);
                        model.setLikes(model.getLikes() + 1);
                        mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_selected));
                        if ("help".equals(model.getType())) {
                            setPraNum(model);
                            MainHandler.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPraiselay.setEnabled(true);
                                    mPraImg.setImageResource(drawableGood);
                                    mTvPraise.setTextColor(ContextCompat.getColor(context, R.color.help_going_color));
                                }
                            }, 3 * 1000);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
                RouterDataManager.doDetailMethod(context, "praise", params);
            }
        });


        // Tapping anywhere else on the row opens the item through NewsOpenHelper.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, model);
            }
        });
    }

    /**
     * Caps the shown count at 99999: 123456 likes display as "99999", and 4321 displays as "4321".
     */
    private void setPraNum(NewsData newsData) {
        if (newsData.getLikes() > 99999) {
            mTvPraise.setText("99999");
        } else {
            mTvPraise.setText(newsData.getLikes() + "");
        }
    }
}
