package com.ixvatro.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

/**
 * A screen that shows one fragment of the news module, as the main screen's tabs do.
 */
public class NewsHost extends AppCompatActivity {
    public static Fragment next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        getSupportFragmentManager().beginTransaction().add(container.getId(), next).commitNow();
    }
}
