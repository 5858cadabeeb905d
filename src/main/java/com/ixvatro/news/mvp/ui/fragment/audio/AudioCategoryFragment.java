/*
 * Shows an audio category page: a list whose rows use four audio view holders, topped by a header
 * image whose height is 9/16 of the screen width. The presenter is injected through the Dagger
 * component in setupFragmentComponent. getRefreshData asks the presenter for data, and the answer
 * arrives in onAudioCategoryResult, which fills the header image and hands the data to the base
 * fragment's list. The list's RecyclerView is registered with the music router under the class's
 * simple name in initView and released under that same name in onDestroy, so both calls must use
 * matching tags.
 */
package com.ixvatro.news.mvp.ui.fragment.audio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerAudioCategoryComponent;
import com.ixvatro.news.mvp.contract.AudioCategoryContract;
import com.ixvatro.news.mvp.presenter.AudioCategoryPresenter;
import com.ixvatro.news.mvp.ui.adapter.BaseNewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioMoreViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioSubjectViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioTitleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioType1ViewHolder;
import com.ixvatro.news.mvp.ui.fragment.BaseNewsFragment;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class AudioCategoryFragment
    extends BaseNewsFragment<AudioCategoryPresenter>
    implements AudioCategoryContract.View {
  private View mAudioContainer;

  /**
   * Header height as a fraction of screen width: 0.5625 is 9/16, so a 1080 px wide screen gives
   * 1080 × 0.5625 = 607.5, which the int cast in getHeaderView cuts to 607.
   */
  public static final float SCALE = 0.5625f;
  /**
   * Height in pixels, computed in getHeaderView; it stays 0 until the header is built.
   */
  private int headHeight;
  /**
   * Header image, set in getHeaderView and loaded by onAudioCategoryResult, so the header must be
   * built before a result arrives.
   */
  private ImageView mImage;

  public static AudioCategoryFragment newInstance() {
    AudioCategoryFragment fragment = new AudioCategoryFragment();
    return fragment;
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Builds the component with this fragment as the view and injects it, which sets mPresenter;
    // getRefreshData depends on this having run.
    DaggerAudioCategoryComponent.builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  public void initView(View mRootView) {
    super.initView(mRootView);
    // Pull-from-start mode; onAudioCategoryResult sets the same mode again after each load.
    simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
    mAudioContainer = mRootView.findViewById(R.id.audioContainer);
    // type() maps each item's view-type name to a layout id, and createViewHolder() maps that id
    // back to a holder, so both must agree on the same four ids.
    setNewsListHelper(new BaseNewsListHelper() {
      @Override
      public BaseViewHolder createViewHolder(int type, ViewGroup viewGroup, Context context) {
        if (type == BaseTypeAudioTitleViewHolder.LAYOUT_ID) {
          return BaseTypeAudioTitleViewHolder.newInstance(context, viewGroup);
        } else if (type == BaseTypeAudioType1ViewHolder.LAYOUT_ID) {
          return BaseTypeAudioType1ViewHolder.newInstance(context, viewGroup);
        } else if (type == BaseTypeAudioMoreViewHolder.LAYOUT_ID) {
          return BaseTypeAudioMoreViewHolder.newInstance(context, viewGroup);
        } else if (type == BaseTypeAudioSubjectViewHolder.LAYOUT_ID) {
          return BaseTypeAudioSubjectViewHolder.newInstance(context, viewGroup);
        }
        return null;
      }

      @Override
      public int type(NewsData newsData) {
        String viewType = newsData.getViewType();
        if (viewType.equals("BaseTypeAudioTitleViewHolder")) {
          return BaseTypeAudioTitleViewHolder.LAYOUT_ID;
        } else if (viewType.equals("BaseTypeAudioType1ViewHolder")) {
          return BaseTypeAudioType1ViewHolder.LAYOUT_ID;
        } else if (viewType.equals("BaseTypeAudioMoreViewHolder")) {
          return BaseTypeAudioMoreViewHolder.LAYOUT_ID;
        } else if (viewType.equals("BaseTypeAudioSubjectViewHolder")) {
          return BaseTypeAudioSubjectViewHolder.LAYOUT_ID;
        } else {
          // Any unrecognised name falls back to the subject layout, so type() yields only one of
          // the four ids that createViewHolder handles.
          return BaseTypeAudioSubjectViewHolder.LAYOUT_ID;
        }
      }

      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData,
          Context context, boolean isOnlyWifi, boolean imgMode) {
        // Binding is left entirely to the holder; the wifi and image-mode flags are not passed on.
        holder.setView(newsData, position, context);
      }
    });
    // Hands the list to the music router under fixed string keys: the RecyclerView, this class's
    // simple name as the tag that onDestroy repeats, and a callback.
    HashMap<String, Object> rlParams = new HashMap<>();
    rlParams.put("recyclerView", simpleRecyclerView.getRecyclerView());
    rlParams.put("tag", getClass().getSimpleName());
    RouterDataCallBack dataCallBack = new RouterDataCallBack() {
      @Override
      public void onSuccess(Object result) {

      }

      @Override
      public void onFailed(String error) {

      }
    };
    rlParams.put("callBack", dataCallBack);
    RouterDataManager.doMusicMethod(mContext, "initRecyclerView", rlParams);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void setData(@Nullable Object data) {

  }

  @Override
  public View getHeaderView() {
    View headView = LayoutInflater.from(mContext)
        .inflate(R.layout.audio_category_head, null, false);
    mImage = (ImageView) headView.findViewById(R.id.image);
    // Screen width times SCALE, truncated to int; the image width matches its parent.
    headHeight = (int) (DeviceParameter.getScreenWidth(mContext) * SCALE);
    ViewUtil.setViewSize(mImage, ViewGroup.LayoutParams.MATCH_PARENT, headHeight);
    return headView;
  }

  @Override
  public void getCacheData() {
  }

  @Override
  public void getRefreshData() {
    // mPresenter stays null until setupFragmentComponent has injected it; before then a refresh
    // does nothing.
    if (mPresenter != null) {
      mPresenter.getAudioCategory();
    }
  }

  @Override
  public void getMoreData(String pageToken) {

  }

  @Override
  public void onAudioCategoryResult(NewsResult audioCategoryResult) {
    // Uses the category image only when the result, its data and its category info are all
    // present; otherwise the header is given an empty address with the same default drawable.
    if (audioCategoryResult != null && audioCategoryResult.getData() != null
        && audioCategoryResult.getData().getCategoryInfo() != null) {
      ImageUtils.loadImage(mContext, mImage,
          audioCategoryResult.getData().getCategoryInfo().getImage(),
          R.drawable.pic_default, false);
    } else {
      ImageUtils.loadImage(mContext, mImage, "", R.drawable.pic_default, false);
    }
    // Runs even when the result is null; the data is then passed on as null.
    notifyNewsData(audioCategoryResult != null ? audioCategoryResult.getData() : null,
        audioCategoryResult);
    // Puts the list back into pull-from-start mode after every result, the same mode initView
    // sets.
    simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
  }

  @Override
  public RecyclerView.ItemDecoration getDivider() {
    YourDivider divider = new YourDivider.Builder(mContext, 1)
        .setHeight(1)
        .setMarginLeftRight(15)
        .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
          @Override
          public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter,
              int layoutPosition, int itemViewType, int spanCount) {
            // Returns true for every row type except the subject layout, so this no-divider test
            // separates subject rows from all others.
            return BaseTypeAudioSubjectViewHolder.LAYOUT_ID != itemViewType;
          }
        })
        .build();
    return divider;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_audio_category;
  }

  @Override
  public void onDestroy() {
    // Unregisters the list from the music router under the same tag initView used, before the base
    // fragment is torn down.
    HashMap<String, Object> rlParams = new HashMap<>();
    rlParams.put("tag", getClass().getSimpleName());
    RouterDataManager.doMusicMethod(mContext, "destoryRecyclerView", rlParams);
    super.onDestroy();
  }
}
