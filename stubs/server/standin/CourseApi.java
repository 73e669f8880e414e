// Stand-in for the service's server: student courses, scheduling, timetable, papers, knowledge points and Q&A.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.arr;
import static standin.StandInServer.copy;
import static standin.StandInServer.empty;
import static standin.StandInServer.fail;
import static standin.StandInServer.find;
import static standin.StandInServer.i;
import static standin.StandInServer.on;
import static standin.StandInServer.rows;
import static standin.StandInServer.s;
import static standin.StandInServer.table;
import static standin.StandInServer.where;
import static standin.UserApi.name;

final class CourseApi {
    private CourseApi() {
    }

    static void routes() {
        // ---- CourseService ----
        on("teaching/student/courses", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : where("courses", "openId", r.need("openId"))) {
                JsonObject o = copy(c, "studentCourseId", "tier", "img", "name", "description", "type", "minFrequency", "maxFrequency");
                o.add("id", c.get("studentCourseId"));
                List<JsonObject> secs = sections(c);
                int done = 0, dated = 0;
                for (JsonObject sec : secs) {
                    if (!empty(s(sec, "scheduleDate"))) dated++;
                    if (!empty(s(sec, "scheduleDate")) && !LocalDate.parse(s(sec, "scheduleDate")).isAfter(LocalDate.now())) done++;
                }
                o.addProperty("isScheduled", String.valueOf(!secs.isEmpty() && dated == secs.size()));
                o.addProperty("progress", secs.isEmpty() ? 0 : (double) done / secs.size());
                list.add(o);
            }
            return list;
        });
        on("teaching/student/course/detail", r -> {
            JsonObject c = course(r.need("studentCourseId"));
            JsonObject o = copy(c, "studentCourseId", "minFrequency", "maxFrequency", "tier", "type");
            o.add("courseType", c.get("type"));
            JsonObject data = new JsonObject();
            data.add("courseName", c.get("name"));
            data.add("courseImg", c.get("img"));
            data.add("name", c.get("name"));
            data.add("modules", c.get("modules"));
            JsonArray modules = arr(c, "modules");
            if (i(c, "tier") == 2 && modules.size() > 0) {
                JsonObject unit = modules.get(0).getAsJsonObject();
                for (String k : new String[]{"name", "moduleSection", "papers", "unitSort", "homeworkStatus", "homeworkId", "studentUnitId"}) data.add(k, unit.get(k));
            }
            o.add("resourceData", data);
            return o;
        });
        on("teaching/student/section/scheduling", r -> {
            if (r.body == null || !r.body.isJsonArray() || r.body.getAsJsonArray().size() == 0) throw fail("请选择上课时间");
            for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject sec = section(s(item, "sectionId"));
                if (sec == null) throw fail("课程小节不存在");
                sec.addProperty("scheduleDate", LocalDate.parse(s(item, "scheduleDate")).toString());
            }
            return "排课成功";
        });
        on("teaching/student/section/rescheduling", r -> {
            JsonObject c = course(r.need("studentCourseId"));
            JsonArray modules = arr(c, "modules");
            for (int k = 0; k < modules.size(); k++) {
                JsonObject unit = modules.get(k).getAsJsonObject();
                if (!r.need("studentUnitId").equals(s(unit, "studentUnitId"))) continue;
                unit.addProperty("homeworkStatus", 2);
                // the next unit opens now: its sections and all later ones move forward so it starts today
                if (k + 1 < modules.size() && i(c, "type") != 0) {
                    JsonArray next = arr(modules.get(k + 1).getAsJsonObject(), "moduleSection");
                    String first = next.size() == 0 ? null : s(next.get(0).getAsJsonObject(), "scheduleDate");
                    long shift = empty(first) ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(first));
                    for (int m = k + 1; shift > 0 && m < modules.size(); m++) {
                        for (JsonElement e : arr(modules.get(m).getAsJsonObject(), "moduleSection")) {
                            JsonObject sec = e.getAsJsonObject();
                            if (!empty(s(sec, "scheduleDate"))) sec.addProperty("scheduleDate", LocalDate.parse(s(sec, "scheduleDate")).minusDays(shift).toString());
                        }
                    }
                }
                return "1";
            }
            throw fail("单元不存在");
        });
        on("teaching/student/classschedule", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject[] cs : scheduled(r.need("openId"), r.need("beginDate"), r.need("endDate"))) {
                JsonObject c = cs[0], sec = cs[1];
                JsonObject o = copy(sec, "startTime", "endTime", "scheduleDate", "sectionSort", "studentSectionId");
                o.add("courseType", c.get("type"));
                o.add("courseName", c.get("name"));
                o.add("courseImg", c.get("img"));
                o.add("courseTier", c.get("tier"));
                o.add("studentCourseId", c.get("studentCourseId"));
                o.add("openId", c.get("openId"));
                o.add("sectionName", sec.get("name"));
                list.add(o);
            }
            return list;
        });
        on("teaching/student/timetable", r -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject[] cs : scheduled(r.need("openId"), r.need("beginDate"), r.need("endDate"))) {
                String date = s(cs[1], "scheduleDate");
                JsonObject d = days.get(date);
                if (d == null) {
                    d = new JsonObject();
                    d.addProperty("date", date);
                    d.addProperty("isLive", false);
                    d.addProperty("isVideo", false);
                    days.put(date, d);
                }
                d.addProperty(i(cs[0], "type") == 0 ? "isLive" : "isVideo", true);
            }
            JsonArray list = new JsonArray();
            for (JsonObject d : days.values()) list.add(d);
            return list;
        });

        // ---- SubjectAppraisalService, KnowledgesService ----
        on("teaching/student/papers", r -> {
            JsonObject u = UserApi.user(r.need("openId"));
            if (u == null) throw fail("该用户不存在");
            JsonArray list = new JsonArray();
            for (JsonObject p : rows("papers")) {
                if (!String.valueOf(s(u, "gradeCode")).equals(s(p, "gradeCode")) || (!empty(r.q("type")) && !r.q("type").equals(s(p, "type")))) continue;
                JsonObject o = copy(p, "paperId", "paperCode", "name", "img", "subjectCode", "gradeCode");
                boolean done = false;
                for (JsonObject res : where("paperResults", "paperId", s(p, "paperId"))) done |= s(u, "openId").equals(s(res, "openId"));
                o.addProperty("status", done);
                o.addProperty("gradeName", name("grades", "code", s(p, "gradeCode")));
                o.addProperty("subjectName", name("subjects", "code", s(p, "subjectCode")));
                o.addProperty("bookTypeName", name("bookTypes", "code", s(p, "bookTypeCode")));
                list.add(o);
            }
            return list;
        });
        on("teaching/student/wrong/knowledges", r -> {
            List<String> books = empty(r.q("bookTypeCode")) ? null : Arrays.asList(r.q("bookTypeCode").split(","));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject k : where("wrongKnowledges", "openId", r.need("openId"))) {
                if (!empty(r.q("gradeCode")) && !r.q("gradeCode").equals(s(k, "gradeCode"))) continue;
                if (!empty(r.q("subjectCode")) && !r.q("subjectCode").equals(s(k, "subjectCode"))) continue;
                if (books != null && !books.contains(s(k, "bookTypeCode"))) continue;
                items.add(copy(k, "knowledgeCode", "knowledgeName", "gradeCode", "subjectCode", "bookTypeCode", "wrongCount"));
            }
            return StandInServer.page(items, r.qi("pageNo", 1), r.qi("pageSize", 10));
        });
        on("resource/getvideolistbyknowledges", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement code : arr(r.obj(), "knowledges")) {
                JsonObject v = find("knowledgeVideos", "knowledgeCode", code.getAsString());
                if (v == null) {
                    // a knowledge with no videos: its entry holds an empty list
                    JsonObject k = find("wrongKnowledges", "knowledgeCode", code.getAsString());
                    if (k == null) continue;
                    v = copy(k, "knowledgeCode", "knowledgeName");
                    v.add("resourceVideoList", new JsonArray());
                }
                list.add(copy(v, "knowledgeCode", "knowledgeName", "resourceVideoList"));
            }
            return list;
        });

        // ---- AnswerService ----
        on("solution/getaccount", r -> {
            JsonObject a = find("qaAccounts", "openId", r.need("openId"));
            if (a == null) throw fail("仅向邀请用户开放体验");
            return copy(a, "account", "vipAccount");
        });
        on("solution/isuseaccount", r -> String.valueOf(canAsk(find("qaAccounts", "openId", r.need("openId")))));
        on("solution/accountredeem", r -> {
            String openId = r.b("openId");
            JsonObject code = find("redeemCodes", "code", String.valueOf(r.b("code")).trim());
            if (UserApi.user(openId) == null || code == null || code.get("used").getAsBoolean()) return "false";
            JsonObject a = find("qaAccounts", "openId", openId);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("openId", openId);
                a.addProperty("account", 0);
                a.add("vipAccount", null);
                table("qaAccounts").add(a);
            }
            a.addProperty("account", i(a, "account") + i(code, "count"));
            if (i(code, "vipDays") > 0) {
                String vip = s(a, "vipAccount");
                String from = vip != null && vip.compareTo(StandInServer.now()) > 0 ? vip : StandInServer.now();
                a.addProperty("vipAccount", LocalDate.parse(from.substring(0, 10)).plusDays(i(code, "vipDays")) + from.substring(10));
            }
            code.addProperty("used", true);
            code.addProperty("openId", openId);
            return "true";
        });
        on("solution/commit", r -> {
            JsonObject body = r.obj();
            String studentId = s(body, "studentId");
            if (UserApi.user(studentId) == null) throw fail("该用户不存在");
            if (empty(s(body, "subjectCode"))) throw fail("学科不能为空");
            if (empty(s(body, "description")) && arr(body, "images").size() == 0) throw fail("请输入问题描述");
            JsonObject a = find("qaAccounts", "openId", studentId);
            if (!canAsk(a)) throw fail("你的体验次数已经用完");
            if (!vip(a)) a.addProperty("account", i(a, "account") - 1);
            JsonObject sol = copy(body, "solveName", "studentId", "subjectCode", "gradeCode", "description", "images", "audios");
            sol.addProperty("id", StandInServer.newId(""));
            sol.addProperty("createTime", StandInServer.now());
            sol.addProperty("flowStatus", 0);
            sol.add("solves", new JsonArray());
            table("solutions").add(sol);
            return "1";
        });
        on("solution/detail", r -> {
            JsonObject sol = find("solutions", "id", r.need("solutionId"));
            if (sol == null) throw fail("答疑不存在");
            return solution(sol);
        });
        on("solution/student/list", r -> {
            List<JsonObject> sols = solutions(r.need("studentId"), r.q("status"), null);
            int size = r.qi("pageSize", 10), from = (Math.max(r.qi("pageNo", 1), 1) - 1) * size;
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            for (JsonObject sol : sols.subList(Math.min(from, sols.size()), Math.min(from + size, sols.size()))) {
                String date = s(sol, "createTime").substring(0, 10);
                if (!byDate.containsKey(date)) byDate.put(date, new JsonArray());
                byDate.get(date).add(solution(sol));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("date", e.getKey());
                o.add("solutions", e.getValue());
                list.add(o);
            }
            return list;
        });
        on("solution/student/date/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject sol : solutions(r.need("studentId"), r.q("status"), r.need("date"))) list.add(solution(sol));
            return list;
        });
        // the tutor's side: {solutionId, flowStatus 1 answered (teacherName, teacherPic, videoUrl, videoLength, knowledge[]) or 4 refused, description}
        on("solution/solve", r -> {
            JsonObject body = r.obj(), sol = find("solutions", "id", s(body, "solutionId"));
            if (sol == null || i(sol, "flowStatus") != 0) throw fail("答疑不存在或已处理");
            int status = i(body, "flowStatus");
            if (status != 1 && status != 4) throw fail("处理状态错误");
            JsonObject solve = copy(body, "videoUrl", "videoLength", "description", "knowledge");
            JsonArray solves = new JsonArray();
            solves.add(solve);
            sol.add("solves", solves);
            sol.addProperty("flowStatus", status);
            sol.add("teacherName", body.get("teacherName"));
            sol.add("teacherPic", body.get("teacherPic"));
            sol.addProperty("receiveTime", StandInServer.now());
            return "1";
        });
    }

    // ---- helpers ----

    private static JsonObject course(String studentCourseId) {
        JsonObject c = find("courses", "studentCourseId", studentCourseId);
        if (c == null) throw fail("课程不存在");
        return c;
    }

    private static List<JsonObject> sections(JsonObject course) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement m : arr(course, "modules")) for (JsonElement sec : arr(m.getAsJsonObject(), "moduleSection")) l.add(sec.getAsJsonObject());
        return l;
    }

    private static JsonObject section(String studentSectionId) {
        for (JsonObject c : rows("courses")) for (JsonObject sec : sections(c)) if (s(sec, "studentSectionId").equals(studentSectionId)) return sec;
        return null;
    }

    /** [course, section] pairs of a student whose date lies in [begin, end], by date and time. */
    private static List<JsonObject[]> scheduled(String openId, String begin, String end) {
        LocalDate from = LocalDate.parse(begin.substring(0, 10)), to = LocalDate.parse(end.substring(0, 10));
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonObject c : where("courses", "openId", openId)) {
            for (JsonObject sec : sections(c)) {
                String d = s(sec, "scheduleDate");
                if (!empty(d) && !LocalDate.parse(d).isBefore(from) && !LocalDate.parse(d).isAfter(to)) l.add(new JsonObject[]{c, sec});
            }
        }
        l.sort((a, b) -> (s(a[1], "scheduleDate") + s(a[1], "startTime")).compareTo(s(b[1], "scheduleDate") + s(b[1], "startTime")));
        return l;
    }

    private static boolean vip(JsonObject a) {
        return a != null && !empty(s(a, "vipAccount")) && s(a, "vipAccount").compareTo(StandInServer.now()) > 0;
    }

    private static boolean canAsk(JsonObject a) {
        return a != null && (i(a, "account") > 0 || vip(a));
    }

    /** A student's questions, newest first; status -1 all, 0 unsolved, 1 solved; date optional. */
    private static List<JsonObject> solutions(String studentId, String status, String date) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sol : where("solutions", "studentId", studentId)) {
            boolean solved = i(sol, "flowStatus") == 1;
            if ("0".equals(status) && solved || "1".equals(status) && !solved) continue;
            if (date != null && !s(sol, "createTime").startsWith(date)) continue;
            l.add(sol);
        }
        l.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return l;
    }

    /** AnswerDetailsEntity / AnswerList.SolutionsBean / AnswerDateList. */
    private static JsonObject solution(JsonObject sol) {
        JsonObject o = copy(sol, "id", "studentId", "subjectCode", "gradeCode", "description", "createTime", "flowStatus",
                "teacherName", "teacherPic", "receiveTime", "solves");
        JsonObject q = copy(sol, "images", "description", "audios");
        JsonArray qs = new JsonArray();
        qs.add(q);
        o.add("questions", qs);
        o.addProperty("gradeName", name("grades", "code", s(sol, "gradeCode")));
        o.addProperty("subjectName", name("subjects", "code", s(sol, "subjectCode")));
        return o;
    }
}
