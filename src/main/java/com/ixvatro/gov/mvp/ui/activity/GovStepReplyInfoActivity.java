/*
 * Second step of a reply application: it collects contact fields and one picked image into the
 * GovSubmitInfo received under "data", then sends that object through the presenter. The watchers
 * on name, master and phone, the checkbox listener, the image pick and the image delete all call
 * checkSubmit. checkSubmit keeps the submit button enabled only while every required input is
 * present. Submitting disables the button until hideLoading turns it back on. A successful result
 * opens the submit-result screen with request code 90, and that screen's RESULT_OK closes this
 * screen with RESULT_OK, so the type-selection screen that opened it closes as well.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.GovSubmitInfo;
import com.ixvatro.gov.bean.result.GovSubmitResult;
import com.ixvatro.gov.di.component.DaggerGovStepReplyInfoComponent;
import com.ixvatro.gov.mvp.contract.GovStepReplyInfoContract;
import com.ixvatro.gov.mvp.presenter.GovStepReplyInfoPresenter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.List;

import zenmero.premission.PermissionCallback;

/**
 * Opened by this route path from the type-selection screen, which passes a GovSubmitInfo holding
 * the chosen type under the "data" extra.
 */
@Route(path = "/gov/GOV_REPLY_INFO")
public class GovStepReplyInfoActivity extends BaseToolBarActivity<GovStepReplyInfoPresenter> implements  GovStepReplyInfoContract.View {

    private RelativeLayout mTopStep;
    private EditText mMaster;
    private EditText mPhone;
    private EditText mWechat;
    private EditText mEmail;
    private RelativeLayout mImglay;
    private ImageView mImg;
    private ImageView mDelete;
    private CheckBox mCheckBox;
    private TextView mAgree;
    private TextView mSubmit;
    /**
     * Request object taken from the intent; it holds the draft between picks and the submit: the
     * attachment path is written on every pick or delete, and the text fields and user id are
     * written on submit.
     */
    private GovSubmitInfo govSubmitInfo;
    private EditText mName;
    private TextView mCheckTv;

    /**
     * Must run before any listener is attached in initView, because every field it fills is
     * dereferenced there.
     */
    private void bindViews() {
        mTopStep = findViewById(R.id.topStep);
        mMaster = findViewById(R.id.master);
        mPhone = findViewById(R.id.phone);
        mWechat = findViewById(R.id.wechat);
        mEmail = findViewById(R.id.email);
        mImglay = findViewById(R.id.imglay);
        mImg = findViewById(R.id.img);
        mDelete = findViewById(R.id.delete);
        mCheckBox = findViewById(R.id.checkBox);
        mAgree = findViewById(R.id.agree);
        mSubmit = findViewById(R.id.submit);
        mName = findViewById(R.id.name);
        mCheckTv = findViewById(R.id.checkTv);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGovStepReplyInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_step_reply_info;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Read before any listener can fire, because checkSubmit and the delete and submit
        // handlers all read this object.
        govSubmitInfo = getIntent().getParcelableExtra("data");
        bindViews();
        // Only name, master and phone get watchers; wechat and email are optional and are read
        // once at submit time, so editing them never changes the button state.
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmit();
            }
        });
        mMaster.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmit();
            }
        });
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmit();
            }
        });
        // The picker opens only while the delete icon is hidden, that is while no image is
        // attached; once an image is set, the user must delete it before choosing another.
        mImglay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelete.getVisibility() != View.VISIBLE){
                    addImg();
                }
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the path empties the attachment, so the checkSubmit call below disables
                // submit until a new image is picked.
                govSubmitInfo.setAttachment("");
                mImg.setImageResource(R.drawable.btn_questions_add);
                mDelete.setVisibility(View.GONE);
                checkSubmit();
            }
        });
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkSubmit();
            }
        });
        mCheckTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the box from its label fires the checked listener above, so the submit
                // state is rechecked the same way as a direct tap.
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }
        });
        mAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page by route, telling it which text to show through the
                // "key" entry.
                Bundle bundle =  new Bundle();
                bundle.putString("key","contentagree");
                RouterHelper.open(mContext, "/usercenter/agreement",bundle);
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current field values are copied into the request just before sending, so
                // edits made after an earlier failed attempt are included; the user id comes from
                // getOpenId and is empty when no value is returned.
                govSubmitInfo.setMaster(mMaster.getText().toString());
                govSubmitInfo.setPhone(mPhone.getText().toString());
                govSubmitInfo.setWechat(mWechat.getText().toString());
                govSubmitInfo.setEmail(mEmail.getText().toString());
                govSubmitInfo.setName(mName.getText().toString());
                govSubmitInfo.setUserId(getOpenId());
                // Disabled to block a second tap while the request is in flight; hideLoading
                // re-enables it, so a failed submit can be tried again.
                mSubmit.setEnabled(false);
                mPresenter.submit(govSubmitInfo);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(mContext, R.string.net_error_message);
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        // Re-enabled whether or not the request succeeded, so the user can submit again once the
        // progress bar is gone.
        mSubmit.setEnabled(true);
        hideProgressBar();
    }

    /**
     * Submit is enabled only when name, master and phone are non-empty, an attachment path is set
     * and the agreement box is checked; wechat and email are not tested. Example: all three fields
     * filled and an image attached but the box unchecked gives a disabled button, and checking the
     * box then enables it.
     */
    private void checkSubmit() {
        if (TextUtils.isEmpty(mName.getText().toString()) || TextUtils.isEmpty(mMaster.getText().toString()) || TextUtils.isEmpty(mPhone.getText().toString()) || TextUtils.isEmpty(govSubmitInfo.getAttachment()) || !mCheckBox.isChecked()){
            mSubmit.setEnabled(false);
        } else {
            mSubmit.setEnabled(true);
        }
    }

    /**
     * Storage permission is requested first, and the gallery opens only in onSucceed; on denial
     * nothing happens and the placeholder stays. The gallery is started with request code 188,
     * which onActivityResult uses to route the picked image back here.
     */
    public void addImg(){
        FilePermissionUtils.requestStorageNeedPermissions(this, new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                PictureSelector.create(GovStepReplyInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_styleFont)
                        .selectionMode(1)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .isGif(false)// 是否显示gif图片
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .synOrAsy(true)//同步true或异步false 压缩
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .isDragFrame(true)
                        .imageEngine(PictureImageEngine.createGlideEngine())
                        .forResult(188);
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes, so a cancelled pick
        // leaves the current image and button state unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // 90 is the code used to open the submit-result screen; its RESULT_OK is passed on so
            // the screen that opened this one closes too.
            case 90:
                setResult(RESULT_OK);
                back();
                break;
            case 188:
                List<LocalMedia> mSelectLisIntegerData = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used.
                LocalMedia localMedia = mSelectLisIntegerData.get(0);
                // If the image fails the upload check, the method returns before touching the
                // preview, the attachment or the button, so the earlier state stays.
                if(!LocalImageUtils.checkUpLoadImage(mContext,localMedia)){return;}
                String path = LocalImageUtils.getMediaPath(localMedia);
                // The preview is decoded from the same path that is stored as the attachment;
                // showing the delete icon then stops the image area from reopening the picker.
                mImg.setImageBitmap(BitmapFactory.decodeFile(path));
                govSubmitInfo.setAttachment(path);
                mDelete.setVisibility(View.VISIBLE);
                checkSubmit();
                break;
        }
    }

    /**
     * Looks up the open id through the router's user method by name; a null return becomes an
     * empty string, so this method never hands back null.
     */
    private String getOpenId() {
        Object op = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        String openId = op != null ? (String) op : "";
        return openId;
    }

    @Override
    public void onSubmitResult(GovSubmitResult govSubmitResult) {
        // On success the whole result is passed to the submit-result screen, which picks its
        // status layout from it, and request code 90 ties that screen's closing back to
        // onActivityResult. Otherwise a short failure toast is shown and the user stays on this
        // form.
        if (ResultUtil.isOK(govSubmitResult)){
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", govSubmitResult);
            RouterHelper.openForResult(this, "/gov/GOV_REPLY_SUBMIT",bundle, 90, null, null);
        } else {
            ToastUtils.showShort(mContext, "提交失败");
        }
    }
}
