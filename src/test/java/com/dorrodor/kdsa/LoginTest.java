/*
 * Covers login, changing the password and an expired login against the backend. submit builds a
 * fresh login screen for each attempt, fills it and taps login. click then idles the main looper
 * so the next tap is not debounced. change logs in as a second account and opens the
 * change-password form; retype refills and submits it, so one screen can be checked field by
 * field. Each test reads the outcome from toasts, from whether a screen is finishing, and from
 * what SharedPrefs holds.
 */
package com.dorrodor.kdsa;

import static com.dorrodor.kdsa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrodor.kdsa.ui.activity.ChangePwActivity;
import com.dorrodor.kdsa.ui.activity.LoginActivity;
import com.dorrodor.kdsa.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, change password and the expired login (issue 5). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void backend() throws Exception {
        AppDriver.backend();
    }

    /**
     * Reads a TextView's current text as a String.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks and runs the main looper, which also re-enables ButterKnife's debounced clicks. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call builds a new login screen, so saved fields are read afresh and the previous screen
     * stays as it was.
     */
    private static LoginActivity submit(String user, String password, boolean remember) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mETPhone, user);
        type(login, R.id.mETPW, password);
        ((CheckBox) login.findViewById(R.id.mCBRememberPW)).setChecked(remember);
        click(login.findViewById(R.id.mActionLogin));
        return login;
    }

    @Test
    public void emptyAccountOrPasswordShowsItsMessageAndSendsNothing() {
        // Empty fields are refused on the device, with no request sent.
        submit("", "123456", false);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        submit("admin", "", false);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // No dialog at all means no request showed its loading dialog.
        assertNull("a request showed its loading dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // A wrong password keeps the login screen open and stores no session.
        LoginActivity login = submit("admin", "654321", false);
        waitFor("the server's message", () -> ShadowToast.showedToast("用户名或密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(SharedPrefs.isLoggedIn());
    }

    @Test
    public void rightPasswordStoresTheTokenRemembersTheAccountAndOpensHome() {
        LoginActivity login = submit("admin", "123456", false);
        waitFor("the home screen", login::isFinishing);
        AppDriver.next(NewMainActivity.class);
        assertTrue(SharedPrefs.isLoggedIn());
        // A successful login stores a non-empty session key.
        assertFalse(SharedPrefs.getSessionKey().isEmpty());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account is remembered even without the remember box, but the password field stays
        // empty.
        assertEquals("admin", text(again, R.id.mETPhone));
        assertEquals("", text(again, R.id.mETPW));

        login = submit("admin", "123456", true);
        waitFor("the home screen", login::isFinishing);
        again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the remember box checked, the password is filled in too.
        assertEquals("123456", text(again, R.id.mETPW));
    }

    private static ChangePwActivity change(String old, String new1, String new2) {
        // A second account is used, so changing its password leaves admin's untouched.
        NewMainActivity home = AppDriver.login("liming", "666666");
        // its version check toasts first (no storage here), so the form's own toasts are the latest
        waitFor("the version check", () -> ShadowToast.showedToast("找不到sd卡，更新失败！"));
        home.findViewById(R.id.mRowChangePw).performClick();
        ChangePwActivity screen = AppDriver.next(ChangePwActivity.class);
        // The form is filled and submitted at once; the caller checks the resulting toast.
        retype(screen, old, new1, new2);
        return screen;
    }

    private static void retype(ChangePwActivity screen, String old, String new1, String new2) {
        type(screen, R.id.mETOldPW, old);
        type(screen, R.id.mETNewPW1, new1);
        type(screen, R.id.mETNewPW2, new2);
        click(screen.findViewById(R.id.mActionOk));
    }

    @Test
    public void changePasswordChecksItsFieldsAndShowsTheServersRefusal() {
        // Fields are checked in order: old password, new password, confirmation, then that the two
        // new ones match.
        ChangePwActivity screen = change("", "777777", "777777");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        retype(screen, "666666", "", "777777");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        retype(screen, "666666", "777777", "");
        assertEquals("请确认新密码", ShadowToast.getTextOfLatestToast());
        retype(screen, "666666", "777777", "777778");
        assertEquals("两次输入密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        retype(screen, "000000", "777777", "777777");
        // Only a well-formed form reaches the server, whose refusal is shown as a toast.
        waitFor("the server's refusal", () -> ShadowToast.showedToast("原密码错误"));
        // A refused change keeps the form open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changedPasswordReturnsToLoginWhereOnlyTheNewOneWorks() {
        ChangePwActivity screen = change("666666", "777777", "777777");
        waitFor("the login screen", screen::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        // A successful change logs out: the login flag, session key and stored person info are all
        // cleared.
        assertFalse(SharedPrefs.isLoggedIn());
        assertEquals("", SharedPrefs.getSessionKey());
        assertNull(SharedPrefs.getPersonInfo());
        AppDriver.next(LoginActivity.class);
        submit("liming", "666666", false);
        // The old password is refused afterwards, and the new one logs in.
        waitFor("the refusal of the old password", () -> ShadowToast.showedToast("用户名或密码错误"));
        AppDriver.login("liming", "777777");
    }

    @Test
    public void requestRefusedForItsTokenOpensLogin() throws Exception {
        AppDriver.login("admin", "123456").finish(); // closed: its own requests may still be refused
        AppDriver.backend(); // reseeded: the stored token is unknown now
        Activity home = AppDriver.launch();
        assertTrue(home instanceof NewMainActivity);
        waitFor("the login screen", home::isFinishing);
        AppDriver.next(LoginActivity.class);
        long settled = System.currentTimeMillis() + 1000; // the home screen's other refused request answers meanwhile
        waitFor("the other answer", () -> System.currentTimeMillis() > settled);
        // Drains every started intent and checks that the second refused request does not open
        // another login screen.
        for (Intent started; (started = shadowOf(home.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals("a second login screen", new ComponentName(home, LoginActivity.class), started.getComponent());
        }
    }
}
