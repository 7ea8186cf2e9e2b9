import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The roulette and the move, landing events, laps and the opponent's turn, on board 0. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BoardTurnTest {

    private static Phone phone;
    private static GameCanvas game;

    @BeforeClass
    public static void start() {
        phone = Phone.start("GameMedlet");
        game = Game.newGame(phone, Game.mainMenu(phone), 0, 0); // police: the player starts at route 0
    }

    private static void roll() {
        phone.key(-5); // 移动
        Game.nextPlayerTurn(phone, game);
    }

    @Test
    public void a_landingRules() {
        // the player stands on the start tile, which is also where route index 102 leaves it
        assertEquals(0, game.player.routeIndex);
        game.player.routeIndex = 102;
        game.player.gold = 30;
        Game.ahead(game, 19);
        while (game.player.laps == 0) { // a roll of 1 stops just short of the wrap
            roll();
        }
        assertEquals(1, game.player.laps);
        assertEquals(305, game.player.items[game.player.itemCount - 1].type);
        assertEquals(1, game.player.items[game.player.itemCount - 1].uses);
        assertEquals(0, game.player.gold); // the fine of 50 stops at 0

        game.player.health = 95;
        game.opponent.skipTurns = 1;
        int opponentRouteIndex = game.opponent.routeIndex;
        Game.ahead(game, 24);
        roll();
        assertEquals(100, game.player.health);
        // the opponent's pending skip was used up: it did not move, the player has the turn again
        assertEquals(0, game.opponent.skipTurns);
        assertEquals(opponentRouteIndex, game.opponent.routeIndex);
    }

    @Test
    public void b_aRollMovesThatManyTilesAndTheTurnComesBack() {
        int[] at = {game.player.row, game.player.col, game.player.routeIndex};
        int posX = game.player.posX - 18 * (at[0] + at[1]);
        int opponentRouteIndex = game.opponent.routeIndex;
        int opponentUses = uses(game.opponent);
        Game.ahead(game, 0); // plain tiles: no store
        roll();
        int tiles = game.turnMenu.rouletteFace; // the roulette's last face
        assertTrue(tiles >= 1 && tiles <= 6);
        for (int i = 0; i < tiles; i++) {
            at = Game.step(game, at[0], at[1], at[2]);
        }
        assertEquals(at[2], game.player.routeIndex);
        assertEquals(at[0], game.player.row);
        assertEquals(at[1], game.player.col);
        assertEquals(posX + 18 * (at[0] + at[1]), game.player.posX);
        // the opponent rolled and moved, or used a card, and the camera came back to the player
        assertTrue(game.opponent.routeIndex != opponentRouteIndex || uses(game.opponent) != opponentUses);
        assertEquals(game.player.posX - 111, game.offsetX);
    }

    private static int uses(ItemPanel side) {
        int n = 0;
        for (int i = 0; i < side.itemCount; i++) {
            n += side.items[i].uses;
        }
        return n;
    }
}
