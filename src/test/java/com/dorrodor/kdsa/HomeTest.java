/*
 * Checks the home screen after login against the backend's seeded data. card joins a card's four
 * number views with spaces, so each card is checked with a single string. The first test waits for
 * the loaded counts and opens each list from its card. The other two run the version check: one
 * waits for the update dialog. The other mounts external storage and checks that the download
 * finishes, matches the served file byte for byte, and starts the package installer through a
 * content URI.
 */
package com.dorrodor.kdsa;

import static com.dorrodor.kdsa.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrodor.kdsa.ui.activity.OrderListAllActivity;
import com.dorrodor.kdsa.ui.activity.OrderListFinanceActivity;
import com.dorrodor.kdsa.ui.activity.OrderListMineActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import okio.Okio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The home screen: its counts and cards (issue 5), the version check and the app update (issues 5, 10). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void backend() throws Exception {
        AppDriver.backend();
    }

    /**
     * Joins the four counts with single spaces, e.g. "24 12 6 6" for the all-orders card.
     */
    static String card(NewMainActivity home, int id) {
        View card = home.findViewById(id);
        StringBuilder out = new StringBuilder();
        for (int num : new int[]{R.id.mTvLabelNum, R.id.mTvLabel1Num, R.id.mTvLabel2Num, R.id.mTvLabel3Num}) {
            out.append(out.length() == 0 ? "" : " ").append(((TextView) card.findViewById(num)).getText());
        }
        return out.toString();
    }

    @Test
    public void homeShowsTheCountsAndItsCardsOpenTheLists() {
        NewMainActivity home = AppDriver.login("admin", "123456");
        // Counts arrive asynchronously, so the test waits; the all card shows total, waiting, and
        // two further counts: 24 = 12 + 6 + 6.
        waitFor("the counts", () -> card(home, R.id.mItemAll).equals("24 12 6 6"));
        assertEquals("8 4 4 0", card(home, R.id.mItemMine));
        // The finance card: 5 orders, 3 waiting audit, 2 audited, 0 in the last count.
        assertEquals("5 3 2 0", card(home, R.id.mItemFinance));
        home.findViewById(R.id.mItemAll).performClick();
        AppDriver.next(OrderListAllActivity.class);
        home.findViewById(R.id.mItemMine).performClick();
        AppDriver.next(OrderListMineActivity.class);
        home.findViewById(R.id.mItemFinance).performClick();
        AppDriver.next(OrderListFinanceActivity.class);
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() {
        AppDriver.login("admin", "123456");
        // The update dialog is recognised by its progress bar view.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.progress) != null);
    }

    @Test
    public void newerVersionDownloadsTheServersFileAndStartsItsInstaller() throws Exception {
        // Without mounted storage the version check gives up with a toast instead of downloading.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.login("admin", "123456");
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The installer receives a content URI from the app's file provider, not a file path.
        assertEquals("com.dorrodor.kds.fileprovider", install.getData().getAuthority());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The progress dialog closes once the download finishes, and it shows 100 at that point.
        waitFor("the progress dialog to close", () -> !dialog.isShowing());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.progress_percent)).getText().toString());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress)).getProgress());

        // The provider URI maps the external download folder to this path.
        assertEquals("/external/Download/APK/kdsa.apk", install.getData().getPath());
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/APK/kdsa.apk");
        // Fetches the same file straight from the backend and compares it to the saved file byte
        // for byte.
        try (InputStream served = new URL(System.getProperty("kdsa.server") + "/baipao/download/kdsa.apk").openStream()) {
            assertArrayEquals(Okio.buffer(Okio.source(served)).readByteArray(), Files.readAllBytes(apk.toPath()));
        }
    }
}
