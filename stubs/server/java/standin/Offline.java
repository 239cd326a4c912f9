package standin;

/** The stand-in server's endpoints for offline learning (step 7: /learn/offline). */
final class Offline {
    private Offline() {
    }

    static void register(StandInServer s) {
    }
}
