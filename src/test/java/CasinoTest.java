import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

/** The casino on tile 21 (DiceScreen), a bet of 10 won and one lost. */
public class CasinoTest {

    @Test
    public void aBetOnTheSideTheDiceShowWinsTheStakeAndTheOtherSideLosesIt() {
        Phone phone = Phone.start("GameMedlet");
        final GameCanvas game = Game.newGame(phone, Game.mainMenu(phone), 0, 0);
        game.opponent.skipTurns = 1; // the player keeps the turn after the first visit
        assertEquals(100, game.player.gold);
        // seed 5 rolls faces 6, 5, 3: 14, 大; 大 is the first choice, 6 turns to 小
        bet(phone, game, false);
        assertEquals(110, game.player.gold);
        Game.untilMenu(phone, game, 0);
        bet(phone, game, true);
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return !game.playerTurn; // the turn passed to the opponent
            }
        }, 20000);
        assertEquals(100, game.player.gold);
    }

    private static void bet(final Phone phone, final GameCanvas game, boolean small) {
        Game.landOn(phone, game, 21);
        Game.talkUntil(phone, game, 22);
        assertEquals(2, game.mode);
        game.casinoGame.random = new Random(5);
        phone.key(-5);
        assertEquals(23, game.turnMenu.menuState);
        phone.key(-7); // no rules
        if (small) {
            phone.key(54);
        }
        phone.key(-5);
        phone.key(-5); // the first stake, 10
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return game.eventCode == 14 && game.eventPending && game.canAdvance;
            }
        }, 20000);
        int[] dice = game.casinoGame.diceValues;
        assertEquals(14, dice[0] + dice[1] + dice[2] + 3);
        Game.advanceDialogue(phone, game);
    }
}
