package com.ixvatro.commonview.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseToolBarActivityTest {

    public static class Screen extends BaseToolBarActivity {
        @Override
        public void setupActivityComponent(@NonNull AppComponent appComponent) {
        }

        @Override
        public int getLayoutId() {
            return R.layout.no_more_data_view;
        }

        @Override
        public void initView(@Nullable Bundle savedInstanceState) {
        }

        @Override
        public void initData(@Nullable Bundle savedInstanceState) {
        }

        @Override
        public void initToolbar(@Nullable ToolBarDelegate delegate) {
            delegate.setTitleText("Title");
        }
    }

    @Test
    public void showsItsLayoutUnderTheToolBarAndGoesBack() {
        // A screen opened over another one: back closes it (the only screen would open the main
        // screen first).
        Robolectric.buildActivity(Screen.class).setup();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("Title", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // The screen's own layout sits below the bar, inside the swipe-back layout.
        assertNotNull(screen.findViewById(R.id.footer_layout_text));
        assertNotNull(screen.mSwipeBackLayout.getParent());

        screen.findViewById(R.id.back_icon).performClick();
        assertTrue(screen.isFinishing());
    }
}
