import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Item cards used from the turn menu's grid, and their effects. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ItemCardTest {

    private static Phone phone;
    private static GameCanvas game;

    @BeforeClass
    public static void start() {
        phone = Phone.start("GameMedlet");
        game = Game.newGame(phone, Game.mainMenu(phone), 0, 0);
    }

    /** Turn menu 道具, down to the card's slot, confirm twice: the card is used. */
    private static void use(int type) {
        int slot = 0;
        while (game.player.items[slot].type != type) {
            slot++;
        }
        Game.useCard(phone, slot);
        Game.nextPlayerTurn(phone, game);
    }

    @Test
    public void a_card203HitsTheOpponentAndPassesTheTurn() {
        phone.key(-2);
        phone.key(-5);
        assertEquals(2, game.turnMenu.menuState);
        phone.key(-4); // slot 3: card 203
        phone.key(-5);
        assertEquals(17, game.turnMenu.menuState);
        phone.key(-7);
        assertEquals(2, game.turnMenu.menuState);
        phone.key(-2);
        phone.key(-2);
        phone.key(-5); // slot 5 is empty
        assertEquals(2, game.turnMenu.menuState);
        phone.key(-1);
        phone.key(-1);
        phone.key(-5);
        phone.key(-5);
        final int[] hp = {-1};
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                Game.nextLine(phone, game);
                hp[0] = game.opponent.health;
                return !game.playerTurn; // handed to the opponent
            }
        }, 20000);
        assertEquals(80, hp[0]);
        assertEquals(3, game.player.itemCount);
        Game.nextPlayerTurn(phone, game);
    }

    @Test
    public void b_effectRules() {
        game.opponent.skipTurns = 0;
        game.player.addItem(new ItemCard(302));
        game.player.addItem(new ItemCard(303));
        game.player.addItem(new ItemCard(304));
        int opponentRouteIndex = game.opponent.routeIndex;

        use(103); // two skips, and the player keeps the turn
        assertEquals(2, game.opponent.skipTurns);

        game.player.health = 95;
        use(101); // capped at 100; the turn would pass, a skip is used up instead
        assertEquals(100, game.player.health);
        assertEquals(1, game.opponent.skipTurns);

        game.opponent.gold = 30;
        int gold = game.player.gold;
        use(302); // takes no more than the other side holds
        assertEquals(gold + 30, game.player.gold);
        assertEquals(0, game.opponent.gold);
        assertEquals(0, game.opponent.skipTurns);

        use(303); // one skip, and the player keeps the turn
        assertEquals(1, game.opponent.skipTurns);
        assertEquals(0, game.opponent.gold);

        int uses = uses(game.opponent);
        use(304); // one of the other side's cards is gone
        assertEquals(uses - 1, uses(game.opponent));
        assertEquals(0, game.opponent.skipTurns);
        assertEquals(opponentRouteIndex, game.opponent.routeIndex); // the opponent never had a turn

        // the opponent's cards take the same path: its 305 walks it 5 tiles and leaves no effect
        // pending for the player's next move (a fixed generator makes it choose its card)
        game.opponent.clearItems();
        game.opponent.addItem(new ItemCard(305));
        game.player.addItem(new ItemCard(203));
        java.util.Random random = game.random;
        game.random = new java.util.Random() {
            public int nextInt() {
                return 198; // (198 >>> 1) % 100 = 99: a card, not a roll
            }
        };
        use(203);
        game.random = random;
        assertEquals(opponentRouteIndex + 5, game.opponent.routeIndex);
        assertFalse(game.effectPending);
    }

    private static int uses(ItemPanel side) {
        int n = 0;
        for (int i = 0; i < side.itemCount; i++) {
            n += side.items[i].uses;
        }
        return n;
    }
}
