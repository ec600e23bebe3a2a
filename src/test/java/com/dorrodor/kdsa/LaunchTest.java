/*
 * Checks which screen the launcher intent opens: login when nobody is logged in, and the home
 * screen once login has succeeded.
 */
package com.dorrodor.kdsa;

import static org.junit.Assert.assertTrue;

import com.dorrodor.kdsa.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void backend() throws Exception {
        AppDriver.backend();
    }

    @Test
    public void launcherOpensLoginWhenNobodyIsLoggedIn() {
        assertTrue(AppDriver.launch() instanceof LoginActivity);
    }

    @Test
    public void launcherOpensHomeOnceLoggedIn() {
        // Logging in stores the session that the launcher's next start reads.
        AppDriver.login("admin", "123456");
        assertTrue(AppDriver.launch() instanceof NewMainActivity);
    }
}
