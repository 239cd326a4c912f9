package standin;

/** The stand-in server's endpoints for the SNS feed (step 10: the SNS and OFFICE_SNS boards, tags). */
final class Sns {
    private Sns() {
    }

    static void register(StandInServer s) {
    }
}
