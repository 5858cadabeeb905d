package com.ixvatro.commonview.widget.tablayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvatro.commonview.widget.tablayout.listener.CustomTabEntity;
import com.ixvatro.commonview.widget.tablayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabLayoutTest {

    static class Recorder implements OnTabSelectListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onTabSelect(int position) {
            events.add("select " + position);
        }

        @Override
        public void onTabReselect(int position, View tabView) {
            events.add("reselect " + position);
        }
    }

    static class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "page" + position;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = new View(container.getContext());
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private static View tab(ViewGroup strip, int i) {
        return ((ViewGroup) strip.getChildAt(0)).getChildAt(i);
    }

    @Test
    public void slidingTabsSwitchPagesAndFollowThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        SlidingTabLayout tabs = new SlidingTabLayout(activity);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        pager.setAdapter(new Pages());
        tabs.setViewPager(pager);
        Recorder recorder = new Recorder();
        tabs.setOnTabSelectListener(recorder);

        assertEquals(3, tabs.getTabCount());
        assertEquals("page1", tabs.getTitleView(1).getText().toString());

        tab(tabs, 2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(true, tab(tabs, 2).isSelected());
        tab(tabs, 2).performClick();
        assertEquals("[select 2, reselect 2]", recorder.events.toString());

        // Turning the pager moves the selection without a tab touch.
        pager.setCurrentItem(0, false);
        assertEquals(0, tabs.getCurrentTab());
        assertEquals(false, tab(tabs, 2).isSelected());

        tabs.restTab();
        assertEquals(-1, tabs.getCurrentTab());
        // After a reset, touching the tab of the current page selects it again.
        tab(tabs, 0).performClick();
        assertEquals("[select 2, reselect 2, select 0]", recorder.events.toString());
    }

    static class Entity implements CustomTabEntity {
        final String title;

        Entity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return android.R.drawable.star_on;
        }

        @Override
        public int getTabUnselectedIcon() {
            return android.R.drawable.star_off;
        }

        @Override
        public String getTabSelectedUrl() {
            return "";
        }

        @Override
        public String getTabUnselectedUrl() {
            return null;
        }

        @Override
        public String getCheckColor() {
            return "#00FF00";
        }

        @Override
        public String getUncheckColor() {
            return "";
        }
    }

    @Test
    public void commonTabsReportSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonTabLayout tabs = new CommonTabLayout(activity);
        activity.setContentView(tabs);
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        entities.add(new Entity("home"));
        entities.add(new Entity("video"));
        entities.add(new Entity("mine"));
        tabs.setTabData(entities);
        Recorder recorder = new Recorder();
        tabs.setOnTabSelectListener(recorder);

        tab(tabs, 1).performClick();
        tab(tabs, 1).performClick();
        assertEquals(1, tabs.getCurrentTab());
        assertEquals("[select 1, reselect 1]", recorder.events.toString());
        // The selected tab's title takes the entity's colour.
        android.widget.TextView title = (android.widget.TextView) tab(tabs, 1)
                .findViewById(com.ixvatro.commonview.R.id.tv_tab_title);
        assertEquals(0xFF00FF00, title.getCurrentTextColor());

        tabs.setCurrentTab(2);
        assertEquals(false, tab(tabs, 1).isSelected());
        assertEquals(true, tab(tabs, 2).isSelected());
    }
}
