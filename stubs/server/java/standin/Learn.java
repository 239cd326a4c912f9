package standin;

/** The stand-in server's endpoints for online learning (step 6: /learn/online, /comment/filter/sort). */
final class Learn {
    private Learn() {
    }

    static void register(StandInServer s) {
        s.seed("learn.json");
        // the course categories, which the offline filter uses too
        s.route("GET", "/learn/online/category", c -> s.ok(s.data.get("categories")));
    }
}
