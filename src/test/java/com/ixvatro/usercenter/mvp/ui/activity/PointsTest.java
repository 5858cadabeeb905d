package com.ixvatro.usercenter.mvp.ui.activity;

import static com.ixvatro.usercenter.UserTests.nextStarted;
import static com.ixvatro.usercenter.UserTests.texts;
import static com.ixvatro.usercenter.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.UserTests;
import com.ixvatro.usercenter.bean.IntegralExchangeData;
import com.ixvatro.usercenter.manager.IntegralManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * Points earned for opening the app (once a day), my points and rules, the history, the
 * points mall, exchanging a gift and its result, the exchange records with the voucher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PointsTest {
    @BeforeClass
    public static void backend() {
        // before the app starts, so its HTTP client sends every call to the replacement server
        UserTests.server();
    }

    @Test
    public void earnPointsThenExchangeAGiftAndSeeItsVoucher() {
        BackendServer server = UserTests.server();
        UserTests.images();
        UserTests.login(server, "13900000004");

        // Opening the app earns points once a day; the second time answers nothing.
        final List<String> earned = new ArrayList<>();
        IntegralManager.IntegralManagerListener listener = new IntegralManager.IntegralManagerListener() {
            @Override
            public void onSuccess(String msg) {
                earned.add(msg);
            }

            @Override
            public void onFailed() {
                earned.add("failed");
            }
        };
        IntegralManager.integralTask(BaseApplication.getContext(), "open_client", listener);
        waitFor("points for opening", () -> earned.size() == 1);
        IntegralManager.integralTask(BaseApplication.getContext(), "open_client", listener);

        // The points mall shows the score and the gifts.
        IntegralForGiftsActivity mall = Robolectric.buildActivity(IntegralForGiftsActivity.class).setup().get();
        TextView score = mall.findViewById(R.id.tv_score);
        waitFor("the score", () -> "5".equals(score.getText().toString()) && texts(mall).contains("环保帆布袋"));
        assertEquals(1, earned.size());
        mall.findViewById(R.id.ll_rule).performClick();
        assertEquals(MyPointsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // My points: today's tasks with their counts, and the rules.
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        waitFor("the tasks", () -> texts(points).contains("每日签到") && texts(points).contains("1/1"));

        // The history.
        IntegralDetailsActivity history = Robolectric.buildActivity(IntegralDetailsActivity.class).setup().get();
        waitFor("the history", () -> texts(history).contains("+5"));

        // A gift that costs more than the user has is refused; the cheap one is exchanged.
        Intent dear = new Intent().putExtra("goodsId", "g2");
        IntegralExchangeActivity refused = Robolectric.buildActivity(IntegralExchangeActivity.class, dear).setup().get();
        waitFor("the gift", () -> texts(refused).contains("定制笔记本"));
        refused.findViewById(R.id.tv_sub_state).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("the refusal", () -> ShadowDialog.getShownDialogs().size() == 2
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString().contains("积分不足"));
        assertFalse(refused.isFinishing());

        Intent cheap = new Intent().putExtra("goodsId", "g1");
        IntegralExchangeActivity exchange = Robolectric.buildActivity(IntegralExchangeActivity.class, cheap).setup().get();
        waitFor("the gift", () -> texts(exchange).contains("环保帆布袋"));
        exchange.findViewById(R.id.tv_sub_state).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("the exchange", exchange::isFinishing);
        Intent result = nextStarted();
        IntegralExchangeData data = result.getParcelableExtra("data");
        assertTrue(data.getExchangeCode().matches("\\d{8}"));

        ExchangeResultsActivity done = Robolectric.buildActivity(ExchangeResultsActivity.class, result).setup().get();
        assertEquals(data.getExchangeCode(), ((TextView) done.findViewById(R.id.tv_code)).getText().toString());

        // The records list the voucher as unused; its QR code dialog shows the code.
        ExchangeRecordsActivity records = Robolectric.buildActivity(ExchangeRecordsActivity.class).setup().get();
        waitFor("the record", () -> texts(records).contains("兑换码：" + data.getExchangeCode()));
        records.findViewById(R.id.tv_check).performClick();
        assertEquals(data.getExchangeCode(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_code)).getText().toString());
    }
}
