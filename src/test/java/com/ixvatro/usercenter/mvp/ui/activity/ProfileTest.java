package com.ixvatro.usercenter.mvp.ui.activity;

import static com.ixvatro.usercenter.UserTests.nextStarted;
import static com.ixvatro.usercenter.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.UserTests;
import com.ixvatro.usercenter.manager.UserManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import server.BackendServer;

/**
 * The profile. A picked picture becomes the avatar (uploaded first), the nickname changes (an
 * empty one is not sent), the agreement pages open, and the account is deleted after its terms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProfileTest {

    @BeforeClass
    public static void backend() {
        UserTests.server();
    }

    @Test
    public void changeAvatarAndNicknameReadTheAgreementAndDeleteTheAccount() throws Exception {
        BackendServer server = UserTests.server();
        UserTests.images();
        UserTests.login(server, "13900000002");
        Context context = BaseApplication.getContext();

        // The avatar: the gallery opens, a picture comes back, it is uploaded and stored.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        assertEquals("user0002", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        profile.findViewById(R.id.userlay).performClick();
        Intent gallery = nextStarted();
        assertTrue(gallery.getComponent().getClassName().contains("PictureSelector"));
        File picture = new File(context.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/png");
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
        waitFor("the new avatar", () -> UserManager.getAvatar(context).contains("/media/upload/"));

        // The nickname: empty is not sent; a new one is saved and the screen closes.
        ChangeNickNameActivity nick = Robolectric.buildActivity(ChangeNickNameActivity.class).setup().get();
        EditText name = nick.findViewById(R.id.name);
        name.setText("   ");
        nick.findViewById(R.id.commit).performClick();
        waitFor("nothing", () -> true);
        assertFalse(nick.isFinishing());
        assertEquals("user0002", UserManager.getNickName(context));
        name.setText("读报人");
        nick.findViewById(R.id.commit).performClick();
        waitFor("the new nickname", nick::isFinishing);
        assertEquals("读报人", UserManager.getNickName(context));

        // The agreement pages.
        Intent agreement = new Intent().putExtra("key", "privacy");
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        WebView web = page.findViewById(R.id.web);
        assertEquals("http://h5.portal.example/privacy.html", shadowOf(web).getLastLoadedUrl());

        // Deleting the account: the terms are shown, confirmed, and the user is logged out.
        CancelAccountContentActivity cancel = Robolectric.buildActivity(CancelAccountContentActivity.class).setup().get();
        assertTrue(((TextView) cancel.findViewById(R.id.user_cancel_account_content)).getText().toString().contains("注销账号须知"));
        cancel.findViewById(R.id.user_cancel_account_confirm).performClick();
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> !UserManager.isLogined(context));
        assertEquals("", UserManager.getAccessToken(context));
    }
}
