/*
 * Exercises dispatching order RO1012 from the waiting tab of the all-orders list against the
 * backend returned by AppDriver. Before each test, the all-orders screen and its waiting list are
 * opened and kept in fields. Each test then opens the dispatch screen for the newest waiting order
 * and adds repairers through the picker dialog via pick, which relies on collect and choose.
 * Finally it checks the screen's chosen-repairer list and the backend's record of the order, whose
 * status and repairer ids must change only after a successful send.
 */
package com.dorrodor.kdsa;

import static com.dorrodor.kdsa.AppDriver.findText;
import static com.dorrodor.kdsa.AppDriver.row;
import static com.dorrodor.kdsa.AppDriver.texts;
import static com.dorrodor.kdsa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorrodor.kdsa.ui.activity.OASendActivity;
import com.dorrodor.kdsa.ui.activity.OrderListAllActivity;
import com.dorrodor.kdsa.ui.fragment.AO1_WaitFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    /**
     * Backend handle, read after the taps to check what the app posted for RO1012.
     */
    private BackendServer backend;
    private OrderListAllActivity all;
    private RecyclerView waiting;

    @Before
    public void openNewestWaitingOrder() throws Exception {
        backend = AppDriver.backend();
        // Opens the all-orders list from the home card, expecting the waiting tab label to show a
        // count of 12 before the test goes on.
        all = OrderListsTest.openList(R.id.mItemAll, OrderListAllActivity.class, "待派单\n12");
        // The waiting tab's list, expected to hold 10 rows; DispatchTest reads its first row again
        // after a dispatch.
        waiting = AppDriver.list(all, AO1_WaitFragment.class, 10);
    }

    private OASendActivity openSend() {
        // The first waiting row must be RO1012; tapping it must open the dispatch screen.
        OASendActivity send = OrderListsTest.opensFirst(waiting, "RO1012", OASendActivity.class);
        // The phone number appears only once the order's details have loaded, so the picker is not
        // opened on an empty screen.
        waitFor("the order", () -> texts(send.getWindow().getDecorView()).contains("13800131012"));
        return send;
    }

    /** Opens the picker from the add tile (once the departments are in), chooses department and employee (if any), confirms. */
    private static void pick(OASendActivity send, String department, String employee) {
        // The chosen-repairer list, whose last item is the add tile; with nobody chosen it holds
        // just that tile.
        RecyclerView chosen = send.findViewById(R.id.mRecyclerViewSelectTeacher);
        List<ListView> columns = new ArrayList<>();
        // The picker can open before the departments arrive, so each attempt reopens it and
        // collects its columns again.
        waitFor("the departments", () -> {
            row(chosen, chosen.getAdapter().getItemCount() - 1).findViewById(R.id.mActionUpload).performClick();
            // Cleared because every attempt collects the columns of a freshly opened dialog.
            columns.clear();
            // Columns come in tree order: the first holds departments, the second the chosen
            // department's employees.
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), columns);
            if (columns.get(0).getCount() > 0) return true;
            // Dismissing the empty picker lets the next attempt open a fresh one, which
            // getLatestDialog then returns.
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        choose(columns.get(0), department);
        // A null employee picks only the department, as with a department that has nobody in it.
        if (employee != null) choose(columns.get(1), employee);
        AppDriver.clickInDialog("确定");
    }

    /**
     * Compares each item to the text with equals and clicks the first match, passing its position
     * as the id; an absent item fails the test with its name.
     */
    private static void choose(ListView column, String text) {
        for (int i = 0; i < column.getCount(); i++) {
            if (text.equals(column.getItemAtPosition(i))) {
                column.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the picker");
    }

    /**
     * Depth-first search that adds every ListView in view-tree order and does not look inside a
     * ListView.
     */
    private static void collect(View root, List<ListView> out) {
        if (root instanceof ListView) out.add((ListView) root);
        else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), out);
        }
    }

    /**
     * Gives an empty string while no dialog has been shown, so contains checks stay false instead
     * of failing on null.
     */
    private static String latestDialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void dispatchesAWaitingOrderToTwoRepairersOfTwoDepartments() {
        OASendActivity send = openSend();
        pick(send, "售后服务部", "李明");
        pick(send, "技术支持部", "王磊");
        String header = texts(send.findViewById(R.id.mRecyclerViewSelectTeacher));
        // The two tiles are checked with contains, so their order in the header is not tested.
        assertTrue(header, header.contains("王磊\n技术支持部") && header.contains("李明\n售后服务部"));

        send.findViewById(R.id.mActionSend).performClick();
        waitFor("the success tip", () -> latestDialogTexts().contains("派单成功"));
        waitFor("the screen to close", send::isFinishing);
        // A dispatched order has process status "1"; before dispatch it has "0".
        assertEquals("1", backend.order("RO1012").processStatus);
        // The ids of the two chosen repairers, compared as an ordered list.
        assertEquals(Arrays.asList("4", "2"), backend.order("RO1012").afterSaleIds);
        // the posted OrderDispatchedEvent reloads the waiting tab and the counts
        waitFor("the reloaded waiting tab", () -> findText(all.getWindow().getDecorView(), "待派单\n11") != null
                && findText(row(waiting, 0), "RO1011") != null);
    }

    @Test
    public void refusesARepeatedPickAndSendingWithNobodyChosen() {
        OASendActivity send = openSend();
        send.findViewById(R.id.mActionSend).performClick();
        // Sending with nobody chosen is refused in a dialog before any request, as the unchanged
        // backend below shows.
        assertTrue(latestDialogTexts().contains("请选择维修员"));
        pick(send, "质检部", null); // a department with nobody in it adds nobody
        // One item means just the add tile: no repairer was added.
        assertEquals(1, ((RecyclerView) send.findViewById(R.id.mRecyclerViewSelectTeacher)).getAdapter().getItemCount());

        pick(send, "售后服务部", "张伟");
        pick(send, "售后服务部", "张伟");
        // Picking the same repairer again shows a toast and leaves the list unchanged.
        assertEquals("该维修员已选择", ShadowToast.getTextOfLatestToast());
        // Two items: the one repairer plus the add tile.
        assertEquals(2, ((RecyclerView) send.findViewById(R.id.mRecyclerViewSelectTeacher)).getAdapter().getItemCount());
        // Nothing was sent, so the backend still has status "0" and no repairer ids.
        assertEquals("0", backend.order("RO1012").processStatus);
        assertTrue(backend.order("RO1012").afterSaleIds.isEmpty());
    }
}
