/*
 * Handlers under a degree find the course, lesson, language or comment they need by path id and
 * answer 404 when it is missing. Courses, progress and comments live in the shared StandInServer
 * data and are changed in place. view builds each course answer from a deep copy, swapping likedBy
 * and clippedBy for the member's own flags and counts, filling each lesson's rate and status from
 * learnProgress and averaging them into the course rate. Comments are two levels deep: a reply
 * holds its parent's id, commentView nests replies inside their parent, and deleting a comment
 * removes its replies too.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's endpoints for online learning (/learn/online, /comment/filter/sort).
 * Courses ("learnCourses" of learn.json) are kept as the course detail shape plus "type"
 * (CURRENT or ARCHIVE), "likedBy" (member ids) and "clippedBy" (member id to time); each member's
 * lesson progress is in "learnProgress" ("member:lesson" to rate and last position) and the
 * comments in "learnComments". Every answer is the course as the asking member sees it. Seeded
 * file addresses "/files/..." are answered with this server's address.
 */
final class Learn {
    private Learn() {
    }

    static void register(StandInServer s) {
        s.seed("learn.json");
        // the lesson files: a two-page PDF, slide images and a video
        s.files.put("lesson-pdf", "%PDF-1.4\n1 0 obj << /Type /Pages /Count 2 >> endobj\n2 0 obj << /Type /Page >> endobj\n3 0 obj << /Type /Page >> endobj\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        for (String f : new String[]{"slide-1", "slide-2", "slide-3", "lesson-mp4"}) s.files.put(f, new byte[]{0});
        // the course categories, which the offline filter uses too
        s.route("GET", "/learn/online/category", c -> s.ok(s.data.get("categories")));
        s.route("GET", "/learn/online", c -> list(s, c));
        s.route("GET", "/learn/online/{degree}", c -> {
            JsonObject course = course(s, c);
            return course == null ? notFound(s) : s.ok(view(s, course, c.member));
        });
        s.route("GET", "/learn/online/{degree}/recommend", c -> {
            JsonObject course = course(s, c);
            if (course == null) return notFound(s);
            List<JsonElement> related = new ArrayList<>();
            for (JsonElement e : courses(s)) {
                JsonObject o = e.getAsJsonObject();
                if (o != course && id(o.getAsJsonObject("hcategory")) == id(course.getAsJsonObject("hcategory"))) related.add(item(s, o, c.member));
            }
            related.sort(Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().get("registerDate").getAsLong()).reversed());
            return s.ok(StandInServer.page(related, 1, 20));
        });
        s.route("POST", "/learn/online/{degree}/likes", c -> like(s, c, true));
        s.route("DELETE", "/learn/online/{degree}/likes", c -> like(s, c, false));
        s.route("POST", "/learn/online/{degree}/clipping", c -> clip(s, c, true));
        s.route("DELETE", "/learn/online/{degree}/clipping", c -> clip(s, c, false));
        s.route("GET", "/learn/online/{degree}/learning/lesson/{lesson}/contents/{language}", c -> lessonContents(s, c));
        s.route("PUT", "/learn/online/{degree}/learning/lesson/{lesson}/progression/{language}", c -> progress(s, c));
        s.route("GET", "/comment/filter/sort", c -> s.ok(s.data.get("learnCommentSorts")));
        s.route("GET", "/learn/online/{degree}/comment", c -> comments(s, c));
        s.route("POST", "/learn/online/{degree}/comment", c -> write(s, c, null));
        s.route("POST", "/learn/online/{degree}/comment/{comment}", c -> {
            JsonObject parent = comment(s, c, c.path.get("comment"));
            return parent == null ? notFound(s) : write(s, c, parent);
        });
        s.route("PUT", "/learn/online/{degree}/comment/{comment}", c -> edit(s, c, null, c.path.get("comment")));
        s.route("PUT", "/learn/online/{degree}/comment/{parent}/{comment}", c -> edit(s, c, c.path.get("parent"), c.path.get("comment")));
        s.route("DELETE", "/learn/online/{degree}/comment/{comment}", c -> {
            JsonObject comment = comment(s, c, c.path.get("comment"));
            if (comment == null) return notFound(s);
            if (!mine(comment, c.member)) return s.error(403, 403, "본인의 댓글만 삭제할 수 있습니다.");
            JsonArray all = s.data.getAsJsonArray("learnComments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (o == comment || o.get("parentId").getAsInt() == id(comment)) all.remove(i);
            }
            return s.ok(JsonNull.INSTANCE);
        });
        s.route("POST", "/learn/online/{degree}/comment/{comment}/likes", c -> likeComment(s, c, true));
        s.route("DELETE", "/learn/online/{degree}/comment/{comment}/likes", c -> likeComment(s, c, false));
    }

    private static StandInServer.Reply notFound(StandInServer s) {
        return s.error(404, 404, "존재하지 않는 강의입니다.");
    }

    private static JsonArray courses(StandInServer s) {
        return s.data.getAsJsonArray("learnCourses");
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static JsonObject course(StandInServer s, StandInServer.Call c) {
        for (JsonElement e : courses(s)) {
            if (String.valueOf(id(e.getAsJsonObject())).equals(c.path.get("degree"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String member(StandInServer.Call c) {
        return c.member.get("id").getAsString();
    }

    private static JsonObject status(String value, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("text", text);
        return o;
    }

    /** The course as the member sees it: own like, scrap, lesson rates, course rate and status, comment count. */
    static JsonObject view(StandInServer s, JsonObject course, JsonObject m) {
        JsonObject out = course.deepCopy();
        String me = m.get("id").getAsString();
        JsonArray liked = course.getAsJsonArray("likedBy");
        JsonObject clipped = course.getAsJsonObject("clippedBy");
        out.remove("likedBy");
        out.remove("clippedBy");
        out.addProperty("likes", liked.contains(new JsonPrimitive(m.get("id").getAsInt())));
        out.addProperty("likesCount", liked.size());
        out.addProperty("clipping", clipped.has(me));
        out.add("clippingRegister", clipped.has(me) ? clipped.get(me) : JsonNull.INSTANCE);
        out.addProperty("clippingCount", clipped.size());
        float sum = 0;
        int lessons = 0;
        for (JsonElement ce : out.getAsJsonArray("courses")) {
            for (JsonElement le : ce.getAsJsonObject().getAsJsonArray("lessons")) {
                JsonObject lesson = le.getAsJsonObject();
                JsonObject p = s.data.getAsJsonObject("learnProgress").getAsJsonObject(me + ":" + id(lesson));
                int rate = p == null ? 0 : p.get("rate").getAsInt();
                lesson.addProperty("rate", rate);
                lesson.addProperty("lastTime", p == null ? 0 : p.get("last").getAsLong());
                lesson.add("status", rate == 100 ? status("COMPLETION", "완료") : status("LEARNING", "학습중"));
                sum += rate;
                lessons++;
            }
        }
        float rate = lessons == 0 ? 0 : sum / lessons;
        out.addProperty("rate", rate);
        boolean ended = course.getAsJsonObject("periodPolicy").getAsJsonObject("learning").get("end").getAsLong() < System.currentTimeMillis();
        out.add("learningStatus", rate >= 100 ? status("COMPLETION", "이수") : ended ? status("INCOMPLETE", "미이수") : status("LEARNING", "학습중"));
        int count = 0;
        for (JsonElement e : s.data.getAsJsonArray("learnComments")) {
            if (e.getAsJsonObject().get("degreeId").getAsInt() == id(course)) count++;
        }
        out.addProperty("commentCount", count);
        return out;
    }

    /** A course as a list row: the view without its lessons (a row's "courses" is one object, not the list). */
    private static JsonObject item(StandInServer s, JsonObject course, JsonObject m) {
        JsonObject v = view(s, course, m);
        v.remove("courses");
        return v;
    }

    /** GET /learn/online: the courses of a type, filtered by scrap, categories, status and name, sorted, in pages. */
    private static StandInServer.Reply list(StandInServer s, StandInServer.Call c) {
        String type = c.query.getOrDefault("type", "ALL");
        List<String> categories = new ArrayList<>();
        for (String id : c.query.getOrDefault("categories", "").split(",")) if (!id.isEmpty()) categories.add(id);
        String status = c.query.getOrDefault("learningStatus", "");
        String name = c.query.get("name");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : courses(s)) {
            JsonObject course = e.getAsJsonObject();
            JsonObject v = item(s, course, c.member);
            JsonObject h = course.getAsJsonObject("hcategory");
            if (!type.equals("ALL") && !type.equals(course.get("type").getAsString())) continue;
            if ("true".equals(c.query.get("clipping")) && !v.get("clipping").getAsBoolean()) continue;
            if (!categories.isEmpty() && !categories.contains(h.get("id").getAsString())
                    && !categories.contains(h.getAsJsonObject("child").get("id").getAsString())) continue;
            if (!status.isEmpty() && !status.equals(v.getAsJsonObject("learningStatus").get("value").getAsString())) continue;
            if (name != null && !course.get("name").getAsString().contains(name)) continue;
            found.add(v);
        }
        String sort = c.query.getOrDefault("sorting", "RECENT_DEGREE");
        String key = sort.equals("POPULARITY") ? "likesCount" : sort.equals("LEARNER") ? "learnerCount" : "registerDate";
        found.sort(Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().get(key).getAsLong()).reversed());
        int page = Integer.parseInt(c.query.getOrDefault("page", "1"));
        int size = Integer.parseInt(c.query.getOrDefault("size", "20"));
        return s.ok(StandInServer.page(found, page, size));
    }

    /** Likes (data: the new count); a member likes a course once. */
    private static StandInServer.Reply like(StandInServer s, StandInServer.Call c, boolean on) {
        JsonObject course = course(s, c);
        if (course == null) return notFound(s);
        JsonArray liked = course.getAsJsonArray("likedBy");
        JsonPrimitive me = new JsonPrimitive(c.member.get("id").getAsInt());
        if (on && liked.contains(me)) return s.error(409, 409, "이미 좋아요 한 강의입니다.");
        if (!on && !liked.remove(me)) return s.error(409, 409, "좋아요 하지 않은 강의입니다.");
        if (on) liked.add(me);
        return s.ok(new JsonPrimitive(liked.size()));
    }

    /** Scraps (data: the new count). */
    private static StandInServer.Reply clip(StandInServer s, StandInServer.Call c, boolean on) {
        JsonObject course = course(s, c);
        if (course == null) return notFound(s);
        JsonObject clipped = course.getAsJsonObject("clippedBy");
        if (on == clipped.has(member(c))) return s.error(409, 409, on ? "이미 스크랩한 강의입니다." : "스크랩하지 않은 강의입니다.");
        if (on) clipped.addProperty(member(c), System.currentTimeMillis());
        else clipped.remove(member(c));
        return s.ok(new JsonPrimitive(clipped.size()));
    }

    private static JsonObject lesson(JsonObject course, String lessonId) {
        for (JsonElement ce : course.getAsJsonArray("courses")) {
            for (JsonElement le : ce.getAsJsonObject().getAsJsonArray("lessons")) {
                if (String.valueOf(id(le.getAsJsonObject())).equals(lessonId)) return le.getAsJsonObject();
            }
        }
        return null;
    }

    /** The lesson's language, or null when the lesson has no such language. */
    private static JsonObject language(JsonObject lesson, String languageId) {
        for (JsonElement e : lesson.getAsJsonArray("languages")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(languageId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** GET .../contents/{language}: the lesson's file in that language, with the member's rate and last position. */
    private static StandInServer.Reply lessonContents(StandInServer s, StandInServer.Call c) {
        JsonObject course = course(s, c);
        JsonObject lesson = course == null ? null : lesson(course, c.path.get("lesson"));
        if (lesson == null || language(lesson, c.path.get("language")) == null) return notFound(s);
        JsonObject p = s.data.getAsJsonObject("learnProgress").getAsJsonObject(member(c) + ":" + id(lesson));
        JsonObject out = new JsonObject();
        out.add("id", lesson.get("id"));
        out.add("name", lesson.get("name"));
        out.add("type", status(lesson.get("contentsType").getAsString(), lesson.get("contentsType").getAsString()));
        out.add("direction", lesson.get("contentDirection"));
        out.addProperty("rate", p == null ? 0 : p.get("rate").getAsInt());
        out.addProperty("last", p == null ? 0 : p.get("last").getAsFloat());
        out.addProperty("recent", p == null ? 0 : p.get("last").getAsFloat());
        out.addProperty("languageId", c.path.get("language"));
        if (lesson.has("file")) {
            JsonObject file = address(s, lesson.getAsJsonObject("file").deepCopy());
            out.add("file", file);
            out.add("mp4", file);
            out.addProperty("total", file.has("subFileResourceUri") ? file.getAsJsonArray("subFileResourceUri").size() : 0);
        }
        return s.ok(out);
    }

    /** Seeded "/files/..." addresses made absolute on this server. */
    private static JsonObject address(StandInServer s, JsonObject file) {
        file.addProperty("resourceUri", s.url() + file.get("resourceUri").getAsString().substring(1));
        if (file.has("subFileResourceUri")) {
            JsonArray pages = new JsonArray();
            for (JsonElement e : file.getAsJsonArray("subFileResourceUri")) pages.add(s.url() + e.getAsString().substring(1));
            file.add("subFileResourceUri", pages);
        }
        return file;
    }

    /** PUT .../progression/{language} {total, current}: the rate only grows, 100 completes the lesson. */
    private static StandInServer.Reply progress(StandInServer s, StandInServer.Call c) {
        JsonObject course = course(s, c);
        JsonObject lesson = course == null ? null : lesson(course, c.path.get("lesson"));
        if (lesson == null || language(lesson, c.path.get("language")) == null) return notFound(s);
        JsonObject body = c.json();
        double total = body.get("total").getAsDouble();
        double current = body.get("current").getAsDouble();
        if (total <= 0 || current < 0 || current > total) return s.error(400, 400, "잘못된 진도 정보입니다.");
        String key = member(c) + ":" + id(lesson);
        JsonObject p = s.data.getAsJsonObject("learnProgress").getAsJsonObject(key);
        if (p == null) s.data.getAsJsonObject("learnProgress").add(key, p = new JsonObject());
        int rate = Math.max(p.has("rate") ? p.get("rate").getAsInt() : 0, (int) Math.floor(current * 100 / total));
        p.addProperty("rate", rate);
        p.addProperty("last", current);
        JsonObject out = new JsonObject();
        out.add("id", lesson.get("id"));
        out.addProperty("rate", rate);
        out.addProperty("last", (int) current);
        out.add("degreeId", course.get("id"));
        out.addProperty("language", c.path.get("language"));
        out.add("status", view(s, course, c.member).get("learningStatus"));
        return s.ok(out);
    }

    private static boolean mine(JsonObject comment, JsonObject m) {
        return comment.get("memberId").getAsInt() == m.get("id").getAsInt();
    }

    private static JsonObject comment(StandInServer s, StandInServer.Call c, String id) {
        for (JsonElement e : s.data.getAsJsonArray("learnComments")) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(id(o)).equals(id) && o.get("degreeId").getAsString().equals(c.path.get("degree"))) return o;
        }
        return null;
    }

    /** A comment as the member sees it, its replies (oldest first) inside. */
    private static JsonObject commentView(StandInServer s, JsonObject comment, JsonObject m) {
        JsonObject out = comment.deepCopy();
        JsonArray liked = out.getAsJsonArray("likedBy");
        out.remove("likedBy");
        out.addProperty("likes", liked.contains(new JsonPrimitive(m.get("id").getAsInt())));
        out.addProperty("likesCount", liked.size());
        out.addProperty("owner", mine(comment, m));
        JsonObject author = null;
        for (JsonElement e : s.data.getAsJsonArray("members")) {
            if (id(e.getAsJsonObject()) == comment.get("memberId").getAsInt()) author = e.getAsJsonObject();
        }
        JsonObject auditor = new JsonObject();
        auditor.add("register", s.register(author, comment.get("time")));
        out.add("auditor", auditor);
        JsonArray children = new JsonArray();
        if (comment.get("depth").getAsInt() == 1) {
            for (JsonElement e : s.data.getAsJsonArray("learnComments")) {
                if (e.getAsJsonObject().get("parentId").getAsInt() == id(comment)) children.add(commentView(s, e.getAsJsonObject(), m));
            }
            out.add("children", children);
        }
        out.addProperty("commentsCount", children.size());
        return out;
    }

    /** GET .../comment?page=&sorting=: the course's comments (REGISTER: newest first, else most likes first), replies inside. */
    private static StandInServer.Reply comments(StandInServer s, StandInServer.Call c) {
        if (course(s, c) == null) return notFound(s);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("learnComments")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("degreeId").getAsString().equals(c.path.get("degree")) && o.get("depth").getAsInt() == 1) found.add(commentView(s, o, c.member));
        }
        String key = "REGISTER".equals(c.query.get("sorting")) ? "id" : "likesCount";
        found.sort(Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().get(key).getAsLong())
                .thenComparingLong(e -> e.getAsJsonObject().get("id").getAsLong()).reversed());
        return s.ok(StandInServer.page(found, Integer.parseInt(c.query.getOrDefault("page", "1")), 10));
    }

    /** The request's text and images, or null when the text is blank. */
    private static JsonObject contents(StandInServer.Call c, JsonObject comment) {
        JsonObject body = c.json();
        String text = body.has("contents") ? body.get("contents").getAsString() : "";
        if (text.trim().isEmpty()) return null;
        comment.addProperty("contents", text);
        JsonArray images = new JsonArray();
        if (body.has("images")) for (JsonElement e : body.getAsJsonArray("images")) if (!e.isJsonNull()) images.add(e);
        comment.add("images", images);
        return comment;
    }

    /** POST .../comment (parent null) or .../comment/{comment} (a reply): data is the new comment. */
    private static StandInServer.Reply write(StandInServer s, StandInServer.Call c, JsonObject parent) {
        if (course(s, c) == null) return notFound(s);
        JsonObject comment = new JsonObject();
        comment.addProperty("id", s.newId());
        comment.addProperty("degreeId", Integer.parseInt(c.path.get("degree")));
        comment.addProperty("parentId", parent == null ? 0 : id(parent));
        comment.addProperty("depth", parent == null ? 1 : 2);
        comment.add("memberId", c.member.get("id"));
        comment.addProperty("time", System.currentTimeMillis());
        comment.add("likedBy", new JsonArray());
        if (parent != null && parent.get("depth").getAsInt() != 1) return s.error(400, 400, "답글에는 답글을 달 수 없습니다.");
        if (contents(c, comment) == null) return s.error(400, 400, "내용을 입력해 주세요.");
        s.data.getAsJsonArray("learnComments").add(comment);
        return s.ok(commentView(s, comment, c.member));
    }

    /** PUT .../comment/{comment} or .../comment/{parent}/{comment}: the author's new text and images. */
    private static StandInServer.Reply edit(StandInServer s, StandInServer.Call c, String parentId, String id) {
        JsonObject comment = comment(s, c, id);
        if (comment == null || (parentId != null && !comment.get("parentId").getAsString().equals(parentId))) return s.error(404, 404, "존재하지 않는 댓글입니다.");
        if (!mine(comment, c.member)) return s.error(403, 403, "본인의 댓글만 수정할 수 있습니다.");
        JsonObject edited = contents(c, comment.deepCopy());
        if (edited == null) return s.error(400, 400, "내용을 입력해 주세요.");
        for (String k : Arrays.asList("contents", "images")) comment.add(k, edited.get(k));
        return s.ok(commentView(s, comment, c.member));
    }

    /** Comment likes (data: the new count). */
    private static StandInServer.Reply likeComment(StandInServer s, StandInServer.Call c, boolean on) {
        JsonObject comment = comment(s, c, c.path.get("comment"));
        if (comment == null) return s.error(404, 404, "존재하지 않는 댓글입니다.");
        JsonArray liked = comment.getAsJsonArray("likedBy");
        JsonPrimitive me = new JsonPrimitive(c.member.get("id").getAsInt());
        if (on && liked.contains(me)) return s.error(409, 409, "이미 좋아요 한 댓글입니다.");
        if (!on && !liked.remove(me)) return s.error(409, 409, "좋아요 하지 않은 댓글입니다.");
        if (on) liked.add(me);
        return s.ok(new JsonPrimitive(liked.size()));
    }
}
