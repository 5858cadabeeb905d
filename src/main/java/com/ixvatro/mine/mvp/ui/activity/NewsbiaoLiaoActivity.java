/*
 * Form for sending a news tip: name, contact, title, content and picked images go to the
 * presenter. Images are picked through PictureSelector once storage permission is granted. They
 * come back in onActivityResult under request code 188 and are appended to the adapter's list, and
 * that same list is submitted. submit validates the fields and disables the button. The
 * presenter's callbacks then close the screen on success or re-enable the button on any failure.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.BrokeSubmitData;
import com.ixvatro.mine.di.component.DaggerNewsbiaoLiaoComponent;
import com.ixvatro.mine.mvp.contract.NewsbiaoLiaoContract;
import com.ixvatro.mine.mvp.presenter.NewsbiaoLiaoPresenter;
import com.ixvatro.mine.mvp.ui.adapter.GridImageAdapter;
import com.ixvatro.router.RouterDataManager;

import java.util.List;

import zenmero.premission.PermissionCallback;

@Route(path = "/mine/baoliao")
public class NewsbiaoLiaoActivity extends BaseToolBarActivity<NewsbiaoLiaoPresenter> implements NewsbiaoLiaoContract.View, GridImageAdapter.onAddPicClickListener {

    private EditText mName;
    private EditText mContactInfo;
    private EditText mTitle;
    private EditText mContent;
    private RecyclerView mList;
    private TextView mBtn_submit;
    private TextView mCount;
    private GridImageAdapter imageAdapter;

    /**
     * Must run before any field is used; initView calls it first.
     */
    private void bindViews() {
        mName = (EditText) findViewById(R.id.ed_name);
        mContactInfo = (EditText) findViewById(R.id.ed_contactInfo);
        mTitle = (EditText) findViewById(R.id.ed_title);
        mContent = (EditText) findViewById(R.id.ed_content);
        mList = (RecyclerView) findViewById(R.id.list);
        mBtn_submit = (TextView) findViewById(R.id.btn_submit);
        mCount = (TextView) findViewById(R.id.count);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNewsbiaoLiaoComponent
                .builder()
                .appComponent(appComponent)
                .view(NewsbiaoLiaoActivity.this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newsbiao_liao;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }


    @Override
    public void initView(@Nullable Bundle bundle) {
        bindViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Picked images are shown as a single horizontal strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mList.setLayoutManager(linearLayoutManager);
        // The activity is also the add-picture listener, so the adapter's add action reaches
        // addImg through onAddPicClick.
        imageAdapter = new GridImageAdapter(this, this);
        mList.setAdapter(imageAdapter);

        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so it can differ from the check in submit: "  abc  "
                // shows 7 characters while submit sees 3.
                mCount.setText("已输入" + s.length() + "字符");
            }
        });
        // Repeat taps are filtered here, and submit also disables the button while a request is
        // pending.
        mBtn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }

    @Override
    public void showMessage(@NonNull String s) {
        // Whatever the message, the network-error text is shown and the button is re-enabled so
        // the user can try again.
        ToastUtils.showShort(mContext, R.string.net_error_message);
        mBtn_submit.setEnabled(true);
    }

    @Override
    public void onSubmitResult(BaseResult result) {
        if (ResultUtil.isOK(result)) {
            ToastUtils.showShort(mContext, "提交成功");
            // On success the screen is left; on failure the user stays and can resubmit.
            back();
        } else {
            mBtn_submit.setEnabled(true);
            ToastUtils.showShort(mContext, "提交失败");
        }
    }

    @Override
    public void onSubmitImageFailed() {
        mBtn_submit.setEnabled(true);
        ToastUtils.showShort(mContext, "图片格式不正确");
    }

    /**
     * 根据权限情况，判断是否能添加图片
     */
    public void addImg() {
        // The picker opens only when permission is granted; on denial nothing happens.
        FilePermissionUtils.requestStorageNeedPermissions(this,new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                PictureSelector.create(NewsbiaoLiaoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_styleFont)
                        .selectionMode(1)
                        .previewImage(true)
                        .isCamera(true)
                        .imageFormat(".png")
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .enableCrop(false)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .isGif(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .synOrAsy(true)
                        .scaleEnabled(true)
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
    public void onAddPicClick() {
        addImg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, and an item that fails the upload check is
            // dropped without a message.
            if (LocalImageUtils.checkUpLoadImage(mContext, selectList.get(0))) {
                String path = LocalImageUtils.getMediaPath(selectList.get(0));
                // The image is appended to the adapter's own list, the same list submit sends, so
                // images from each pick accumulate.
                imageAdapter.getList().add(path);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 提交爆料
     */
    private void submit() {
        // Title and content are validated after trimming.
        String title = mTitle.getText().toString().trim();
        String content = mContent.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(mContext, "请输入您的爆料主题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(mContext, "请输入您要爆料的内容");
            return;
        } else if (content.length() < 20) {
            ToastUtils.showShort(mContext, "爆料的内容至少20个字符");
            return;
        }

        BrokeSubmitData submitData = new BrokeSubmitData();
        // Name and contact are optional and are sent trimmed, possibly empty.
        submitData.setName(mName.getText().toString().trim());
        submitData.setContactInfo(mContactInfo.getText().toString().trim());
        submitData.setTitle(title);
        submitData.setContent(content);
        // The user id comes from a routed "getOpenId" call; a null return is sent as an empty
        // string.
        Object object = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        submitData.setUserId(object != null ? ((String) object) : "");
        // The button stays disabled until a presenter callback re-enables it or the screen closes,
        // which blocks duplicate submissions.
        mBtn_submit.setEnabled(false);
        mPresenter.submit(submitData, imageAdapter.getList());
    }
}
