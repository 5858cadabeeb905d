/*
 * Short-video grid adapter in which every row uses MainVideoHolder, whose height comes from a
 * width of half the screen minus 2 dp, scaled by 4:3. Binding loads the cover and the author
 * avatar, shows the author name and a like count that is hidden at zero, and sets a cover tap that
 * opens the "/news/tiktok" route with the fragment's current video result, its page and the tapped
 * position. The holder is an inner class so it can read height and mFragment from the adapter.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.fragment.MainVideoFragment;
import com.ixvatro.router.RouterHelper;

/**
 * <pre>
 *     desc   : 短视频
 *</pre>
 */
public class MainVideoAdapter extends NewsListAdapter {

    private Context mContext;
    private final int width;
    private final int height;
    /**
     * The f makes the division floating point; 4 / 3 in ints would give 1.
     */
    public static final float SCALE = 4 / 3f;
    private MainVideoFragment mFragment;

    public MainVideoAdapter(Context context, MainVideoFragment mainVideoFragment) {
        super(context);
        this.mContext = context;
        mFragment = mainVideoFragment;
        // Example: on a 1080 px screen where 2 dp is 6 px, width is 540 - 6 = 534 and height is
        // (int)(534 * 4/3) = 712.
        width = DeviceParameter.getIntScreenWidth(context) / 2 - DeviceParameter.dip2px(context, 2);
        height = (int) (width * SCALE);
    }

    @Override
    protected MainVideoHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but false attaches nothing yet, which lets RecyclerView add
        // the view itself while the view still gets the parent's layout params.
        return new MainVideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_video, parent, false));
    }


    @Override
    protected void onBindDefViewHolder(BaseViewHolder holder, NewsData item, int position) {
        holder.setView(item, position, mContext);
    }

    public class MainVideoHolder extends BaseViewHolder<NewsData> {

        private PImageView mImg;
        private TextView mTvVideoName;
        private TextView mTvLikeCount;
        private RoundImageView mVideoAvatar;


        public MainVideoHolder(View view) {
            super(view);
            // Only the height is applied here; width is used only to derive height.
            ViewUtil.setViewSize(view, 0, height);
        }

        @Override
        public void initView(View itemView) {
            mImg = itemView.findViewById(R.id.img);
            mVideoAvatar = itemView.findViewById(R.id.video_avatar);
            mTvVideoName = itemView.findViewById(R.id.tv_video_name);
            mTvLikeCount = itemView.findViewById(R.id.tv_like_count);
        }


        @Override
        public void setView(NewsData model, int position, Context mContext) {

            // 加载图片
            ImageUtils.loadImage(mContext, mImg, model.getImageUrl(), R.drawable.pic_default,false);
            //视频作者头像  默认头像为mine_avatar
            ImageUtils.loadImage(mContext,mVideoAvatar,model.getFilmAvatar(),R.drawable.mine_avatar,false);
            //视频作者
            String docAuther = model.getDoc_author();
            // Both branches write text, so a recycled holder never shows the previous author.
            if (docAuther != null) {
                mTvVideoName.setText(docAuther);
            } else {
                mTvVideoName.setText("");
            }
            //点赞数 为0时隐藏
            int likes = model.getLikes();
            // Visibility is set in both branches, so a reused row that was hidden for a zero count
            // shows again when the new count is non-zero.
            if (0 == likes) {
                mTvLikeCount.setVisibility(View.GONE);
            } else {
                mTvLikeCount.setVisibility(View.VISIBLE);
                String changeInt = "" + TikTokAdapter.changeInt(likes);
                mTvLikeCount.setText(changeInt);
            }
            //点击跳转到短视频播放页
            mImg.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The fragment's result is read when tapped, not when bound, so the latest
                    // loaded list and page are sent; position is the index from bind time.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("mainVideoResult", mFragment.getMainVideoResult());
                    bundle.putParcelable("page", mFragment.getMainVideoResult().getPage());
                    bundle.putInt("pos", position);
                    // MainVideoAdapter.this.mContext names the adapter's context, because inside
                    // setView the bare name mContext is the method parameter.
                    RouterHelper.open(MainVideoAdapter.this.mContext, "/news/tiktok", bundle);

                }
            });
        }
    }
}
