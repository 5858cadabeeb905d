package com.ixvatro.mine.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.mine.MineTests;
import com.ixvatro.mine.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.MineApi;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CheckUpdateTest {
    private static BackendServer server;

    @BeforeClass
    public static void start() {
        server = MineTests.startServer();
    }

    private static Dialog check(Activity activity, boolean auto) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        new CheckUpdateHelper().checkUpdate(activity, auto);
        MineTests.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void noneOptionalForcedAndTheDownload() throws Exception {
        Activity activity = Robolectric.buildActivity(MineTests.Host.class).setup().get();

        MineApi.offerUpdate(server, "0");
        new CheckUpdateHelper().checkUpdate(activity, false);
        MineTests.waitFor(() -> "您的客户端版本已是最新版".equals(ShadowToast.getTextOfLatestToast()));

        MineApi.offerUpdate(server, "1");
        Dialog optional = check(activity, true);
        assertEquals(View.VISIBLE, optional.findViewById(R.id.mine_view_upgrade_close).getVisibility());
        optional.findViewById(R.id.mine_view_upgrade_close).performClick();
        assertTrue(!optional.isShowing());

        // Forced: no close button, and back does not dismiss it.
        MineApi.offerUpdate(server, "2");
        Dialog forced = check(activity, true);
        assertEquals(View.GONE, forced.findViewById(R.id.mine_view_upgrade_close).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        forced.findViewById(R.id.mine_view_upgrade_go).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());

        // The service downloads with a progress notification, then asks to install the package.
        UpdateService service = Robolectric.buildService(UpdateService.class, download).create().get();
        service.onHandleIntent(download);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(0, shadowOf(nm).size());
    }
}
