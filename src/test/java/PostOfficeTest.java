import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The post office mini game on tile 20, scored with the digit keys. */
public class PostOfficeTest {

    @Test
    public void aMatchingDigitInTheWindowScoresTenAndTheScoreIsPaid() {
        final Phone phone = Phone.start("GameMedlet");
        final GameCanvas game = Game.newGame(phone, Game.mainMenu(phone), 0, 0);
        int gold = game.player.gold;
        Game.landOn(phone, game, 20);
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return game.paused && game.mode == 1;
            }
        }, 20000);
        Game.advanceDialogue(phone, game); // 您需要打工吗?
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return game.turnMenu.menuState == 20; // 是否要打工?
            }
        }, 5000);
        phone.key(-5);
        assertEquals(21, game.turnMenu.menuState);
        phone.key(-7); // no rules: the game starts
        final PlayScene post = game.postOfficeGame;
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return post.inPlay;
            }
        }, 10000);

        // an envelope in the window: a wrong digit scores nothing, the matching one 10
        // (tried on the next envelope if the window closed between the two presses)
        while (!post.hitDone) {
            phone.waitUntil(new Phone.Condition() {
                public boolean holds() {
                    return post.inHitWindow && !post.hitDone;
                }
            }, 5000);
            int score = post.score;
            phone.key(48 + (post.targetDigit + 1) % 10);
            assertEquals(score, post.score);
            phone.key(48 + post.targetDigit);
            if (post.hitDone) {
                assertEquals(score + 10, post.score);
            }
        }

        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                if (game.eventPending && game.canAdvance) {
                    phone.key(53); // 这是您的工钱! 共N元
                }
                return !game.playerTurn;
            }
        }, 40000);
        assertFalse(game.paused);
        assertEquals(gold + post.score, game.player.gold);
    }
}
