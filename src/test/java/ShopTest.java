/*
 * Plays one shop visit through the emulated phone: a new game gets 100 gold, lands on tile 23, and
 * waits until the game pauses in mode 4. Key presses then buy a card, try a pricier one, sell the
 * card back and leave, checking menu state, gold and card uses after each step. The last wait
 * presses through the farewell dialogue until the turn passes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Issue 7: the shop on tile 23, buying and selling a card, then leaving. */
public class ShopTest {

    @Test
    public void buyingSellingAndLeavingTheShopPassTheTurn() {
        final Phone phone = Phone.start("GameMedlet");
        final GameCanvas game = Game.newGame(phone, Game.mainMenu(phone), 0, 0);
        // 100 covers one purchase of the first card but not the 150 one.
        game.player.gold = 100;
        Game.landOn(phone, game, 23);
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return game.paused && game.mode == 4;
            }
        }, 20000);
        Game.advanceDialogue(phone, game); // 欢迎光临!
        assertEquals(6, game.turnMenu.menuState);
        ItemCard card = game.player.items[0];
        assertEquals(101, card.type);
        assertEquals(1, card.uses);

        phone.key(-5); // 购买
        assertEquals(7, game.turnMenu.menuState);
        phone.key(-5);
        assertEquals(18, game.turnMenu.menuState);
        phone.key(-5);
        // Buying cost 40 (100 to 60) and added one use to the card already held.
        assertEquals(60, game.player.gold);
        assertEquals(2, card.uses);
        // 201 costs $150: confirm does nothing
        phone.key(-4);
        phone.key(-5);
        assertEquals(7, game.turnMenu.menuState);
        assertEquals(60, game.player.gold);

        phone.key(-7);
        phone.key(-2);
        phone.key(-5); // 卖出
        assertEquals(8, game.turnMenu.menuState);
        phone.key(-5);
        assertEquals(19, game.turnMenu.menuState);
        phone.key(-5);
        // Selling returned 20, so 60 becomes 80, and the card drops back to one use.
        assertEquals(80, game.player.gold);
        assertEquals(1, card.uses);

        phone.key(-7);
        phone.key(-2);
        phone.key(-2);
        phone.key(-5); // 离开
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                // The dialogue is advanced inside the wait, so the wait only ends once the
                // player's turn has passed.
                if (game.eventPending && game.canAdvance) {
                    phone.key(53); // 感谢您的惠顾!
                }
                return !game.playerTurn;
            }
        }, 20000);
        assertFalse(game.paused);
        assertEquals(0, game.mode);
        assertEquals(80, game.player.gold);
    }
}
