package standin;

/** The stand-in server's endpoints for the FAQ, Q&A, secret report and notice boards (steps 8 and 9: /board/...). */
final class Boards {
    private Boards() {
    }

    static void register(StandInServer s) {
    }
}
