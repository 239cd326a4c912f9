package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's endpoints for the SNS feed: the SNS and OFFICE_SNS boards (posts,
 * pinned posts, likes, scraps, reports, comments and replies) and tags, seeded from sns.json. Posts
 * keep their author's userId and the userIds that like, scrap or report them; each answer is built
 * for the member who asks.
 */
final class Sns {
    private Sns() {
    }

    /** A wide PNG of one colour. */
    private static byte[] photo(int rgb) {
        BufferedImage image = new BufferedImage(200, 50, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 200, 50);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static void register(StandInServer s) {
        s.seed("sns.json");
        // the seeded posts' photos, as Learn seeds its lesson files: small solid images
        int[] colours = {0x6AA84F, 0x3D85C6, 0xE69138, 0x8E7CC3};
        String[] photos = {"301", "302", "304", "305"};
        for (int i = 0; i < photos.length; i++) s.files.put(photos[i], photo(colours[i]));
        // the scrap path always names SNS, whichever board holds the post
        s.route("POST", "/board/SNS/article/{id}/clipping", c -> mark(s, c, find(s, null, c), "clippers", true));
        s.route("DELETE", "/board/SNS/article/{id}/clipping", c -> mark(s, c, find(s, null, c), "clippers", false));
        s.route("GET", "/board/SNS/article/fix/list", c -> {
            JsonArray out = new JsonArray();
            long now = System.currentTimeMillis();
            List<JsonObject> all = articles(s, "SNS");
            java.util.Collections.reverse(all);
            for (JsonObject a : all) {
                JsonObject p = a.getAsJsonObject("fixedPeriod");
                if (a.get("fixed").getAsBoolean() && p.get("start").getAsLong() <= now && now <= p.get("end").getAsLong()) out.add(view(s, a, c.member));
            }
            return s.ok(out);
        });
        for (String b : new String[]{"SNS", "OFFICE_SNS"}) {
            String path = "/board/" + b + "/article";
            s.route("GET", path, c -> list(s, b, c));
            s.route("POST", path, c -> save(s, c, null, b));
            s.route("GET", path + "/{id}", c -> {
                JsonObject a = find(s, b, c);
                if (a == null) return missing(s);
                a.addProperty("viewCount", a.get("viewCount").getAsInt() + 1);
                return s.ok(view(s, a, c.member));
            });
            s.route("PUT", path + "/{id}", c -> save(s, c, find(s, b, c), b));
            s.route("DELETE", path + "/{id}", c -> {
                JsonObject a = find(s, b, c);
                if (a == null) return missing(s);
                if (!mine(a, c)) return s.error(403, 403, "본인의 게시물만 삭제할 수 있습니다.");
                s.data.getAsJsonArray("snsArticles").remove(a);
                return s.ok(new JsonPrimitive(true));
            });
            s.route("POST", path + "/{id}/report", c -> mark(s, c, find(s, b, c), "reporters", true));
            s.route("POST", path + "/{id}/likes", c -> mark(s, c, find(s, b, c), "likers", true));
            s.route("DELETE", path + "/{id}/likes", c -> mark(s, c, find(s, b, c), "likers", false));
            s.route("GET", path + "/{id}/comment/list", c -> {
                JsonObject a = find(s, b, c);
                if (a == null) return missing(s);
                JsonArray out = new JsonArray();
                for (JsonElement e : a.getAsJsonArray("comments")) out.add(comment(s, e.getAsJsonObject(), 1, null, c.member));
                return s.ok(out);
            });
            s.route("POST", path + "/{id}/comment", c -> addComment(s, c, find(s, b, c), null));
            s.route("POST", path + "/{id}/comment/{cid}", c -> addComment(s, c, find(s, b, c), c.path.get("cid")));
            s.route("PUT", path + "/{id}/comment/{cid}", c -> editComment(s, c, find(s, b, c), c.path.get("cid")));
            s.route("PUT", path + "/{id}/comment/{cid}/{child}", c -> editComment(s, c, find(s, b, c), c.path.get("child")));
            s.route("DELETE", path + "/{id}/comment/{cid}", c -> {
                JsonObject a = find(s, b, c);
                JsonObject o = a == null ? null : findComment(a, c.path.get("cid"));
                if (o == null) return missing(s);
                if (!mine(o, c)) return s.error(403, 403, "본인의 댓글만 삭제할 수 있습니다.");
                a.getAsJsonArray("comments").remove(o);
                for (JsonElement e : a.getAsJsonArray("comments")) e.getAsJsonObject().getAsJsonArray("children").remove(o);
                return s.ok(new JsonPrimitive(true));
            });
            s.route("POST", path + "/{id}/comment/{cid}/report", c -> markComment(s, c, find(s, b, c), "reporters", true));
            s.route("POST", path + "/{id}/comment/{cid}/likes", c -> markComment(s, c, find(s, b, c), "likers", true));
            s.route("DELETE", path + "/{id}/comment/{cid}/likes", c -> markComment(s, c, find(s, b, c), "likers", false));
        }
        // tags: the app searches each tag of a post by name and adds those that are not there yet
        s.route("GET", "/common/tag/search", c -> {
            String name = c.query.getOrDefault("name", "");
            JsonArray exact = new JsonArray(), near = new JsonArray();
            for (JsonElement t : s.data.getAsJsonArray("snsTags")) {
                String n = t.getAsJsonObject().get("name").getAsString();
                if (n.equals(name)) exact.add(t);
                else if (!name.isEmpty() && n.contains(name)) near.add(t);
            }
            exact.addAll(near);
            return s.ok(exact);
        });
        s.route("POST", "/common/tag", c -> {
            String name = text(c.json(), "name").trim();
            if (name.isEmpty() || name.contains(" ")) return s.error(400, 400, "태그를 입력해 주세요.");
            for (JsonElement t : s.data.getAsJsonArray("snsTags")) {
                if (t.getAsJsonObject().get("name").getAsString().equals(name)) return s.ok(t);
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("id", s.newId());
            tag.addProperty("name", name);
            s.data.getAsJsonArray("snsTags").add(tag);
            return s.ok(tag);
        });
    }

    private static List<JsonObject> articles(StandInServer s, String board) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("snsArticles")) {
            if (board == null || board.equals(e.getAsJsonObject().get("board").getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The post of the path's {id} on the board (any board when null), or null. */
    private static JsonObject find(StandInServer s, String board, StandInServer.Call c) {
        for (JsonObject a : articles(s, board)) if (a.get("id").getAsString().equals(c.path.get("id"))) return a;
        return null;
    }

    /** A comment or a reply of the post, by id, or null. */
    private static JsonObject findComment(JsonObject a, String id) {
        for (JsonElement e : a.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id)) return o;
            for (JsonElement ch : o.getAsJsonArray("children")) if (ch.getAsJsonObject().get("id").getAsString().equals(id)) return ch.getAsJsonObject();
        }
        return null;
    }

    private static StandInServer.Reply missing(StandInServer s) {
        return s.error(404, 404, "게시물이 없습니다.");
    }

    private static boolean mine(JsonObject o, StandInServer.Call c) {
        return o.get("author").getAsString().equals(c.member.get("userId").getAsString());
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** GET /board/{b}/article: the board's posts, newest first, MINE or ALL, filtered by a word, paged. */
    private static StandInServer.Reply list(StandInServer s, String board, StandInServer.Call c) {
        String name = c.query.getOrDefault("name", "");
        boolean mineOnly = "MINE".equals(c.query.get("type"));
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject a : articles(s, board)) {
            if (mineOnly && !mine(a, c)) continue;
            if (!name.isEmpty() && !matches(s, a, name)) continue;
            found.add(view(s, a, c.member));
        }
        found.sort((x, y) -> Integer.compare(y.getAsJsonObject().get("id").getAsInt(), x.getAsJsonObject().get("id").getAsInt()));
        if (c.query.getOrDefault("sort", "").endsWith(",ASC")) java.util.Collections.reverse(found);
        int page = c.query.getOrDefault("page", "").isEmpty() ? 1 : Integer.parseInt(c.query.get("page"));
        int size = c.query.getOrDefault("size", "").isEmpty() ? 10 : Integer.parseInt(c.query.get("size"));
        return s.ok(StandInServer.page(found, page, size));
    }

    /** A search word matches the author's name, the text or a tag of the post. */
    private static boolean matches(StandInServer s, JsonObject a, String word) {
        JsonObject author = s.memberByUserId(a.get("author").getAsString());
        if (author.getAsJsonObject("name").get("fullName").getAsString().contains(word)) return true;
        if (text(a.getAsJsonObject("contents"), "body").contains(word)) return true;
        for (JsonElement t : a.getAsJsonArray("tags")) if (t.getAsJsonObject().get("name").getAsString().contains(word)) return true;
        return false;
    }

    /** POST (a == null) or PUT of a post: checks the text, the media, the tags and who may pin it. */
    private static StandInServer.Reply save(StandInServer s, StandInServer.Call c, JsonObject a, String board) {
        if (c.method.equals("PUT") && a == null) return missing(s);
        if (a != null && !mine(a, c)) return s.error(403, 403, "본인의 게시물만 수정할 수 있습니다.");
        JsonObject req = c.json();
        JsonObject contents = req.getAsJsonObject("contents");
        String body = contents == null ? "" : text(contents, "body");
        if (body.trim().isEmpty() || body.equals("null")) return s.error(400, 400, "내용을 입력해 주세요.");
        if (body.length() > 2500) return s.error(400, 400, "2,500자를 초과할 수 없습니다.");
        String type = contents.has("type") ? text(contents.getAsJsonObject("type"), "value") : "TEXT";
        if (type.equals("IMAGE") && (!contents.has("images") || contents.getAsJsonArray("images").size() == 0)
                || type.equals("VIDEO") && !(contents.get("video") instanceof JsonObject)) {
            return s.error(400, 400, "첨부 파일이 없습니다.");
        }
        if (contents.has("images")) {
            for (JsonElement e : contents.getAsJsonArray("images")) if (!e.isJsonObject()) return s.error(400, 400, "업로드가 끝나지 않은 사진이 있습니다.");
        }
        JsonArray tags = req.has("tags") ? req.getAsJsonArray("tags") : new JsonArray();
        for (JsonElement t : tags) {
            if (findTag(s, t.getAsJsonObject().get("id").getAsInt()) == null) return s.error(400, 400, "없는 태그입니다.");
        }
        boolean fixed = req.has("fixed") && req.get("fixed").getAsBoolean();
        String duty = c.member.getAsJsonObject("duty").getAsJsonObject("roleType").get("value").getAsString();
        if (fixed && !duty.equals("OFFICE")) return s.error(403, 403, "상단 고정은 본사 직원만 할 수 있습니다.");
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", s.newId());
            a.addProperty("board", board);
            a.add("author", c.member.get("userId"));
            a.addProperty("time", System.currentTimeMillis());
            a.addProperty("viewCount", 0);
            for (String k : new String[]{"likers", "clippers", "reporters", "comments"}) a.add(k, new JsonArray());
            s.data.getAsJsonArray("snsArticles").add(a);
        }
        contents.remove("subject");
        a.add("contents", contents);
        a.add("tags", tags);
        a.addProperty("fixed", fixed);
        a.add("fixedPeriod", fixed && req.has("fixedPeriod") ? req.get("fixedPeriod") : new JsonObject());
        return s.ok(view(s, a, c.member));
    }

    private static JsonObject findTag(StandInServer s, int id) {
        for (JsonElement t : s.data.getAsJsonArray("snsTags")) if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject();
        return null;
    }

    /** Adds or removes the member's userId in one of the post's lists (likes, scraps, reports). */
    private static StandInServer.Reply mark(StandInServer s, StandInServer.Call c, JsonObject a, String list, boolean on) {
        if (a == null) return missing(s);
        if (list.equals("reporters") && mine(a, c)) return s.error(400, 400, "본인의 게시물은 신고할 수 없습니다.");
        JsonArray ids = a.getAsJsonArray(list);
        ids.remove(c.member.get("userId"));
        if (on) ids.add(c.member.get("userId"));
        return s.ok(new JsonPrimitive(on));
    }

    private static StandInServer.Reply markComment(StandInServer s, StandInServer.Call c, JsonObject a, String list, boolean on) {
        JsonObject o = a == null ? null : findComment(a, c.path.get("cid"));
        if (o == null) return s.error(404, 404, "댓글이 없습니다.");
        return mark(s, c, o, list, on);
    }

    /** POST of a comment on the post, or of a reply to one of its comments (replies take no replies). */
    private static StandInServer.Reply addComment(StandInServer s, StandInServer.Call c, JsonObject a, String parentId) {
        if (a == null) return missing(s);
        JsonArray to = a.getAsJsonArray("comments");
        if (parentId != null) {
            JsonObject parent = null;
            for (JsonElement e : to) if (e.getAsJsonObject().get("id").getAsString().equals(parentId)) parent = e.getAsJsonObject();
            if (parent == null) return s.error(404, 404, "댓글이 없습니다.");
            to = parent.getAsJsonArray("children");
        }
        JsonObject o = new JsonObject();
        StandInServer.Reply bad = fillComment(s, c, o);
        if (bad != null) return bad;
        o.addProperty("id", s.newId());
        o.add("author", c.member.get("userId"));
        o.addProperty("time", System.currentTimeMillis());
        o.add("likers", new JsonArray());
        o.add("reporters", new JsonArray());
        if (parentId == null) o.add("children", new JsonArray());
        to.add(o);
        return s.ok(comment(s, o, parentId == null ? 1 : 2, parentId, c.member));
    }

    private static StandInServer.Reply editComment(StandInServer s, StandInServer.Call c, JsonObject a, String id) {
        JsonObject o = a == null ? null : findComment(a, id);
        if (o == null) return s.error(404, 404, "댓글이 없습니다.");
        if (!mine(o, c)) return s.error(403, 403, "본인의 댓글만 수정할 수 있습니다.");
        StandInServer.Reply bad = fillComment(s, c, o);
        return bad != null ? bad : s.ok(new JsonPrimitive(true));
    }

    /** Copies the text and images of the request into the comment, or answers why not. */
    private static StandInServer.Reply fillComment(StandInServer s, StandInServer.Call c, JsonObject o) {
        JsonObject req = c.json();
        String contents = text(req, "contents");
        if (contents.trim().isEmpty()) return s.error(400, 400, "댓글을 입력해 주세요.");
        if (contents.length() > 500) return s.error(400, 400, "500자를 초과할 수 없습니다.");
        JsonArray images = req.has("images") ? req.getAsJsonArray("images") : new JsonArray();
        for (JsonElement e : images) if (!e.isJsonObject()) return s.error(400, 400, "업로드가 끝나지 않은 사진이 있습니다.");
        o.addProperty("contents", contents);
        o.add("images", images);
        return null;
    }

    /** The author as the app reads it; a withdrawn member's name is null (the app masks the post). */
    private static JsonObject auditor(StandInServer s, JsonObject o) {
        JsonObject r = s.register(s.memberByUserId(o.get("author").getAsString()), o.get("time"));
        JsonObject out = new JsonObject();
        out.add("register", r);
        return out;
    }

    /** A post as the member sees it: counts, and whether the member likes, scraps, reported or wrote it. */
    private static JsonObject view(StandInServer s, JsonObject a, JsonObject member) {
        JsonElement me = member.get("userId");
        JsonObject out = new JsonObject();
        out.add("id", a.get("id"));
        JsonObject boardType = new JsonObject();
        boardType.add("value", a.get("board"));
        out.add("boardType", boardType);
        out.add("contents", files(s, a.get("contents")));
        out.add("tags", a.get("tags"));
        out.add("auditor", auditor(s, a));
        out.add("fixed", a.get("fixed"));
        out.add("fixedPeriod", a.get("fixedPeriod"));
        out.add("viewCount", a.get("viewCount"));
        out.addProperty("likesCount", a.getAsJsonArray("likers").size());
        out.addProperty("like", a.getAsJsonArray("likers").contains(me));
        out.addProperty("clipping", a.getAsJsonArray("clippers").contains(me));
        out.addProperty("report", a.getAsJsonArray("reporters").contains(me));
        out.addProperty("reporterCount", a.getAsJsonArray("reporters").size());
        int comments = 0;
        for (JsonElement e : a.getAsJsonArray("comments")) comments += 1 + e.getAsJsonObject().getAsJsonArray("children").size();
        out.addProperty("commentCount", comments);
        out.addProperty("owner", a.get("author").equals(me));
        return out;
    }

    private static JsonObject comment(StandInServer s, JsonObject o, int depth, String parentId, JsonObject member) {
        JsonElement me = member.get("userId");
        JsonObject out = new JsonObject();
        out.add("id", o.get("id"));
        out.add("contents", o.get("contents"));
        out.add("images", files(s, o.get("images")));
        out.addProperty("depth", depth);
        if (parentId != null) out.addProperty("parentId", Integer.parseInt(parentId));
        out.add("auditor", auditor(s, o));
        out.addProperty("likes", o.getAsJsonArray("likers").contains(me));
        out.addProperty("likesCount", o.getAsJsonArray("likers").size());
        out.addProperty("report", o.getAsJsonArray("reporters").contains(me));
        out.addProperty("owner", o.get("author").equals(me));
        if (o.has("children")) {
            JsonArray children = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("children")) children.add(comment(s, e.getAsJsonObject(), 2, o.get("id").getAsString(), member));
            out.add("children", children);
        }
        return out;
    }

    /** A copy in which the seed's "/files/..." addresses become this server's URLs. */
    private static JsonElement files(StandInServer s, JsonElement e) {
        JsonElement out = e.deepCopy();
        if (out.isJsonArray()) {
            for (JsonElement x : out.getAsJsonArray()) absolute(s, x);
        } else if (out.isJsonObject()) {
            absolute(s, out);
            if (out.getAsJsonObject().has("images")) out.getAsJsonObject().add("images", files(s, out.getAsJsonObject().get("images")));
            if (out.getAsJsonObject().has("video")) absolute(s, out.getAsJsonObject().get("video"));
        }
        return out;
    }

    private static void absolute(StandInServer s, JsonElement x) {
        if (!x.isJsonObject() || !x.getAsJsonObject().has("resourceUri")) return;
        String uri = x.getAsJsonObject().get("resourceUri").getAsString();
        if (uri.startsWith("/files/")) x.getAsJsonObject().addProperty("resourceUri", s.url() + uri.substring(1));
    }
}
