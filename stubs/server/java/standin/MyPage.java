package standin;

/** The stand-in server's endpoints for my page, profile, points, ranking, badges, attendance (step 11). */
final class MyPage {
    private MyPage() {
    }

    static void register(StandInServer s) {
    }
}
