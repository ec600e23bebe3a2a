/*
 * Checks the order list screens reached from the home cards (all orders, my orders, finance) and
 * the phone search, against the order records of the BackendServer from AppDriver.backend(). The
 * tests read the tab counts, the first row and which detail screen a row opens, passing its number
 * in the "orderNo" extra. They also check paging: each layout of the whole list reaches its end,
 * which asks for the next page until an end footer row shows. allPages drives that paging and
 * returns the set of order numbers shown. openList and opensFirst are static and package-visible,
 * so other tests in the package can call them.
 */
package com.dorrodor.kdsa;

import static com.dorrodor.kdsa.AppDriver.findText;
import static com.dorrodor.kdsa.AppDriver.list;
import static com.dorrodor.kdsa.AppDriver.row;
import static com.dorrodor.kdsa.AppDriver.texts;
import static com.dorrodor.kdsa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrodor.kdsa.ui.activity.OASendActivity;
import com.dorrodor.kdsa.ui.activity.OrderAuthorWaitActivity;
import com.dorrodor.kdsa.ui.activity.OrderDealingActivity;
import com.dorrodor.kdsa.ui.activity.OrderListAllActivity;
import com.dorrodor.kdsa.ui.activity.OrderListFinanceActivity;
import com.dorrodor.kdsa.ui.activity.OrderListMineActivity;
import com.dorrodor.kdsa.ui.activity.SearchOrderResultActivity;
import com.dorrodor.kdsa.ui.fragment.AO1_WaitFragment;
import com.dorrodor.kdsa.ui.fragment.FO1_AuthWaitFragment;
import com.dorrodor.kdsa.ui.fragment.MO1_DealingFragment;

import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    private BackendServer server;

    @Before
    public void backend() throws Exception {
        server = AppDriver.backend();
    }

    /** Taps a home screen card and waits for the list's first tab to show its count and first order. */
    static <A extends FragmentActivity> A openList(int card, Class<A> screen, String tab) {
        AppDriver.login("admin", "123456").findViewById(card).performClick();
        A list = AppDriver.next(screen);
        // Each tab label joins its name and count with a newline, so finding it shows the counts
        // have loaded.
        waitFor(tab, () -> findText(list.getWindow().getDecorView(), tab) != null);
        return list;
    }

    /** Checks the first row's order number and that a tap opens the detail screen with it. */
    static <A extends Activity> A opensFirst(RecyclerView list, String orderNo, Class<A> detail) {
        View first = row(list, 0);
        // mTvNo holds the order number in a list row.
        assertEquals(orderNo, ((TextView) first.findViewById(R.id.mTvNo)).getText().toString());
        first.performClick();
        A screen = AppDriver.next(detail);
        // The detail screen must receive the same number through its "orderNo" intent extra.
        assertEquals(orderNo, screen.getIntent().getStringExtra("orderNo"));
        return screen;
    }

    @Test
    public void allOrdersShowWaitingPagesAndOpenTheDispatchScreen() {
        OrderListAllActivity screen = openList(R.id.mItemAll, OrderListAllActivity.class, "待派单\n12");
        RecyclerView list = list(screen, AO1_WaitFragment.class, 10);
        assertTrue(texts(row(list, 0)).contains("去派单"));
        // laying the whole list out reaches its end: page 2 is appended, then the end shows
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 13
                && "没有更多数据了".contentEquals(((TextView) row(list, 12)).getText()));
        // Newest first, so the oldest order RO1001 is the last real row (11) and RO1012 is the
        // first.
        assertEquals("RO1001", ((TextView) row(list, 11).findViewById(R.id.mTvNo)).getText().toString());
        opensFirst(list, "RO1012", OASendActivity.class);
    }

    @Test
    public void aLaterPageThatComesBackEmptyEndsTheListAndKeepsItsRows() {
        OrderListAllActivity screen = openList(R.id.mItemAll, OrderListAllActivity.class, "待派单\n12");
        RecyclerView list = list(screen, AO1_WaitFragment.class, 10);
        // the two oldest are dispatched elsewhere before page 2 is asked for
        server.order("RO1001").processStatus = "1";
        server.order("RO1002").processStatus = "1";
        assertEquals(10, allPages(list).size());
    }

    /** Lays the list out until its end shows (each layout reaches the end, which asks for the next page); its orders. */
    private static Set<String> allPages(RecyclerView list) {
        // The last adapter item is the footer; the wait ends when it shows the end text.
        waitFor("the end", () -> findText(row(list, list.getAdapter().getItemCount() - 1), "没有更多数据了") != null);
        Set<String> numbers = new HashSet<>();
        // Stops before the footer at index count - 1.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            numbers.add(((TextView) row(list, i).findViewById(R.id.mTvNo)).getText().toString());
        }
        // Equal sizes mean no order number shows twice across pages.
        assertEquals(list.getAdapter().getItemCount() - 1, numbers.size());
        return numbers;
    }

    @Test
    public void myOrdersAndFinanceLoadTheirLaterPages() {
        // "RO10%02d" gives RO1001 to RO1012. All twelve are moved into the state those tabs count:
        // 4 existing plus 12 gives 16 in progress, and 3 plus 12 gives 15 awaiting audit.
        for (int i = 1; i <= 12; i++) {
            BackendServer.Order order = server.order(String.format("RO10%02d", i));
            order.processStatus = "1";
            order.afterSaleIds.add("1");
            order.audit = new BackendServer.Audit();
        }
        OrderListMineActivity mine = openList(R.id.mItemMine, OrderListMineActivity.class, "处理中\n16");
        assertEquals(16, allPages(list(mine, MO1_DealingFragment.class, 10)).size());
        OrderListFinanceActivity finance = openList(R.id.mItemFinance, OrderListFinanceActivity.class, "待审核\n15");
        assertEquals(15, allPages(list(finance, FO1_AuthWaitFragment.class, 10)).size());
    }

    @Test
    public void myOrdersShowInProgressAndOpenTheDealingScreen() {
        OrderListMineActivity screen = openList(R.id.mItemMine, OrderListMineActivity.class, "处理中\n4");
        RecyclerView list = list(screen, MO1_DealingFragment.class, 4);
        // Subtracts the footer row from the adapter count.
        assertEquals(4, list.getAdapter().getItemCount() - 1);
        opensFirst(list, "RO2004", OrderDealingActivity.class);
    }

    @Test
    public void financeShowsUnauditedAndOpensTheAuditScreen() {
        OrderListFinanceActivity screen = openList(R.id.mItemFinance, OrderListFinanceActivity.class, "待审核\n3");
        RecyclerView list = list(screen, FO1_AuthWaitFragment.class, 3);
        assertEquals(3, list.getAdapter().getItemCount() - 1);
        opensFirst(list, "RO2003", OrderAuthorWaitActivity.class);
    }

    @Test
    public void searchByPhoneFindsTheOrderAndShowsEmptyForAnUnknownPhone() {
        OrderListAllActivity screen = openList(R.id.mItemAll, OrderListAllActivity.class, "待派单\n12");
        ViewGroup topbar = screen.findViewById(R.id.topbar);
        View searchButton = null;
        // The search button is the top bar's last ImageButton, since the loop keeps the last
        // match.
        for (int i = 0; i < topbar.getChildCount(); i++) {
            if (topbar.getChildAt(i) instanceof ImageButton) searchButton = topbar.getChildAt(i);
        }
        searchButton.performClick();
        SearchOrderResultActivity search = AppDriver.next(SearchOrderResultActivity.class);
        EditText phone = search.findViewById(R.id.mActionSearch);
        RecyclerView results = search.findViewById(R.id.mRecyclerView);

        phone.setText("13800131003");
        // Sending IME_ACTION_SEARCH does what the keyboard's search key would do.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the found order", () -> findText(row(results, 0), "RO1003") != null);
        // Here the adapter holds just the match, with no footer.
        assertEquals(1, results.getAdapter().getItemCount());
        opensFirst(results, "RO1003", OASendActivity.class);

        phone.setText("13811112222");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unknown phone gives a toast, and row 0 then shows the "暂无数据" empty view.
        waitFor("no result", () -> "无搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(findText(row(results, 0), "暂无数据"));
    }
}
