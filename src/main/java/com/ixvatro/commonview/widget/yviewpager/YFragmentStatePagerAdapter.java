package com.ixvatro.commonview.widget.yviewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Fragment pages of a YViewPager; pages out of reach are destroyed and their state kept.
 */
public abstract class YFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public YFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
