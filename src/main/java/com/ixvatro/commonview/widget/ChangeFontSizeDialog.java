/*
 * Bottom-anchored dialog that lets the user pick one of five reading font sizes with a seek bar
 * that snaps to stops at 0, 25, 50, 75 and 100. On show it reads the stored size level through
 * RouterDataManager, moves the bar to the matching stop and logs a statistics event. When a drag
 * ends it snaps the bar, and if the level changed it writes the new level back through the router
 * and tells the listener. The seek bar's progress callback keeps textProgress current so the
 * release handler can choose the band.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonview.BaseDialog;
import com.ixvatro.commonview.R;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class ChangeFontSizeDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Receives the new level, 1 to 5, only when a drag ends on a level different from the current
     * one.
     */
    public interface ChangeFontSizeListner {
        void onSizeChanged(int textSize);
    }

    private Context mContext;
    private View mClose;
    private SeekBar textSizeSeek;
    private ImageView fontGestureDes;
    private ChangeFontSizeListner listener;
    /**
     * Last progress reported by the seek bar, including values set through setProgress, read when
     * a drag ends.
     */
    private int textProgress = 0;
    private int SEGMENT = 4;
    /**
     * Half the width of one segment plus one: (100 / 4) / 2 + 1 = 13, so the band limits fall at
     * 13, 39, 65, 91 and 104.
     */
    private int DISTANCE = (100 / SEGMENT) / 2 + 1;
    private boolean isClicked = false;
    /**
     * Current level from 1 to 5; show() reloads it from the router, replacing any value passed to
     * setTextSize.
     */
    private int textSize ;
    /**
     * Applied only in show(), so it must be set before the dialog is shown to take effect.
     */
    private boolean showFontGestureDes = false;

    public ChangeFontSizeDialog(Context context) {
        super(context, R.style.detailMoreDialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setListener(ChangeFontSizeListner listener) {
        this.listener = listener;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Runs from onCreate, so the views exist only after the dialog has been created, which the
     * first show() triggers.
     */
    private void init() {
        setContentView(R.layout.layout_article_font_size_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        fontGestureDes = (ImageView) findViewById(R.id.change_font_des);
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(this);

        textSizeSeek = (SeekBar) findViewById(R.id.news_details_more_font_seek);
        textSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


                // Snaps the released position to the nearest stop: a release at 30 is above 13 and
                // at most 39, so the bar moves to 25 and the level becomes 2. The store is written
                // and the listener called only if the level actually differs from the current one.
                if (textProgress <= DISTANCE) {
                    isClicked = true;
                    seekBar.setProgress(0);
                    if (textSize != 1) {
                        textSize = 1;
                        setHtmlFontSize(getContext(), textSize);
                        if (listener != null) {
                            listener.onSizeChanged(textSize);
                        }
                    }

                } else if (textProgress > DISTANCE && textProgress <= DISTANCE * 3) {
                    isClicked = true;
                    seekBar.setProgress(25);
                    if (textSize != 2) {
                        textSize = 2;
                        setHtmlFontSize(getContext(), textSize);
                        if (listener != null) {
                            listener.onSizeChanged(textSize);
                        }
                    }

                } else if (textProgress > DISTANCE * 3 && textProgress <= DISTANCE * 5) {
                    isClicked = true;
                    seekBar.setProgress(50);
                    if (textSize != 3) {
                        textSize = 3;
                        setHtmlFontSize(getContext(), textSize);
                        if (listener != null) {
                            listener.onSizeChanged(textSize);
                        }
                    }

                } else if (textProgress > DISTANCE * 5 && textProgress <= DISTANCE * 7) {
                    isClicked = true;
                    seekBar.setProgress(75);
                    if (textSize != 4) {
                        textSize = 4;
                        setHtmlFontSize(getContext(), textSize);
                        if (listener != null) {
                            listener.onSizeChanged(textSize);
                        }
                    }

                } else if (textProgress > DISTANCE * 7 && textProgress <= DISTANCE * 8) {
                    isClicked = true;
                    seekBar.setProgress(100);
                    if (textSize != 5) {
                        textSize = 5;
                        setHtmlFontSize(getContext(), textSize);
                        if (listener != null) {
                            listener.onSizeChanged(textSize);
                        }
                    }
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textProgress = progress;
            }
        });


        // Stretches the window to full screen width and pins it to the bottom edge, with its
        // height following the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // super.show() must come first because it creates the dialog on first use, running init();
        // textSizeSeek and fontGestureDes are null before that.
        super.show();
        if (fontGestureDes != null) {
            fontGestureDes.setVisibility(showFontGestureDes ? View.VISIBLE : View.GONE);
        }
        // Levels 1 to 5 map to stops 0 to 100 and to logged point sizes 14 to 22 in steps of 2;
        // any other level leaves the bar where it is and logs nothing.
        textSize = getHtmlFontSize();
        HashMap<String, String> fontSizes = new HashMap<>();
        switch (textSize){
            case 1:
                textSizeSeek.setProgress(0);
                fontSizes.put("font_size","14");
                StatisticsUtil.onEvent(mContext,"set_font_size",fontSizes);
                break;
            case 2:
                textSizeSeek.setProgress(25);
                fontSizes.put("font_size","16");
                StatisticsUtil.onEvent(mContext,"set_font_size",fontSizes);
                break;
            case 3:
                textSizeSeek.setProgress(50);
                fontSizes.put("font_size","18");
                StatisticsUtil.onEvent(mContext,"set_font_size",fontSizes);
                break;
            case 4:
                textSizeSeek.setProgress(75);
                fontSizes.put("font_size","20");
                StatisticsUtil.onEvent(mContext,"set_font_size",fontSizes);
                break;
            case 5:
                textSizeSeek.setProgress(100);
                fontSizes.put("font_size","22");
                StatisticsUtil.onEvent(mContext,"set_font_size",fontSizes);
                break;
            default:
                break;

        }
    }

    /**
     * Falls back to level 3 when the router returns null; a non-null result must be an Integer for
     * the cast to succeed.
     */
    private int getHtmlFontSize() {
        Object doReturn = RouterDataManager.doMineMethod(getContext(), "getHtmlFontSize", null);
        if (doReturn != null) {
            return  (int) doReturn;
        } else {
            return 3;
        }
    }

    /**
     * Stores the level under the key size through the router's setHtmlFontSize method, which
     * getHtmlFontSize later reads back.
     */
    private void setHtmlFontSize(Context context, int size) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("size", size);
        RouterDataManager.doMineMethod(context, "setHtmlFontSize", data);
    }

    public void setGestureDesVisibility(boolean hasGestureDes) {
        showFontGestureDes = hasGestureDes;
    }

}
