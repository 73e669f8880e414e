/*
 * Covers how the app starts and where login leads: the first-run guide, automatic login from a
 * stored account, and the screen each account type lands on. It also covers the toast shown for
 * each kind of bad input. logIn launches without the first-run path, checks that it reached
 * LoginActivity, fills both fields and taps the login button. Checking the result is left to the
 * caller.
 */
package com.selvolio.yjj;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.view.activity.BindStudentActivity;
import com.selvolio.yjj.view.activity.GuidePageActivity;
import com.selvolio.yjj.view.activity.LoginActivity;
import com.selvolio.yjj.view.activity.MainActivity;
import com.selvolio.yjj.view.activity.MineInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start with a stored account, first run, log in. */
public class LoginJobTest extends AppTest {

    private static Activity logIn(String account, String password) throws Exception {
        // Here launch(false) reaches the login screen, while launch(true) in the next test shows
        // the guide first.
        Activity login = next(launch(false));
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_name_input, account);
        type(login, R.id.login_pass_input, password);
        click(login, R.id.login_btn);
        return login;
    }

    @Test
    public void firstRunShowsTheGuideThenLogin() throws Exception {
        Activity guide = next(launch(true));
        assertTrue(guide instanceof GuidePageActivity);
        ((ViewPager) guide.findViewById(R.id.guide_view_pager)).setCurrentItem(2);
        click(guide, R.id.guide_action_bt);
        assertTrue(next(guide) instanceof LoginActivity);
    }

    @Test
    public void studentWithGradeAndAreaOpensMainAndNextStartLogsInByItself() throws Exception {
        assertTrue(loggedIn("xiaoming") instanceof MainActivity);
        assertEquals("s1001", UserManager.getInstance().getOpenId());
        // A second launch after a login goes straight to the main screen with no login form.
        assertTrue(next(launch(false)) instanceof MainActivity);
    }

    @Test
    public void studentWithoutGradeCompletesTheProfile() throws Exception {
        assertTrue(loggedIn("xiaohong") instanceof MineInfoActivity);
    }

    @Test
    public void parentWithStudentsOpensMainWithTheFirstChildSelected() throws Exception {
        assertTrue(loggedIn("wangmama") instanceof MainActivity);
        // A parent's selected child defaults to s1001.
        assertEquals("s1001", UserManager.getInstance().getSelectedChildOpenId());
        assertTrue(next(launch(false)) instanceof MainActivity);
    }

    @Test
    public void parentWithoutStudentsBindsOne() throws Exception {
        assertTrue(loggedIn("limama") instanceof BindStudentActivity);
    }

    @Test
    public void wrongInputIsRefused() throws Exception {
        // Each attempt breaks a different rule, in this order: empty name, a name shorter than 5
        // ("xiao" has 4 characters), empty password, and a wrong password for a valid name.
        logIn("", "123456");
        waitForToast("用户名不能为空");
        logIn("xiao", "123456");
        waitForToast("用户名不能少于5个字符");
        logIn("xiaoming", "");
        waitForToast("密码不能为空");
        logIn("xiaoming", "654321");
        waitForToast("用户名或密码错误");
    }
}
