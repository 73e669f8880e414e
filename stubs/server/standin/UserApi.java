// Stand-in for the service's server: accounts, login, registration, students and reference data.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static standin.StandInServer.arr;
import static standin.StandInServer.empty;
import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.StandInServer.i;
import static standin.StandInServer.on;
import static standin.StandInServer.rows;
import static standin.StandInServer.s;
import static standin.StandInServer.table;
import static standin.StandInServer.where;

/**
 * Registers request handlers with StandInServer.on for login, scan login, registration, profile
 * and password changes, parent–student binding and reference lookups, all reading and changing
 * in-memory tables such as users, binds, scanLogins, regions and schools through StandInServer's
 * helpers. A rejected request is thrown as fail with a message rather than returned. Login and
 * old-account activation give the user a fresh token and refresh token, then answer with userInfo,
 * which, like childInfo, copies chosen user fields and turns region, grade, stage, school and
 * channel codes into names, with an empty name for an unknown code. Registration with a phone
 * number and password reset need the code that getverifycode stored for that number; checkCode
 * blanks it after a match, so each code passes once. Binding rows move by studentStatus:
 * bindstudent sets 1, confirmbind moves only a status-1 row to 2 or 3, unboundstudent removes only
 * a status-2 row, and createstudent adds its row at 2 directly.
 */
final class UserApi {
    private static final Random RANDOM = new Random();
    private static final String[] PROFILE = {"nickname", "sex", "birthday", "provinceCode", "cityCode", "areaCode", "schoolCode", "gradeCode", "headPortrait"};

    private UserApi() {
    }

    static void routes() {
        // ---- LoginService ----
        on("user/login", r -> {
            String account = r.b("account"), pwd = r.b("password");
            if (empty(account) || empty(pwd)) throw fail("用户名或密码不能为空");
            JsonObject u = find("users", "account", account);
            if (u == null) u = find("users", "mobilePhone", account);
            if (u == null || !pwd.equalsIgnoreCase(s(u, "password"))) throw fail("用户名或密码错误");
            newToken(u);
            return userInfo(u);
        });
        on("user/scanlogin", r -> {
            // only a code that a web login page issued
            JsonObject session = find("scanLogins", "uuid", r.b("uuid"));
            if (session == null || user(r.b("openId")) == null) throw fail("扫码信息上传失败");
            session.addProperty("openId", r.b("openId"));
            session.addProperty("state", "scanned");
            return 1;
        });
        on("user/scanlogin/affirm", r -> {
            JsonObject session = find("scanLogins", "uuid", r.b("uuid"));
            if (session == null || !s(session, "openId").equals(r.b("openId"))) throw fail("登录失败");
            session.addProperty("state", "affirmed");
            return 1;
        });

        // ---- RegisterService ----
        on("user/verifyaccount", r -> taken("account", r.need("account")));
        on("user/verifyemail", r -> taken("email", r.need("email")));
        on("user/verifytel", r -> taken("mobilePhone", r.need("mobilePhone")));
        on("user/findmobilephone", r -> {
            JsonObject u = StandInServer.user(r.need("account"));
            if (u == null) throw fail("该用户不存在");
            return empty(s(u, "mobilePhone")) ? "" : s(u, "mobilePhone");
        });
        on("user/getverifycode", r -> {
            String mobile = r.need("mobilePhone");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (r.qi("type", 0) == 4 && taken("mobilePhone", mobile) == 0) throw fail("该手机号未绑定账号");
            StandInServer.putSms(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return "验证码发送成功";
        });
        on("user/register", r -> {
            String account = r.b("account"), mobile = r.b("mobilePhone"), email = r.b("email"), type = r.b("registerType");
            if (empty(account) || empty(r.b("password"))) throw fail("用户名和密码不能为空");
            if (!"1".equals(type) && !"2".equals(type)) throw fail("注册类型错误");
            if (taken("account", account) == 1) throw fail("该用户名已被注册");
            if ("2".equals(type) && empty(mobile)) throw fail("手机号不能为空");
            if (!empty(mobile)) {
                if (taken("mobilePhone", mobile) == 1) throw fail("该手机号已被注册");
                checkCode(mobile, r.b("verifyCode"));
            }
            if (!empty(email) && taken("email", email) == 1) throw fail("该邮箱已被注册");
            String nick = r.b("nickname", "nickName");
            JsonObject u = newUser(account, r.b("password"), Integer.parseInt(type), empty(nick) ? account : nick);
            u.addProperty("mobilePhone", empty(mobile) ? "" : mobile);
            u.addProperty("email", empty(email) ? "" : email);
            return s(u, "openId");
        });
        on("user/oldactive", 0, r -> {
            JsonObject u = user(r.b("openId"));
            String account = r.b("account"), type = r.b("registerType");
            if (u == null || i(u, "registerType") != 5) throw fail("该用户无需激活");
            if (empty(account) || account.length() < 5 || account.length() > 12) throw fail("用户名要求在5-12个字符之间");
            if (!account.equals(s(u, "account")) && taken("account", account) == 1) throw fail("用户名已存在");
            if (!"1".equals(type) && !"2".equals(type)) throw fail("请选择身份");
            u.addProperty("account", account);
            u.addProperty("registerType", Integer.parseInt(type));
            newToken(u);
            return userInfo(u);
        });

        // ---- UserService ----
        on("user/addinformation", r -> {
            JsonObject body = r.obj(), u = need(s(body, "openId"));
            for (String k : PROFILE) if (body.has(k) && !body.get(k).isJsonNull()) u.add(k, body.get(k));
            if (!empty(s(u, "birthday")) && s(u, "birthday").length() > 10) u.addProperty("birthday", s(u, "birthday").substring(0, 10));
            u.add("channelIds", channelIds(arr(body, "channelIds")));
            return userInfo(u);
        });
        on("user/updateuserinformation", r -> {
            JsonObject body = r.obj(), u = need(s(body, "openId"));
            for (String k : PROFILE) if (body.has(k) && !body.get(k).isJsonNull()) u.add(k, body.get(k));
            if (!empty(s(u, "birthday")) && s(u, "birthday").length() > 10) u.addProperty("birthday", s(u, "birthday").substring(0, 10));
            if (body.has("channelIds")) u.add("channelIds", channelIds(arr(body, "channelIds")));
            return userInfo(u);
        });
        on("user/resetpassword", r -> {
            JsonObject u = StandInServer.user(r.b("account"));
            String mobile = r.b("mobilePhone");
            if (u == null) throw fail("该用户不存在");
            if (empty(mobile) || !mobile.equals(s(u, "mobilePhone"))) throw fail("手机号与账号不匹配");
            checkCode(mobile, r.b("verifyCode"));
            if (empty(r.b("password"))) throw fail("密码不能为空");
            u.addProperty("password", r.b("password"));
            return 1;
        });
        on("user/modifypassword", r -> {
            JsonObject body = r.obj(), u = null;
            String oldPwd = null, newPwd = null;
            for (String k : body.keySet()) {
                String lk = k.toLowerCase();
                if (lk.startsWith("old")) oldPwd = s(body, k);
                else if (lk.startsWith("new")) newPwd = s(body, k);
                else if (lk.equals("openid") || lk.equals("account")) u = user(s(body, k));
            }
            if (u == null) throw fail("该用户不存在");
            if (oldPwd == null || !oldPwd.equalsIgnoreCase(s(u, "password"))) throw fail("原密码错误");
            if (empty(newPwd)) throw fail("新密码不能为空");
            u.addProperty("password", newPwd);
            u.addProperty("token", "");
            return 1;
        });
        on("user/findchannellist", r -> table("channels"));
        on("user/findstudent", r -> {
            JsonObject u = StandInServer.user(r.need("account"));
            return u == null || i(u, "registerType") != 1 ? null : childInfo(u);
        });
        on("user/patriarch/findstudent", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : where("binds", "parentsId", r.need("parentsId"))) {
                JsonObject child = user(s(b, "studentId"));
                if (child != null && i(b, "studentStatus") == r.qi("studentStatus", 2)) list.add(childInfo(child));
            }
            return list;
        });
        on("user/bindstudent", r -> {
            JsonObject parent = need(r.b("parentsId")), student = need(r.b("studentId"));
            if (i(parent, "registerType") != 2 || i(student, "registerType") != 1) throw fail("绑定学生失败");
            JsonObject b = bind(s(parent, "openId"), s(student, "openId"));
            if (b != null && i(b, "studentStatus") == 2) throw fail("该学生已绑定");
            if (b == null) {
                b = new JsonObject();
                b.addProperty("parentsId", s(parent, "openId"));
                b.addProperty("studentId", s(student, "openId"));
                table("binds").add(b);
            }
            b.addProperty("studentStatus", 1);
            ShopApi.message(s(student, "openId"), 2, 2, s(parent, "openId"), "家长" + s(parent, "nickname") + "请求绑定你的账号");
            JsonObject info = userInfo(student);
            info.addProperty("studentStatus", 1);
            return info;
        });
        on("user/confirmbind", r -> {
            JsonObject b = bind(r.b("parentsId"), r.b("studentId"));
            int status = r.obj().get("studentStatus").getAsInt();
            if (b == null || i(b, "studentStatus") != 1) throw fail("绑定请求不存在");
            if (status != 2 && status != 3) throw fail("参数错误");
            b.addProperty("studentStatus", status);
            JsonObject student = user(r.b("studentId"));
            ShopApi.message(r.b("parentsId"), 2, status == 2 ? 3 : 4, r.b("studentId"),
                    s(student, "nickname") + (status == 2 ? "已同意绑定" : "拒绝了绑定请求"));
            return 1;
        });
        on("user/unboundstudent", r -> {
            JsonObject b = bind(r.b("parentsId"), r.b("studentId"));
            if (b == null || i(b, "studentStatus") != 2) throw fail("解除绑定学生失败");
            table("binds").remove(b);
            return 1;
        });
        on("user/createstudent", r -> {
            JsonObject parent = need(r.b("parentsId"));
            String account = r.b("account");
            if (i(parent, "registerType") != 2) throw fail("创建学生失败！");
            if (empty(account) || empty(r.b("password"))) throw fail("用户名和密码不能为空");
            if (taken("account", account) == 1) throw fail("该用户名已被注册");
            JsonObject u = newUser(account, r.b("password"), 1, account);
            if (r.obj().has("sex")) u.addProperty("sex", r.obj().get("sex").getAsInt());
            JsonObject b = new JsonObject();
            b.addProperty("parentsId", s(parent, "openId"));
            b.addProperty("studentId", s(u, "openId"));
            b.addProperty("studentStatus", 2);
            table("binds").add(b);
            return childInfo(u);
        });

        // ---- reference data ----
        on("basic/provinces", r -> regions("0"));
        on("basic/citys", r -> regions(r.need("provinceCode")));
        on("basic/areas", r -> regions(r.need("cityCode")));
        on("basic/stages", r -> table("stages"));
        on("basic/grades", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : where("grades", "stageCode", r.need("stageCode"))) list.add(StandInServer.copy(g, "code", "name"));
            return list;
        });
        on("basic/baseSchoolList", r -> {
            String region = r.q("regionCode"), stage = r.q("stageCode"), name = r.q("schoolName");
            JsonArray list = new JsonArray();
            for (JsonObject sc : rows("schools")) {
                if (!empty(region) && !region.equals(s(sc, "regionCode"))) continue;
                if (!empty(stage) && !stage.equals(s(sc, "stageCode"))) continue;
                if (!empty(name) && !s(sc, "name").contains(name.trim())) continue;
                list.add(StandInServer.copy(sc, "id", "name"));
            }
            return list;
        });
        on("basic/subjects", r -> {
            JsonObject grade = find("grades", "code", r.need("gradeCode"));
            JsonArray list = new JsonArray();
            for (JsonObject sub : rows("subjects")) {
                for (JsonElement st : arr(sub, "stageCodes")) {
                    if (st.getAsString().equals(s(grade, "stageCode"))) list.add(StandInServer.copy(sub, "code", "name"));
                }
            }
            return list;
        });
        on("basic/getBookTypes", r -> bookTypes(r.q("regionCode")));
    }

    // ---- helpers ----

    static JsonObject user(String openId) {
        return openId == null ? null : find("users", "openId", openId);
    }

    private static JsonObject need(String openId) {
        JsonObject u = user(openId);
        if (u == null) throw fail("该用户不存在");
        return u;
    }

    private static int taken(String key, String value) {
        return find("users", key, value) == null ? 0 : 1;
    }

    private static void checkCode(String mobile, String code) {
        String sent = StandInServer.lastSmsCode(mobile);
        if (empty(code)) throw fail("验证码不能为空");
        if (sent == null || !sent.equals(code.trim())) throw fail("验证码错误");
        StandInServer.putSms(mobile, "");
    }

    private static JsonObject bind(String parentsId, String studentId) {
        for (JsonObject b : where("binds", "parentsId", parentsId)) if (String.valueOf(studentId).equals(s(b, "studentId"))) return b;
        return null;
    }

    private static void newToken(JsonObject u) {
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
    }

    private static JsonObject newUser(String account, String pwd, int type, String nickname) {
        JsonObject u = new JsonObject();
        String openId = StandInServer.newId(type == 2 ? "p" : "s");
        u.addProperty("openId", openId);
        u.addProperty("account", account);
        u.addProperty("password", pwd);
        u.addProperty("registerType", type);
        u.addProperty("nickname", nickname);
        u.addProperty("sex", 2);
        for (String k : new String[]{"mobilePhone", "email", "birthday", "gradeCode", "headPortrait"}) u.addProperty(k, "");
        for (String k : new String[]{"provinceCode", "cityCode", "areaCode", "schoolCode"}) u.addProperty(k, 0);
        u.add("channelIds", new JsonArray());
        if (type == 1) u.addProperty("studentNumber", "2026" + openId.substring(1));
        table("users").add(u);
        return u;
    }

    private static JsonArray channelIds(JsonArray in) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : in) ids.add(e.isJsonObject() ? s(e.getAsJsonObject(), "channelId") : e.getAsString());
        return ids;
    }

    private static JsonArray regions(String parent) {
        JsonArray list = new JsonArray();
        for (JsonObject g : where("regions", "parent", parent)) list.add(StandInServer.copy(g, "code", "name", "type"));
        return list;
    }

    private static JsonArray bookTypes(String regionCode) {
        String province = empty(regionCode) || regionCode.length() < 2 ? null : regionCode.substring(0, 2) + "0000";
        JsonArray list = new JsonArray();
        for (JsonObject b : rows("bookTypes")) {
            // nationwide editions, the province's, and those of this very region (a district of a municipality)
            boolean here = s(b, "regionCode") == null ? s(b, "provinceCode") == null || s(b, "provinceCode").equals(province) : s(b, "regionCode").equals(regionCode);
            if (here) list.add(StandInServer.copy(b, "code", "name"));
        }
        return list;
    }

    static String name(String table, String key, String code) {
        JsonObject o = empty(code) ? null : find(table, key, code);
        return o == null ? "" : s(o, "name");
    }

    private static void names(JsonObject u, JsonObject out) {
        for (String k : new String[]{"province", "city", "area"}) {
            out.addProperty(k + "Code", i(u, k + "Code"));
            out.addProperty(k + "Name", name("regions", "code", s(u, k + "Code")));
        }
        JsonObject grade = empty(s(u, "gradeCode")) ? null : find("grades", "code", s(u, "gradeCode"));
        out.addProperty("gradeCode", s(u, "gradeCode"));
        out.addProperty("gradeName", grade == null ? "" : s(grade, "name"));
        out.addProperty("stageCode", grade == null ? "" : s(grade, "stageCode"));
        out.addProperty("stageName", grade == null ? "" : name("stages", "code", s(grade, "stageCode")));
        out.addProperty("headPortrait", s(u, "headPortrait"));
    }

    /** UserInfoEntity. */
    static JsonObject userInfo(JsonObject u) {
        JsonObject o = StandInServer.copy(u, "openId", "token", "refreshToken", "registerType", "nickname", "sex", "studentNumber", "mobilePhone", "email");
        o.addProperty("username", s(u, "account"));
        o.addProperty("showBirthday", s(u, "birthday"));
        names(u, o);
        o.addProperty("schoolCode", i(u, "schoolCode"));
        o.addProperty("schoolName", name("schools", "id", s(u, "schoolCode")));
        o.addProperty("studentStatus", 0);
        JsonArray channels = new JsonArray();
        for (JsonElement id : arr(u, "channelIds")) {
            JsonObject c = new JsonObject();
            c.addProperty("channelId", id.getAsString());
            c.addProperty("channelName", s(find("channels", "channelId", id.getAsString()), "channelName"));
            channels.add(c);
        }
        o.add("channelIds", channels);
        return o;
    }

    /** ChildInfo. */
    static JsonObject childInfo(JsonObject u) {
        JsonObject o = StandInServer.copy(u, "openId", "nickname", "sex", "studentNumber");
        o.addProperty("username", s(u, "account"));
        names(u, o);
        return o;
    }
}
