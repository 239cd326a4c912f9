package standin;

/** The stand-in server's endpoints for the menu, surveys, settings and the navigator bank (step 12). */
final class Menu {
    private Menu() {
    }

    static void register(StandInServer s) {
    }
}
