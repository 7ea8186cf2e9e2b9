/** Steps through the running game the way a player does, waiting for each screen. */
final class Game {

    private Game() {
    }

    /** Waits through the splash, the logo and the title, presses a key at 按任意键继续. */
    static CrimeGameCanvas mainMenu(final Phone phone) {
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return phone.current() instanceof CrimeGameCanvas;
            }
        }, 15000);
        final CrimeGameCanvas canvas = (CrimeGameCanvas) phone.current();
        waitState(phone, canvas, 2);
        phone.key(-5);
        waitState(phone, canvas, 3);
        return canvas;
    }

    static void waitState(Phone phone, final CrimeGameCanvas canvas, final int state) {
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return canvas.screenState == state;
            }
        }, 20000);
    }
}
