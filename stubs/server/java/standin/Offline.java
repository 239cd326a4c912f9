package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for offline learning (/learn/offline). The courses are
 * seeded from offline.json ("offlineCourses", each filled in from "offlineTemplate"); each course
 * keeps its learners (userId: registerDate and the attendance state of each session), the userIds
 * that like it and its sessions with their QR codes, which the app never sees.
 */
final class Offline {
    private static final int PAGE_SIZE = 10;

    private Offline() {
    }

    static void register(StandInServer s) {
        s.seed("offline.json");
        for (JsonElement e : s.data.getAsJsonArray("offlineCourses")) {
            for (Map.Entry<String, JsonElement> t : s.data.getAsJsonObject("offlineTemplate").entrySet()) {
                if (!e.getAsJsonObject().has(t.getKey())) e.getAsJsonObject().add(t.getKey(), t.getValue().deepCopy());
            }
        }

        s.route("GET", "/learn/offline", c -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("offlineCourses")) {
                JsonObject course = e.getAsJsonObject();
                if (matches(course, c.query.get("categories"), c.query.get("name"))) out.add(view(course, c.member));
            }
            return s.ok(StandInServer.page(out, page(c), PAGE_SIZE));
        });
        s.route("GET", "/learn/offline/history", c -> {
            List<JsonElement> out = new ArrayList<>();
            String user = user(c.member);
            for (JsonElement e : s.data.getAsJsonArray("offlineCourses")) {
                JsonObject course = e.getAsJsonObject();
                if (!course.getAsJsonObject("learners").has(user) || !matches(course, c.query.get("categories"), c.query.get("name"))) continue;
                JsonObject h = history(course, user);
                String status = c.query.get("learningStatus");
                if (status == null || status.isEmpty() || status.equals(h.getAsJsonObject("learningStatus").get("value").getAsString())) out.add(h);
            }
            if ("RECENT_DEGREE".equals(c.query.get("sorting"))) {
                out.sort((a, b) -> Long.compare(start(b.getAsJsonObject()), start(a.getAsJsonObject())));
            }
            return s.ok(StandInServer.page(out, page(c), PAGE_SIZE));
        });
        s.route("GET", "/learn/offline/{id}", c -> {
            JsonObject course = course(s, c);
            return course == null ? notFound(s) : s.ok(view(course, c.member));
        });
        s.route("POST", "/learn/offline/{id}", c -> {
            JsonObject course = course(s, c);
            if (course == null) return notFound(s);
            JsonObject learners = course.getAsJsonObject("learners");
            String user = user(c.member);
            if (learners.has(user)) return s.error(400, 2101, "이미 신청한 교육입니다.");
            if (!open(course.getAsJsonObject("enrollPolicy").getAsJsonObject("register"))) return s.error(400, 2102, "신청 기간이 아닙니다.");
            if (learners.size() >= course.getAsJsonObject("enrollPolicy").get("limitedPersonnel").getAsInt()) {
                return s.error(400, 2103, "신청 인원이 마감되었습니다.");
            }
            JsonObject learner = new JsonObject();
            learner.addProperty("registerDate", System.currentTimeMillis());
            JsonObject attendance = new JsonObject();
            for (JsonElement session : course.getAsJsonArray("sessions")) {
                attendance.addProperty(session.getAsJsonObject().get("id").getAsString(), "ATI_UN_PRESENT");
            }
            learner.add("attendance", attendance);
            learners.add(user, learner);
            return s.ok(learner);
        });
        s.route("DELETE", "/learn/offline/{id}", c -> {
            JsonObject course = course(s, c);
            if (course == null) return notFound(s);
            JsonObject learner = course.getAsJsonObject("learners").getAsJsonObject(user(c.member));
            if (learner == null) return s.error(400, 2104, "신청하지 않은 교육입니다.");
            if (!open(course.getAsJsonObject("enrollPolicy").getAsJsonObject("registerCancel"))) return s.error(400, 2105, "취소 기간이 아닙니다.");
            if (attended(learner)) return s.error(400, 2106, "출석한 교육은 취소할 수 없습니다.");
            course.getAsJsonObject("learners").remove(user(c.member));
            return s.ok(learner);
        });
        s.route("PUT", "/learn/offline/{id}/learning/attendance", c -> {
            JsonObject course = course(s, c);
            if (course == null) return notFound(s);
            JsonObject learner = course.getAsJsonObject("learners").getAsJsonObject(user(c.member));
            if (learner == null) return s.error(400, 2104, "신청하지 않은 교육입니다.");
            JsonObject req = c.json();
            JsonElement idx = req.get("idx");
            JsonObject attendance = learner.getAsJsonObject("attendance");
            if (idx == null || idx.isJsonNull() || !attendance.has(idx.getAsString())) return s.error(400, 2107, "출석할 교육 일정이 없습니다.");
            for (JsonElement e : course.getAsJsonArray("sessions")) {
                JsonObject session = e.getAsJsonObject();
                if (!session.get("id").getAsString().equals(idx.getAsString())) continue;
                if (!req.has("code") || !session.get("code").equals(req.get("code"))) return s.error(400, 2108, "QR 코드가 올바르지 않습니다.");
            }
            if (!"ATI_UN_PRESENT".equals(attendance.get(idx.getAsString()).getAsString())) return s.error(400, 2109, "이미 출석 처리되었습니다.");
            attendance.addProperty(idx.getAsString(), "ATI_PRESENT");
            return s.ok(attendances(course, c.member));
        });
        s.route("POST", "/learn/offline/{id}/likes", c -> like(s, c, true));
        s.route("DELETE", "/learn/offline/{id}/likes", c -> like(s, c, false));
    }

    private static StandInServer.Reply like(StandInServer s, StandInServer.Call c, boolean on) {
        JsonObject course = course(s, c);
        if (course == null) return notFound(s);
        JsonArray likedBy = course.getAsJsonArray("likedBy");
        JsonElement user = new JsonPrimitive(user(c.member));
        if (on && !likedBy.contains(user)) likedBy.add(user);
        if (!on) likedBy.remove(user);
        return s.ok(new JsonPrimitive(likedBy.size()));
    }

    private static StandInServer.Reply notFound(StandInServer s) {
        return s.error(404, 404, "교육을 찾을 수 없습니다.");
    }

    private static String user(JsonObject member) {
        return member.get("userId").getAsString();
    }

    private static int page(StandInServer.Call c) {
        String page = c.query.get("page");
        return page == null ? 1 : Integer.parseInt(page);
    }

    private static JsonObject course(StandInServer s, StandInServer.Call c) {
        for (JsonElement e : s.data.getAsJsonArray("offlineCourses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(c.path.get("id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A course whose category or subcategory is among "categories" ("id,id,"), and whose name holds "name". */
    private static boolean matches(JsonObject course, String categories, String name) {
        if (name != null && !name.isEmpty() && !course.get("name").getAsString().contains(name)) return false;
        if (categories == null || categories.isEmpty()) return true;
        JsonObject h = course.getAsJsonObject("hcategory");
        for (String id : categories.split(",")) {
            if (id.equals(h.get("id").getAsString()) || id.equals(h.getAsJsonObject("child").get("id").getAsString())) return true;
        }
        return false;
    }

    private static boolean open(JsonObject period) {
        long now = System.currentTimeMillis();
        return period.get("start").getAsLong() <= now && now <= period.get("end").getAsLong();
    }

    private static boolean attended(JsonObject learner) {
        for (Map.Entry<String, JsonElement> a : learner.getAsJsonObject("attendance").entrySet()) {
            if (!"ATI_UN_PRESENT".equals(a.getValue().getAsString())) return true;
        }
        return false;
    }

    private static long start(JsonObject history) {
        return history.getAsJsonObject("learning").get("start").getAsLong();
    }

    /** The course as a member sees it (ContentDetail): likes, learners, actions and attendances. */
    private static JsonObject view(JsonObject course, JsonObject member) {
        JsonObject out = course.deepCopy();
        out.remove("sessions");
        out.remove("learners");
        out.remove("likedBy");
        JsonObject learner = course.getAsJsonObject("learners").getAsJsonObject(user(member));
        JsonArray likedBy = course.getAsJsonArray("likedBy");
        out.addProperty("likes", likedBy.contains(new JsonPrimitive(user(member))));
        out.addProperty("likesCount", likedBy.size());
        out.addProperty("learnerCount", course.getAsJsonObject("learners").size());
        out.add("learningStatus", status(learner));
        JsonArray actions = new JsonArray();
        if (learner == null) actions.add(category("ENTER", "신청"));
        else if (!attended(learner)) actions.add(category("ENTER_CANCEL", "신청 취소"));
        out.add("actions", actions);
        if (learner != null) out.add("registerDate", learner.get("registerDate"));
        out.add("attendances", attendances(course, member));
        return out;
    }

    /** One AttendanceInfo a session: its id, start time and the member's state (ATI_ENTER before enrolling). */
    private static JsonArray attendances(JsonObject course, JsonObject member) {
        JsonObject learner = course.getAsJsonObject("learners").getAsJsonObject(user(member));
        JsonArray out = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("sessions")) {
            JsonObject session = e.getAsJsonObject();
            String state = learner == null ? "ATI_ENTER" : learner.getAsJsonObject("attendance").get(session.get("id").getAsString()).getAsString();
            JsonObject a = new JsonObject();
            a.add("id", session.get("id"));
            a.add("startTime", session.get("startTime"));
            a.add("category", category("OFFLINE_LEARNING", "오프라인 교육"));
            a.add("subCategory", category(state, stateText(state)));
            out.add(a);
        }
        return out;
    }

    private static String stateText(String state) {
        switch (state) {
            case "ATI_PRESENT": return "출석";
            case "ATI_ABSENCE": return "결석";
            case "ATI_UN_PRESENT": return "미출석";
            default: return "신청 가능";
        }
    }

    /** COMPLETION when every session is attended, INCOMPLETE once one is missed, else LEARNING. */
    private static JsonObject status(JsonObject learner) {
        if (learner == null) return category("NONE", "미신청");
        boolean all = true;
        for (Map.Entry<String, JsonElement> a : learner.getAsJsonObject("attendance").entrySet()) {
            if ("ATI_ABSENCE".equals(a.getValue().getAsString())) return category("INCOMPLETE", "미수료");
            all &= "ATI_PRESENT".equals(a.getValue().getAsString());
        }
        return all ? category("COMPLETION", "수료") : category("LEARNING", "학습중");
    }

    /** A member's enrollment as OfflineHistory. */
    private static JsonObject history(JsonObject course, String user) {
        JsonObject member = new JsonObject();
        member.addProperty("userId", user);
        JsonObject out = new JsonObject();
        out.add("category", course.get("category"));
        out.add("degreeName", course.get("name"));
        out.add("learning", course.getAsJsonObject("periodPolicy").get("learning"));
        out.add("learningStatus", status(course.getAsJsonObject("learners").getAsJsonObject(user)));
        out.add("attendance", attendances(course, member));
        out.add("thumbnail", course.get("thumbnail"));
        return out;
    }

    private static JsonObject category(String value, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("value", value);
        c.addProperty("text", text);
        return c;
    }
}
