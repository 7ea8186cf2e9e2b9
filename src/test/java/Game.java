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

    /**
     * From the main menu: the story (its dialogue skipped with 5), role and scene select, the
     * loading fade, the opening dialogue, up to the player's turn menu.
     */
    static GameCanvas newGame(Phone phone, CrimeGameCanvas canvas, int role, int scene) {
        story(phone, canvas);
        for (int i = 0; i < role; i++) {
            phone.key(-4);
        }
        phone.key(-5);
        for (int i = 0; i < scene; i++) {
            phone.key(-4);
        }
        phone.key(-5);
        return opening(phone, canvas);
    }

    /** Main menu entry 0: the story runs, its dialogue is skipped, role select shows. */
    static void story(final Phone phone, final CrimeGameCanvas canvas) {
        phone.key(-5);
        waitState(phone, canvas, 12);
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return canvas.screenState == 9 || canvas.storyPhase == 3;
            }
        }, 40000);
        phone.key(53);
        waitState(phone, canvas, 9);
    }

    /** After a scene is chosen: the fade and the opening, up to the player's turn menu. */
    static GameCanvas opening(Phone phone, CrimeGameCanvas canvas) {
        waitState(phone, canvas, 4);
        GameCanvas game = canvas.gameEngine;
        untilMenu(phone, game, 0);
        return game;
    }

    /** Presses 5 while a dialogue waits for it, until no dialogue is left. */
    static void advanceDialogue(final Phone phone, final GameCanvas game) {
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                nextLine(phone, game);
                return !game.fading && !game.openingPending && !game.eventPending;
            }
        }, 60000);
    }

    /**
     * After a roll or a card from the turn menu: waits until the player's move or card begins,
     * then presses 5 through every dialogue of the turns that follow, up to the player's turn menu.
     */
    static void nextPlayerTurn(final Phone phone, final GameCanvas game) {
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return !game.menuOpen;
            }
        }, 20000);
        untilMenu(phone, game, 0);
    }

    /**
     * Presses 5 through the dialogues that come (the AI's turn included) until the player's menu
     * shows MenuScreen state menuState.
     */
    static void untilMenu(final Phone phone, final GameCanvas game, final int menuState) {
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                nextLine(phone, game);
                return game.playerTurn && game.menuOpen && !game.fading && !game.openingPending && !game.eventPending
                        && !game.paused && game.turnMenu.menuState == menuState;
            }
        }, 120000);
    }

    /**
     * Presses 5 if a dialogue line waits for it; not once the last line is passed, when the key
     * could reach the turn menu.
     */
    static void nextLine(Phone phone, GameCanvas game) {
        String[] lines = game.lines;
        if (game.eventPending && game.canAdvance && lines != null && game.lineIndex < lines.length) {
            phone.key(53);
        }
    }

    /** Turn menu 道具, down to the card in slot, confirm it and its use (是否使用此道具?). */
    static void useCard(Phone phone, int slot) {
        phone.key(-2);
        phone.key(-5);
        for (int i = 0; i < slot; i++) {
            phone.key(-2);
        }
        phone.key(-5);
        phone.key(-5);
    }

    /** Route step from (x, y) at routeIndex, as stepActor takes it: {x, y, routeIndex}. */
    static int[] step(GameCanvas game, int x, int y, int routeIndex) {
        int wrap = game.board.route.length;
        int code = game.board.route[routeIndex == wrap ? 1 : routeIndex];
        return new int[] {x + (code == 0 ? 1 : code == 1 ? -1 : 0), y + (code == 3 ? 1 : code == 2 ? -1 : 0),
            routeIndex == wrap ? 2 : routeIndex + 1};
    }

    /** Puts code on the six route tiles ahead of the player, which the next roll can reach. */
    static void ahead(GameCanvas game, int code) {
        int[] at = {game.player.row, game.player.col, game.player.routeIndex};
        for (int i = 0; i < 6; i++) {
            at = step(game, at[0], at[1], at[2]);
            game.board.tiles[at[0]][at[1]] = (byte) code;
        }
    }

    /** At the turn menu: the next roll lands on a tile of the given code (移动 is pressed). */
    static void landOn(Phone phone, GameCanvas game, int code) {
        ahead(game, code);
        phone.key(-5);
    }

    /** Presses 5 through the dialogues until MenuScreen shows state and no dialogue is left. */
    static void talkUntil(final Phone phone, final GameCanvas game, final int state) {
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                nextLine(phone, game);
                return game.turnMenu.menuState == state && !game.eventPending && !game.fading;
            }
        }, 60000);
    }

    static void waitState(Phone phone, final CrimeGameCanvas canvas, final int state) {
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return canvas.screenState == state;
            }
        }, 20000);
    }
}
