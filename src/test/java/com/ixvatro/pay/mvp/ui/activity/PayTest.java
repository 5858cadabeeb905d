package com.ixvatro.pay.mvp.ui.activity;

import static com.ixvatro.usercenter.UserTests.texts;
import static com.ixvatro.usercenter.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.pay.R;
import com.ixvatro.usercenter.UserTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.BackendServer;

/**
 * Claim a red packet and see it in the history; binding Alipay fails (the SDK answers no);
 * a recharge order is not paid by the SDK, and only the server's notice pays it, which the balance
 * and the trade history then show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PayTest {

    @BeforeClass
    public static void backend() {
        UserTests.server();
    }

    @Test
    public void anEndedActivitysPacketSaysSo() {
        UserTests.login(UserTests.server(), "13900000022");
        Intent open = new Intent().putExtra("activityId", "2");
        RedPackageActivity packet = Robolectric.buildActivity(RedPackageActivity.class, open).setup().get();
        waitFor("the ended card", () -> "活动已结束".equals(((TextView) packet.findViewById(R.id.tips)).getText().toString())
                && packet.findViewById(R.id.tips).isShown());
        assertEquals(View.VISIBLE, packet.findViewById(R.id.closePage).getVisibility());
        assertEquals(View.GONE, packet.findViewById(R.id.getRedPackage).getVisibility());
    }

    @Test
    public void aClaimedPacketsAmountStaysOnScreenBesideItsHistory() {
        UserTests.login(UserTests.server(), "13900000023");
        Intent open = new Intent().putExtra("activityId", "1");
        RedPackageActivity packet = Robolectric.buildActivity(RedPackageActivity.class, open).setup().get();
        waitFor("the check card", () -> packet.findViewById(R.id.checkLay).getVisibility() == View.VISIBLE);
        packet.findViewById(R.id.check).performClick();
        TextView price = packet.findViewById(R.id.price);
        View history = packet.findViewById(R.id.historyLay);
        waitFor("the claimed packet and its history", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return "1.88".equals(price.getText().toString()) && history.isShown() && price.getHeight() > 0;
        });
        Rect amount = new Rect();
        Rect screen = new Rect();
        Rect list = new Rect();
        assertTrue(price.getGlobalVisibleRect(amount));
        packet.getWindow().getDecorView().getGlobalVisibleRect(screen);
        assertTrue(amount + " on " + screen, screen.contains(amount));
        history.getGlobalVisibleRect(list);
        assertFalse(amount + " under the history " + list, Rect.intersects(amount, list));
    }

    @Test
    public void redPacketAlipayRechargeAndTradeHistory() {
        BackendServer server = UserTests.server();
        UserTests.login(server, "13900000021");

        Intent open = new Intent().putExtra("activityId", "1");
        RedPackageActivity packet = Robolectric.buildActivity(RedPackageActivity.class, open).setup().get();
        waitFor("the check card", () -> packet.findViewById(R.id.checkLay).getVisibility() == View.VISIBLE);
        packet.findViewById(R.id.check).performClick();
        waitFor("the packet", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return "1.88".equals(((TextView) packet.findViewById(R.id.price)).getText().toString());
        });
        assertEquals(View.VISIBLE, packet.findViewById(R.id.bindAlipay).getVisibility());
        RecyclerView history = packet.findViewById(R.id.recyclerView);
        waitFor("the history", () -> texts(history).contains("Bridge opening packet"));

        packet.findViewById(R.id.bindAlipay).performClick();
        waitFor("the refused authorisation", () -> "授权失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, packet.findViewById(R.id.bindAlipay).getVisibility());

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView balance = recharge.findViewById(R.id.overage);
        waitFor("the balance and packages", () -> "0".equals(balance.getText().toString())
                && recharge.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        ((CheckBox) recharge.findViewById(R.id.checkAgree)).setChecked(true);
        String before = server.lastOrder();
        recharge.findViewById(R.id.submit).performClick();
        // The order is made and handed to Alipay, whose answer here is a failure: the result page opens with it.
        waitFor("the order", () -> !String.valueOf(before).equals(String.valueOf(server.lastOrder())) && recharge.findViewById(R.id.submit).isEnabled());
        waitFor("the result page", () -> Shadows.shadowOf(recharge).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult result = Shadows.shadowOf(recharge).getNextStartedActivityForResult();
        assertEquals(RechargeResultActivity.class.getName(), result.intent.getComponent().getClassName());
        assertEquals(2000, result.requestCode);
        assertFalse(result.intent.getBooleanExtra("success", true));

        // The order is still unpaid: nothing reaches the balance until the provider's notice.
        TradeDetailActivity trades = Robolectric.buildActivity(TradeDetailActivity.class).setup().get();
        TextView tradeBalance = trades.findViewById(R.id.overage);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // its first load starts after 200 ms
        waitFor("the balance", () -> "0".equals(tradeBalance.getText().toString()));
        String order = server.lastOrder();
        assertTrue(server.markPaid(order));
        assertFalse(server.markPaid(order));
        TradeDetailActivity paid = Robolectric.buildActivity(TradeDetailActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // its first load starts after 200 ms
        waitFor("the paid coins", () -> "60".equals(((TextView) paid.findViewById(R.id.overage)).getText().toString())

                && texts(paid).contains("alipay"));
    }
}
