package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints for my page, profile, points, ranking, badges, attendance:
 * the member's profile update, uniform codes and stores, point balance and history, the ranking,
 * badges and the monthly attendance with its daily check-in (5 points a day). Seed: mypage.json;
 * its times are given as "daysAgo" and become epoch milliseconds when loaded.
 */
final class MyPage {
    static final long DAY = 24 * 60 * 60 * 1000L;
    /** Points earned by a check-in, as the attendance screen tells its users. */
    static final int ATTENDANCE_POINT = 5;

    private MyPage() {
    }

    static void register(StandInServer s) {
        JsonObject seed = s.seed("mypage.json");
        for (JsonElement m : seed.getAsJsonArray("mypage_members")) s.data.getAsJsonArray("members").add(m);
        for (Map.Entry<String, JsonElement> a : seed.getAsJsonObject("mypage_accounts").entrySet()) {
            s.data.getAsJsonObject("accounts").add(a.getKey(), a.getValue());
        }
        for (String key : new String[]{"mypage_points", "mypage_badges"}) {
            for (Map.Entry<String, JsonElement> list : s.data.getAsJsonObject(key).entrySet()) {
                for (JsonElement e : list.getValue().getAsJsonArray()) datesOf(e.getAsJsonObject());
            }
        }

        s.route("PUT", "/membership/member", c -> updateMember(s, c.member, c.json()));
        s.route("GET", "/codes/code/UNIFORM", c -> s.ok(s.data.get("mypage_uniforms")));
        s.route("GET", "/corporation/store/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("mypage_stores")) {
                JsonObject store = e.getAsJsonObject();
                if (matches(store, "status", c.query.get("status")) && matches(store, "category", c.query.get("category"))) out.add(store);
            }
            return s.ok(out);
        });

        s.route("GET", "/membership/point/present", c -> {
            long now = System.currentTimeMillis();
            int earn = 0;
            int extinction = 0;
            for (JsonElement e : points(s, c.member)) {
                JsonObject p = e.getAsJsonObject();
                long time = p.get("assignTime").getAsLong();
                if (!"EARN".equals(p.getAsJsonObject("type").get("value").getAsString())) continue;
                if (time > now - 30 * DAY) earn += p.get("point").getAsInt();
                // earned points last a year: those whose year ends within 30 days are about to expire
                if (time <= now - 335 * DAY && time > now - 365 * DAY) extinction += p.get("point").getAsInt();
            }
            JsonObject out = new JsonObject();
            out.add("point", c.member.get("point"));
            out.addProperty("earn", earn);
            out.addProperty("extinction", -extinction);
            return s.ok(out);
        });
        s.route("GET", "/membership/point", c -> {
            String days = c.query.get("periodDays");
            if (days == null || !days.matches("\\d+")) return s.error(400, 400, "periodDays is required");
            String type = c.query.getOrDefault("type", "");
            if (!type.isEmpty() && !type.equals("EARN") && !type.equals("LOSE")) return s.error(400, 400, "unknown type " + type);
            long from = System.currentTimeMillis() - Long.parseLong(days) * DAY;
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : points(s, c.member)) {
                JsonObject p = e.getAsJsonObject();
                boolean ofType = type.isEmpty() || type.equals(p.getAsJsonObject("type").get("value").getAsString());
                if (ofType && p.get("assignTime").getAsLong() >= from) found.add(p);
            }
            found.sort((a, b) -> Long.compare(b.getAsJsonObject().get("assignTime").getAsLong(), a.getAsJsonObject().get("assignTime").getAsLong()));
            return s.ok(StandInServer.page(found, 1, Math.max(1, found.size())));
        });

        s.route("GET", "/membership/ranking/rank", c -> {
            List<JsonElement> ranks = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                String status = s.data.getAsJsonObject("accounts").getAsJsonObject(m.get("userId").getAsString()).get("status").getAsString();
                if (!"ACTIVE".equals(status)) continue;
                JsonObject rank = s.ranking(m);
                rank.getAsJsonObject("member").add("storeName", m.getAsJsonObject("store").get("name"));
                ranks.add(rank);
            }
            ranks.sort((a, b) -> Integer.compare(a.getAsJsonObject().get("rank").getAsInt(), b.getAsJsonObject().get("rank").getAsInt()));
            return s.ok(StandInServer.page(ranks, 1, Math.max(1, ranks.size())));
        });

        s.route("GET", "/membership/badge/list", c -> {
            JsonElement badges = s.data.getAsJsonObject("mypage_badges").get(c.member.get("userId").getAsString());
            JsonArray out = badges == null ? new JsonArray() : badges.deepCopy().getAsJsonArray();
            for (JsonElement b : out) {
                absolute(s, b.getAsJsonObject().getAsJsonObject("image"));
                for (JsonElement g : b.getAsJsonObject().getAsJsonArray("goals")) absolute(s, g.getAsJsonObject().getAsJsonObject("image"));
            }
            return s.ok(out);
        });

        s.route("GET", "/membership/attendance/monthly", c -> {
            String year = c.query.get("year");
            String month = c.query.get("month");
            if (year == null || month == null || !year.matches("\\d{4}") || !month.matches("\\d{1,2}")) {
                return s.error(400, 400, "year and month are required");
            }
            JsonArray days = new JsonArray();
            for (JsonElement e : attendance(s, c.member)) {
                LocalDate day = dateOf(e.getAsJsonObject().get("startTime").getAsLong());
                if (day.getYear() == Integer.parseInt(year) && day.getMonthValue() == Integer.parseInt(month)) days.add(e);
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", days.size());
            out.addProperty("point", days.size() * ATTENDANCE_POINT);
            out.add("attendances", days);
            return s.ok(out);
        });
        s.route("POST", "/membership/attendance/monthly", c -> {
            JsonArray days = attendance(s, c.member);
            long now = System.currentTimeMillis();
            for (JsonElement e : days) {
                if (dateOf(e.getAsJsonObject().get("startTime").getAsLong()).equals(dateOf(now))) {
                    return s.error(409, 409, "오늘은 이미 출석했습니다.");
                }
            }
            JsonObject day = new JsonObject();
            JsonObject category = new JsonObject();
            category.addProperty("value", "ATTENDANCE");
            category.addProperty("text", "출석");
            day.add("category", category);
            day.addProperty("startTime", now);
            days.add(day);
            c.member.addProperty("point", c.member.get("point").getAsInt() + ATTENDANCE_POINT);
            JsonObject point = new JsonObject();
            JsonObject type = new JsonObject();
            type.addProperty("value", "EARN");
            type.addProperty("text", "적립");
            point.add("type", type);
            point.addProperty("explain", "출석 체크");
            point.addProperty("point", ATTENDANCE_POINT);
            point.addProperty("assignTime", now);
            points(s, c.member).add(point);
            JsonObject out = new JsonObject();
            out.add("attendances", days);
            return s.ok(out);
        });
    }

    /**
     * PUT /membership/member: the member's own phone, beauty point, uniform size (a code, whose
     * text becomes its value), birthday ("MM.dd"), photo and responsibility change; the rest of
     * what is sent is the server's and stays. A staff member (office) sends a store of the list as
     * the responsibility: it becomes the team they are managed in.
     */
    static StandInServer.Reply updateMember(StandInServer s, JsonObject member, JsonObject sent) {
        JsonObject attributes = sent.getAsJsonObject("attributes");
        JsonObject uniform = attributes == null ? null : attributes.getAsJsonObject("UNIFORM_SIZE");
        JsonObject birthday = attributes == null ? null : attributes.getAsJsonObject("BIRTHDAY");
        JsonObject responsibility = sent.getAsJsonObject("responsibility");
        if (birthday != null && !birthday.get("value").getAsString().matches("(0[1-9]|1[0-2])\\.(0[1-9]|[12]\\d|3[01])")) {
            return s.error(400, 400, "생일 형식이 올바르지 않습니다.");
        }
        JsonObject code = null;
        if (uniform != null) {
            for (JsonElement e : s.data.getAsJsonArray("mypage_uniforms")) {
                if (uniform.has("ref") && !uniform.get("ref").isJsonNull() && e.getAsJsonObject().get("value").getAsString().equals(uniform.get("ref").getAsString())) code = e.getAsJsonObject();
            }
            if (code == null) return s.error(400, 400, "유니폼 사이즈를 선택해 주세요.");
        }
        JsonObject store = null;
        String role = member.getAsJsonObject("duty").getAsJsonObject("roleType").get("value").getAsString();
        if (responsibility != null && "OFFICE".equals(role)) {
            for (JsonElement e : s.data.getAsJsonArray("mypage_stores")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(responsibility.get("id").getAsString())) store = e.getAsJsonObject();
            }
            if (store == null) return s.error(400, 400, "소속을 선택해 주세요.");
        } else if (responsibility != null && !responsibility.get("id").getAsString().matches("[2-9]|10")) {
            return s.error(400, 400, "직군을 선택해 주세요.");
        }

        JsonObject mine = member.getAsJsonObject("attributes");
        for (String key : new String[]{"PHONE", "BEAUTYPOINT", "BIRTHDAY"}) {
            if (attributes != null && attributes.has(key)) mine.add(key, attributes.get(key));
        }
        if (code != null) {
            uniform.add("value", code.get("text"));
            mine.add("UNIFORM_SIZE", uniform);
        }
        if (sent.has("profile")) member.add("profile", sent.get("profile"));
        if (store != null) {
            JsonObject team = new JsonObject();
            team.addProperty("id", store.get("id").getAsString());
            team.add("name", store.get("name"));
            if (!member.has("manager")) member.add("manager", new JsonObject());
            member.getAsJsonObject("manager").add("store", team);
        } else if (responsibility != null) {
            responsibility.add("category", member.getAsJsonObject("responsibility").get("category"));
            member.add("responsibility", responsibility);
        }
        return s.ok(member);
    }

    private static boolean matches(JsonObject o, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(o.get(key).getAsString());
    }

    private static JsonArray points(StandInServer s, JsonObject member) {
        return listOf(s, "mypage_points", member);
    }

    private static JsonArray attendance(StandInServer s, JsonObject member) {
        return listOf(s, "mypage_attendance", member);
    }

    /** The member's list under a key of the data, made when there is none yet. */
    private static JsonArray listOf(StandInServer s, String key, JsonObject member) {
        JsonObject all = s.data.getAsJsonObject(key);
        String userId = member.get("userId").getAsString();
        if (!all.has(userId)) all.add(userId, new JsonArray());
        return all.getAsJsonArray(userId);
    }

    /** "daysAgo" in a seed entry (or in its goals) becomes its assignTime. */
    private static void datesOf(JsonObject o) {
        if (o.has("daysAgo")) o.addProperty("assignTime", System.currentTimeMillis() - o.remove("daysAgo").getAsLong() * DAY);
        if (o.has("goals")) for (JsonElement g : o.getAsJsonArray("goals")) datesOf(g.getAsJsonObject());
    }

    private static void absolute(StandInServer s, JsonObject image) {
        String uri = image.get("resourceUri").getAsString();
        if (uri.startsWith("/")) image.addProperty("resourceUri", s.url() + uri.substring(1));
    }

    static LocalDate dateOf(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
