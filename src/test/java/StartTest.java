import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Issue 2: the MIDlet starts behind its splash and reaches the main menu, whose entries move. */
public class StartTest {

    @Test
    public void splashLogoAndTitleLeadToTheMainMenu() {
        Phone phone = Phone.start("GameMedlet");
        CrimeGameCanvas canvas = Game.mainMenu(phone);
        assertEquals(0, canvas.menuIndex);
        phone.key(-2);
        assertEquals(1, canvas.menuIndex);
        phone.key(-1);
        phone.key(-1);
        assertEquals(4, canvas.menuIndex);
    }
}
