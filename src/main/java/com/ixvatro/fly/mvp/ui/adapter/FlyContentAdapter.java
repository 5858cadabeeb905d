/*
 * Supplies one FlyListFragment per page from the channel list given to setData, mapping each page
 * position back onto a channel.
 */
package com.ixvatro.fly.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixvatro.fly.mvp.ui.fragment.FlyListFragment;
import com.ixvatro.news.bean.TopChannelData;

import java.util.List;

public class FlyContentAdapter extends FragmentStatePagerAdapter {
    private List<TopChannelData> mData;

    public FlyContentAdapter(FragmentManager fm) {
        super(fm);
    }
    public void setData(List<TopChannelData> list) {
        this.mData = list;
    }
    @Override
    public Fragment getItem(int i) {
        // Pages wrap onto channels, so with 3 channels page 100 uses channel 1. setData must have
        // supplied a non-empty list first, since a raw count of 0 makes the modulo divide by zero.
        // The fragment receives the raw page number, not the channel index.
        int index = i % getItemRawCount();
        return FlyListFragment.newInstance(mData.get(index).getCategoryId(),mData.get(index).getName(),i);
    }
    // Channels are repeated so the pager can be swiped round many times
    @Override
    public int getCount() {
        // A missing or empty list gives no pages, and a single channel is not repeated; otherwise
        // there are 50 copies, so 4 channels give 200 pages.
        if (mData == null || mData.size() == 0) {
            return 0;
        }
        if (mData.size() == 1) {
            return 1;
        }
        return mData.size() * 50;
    }
    public int getItemRawCount() {
        return mData != null ? mData.size() : 0;
    }
}
