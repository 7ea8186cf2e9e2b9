/*
 * Checks the main menu of one MIDlet start that all tests share, in name order. a_aClosedTrack...
 * runs before a_settings..., and c_ comes last because exit destroys the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The main menu's help pages, music setting and exit, and hiding the game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {

    private static Phone phone;
    private static CrimeGameCanvas canvas;

    @BeforeClass
    public static void start() {
        phone = Phone.start("GameMedlet");
        canvas = Game.mainMenu(phone);
    }

    @Test
    public void a_settingsToggleTheMusicAndHelpFlipsItsPages() {
        // Three steps down and confirm open screen state 7, where -6 flips the static soundOn and
        // -7 goes back to state 3.
        phone.key(-2);
        phone.key(-2);
        phone.key(-2);
        phone.key(-5);
        assertEquals(7, canvas.screenState);
        boolean soundOn = CrimeGameCanvas.soundOn;
        phone.key(-6);
        assertEquals(!soundOn, CrimeGameCanvas.soundOn);
        phone.key(-5); // no meaning here
        assertEquals(7, canvas.screenState);
        phone.key(-6);
        assertEquals(soundOn, CrimeGameCanvas.soundOn);
        phone.key(-7);
        assertEquals(3, canvas.screenState);

        // Two more steps down from where settings left the cursor open help, screen state 6, where
        // -4 and -3 move menuIndex between pages.
        phone.key(-2);
        phone.key(-2);
        phone.key(-5);
        assertEquals(6, canvas.screenState);
        phone.key(-4);
        assertEquals(1, canvas.menuIndex);
        phone.key(-5); // only F2 leaves help
        assertEquals(6, canvas.screenState);
        phone.key(-3);
        assertEquals(0, canvas.menuIndex);
        phone.key(-7);
        assertEquals(3, canvas.screenState);
    }

    @Test
    public void a_aClosedTrackPlaysAgainOnceLoaded() {
        // The first of the engine's music players is closed once and then loaded again, to show
        // that a closed track can still start.
        MidiMusic track = canvas.gameEngine.musicPlayers[0];
        track.load();
        track.play();
        track.close();
        track.load();
        track.play();
        // STARTED is the MMAPI Player state after start has succeeded.
        assertEquals(Player.STARTED, track.player.getState());
        // Stop and close, so no track keeps playing during the later tests.
        track.stop();
        track.close();
    }

    @Test
    public void b_hidingTheGameSwitchesTheMusicOff() {
        // Set to true first, so the assertion below can only pass if hiding turned it off.
        CrimeGameCanvas.soundOn = true;
        Display display = Display.getDisplay(phone.midlet);
        display.setCurrent(new Form("other"));
        // setCurrent only queues the switch of screens, so the event thread has to run it before
        // soundOn is read.
        phone.waitIdle();
        assertFalse(CrimeGameCanvas.soundOn);
        display.setCurrent(canvas);
        phone.waitIdle();
        // Showing the canvas again brings back the main menu it hid.
        assertEquals(3, canvas.screenState);
    }

    @Test
    public void c_exitEndsTheMidlet() {
        // One step up from the current entry, then confirm, picks exit.
        phone.key(-1);
        phone.key(-5);
        phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return phone.destroyed();
            }
        }, 10000);
        assertFalse(CrimeGameCanvas.running);
    }
}
