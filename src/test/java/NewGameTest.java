import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Story, role and scene choice, board set-up and the opening, up to the turn menu. */
public class NewGameTest {

    @Test
    public void theStoryRoleAndSceneLeadToThePlayersTurnMenu() {
        Phone phone = Phone.start("GameMedlet");
        CrimeGameCanvas canvas = Game.mainMenu(phone);
        Game.story(phone, canvas);
        phone.key(-4);
        phone.key(-4);
        phone.key(-5);
        assertEquals(2, canvas.gameEngine.playerRole);
        // scene 1 is locked while clearedStages is 0: confirm does nothing
        phone.key(-4);
        phone.key(-5);
        assertEquals(10, canvas.screenState);
        phone.key(-3);
        phone.key(-5);
        GameCanvas game = Game.opening(phone, canvas);
        assertEquals(102, game.player.typeCode);
        assertTrue(game.opponent.typeCode == 100 || game.opponent.typeCode == 101);
        assertEquals(0, game.board.mapId);
        assertEquals(4, game.player.itemCount);
        assertEquals(4, game.opponent.itemCount);
        // the criminal side (here the player) had the 7-step head start along the route
        assertEquals(7, game.player.routeIndex);
        assertEquals(0, game.opponent.routeIndex);
    }
}
