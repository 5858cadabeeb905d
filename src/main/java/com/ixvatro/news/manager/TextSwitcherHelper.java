/*
 * Cycles search keywords through a TextSwitcher, sliding to the next one every 5 seconds on a
 * Handler. fetchData loads keywords from the API and always reports a list, possibly empty, to
 * setKeyWordData. That method replaces an empty list with a single placeholder and records whether
 * real keywords exist. setData resets the switcher and starts or stops the rotation depending on
 * the count. The handler is bound to the thread that constructs this object, normally the main
 * thread.
 */
package com.ixvatro.news.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.KeyWord;
import com.ixvatro.news.bean.KeyWordsResult;
import com.ixvatro.news.common.NewsApiService;

import java.util.ArrayList;

public class TextSwitcherHelper {
    private TextSwitcher mTextSwitcher;
    private Handler handler = new Handler();
    private boolean isFlipping = false;
    /**
     * Position of the keyword currently shown; advanced by the runnable and reset by setData.
     */
    private int index = 0;
    private Context mContext;
    /**
     * Keywords being rotated; filled only by setData.
     */
    private ArrayList<KeyWord> mWarningTextList = new ArrayList<>();

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(String keyWord);
    }

    public TextSwitcherHelper(Context context, TextSwitcher textSwitcher) {
        this.mContext = context;
        this.mTextSwitcher = textSwitcher;
        // Disables animation for the first view, so the initial keyword appears without sliding.
        mTextSwitcher.setAnimateFirstView(false);
        setTextSwitcher();
    }


    private void setTextSwitcher() {
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top));
        // The factory creates the child text views that TextSwitcher alternates between; both are
        // single-line, ellipsized and fill the switcher.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView textView = new TextView(mContext);
                textView.setSingleLine();
                textView.setTextSize(14);
                textView.setTextColor(Color.parseColor("#BBBBBB"));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine();
                textView.setGravity(Gravity.CENTER_VERTICAL);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(params);
                return textView;
            }
        });
    }

    public String getCurrentText(){
        // Returns an empty string while only the placeholder is shown, so callers can tell it
        // apart from a real keyword.
        if(mTextSwitcher != null && hasHotWord){
            TextView textView = (TextView) mTextSwitcher.getCurrentView();
            return textView.getText().toString();
        }
        return "";
    }


    /**
     * Each run shows the next keyword and reschedules itself; with 3 items, index goes 1, 2, then
     * 3, which displays item 0 (3 % 3) and is reset to 0.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stops the chain once stopFlipping has cleared the flag, even if a post was already
            // queued.
            if (!isFlipping) {
                return;
            }
            index++;
            mTextSwitcher.setText(mWarningTextList.get(index % mWarningTextList.size()).getTitle());
            if (index == mWarningTextList.size()) {
                index = 0;
            }

            startFlipping();
        }
    };


    /**
     * Only rotates when there are at least two keywords; any pending post is removed first, so
     * repeated calls keep just one 5000 ms timer queued.
     */
    public void startFlipping() {
        if (mWarningTextList == null) {
            return;
        }
        if (mWarningTextList.size() > 1) {
            handler.removeCallbacks(runnable);
            isFlipping = true;
            handler.postDelayed(runnable, 5000);
        }
    }

    public void stopFlipping() {
        if (isFlipping) {
            isFlipping = false;
            handler.removeCallbacksAndMessages(runnable);
        }
    }

    private boolean hasHotWord = false;

    /**
     * Clears the switcher and the list before refilling, so the first keyword shows at index 0
     * with no leftover views.
     */
    private void setData(ArrayList<KeyWord> list) {
        mTextSwitcher.reset();
        mWarningTextList.clear();
        index = 0;
        if (CheckUtils.isEmptyList(list)) {
            mTextSwitcher.setText("");
        } else {
            mWarningTextList.addAll(list);
            mTextSwitcher.setText(mWarningTextList.get(0).getTitle());
        }
        // A single entry, such as the placeholder, stays fixed and any running rotation is
        // stopped.
        if (mWarningTextList.size() > 1) {
            mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
            mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top));
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    /**
     * Returns the live internal list, so changing it changes what the rotation shows.
     */
    public ArrayList<KeyWord> getData() {
        return mWarningTextList;
    }

    /**
     * Copies the caller's list, so later changes to it do not affect the rotation.
     */
    public void setKeyWordData(ArrayList<KeyWord> list) {
        ArrayList<KeyWord> data = new ArrayList<>();
        if (list != null && list.size() > 0) {
            hasHotWord = true;
            data.addAll(list);
        } else {
            hasHotWord = false;
            KeyWord keyWord = new KeyWord();
            keyWord.setTitle("输入感兴趣的内容");
            data.add(keyWord);
        }
        setData(data);
    }


    public void fetchData() {
        // Feeds fetched keywords straight into setKeyWordData, so an empty or failed fetch shows
        // the placeholder.
        fetchData(new OnFetchDataCallBack() {
            @Override
            public void onSuccess(ArrayList<KeyWord> list) {
                setKeyWordData(list);
            }
        });
    }


    public interface OnFetchDataCallBack{
        void onSuccess(ArrayList<KeyWord> list);
    }

    /**
     * Every outcome calls onSuccess: keywords on a successful non-empty result, and an empty list
     * on a failed result, empty data or a network error.
     */
    public static void fetchData(OnFetchDataCallBack onFetchDataCallBack) {
        Api.getDefault(NewsApiService.class)
                .getKeyWords()
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<KeyWordsResult>() {
                    @Override
                    public void onNext(KeyWordsResult result) {
                        if (ResultUtil.isOK(result) && result.getData() != null && result.getData().size() > 0) {
                            if(onFetchDataCallBack != null){
                                onFetchDataCallBack.onSuccess(result.getData());
                            }

                        } else if (onFetchDataCallBack != null) {
                            onFetchDataCallBack.onSuccess(new ArrayList<KeyWord>());
                        }
                    }

                    @Override
                    public void onError(int code) {
                        if (onFetchDataCallBack != null) {
                            onFetchDataCallBack.onSuccess(new ArrayList<KeyWord>());
                        }
                    }
                });
    }
}
