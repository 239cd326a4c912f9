package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's endpoints for the menu, surveys, settings and the navigator bank:
 * the member's independent surveys, paged and filtered by whether the member has answered them,
 * and the navigator bank's lists (its own host in the app, reached through the same setting).
 */
final class Menu {
    static final int SURVEY_PAGE = 10;

    private Menu() {
    }

    static void register(StandInServer s) {
        s.seed("menu.json");
        s.route("GET", "/survey/independent", c -> {
            if (c.query.get("page") == null) return s.error(400, 400, "page is required");
            String application = c.query.get("application");
            JsonArray answered = s.data.getAsJsonObject("menu_surveyAnswers").getAsJsonArray(c.member.get("userId").getAsString());
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("menu_surveys")) {
                boolean done = answered != null && answered.contains(e.getAsJsonObject().get("id"));
                if (application != null && Boolean.parseBoolean(application) != done) continue;
                JsonObject survey = e.getAsJsonObject().deepCopy();
                JsonObject progression = new JsonObject();
                progression.addProperty("value", done ? "SUBMITTED" : "READY");
                progression.addProperty("text", done ? "응답" : "미응답");
                survey.add("progression", progression);
                list.add(survey);
            }
            return s.ok(StandInServer.page(list, Integer.parseInt(c.query.get("page")), SURVEY_PAGE));
        });
        s.route("GET", "/api/navigator/selectNaviSearchList.do", c -> {
            JsonObject out = new JsonObject();
            for (String k : new String[]{"categoryList", "teamList", "fuList"}) out.add(k, s.data.getAsJsonObject("menu_navigator").get(k));
            return new StandInServer.Reply(200, out);
        });
        s.route("GET", "/api/navigator/selectNaviList.do", c -> {
            if (c.query.get("boardType") == null) return s.error(400, 400, "boardType is required");
            String keyword = c.query.getOrDefault("searchKeyword", "");
            int from = Integer.parseInt(c.query.getOrDefault("startRowNum", "0"));
            int to = Integer.parseInt(c.query.getOrDefault("endRowNum", "100"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.data.getAsJsonObject("menu_navigator").getAsJsonArray("naviList")) {
                JsonObject row = e.getAsJsonObject();
                if (!matches(row, "BoardType", c.query.get("boardType")) || !matches(row, "CateCd", c.query.get("cateCd"))
                        || !matches(row, "PartCd", c.query.get("partCd")) || !matches(row, "CompleteCd", c.query.get("completeYn"))
                        || !row.get("Title").getAsString().contains(keyword)) continue;
                if (rows.size() >= from && rows.size() < to) {
                    row = row.deepCopy();
                    row.addProperty("RN", rows.size() + 1);
                    rows.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("naviList", rows);
            return new StandInServer.Reply(200, out);
        });
    }

    /** Whether a row's code is the one asked for; no value asked for matches every row. */
    private static boolean matches(JsonObject row, String key, String value) {
        return value == null || (row.has(key) && row.get(key).getAsString().equals(value));
    }
}
