/*
 * Exercises the main screen. It checks the five-page tab pager, the drawer entries for student and
 * parent accounts, the floating action menu and the double back press that exits. opens taps a
 * drawer label and compares the class of the next started intent, so the target activity is never
 * created. fab reads two private MainActivity fields by reflection to press the menu's main button
 * and then one sub-button. The floating-menu test grants camera and storage permissions before
 * logging in.
 */
package com.selvolio.yjj;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.selvolio.yjj.view.activity.CouponActivity;
import com.selvolio.yjj.view.activity.CutUserActivity;
import com.selvolio.yjj.view.activity.ExpectActivity;
import com.selvolio.yjj.view.activity.MainActivity;
import com.selvolio.yjj.view.activity.MyCollectActivity;
import com.selvolio.yjj.view.activity.MyCourseActivity;
import com.selvolio.yjj.view.activity.OrderListActivity;
import com.selvolio.yjj.view.activity.SettingActivity;
import com.selvolio.yjj.view.activity.StudentManagerActivity;
import com.selvolio.yjj.view.activity.TakePhoteActivity;
import com.selvolio.yjj.view.activity.VideoUnitCacheActivity;
import com.selvolio.yjj.view.activity.WrongTopicActivity;
import com.selvolio.yjj.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell: its five tabs, the drawer and leaving the app. */
public class MainShellTest extends AppTest {

    private static void opens(MainActivity main, String label, Class<?> screen) {
        tapText(main, label);
        // getNextStartedActivity removes the intent it returns, so each call sees only the intent
        // from its own tap.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void studentSeesTheTabsAndTheDrawerOpensEachScreen() throws Exception {
        MainActivity main = (MainActivity) loggedIn("xiaoming");
        ViewPager tabs = main.findViewById(R.id.vp_home);
        // Five pages, with the fifth (index 4) titled 大讲堂.
        assertEquals(5, tabs.getAdapter().getCount());
        assertEquals("大讲堂", tabs.getAdapter().getPageTitle(4));

        main.menuToggle();
        // The coupon count fills in after the drawer opens, so it is polled rather than read once.
        waitFor(() -> "1".equals(text(main, R.id.tvCouponCount)));
        assertEquals("xiaoming", text(main, R.id.tv_nickName));
        assertEquals("学生", text(main, R.id.tv_userType));
        // Expands the learning-centre group so its entries become tappable.
        tapText(main, "学习中心");
        opens(main, "我的课程", MyCourseActivity.class);
        opens(main, "错题记录", WrongTopicActivity.class);
        opens(main, "课程缓存", VideoUnitCacheActivity.class);
        opens(main, "我的收藏", MyCollectActivity.class);
        opens(main, "我的订单", OrderListActivity.class);
        opens(main, "切换用户", CutUserActivity.class);
        opens(main, "设置", SettingActivity.class);
        main.findViewById(R.id.coupon).performClick();
        assertEquals(CouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parentDrawerLeadsToTheChildrenScreens() throws Exception {
        MainActivity main = (MainActivity) loggedIn("wangmama");
        main.menuToggle();
        assertEquals("家长", text(main, R.id.tv_userType));
        tapText(main, "学习中心");
        opens(main, "学生管理", StudentManagerActivity.class);
    }

    /** Opens the floating menu and taps its button at {@code index} (scan, camera, record, pen). */
    private static void fab(MainActivity main, int index) throws Exception {
        // Both fields are private, so reflection with setAccessible is the only route to them from
        // here.
        Field button = MainActivity.class.getDeclaredField("actionButton");
        Field menu = MainActivity.class.getDeclaredField("mCircleMenu");
        button.setAccessible(true);
        menu.setAccessible(true);
        ((View) button.get(main)).performClick();
        // Runs the work posted by opening the menu before a sub-button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((FloatingActionMenu) menu.get(main)).getSubActionItems().get(index).view.performClick();
    }

    @Test
    public void floatingMenuButtonsOpenTheirScreens() throws Exception {
        // Camera and storage permissions are granted before login, because the scan and photo
        // screens are expected to open straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = (MainActivity) loggedIn("xiaoming");
        // Index 2 (record) opens the coming-soon screen, index 0 the scanner and index 1 the
        // camera screen.
        fab(main, 2);
        assertTrue(next(main) instanceof ExpectActivity);
        fab(main, 0);
        assertTrue(next(main) instanceof CaptureActivity);
        fab(main, 1);
        assertTrue(next(main) instanceof TakePhoteActivity);
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = (MainActivity) loggedIn("xiaoming");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit hint. The same key event is sent again below,
        // and that second press finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        waitFor(() -> main.getString(R.string.exit_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
