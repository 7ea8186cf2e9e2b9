import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Save and load from the in-game system menu, and continue from the main menu
 * in a fresh start of the program. The record store "save" is kept on disk in a temporary home.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveGameTest {

    private static File home;
    private static Phone phone;
    private static CrimeGameCanvas canvas;
    /** What b_ saved: clearedStages, mapId, gold, tile x, tile y. */
    private static String saved;

    @BeforeClass
    public static void start() throws Exception {
        home = Files.createTempDirectory("home").toFile();
        System.setProperty("user.home", home.getPath());
        phone = Phone.start("GameMedlet", "--rms", "file");
        canvas = Game.mainMenu(phone);
    }

    /** Turn menu 系统 (up from 移动), then the system menu's row. */
    private static void systemMenu(int row) {
        phone.key(-1);
        phone.key(-5);
        for (int i = 0; i < row; i++) {
            phone.key(-2);
        }
        phone.key(-5);
    }

    private static String cards(ItemPanel p) {
        String s = "";
        for (int i = 0; i < p.itemCount; i++) {
            s += p.items[i].type + "x" + p.items[i].uses + " ";
        }
        return s;
    }

    @Test
    public void a_continueWithNoSaveKeepsTheMainMenu() {
        phone.key(-2);
        phone.key(-5);
        assertEquals(3, canvas.screenState);
        assertNull(canvas.gameEngine.player);
        phone.key(-1);
    }

    @Test
    public void b_theSystemMenuSavesAndLoadsTheBoard() {
        GameCanvas game = Game.newGame(phone, canvas, 0, 0);
        ItemPanel p = game.player;
        p.gold = 234;
        game.clearedStages = 1; // scene 1 reached, for the fresh start in c_
        saved = "1 0 234 " + p.row + " " + p.col;
        int posX = p.posX;
        int posY = p.posY;
        String cards = cards(p);
        int opponentRouteIndex = game.opponent.routeIndex;
        systemMenu(2);
        Game.untilMenu(phone, game, 0);
        assertTrue(new File(home, ".microemulator/suite-null/save.rs").exists());

        phone.key(-5); // 移动: a roll, the landing, the opponent's turn
        Game.untilMenu(phone, game, 0);
        assertTrue(game.player.posX != posX);
        game.player.gold = 1; // whatever the turn did to it
        systemMenu(3);
        Game.untilMenu(phone, game, 0);
        p = game.player;
        assertEquals(saved, game.clearedStages + " " + game.board.mapId + " " + p.gold + " " + p.row + " "
                + p.col);
        assertEquals(posX, p.posX);
        assertEquals(posY, p.posY);
        assertEquals(cards, cards(p));
        assertEquals(opponentRouteIndex, game.opponent.routeIndex);
    }

    @Test
    public void c_aFreshStartContinuesTheSavedBoard() throws Exception {
        File out = new File(home, "fresh.txt");
        Process java = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-XX:CompileCommand=quiet", "-XX:CompileCommand=exclude,GameCanvas::run",
                "-Duser.home=" + home.getPath(), "-cp", System.getProperty("java.class.path"), "SaveGameTest")
                .redirectErrorStream(true).redirectOutput(out).start();
        assertTrue(java.waitFor(120, TimeUnit.SECONDS));
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("continued " + saved + "\n"));
    }

    /** The fresh start of c_, in its own JVM: main menu entry 1 with the record b_ saved. */
    public static void main(String[] args) {
        try {
            Phone phone = Phone.start("GameMedlet", "--rms", "file");
            CrimeGameCanvas canvas = Game.mainMenu(phone);
            int clearedStages = canvas.gameEngine.clearedStages; // read by loadProgress at start
            phone.key(-2);
            phone.key(-5);
            GameCanvas game = canvas.gameEngine;
            Game.untilMenu(phone, game, 0);
            ItemPanel p = game.player;
            System.out.println("continued " + clearedStages + " " + game.board.mapId + " " + p.gold + " " + p.row
                    + " " + p.col);
        } finally {
            System.exit(0);
        }
    }
}
