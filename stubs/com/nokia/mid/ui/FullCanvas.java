// Stand-in for the Nokia UI API that the phone provides (com.nokia.mid.ui is not on Maven Central).
// Written from the game's calls only, so it can build and run in MicroEmulator.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/** A Canvas that covers the whole screen, with no title, ticker or command area. */
public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
