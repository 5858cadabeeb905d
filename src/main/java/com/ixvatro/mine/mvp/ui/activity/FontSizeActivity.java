/*
 * Lets the user pick one of five article font-size levels with a seek bar. On release, the bar
 * snaps to one of five fixed positions (0, 25, 50, 75, 100). When the level changes, it is saved
 * through SettingsManager, an optional listener is notified, and a sample text is resized to
 * preview it. show() runs at the end of initView, restoring the saved level into the bar and the
 * sample so the screen opens at the current setting.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.mine.R;
import com.ixvatro.mine.manager.SettingsManager;

import java.util.HashMap;

@Route(path = "/mine/font_size")
public class FontSizeActivity extends BaseToolBarActivity {
    private SeekBar textSizeSeek;
    private RelativeLayout textSizeLayout;
    private TextView textSizeExample;
    /**
     * textSize holds the current level from 1 to 5, read from settings in show(). textProgress is
     * the last raw bar value, updated on every move and read only when the finger lifts.
     */
    private int textSize, textProgress = 0;
    private int SEGMENT = 4;
    /**
     * Half the 25-point gap between snap positions, plus one: 100 / 4 / 2 + 1 = 13. It is used as
     * the threshold between neighbouring steps.
     */
    private int DISTANCE = (100 / SEGMENT / 2) + 1;
    private boolean isClicked = false;
    /**
     * Optional callback. It is told the new level only when a snap actually changes it.
     */
    private ChangeFontSizeListner listner;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fontsize_layout;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        textSizeLayout = (RelativeLayout) findViewById(R.id.mine_bottom_text_size_layout);
        textSizeExample = (TextView) findViewById(R.id.fontsize_example_text);
        textSizeSeek = (SeekBar) findViewById(R.id.mine_news_details_more_font_seek);
        textSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textProgress = progress;
            }

            //开始滑动
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            //停止滑动
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bands are progress ≤ 13 → 0 (level 1), 14–39 → 25 (level 2), 40–65 → 50
                // (level 3), 66–91 → 75 (level 4), 92–104 → 100 (level 5). For example, releasing
                // at 41 snaps to 50 and selects level 3.
                if (textProgress <= DISTANCE) {
                    isClicked = true;
                    seekBar.setProgress(0);
                    // Saving, notifying and resizing only happen when the level differs from the
                    // cached one. Releasing inside the current band just snaps the bar back, with
                    // no write.
                    if (textSize != 1) {
                        textSize = 1;
                        SettingsManager.setHtmlFontSize(FontSizeActivity.this, textSize);
                        if (listner != null) {
                            listner.onSizeChanged(textSize);
                        }
                        setExampleTextSize(textSize);
                    }
                } else if (textProgress > DISTANCE && textProgress <= (DISTANCE * 3)) {
                    isClicked = true;
                    seekBar.setProgress(25);
                    if (textSize != 2) {
                        textSize = 2;
                        SettingsManager.setHtmlFontSize(FontSizeActivity.this, textSize);
                        if (listner != null) {
                            listner.onSizeChanged(textSize);
                        }
                        setExampleTextSize(textSize);
                    }
                } else if (textProgress > (DISTANCE * 3) && textProgress <= (DISTANCE * 5)) {
                    isClicked = true;
                    seekBar.setProgress(50);
                    if (textSize != 3) {
                        textSize = 3;
                        SettingsManager.setHtmlFontSize(FontSizeActivity.this, textSize);
                        if (listner != null) {
                            listner.onSizeChanged(textSize);
                        }
                        setExampleTextSize(textSize);
                    }
                } else if (textProgress > (DISTANCE * 5) && textProgress <= (DISTANCE * 7)) {
                    isClicked = true;
                    seekBar.setProgress(75);
                    if (textSize != 4) {
                        textSize = 4;
                        SettingsManager.setHtmlFontSize(FontSizeActivity.this, textSize);
                        if (listner != null) {
                            listner.onSizeChanged(textSize);
                        }
                        setExampleTextSize(textSize);
                    }
                } else if (textProgress > (DISTANCE * 7) && textProgress <= (DISTANCE * 8)) {
                    isClicked = true;
                    seekBar.setProgress(100);
                    if (textSize != 5) {
                        textSize = 5;
                        SettingsManager.setHtmlFontSize(FontSizeActivity.this, textSize);
                        if (listner != null) {
                            listner.onSizeChanged(textSize);
                        }
                        setExampleTextSize(textSize);
                    }
                }
            }
        });
        show();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    public void show() {
        // A stored level outside 1–5 matches no case, so the bar keeps its current position, and
        // the preview is left unchanged as well.
        textSize = SettingsManager.getHtmlFontSize(this);
        switch (textSize) {
            case 1:
                textSizeSeek.setProgress(0);
                break;
            case 2:
                textSizeSeek.setProgress(25);
                break;
            case 3:
                textSizeSeek.setProgress(50);
                break;
            case 4:
                textSizeSeek.setProgress(75);
                break;
            case 5:
                textSizeSeek.setProgress(100);
                break;
        }
        textSizeLayout.setVisibility(View.VISIBLE);
        setExampleTextSize(textSize);
    }


    /**
     * Maps a level to a preview size in sp: 1→12, 2→14, 3→16, 4→18, 5→20. A level of 0 is first
     * replaced by the stored setting, and any other unknown value leaves the text size untouched.
     */
    private void setExampleTextSize(int textSize) {
        if (textSize == 0) {
            textSize = SettingsManager.getHtmlFontSize(this);
        }
        switch (textSize) {
            case 1:
                //Small Mode
                textSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case 2:
                //Mid Mode
                textSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 3:
                //Big Mode
                textSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case 4:
                //Verbig Mode
                textSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
            case 5:
                //MAX Part
                textSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                break;
        }
    }

    public interface ChangeFontSizeListner {
        void onSizeChanged(int size);
    }

    public void setListner(ChangeFontSizeListner listner) {
        this.listner = listner;
    }

    /**
     * This changes only the cached level and saves nothing. The snap logic compares against this
     * value, so setting it to n means a later snap to level n is treated as no change and is not
     * saved.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private void setHtmlFontSize(final int size) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("size", size);
    }
    
}
