/*
 * Robolectric tests that drive the repair-photo screen of order RO2003 against the in-memory
 * BackendServer and then check what the server stored. Each photo goes through the same path.
 * `jpeg` writes a solid-colour file. `choose` taps the strip's add tile, grants any permission the
 * activity asked for and answers the gallery pick with that file's Uri. `pick` then waits for the
 * new row and returns its URL. After submitting, the tests compare the order kept by the server
 * with the URLs the screen showed, and `stored` fetches each picture to check its colour.
 */
package com.dorrodor.kdsa;

import static com.dorrodor.kdsa.AppDriver.findText;
import static com.dorrodor.kdsa.AppDriver.next;
import static com.dorrodor.kdsa.AppDriver.row;
import static com.dorrodor.kdsa.AppDriver.waitFor;
import static com.dorrodor.kdsa.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrodor.kdsa.model.ImageItem;
import com.dorrodor.kdsa.ui.activity.OrderDealingActivity;
import com.dorrodor.kdsa.ui.activity.UploadMaintainPicActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepairPhotosTest {
    /**
     * Set before each test; the assertions read the submitted order back through it.
     */
    private BackendServer server;

    @Before
    public void backend() throws Exception {
        server = AppDriver.backend();
    }

    /** A JPEG in one colour, as a gallery would hold it. */
    private static File jpeg(String name, Color color) throws Exception {
        // At 1200 x 900, fitting into 800 x 800 gives 800 x 600, which is why `stored` expects a
        // width of 800. The solid fill means any part the app keeps still has the colour.
        BufferedImage image = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
        }
        // Kept under the app's files dir so that the file Uri handed back as the gallery result
        // points at a real, readable file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Taps the strip's add tile, picks the gallery, grants what is asked, answers with the photo: its upload starts. */
    private static void choose(UploadMaintainPicActivity upload, int stripId, File photo) {
        RecyclerView strip = upload.findViewById(stripId);
        // The add tile is the strip's last row, at index itemCount - 1; in a strip with no photos
        // that is row 0.
        tap(row(strip, strip.getAdapter().getItemCount() - 1).findViewById(R.id.mActionUpload));
        AppDriver.clickInDialog("从手机相册获取");
        ShadowActivity.PermissionsRequest asked = shadowOf(upload).getLastRequestedPermission();
        // Only the first requested permission is checked, but a grant covers every permission in
        // the request.
        if (asked != null && upload.checkSelfPermission(asked.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // The callback is called directly with every permission marked granted, so the
            // activity goes on as if the user allowed them.
            upload.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        Intent gallery;
        // Started activities with an explicit component are skipped; the first implicit intent is
        // taken as the gallery request.
        do {
            gallery = shadowOf(upload).getNextStartedActivityForResult().intent;
        } while (gallery.getComponent() != null);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Chooses the photo and waits for its upload; the shown URL. */
    private static String pick(UploadMaintainPicActivity upload, int stripId, File photo) {
        RecyclerView strip = upload.findViewById(stripId);
        // Counted before choosing, so the wait detects exactly one added row.
        int count = strip.getAdapter().getItemCount();
        choose(upload, stripId, photo);
        waitFor("the uploaded photo", () -> strip.getAdapter().getItemCount() == count + 1);
        // Each strip gets one photo in these tests, so the item at index 0 is the one just
        // uploaded.
        return ((ImageItem) ((BaseQuickAdapter) strip.getAdapter()).getData().get(0)).url;
    }

    /** The colour at the middle of the stored picture, which the app shrank to fit 800 x 800. */
    private static Color stored(String url) throws Exception {
        // The shown URL is fetched straight over HTTP from the server.
        BufferedImage image = ImageIO.read(new URL(url));
        assertEquals(800, image.getWidth());
        // For 800 x 600 this is pixel (400, 300). JPEG recompression can shift the colour a
        // little, so callers test a channel above 200 rather than exact values.
        return new Color(image.getRGB(image.getWidth() / 2, image.getHeight() / 2));
    }

    @Test
    public void uploadingABeforeAndAnAfterPhotoCompletesTheOrder() throws Exception {
        OrderDealingActivity dealing = RepairFeesTest.openDealing("RO2003");
        tap(dealing.findViewById(R.id.mRowUploadPic));
        UploadMaintainPicActivity upload = next(UploadMaintainPicActivity.class);
        String before = pick(upload, R.id.mRecyclerViewBefore, jpeg("before.jpg", Color.RED));
        // Submitting with only a before photo is refused with a toast, and the screen stays open
        // for the after photo.
        tap(findText(upload.getWindow().getDecorView(), "上传"));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        String after = pick(upload, R.id.mRecyclerViewAfter, jpeg("after.jpg", Color.BLUE));

        tap(findText(upload.getWindow().getDecorView(), "上传"));
        // The submit is asynchronous, so the test waits for the screen to finish before reading
        // toasts or server state.
        waitFor("the upload screen to close", upload::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(dealing.isFinishing());
        BackendServer.Order order = server.order("RO2003");
        // "2" is the process status the server sets when it accepts the before and after pictures.
        assertEquals("2", order.processStatus);
        assertEquals(before, order.picturesBeforeRepair);
        assertEquals(after, order.picturesAfterRepair);
        // Red before and blue after shows that each list uploaded its own file and the two were
        // not swapped.
        assertTrue(stored(before).getRed() > 200 && stored(after).getBlue() > 200);
    }

    @Test
    public void aPhotoStaysInItsListWhenTheOtherAddIsTappedDuringTheUpload() throws Exception {
        tap(RepairFeesTest.openDealing("RO2003").findViewById(R.id.mRowUploadPic));
        UploadMaintainPicActivity upload = next(UploadMaintainPicActivity.class);
        RecyclerView before = upload.findViewById(R.id.mRecyclerViewBefore);
        RecyclerView after = upload.findViewById(R.id.mRecyclerViewAfter);
        // `choose` does not wait, so the before upload is still running when the other strip is
        // tapped.
        choose(upload, R.id.mRecyclerViewBefore, jpeg("before.jpg", Color.RED));
        tap(row(after, 0).findViewById(R.id.mActionUpload));
        // The source dialog is closed without picking anything.
        ShadowDialog.getLatestDialog().dismiss();
        // Two rows in the before strip means its photo plus the add tile.
        waitFor("the uploaded photo", () -> before.getAdapter().getItemCount() == 2);
        // The after strip still holds only its add tile, so the photo did not land there.
        assertEquals(1, after.getAdapter().getItemCount());
    }
}
