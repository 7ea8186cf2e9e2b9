/*
 * Lands the player on a tile of code 22 and plays the mini game that runs in mode 3. A burger
 * placed over the cart scores 6. The player then moves right while -4 is held and must stop when
 * it is released. The score is paid into gold, and after the turn passes the player stands where
 * it was on the board.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The restaurant on tile 22 (PushCarScreen), the cart catches food for pay. */
public class RestaurantTest {

    @Test
    public void caughtFoodScoresItsWeightAndThePayGoesToTheGold() {
        Phone phone = Phone.start("GameMedlet");
        final GameCanvas game = Game.newGame(phone, Game.mainMenu(phone), 0, 0);
        // ahead puts 22 on all six tiles a roll can reach, so any roll lands here.
        Game.landOn(phone, game, 22);
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return game.fading;
            }
        }, 20000);
        // The board position is read once the fade starts, before the mini game moves the player
        // to x 94.
        int x = game.player.posX;
        int y = game.player.posY;
        Game.talkUntil(phone, game, 24);
        assertEquals(3, game.mode);
        assertEquals(94, game.player.posX);
        phone.key(-5);
        phone.key(-7); // no rules
        final PushCarScreen cart = game.restaurantGame;
        // in the countdown the food waits at the top; the burger (6) is dropped just above the
        // cart, which stands right of the player
        cart.foodItems[0].posX = 94 + 25 - 6;
        cart.foodItems[0].posY = 236;
        // The burger back at y 60 with the game started shows it was caught, and the catch has
        // scored 6.
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return cart.started && cart.foodItems[0].posY == 60;
            }
        }, 10000);
        assertEquals(6, cart.score);
        // Pressing with no release holds the key until x passes 120.
        phone.press(-4);
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return game.player.posX > 120;
            }
        }, 5000);
        phone.release(-4);
        phone.waitIdle();
        // After one frame x is noted, then three more frames must leave it unchanged, because
        // motion stops when the key is up.
        CrimeGameCanvas.sleepFrame();
        int stop = game.player.posX;
        CrimeGameCanvas.sleepFrame();
        CrimeGameCanvas.sleepFrame();
        CrimeGameCanvas.sleepFrame();
        assertEquals(stop, game.player.posX);
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return game.eventCode == 10 && game.eventPending && game.canAdvance;
            }
        }, 20000);
        // 100 is the starting gold, so the pay equals the score.
        assertEquals(100 + cart.score, game.player.gold);
        Game.advanceDialogue(phone, game);
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return !game.playerTurn; // the turn passed to the opponent
            }
        }, 20000);
        assertEquals(x, game.player.posX);
        assertEquals(y, game.player.posY);
    }
}
