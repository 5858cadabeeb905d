/*
 * Shows a list item whose head stories play in an auto-scrolling image banner with a custom dot
 * indicator and a title line. initView looks up the banner and the views inside it once. setView
 * then takes the NewsData head list, sets margins and visibility, hands the list to the banner
 * with CarouselImageLoader drawing each page, and rebuilds the dots. A page-change listener keeps
 * the tag, title and selected dot in step with the current page, and bannerStart lets the owner
 * start or stop autoplay. When the first item's slug is "local", a city switch is shown, and an
 * empty first article swaps the banner for a placeholder background.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

/**
 * @description: 轮播图
 */
public class BaseTypeFocusViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_carousel;
    /**
     * Height-to-width ratio for the banner: setView multiplies the padded screen width by this
     * value to get the height.
     */
    public static float SCALE = 0.5625f;
    private Banner banner;
    private ViewPager carouselViewPager;
    /**
     * Holds one horizontal row of dots built by setIndicatorView; selectIndicator expects that row
     * as its first child.
     */
    private LinearLayout mCircleIndicator;
    private View vBg;
    private View switchCity;
    /**
     * Tag and title views live inside the banner rather than in each page, so one pair is shared
     * and rewritten on every page change.
     */
    private TextView tagView;
    private TextView titleView;

    private BaseTypeFocusViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The id argument is the layout passed to getLayoutView, so callers choose the layout;
     * initView expects every id it looks up to exist in that layout.
     */
    public static BaseTypeFocusViewHolder newInstance(Context context, int id) {
        return new BaseTypeFocusViewHolder(getLayoutView(context, id));
    }

    @Override
    public void initView(final View itemView) {
        banner = findViewById(R.id.news_item_carousel_banner);
        carouselViewPager = banner.findViewById(R.id.bannerViewPager);
        // Turns off the banner's own indicator before the custom circleIndicator row is made
        // visible, so only the dots built here show.
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);//清除旧的
        mCircleIndicator = banner.findViewById(R.id.circleIndicator);
        mCircleIndicator.setVisibility(View.VISIBLE);
        switchCity = findViewById(R.id.switchCity);
        vBg = findViewById(R.id.vBg);
        tagView = banner.findViewById(R.id.view_banner_item_tag);
        titleView = banner.findViewById(R.id.view_banner_item_title);
    }

    /**
     * Draws each banner page: the banner calls createImageView to inflate a page and displayImage
     * with the matching NewsData from the list given to setImages.
     */
    public class CarouselImageLoader implements ImageLoaderInterface<View> {
        @Override
        public void displayImage(final Context context, Object path, final View itemView) {
            if (path == null)
                return;
            final NewsData newsData = (NewsData) path;
            ImageView imageView = itemView.findViewById(R.id.view_banner_item_img);
            // The target size comes from the image view's layout params and is passed with the
            // source URL to ImageParams.getImageUrl to request a sized image.
            int width = imageView.getLayoutParams().width;
            int height = imageView.getLayoutParams().height;
            String originUrl = AdapterUtils.getImage(newsData);
            // Only image mode with a non-empty URL loads a picture; otherwise Glide is given an
            // empty string in place of a URL.
            if (newsData.isImgMode() && !TextUtils.isEmpty(originUrl)) {
                String aliYunImageUrl = ImageParams.getImageUrl(originUrl, width, height);
                Glide.with(context).load(aliYunImageUrl).into(imageView);
            } else {
                Glide.with(context).load("").into(imageView);
            }
            // The listener is set on each display, so a reused page view opens the story it
            // currently shows.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    NewsOpenHelper.openAndReadStatus(context, newsData);
                }
            });
        }

        @Override
        public View createImageView(Context context) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_banner_item, null);
            return itemView;
        }
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // Nothing is reset when the head list is null or empty, so the views keep whatever the
        // previous bind left.
        final List<NewsData> newsList = newsData.getHead();
        if (CheckUtils.isEmptyList(newsList)) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
        // Margins are set in both branches because holders are reused. The first list position
        // gets half of news_list_news_padding_top above it, and any other position gets zero,
        // which also clears a value left over from position 0.
        if (position == 0) {
            layoutParams.setMargins(layoutParams.leftMargin, (int) (context.getResources().getDimension(R.dimen.news_list_news_padding_top) / 2), layoutParams.rightMargin, layoutParams.bottomMargin);
        } else {
            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        }
        // Only the first item's slug and article id are checked. With slug "local", the city
        // switch opens the local-selection route. An empty article id then hides the banner as
        // INVISIBLE, keeping its space, shows vBg and returns before any banner setup. vBg is
        // sized with the same 0.5625 factor as SCALE.
        if ("local".equals(newsList.get(0).getSlug())) {
            switchCity.setVisibility(View.VISIBLE);
            ViewUtil.setViewSizeByScreen(context, vBg, 1.0f, 0.5625f);
            switchCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterHelper.open(context, "/news/NEWS_SELECT_LOCAL");
                }
            });
            if (TextUtils.isEmpty(newsList.get(0).getArticleId())) {
                banner.setVisibility(View.INVISIBLE);
                vBg.setVisibility(View.VISIBLE);
                return;
            }
            banner.setVisibility(View.VISIBLE);
            vBg.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            switchCity.setVisibility(View.GONE);
            vBg.setVisibility(View.GONE);
        }
        //设置左右barnner个数
        int count = 3;
        // With one page, clipping stays on and the banner keeps one off-screen page. With more
        // pages, clipping is off so neighbouring pages can draw beside the current one, and three
        // off-screen pages are kept.
        if (1 == newsList.size()) {
            count = 1;
            carouselViewPager.setClipChildren(true);
        } else {
            carouselViewPager.setClipChildren(false);
        }

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is used directly as an index into newsList, so it must run from 0 to
                // size minus one.
                NewsData item = newsList.get(position);
                selectIndicator(context, position, mCircleIndicator);
                int tagMargin = 0;
                String tags = item.getTags();
                if (CheckUtils.isNoEmptyStr(tags)) {
                    tagView.setText(tags);
                    tagView.setVisibility(View.VISIBLE);
                    // The tag is measured with unspecified size so its width is known before
                    // layout. The title's first line is then indented by that width plus 10 px.
                    // Example: a 60 px tag gives a 70 px indent, and no tags gives 0.
                    tagView.measure(0, 0);
                    tagMargin = tagView.getMeasuredWidth() + 10;
                } else {
                    tagView.setVisibility(View.GONE);
                }
                titleView.setText(getSpan(item.getListTitle(), tagMargin));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置图片集合
        banner.setImages(newsList)
                //设置自定义加载器
                .setImageLoader(new CarouselImageLoader())
                .setIndicatorGravity(Gravity.RIGHT)
                .setOffscreenPageLimit(count)
                //banner设置方法全部调用完毕时最后调用
                .start();
        // Example: a 1080 px screen at 3 px per dp loses 2 × 45 px of side padding, so width is
        // 990 and height is (int)(990 × 0.5625) = 556.
        int width = (int) (DeviceParameter.getScreenWidth(context) - DeviceParameter.dip2px(context, 15) * 2);
        int height = (int) (width * SCALE);
        ViewUtil.setViewSize(banner, -1, height);
        // Dots are rebuilt on every bind for the new list size, then dot 0 is selected to match
        // the banner's first page.
        setIndicatorView(context, mCircleIndicator, newsList.size());
        selectIndicator(context, 0, mCircleIndicator);
    }

    /**
     * LeadingMarginSpan.Standard indents only the first line by tagMargin pixels and later lines
     * by 0, so the title starts beside the tag and wraps under it.
     */
    private SpannableString getSpan(String txt, int tagMargin) {
        SpannableString spannableString = new SpannableString(txt);
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(tagMargin, 0);
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Clears the container first, so a list with fewer than two items ends with no dots. Otherwise
     * it adds one horizontal row of 4 dp dots, each with a 4 dp right margin and the unselected
     * drawable.
     */
    private void setIndicatorView(Context context, ViewGroup container, int itemCount) {
        if (container != null) {
            container.removeAllViews();
        }

        if (itemCount < 2) {
            return;
        }

        LinearLayout layoutIndicator = new LinearLayout(context);
        layoutIndicator.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < itemCount; i++) {
            ImageView dotImageView = new ImageView(context);
            int size = DeviceParameter.dip2px(context, 4);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 0, DeviceParameter.dip2px(context, 4), 0);
            dotImageView.setLayoutParams(layoutParams);
            dotImageView.setBackgroundResource(R.drawable.ic_indicator_unselected);
            layoutIndicator.addView(dotImageView);
        }
        container.addView(layoutIndicator);
    }

    /**
     * Walks the row built by setIndicatorView, found as the container's first child, and returns
     * early if there is no row or no dots. The selected dot is widened to twice the dot size and
     * gets the selected drawable; every other dot returns to single width. Example: three dots
     * with currentItem 1 end up 4, 8 and 4 dp wide.
     */
    private void selectIndicator(Context context, int currentItem, ViewGroup container) {
        int childCount = container.getChildCount();
        if (childCount == 0) {
            return;
        }
        View view = container.getChildAt(0);
        ViewGroup indicatorView = null;
        if (view instanceof ViewGroup) {
            indicatorView = (ViewGroup) view;
        }
        if (indicatorView == null) {
            return;
        }
        int indicatorCount = indicatorView.getChildCount();
        if (indicatorCount == 0) {
            return;
        }
        if (currentItem > indicatorCount) {
            return;
        }
        for (int i = 0; i < indicatorCount; i++) {
            View dotImageView = indicatorView.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = dotImageView.getLayoutParams();
            int size = DeviceParameter.dip2px(context, 4);
            if (currentItem == i) {
                layoutParams.width = size * 2;
                dotImageView.setBackgroundResource(R.drawable.ic_indicator_selected);
            } else {
                layoutParams.width = size;
                dotImageView.setBackgroundResource(R.drawable.ic_indicator_unselected);
            }
            // Layout params are set again so the changed width is applied.
            dotImageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Does nothing until initView has set banner, so a holder that has not been set up can still
     * receive this call.
     */
    public void bannerStart(boolean isStart) {
        if (banner == null) {
            return;
        }
        if (isStart) {
            banner.startAutoPlay();
        } else {
            banner.stopAutoPlay();
        }
    }
}
