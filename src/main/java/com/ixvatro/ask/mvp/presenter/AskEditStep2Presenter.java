/*
 * Loads question field and domain lists for a fragment-scoped view, and separately parses a
 * bundled JSON asset into an AskFieldResult. Both network methods show loading, subscribe with a
 * subscription bound to the view's lifecycle, and then hide loading before either passing the
 * result to the view or showing the numeric error code as text. getFiledFromAssert is static and
 * reads through the global application context, so it needs no presenter and runs synchronously on
 * the thread that calls it.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;
import com.ixvatro.commonsdk.http.RxObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

@FragmentScope
public class AskEditStep2Presenter extends BasePresenter<AskEditStep2Contract.Model, AskEditStep2Contract.View> {
    /**
     * Set by field injection after construction; none of the methods shown here read it.
     */
    @Inject
    Application mApplication;

    @Inject
    public AskEditStep2Presenter(AskEditStep2Contract.Model model, AskEditStep2Contract.View rootView) {
        super(model, rootView);
    }

    public void getAskFiled() {
        mRootView.showLoading();
        mModel.getAskFiled()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskFieldResult>() {
                    @Override
                    public void onNext(AskFieldResult askFieldResult) {
                        mRootView.hideLoading();
                        mRootView.onAskFiledResult(askFieldResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The view gets only the error code converted to text; for example, code
                        // 404 shows as "404".
                        mRootView.showMessage(code + "");
                    }

                });
    }


    public void getAskDoMain() {
        mRootView.showLoading();
        mModel.getAskDomain()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskDomainResult>() {
                    @Override
                    public void onNext(AskDomainResult askDomainResult) {
                        mRootView.hideLoading();
                        mRootView.onAskDomainResult(askDomainResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage(code + "");
                    }

                });
    }


    /**
     * Returns null when the asset cannot be opened or read, or when it is empty. If the content is
     * malformed JSON, Gson throws an exception instead of returning a value.
     */
    public static AskFieldResult getFiledFromAssert() {
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        AskFieldResult askFieldResult = null;
        // Starts out empty so that any IOException leaves it empty, which makes the parse step
        // below be skipped.
        String type = "";
        try {
            is = BaseApplication.getContext().getAssets().open("ask_type_domain.json");
            baos = new ByteArrayOutputStream();
            // Copies the stream in 1024-byte chunks until read returns -1; for example, a
            // 2500-byte asset is read as 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            // Decodes only after every byte has been collected, so a multi-byte UTF-8 character
            // that is split across two chunks still decodes correctly.
            type = baos.toString("UTF-8");
        } catch (
                IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try block, so a failure while closing one does not
            // prevent the other from being closed.
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Parses only when some text was read; otherwise the method falls through and returns
        // null.
        if (!TextUtils.isEmpty(type)) {
            Gson gson = new Gson();
            askFieldResult = gson.fromJson(type, AskFieldResult.class);
        }
        return askFieldResult;
    }


}
