/*
 * Shows a three-page full-screen guide and then opens the main screen. The image set depends on
 * the screen's height-to-width ratio. A page-change listener keeps isShowLastPage current and
 * shows goBtn only on the final page. A touch listener reads that flag, so a long leftward swipe
 * on the last page also leaves the guide. The go button, the jump view and that swipe all lead to
 * openMainActivity, which records the guide version before routing to the main screen.
 */
package com.ixvatro.main.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.main.R;
import com.ixvatro.main.app.AppConstant;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/guide")
public class GuidePageActivity extends BaseViewActivity implements View.OnClickListener {


    private ViewPager viewPager;
    private View goBtn;
    private GuidePageAdapter adapter;
    /**
     * Set on the first click, so later taps on goBtn or the jump view are ignored.
     */
    private boolean isClick = false;
    /**
     * Written only by onPageSelected and read by the touch listener to tell whether a swipe should
     * exit.
     */
    private boolean isShowLastPage = false;
    /**
     * Horizontal touch positions at finger down (x1) and finger up (x2), used to measure a swipe.
     */
    private float x1 = 0;
    private float x2 = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CommonUtils.setFullScreen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_guide;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        goBtn = findViewById(R.id.go_btn);
        goBtn.setOnClickListener(this);

        // 根据屏幕高宽比选择引导图
        float scale = DeviceParameter.getScreenHeight(mContext) / DeviceParameter.getScreenWidth(mContext);

        // Taller screens get taller artwork: a ratio of 2.1 or more uses the xx set, 1.9 up to 2.1
        // uses the x set, and anything lower uses the base set.
        if (scale >= 2.1) {
            adapter = new GuidePageAdapter(this, R.drawable.img_guide_xx_1, R.drawable.img_guide_xx_2, R.drawable.img_guide_xx_3);
        } else if (scale >= 1.9) {
            adapter = new GuidePageAdapter(this, R.drawable.img_guide_x_1, R.drawable.img_guide_x_2, R.drawable.img_guide_x_3);
        } else {
            adapter = new GuidePageAdapter(this, R.drawable.img_guide_1, R.drawable.img_guide_2, R.drawable.img_guide_3);
        }
        viewPager.setAdapter(adapter);

        /**
         * 仅在最后一页显示进入按钮
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 counts as the last page.
                if (position == adapter.getCount() - 1) {
                    isShowLastPage = true;
                } else {
                    isShowLastPage = false;
                }

                if (isShowLastPage) {
                    goBtn.setVisibility(View.VISIBLE);
                } else {
                    goBtn.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MASK strips the pointer index bits, so multi-touch variants still match
                // the cases below.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // 手指按下屏幕
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        break;
                    // 抬起手指
                    case MotionEvent.ACTION_UP:

                        x2 = event.getX();

                        // 在最后一页向左滑动时进入主页
                        if (isShowLastPage) {
                            // The finger must end more than 100 pixels left of where it went down.
                            // For example, down at 600 and up at 450 gives 150, which opens the
                            // main screen.
                            if (x1 - x2 > 100) {
                                openMainActivity();
                            }
                        }

                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still handles its
                // own paging.
                return false;
            }

        });


        // The jump view shares onClick with goBtn, so the guide can be skipped from any page.
        findViewById(R.id.jump).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the first click routes.
        if (!isClick) {
            isClick = true;
            openMainActivity();
        }
    }

    private void openMainActivity() {
        // Saves the current guide version to preferences that are not cleared, before routing.
        PreferenceNoClearUtils.saveIntPreference("guide_page_version", AppConstant.GUIDE_PAGE_VERSION, GuidePageActivity.this);
        RouterHelper.open(mContext, "/app/main", new RouterCallBack() {
            @Override
            public void onRouterSuccess(String result) {
                // The guide closes only after routing succeeds. On failure it stays open, although
                // isClick stays true.
                finish();
            }

            @Override
            public void onRouterFailed(Throwable throwable) {

            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * One ImageView is created per drawable up front. Bitmaps are attached only while a page is
     * instantiated.
     */
    class GuidePageAdapter extends PagerAdapter {

        private Context context;
        private List<ImageView> viewData;
        private int[] resId;

        public GuidePageAdapter(Context context, int... res) {

            this.context = context;
            resId = new int[res.length];
            viewData = new ArrayList<>();
            for (int i = 0; i < res.length; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewPager.LayoutParams());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                viewData.add(imageView);
                resId[i] = res[i];
            }

        }

        @Override
        public int getCount() {
            return viewData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView imageView = viewData.get(position);
            // The image is loaded when the pager creates the page, and released in destroyItem, so
            // only pages the pager keeps alive hold an image.
            imageView.setImageResource(resId[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            // Releases the image before detaching the view. The same ImageView is reused if the
            // page is instantiated again.
            ImageUtils.releaseImage(imageView);
            container.removeView(imageView);

        }

    }

    @Override
    public void onBackPressed() {
        // Closes without calling openMainActivity, so the guide version is not saved on this path.
        finish();
    }
}
