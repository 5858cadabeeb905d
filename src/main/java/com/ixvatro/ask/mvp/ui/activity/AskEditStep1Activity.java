/*
 * Form screen for composing and submitting a question. It reads an AskSubmitInfo from the intent
 * extra "data" and shows its preselected type, domain, city and government labels. The user types
 * a title and content, enters contact details and attaches pictures or videos through
 * PictureSelector. submit() validates the inputs, copies them into the same AskSubmitInfo,
 * disables the submit button and passes the object to the injected presenter. The presenter
 * reports back through onSubmitResult and the loading callbacks; on success a dialog appears, and
 * dismissing it sets RESULT_OK and closes the screen.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskRealInfo;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.bean.AttachmentInfo;
import com.ixvatro.ask.di.component.DaggerAskEditStep1Component;
import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;
import com.ixvatro.ask.mvp.presenter.AskEditStep1Presenter;
import com.ixvatro.ask.mvp.ui.adapter.AskImageAdapter;
import com.ixvatro.ask.widget.AskSuccessDialog;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ask/edit_step1")
public class AskEditStep1Activity extends BaseToolBarActivity<AskEditStep1Presenter> implements AskEditStep1Contract.View {
    private TextView mAskType;
    private TextView mAskArea;
    private EditText mEd_title;
    private TextView mTitle_count;
    private EditText mEd_content;
    private RelativeLayout mLayout5;
    private TextView mTv_char_number;
    private TextView mTv_clean;
    private TextView mCity;
    private TextView mLeaderName;
    private TextView mRealName;
    private TextView mPhone;
    private RecyclerView mPicList;
    private TextView mTv_agree;
    private TextView mSubmit;
    /**
     * Comes from the launching intent in initView and is filled in place by submit(), so a retry
     * after a failure resubmits the same object with updated fields.
     */
    private AskSubmitInfo askSubmitInfo;
    /**
     * Holds the selected media; its list seeds the picker's preselection and supplies the
     * attachment paths on submit.
     */
    private AskImageAdapter askImageAdapter;

    /**
     * Must run before initView touches any of these fields, which is why initView calls it first.
     */
    private void bindViews() {
        mAskType = (TextView) findViewById(R.id.askType);
        mAskArea = (TextView) findViewById(R.id.askArea);
        mEd_title = (EditText) findViewById(R.id.ed_title);

        mTitle_count = (TextView) findViewById(R.id.title_count);
        mEd_content = (EditText) findViewById(R.id.ed_content);
        mLayout5 = (RelativeLayout) findViewById(R.id.layout5);
        mTv_char_number = (TextView) findViewById(R.id.tv_char_number);
        mTv_clean = (TextView) findViewById(R.id.tv_clean);
        mCity = (TextView) findViewById(R.id.city);

        mTv_agree = (TextView) findViewById(R.id.tv_agree);
        mSubmit = (TextView) findViewById(R.id.submit);
        mLeaderName = (TextView) findViewById(R.id.leaderName);
        mRealName = (TextView) findViewById(R.id.realName);
        mPhone = (TextView) findViewById(R.id.phone);
        mPicList = (RecyclerView) findViewById(R.id.picList);
    }

    /**
     * Builds the Dagger component from the app component and this view, which injects the
     * mPresenter that submit() uses.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAskEditStep1Component //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_edit_step1;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bindViews();
        //清空内容
        mTv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEd_content.setText("");
            }
        });
        // Display-only counter: after each edit it shows the current length over 22, so typing
        // "abc" shows "3/22"; nothing here limits the input.
        mEd_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTitle_count.setText(s.length() + "/22");
            }
        });
        // Same counter for the content with a 500 ceiling, so 120 characters reads "120/500".
        mEd_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTv_char_number.setText(s.length() + "/500");
            }
        });
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterHelper.open(mContext, "/ask/ask_help");
            }
        });
        // Precondition: the launcher must put an AskSubmitInfo under "data". If the extra is
        // absent it is null, and the getter calls below throw a NullPointerException.
        askSubmitInfo = getIntent().getParcelableExtra("data");
        mAskArea.setText(askSubmitInfo.getDomainStr());
        mAskType.setText(askSubmitInfo.getTypeStr());
        mCity.setText(askSubmitInfo.getCityStr());
        mLeaderName.setText(askSubmitInfo.getGovermentStr());
        //设置文字
        final SpannableString spannableString = new SpannableString("为了更好地协调解决具体问题,请您如实填写相关信息。关于隐私权保护的条款请参阅:《管理条例·隐私权保护》");
        //设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color2));
        //设置点击事件
        ClickableSpan agree = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                // Opens the shared agreement page and tells it which document to show through the
                // "key" extra.
                Bundle bundle = new Bundle();
                bundle.putString("key", "askprivacy");
                RouterHelper.open(mContext, "/usercenter/agreement", bundle);

            }

            // Drops the default underline so the link stands out only through the colour span.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };


        // Offsets 39 to 51 cover the closing bracketed title. The text has 51 characters, the 《
        // sits at index 39, and the exclusive end of 51 takes in the final 》. Changing the
        // sentence means recounting both spans.
        spannableString.setSpan(colorSpan, 39, 51, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agree, 39, 51, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTv_agree.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpan; the transparent highlight hides the
        // press flash it would otherwise draw.
        mTv_agree.setHighlightColor(Color.TRANSPARENT);
        mTv_agree.setMovementMethod(LinkMovementMethod.getInstance());

        // Three columns here must match the span count of 3 given to the spacing decoration below,
        // or the gaps are computed for the wrong column count.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mPicList.setLayoutManager(layoutManager);

        // The adapter's add-picture cell calls back into addImg().
        askImageAdapter = new AskImageAdapter(this, new AskImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                addImg();
            }
        });
        mPicList.setAdapter(askImageAdapter);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, (int) getResources().getDimension(R.dimen.ask_pading), false);
        mPicList.addItemDecoration(decoration);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(mContext, message);
    }

    /**
     * Opens the gallery for both images and video with multiple selection. The cap comes from the
     * adapter's getSelectMax, and the current list is passed as preselected data, so the returned
     * list is the whole new selection. The result arrives in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    public void addImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .isWithVideoImage(true)
                .theme(R.style.picture_default_styleFont)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .isEnableCrop(false)
                .isCompress(true)
                .withAspectRatio(1, 1)
                .isGif(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .synOrAsy(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .isPreviewVideo(true)
                .maxVideoSelectNum(1)
                .minVideoSelectNum(0)
                .videoMaxSecond(30)
                .handleVideoSecond(300)
                .videoMaxFile(100)
                .maxSelectNum(askImageAdapter.getSelectMax())
                .selectionData(askImageAdapter.getList())
                .imageEngine(PictureImageEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the current images unchanged.
     * Request code 90 passes RESULT_OK on to this screen's caller and closes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 90:
                    setResult(RESULT_OK);
                    back();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Replaces the adapter's list rather than appending to it, which matches the
                    // picker having been seeded with the old selection.
                    askImageAdapter.setList(selectList);
                    break;
            }
        }
    }

    String path;

    /**
     * Checks run in order: phone, title, content, network. The first failure shows a toast and
     * stops. Each text is trimmed first, so "   " counts as empty, and for the phone the toast
     * text is the field's own hint.
     */
    private void submit() {

        if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            ToastUtils.showShort(this, mPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mEd_title.getText().toString().trim())) {
            ToastUtils.showShort(this, "请填写问题标题");
            return;
        }
        if (TextUtils.isEmpty(mEd_content.getText().toString().trim())) {
            ToastUtils.showShort(this, "请填写问题内容");
            return;
        }
        if (!NetworkUtils.isNetConnected(mContext)) {
            ToastUtils.showShort(mContext, R.string.net_error_message);
            return;
        }
        // Values are trimmed again here, so leading and trailing spaces never reach the request.
        askSubmitInfo.setSubject(mEd_title.getText().toString().trim());
        askSubmitInfo.setContent(mEd_content.getText().toString().trim());
        askSubmitInfo.setUserId(getOpenId());
        askSubmitInfo.setNickName(getNickName());
        askSubmitInfo.setMobile(mPhone.getText().toString().trim());

        // The phone goes out twice, as the mobile on the submit info and inside AskRealInfo; the
        // real name is not checked and may be an empty string.
        AskRealInfo askRealInfo = new AskRealInfo();
        askRealInfo.setRealName(mRealName.getText().toString().trim());
        askRealInfo.setPhone(mPhone.getText().toString().trim());
        askSubmitInfo.setInfo(askRealInfo);

        // With a null list the attachment field is left as it was. Otherwise each media item
        // becomes one AttachmentInfo holding the path LocalImageUtils resolves for it.
        List<LocalMedia> files = askImageAdapter.getList();
        if (files != null) {
            ArrayList<AttachmentInfo> tmp = new ArrayList<>();
            for (LocalMedia item : files) {
                AttachmentInfo attachmentInfo = new AttachmentInfo();
                attachmentInfo.setAttachment(LocalImageUtils.getMediaPath(item));
                tmp.add(attachmentInfo);
            }
            askSubmitInfo.setAttachmentInfo(tmp);
        }
        // Disabled before the request so repeated taps cannot send duplicates; hideLoading and the
        // failure branch of onSubmitResult turn it back on.
        mSubmit.setEnabled(false);
        // 提交问题
        mPresenter.submit(askSubmitInfo);

    }

    @Override
    public void onSubmitResult(AskSubmitResult result) {
        // On success, RESULT_OK is set and the screen closes only when the dialog is dismissed,
        // not when it appears.
        if (ResultUtil.isOK(result)) {
            AskSuccessDialog.showDialog(mContext, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setResult(RESULT_OK);
                    back();
                }
            });
        } else {
            // A failure keeps the form filled and re-enables the button so the user can try again.
            ToastUtils.showShort(mContext, "提交失败");
            mSubmit.setEnabled(true);
        }
    }

    /**
     * Asks the user module through RouterDataManager; a null reply becomes "", and a non-null
     * reply is cast to String.
     */
    private String getOpenId() {

        Object op = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        String openId;
        if (op != null) {
            openId = (String) op;
        } else {
            openId = "";
        }

        return openId;
    }

    private String getNickName() {

        Object nic = RouterDataManager.doUserMethod(mContext, "getNickName", null);

        return nic != null ? (String) nic : "";
    }

    private String getAvatar() {

        Object nic = RouterDataManager.doUserMethod(mContext, "getAvatar", null);

        return nic != null ? (String) nic : "";
    }

    /**
     * String concatenation turns a null reply into the text "null", unlike the empty-string
     * fallback the other getters use.
     */
    public static String getBindPhone(Context context) {
        return RouterDataManager.doUserMethod(context, "getBindPhone", null) + "";
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * Runs whenever loading ends, so the submit button becomes usable again whatever the outcome.
     */
    @Override
    public void hideLoading() {
        hideProgressBar();
        mSubmit.setEnabled(true);
    }
}
