/*
 * Drives the finance audit screens as the admin: opens the finance list from the home card,
 * approves one waiting order and rejects another with a reason, and checks the backend's audit
 * fields. The tab counts, the home card and the detail screens of the audited orders are checked
 * too. A second test opens two detail screens for one order and checks that the second approval is
 * refused by the backend and keeps its screen open. tipThenClose waits for the success tip and
 * then for the screen to finish, in that order. findEditText locates the reason input in the
 * rejection dialog.
 */
package com.dorrodor.kdsa;

import static com.dorrodor.kdsa.AppDriver.clickInDialog;
import static com.dorrodor.kdsa.AppDriver.list;
import static com.dorrodor.kdsa.AppDriver.next;
import static com.dorrodor.kdsa.AppDriver.row;
import static com.dorrodor.kdsa.AppDriver.texts;
import static com.dorrodor.kdsa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrodor.kdsa.ui.activity.OrderAuthorPassOrNoPassActivity;
import com.dorrodor.kdsa.ui.activity.OrderAuthorWaitActivity;
import com.dorrodor.kdsa.ui.activity.OrderListFinanceActivity;
import com.dorrodor.kdsa.ui.fragment.FO1_AuthWaitFragment;
import com.dorrodor.kdsa.ui.fragment.FO2_AuthFinishFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinanceAuditTest {
    /**
     * Backend handle, used to read the expected values and the audit fields the app posts.
     */
    private BackendServer server;

    @Before
    public void backend() throws Exception {
        server = AppDriver.backend();
    }

    /**
     * Waits first for a showing dialog with the success text, then for the screen to finish; the
     * tip appears before the screen closes.
     */
    static void tipThenClose(FragmentActivity screen) {
        waitFor("the tip", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("操作成功"));
        waitFor("the screen to close", screen::isFinishing);
    }

    @Test
    public void approveOneRejectAnotherThenReadBothResults() {
        NewMainActivity home = AppDriver.login("admin", "123456");
        home.findViewById(R.id.mItemFinance).performClick();
        OrderListFinanceActivity finance = next(OrderListFinanceActivity.class);
        // waiting, newest first: RO2003, RO3006, RO3004
        row(list(finance, FO1_AuthWaitFragment.class, 3), 0).performClick();
        OrderAuthorWaitActivity approve = next(OrderAuthorWaitActivity.class);
        BackendServer.Order ro2003 = server.order("RO2003");
        // The fee total appears with its currency sign only once the order's details have loaded.
        waitFor("the order", () -> texts(approve.getWindow().getDecorView()).contains("¥" + ro2003.feeTotal));
        assertTrue(texts(approve.getWindow().getDecorView()).contains("RO2003"));
        // The picture list must hold exactly the order's one payment photo.
        assertEquals(java.util.Collections.singletonList(ro2003.audit.paymentPhoto),
                ((BaseQuickAdapter<?, ?>) ((RecyclerView) approve.findViewById(R.id.mRecyclerViewPicShow)).getAdapter()).getData());
        approve.findViewById(R.id.mActionYES).performClick();
        clickInDialog("确定");
        tipThenClose(approve);
        // An approved payment audit has status "1".
        assertEquals("1", ro2003.audit.paymentAuditStatus);

        // With RO2003 approved, the waiting list holds 2 rows and RO3006 is first.
        row(list(finance, FO1_AuthWaitFragment.class, 2), 0).performClick();
        OrderAuthorWaitActivity reject = next(OrderAuthorWaitActivity.class);
        waitFor("the order", () -> texts(reject.getWindow().getDecorView()).contains("RO3006"));
        reject.findViewById(R.id.mActionNO).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        clickInDialog("确定");
        // Confirming without a reason shows a toast and keeps the reason dialog open.
        assertEquals("请不通过理由", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());
        EditText input = findEditText(reason.getWindow().getDecorView());
        input.setText("凭证模糊");
        clickInDialog("确定");
        tipThenClose(reject);
        // A rejected payment audit has status "2", and the typed reason is stored as its message.
        assertEquals("2", server.order("RO3006").audit.paymentAuditStatus);
        assertEquals("凭证模糊", server.order("RO3006").audit.message);

        // Counts shift from 3 waiting and 2 done to 1 waiting and 4 done after one approval and
        // one rejection.
        waitFor("the counts", () -> texts(finance.getWindow().getDecorView()).contains("已审核\n4"));
        assertTrue(texts(finance.getWindow().getDecorView()).contains("待审核\n1"));
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home); // back to the front
        // The home card shows total, waiting, done and a last count: 5 = 1 + 4 + 0.
        waitFor("the home screen's new counts", () -> HomeTest.card(home, R.id.mItemFinance).equals("5 1 4 0"));
        // Tapping the done tab label opens its list.
        AppDriver.findText(finance.getWindow().getDecorView(), "已审核\n4").performClick();
        // done, newest first: RO2003, RO3006, RO3002, RO3001
        RecyclerView done = list(finance, FO2_AuthFinishFragment.class, 4);
        // The newest done row shows the approved label.
        assertTrue(texts(row(done, 0)).contains("审核通过"));
        row(done, 0).performClick();
        OrderAuthorPassOrNoPassActivity passed = next(OrderAuthorPassOrNoPassActivity.class);
        waitFor("the order", () -> texts(passed.getWindow().getDecorView()).contains("RO2003"));
        assertTrue(texts(passed.getWindow().getDecorView()).contains("审核通过"));
        assertTrue(texts(passed.getWindow().getDecorView()).contains("¥" + ro2003.feeTotal));

        row(done, 1).performClick();
        OrderAuthorPassOrNoPassActivity rejected = next(OrderAuthorPassOrNoPassActivity.class);
        waitFor("the order", () -> texts(rejected.getWindow().getDecorView()).contains("RO3006"));
        assertTrue(texts(rejected.getWindow().getDecorView()).contains("审核未通过"));
        // The reject-reason row opens a dialog showing the stored reason.
        rejected.findViewById(R.id.mRowRejectReason).performClick();
        // lets ButterKnife's click debouncer (a static flag, set again by a posted task) take the next test's taps
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("凭证模糊"));
    }

    @Test
    public void approvingAnOrderAuditedMeanwhileShowsTheBackendsMessageAndStays() {
        // Neither of those values: the detail screen must still fill its rows.
        server.order("RO2003").orderType = null; // a company order has "0", a personal one "1"
        AppDriver.login("admin", "123456").findViewById(R.id.mItemFinance).performClick();
        OrderListFinanceActivity finance = next(OrderListFinanceActivity.class);
        RecyclerView waiting = list(finance, FO1_AuthWaitFragment.class, 3);
        row(waiting, 0).performClick();
        OrderAuthorWaitActivity first = next(OrderAuthorWaitActivity.class);
        waitFor("the order", () -> texts(first.getWindow().getDecorView()).contains("RO2003"));
        // the rows after the name row's label are filled too, and that label stays the layout's
        assertEquals(java.util.Collections.singletonList(server.order("RO2003").audit.paymentPhoto),
                ((BaseQuickAdapter<?, ?>) ((RecyclerView) first.findViewById(R.id.mRecyclerViewPicShow)).getAdapter()).getData());
        // The name row keeps the label from its layout.
        assertEquals("姓名", ((TextView) first.findViewById(R.id.mRowViewName).findViewById(R.id.mTvLLabel)).getText().toString());
        // A second detail screen for the same order, opened before the first one approves it.
        row(waiting, 0).performClick();
        OrderAuthorWaitActivity second = next(OrderAuthorWaitActivity.class);
        first.findViewById(R.id.mActionYES).performClick();
        clickInDialog("确定");
        tipThenClose(first);
        second.findViewById(R.id.mActionYES).performClick();
        clickInDialog("确定");
        // The backend refuses the second approval, and its message is shown as a toast.
        waitFor("the message", () -> "该订单已审核".equals(ShadowToast.getTextOfLatestToast()));
        // A refused approval leaves the screen open.
        assertFalse(second.isFinishing());
    }

    /**
     * Depth-first search returning the first EditText in tree order, or null if there is none.
     */
    private static EditText findEditText(android.view.View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
