/*
 * Robolectric tests of the coupon, order, payment, sharing and favourites screens, driven from the
 * main screen's drawer. The helpers open drawer entries and reach the RecyclerView inside one tab
 * of a FragmentPagerItemAdapter. They also find a list row by its visible text, simulate the
 * pull-up that loads the next page, fetch the JavaScript bridge of a WebActivity, and look up
 * stored rows in StandInServer tables by a quoted field match. The tests check visible texts,
 * started intents and the rows left in the "coupons", "orders" and "collects" tables, so they
 * depend on that seed data and on a test's own changes to it.
 */
package com.selvolio.yjj;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.selvolio.yjj.view.activity.AddCouponActivity;
import com.selvolio.yjj.view.activity.CouponActivity;
import com.selvolio.yjj.view.activity.MainActivity;
import com.selvolio.yjj.view.activity.MyCollectActivity;
import com.selvolio.yjj.view.activity.OrderListActivity;
import com.selvolio.yjj.view.inf.AndroidInterface;
import com.selvolio.yjj.view.widgets.RegisterponDialog;
import com.selvolio.yjj.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import standin.StandInServer;
import standin.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, orders, paying an order, sharing a page, favourites. */
public class MoneyJobTest extends AppTest {

    /**
     * True only when every given text is visible somewhere under the view; with no texts it is
     * true.
     */
    private static boolean shows(View view, String... texts) {
        return StartApp.visibleTexts(view).containsAll(Arrays.asList(texts));
    }

    /** Logs in and taps an entry of the main screen's drawer. */
    private static Activity fromDrawer(String account, String label) throws Exception {
        MainActivity main = (MainActivity) loggedIn(account);
        // The entries are in the drawer, so it is opened before the label is tapped.
        main.menuToggle();
        tapText(main, label);
        return next(main);
    }

    /** The list of one tab of a paged screen. */
    private static RecyclerView tab(Activity screen, int pager, int position, int list) {
        // The page fragment at that position must already exist with a view, so the pager has to
        // have created that tab; otherwise this throws.
        ViewPager vp = screen.findViewById(pager);
        return ((FragmentPagerItemAdapter) vp.getAdapter()).getPage(position).getView().findViewById(list);
    }

    /** The row of a list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Scans only the attached child views, so a row that has been scrolled off and recycled is
        // not found; the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls a list to its end and swipes up, as a user asks for the next page. */
    private static void swipeUp(RecyclerView list) throws InterruptedException {
        // Scrolls to the last item and waits until the list cannot move further down, so the
        // gesture starts at the end of the data.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.canScrollVertically(1));
        // The touch goes to the list's parent, the layout that reacts to the pull.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // The drag runs from 5 px above the parent's bottom to 5 px below its top, almost its full
        // height, with the events 1 ms apart in one gesture.
        int[] ys = {layout.getHeight() - 5, 5, 5}, acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, acts[i], 10, ys[i], 0));
    }

    /** The JS bridge of the page a WebActivity shows (its last web view). */
    private static AndroidInterface bridge(Activity web) {
        ViewGroup layout = web.findViewById(R.id.layout_web);
        // Takes the last child of layout_web and uses that child's first child as the WebView,
        // then returns the object registered on it under the name "android".
        WebView view = (WebView) ((ViewGroup) layout.getChildAt(layout.getChildCount() - 1)).getChildAt(0);
        return (AndroidInterface) shadowOf(view).getJavascriptInterface("android");
    }

    /** The stored row of a server table whose field has this text. */
    private static JsonObject stored(String table, String field, String value) {
        // Matches on the row's compact Gson JSON containing "field":"value", so only string values
        // can match; the first matching row is returned and is live, so changes to it change the
        // table.
        for (JsonElement e : StandInServer.table(table)) if (e.toString().contains("\"" + field + "\":\"" + value + "\"")) return e.getAsJsonObject();
        throw new AssertionError("no " + table + " row with " + field + " " + value);
    }

    @Test
    public void couponsShowByStatusAndAScannedCodeIsClaimed() throws Exception {
        MainActivity main = (MainActivity) loggedIn("xiaoming");
        main.menuToggle();
        // The drawer badge shows one coupon before the coupon screen opens.
        waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.tvCouponCount)).getText().toString()));
        click(main, R.id.coupon);
        Activity coupons = next(main);
        assertTrue(coupons instanceof CouponActivity);
        // Tab 0 lists the unused coupon with its title, amount, an expiry 30 days from today and
        // its condition; tabs 1 and 2 each list one coupon of another status.
        waitFor(() -> shows(tab(coupons, R.id.coupon_viewpager, 0, R.id.coupon_recyclerview),
                "新人立减券", "10.00", LocalDate.now().plusDays(30).toString(), "满100元可用"));
        waitFor(() -> shows(tab(coupons, R.id.coupon_viewpager, 1, R.id.coupon_recyclerview), "课程抵用券", "20.00"));
        waitFor(() -> shows(tab(coupons, R.id.coupon_viewpager, 2, R.id.coupon_recyclerview), "限时券", "5.00"));

        click(coupons, R.id.coupon_add);
        Activity add = next(coupons);
        // Camera and storage permissions are granted before the scan button is tapped, so the scan
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add, R.id.add_coupon_scan_code);
        // The add screen starts the scanner for a result; that intent is used to build a live
        // CaptureActivity.
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        BitMatrix qr = new QRCodeWriter().encode("GIFT2026", BarcodeFormat.QR_CODE, 240, 240);
        // Builds a 240×240 NV21 frame of 240*240*3/2 = 86400 bytes, of which the first 57600 are
        // luminance; each dark QR module is written as 0 and each light one as 255, and the chroma
        // bytes stay zero.
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) frame[y * 240 + x] = (byte) (qr.get(x, y) ? 0 : 255);
        Camera camera = Camera.open();
        // The preview size is set to the frame's 240×240, so the decoder reads the bytes with
        // those dimensions.
        Camera.Parameters size = camera.getParameters();
        size.setPreviewSize(240, 240);
        camera.setParameters(size);
        capture.onPreviewFrame(frame, camera); // the camera's next preview frame shows the code
        // Hands the scanner's result intent back to the add screen as if the scanner had returned,
        // which fills the input with the code.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("GIFT2026", ((TextView) add.findViewById(R.id.add_coupon_input)).getText().toString());
        click(add, R.id.add_coupon_commit);
        waitForToast("领取成功");
        assertTrue(add.isFinishing());
        // The claimed coupon is stored for s1001.
        assertEquals("s1001", stored("coupons", "couponCode", "GIFT2026").get("openId").getAsString());
        ViewPager vp = coupons.findViewById(R.id.coupon_viewpager);
        // Switching to tab 1 and back makes tab 0 reload, so it shows the new coupon next to the
        // seeded one.
        vp.setCurrentItem(1);
        vp.setCurrentItem(0);
        waitFor(() -> shows(tab(coupons, R.id.coupon_viewpager, 0, R.id.coupon_recyclerview), "好友赠券", "15.00", "新人立减券"));
    }

    @Test
    public void aCouponClaimedOnAnEmptyListShowsThere() throws Exception {
        // Marking the only unused seed coupon as used leaves tab 0 empty.
        stored("coupons", "couponCode", "YH0001").addProperty("used", true);
        MainActivity main = (MainActivity) loggedIn("xiaoming");
        main.menuToggle();
        click(main, R.id.coupon);
        Activity coupons = next(main);
        ViewPager vp = coupons.findViewById(R.id.coupon_viewpager);
        View unused = ((FragmentPagerItemAdapter) vp.getAdapter()).getPage(0).getView();
        waitFor(() -> shows(unused, "主人，没有优惠劵"));
        // An empty first load shows the empty hint, not the all-loaded toast.
        assertNotEquals("已经加载全部~", ShadowToast.getTextOfLatestToast());
        click(coupons, R.id.coupon_add);
        Activity add = next(coupons);
        type(add, R.id.add_coupon_input, "GIFT2026");
        click(add, R.id.add_coupon_commit);
        waitForToast("领取成功");
        vp.setCurrentItem(1);
        vp.setCurrentItem(0);
        waitFor(() -> shows(unused, "好友赠券", "15.00"));
    }

    @Test
    public void aCouponCodeMustBeGivenAndFreeAndGoesToTheSelectedChild() throws Exception {
        loggedIn("wangmama");
        // Built directly, without the drawer, while the parent account is logged in.
        Activity add = Robolectric.buildActivity(AddCouponActivity.class).setup().get();
        click(add, R.id.add_coupon_commit);
        waitForToast("优惠劵不能为空");
        for (String code : new String[]{"YH0001", "GIFT2026"}) {
            // Toasts are reset so each waitForToast sees only the toast of this round.
            ShadowToast.reset();
            type(add, R.id.add_coupon_input, code);
            click(add, R.id.add_coupon_commit);
            // YH0001 is already held, so it is refused; GIFT2026 is claimed.
            waitForToast(code.equals("GIFT2026") ? "领取成功" : "兑换码不可用");
        }
        // The claimed coupon is stored under s1001, the child's openId, even though the parent is
        // logged in.
        assertEquals("s1001", stored("coupons", "couponCode", "GIFT2026").get("openId").getAsString());
    }

    @Test
    public void mainShowsTheRegisterCouponAfterRegistering() throws Exception {
        loggedIn("xiaoming");
        // The KEY_MAIN_COUPON extra makes the main screen show RegisterponDialog and store a
        // coupon with source "register" for s1001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_MAIN_COUPON", "KEY_MAIN_COUPON");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegisterponDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("s1001", stored("coupons", "source", "register").get("openId").getAsString());
    }

    @Test
    public void ordersAreListedByTabAndCancellingOneMarksIt() throws Exception {
        Activity orders = fromDrawer("xiaoming", "我的订单");
        assertTrue(orders instanceof OrderListActivity);
        RecyclerView all = tab(orders, R.id.vp_order, 0, R.id.rv_order_list);
        // The all-orders tab waits for its three seeded orders.
        waitFor(() -> all.getChildCount() == 3);
        assertTrue(shows(row(all, "七年级数学同步课"), "含教材", "¥199.00", "已支付", "查看"));
        View unpaid = row(all, "答疑题包10次");
        assertTrue(shows(unpaid, "¥29.00", "待支付", "取消订单", "去支付"));
        // Child 0 is the multi-item order for ¥328.00: unpaid, and without the view button that
        // paid orders show.
        assertTrue(shows(all.getChildAt(0), "¥328.00", "待支付", "去支付") && !shows(all.getChildAt(0), "查看"));
        RecyclerView covers = all.getChildAt(0).findViewById(R.id.rv_multiple_order_item);
        // Its inner list holds two items, and the first cover's controller carries the image URL.
        assertEquals(2, covers.getAdapter().getItemCount());
        assertTrue(((SimpleDraweeView) covers.getChildAt(0).findViewById(R.id.sdv_course_cover)).getController().toString()
                .contains("http://127.0.0.1:7090/imgs/course/order-book.png"));
        // Tabs 1 and 2 hold two orders and one order.
        waitFor(() -> tab(orders, R.id.vp_order, 1, R.id.rv_order_list).getChildCount() == 2);
        waitFor(() -> tab(orders, R.id.vp_order, 2, R.id.rv_order_list).getChildCount() == 1);

        // Cancelling updates the row in place and stores status 2 for O1003.
        unpaid.findViewById(R.id.btn_cancel_order).performClick();
        waitFor(() -> shows(row(all, "答疑题包10次"), "已取消"));
        assertEquals(2, stored("orders", "orderNo", "O1003").get("status").getAsInt());
    }

    @Test
    public void ordersComeTenAPage() throws Exception {
        // Adds 11 copies of the first order with new order numbers and dates, so together with the
        // 3 seeded orders there are 14.
        for (int i = 0; i < 11; i++) {
            JsonObject o = StandInServer.table("orders").get(0).getAsJsonObject().deepCopy();
            o.addProperty("orderNo", "P" + i);
            o.addProperty("createTime", "2020-01-" + (10 + i) + " 08:00:00");
            StandInServer.table("orders").add(o);
        }
        RecyclerView all = tab(fromDrawer("xiaoming", "我的订单"), R.id.vp_order, 0, R.id.rv_order_list);
        // The first page holds 10 orders and the first pull adds the remaining 4.
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        swipeUp(all);
        waitFor(() -> all.getAdapter().getItemCount() == 14);
        swipeUp(all);
        // A third pull finds nothing more, shows the all-loaded toast, and the count stays 14.
        waitForToast("全部加载完毕");
        assertEquals(14, all.getAdapter().getItemCount());
    }

    @Test
    public void payingAnOrderStaysUnpaidWithoutAPayApp() throws Exception {
        Activity orders = fromDrawer("xiaoming", "我的订单");
        RecyclerView all = tab(orders, R.id.vp_order, 0, R.id.rv_order_list);
        waitFor(() -> all.getChildCount() == 3);
        row(all, "答疑题包10次").findViewById(R.id.btn_pay_).performClick();
        Activity web = next(orders);
        // The pay button opens the order-processing page for O1003 with orderList=true.
        assertEquals("http://h5shop.example/h5/course/processOrder?orderNo=O1003&orderList=true", web.getIntent().getStringExtra("web_url"));
        // Closes each payment payload with the return URL and order number that the two calls
        // below share.
        String order = "\",\"returnUrl\":\"http://h5shop.example/pay\",\"orderNo\":\"O1003\"}";
        // Type "4" carries its signature as escaped JSON; with the WeChat app absent it ends in
        // the not-installed toast.
        bridge(web).postPaymentSign("{\"type\":\"4\",\"sign\":\"{\\\"partnerid\\\":\\\"p1\\\",\\\"prepayid\\\":\\\"w1\\\"}" + order);
        waitForToast("未安装微信");
        bridge(web).postPaymentSign("{\"type\":\"2\",\"sign\":\"app_id=1&biz_content=x&sign=y" + order);
        // Type "2" carries a signed query string; it ends with a page that loads returnUrl with
        // success=false and the order number.
        assertEquals("http://h5shop.example/pay?success=false&orderNo=O1003", next(web).getIntent().getStringExtra("web_url"));
        // The stored order keeps status 0, unpaid.
        assertEquals(0, stored("orders", "orderNo", "O1003").get("status").getAsInt());
    }

    @Test
    public void favouritesAreListedAndOneIsRemovedAfterConfirming() throws Exception {
        Activity collects = fromDrawer("xiaoming", "我的收藏");
        assertTrue(collects instanceof MyCollectActivity);
        RecyclerView list = collects.findViewById(R.id.collect_list);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(shows(row(list, "七年级英语直播课"), "¥299.00", "七年级英语", "人教版", "录播"));
        assertTrue(shows(row(list, "七年级数学入学测评"), "¥0.00"));
        // A long press asks for confirmation, and confirming removes the favourite from the list
        // and from the table.
        row(list, "七年级英语直播课").performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "确定取消收藏?"));
        dialog.findViewById(R.id.dialog_affim).performClick();
        waitFor(() -> list.getChildCount() == 1);
        // Only the s1001 favourite for w3 remains.
        assertEquals("w3", stored("collects", "openId", "s1001").get("waresId").getAsString());
        assertEquals(1, StandInServer.table("collects").size());
        row(list, "七年级数学入学测评").performClick();
        // Tapping the remaining evaluation opens its detail page with isPurchase=0.
        assertEquals("http://h5.example/h5/evaluationDetail?id=w3&isPurchase=0", next(collects).getIntent().getStringExtra("web_url"));
    }

    @Test
    public void aParentSeesTheChildsFavouritesButCannotAnswerForIt() throws Exception {
        Activity collects = fromDrawer("wangmama", "我的收藏");
        RecyclerView list = collects.findViewById(R.id.collect_list);
        waitFor(() -> list.getChildCount() == 2);
        row(list, "七年级数学入学测评").performClick();
        // A parent's tap on an evaluation only shows a toast and starts no screen.
        waitForToast("家长不能替学生答题！");
        assertNull(shadowOf(collects).getNextStartedActivity());
        // Both favourites are already shown, so a pull for more ends in the all-loaded toast.
        swipeUp(list);
        waitForToast("已经加载全部~");
    }

    @Test
    public void sharingAPageNeedsWeChatOrQQ() throws Exception {
        Activity collects = fromDrawer("xiaoming", "我的收藏");
        RecyclerView list = collects.findViewById(R.id.collect_list);
        waitFor(() -> list.getChildCount() == 2);
        row(list, "七年级英语直播课").performClick();
        Activity page = next(collects);
        assertEquals("http://h5.example/h5/course/details?id=w2&isPurchase=0", page.getIntent().getStringExtra("web_url"));
        // Share flags 1 and 3 both end in the not-installed toast when the WeChat app is absent;
        // resetting toasts makes each round show its own toast.
        for (int flag : new int[]{1, 3}) {
            ShadowToast.reset();
            bridge(page).reportShare("{\"name\":\"七年级英语直播课\",\"isflag\":" + flag + ",\"url\":\"http://h5.example/h5/course/details?id=w2\","
                    + "\"descripText\":\"外教直播\",\"pictureURL\":\"http://127.0.0.1:7090/imgs/ware2.png\",\"isURL\":1}");
            waitForToast("未安装微信");
        }
        // Neither share attempt starts a screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
