/*
 * Drives the app's screens on the Robolectric main looper against the BackendServer that
 * AppDriver.backend() starts, and compares what they show with that server's order records. Each
 * test logs in, opens an order list from a home card, picks the finished tab and opens one order's
 * detail. From there it follows the detail's rows to the photo viewer, the payment voucher list or
 * the comment screen. The helpers wait for text to appear rather than for fixed times, since lists
 * and details load asynchronously; data() reads an adapter's backing list so it can be compared
 * whole with the server's values.
 */
package com.dorrodor.kdsa;

import static com.dorrodor.kdsa.AppDriver.findText;
import static com.dorrodor.kdsa.AppDriver.next;
import static com.dorrodor.kdsa.AppDriver.row;
import static com.dorrodor.kdsa.AppDriver.texts;
import static com.dorrodor.kdsa.AppDriver.waitFor;
import static com.dorrodor.kdsa.AppDriver.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dorrodor.kdsa.ui.activity.CommentActivity;
import com.dorrodor.kdsa.ui.activity.OrderFinishActivity;
import com.dorrodor.kdsa.ui.activity.OrderListAllActivity;
import com.dorrodor.kdsa.ui.activity.OrderListMineActivity;
import com.dorrodor.kdsa.ui.activity.ShowMaintainPicActivity;
import com.dorrodor.kdsa.ui.activity.ShowZFPicActivity;
import com.dorrodor.kdsa.ui.activity.SingleMediaActivity;
import com.dorrodor.kdsa.ui.adapter.MediaPagerAdapter;
import com.dorrodor.kdsa.ui.fragment.AO3_FinishFragment;
import com.dorrodor.kdsa.ui.fragment.MO2_FinishFragment;

import backend.BackendServer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private BackendServer server;

    @Before
    public void backend() throws Exception {
        server = AppDriver.backend();
    }

    private static void tapTab(Activity list, String label) {
        // The label joins the tab name and its count with a newline, so it appears only once the
        // counts have come back from the server.
        waitFor("the tab " + label, () -> findText(list.getWindow().getDecorView(), label) != null);
        findText(list.getWindow().getDecorView(), label).performClick();
    }

    private static OrderFinishActivity openDetail(RecyclerView list, int position) {
        row(list, position).performClick();
        OrderFinishActivity detail = next(OrderFinishActivity.class);
        // Waits until the detail's text includes "查看照片", which the test takes as the sign that the
        // screen has been filled.
        waitFor("the detail", () -> texts(detail.getWindow().getDecorView()).contains("查看照片"));
        return detail;
    }

    private static Object data(Activity screen, int listId) {
        // Assumes the RecyclerView's adapter is a BaseQuickAdapter; the result is compared with
        // List equality, so item order matters.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(listId)).getAdapter()).getData();
    }

    @Test
    public void finishedOrderShowsItsFeesAndOpensItsPhotosAndVoucher() {
        AppDriver.login("admin", "123456").findViewById(R.id.mItemMine).performClick();
        OrderListMineActivity mine = next(OrderListMineActivity.class);
        tapTab(mine, "已完成\n4");
        // my finished orders, newest first: RO3005, RO3003, RO3002, RO3001
        OrderFinishActivity detail = openDetail(list(mine, MO2_FinishFragment.class, 4), 3);
        BackendServer.Order o = server.order("RO3001");
        String shown = texts(detail.getWindow().getDecorView());
        // Money is matched as a yen sign with two decimals; the last figure is travel, express and
        // other fees added into one shown amount.
        for (String s : new String[]{"已完成", "主板", "遥控器", "线下支付", "查看评论", "张伟",
                String.format("¥%.2f", o.fee.totalMaterialFee), String.format("¥%.2f", o.fee.totalNonMaterialFee),
                String.format("¥%.2f", o.fee.timeCost), String.format("¥%.2f", o.fee.travelExpense + o.fee.expressFee + o.fee.otherFee)}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }

        detail.findViewById(R.id.mRowLookPic).performClick();
        ShowMaintainPicActivity photos = next(ShowMaintainPicActivity.class);
        // Before-repair pictures are stored as one comma-separated string, and the split gives
        // them in the order the list must show.
        assertEquals(Arrays.asList(o.picturesBeforeRepair.split(",")), data(photos, R.id.mRecyclerViewBefore));
        assertEquals(Collections.singletonList(o.picturesAfterRepair), data(photos, R.id.mRecyclerViewAfter));
        row(photos.findViewById(R.id.mRecyclerViewBefore), 0).performClick();
        SingleMediaActivity viewer = next(SingleMediaActivity.class);
        // Tapping the first of two before-repair photos opens the viewer with the counter at
        // "1/2".
        assertTrue(texts(viewer.getWindow().getDecorView()).contains("1/2"));
        ViewPager pager = viewer.findViewById(R.id.mViewPager);
        pager.setCurrentItem(1); // a swipe to the second photo
        // Idling the main looper runs the page-change work that updates the counter to "2/2".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(viewer.getWindow().getDecorView()).contains("2/2"));
        MediaPagerAdapter pages = (MediaPagerAdapter) pager.getAdapter();
        SubsamplingScaleImageView first = pages.getFragment(0).getView().findViewById(R.id.subsampling_view);
        SubsamplingScaleImageView second = pages.getFragment(1).getView().findViewById(R.id.subsampling_view);
        // The image loads asynchronously and must be on the second page before it is rotated.
        waitFor("the picture from the stand-in", second::hasImage);
        ViewGroup bar = viewer.findViewById(R.id.topbar);
        // The top bar's last child is the rotate button; it turns only the current page, so the
        // second shows 90 and the first stays at 0.
        bar.getChildAt(bar.getChildCount() - 1).performClick(); // rotate
        assertEquals(90, second.getOrientation());
        assertEquals(0, first.getOrientation());

        // Flushes tasks the viewer posted before going back to the detail.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.mRowPayWay).performClick();
        ShowZFPicActivity vouchers = next(ShowZFPicActivity.class);
        // The voucher list holds just the audit's payment photo.
        assertEquals(Collections.singletonList(o.audit.paymentPhoto), data(vouchers, R.id.mRecyclerView));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commentScreenShowsTheOrdersRatingsAndTextReadOnly() {
        AppDriver.login("admin", "123456").findViewById(R.id.mItemAll).performClick();
        OrderListAllActivity all = next(OrderListAllActivity.class);
        tapTab(all, "已完成\n6");
        // all finished orders, newest first: RO3006, RO3005, ...
        OrderFinishActivity detail = openDetail(list(all, AO3_FinishFragment.class, 6), 1);
        detail.findViewById(R.id.mRowEvaluate).performClick();
        CommentActivity comment = next(CommentActivity.class);
        BackendServer.Comment c = server.order("RO3005").comment;
        TextView text = comment.findViewById(R.id.mETComment);
        // contentEquals compares the stored comment with the field's CharSequence, so the wait
        // ends once the comment has loaded.
        waitFor("the comment", () -> c.comment.contentEquals(text.getText()));
        // Read-only: the text field is disabled and the confirm button is not shown.
        assertFalse(text.isEnabled());
        assertFalse(comment.findViewById(R.id.mBTSure).isShown());
        // The lit star counts must equal the stored ratings for attitude and quality.
        assertEquals(c.serviceAttitude, stars(comment, "A"));
        assertEquals(c.serviceQuality, stars(comment, "Q"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many of the five stars of a row (A attitude, Q quality) are lit. */
    private static int stars(Activity screen, String rowLetter) {
        // Ids are looked up by name, mIvA1 to mIvA5 or mIvQ1 to mIvQ5. A star counts as lit when
        // Robolectric says its drawable was made from ic_star_pre, so a rating of 3 gives three
        // matching stars.
        int lit = 0;
        for (int i = 1; i <= 5; i++) {
            int id = screen.getResources().getIdentifier("mIv" + rowLetter + i, "id", screen.getPackageName());
            ImageView star = screen.findViewById(id);
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_pre) {
                lit++;
            }
        }
        return lit;
    }
}
