/*
 * Loads a channel list for a screen. When no success flag is cached, it first shows a
 * TopChannelResult parsed from the bundled quxian.json asset. It then always requests fresh data
 * from the model with argument 2 and passes that to the view. A response that ResultUtil.isOK
 * accepts stores true under the hasquxian key, so later calls skip the asset step. On a first run
 * the view can therefore receive OnDataResult twice: once from the asset and once from the
 * network.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.mvp.contract.QuXianContract;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.inject.Inject;

@FragmentScope
public class QuXianPresenter extends BasePresenter<QuXianContract.Model, QuXianContract.View> {
  @Inject Application mApplication;

  @Inject
  public QuXianPresenter(QuXianContract.Model model, QuXianContract.View rootView) {
    super(model, rootView);
  }

    private static final String HASQUXIAN="hasquxian";
  /**
   * 请求区县数据,首次无缓存标记时先展示assets中的默认数据
   */
  public void getData() {
    Object hasquxianCache = FileCache.getCache(HASQUXIAN);
    // A missing cache entry counts as false; a stored value that is not a Boolean would throw
    // ClassCastException on this cast.
    boolean hasquxian = hasquxianCache != null && (Boolean) hasquxianCache;

    if (!hasquxian) {
      mRootView.OnDataResult(getTopChannelFromAssets());
    }
    mModel.getData(2)
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new RxObserver<TopChannelResult>() {
          @Override public void onError(int code) {

          }

          @Override public void onNext(TopChannelResult topChannelResult) {

            if (ResultUtil.isOK(topChannelResult))
            {
              FileCache.putCache(HASQUXIAN, true);
            }
            // The view receives the result even when isOK rejects it, so the view has to handle
            // unsuccessful responses itself.
            mRootView.OnDataResult(topChannelResult);
          }
        });
  }

  /**
   * 获取assets目录下的quxian.json解析
   */
  private TopChannelResult getTopChannelFromAssets() {
    // Reads the whole asset into memory in 1024-byte chunks and parses it with Gson. A read error
    // is printed and leaves the text empty, so the method returns null, which getData passes
    // straight to the view.
    InputStream inputStream = null;
    ByteArrayOutputStream arrayOutputStream = null;
    String topChannelJson = "";
    try {
      inputStream = mApplication.getAssets().open("quxian.json");
      arrayOutputStream = new ByteArrayOutputStream();
      byte[] bytes = new byte[1024];
      int len;
      while ((len = inputStream.read(bytes)) != -1) {
        arrayOutputStream.write(bytes, 0, len);
      }
      topChannelJson = arrayOutputStream.toString();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (arrayOutputStream != null) {
          arrayOutputStream.close();
        }
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (Exception e) {

      }
    }
    if (!TextUtils.isEmpty(topChannelJson)) {
      TopChannelResult topChannelResult =
          new Gson().fromJson(topChannelJson, TopChannelResult.class);
      return topChannelResult;
    }

    return null;
  }
}
