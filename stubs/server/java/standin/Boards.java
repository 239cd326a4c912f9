/*
 * Apart from /board/list, every handler finds the board by its path name in boardDefs, answers 404
 * when the board, article or comment is missing, then checks the SECRET rule, authorship by the
 * register's userId, or admin rights as the route requires. Articles and comments live in the
 * shared StandInServer data and change in place, but whenever sent whole go out as deep copies
 * with an owner flag. fill and fillComment check the request before changing anything, so a
 * refused post or edit leaves the data as it was. An article's comment list is created on first
 * use.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The stand-in server's endpoints for the FAQ, Q&A, secret report and notice boards
 * (/board/...), served by the board name in the path, seeded from boards.json ("boardDefs": each
 * board's type, categories and admins; "boardArticles": its articles; "boardComments": the answers
 * by article id). On a SECRET board only the writer and the board's admins may open an article, and
 * a "mineOnly" board lists each member's own articles to all but its admins.
 */
final class Boards {
    private Boards() {
    }

    static void register(StandInServer s) {
        s.seed("boards.json");
        s.route("GET", "/board/list", c -> {
            JsonArray out = new JsonArray();
            for (String name : defs(s).keySet()) {
                JsonObject b = new JsonObject();
                b.addProperty("identifier", name);
                b.addProperty("admin", admin(s, name, c.member));
                out.add(b);
            }
            return s.ok(out);
        });
        s.route("GET", "/board/{path}/category/combo", c -> board(s, c) == null ? missing(s, c) : s.ok(board(s, c).get("categories")));
        s.route("GET", "/board/{path}/article/list", c -> list(s, c, false));
        s.route("GET", "/board/{path}/article/fix/list", c -> list(s, c, true));
        s.route("GET", "/board/{path}/article/{id}", c -> {
            JsonObject a = article(s, c);
            if (a == null) return missing(s, c);
            if (!mayOpen(s, c, a)) return s.error(403, 403, "비밀글로 설정된 글입니다.");
            a.addProperty("viewCount", a.get("viewCount").getAsInt() + 1);
            return s.ok(view(a, c.member));
        });
        s.route("POST", "/board/{path}/article", c -> {
            JsonObject def = board(s, c);
            if (def == null) return missing(s, c);
            if (def.has("adminWrites") && !admin(s, c.path.get("path"), c.member)) return s.error(403, 403, "권한이 없습니다.");
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            a.add("boardType", def.get("type"));
            a.addProperty("viewCount", 0);
            a.addProperty("commentCount", 0);
            a.addProperty("fixed", false);
            JsonObject auditor = new JsonObject();
            auditor.add("register", register(s, c.member));
            a.add("auditor", auditor);
            String bad = fill(a, c.json(), def);
            if (bad != null) return s.error(400, 400, bad);
            s.data.getAsJsonObject("boardArticles").getAsJsonArray(c.path.get("path")).add(a);
            JsonObject out = new JsonObject();
            out.add("id", a.get("id"));
            return s.ok(out);
        });
        s.route("PUT", "/board/{path}/article/{id}", c -> {
            JsonObject a = article(s, c);
            if (a == null) return missing(s, c);
            if (!writer(a, c.member)) return s.error(403, 403, "본인의 글만 수정할 수 있습니다.");
            String bad = fill(a, c.json(), board(s, c));
            if (bad != null) return s.error(400, 400, bad);
            a.getAsJsonObject("auditor").add("modifier", register(s, c.member));
            JsonObject out = new JsonObject();
            out.add("id", a.get("id"));
            return s.ok(out);
        });
        s.route("DELETE", "/board/{path}/article/{id}", c -> {
            JsonObject a = article(s, c);
            if (a == null) return missing(s, c);
            if (!writer(a, c.member) && !admin(s, c.path.get("path"), c.member)) return s.error(403, 403, "본인의 글만 삭제할 수 있습니다.");
            s.data.getAsJsonObject("boardArticles").getAsJsonArray(c.path.get("path")).remove(a);
            return s.ok(new JsonPrimitive(true));
        });
        s.route("PUT", "/board/{path}/article/{id}/flag", c -> {
            JsonObject a = article(s, c);
            if (a == null) return missing(s, c);
            if (!admin(s, c.path.get("path"), c.member)) return s.error(403, 403, "권한이 없습니다.");
            String code = c.json().has("code") ? c.json().get("code").getAsString() : "";
            if (!code.equals("answer_waiting") && !code.equals("answer_completed")) return s.error(400, 400, "flag: " + code);
            a.getAsJsonObject("flag").addProperty("code", code);
            return s.ok(new JsonPrimitive(true));
        });
        s.route("GET", "/board/{path}/article/{id}/comment", c -> {
            JsonObject a = article(s, c);
            if (a == null) return missing(s, c);
            if (!mayOpen(s, c, a)) return s.error(403, 403, "비밀글로 설정된 글입니다.");
            JsonArray out = new JsonArray();
            for (JsonElement e : comments(s, a)) out.add(view(e.getAsJsonObject(), c.member));
            JsonObject page = new JsonObject();
            page.add("content", out);
            return s.ok(page);
        });
        s.route("POST", "/board/{path}/article/{id}/comment", c -> {
            JsonObject a = article(s, c);
            if (a == null) return missing(s, c);
            if (!mayOpen(s, c, a)) return s.error(403, 403, "비밀글로 설정된 글입니다.");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", s.newId());
            JsonObject auditor = new JsonObject();
            auditor.add("register", register(s, c.member));
            comment.add("auditor", auditor);
            comment.addProperty("likesCount", 0);
            String bad = fillComment(comment, c.json());
            if (bad != null) return s.error(400, 400, bad);
            comments(s, a).add(comment);
            a.addProperty("commentCount", comments(s, a).size());
            return s.ok(view(comment, c.member));
        });
        s.route("PUT", "/board/{path}/article/{id}/comment/{commentId}", c -> {
            JsonObject a = article(s, c);
            if (a == null) return missing(s, c);
            for (JsonElement e : comments(s, a)) {
                JsonObject comment = e.getAsJsonObject();
                if (!comment.get("id").getAsString().equals(c.path.get("commentId"))) continue;
                if (!writer(comment, c.member)) return s.error(403, 403, "본인의 답변만 수정할 수 있습니다.");
                String bad = fillComment(comment, c.json());
                return bad != null ? s.error(400, 400, bad) : s.ok(view(comment, c.member));
            }
            return missing(s, c);
        });
    }

    private static JsonObject defs(StandInServer s) {
        return s.data.getAsJsonObject("boardDefs");
    }

    private static JsonObject board(StandInServer s, StandInServer.Call c) {
        return defs(s).getAsJsonObject(c.path.get("path"));
    }

    private static StandInServer.Reply missing(StandInServer s, StandInServer.Call c) {
        return s.error(404, 404, "없는 글입니다.");
    }

    static boolean admin(StandInServer s, String board, JsonObject member) {
        JsonObject def = defs(s).getAsJsonObject(board);
        return def != null && def.getAsJsonArray("admins").contains(member.get("userId"));
    }

    private static boolean writer(JsonObject item, JsonObject member) {
        return item.getAsJsonObject("auditor").getAsJsonObject("register").get("userId").equals(member.get("userId"));
    }

    private static boolean mayOpen(StandInServer s, StandInServer.Call c, JsonObject a) {
        return !"SECRET".equals(board(s, c).getAsJsonObject("type").get("value").getAsString())
                || writer(a, c.member) || admin(s, c.path.get("path"), c.member);
    }

    /** The board's articles (the fixed ones only, if asked), newest first, of the category "type" and holding "name". */
    private static StandInServer.Reply list(StandInServer s, StandInServer.Call c, boolean fixed) {
        JsonObject def = board(s, c);
        if (def == null) return missing(s, c);
        boolean mine = def.has("mineOnly") && !admin(s, c.path.get("path"), c.member);
        String type = c.query.getOrDefault("type", "");
        String keyword = c.query.getOrDefault("name", "");
        JsonArray out = new JsonArray();
        JsonArray all = s.data.getAsJsonObject("boardArticles").getAsJsonArray(c.path.get("path"));
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject a = all.get(i).getAsJsonObject();
            JsonObject contents = a.getAsJsonObject("contents");
            if (fixed && !a.get("fixed").getAsBoolean()) continue;
            if (mine && !writer(a, c.member)) continue;
            if (!type.isEmpty() && !type.equals(a.getAsJsonObject("category").get("value").getAsString())) continue;
            if (!keyword.isEmpty() && !(contents.get("subject").getAsString() + contents.get("body").getAsString()).contains(keyword)) continue;
            out.add(view(a, c.member));
        }
        return s.ok(out);
    }

    /** Takes the posted category, flag and contents; a reason when they don't do. */
    private static String fill(JsonObject a, JsonObject req, JsonObject def) {
        JsonObject contents = req.has("contents") ? req.getAsJsonObject("contents") : new JsonObject();
        if (!contents.has("subject") || contents.get("subject").getAsString().trim().isEmpty()) return "제목을 입력해 주세요.";
        if (!contents.has("body") || contents.get("body").getAsString().trim().isEmpty()) return "내용을 입력해 주세요.";
        JsonObject category = null;
        String value = req.has("category") && req.getAsJsonObject("category").has("value") ? req.getAsJsonObject("category").get("value").getAsString() : "";
        for (JsonElement e : def.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("value").getAsString().equals(value)) category = e.getAsJsonObject();
        }
        if (category == null) return "분류를 선택해 주세요: " + value;
        JsonObject stored = new JsonObject();
        stored.add("subject", contents.get("subject"));
        stored.add("body", contents.get("body"));
        stored.add("images", images(contents));
        a.add("contents", stored);
        a.add("category", category);
        a.add("notifyType", req.get("notifyType"));
        if (!a.has("flag")) {
            JsonObject flag = new JsonObject();
            flag.addProperty("code", req.has("flag") ? req.getAsJsonObject("flag").get("code").getAsString() : "answer_waiting");
            a.add("flag", flag);
        }
        return null;
    }

    private static String fillComment(JsonObject comment, JsonObject req) {
        JsonArray images = images(req);
        if (images.size() > 3) return "사진은 3장까지 올릴 수 있습니다.";
        comment.add("contents", req.get("contents"));
        comment.add("images", images);
        return null;
    }

    /** The posted images, without the empty slots the app sends for the ones it has not filled. */
    private static JsonArray images(JsonObject posted) {
        JsonArray out = new JsonArray();
        if (posted.has("images") && posted.get("images").isJsonArray()) {
            for (JsonElement e : posted.getAsJsonArray("images")) if (e.isJsonObject()) out.add(e);
        }
        return out;
    }

    private static JsonArray comments(StandInServer s, JsonObject a) {
        JsonObject all = s.data.getAsJsonObject("boardComments");
        String id = a.get("id").getAsString();
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    /** An article or comment as the member sees it: "owner" when the member wrote it. */
    private static JsonObject view(JsonObject item, JsonObject member) {
        JsonObject out = item.deepCopy();
        out.addProperty("owner", writer(item, member));
        return out;
    }

    private static JsonObject article(StandInServer s, StandInServer.Call c) {
        if (board(s, c) == null) return null;
        for (JsonElement e : s.data.getAsJsonObject("boardArticles").getAsJsonArray(c.path.get("path"))) {
            if (e.getAsJsonObject().get("id").getAsString().equals(c.path.get("id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The writer as the boards show one, now. */
    private static JsonObject register(StandInServer s, JsonObject m) {
        return s.register(m, new JsonPrimitive(System.currentTimeMillis()));
    }
}
