/*
 * Drives the account flows end to end under Robolectric. These are registration, profile
 * completion, identity choice for old accounts, password reset and change, account switching, log
 * out, login confirmation by scan and personal data editing. Each test works through the real
 * screens with the helpers of AppTest, then checks what StandInServer stored and what UserManager
 * holds. The local helpers chain those steps. open asserts the class of the next activity, pick
 * drives a BasePicker dialog by finding its NumberPicker and its 确定 text in the view tree, and
 * waitStored pairs a server value with one more toast.
 */
package com.selvolio.yjj;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.view.activity.*;
import com.selvolio.yjj.view.widgets.RegisterponDialog;
import com.selvolio.yjj.view.widgets.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import standin.StandInServer;
import standin.StartApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, profile, activate, passwords, switch, log out, PC login, personal data. */
public class AccountJobTest extends AppTest {
    /**
     * The password value the server is expected to hold once a user sets abc123 in the register,
     * reset and change tests.
     */
    private static final String MD5_ABC123 = "e99a18c428cb38d5f260853678922e03";

    private static String stored(String user, String key) {
        return StandInServer.user(user).get(key).getAsString();
    }

    /** Checks pairs of field and value the server stored for {@code user}. */
    private static void assertStored(String user, String... pairs) {
        // pairs alternates key and value, and the key also serves as the assertion message. An odd
        // count would index past the end.
        for (int i = 0; i < pairs.length; i += 2) assertEquals(pairs[i], pairs[i + 1], stored(user, pairs[i]));
    }

    /**
     * This is static, so it carries over between tests. personalDataIsEdited resets it before its
     * first waitStored.
     */
    private static int toastsSeen;

    /** Waits until the server stored the value and the app has had its answer (one more toast). */
    private static void waitStored(String user, String key, String value) throws InterruptedException {
        // Both conditions are required, so the test does not move on before the app has shown its
        // reaction to the server reply.
        waitFor(() -> stored(user, key).equals(value) && ShadowToast.shownToastCount() > toastsSeen);
        toastsSeen = ShadowToast.shownToastCount();
    }

    private static Activity open(Activity from, Class<?> cls) throws Exception {
        Activity next = next(from);
        assertEquals(cls, next.getClass());
        return next;
    }

    private static Activity logIn(Activity login, String account, String password) {
        type(login, R.id.login_name_input, account);
        type(login, R.id.login_pass_input, password);
        click(login, R.id.login_btn);
        return login;
    }

    private static Activity fromLogin(int id) throws Exception {
        // Starts the app with launch(false), taps the given id on the activity that follows, and
        // returns the next activity opened from it.
        Activity login = next(launch(false));
        click(login, id);
        return next(login);
    }

    private static Activity registerStep1(boolean parent, String account, String phone) throws Exception {
        Activity register = fromLogin(R.id.login_register);
        // The parent choice also switches which phone field gets the number.
        if (parent) register.findViewById(R.id.register_patriarch).performClick();
        type(register, R.id.register_name_input, account);
        type(register, parent ? R.id.parents_phone_input : R.id.student_phone_input, phone);
        click(register, R.id.register_next);
        return register;
    }

    private static Activity mobileWithCode(boolean parent, String account, String phone) throws Exception {
        Activity mobile = open(registerStep1(parent, account, phone), RegisterMobileActivity.class);
        // Waits until the server has recorded an SMS code for the phone, then types that code.
        waitFor(() -> StandInServer.lastSmsCode(phone) != null);
        type(mobile, R.id.register_code_input, StandInServer.lastSmsCode(phone));
        return mobile;
    }

    private static Activity setPassword(Activity pass, String p1, String p2) {
        type(pass, R.id.new_pass_01_input, p1);
        type(pass, R.id.new_pass_02_input, p2);
        click(pass, R.id.new_pass_next);
        return pass;
    }

    private static Activity drawer(Activity main, String entry) throws Exception {
        // menuToggle flips the drawer, so it is called only while menuList is hidden.
        if (!main.findViewById(R.id.menuList).isShown()) ((MainActivity) main).menuToggle();
        tapText(main, entry);
        return next(main);
    }

    /** Runs {@code action} and returns the dialog it shows. */
    private static Dialog dialog(Runnable action) throws InterruptedException {
        // Comparing with the dialog shown before the action keeps an older dialog that is still
        // open from being returned.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, int id) {
        // performClick returns true only when a click listener ran, so this also proves the view
        // was wired.
        assertTrue(dialog.findViewById(id).performClick());
    }

    /** Taps a row, turns its picker's first wheel to {@code value} (unless -1) and taps 确定. */
    private static void pick(Activity screen, String row, int value) throws InterruptedException {
        View picker = dialog(() -> tapText(screen, row)).getWindow().getDecorView();
        // The first NumberPicker found depth-first is turned. With -1 the wheel keeps its default
        // position.
        if (value >= 0) find(picker, NumberPicker.class, null).setValue(value);
        // Tapping the 确定 bar button of BasePicker dismisses the dialog and runs onSubmit.
        find(picker, TextView.class, "确定").performClick();
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        // Searches depth-first in pre-order and returns the first match. A text filter assumes the
        // matching type is a TextView.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static void shows(Activity screen, String text) throws InterruptedException {
        waitFor(() -> StartApp.visibleTexts(screen.getWindow().getDecorView()).contains(text));
    }

    private static void chooseSchool(Activity screen, String school) throws Exception {
        tapText(screen, "学校");
        Activity search = open(screen, SearchListActivity.class);
        // Waits for the school list to load before tapping the entry.
        shows(search, school);
        tapText(search, school);
    }

    @Test
    public void studentAndParentRegister() throws Exception {
        // The student path enters an email and ends on MineInfoActivity, which receives the new
        // account's openId in KEY_INTENT_DEFAULT.
        Activity mobile = mobileWithCode(false, "xiaogang", "13900000011");
        type(mobile, R.id.register_email_input, "xg@example.com");
        click(mobile, R.id.mobile_register_next);
        Activity info = open(setPassword(next(mobile), "abc123", "abc123"), MineInfoActivity.class);
        assertEquals(stored("xiaogang", "openId"), info.getIntent().getStringExtra("KEY_INTENT_DEFAULT"));
        assertStored("xiaogang", "mobilePhone", "13900000011", "email", "xg@example.com", "password", MD5_ABC123);

        // The parent path skips the email and ends on BindStudentActivity, with registerType
        // stored as 2.
        mobile = mobileWithCode(true, "zhangmama", "13900000022");
        click(mobile, R.id.mobile_register_next);
        open(setPassword(next(mobile), "abc123", "abc123"), BindStudentActivity.class);
        assertStored("zhangmama", "registerType", "2", "mobilePhone", "13900000022");
    }

    @Test
    public void registerRefusesBadInput() throws Exception {
        // Each row holds an account, a phone and the expected refusal toast: a name that is too
        // short, a name already taken, then a phone already taken.
        for (String[] c : new String[][]{{"xiao", "", "用户名长度不能少于5个字符"}, {"xiaoming", "", "该用户名已被注册"},
                {"xiaogang", "13800000001", "该手机号已被注册"}}) {
            registerStep1(false, c[0], c[1]);
            waitForToast(c[2]);
        }
        Activity mobile = mobileWithCode(false, "xiaogang", "13900000011");
        // An empty code is refused first. Typing the real code afterwards lets the flow continue.
        type(mobile, R.id.register_code_input, "");
        click(mobile, R.id.mobile_register_next);
        waitForToast("验证码不能为空");
        type(mobile, R.id.register_code_input, StandInServer.lastSmsCode("13900000011"));
        click(mobile, R.id.mobile_register_next);
        setPassword(next(mobile), "abc123", "abc124");
        waitForToast("您两次输入的密码不一致");
        // Mismatched passwords must leave no user stored on the server.
        assertNull(StandInServer.user("xiaogang"));
    }

    @Test
    public void studentCompletesTheProfile() throws Exception {
        Activity info = loggedIn("xiaohong");
        click(info, R.id.app_title_action);
        // Saving is refused until an area is chosen.
        waitForToast("请先补全地区信息");
        // Each -1 pick confirms the picker at its starting position.
        pick(info, "地区", -1);
        pick(info, "年级", -1);
        chooseSchool(info, "东城第一小学");
        pick(info, "性别", 0);
        pick(info, "出生年月", -1);
        pick(info, "机构/培训学校名称（选填）", -1);
        // The first removal clears the institution just picked. The second finds none left and
        // must show the toast.
        click(info, R.id.item_mine_info_remove);
        click(info, R.id.item_mine_info_remove);
        waitForToast("没有可移除机构");
        pick(info, "机构/培训学校名称（选填）", -1);
        tap(dialog(() -> click(info, R.id.app_title_action)), R.id.tv_confirm);
        open(info, MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegisterponDialog);
        // The birthday is today because DatePicker starts from the current date.
        assertStored("s1002", "areaCode", "110101", "gradeCode", "105", "schoolCode", "1", "sex", "0",
                "birthday", LocalDate.now().toString(), "channelIds", "2");
    }

    @Test
    public void oldAccountChoosesIdentityAndName() throws Exception {
        Activity identity = loggedIn("u3001");
        // An old account lands on UserIdentityActivity right after login.
        assertEquals(UserIdentityActivity.class, identity.getClass());
        identity.findViewById(R.id.user_identity_student).performClick();
        // Each row holds a rejected account name and its toast: a length outside 5 to 12, then a
        // name already taken.
        for (String[] name : new String[][]{{"laoy", "用户名要求在5-12个字符之间"}, {"xiaoming", "用户名已存在"}}) {
            type(identity, R.id.user_identity_account, name[0]);
            click(identity, R.id.user_identity_OK);
            waitForToast(name[1]);
        }
        type(identity, R.id.user_identity_account, "laoyonghu");
        click(identity, R.id.user_identity_OK);
        open(identity, MineInfoActivity.class);
        // The chosen name is stored on the old account's own record, which also becomes the
        // current openId.
        assertStored("o3001", "account", "laoyonghu", "registerType", "1");
        assertEquals("o3001", UserManager.getInstance().getOpenId());
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        Activity forget = fromLogin(R.id.login_forget_pass);
        type(forget, R.id.et_account, "xiaoming");
        click(forget, R.id.forget_pass_next);
        Activity verify = open(forget, ForgetVerfyActivity.class);
        waitForToast("验证码已发送成功");
        click(verify, R.id.forget_pass_next);
        waitForToast("验证码不能为空");
        // The code is looked up by the phone number the server holds for the account.
        type(verify, R.id.et_code, StandInServer.lastSmsCode("13800000001"));
        click(verify, R.id.forget_pass_next);
        Activity pass = setPassword(open(verify, NewPassActivity.class), "abc123", "abc1234");
        waitForToast("您两次输入的密码不一致");
        open(setPassword(pass, "abc123", "abc123"), LoginActivity.class);
        waitForToast("密码重置成功，请重新登录");
        assertEquals(MD5_ABC123, stored("xiaoming", "password"));
        // After the reset, the old password is refused and the new one opens MainActivity.
        Activity login = logIn(open(pass, LoginActivity.class), "xiaoming", "123456");
        waitForToast("用户名或密码错误");
        open(logIn(login, "xiaoming", "abc123"), MainActivity.class);
    }

    @Test
    public void passwordIsChangedInSettings() throws Exception {
        Activity setting = drawer(loggedIn("xiaoming"), "设置");
        tapText(setting, "修改密码");
        Activity change = open(setting, ChangePwdActivity.class);
        type(change, R.id.tv_new_pwd1, "abc123");
        type(change, R.id.tv_new_pwd2, "abc124");
        click(change, R.id.btn_confirm);
        // The new-password mismatch is checked before the old password, so the old field is still
        // empty here.
        waitForToast("两次新密码输入不一致");
        type(change, R.id.tv_new_pwd2, "abc123");
        type(change, R.id.tv_old_pwd, "654321");
        click(change, R.id.btn_confirm);
        waitForToast("原密码错误");
        type(change, R.id.tv_old_pwd, "123456");
        click(change, R.id.btn_confirm);
        open(change, LoginActivity.class);
        waitForToast("密码修改成功，请重新登录");
        assertEquals(MD5_ABC123, stored("xiaoming", "password"));
    }

    @Test
    public void savedAccountsAreSwitchedAddedAndRemoved() throws Exception {
        Activity cut = drawer(loggedIn("xiaoming"), "切换用户");
        click(cut, R.id.btnAdd);
        // Adding an account goes through the login screen and makes the added user current.
        Activity main = open(logIn(next(cut), "wangmama", "123456"), MainActivity.class);
        assertEquals("p2001", UserManager.getInstance().getOpenId());

        Activity cut2 = drawer(main, "切换用户");
        // Switching to the saved student needs no password, and the switch screen finishes.
        tapText(cut2, "xiaoming");
        waitFor(cut2::isFinishing);
        assertEquals("s1001", UserManager.getInstance().getOpenId());

        // a student switching to a parent types the parent's password
        Activity cut3 = drawer(main, "切换用户");
        // Switching from a student to a parent opens a password dialog instead.
        Dialog ask = dialog(() -> tapText(cut3, "wangmama"));
        ((TextView) ask.findViewById(R.id.et_pwd)).setText("123456");
        tap(ask, R.id.tv_confirm);
        waitFor(cut3::isFinishing);
        assertEquals("p2001", UserManager.getInstance().getOpenId());

        Activity cut4 = drawer(main, "切换用户");
        // After tv_title_right, each account tap followed by 删除 opens a confirm dialog.
        click(cut4, R.id.tv_title_right);
        tapText(cut4, "xiaoming");
        tap(dialog(() -> tapText(cut4, "删除")), R.id.tv_confirm);
        assertEquals(1, UserManager.getInstance().getUserList().size());
        tapText(cut4, "wangmama");
        tap(dialog(() -> tapText(cut4, "删除")), R.id.tv_confirm);
        // Deleting the last saved account logs out and opens the login screen.
        open(cut4, LoginActivity.class);
        assertFalse(UserManager.getInstance().isUserLogin());
    }

    @Test
    public void logOutReturnsToLoginForGood() throws Exception {
        Activity setting = drawer(loggedIn("xiaoming"), "设置");
        tap(dialog(() -> click(setting, R.id.btn_logout)), R.id.tv_confirm);
        open(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        // A fresh launch also reaches the login screen, so the log out persists.
        open(launch(false), LoginActivity.class);
    }

    @Test
    public void pcLoginIsConfirmedByScan() throws Exception {
        loggedIn("xiaoming");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmLoginActivity.class).putExtra("LOGIN_UUID", "DY2026");
        Activity wrong = Robolectric.buildActivity(ConfirmLoginActivity.class, intent).setup().get();
        // DY2026 is refused by the server, which keeps the confirm button disabled.
        waitForToast("扫码信息上传失败");
        assertFalse(wrong.findViewById(R.id.btn_comfirmLogin).isEnabled());
        Activity confirm = Robolectric.buildActivity(ConfirmLoginActivity.class, intent.putExtra("LOGIN_UUID", "uuid-42")).setup().get();
        waitFor(() -> confirm.findViewById(R.id.btn_comfirmLogin).isEnabled());
        // The scanned row records the uuid and the current openId. The same object is checked
        // again after confirming to see its state change.
        JsonObject scan = StandInServer.table("scanLogins").get(0).getAsJsonObject();
        assertEquals("{\"uuid\":\"uuid-42\",\"state\":\"scanned\",\"openId\":\"s1001\"}", scan.toString());
        click(confirm, R.id.btn_comfirmLogin);
        waitFor(confirm::isFinishing);
        assertEquals("affirmed", scan.get("state").getAsString());
    }

    @Test
    public void personalDataIsEdited() throws Exception {
        Activity main = loggedIn("xiaoming");
        // Counting starts here, so waitStored expects a new toast for each change.
        toastsSeen = ShadowToast.shownToastCount();
        ((MainActivity) main).menuToggle();
        click(main, R.id.tv_edit_info);
        Activity data = open(main, PersonalDataActivity.class);
        tapText(data, "昵称");
        Activity nick = next(data);
        type(nick, R.id.up_user_nickname, "明明");
        click(nick, R.id.app_title_action);
        // Robolectric does not deliver activity results by itself, so the nickname screen's result
        // is handed back to the data screen.
        shadowOf(data).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        waitForToast("更新成功");
        waitStored("s1001", "nickname", "明明");
        pick(data, "性别", 0);
        waitStored("s1001", "sex", "0");
        pick(data, "出生年月", -1);
        waitStored("s1001", "birthday", LocalDate.now().toString());
        chooseSchool(data, "东城育才中学");
        waitStored("s1001", "schoolCode", "5");
        pick(data, "地区", -1);
        waitStored("s1001", "areaCode", "110101");
        pick(data, "培训机构", -1);
        waitStored("s1001", "channelIds", "2");

        // Permissions are granted first, so tapping 头像 starts the image picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapText(data, "头像");
        Intent picker = shadowOf(data).getNextStartedActivityForResult().intent;
        // A small byte array is written to a temporary .png file and returned as the picker's
        // result.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        ImageItem item = new ImageItem();
        item.path = Files.write(Files.createTempFile("head", ".png"), bytes).toString();
        shadowOf(data).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(item))));
        // The stored avatar URL is matched by prefix. Its last path segment names the uploaded
        // file, which must hold exactly the bytes sent.
        waitFor(() -> stored("s1001", "headPortrait").startsWith("http://127.0.0.1:7090/files/"));
        String url = stored("s1001", "headPortrait");
        assertArrayEquals(bytes, StandInServer.uploadedFile(url.substring(url.lastIndexOf('/') + 1)));
        waitFor(() -> url.equals(UserManager.getInstance().getUserInfo().getHeadPortrait()));

        // Reopening the data screen checks that every edit is shown again, including sex 0
        // displayed as 女.
        data.finish();
        click(main, R.id.tv_edit_info);
        Activity again = next(main);
        for (String text : new String[]{"明明", "女", LocalDate.now().toString(), "东城育才中学", "启明教育"}) shows(again, text);
    }
}
