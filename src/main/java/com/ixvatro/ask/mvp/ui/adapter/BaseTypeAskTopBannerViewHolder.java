/*
 * Binds a full-width banner image that links out when tapped. In image mode, setView sets the
 * ImageView's height from the usable screen width and loads the picture at that size; otherwise
 * the image is hidden. The click either dials a number or opens a link page, depending on the
 * item's redirect type.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterHelper;

public class BaseTypeAskTopBannerViewHolder extends BaseViewHolder<AskNewsData> {
    public static final int LAYOUT_ID = R.layout.ask_item_top_banner;
    /**
     * Height-to-width ratio for the banner: height is width times this, so a 1020 px width gives
     * (int)(1020 × SCALE) = 177 px.
     */
    public static final float SCALE = 0.1739130434782609f;

    private BaseTypeAskTopBannerViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeAskTopBannerViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeAskTopBannerViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));

    }

    ImageView img;

    @Override
    public void initView(View itemView) {
        img = (ImageView) findViewById(R.id.img);
    }

    @Override
    public void setView(final AskNewsData newsData, int position, final Context context) {
        // Null data returns before any view or listener is touched, so the row keeps its previous
        // state.
        if (newsData == null) {
            return;
        }
        String mImgUrl = newsData.getImage();
        if (newsData.isImgMode()) {
            // Width is the screen width minus the left padding dimension counted for both sides,
            // truncated to int after the subtraction.
            int w = (int) (DeviceParameter.getScreenWidth(context) - 2 * context.getResources().getDimension(R.dimen.news_list_news_padding_left));// 屏幕 - pdding
            int h = (int) (w * SCALE);
            // The view stays MATCH_PARENT wide and only its height is fixed; w and h go to the
            // loader as the target size.
            ViewUtil.setViewSize(img, ViewGroup.LayoutParams.MATCH_PARENT, h);
            img.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, img, mImgUrl, w, h, R.drawable.pic_default, newsData.isOnlyWifi());
        } else {
            img.setVisibility(View.GONE);
        }

        this.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Redirect type "2" treats redirectUrl as a phone number; any other value,
                // including null, opens it as a link.
                if ("2".equals(newsData.getRedirectType())) {
                    CommonUtils.callPhone(context, newsData.getRedirectUrl());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", newsData.getRedirectUrl());
                    RouterHelper.open(context, "/detail/link", bundle);
                }
            }
        });
    }

}
