// Stand-in for the Nokia UI API that the phone provides (com.nokia.mid.ui is not on Maven Central).
// Written from the game's calls only, so it can build and run in MicroEmulator.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class DirectUtils {

    private DirectUtils() {
    }

    /** A DirectGraphics that draws through g with MIDP 2.0 calls, so g's clip applies. */
    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
                if (anchor == 0) {
                    anchor = Graphics.TOP | Graphics.LEFT;
                }
                if (manipulation == 0) {
                    g.drawImage(img, x, y, anchor);
                } else if (manipulation == FLIP_HORIZONTAL) {
                    g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR, x, y, anchor);
                } else {
                    throw new IllegalArgumentException("manipulation " + manipulation + " is not supported");
                }
            }
        };
    }
}
