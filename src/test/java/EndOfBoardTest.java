/*
 * Plays board 0 to its end twice in one game started once, and the tests run in name order because
 * b_ goes on from where a_ leaves off. In a_ the opponent is at 0 HP when the turn passes, so the
 * player's menu shows state 27, and confirming starts board 1 with the same player object. In b_
 * the player is at 0 HP, state 26 shows, and its second entry plays board 0 again with new sides.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The end of a board at the hand-off, the next board and the game-over menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EndOfBoardTest {

    private static Phone phone;
    private static GameCanvas game;

    @BeforeClass
    public static void start() {
        phone = Phone.start("GameMedlet");
        game = Game.newGame(phone, Game.mainMenu(phone), 0, 0);
    }

    @Test
    public void a_anOpponentAt0HpLosesAndConfirmStartsBoard1WithTheSamePlayer() {
        ItemPanel player = game.player;
        player.health = 55;
        player.gold = 77;
        player.laps = 1;
        game.opponent.health = 0;
        Game.useCard(phone, 0); // 101: +10 HP, then the turn passes to the opponent
        Game.untilMenu(phone, game, 27);
        assertEquals(0, game.board.mapId);
        phone.key(-5);
        Game.untilMenu(phone, game, 0);
        assertEquals(1, game.board.mapId);
        assertEquals(1, game.clearedStages);
        assertSame(player, game.player);
        // 65 is the 55 set above plus the card's 10 HP.
        assertEquals(65, player.health);
        assertEquals(77, player.gold);
        assertEquals(3, player.itemCount); // 102, 103, 203 kept
        // Laps and routeIndex go back to 0 on the new board, while gold and HP carry over.
        assertEquals(0, player.laps);
        assertEquals(0, player.routeIndex);
        assertEquals(100, game.opponent.health);
    }

    @Test
    public void b_thePlayerAt0HpLosesAndRestartPlaysBoard0Again() {
        ItemPanel opponent = game.opponent;
        game.player.health = 0;
        Game.useCard(phone, 2); // 203: the turn passes, and comes back to the player after the opponent's
        Game.untilMenu(phone, game, 26);
        // One step down reaches the second entry of the game-over menu.
        phone.key(-2);
        phone.key(-5); // 重新游戏
        Game.untilMenu(phone, game, 0);
        assertEquals(0, game.board.mapId);
        assertEquals(100, game.player.typeCode);
        assertEquals(100, game.player.health);
        assertEquals(100, game.player.gold);
        assertEquals(4, game.player.itemCount);
        assertNotSame(opponent, game.opponent);
        // The restart keeps the board won in a_.
        assertEquals(1, game.clearedStages);
    }
}
