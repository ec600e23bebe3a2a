/*
 * Covers three screens and one receiver, each driven directly. The guide activity is started with
 * an explicit intent, and its button must close it and open login. The web screen, built with a
 * URL and a title in its extras, must show the title and load that URL in a WebView added to its
 * container. networkAfterBroadcast sets the active network on the shadow ConnectivityManager,
 * sends the connectivity broadcast and reads the receiver's static network type by reflection.
 * This shows how each network state maps to WIFI, MOBILE or NONE.
 */
package com.dorrodor.kdsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorrodor.kdsa.net.receiver.NetworkStatusReceiver;
import com.dorrodor.kdsa.ui.activity.GuideActivity;
import com.dorrodor.kdsa.ui.activity.LoginActivity;
import com.dorrodor.kdsa.ui.activity.WebViewActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The guide, the web page and the network state (issue 10). */
@RunWith(RobolectricTestRunner.class)
public class GuideWebNetworkTest {
    @Test
    public void guideButtonOpensLogin() {
        // nothing in the app starts the guide: an explicit intent does
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The guide's button is expected to close the guide and open login.
        guide.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-enables ButterKnife's debounced clicks
        assertTrue(guide.isFinishing());
        AppDriver.next(LoginActivity.class);
    }

    @Test
    public void webScreenShowsItsTitleAndLoadsItsUrl() {
        // The URL is built from the kdsa.server system property, so it points at the backend the
        // tests run against.
        String url = System.getProperty("kdsa.server") + "/help.html";
        // The screen reads its URL and title from the key_url and key_title extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("key_url", url).putExtra("key_title", "使用帮助");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertNotNull(AppDriver.findText(web.getWindow().getDecorView(), "使用帮助"));
        // The WebView is the first child of the container, added at run time rather than from the
        // layout.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.webview_container)).getChildAt(0);
        // The shadow records the URL given to the WebView's last load call.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Sets the active network, broadcasts the connectivity change, and idles the main looper so
     * the receiver runs before its field is read.
     */
    private static String networkAfterBroadcast(NetworkInfo active) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        // currentNetworkType is a private static field, so it is read with get(null) after
        // setAccessible.
        Field type = NetworkStatusReceiver.class.getDeclaredField("currentNetworkType");
        type.setAccessible(true);
        // String.valueOf turns the field's value into its name for comparison.
        return String.valueOf(type.get(null));
    }

    @Test
    public void connectivityBroadcastSetsTheReceiversNetworkType() throws Exception {
        assertEquals("WIFI", networkAfterBroadcast(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        assertEquals("MOBILE", networkAfterBroadcast(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)));
        // No active network is expected to yield NONE.
        assertEquals("NONE", networkAfterBroadcast(null));
    }
}
