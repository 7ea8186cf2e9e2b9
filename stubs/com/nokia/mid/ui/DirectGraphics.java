// Stand-in for the Nokia UI API that the phone provides (com.nokia.mid.ui is not on Maven Central).
// Written from the game's calls only, so it can build and run in MicroEmulator.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/** Nokia drawing extras over a MIDP Graphics; obtained from DirectUtils.getDirectGraphics. */
public interface DirectGraphics {

    /** Mirror the image left to right. */
    int FLIP_HORIZONTAL = 8192;

    /** Draws img at (x, y) with a Graphics anchor (0 means TOP|LEFT), turned by manipulation. */
    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
