/*
 * Shows the signed-in user's avatar and nickname and starts edits to both. Tapping the avatar row
 * asks for storage permission, then opens a single-image picker with square, circular cropping and
 * compression. The picked file comes back through onActivityResult and goes to the presenter's
 * changeUserAvator, and onChanngeAvatarResult reloads the avatar from UserManager. Tapping the
 * name row opens the nickname route, and onResume re-reads the nickname so the change shows on
 * return.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.di.component.DaggerEditUserInfoComponent;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;
import com.ixvatro.usercenter.mvp.presenter.EditUserInfoPresenter;

import java.io.File;
import java.util.List;

import zenmero.premission.PermissionCallback;

@Route(path = "/usercenter/editinfo")
public class EditUserInfoActivity extends BaseToolBarActivity<EditUserInfoPresenter>
        implements EditUserInfoContract.View, View.OnClickListener {
    private RelativeLayout mUserlay;
    private PImageView mImage;
    private RelativeLayout mNamelay;
    private TextView mName;

    /**
     * Injects mPresenter, which onActivityResult needs when a picked image arrives.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEditUserInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mUserlay = findViewById(R.id.userlay);
        mImage = findViewById(R.id.image);
        mNamelay = findViewById(R.id.namelay);
        mName = findViewById(R.id.name);

        mNamelay.setOnClickListener(this);
        mUserlay.setOnClickListener(this);
        // Loads the stored avatar, passing mine_avatar as the fallback resource.
        ImageUtils.loadImage(this, mImage, UserManager.getAvatar(this), R.drawable.mine_avatar, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
    }

    /**
     * The nickname is read on every resume rather than once in initView, so returning from the
     * nickname screen shows the saved name without extra wiring.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mName.setText(UserManager.getNickName(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.userlay){
            // The picker opens only from onSucceed; a denial does nothing. The options below set
            // single selection, a 1:1 crop with a circular mask and compression. forResult uses
            // CHOOSE_REQUEST, which is the code onActivityResult checks.
            FilePermissionUtils.requestStorageNeedPermissions(this, new PermissionCallback() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    PictureSelector.create(EditUserInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_default_styleFont)// 主题样式设置 具体参考 values/styles
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                            .previewImage(true)// 是否可预览图片 true or false
                            .isCamera(true)// 是显示拍照按钮 true or false
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                            .enableCrop(true)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .isGif(true)// 是否显示gif图片 true or false
                            .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .synOrAsy(true)//同步true或异步false 压缩
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                            .isDragFrame(true)
                            .imageEngine(PictureImageEngine.createGlideEngine())
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                }
            });
        }else if (v.getId()==R.id.namelay){
            // Same path as ChangeNickNameActivity's @Route, so routing opens that screen.
            RouterHelper.open(this,"/usercenter/change_nick_name");
        }
    }

    /**
     * Both RESULT_OK and CHOOSE_REQUEST must match, so a cancelled pick is ignored. With single
     * selection, the first item is the chosen image; LocalImageUtils turns it into a file path,
     * and that file goes to the presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK &&requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            String path = LocalImageUtils.getMediaPath(result.get(0));
            mPresenter.changeUserAvator(new File (path));
        }
    }

    /**
     * The result's content is not read. The avatar is reloaded from UserManager with 0 in place of
     * the placeholder drawable, so it shows whatever avatar is stored when this runs.
     */
    @Override
    public void onChanngeAvatarResult(BaseResult result) {
        ImageUtils.loadImage(this, mImage, UserManager.getAvatar(this), 0, false);

    }
}
