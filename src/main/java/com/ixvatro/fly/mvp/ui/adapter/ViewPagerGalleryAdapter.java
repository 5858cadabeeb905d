/*
 * Supplies pages for a gallery pager of channel names, repeating the data so the strip appears to
 * scroll endlessly. Each page inflates an item layout, folds its pager position back to a data
 * index, wraps long names onto two lines, and reports clicks to a listener set from outside. A
 * transformer listener kept in each view's tag enlarges and highlights the page whose scale is
 * exactly 1.0. Pages are added to and removed from the container directly, with the view itself
 * serving as the page key.
 */
package com.ixvatro.fly.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.fly.R;
import com.ixvatro.fly.widget.GalleryTransformer;
import com.ixvatro.fly.widget.ViewPagerGallery;
import com.ixvatro.news.bean.TopChannelData;

import java.util.HashMap;
import java.util.List;

/**
 * ViewPager的适配器
 */
public class ViewPagerGalleryAdapter extends PagerAdapter {
  private List<TopChannelData> mData;//频道数据
  private ViewPagerGallery.GalleryOnClickListener galleryOnClickListener;//点击监听
  private HashMap<Integer, View> params = new HashMap<>();//布局
  private Context mContext;//上下文

  public ViewPagerGalleryAdapter(Context context) {
    mContext = context;
  }

  /**
   * Replaces the channel list and refreshes the pager, which then recomputes getCount.
   */
  public void setmData(List<TopChannelData> mData) {
    this.mData = mData;
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    if (mData == null || mData.size() == 0) return 0;
    // For example, 3 channels give 150 pages, while a single channel gives exactly 1 page so it
    // does not repeat.
    return mData.size() == 1 ? 1 : mData.size() * 50;//多于一条时重复50倍，用于循环滑动
  }

  /**
   * The real number of channels, used to fold a repeated pager position back to a data index.
   */
  public int getItemRawCount() {
    return mData != null ? mData.size() : 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, final int poss) {
    MLog.i("topListener==:cccc：position=" + poss);
    // Folds the repeated position back: with 3 channels, page 151 shows channel 151 % 3 = 1.
    int position = poss % getItemRawCount();
    View view = LayoutInflater.from(mContext).inflate(R.layout.fly_top_item, null, false);
    final TopChannelData topChannelData = mData.get(position);
    final TextView mName = view.findViewById(R.id.flyItemName);
    final View mLine = view.findViewById(R.id.line);
    // Names over 6 characters break after the 4th, so 7 characters become 4 + line break + 3;
    // names of 5 or 6 break after the 3rd; 4 or fewer stay on one line.
    if (topChannelData.getName().length() > 6) {
      String top = topChannelData.getName().substring(0, 4);
      String down = topChannelData.getName().substring(4);
      mName.setText(top + "\n" + down);
    } else if (topChannelData.getName().length() > 4) {
      String top = topChannelData.getName().substring(0, 3);
      String down = topChannelData.getName().substring(3);
      mName.setText(top + "\n" + down);
    } else {
      mName.setText(topChannelData.getName());
    }
    //设置item的点击事件
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //点击事件的回调
        if (galleryOnClickListener != null) {
          // Reports poss, the raw pager position rather than the folded data index, so the value
          // can exceed the channel count.
          galleryOnClickListener.onClick(poss, "");
        }
      }
    });
    view.setTag(new GalleryTransformer.OnTransformerListener() {
      @Override
      public void onTransformer(float position, float scale, float translation, View view) {
        // Only a scale of exactly 1.0 counts as selected: the name turns bold and selected, the
        // underline shows, and the page is brought in front of its neighbours at 1.38 times size;
        // any other scale resets all of these.
        if (scale == 1.0f) {
          mName.getPaint().setFakeBoldText(true);
          mName.setSelected(true);
          mLine.setVisibility(View.VISIBLE);
          view.bringToFront();
          view.setScaleX(1.38f);
          view.setScaleY(1.38f);
        } else {
          mName.getPaint().setFakeBoldText(false);
          mName.setSelected(false);
          mLine.setVisibility(View.INVISIBLE);
          view.setScaleX(1.00f);
          view.setScaleY(1.00f);
        }
      }
    });
    // Inserted at index 0 of the container; the view is also the key object, which
    // isViewFromObject compares by identity.
    container.addView(view, 0);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if (object != null) {
      View view = (View) object;
      // Removes the page view that instantiateItem returned as its key.
      container.removeView(view);
      view.destroyDrawingCache();
    }
  }


  public void setGalleryOnClickListener(ViewPagerGallery.GalleryOnClickListener galleryOnClickListener) {
    this.galleryOnClickListener = galleryOnClickListener;
  }
}
