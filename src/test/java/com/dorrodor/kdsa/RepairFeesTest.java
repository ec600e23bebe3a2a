/*
 * Drives fee editing for in-progress orders through the app's screens and checks the results in
 * the BackendServer's order records. openDealing goes from login through my orders to an order's
 * OrderDealingActivity, and openEdit opens OMDealEditFeeActivity once its stored material rows
 * have loaded. addMaterial searches in OADealSearchMaterialActivity, takes the hit by name, enters
 * a count and adds it. submit waits for the success dialog and for the fee screen to finish. Tests
 * then reopen the editor to check it shows what was stored, and check the paid and in-warranty
 * cases and how materials merge.
 */
package com.dorrodor.kdsa;

import static com.dorrodor.kdsa.AppDriver.next;
import static com.dorrodor.kdsa.AppDriver.row;
import static com.dorrodor.kdsa.AppDriver.tap;
import static com.dorrodor.kdsa.AppDriver.texts;
import static com.dorrodor.kdsa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrodor.kdsa.ui.activity.OADealSearchMaterialActivity;
import com.dorrodor.kdsa.ui.activity.OMDealEditFeeActivity;
import com.dorrodor.kdsa.ui.activity.OMDealLookEditFeeActivity;
import com.dorrodor.kdsa.ui.activity.OrderDealingActivity;
import com.dorrodor.kdsa.ui.activity.OrderListMineActivity;
import com.dorrodor.kdsa.ui.fragment.MO1_DealingFragment;

import java.util.List;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepairFeesTest {
    private BackendServer server;

    @Before
    public void backend() throws Exception {
        server = AppDriver.backend();
    }

    /** Logs in, taps "my orders", taps this order's row on the in-progress tab and waits for its detail. */
    static OrderDealingActivity openDealing(String orderNo) {
        tap(AppDriver.login("admin", "123456").findViewById(R.id.mItemMine));
        OrderListMineActivity mine = next(OrderListMineActivity.class);
        RecyclerView rows = null;
        // Finds the in-progress fragment among the list's fragments and takes its RecyclerView.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MO1_DealingFragment) rows = f.getView().findViewById(R.id.mRecyclerView);
        }
        // A final copy so the lambdas below can use it.
        RecyclerView list = rows;
        // A row with mTvNo is a real order row, so the wait ends once orders have loaded.
        waitFor("the in-progress orders", () -> row(list, 0).findViewById(R.id.mTvNo) != null);
        // Scans rows from the top until one contains the order number, and taps it.
        for (int i = 0; ; i++) {
            if (AppDriver.findText(row(list, i), orderNo) != null) {
                tap(row(list, i));
                break;
            }
        }
        OrderDealingActivity dealing = next(OrderDealingActivity.class);
        // The edit-fee row's label is empty until the order has loaded.
        waitFor("the order", () -> label(dealing, R.id.mRowEditFee).length() > 0);
        return dealing;
    }

    /** The right-hand text of an ItemEditView row. */
    static String label(Activity screen, int rowId) {
        // mETRLabel is the row's right-hand text view; type() writes into the same view as an
        // EditText.
        return ((TextView) screen.findViewById(rowId).findViewById(R.id.mETRLabel)).getText().toString();
    }

    private static void type(Activity screen, int rowId, String text) {
        ((EditText) screen.findViewById(rowId).findViewById(R.id.mETRLabel)).setText(text);
    }

    /** "选择物料" and the search screen, once it shows all materials. */
    private static OADealSearchMaterialActivity searchMaterials(OMDealEditFeeActivity edit) {
        tap(edit.findViewById(R.id.mActionSearchM));
        OADealSearchMaterialActivity search = next(OADealSearchMaterialActivity.class);
        RecyclerView hits = search.findViewById(R.id.mRecyclerView);
        // The unfiltered search lists 9 materials; waiting for them means a later drop below 9 can
        // only come from the name search.
        waitFor("all materials", () -> hits.getAdapter().getItemCount() == 9);
        return search;
    }

    private static void search(OADealSearchMaterialActivity search, String name) {
        EditText box = search.findViewById(R.id.mActionSearch);
        box.setText(name);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches by name from the keyboard's search key, taps the hit of that name, then adds the count. */
    private static void addMaterial(OMDealEditFeeActivity edit, String name, String count) {
        OADealSearchMaterialActivity search = searchMaterials(edit);
        RecyclerView hits = search.findViewById(R.id.mRecyclerView);
        search(search, name);
        // A count below 9 shows that the search result has replaced the full list.
        waitFor("the materials named " + name, () -> hits.getAdapter().getItemCount() < 9);
        int hit = 0;
        while (AppDriver.findText(row(hits, hit), name) == null) hit++;
        tap(row(hits, hit));
        // Picking a hit must close the search and put the name in the edit screen's material
        // field.
        assertTrue(search.isFinishing());
        assertEquals(name, ((TextView) edit.findViewById(R.id.mTvMName)).getText().toString());
        ((EditText) edit.findViewById(R.id.mETMNumber)).setText(count);
        // Adds the picked material with the typed count as one material row.
        tap(edit.findViewById(R.id.mActionAddM));
    }

    private static OMDealEditFeeActivity openEdit(OrderDealingActivity dealing, int materialRows) {
        tap(dealing.findViewById(R.id.mRowEditFee));
        OMDealEditFeeActivity edit = next(OMDealEditFeeActivity.class);
        RecyclerView list = edit.findViewById(R.id.mRecyclerViewM);
        waitFor("the stored materials", () -> list.getAdapter().getItemCount() == materialRows);
        return edit;
    }

    private static void submit(OMDealEditFeeActivity edit) {
        tap(edit.findViewById(R.id.mActionSubmit));
        // The wait ends when the latest dialog shows "编辑成功".
        waitFor("the tip", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("编辑成功"));
        waitFor("the fee screen to close", edit::isFinishing);
    }

    @Test
    public void enteringFeesWithTwoMaterialsStoresThemAndReopensWithThem() {
        OrderDealingActivity dealing = openDealing("RO2001");
        assertEquals("去编辑", label(dealing, R.id.mRowEditFee));
        OMDealEditFeeActivity edit = openEdit(dealing, 0);
        tap(edit.findViewById(R.id.mActionSubmit));
        // Submitting without a material only shows a toast; nothing is stored.
        assertEquals("请选择物料", ShadowToast.getTextOfLatestToast());

        addMaterial(edit, "电源模块", "2");
        addMaterial(edit, "主板", "1");
        type(edit, R.id.mRowFeeGSF, "50");
        type(edit, R.id.mRowFeeTravel, "20");
        type(edit, R.id.mRowFeeExpressage, "10");
        type(edit, R.id.mRowFeeOthers, "5");
        // The line totals shown on reopen are 240.00 and 280.00, so 240 + 280 + 50 + 20 + 10 + 5 =
        // 605.00.
        assertEquals("605.00", ((TextView) edit.findViewById(R.id.mTvSumMoney)).getText().toString());
        submit(edit);

        BackendServer.Order order = server.order("RO2001");
        List<BackendServer.FeeMaterial> stored = order.materials;
        assertEquals(2, stored.size());
        // Materials are stored in the order they were added: M002 twice, then M001 once.
        assertEquals("M002 2 M001 1", stored.get(0).materialNo + " " + stored.get(0).count + " "
                + stored.get(1).materialNo + " " + stored.get(1).count);
        // A new fee entry is stored as out of warranty, which is why mCBOut is checked on reopen.
        assertEquals("50.0 20.0 10.0 5.0 605.0 false", order.fee.timeCost + " " + order.fee.travelExpense + " "
                + order.fee.expressFee + " " + order.fee.otherFee + " " + order.fee.total + " " + order.fee.underWarranty);
        // After submit the detail reloads, and its row label changes from "去编辑" to "去修改".
        waitFor("the reloaded order", () -> label(dealing, R.id.mRowEditFee).equals("去修改"));

        OMDealEditFeeActivity again = openEdit(dealing, 2);
        String shown = texts(again.getWindow().getDecorView());
        // A material row shows, one line each, its name, x and count, number, and line total.
        assertTrue(shown, shown.contains("电源模块\nx2\nM002\n¥240.00\n主板\nx1\nM001\n¥280.00\n"));
        assertEquals("50.00 20.00 10.00 5.00", label(again, R.id.mRowFeeGSF) + " " + label(again, R.id.mRowFeeTravel)
                + " " + label(again, R.id.mRowFeeExpressage) + " " + label(again, R.id.mRowFeeOthers));
        assertEquals("605.00", ((TextView) again.findViewById(R.id.mTvSumMoney)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.mCBOut)).isChecked());
    }

    @Test
    public void paidOrderShowsItsFeesReadOnly() {
        OrderDealingActivity dealing = openDealing("RO2003");
        assertEquals("已支付", label(dealing, R.id.mRowEditFee));
        tap(dealing.findViewById(R.id.mRowEditFee));
        OMDealLookEditFeeActivity look = next(OMDealLookEditFeeActivity.class);
        RecyclerView list = look.findViewById(R.id.mRecyclerViewM);
        waitFor("the fees", () -> list.getAdapter().getItemCount() == 1);
        String shown = texts(look.getWindow().getDecorView());
        assertTrue(shown, shown.contains("压缩机\nx1\nM004\n¥460.00\n"));
        // 460 + 80 + 30 + 12.5 + 0 = 582.50.
        assertEquals("80.00 30.00 12.50 0.00 582.50", label(look, R.id.mRowFeeGSF) + " " + label(look, R.id.mRowFeeTravel)
                + " " + label(look, R.id.mRowFeeExpressage) + " " + label(look, R.id.mRowFeeOthers) + " "
                + ((TextView) look.findViewById(R.id.mTvSumMoney)).getText());
        assertTrue(((CheckBox) look.findViewById(R.id.mCBOut)).isChecked());
        // Fields on the paid order's fee screen are disabled.
        assertFalse(look.findViewById(R.id.mRowFeeGSF).findViewById(R.id.mETRLabel).isEnabled());
    }

    @Test
    public void changingInWarrantyFeesKeepsUnderWarranty() {
        OrderDealingActivity dealing = openDealing("RO2004");
        assertEquals("去修改", label(dealing, R.id.mRowEditFee));
        OMDealEditFeeActivity edit = openEdit(dealing, 1);
        // This order is stored as in warranty, so mCBIn starts checked.
        assertTrue(((CheckBox) edit.findViewById(R.id.mCBIn)).isChecked());
        type(edit, R.id.mRowFeeGSF, "30");
        submit(edit);

        BackendServer.Order order = server.order("RO2004");
        assertTrue(order.fee.underWarranty);
        // Changing only the labour fee keeps the payment status at 3 and the one stored material
        // as it was.
        assertEquals(30.0, order.fee.timeCost, 0);
        assertEquals("3 M005 1", order.paymentStatus + " " + order.materials.get(0).materialNo + " " + order.materials.get(0).count);
    }

    @Test
    public void onlyTheSameMaterialMergesAndAnEmptyCountOrSearchAddsNothing() {
        OMDealEditFeeActivity edit = openEdit(openDealing("RO2001"), 0);
        // "风扇电机" and "电机" are different materials (M007 and M009) and stay apart. Adding "电机"
        // twice merges them, 2 + 1 = 3, and the empty count for "主板" only gives a toast, leaving 2
        // rows.
        addMaterial(edit, "风扇电机", "1");
        addMaterial(edit, "电机", "2");
        addMaterial(edit, "电机", "1");
        addMaterial(edit, "主板", "");
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = edit.findViewById(R.id.mRecyclerViewM);
        assertEquals(2, rows.getAdapter().getItemCount());
        String shown = texts(rows);
        assertTrue(shown, shown.contains("风扇电机\nx1\nM007\n¥95.00\n电机\nx3\nM009\n¥180.00\n"));

        OADealSearchMaterialActivity search = searchMaterials(edit);
        RecyclerView hits = search.findViewById(R.id.mRecyclerView);
        // Lays the full list out first, so the next wait also proves the old rows are removed from
        // the view.
        row(hits, 0);
        search(search, "阀门");
        // A search with no match must leave the adapter empty and no rows on screen.
        waitFor("no material shown", () -> hits.getAdapter().getItemCount() == 0 && hits.getChildCount() == 0);
    }
}
