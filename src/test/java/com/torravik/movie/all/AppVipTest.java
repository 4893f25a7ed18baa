/*
 * Tests the VIP screen reached from the settings tab: the plan list, the pay dialog, and the
 * Alipay, WeChat and telecom paths. Each of those paths ends with the order unpaid (status 0) and
 * the user not VIP. MineScreens.loggedIn supplies a logged-in user, and the guest test has none.
 * Plans load from the backend, so each test waits for a plan name to show before touching rows.
 */
package com.torravik.movie.all;

import static com.torravik.movie.all.AccountScreens.click;
import static com.torravik.movie.all.AccountScreens.follow;
import static com.torravik.movie.all.AccountScreens.openSettingsTab;
import static com.torravik.movie.all.AccountScreens.text;
import static com.torravik.movie.all.AppRequestTest.waitFor;
import static com.torravik.movie.all.MineScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import backend.Backend;
import backend.State;

import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.activity.ServiceProtocolActivity;
import com.torravik.movie.all.activity.VIPOpenActivity;
import com.torravik.movie.all.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Open VIP: ChargeList.do, the pay dialog (a guest's login link), the pay chain to the billing stand-ins (unpaid; WeChat's answer through WXPayEntryActivity), the service protocol. */
@RunWith(RobolectricTestRunner.class)
public class AppVipTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private VIPOpenActivity openVip() throws InterruptedException {
        // Goes through the settings tab's VIP row and returns the VIPOpenActivity that the click
        // started.
        Activity main = openSettingsTab();
        click(main, R.id.rl_vipOrder);
        return follow(VIPOpenActivity.class);
    }

    @Test
    public void anAlipayAttemptPlacesAnOrderThatStaysUnpaid() throws Exception {
        State.User user = MineScreens.loggedIn(backend, "13600000018");
        VIPOpenActivity vip = openVip();
        waitFor(() -> shows(vip, "年度会员"));

        ListView list = vip.findViewById(R.id.lv_vip);
        // The old price of row 1 and the pay dialog's title tie the dialog to that row.
        assertEquals("30元", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.tv_old_price)).getText().toString());
        list.getChildAt(1).findViewById(R.id.tv_open).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("月度会员", ((android.widget.TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // Alipay is chosen before paying, so the order records "aliPay" as its pay way.
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> backend.state.orders.size() == 1);
        // The clock moves on 2000 ms before the checks, and the order must still be unpaid
        // afterwards.
        AccountScreens.clock(2000);
        assertEquals(0, backend.state.orders.get(0).status);
        assertEquals("aliPay", backend.state.orders.get(0).payWay);
        assertEquals(0, user.isVIP);

        // The service-agreement row opens the protocol screen, checked by its title.
        click(vip, R.id.ll_service_agreement);
        ServiceProtocolActivity protocol = follow(ServiceProtocolActivity.class);
        assertEquals("会员服务协议", text(protocol, R.id.tv_title_head));
    }

    @Test
    public void aGuestConfirmsTheSetMealAndIsSentToLoginFromTheLink() throws Exception {
        VIPOpenActivity vip = openVip();
        waitFor(() -> shows(vip, "年度会员"));
        // Without a login the set-meal button still opens a dialog; once it is dismissed, the
        // screen's login link leads to LoginActivity.
        click(vip, R.id.iv_open_vip_set_meal);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(vip, R.id.tv_login);
        follow(LoginActivity.class);
    }

    @Test
    public void theTelecomChannelEndsUnpaidWithItsOwnMessage() throws Exception {
        State.User user = MineScreens.loggedIn(backend, "13600000019");
        // With sourceId 1 the list shows the telecom plan, which is what the test then waits for.
        user.sourceId = 1;
        VIPOpenActivity vip = openVip();
        waitFor(() -> shows(vip, "电信用户专享"));
        click(vip, R.id.iv_open_vip_set_meal);
        // Confirming the set-meal dialog places the order, and this path ends with its own failure
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        waitFor(() -> "订购失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.state.orders.get(0).status);
        assertEquals(0, user.isVIP);
    }

    @Test
    public void aWeChatAttemptEndsUnpaidWithTheCodesMessage() throws Exception {
        State.User user = MineScreens.loggedIn(backend, "13600000020");
        VIPOpenActivity vip = openVip();
        waitFor(() -> shows(vip, "年度会员"));
        ((ListView) vip.findViewById(R.id.lv_vip)).getChildAt(1).findViewById(R.id.tv_open).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // The WeChat choice records "weiPay"; the answer comes back on WXPayEntryActivity, which
        // shows the failure toast.
        pay.findViewById(R.id.rl_wechatpay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // WeChat (the stand-in) answers the PayReq on the app's WXPayEntryActivity
        follow(WXPayEntryActivity.class);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("weiPay", backend.state.orders.get(0).payWay);
        assertEquals(0, backend.state.orders.get(0).status);
        assertEquals(0, user.isVIP);
    }
}
