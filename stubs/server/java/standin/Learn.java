package standin;

/** The stand-in server's endpoints for online learning (step 6: /learn/online, /comment/filter/sort). */
final class Learn {
    private Learn() {
    }

    static void register(StandInServer s) {
    }
}
