// Stand-in for the service's server: products, favourites, orders, coupons, messages, settings and app versions.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.arr;
import static standin.StandInServer.copy;
import static standin.StandInServer.empty;
import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.StandInServer.i;
import static standin.StandInServer.on;
import static standin.StandInServer.page;
import static standin.StandInServer.rows;
import static standin.StandInServer.s;
import static standin.StandInServer.table;
import static standin.StandInServer.where;
import static standin.UserApi.name;

final class ShopApi {
    private static final int PACKAGE = 2; // productType of question packages

    private ShopApi() {
    }

    static void routes() {
        // ---- products (CourseService, AnswerBagService) ----
        on("wares/recommendAll", r -> page(wares(r, false), r.qi("pageNo", 1), r.qi("pageSize", 10)));
        on("wares/recommend", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject w : wares(r, true)) list.add(w);
            return list;
        });
        on("wares/solutionsPage", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject w : where("wares", "productType", PACKAGE)) items.add(ware(w, r.q("openId")));
            return page(items, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        on("solution/studentSolutionProductList", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject w : where("wares", "productType", PACKAGE)) if (bought(r.b("openId"), s(w, "id"))) items.add(ware(w, r.b("openId")));
            return page(items, i(r.obj(), "pageNo"), i(r.obj(), "pageSize"));
        });

        // ---- CollectService ----
        on("user/findcollects", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : where("collects", "openId", r.need("openId"))) {
                JsonObject w = find("wares", "id", s(c, "waresId"));
                if (w != null) items.add(ware(w, r.q("openId")));
            }
            return page(items, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        on("user/deletecollect", r -> {
            for (JsonObject c : where("collects", "openId", r.b("openId"))) {
                if (String.valueOf(r.b("waresId")).equals(s(c, "waresId"))) {
                    table("collects").remove(c);
                    return "1";
                }
            }
            throw fail("取消收藏失败");
        });

        // ---- OrderService ----
        on("order/user/orders", r -> {
            int status = r.qi("status", -1);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : where("orders", "openId", r.need("openId"))) if (status == -1 || i(o, "status") == status) items.add(order(o));
            items.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
            return page(items, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        on("order/cancel", r -> {
            JsonObject o = needOrder(r.need("orderNo"));
            if (i(o, "status") != 0) throw fail("该订单不能取消");
            o.addProperty("status", 2);
            return "1";
        });

        // ---- CouponService ----
        on("promotion/couponCodePageForUser", r -> {
            int flag = r.qi("useFlag", 0);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : where("coupons", "openId", r.need("openId"))) {
                boolean used = c.get("used").getAsBoolean(), expired = s(c, "expirationTime").compareTo(StandInServer.now()) < 0;
                if (flag == 0 && !used && !expired || flag == 1 && used || flag == 2 && !used && expired) {
                    items.add(copy(c, "couponCode", "couponName", "faceValue", "description", "expirationTime"));
                }
            }
            return page(items, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        on("promotion/receiveCouponCode", r -> {
            JsonObject c = find("coupons", "couponCode", r.need("couponCode").trim());
            if (UserApi.user(r.need("openId")) == null || c == null || s(c, "openId") != null
                    || s(c, "expirationTime").compareTo(StandInServer.now()) < 0) return "false";
            c.addProperty("openId", r.q("openId"));
            return "true";
        });
        on("promotion/registerToGiveAwayCoupon", r -> {
            JsonObject c = give(r.need("openId"), "register");
            if (c == null) throw fail("注册礼券已领取");
            JsonObject o = copy(c, "couponCode", "couponName", "faceValue", "description", "expirationTime");
            o.add("name", c.get("couponName"));
            return o;
        });

        // ---- MessageService (bind confirmation is in UserApi) ----
        on("msg/msgcount", r -> {
            int[] n = new int[3];
            for (JsonObject m : where("messages", "openId", r.need("openId"))) {
                if (i(m, "isRead") == 0 && i(m, "msgType") >= 1 && i(m, "msgType") <= 3) n[i(m, "msgType") - 1]++;
            }
            JsonArray list = new JsonArray();
            for (int k : n) list.add(k);
            return list;
        });
        on("msg/newmsgs", r -> {
            JsonArray list = new JsonArray();
            for (int type = 1; type <= 3; type++) {
                List<JsonObject> ms = messages(r.need("openId"), type);
                if (!ms.isEmpty()) list.add(ms.get(0));
            }
            return list;
        });
        on("msg/msglist", r -> page(messages(r.need("openId"), r.qi("msgType", 0)), r.qi("pageNo", 1), r.qi("pageSize", 10)));
        on("msg/setread", r -> {
            for (JsonElement id : arr(r.obj(), "ids")) {
                JsonObject m = find("messages", "msgId", id.getAsString());
                if (m != null) m.addProperty("isRead", 1);
            }
            return "1";
        });
        on("msg/setreadall", r -> {
            for (JsonObject m : where("messages", "openId", r.need("openId"))) m.addProperty("isRead", 1);
            return "1";
        });
        on("msg/getmsgset", r -> {
            JsonObject set = find("msgSettings", "openId", r.need("openId"));
            if (set == null) {
                set = new JsonObject();
                set.addProperty("openId", r.q("openId"));
                for (String k : new String[]{"isSend", "isSendCourse", "isSendSystem", "isSendStation"}) set.addProperty(k, 1);
            }
            JsonObject o = copy(set, "openId", "isSend", "isSendCourse", "isSendSystem", "isSendStation");
            o.addProperty("isTeacher", r.qi("isTeacher", 1));
            return o;
        });
        on("msg/setsend", r -> {
            JsonObject body = r.obj();
            if (UserApi.user(s(body, "openId")) == null) throw fail("该用户不存在");
            JsonObject set = find("msgSettings", "openId", s(body, "openId"));
            if (set != null) table("msgSettings").remove(set);
            table("msgSettings").add(copy(body, "openId", "isTeacher", "isSend", "isSendCourse", "isSendSystem", "isSendStation"));
            return "1";
        });

        // ---- VersionService ----
        on("msg/androidVer/newAndroidVer", r -> {
            JsonObject best = null;
            for (JsonObject v : where("versions", "appType", r.need("appType"))) if (best == null || i(v, "versionCode") > i(best, "versionCode")) best = v;
            if (best == null) throw fail("暂无版本信息");
            return copy(best, "version", "versionCode", "downUrl", "verRemark", "isRenewalForce");
        });
    }

    /** Stores a message for a user (msgType 1 course, 2 system, 3 in-site). */
    static void message(String openId, int type, int contentType, String condition, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("msgId", StandInServer.IDS.incrementAndGet());
        m.addProperty("openId", openId);
        m.addProperty("msgType", type);
        m.addProperty("msgContentType", contentType);
        m.addProperty("msgCondition", condition);
        m.addProperty("msgText", text);
        m.addProperty("createTime", StandInServer.now());
        m.addProperty("isRead", 0);
        table("messages").add(m);
    }

    private static List<JsonObject> messages(String openId, int type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : where("messages", "openId", openId)) {
            if (type == 0 || i(m, "msgType") == type) l.add(copy(m, "msgId", "msgType", "msgContentType", "msgCondition", "msgText", "createTime", "isRead"));
        }
        l.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return l;
    }

    /** Products filtered by grade, product type, name and the region's prices. */
    private static List<JsonObject> wares(StandInServer.Req r, boolean recommendedOnly) {
        String grade = r.q("gradeCode"), type = r.q("productType"), name = r.q("name"), region = r.q("regionCode");
        String province = empty(region) || region.length() < 2 ? null : region.substring(0, 2) + "0000";
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : rows("wares")) {
            if (recommendedOnly && !w.get("recommend").getAsBoolean()) continue;
            if (empty(type) ? i(w, "productType") == PACKAGE : !type.equals(s(w, "productType"))) continue;
            if (!empty(grade) && !grade.equals(s(w, "gradeCode"))) continue;
            if (!empty(name) && !s(w, "waresName").contains(name.trim())) continue;
            boolean priced = false;
            for (JsonElement p : arr(w, "price")) {
                String reg = s(p.getAsJsonObject(), "regionId");
                priced |= "100000".equals(reg) || province == null || reg.equals(province);
            }
            if (priced) l.add(ware(w, r.q("openId")));
        }
        return l;
    }

    /** A product as RecommendEntity / RecommendAllEntity.ListBean / CollectEntity.ListBean. */
    private static JsonObject ware(JsonObject w, String openId) {
        JsonObject o = copy(w, "id", "waresName", "productType", "covers", "price", "gradeCode", "subjectCode");
        JsonObject q = new JsonObject();
        q.addProperty("gradeName", name("grades", "code", s(w, "gradeCode")));
        q.addProperty("subjectName", name("subjects", "code", s(w, "subjectCode")));
        q.addProperty("bookTypeName", name("bookTypes", "code", s(w, "bookTypeCode")));
        JsonArray qs = new JsonArray();
        qs.add(q);
        o.add("waresQueries", qs);
        o.addProperty("buyFlag", bought(openId, s(w, "id")) ? 1 : 0);
        return o;
    }

    private static boolean bought(String openId, String waresId) {
        for (JsonObject o : where("orders", "openId", openId)) {
            if (i(o, "status") != 1) continue;
            for (JsonElement w : arr(o, "wares")) if (waresId.equals(s(w.getAsJsonObject(), "waresId"))) return true;
        }
        return false;
    }

    private static JsonObject needOrder(String orderNo) {
        JsonObject o = find("orders", "orderNo", orderNo);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    /** OrderInfoEntity. */
    private static JsonObject order(JsonObject o) {
        JsonObject out = copy(o, "orderNo", "openId", "status", "createTime", "transactionPrice", "selfPay");
        JsonArray wares = new JsonArray();
        for (JsonElement e : arr(o, "wares")) {
            JsonObject item = e.getAsJsonObject(), w = find("wares", "id", s(item, "waresId"));
            JsonObject x = copy(item, "waresId", "contain");
            x.addProperty("waresName", s(w, "waresName"));
            x.addProperty("waresImg", w == null || arr(w, "covers").size() == 0 ? "" : s(arr(w, "covers").get(0).getAsJsonObject(), "url"));
            wares.add(x);
        }
        out.add("wares", wares);
        return out;
    }

    /** Gives a coupon from a template once per user; null if already given. */
    private static JsonObject give(String openId, String kind) {
        if (UserApi.user(openId) == null) throw fail("该用户不存在");
        for (JsonObject c : where("coupons", "openId", openId)) if (kind.equals(s(c, "source"))) return null;
        JsonObject t = find("couponTemplates", "kind", kind);
        JsonObject c = copy(t, "couponName", "faceValue", "description");
        c.addProperty("couponCode", StandInServer.newId("C"));
        c.addProperty("expirationTime", LocalDate.now().plusDays(i(t, "days")) + " 23:59:59");
        c.addProperty("openId", openId);
        c.addProperty("used", false);
        c.addProperty("source", kind);
        table("coupons").add(c);
        return c;
    }
}
