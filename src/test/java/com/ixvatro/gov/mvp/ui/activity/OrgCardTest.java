package com.ixvatro.gov.mvp.ui.activity;

import static com.ixvatro.gov.GovTests.row;
import static com.ixvatro.gov.GovTests.texts;
import static com.ixvatro.gov.GovTests.waitFor;
import static com.ixvatro.gov.GovTests.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.gov.GovTests;
import com.ixvatro.gov.R;
import com.ixvatro.gov.mvp.ui.fragment.GovSelectFragment;
import com.ixvatro.share.ShareDialog;
import com.ixvatro.usercenter.UserTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * An organisation's card (QR code, save, share); pick local offices by region and follow one;
 * my subscribed local offices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1000dp")
public class OrgCardTest {
    @BeforeClass
    public static void backend() {
        GovTests.server();
    }

    @Test
    public void cardThenPickByRegionThenMyOffices() {
        UserTests.images();
        // the share SDK sets itself up when the app starts (its own provider); the stand-in is told here
        com.mob.MobSDK.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's storage and camera folder, where the card saves its code
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();

        GovOrgInfoActivity card = Robolectric.buildActivity(GovOrgInfoActivity.class, new Intent().putExtra("id", "303")).setup().get();
        ImageView qr = card.findViewById(R.id.qr_code_img);
        waitFor("the card and its QR code", () -> texts(card).contains("Harbin Police") && qr.getDrawable() != null);
        card.findViewById(R.id.download_qr).performClick();
        waitFor("the saved code", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("二维码已经生成"));
        assertTrue(new File(camera, "Harbin Police.png").length() > 0);
        card.findViewById(R.id.share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());

        // Offices by region: the first level's open offices, another level's.
        UserTests.login(GovTests.server(), "13900000031");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GovSelectFragment select = GovSelectFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, select).commitNow();
        View root = select.getView();
        waitFor("the levels and the first one's offices", () -> texts(root).containsAll(java.util.Arrays.asList("City level", "Province level", "City Transport Bureau")));
        row(withText(root, "Province level")).performClick();
        waitFor("the other level", () -> texts(root.findViewById(R.id.childList)).contains("Provincial Health Commission"));
        row(withText(root, "City level")).performClick();
        waitFor("the first level again", () -> texts(root.findViewById(R.id.childList)).contains("City Transport Bureau"));
        withText(root, "关注").performClick();
        waitFor("the follow", () -> texts(root).contains("已关注"));

        // My subscribed local offices.
        MyGovSubActivity mine = Robolectric.buildActivity(MyGovSubActivity.class).setup().get();
        waitFor("my offices", () -> texts(mine).contains("City Transport Bureau"));
    }
}
