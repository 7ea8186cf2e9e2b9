/*
 * Renders one frame of the board-game view and routes key presses to whichever layer owns input,
 * with both methods reading the same public flags so that what is drawn and what receives keys
 * agree. drawFrame checks fading first, then paused. Unpaused frames draw the map, both tokens,
 * one side's stats panel, an optional bottom dialog box and a scrolling banner. Paused frames hand
 * the screen to a layer chosen by mode. Dialog text is the script in lines, indexed by phase;
 * handleKey advances phase, and drawFrame shows lines[phase] until phase reaches lines.length.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * drawFrame and handleKey dereference these fields without null checks in most branches, so the
 * images, screens and User objects a branch uses must be set before that branch is reached.
 */
public class GameCanvas extends Canvas implements Runnable{
    /**
     * Left edge of the scrolling banner; drawFrame lowers it by 2 each frame and wraps it once it
     * passes -300.
     */
    public int bannerX;
    /**
     * Top of the banner, re-rolled into 60..119 on each wrap.
     */
    public int bannerY;
    /**
     * Index into both lines and saveData for the current dialog line; being a byte, it can only
     * step through indices up to 127.
     */
    public byte phase;
    /**
     * Chooses which side the unpaused view shows. False shows the opponent's portrait and numbers
     * and draws the opponent over the player; true does the reverse, and also never paints dice or
     * sends it keys.
     */
    public boolean showHud;
    /**
     * When true, map and tokens are skipped and mode picks the layer to draw and to receive keys.
     */
    public boolean paused;
    /**
     * Dialog script shown one entry per phase while battleStarted is set.
     */
    public String[] lines;
    /**
     * While battleStarted is set and this is false, dialog key presses are ignored.
     */
    public boolean canAdvance;
    /**
     * In the unpaused opponent view this hides dice and blocks its input without opening the
     * dialog box.
     */
    public boolean locked;
    /**
     * Opens the dialog box: bottom box when unpaused, top box when paused.
     */
    public boolean battleStarted;
    /**
     * In paused modes 1..3, selects dice over the mode's own screen; unpaused, dice is only
     * painted and fed keys when this is set.
     */
    public boolean loaded;
    /**
     * Speaker codes parallel to lines. Codes 100..103 select a portrait and text colour; any other
     * value draws no portrait and leaves the colour at the box fill colour.
     */
    public byte[] saveData;
    public PlayScene menuScreen;
    public PushCarScreen battleScreen;
    public DiceScreen helpScreen;
    public MapRenderer board;
    public User player;
    public User opponent;
    public static Image tileImage;
    /**
     * Source for the banner's row on each wrap.
     */
    public Random random;
    public MenuScreen dice;
    /**
     * Supplies the directGraphics passed to both tokens' paint calls.
     */
    public Engine engine;
    /**
     * While set, every frame is only the loading overlay.
     */
    public boolean fading;
    /**
     * Paused-layer selector. 0 draws only the background and ignores keys; 1..3 pair dice with
     * menuScreen, helpScreen and battleScreen; 4 always uses dice.
     */
    public byte mode;
    public Image frameImage;
    /**
     * Glyph strip for the stats panel. By the clip arithmetic, columns 0..3 hold the gold icon,
     * 4..10 the health icon, and digit d sits at columns 11 + 3d to 13 + 3d.
     */
    public Image digitSheet;
    public Image background;
    public Image banner;
    /**
     * Scroll offsets passed alike to the map and both tokens so they stay aligned.
     */
    public int offsetY;
    public int offsetX;
    /**
     * Sweep angle in degrees for each of the four loading sectors; at 90 they meet and cover the
     * whole circle.
     */
    public int fadeTimer;

    /* ===== 绘制 ===== */
    public void drawFrame(Graphics g) {
        // The overlay returns early, so no map, HUD or banner is drawn while fading.
        if (fading) {
            g.setColor(0x000000);
            for (int i = 0; i < 4; i++) {
                // Sectors start at 0, 90, 180 and 270 degrees and each sweeps fadeTimer, so black
                // grows like a four-hand clock wipe. The 460-pixel circle is centred on (120, 160)
                // with radius 230, which reaches every corner of a 240 by 320 area (corner
                // distance 200).
                g.fillArc(-110, -70, 460, 460, 90 * i, fadeTimer);
            }
            g.setColor(0xffff00);
            // Reset so the text is not cut by any narrower clip still set on g.
            g.setClip(0, 0, Engine.screenWidth, Engine.screenHeight);
            // Anchor 1 | 16 is HCENTER | TOP, so each line is centred on centerX with its top at
            // the given y.
            g.drawString("请稍后", Engine.centerX, Engine.centerY - 30, 1 | 16);
            g.drawString("加载中", Engine.centerX, Engine.centerY, 1 | 16);
            g.drawString("...", Engine.centerX, Engine.centerY + 30, 1 | 16);
            return;
        }

        g.drawImage(background, 0, 0, 0);
        if (!paused) {
            // Map goes first so tokens, panel, dialog and banner all draw over it.
            board.drawMap(offsetX, offsetY, g); //绘制地图

            // Opponent view; the else branch is the same layout for the player.
            if (!showHud) {
                // Opponent is painted second so it is on top where the two tokens overlap.
                player.paint(offsetX, offsetY, g, engine.directGraphics);
                opponent.paint(offsetX, offsetY, g, engine.directGraphics);
                // Stats panel in the top-left 47 by 60 pixels: frame, 43-pixel portrait at (2, 2),
                // gold on row 47, health on row 54.
                g.setClip(0, 0, 47, 60);
                g.drawImage(frameImage, 0, 0, 0);
                g.setClip(2, 2, 43, 43);
                // Portraits sit side by side at a 43-pixel stride from typeCode 100 upward;
                // shifting left by (typeCode - 100) * 43 brings one into the clip, e.g. typeCode
                // 102 draws at 2 - 86 = -84.
                g.drawImage(Engine.roleSelectImage, 2 - (opponent.typeCode - 100) * 43, 2, 0);
                g.setClip(3, 46, 4, 6);
                g.drawImage(digitSheet, 3, 46, 0);
                // Digits go into 3-pixel clips at x = 15, 20, 25, 30. Drawing the sheet at slot -
                // 11 - 3d shows digit d, which gives the 4, 9, 14 and 19 bases. Example: gold 305
                // fails the thousands test but not the hundreds, so 3, 0, 5 land in slots 15, 20,
                // 25 at origins -5, 9, -1.
                if (opponent.gold > 0) {
                    if (opponent.gold / 1000 == 0) {
                        if (opponent.gold / 100 == 0) {
                            if (opponent.gold / 10 == 0) {
                                g.setClip(25, 47, 3, 5);
                                g.drawImage(digitSheet, 14 - opponent.gold % 10 * 3, 47, 0);
                            } else {
                                g.setClip(20, 47, 3, 5);
                                g.drawImage(digitSheet, 9 - opponent.gold / 10 * 3, 47, 0);
                                g.setClip(25, 47, 3, 5);
                                g.drawImage(digitSheet, 14 - opponent.gold % 10 * 3, 47, 0);
                            }
                        } else {
                            g.setClip(15, 47, 3, 5);
                            g.drawImage(digitSheet, 4 - opponent.gold / 100 * 3, 47, 0);
                            g.setClip(20, 47, 3, 5);
                            g.drawImage(digitSheet, 9 - opponent.gold / 10 % 10 * 3, 47, 0);
                            g.setClip(25, 47, 3, 5);
                            g.drawImage(digitSheet, 14 - opponent.gold % 10 * 3, 47, 0);
                        }
                    } else {
                        // Four digits shift one slot right to end at 30. The leading digit is gold
                        // / 1000 with no % 10, so this layout is written for gold up to 9999.
                        g.setClip(15, 47, 3, 5);
                        g.drawImage(digitSheet, 4 - opponent.gold / 1000 * 3, 47, 0);
                        g.setClip(20, 47, 3, 5);
                        g.drawImage(digitSheet, 9 - opponent.gold / 100 % 10 * 3, 47, 0);
                        g.setClip(25, 47, 3, 5);
                        g.drawImage(digitSheet, 14 - opponent.gold / 10 % 10 * 3, 47, 0);
                        g.setClip(30, 47, 3, 5);
                        g.drawImage(digitSheet, 19 - opponent.gold % 10 * 3, 47, 0);
                    }
                } else {
                    // Zero or negative gold shows a single 0: origin 14 in slot 25 lands on column
                    // 11.
                    g.setClip(25, 47, 3, 5);
                    g.drawImage(digitSheet, 14, 47, 0);
                }
                // Origin -1 under a clip at x = 3 shows columns 4..10, the health icon.
                g.setClip(3, 54, 7, 5);
                g.drawImage(digitSheet, -1, 54, 0);
                // Exactly 100 is spelled out as 1, 0, 0 in slots 15, 20, 25 (origins 1, 9, 14).
                if (opponent.health - 100 == 0) {
                    g.setClip(15, 54, 3, 5);
                    g.drawImage(digitSheet, 1, 54, 0);
                    g.setClip(20, 54, 3, 5);
                    g.drawImage(digitSheet, 9, 54, 0);
                    g.setClip(25, 54, 3, 5);
                    g.drawImage(digitSheet, 14, 54, 0);
                } else if (opponent.health >= 0) {
                    // Two-digit values use slots 20 and 25, and the tens digit has no % 10, so
                    // this branch expects health below 100; single digits go in slot 20 only.
                    if (opponent.health / 10 != 0) { //大于9
                        g.setClip(20, 54, 3, 5);
                        g.drawImage(digitSheet, 9 - opponent.health / 10 * 3, 54, 0);
                        g.setClip(25, 54, 3, 5);
                        g.drawImage(digitSheet, 14 - opponent.health % 10 * 3, 54, 0);
                    } else {
                        g.setClip(20, 54, 3, 5);
                        g.drawImage(digitSheet, 9 - opponent.health * 3, 54, 0);
                    }
                } else {
                    // Negative health shows 0.
                    g.setClip(20, 54, 3, 5);
                    g.drawImage(digitSheet, 9, 54, 0);
                }

                // The bottom dialog needs battleStarted; locked alone only keeps dice from being
                // painted.
                if (battleStarted || locked) {
                    if (battleStarted) {
                        // Bottom 50 pixels: a brown border, a light fill inset by 2, and a
                        // 43-pixel portrait slot at x = 3.
                        g.setClip(0, Engine.screenHeight - 50, Engine.screenWidth, 50);
                        g.setColor(0x8E5A00);
                        g.fillRect(0, Engine.screenHeight - 50, Engine.screenWidth, 50);
                        g.setColor(0xFFE6A3);
                        g.fillRect(2, Engine.screenHeight - 48, Engine.screenWidth - 4, 46);
                        g.setClip(3, Engine.screenHeight - 46, 43, 43);
                        // Portraits step by 43 (3, -40, -83, -126). Each case also sets the colour
                        // the dialog text below is drawn in, so this switch must run before
                        // drawString.
                        if (saveData != null && phase < saveData.length) {
                            switch (saveData[phase]) {
                                case 100:
                                    g.drawImage(Engine.roleSelectImage, 3, Engine.screenHeight - 47, 0);
                                    g.setColor(0x009000); //绿色
                                    break;
                                case 101:
                                    g.drawImage(Engine.roleSelectImage, -40, Engine.screenHeight - 47, 0);
                                    g.setColor(0xFF004E); //红色
                                    break;
                                case 102:
                                    g.drawImage(Engine.roleSelectImage, -83, Engine.screenHeight - 47, 0);
                                    g.setColor(0x5F0068); //紫色
                                    break;
                                case 103:
                                    g.drawImage(Engine.roleSelectImage, -126, Engine.screenHeight - 47, 0);
                                    g.setColor(0x0053FF); //蓝色
                                    break;
                            }
                        }
                        // Once phase reaches lines.length the box stays up but no text or prompt
                        // is drawn.
                        if (lines != null && phase < lines.length) {
                            g.setClip(46, Engine.screenHeight - 48, Engine.screenWidth - 43, 48);
                            // The clip starts right of the portrait slot so long lines are cut at
                            // the box edges.
                            g.drawString(lines[phase], 47, Engine.screenHeight - 46, 0);
                            g.setColor(0xff0000);
                            // The prompt matches the keys handleKey accepts for advancing, key 5
                            // among them.
                            g.drawString("*按5键继续*", Engine.centerX, Engine.screenHeight - 21, 1 | 16);
                        }
                    }
                } else {
                    // dice is painted under the same test that lets handleKey forward keys to it:
                    // loaded, no dialog, not locked.
                    if (loaded)
                        dice.paint(g);
                }
            } else {
                // Player view, with the player drawn last so it overlaps the opponent.
                opponent.paint(offsetX, offsetY, g, engine.directGraphics);
                player.paint(offsetX, offsetY, g, engine.directGraphics);
                g.setClip(0, 0, 47, 60);
                g.drawImage(frameImage, 0, 0, 0);
                g.setClip(2, 2, 43, 43);
                g.drawImage(Engine.roleSelectImage, 2 - (player.typeCode - 100) * 43, 2, 0);
                g.setClip(3, 46, 4, 6);
                g.drawImage(digitSheet, 3, 46, 0);

                // Same slot layout as the opponent's gold; changes to digit positions must be made
                // in both copies.
                if (player.gold > 0) {
                    if (player.gold / 1000 == 0) {
                        if (player.gold / 100 == 0) {
                            if (player.gold / 10 == 0) {
                                g.setClip(25, 47, 3, 5);
                                g.drawImage(digitSheet, 14 - player.gold % 10 * 3, 47, 0);
                            } else {
                                g.setClip(20, 47, 3, 5);
                                g.drawImage(digitSheet, 9 - player.gold / 10 * 3, 47, 0);
                                g.setClip(25, 47, 3, 5);
                                g.drawImage(digitSheet, 14 - player.gold % 10 * 3, 47, 0);
                            }
                        } else {
                            g.setClip(15, 47, 3, 5);
                            g.drawImage(digitSheet, 4 - player.gold / 100 * 3, 47, 0);
                            g.setClip(20, 47, 3, 5);
                            g.drawImage(digitSheet, 9 - player.gold / 10 % 10 * 3, 47, 0);
                            g.setClip(25, 47, 3, 5);
                            g.drawImage(digitSheet, 14 - player.gold % 10 * 3, 47, 0);
                        }
                    } else {
                        g.setClip(15, 47, 3, 5);
                        g.drawImage(digitSheet, 4 - player.gold / 1000 * 3, 47, 0);
                        g.setClip(20, 47, 3, 5);
                        g.drawImage(digitSheet, 9 - player.gold / 100 % 10 * 3, 47, 0);
                        g.setClip(25, 47, 3, 5);
                        g.drawImage(digitSheet, 14 - player.gold / 10 % 10 * 3, 47, 0);
                        g.setClip(30, 47, 3, 5);
                        g.drawImage(digitSheet, 19 - player.gold % 10 * 3, 47, 0);
                    }
                } else {
                    g.setClip(25, 47, 3, 5);
                    g.drawImage(digitSheet, 14, 47, 0);
                }
                g.setClip(3, 54, 7, 5);
                g.drawImage(digitSheet, -1, 54, 0);
                // Same health layout as the opponent view, including the under-100 assumption for
                // two digits.
                if (player.health - 100 == 0) {
                    g.setClip(15, 54, 3, 5);
                    g.drawImage(digitSheet, 1, 54, 0);
                    g.setClip(20, 54, 3, 5);
                    g.drawImage(digitSheet, 9, 54, 0);
                    g.setClip(25, 54, 3, 5);
                    g.drawImage(digitSheet, 14, 54, 0);
                } else if (player.health >= 0) {
                    if (player.health / 10 != 0) { //大于9
                        g.setClip(20, 54, 3, 5);
                        g.drawImage(digitSheet, 9 - player.health / 10 * 3, 54, 0);
                        g.setClip(25, 54, 3, 5);
                        g.drawImage(digitSheet, 14 - player.health % 10 * 3, 54, 0);
                    } else {
                        g.setClip(20, 54, 3, 5);
                        g.drawImage(digitSheet, 9 - player.health * 3, 54, 0);
                    }
                } else {
                    g.setClip(20, 54, 3, 5);
                    g.drawImage(digitSheet, 9, 54, 0);
                }

                // Here locked has no effect, and dice is never painted.
                if (battleStarted) {
                    g.setClip(0, Engine.screenHeight - 50, Engine.screenWidth, 50);
                    g.setColor(0x8E5A00);
                    g.fillRect(0, Engine.screenHeight - 50, Engine.screenWidth, 50);
                    g.setColor(0xFFE6A3);
                    g.fillRect(2, Engine.screenHeight - 48, Engine.screenWidth - 4, 46);
                    g.setClip(3, Engine.screenHeight - 46, 43, 43);
                    // Same speaker switch as the opponent view; the chosen colour carries into the
                    // text below.
                    if (saveData != null && phase < saveData.length) {
                        switch (saveData[phase]) {
                            case 100:
                                g.drawImage(Engine.roleSelectImage, 3, Engine.screenHeight - 47, 0);
                                g.setColor(0x009000); //绿色
                                break;
                            case 101:
                                g.drawImage(Engine.roleSelectImage, -40, Engine.screenHeight - 47, 0);
                                g.setColor(0xFF004E); //红色
                                break;
                            case 102:
                                g.drawImage(Engine.roleSelectImage, -83, Engine.screenHeight - 47, 0);
                                g.setColor(0x5F0068); //紫色
                                break;
                            case 103:
                                g.drawImage(Engine.roleSelectImage, -126, Engine.screenHeight - 47, 0);
                                g.setColor(0x0053FF); //蓝色
                                break;
                        }
                    }
                    if (lines != null && phase < lines.length) {
                        g.setClip(46, Engine.screenHeight - 48, Engine.screenWidth - 43, 48);
                        g.drawString(lines[phase], 47, Engine.screenHeight - 46, 0);
                        g.setColor(0xff0000);
                        g.drawString("*按5键继续*", Engine.centerX, Engine.screenHeight - 21, 1 | 16);
                    }
                }

            }
            // In these dice menu states the banner is hidden and parked at (176, 60), so it
            // re-enters from x = 176 when the state changes.
            if (dice.menuState == 2 || dice.menuState == 12 || dice.menuState == 13 || dice.menuState == 26 || dice.menuState == 27) {
                bannerY = 60;
                bannerX = 176;
            } else {
                // After the 121-pixel banner is over 300 pixels past the left edge it restarts at
                // the right edge. >>> 1 clears the sign bit so the remainder is 0..59 and bannerY
                // lands in 60..119.
                if (bannerX < -300) {
                    bannerX = Engine.screenWidth;
                    bannerY = (random.nextInt() >>> 1) % 60 + 60;
                } else
                    bannerX -= 2;

                // Drawn last, so it passes over the stats panel, dice and dialog.
                g.setClip(bannerX, bannerY, 121, 64);
                g.drawImage(banner, bannerX, bannerY, 0);
            }
        } else {
            // Paused frames skip map and tokens. In modes 1..3 dice replaces the mode's own screen
            // once loaded is set, and in modes 1..4 a top dialog box overlays dice when
            // battleStarted.
            switch (mode) {
                case 0:
                    break;
                case 1:
                    if (loaded) {
                        dice.paint(g);
                        if (battleStarted) {
                            // Mirror of the bottom box at y = 0. The portrait comes from
                            // dice.gameNpcImage, shifted per mode by -123, 3, -39 or -81 to show
                            // one 42-pixel frame.
                            g.setClip(0, 0, Engine.screenWidth, 50);
                            g.setColor(0x8E5A00);
                            g.fillRect(0, 0, Engine.screenWidth, 50);
                            g.setColor(0xFFE6A3);
                            g.fillRect(2, 2, Engine.screenWidth - 4, 46);
                            g.setClip(3, 4, 42, 42);
                            g.drawImage(dice.gameNpcImage, -123, 4, 0);
                            if (lines != null && phase < lines.length) {
                                // Text here is a fixed blue rather than a speaker colour.
                                g.setColor(0x0067FF);
                                g.setClip(0, 0, Engine.screenWidth, 50);
                                g.drawString(lines[phase], 45, 4, 0);
                                g.setColor(0xff0000);
                                g.drawString("*按5键继续*", Engine.centerX, 28, 1 | 16);
                            }
                        }
                    } else
                        menuScreen.paint(g);
                    break;
                case 2:
                    if (loaded) {
                        dice.paint(g);
                        if (battleStarted) {
                            g.setClip(0, 0, Engine.screenWidth, 50);
                            g.setColor(0x8E5A00);
                            g.fillRect(0, 0, Engine.screenWidth, 50);
                            g.setColor(0xFFE6A3);
                            g.fillRect(2, 2, Engine.screenWidth - 4, 46);
                            g.setClip(3, 4, 42, 42);
                            g.drawImage(dice.gameNpcImage, 3, 4, 0);
                            if (lines != null && phase < lines.length) {
                                g.setColor(0x0067FF);
                                g.setClip(0, 0, Engine.screenWidth, 50);
                                g.drawString(lines[phase], 45, 4, 0);
                                g.setColor(0xff0000);
                                g.drawString("*按5键继续*", Engine.centerX, 28, 1 | 16);
                            }
                        }
                    } else
                        helpScreen.paint(g);
                    break;
                case 3:
                    if (loaded) {
                        dice.paint(g);
                        if (battleStarted) {
                            g.setClip(0, 0, Engine.screenWidth, 50);
                            g.setColor(0x8E5A00);
                            g.fillRect(0, 0, Engine.screenWidth, 50);
                            g.setColor(0xFFE6A3);
                            g.fillRect(2, 2, Engine.screenWidth - 4, 46);
                            g.setClip(3, 4, 42, 42);
                            g.drawImage(dice.gameNpcImage, -39, 4, 0);
                            if (lines != null && phase < lines.length) {
                                g.setColor(0x0067FF);
                                g.setClip(0, 0, Engine.screenWidth, 50);
                                g.drawString(lines[phase], 45, 4, 0);
                                g.setColor(0xff0000);
                                g.drawString("*按5键继续*", Engine.centerX, 28, 1 | 16);
                            }
                        }
                    } else
                        battleScreen.paint(g);
                    break;
                case 4:
                    // Mode 4 ignores loaded and always paints dice, matching its input routing.
                    dice.paint(g);
                    if (battleStarted) {
                        g.setClip(0, 0, Engine.screenWidth, 50);
                        g.setColor(0x8E5A00);
                        g.fillRect(0, 0, Engine.screenWidth, 50);
                        g.setColor(0xFFE6A3);
                        g.fillRect(2, 2, Engine.screenWidth - 4, 46);
                        g.setClip(3, 4, 42, 42);
                        g.drawImage(dice.gameNpcImage, -81, 4, 0);
                        if (lines != null && phase < lines.length) {
                            g.setColor(0x0067FF);
                            g.setClip(0, 0, Engine.screenWidth, 50);
                            g.drawString(lines[phase], 45, 4, 0);
                            g.setColor(0xff0000);
                            g.drawString("*按5键继续*", Engine.centerX, 28, 1 | 16);
                        }
                    }
                    break;
            }
        }
    }

    /* ===== 输入 ===== */
    public void handleKey(int keyCode) {
        // Routing mirrors drawFrame's branches so a key only reaches the layer being shown.
        if (!paused) {
            if (!showHud) {
                // dice gets keys under the same test that makes it visible.
                if (!battleStarted && !locked) {
                    if (loaded) {
                        dice.handleKey(keyCode);
                    }
                } else if (battleStarted && canAdvance) {
                    switch (keyCode) {
                        case -5:
                        case -6:
                        case 53:
                            // phase stops at lines.length, where drawFrame stops showing text.
                            // With three lines, presses take phase 0, 1, 2, 3, and later presses
                            // do nothing.
                            if (phase < lines.length) {
                                phase++;
                                Engine.sleepFrame();
                            }
                            break;
                    }
                }
            } else {
                // In the player view only the dialog takes keys; with battleStarted false every
                // key is dropped.
                if (battleStarted && canAdvance) {
                    switch (keyCode) {
                        case -5:
                        case -6:
                        case 53:
                            if (phase < lines.length) {
                                phase++;
                                Engine.sleepFrame();
                            }
                            break;
                    }
                }
            }
        } else { // paused
            // Paused input follows mode. With a dialog open but canAdvance false, keys go nowhere;
            // otherwise dice takes them once loaded, and the mode's own screen before that.
            switch (mode) {
                case 0:
                    break;
                case 1:
                    if (loaded) {
                        if (battleStarted && canAdvance) {
                            switch (keyCode) {
                                case -5:
                                case -6:
                                case 53:
                                    if (phase < lines.length) {
                                        phase++;
                                        Engine.sleepFrame();
                                    }
                                    break;
                            }
                        } else if (!battleStarted) {
                            dice.handleKey(keyCode);
                        }
                    } else {
                        menuScreen.handleKey(keyCode);
                    }
                    break;
                case 2:
                    if (loaded) {
                        if (battleStarted && canAdvance) {
                            switch (keyCode) {
                                case -5:
                                case -6:
                                case 53:
                                    if (phase < lines.length) {
                                        phase++;
                                        Engine.sleepFrame();
                                    }
                                    break;
                            }
                        } else if (!battleStarted) {
                            dice.handleKey(keyCode);
                        }
                    } else {
                        helpScreen.handleKey(keyCode);
                    }
                    break;
                case 3:
                    if (loaded) {
                        if (battleStarted && canAdvance) {
                            switch (keyCode) {
                                case -5:
                                case -6:
                                case 53:
                                    if (phase < lines.length) {
                                        phase++;
                                        Engine.sleepFrame();
                                    }
                                    break;
                            }
                        } else if (!battleStarted) {
                            dice.handleKey(keyCode);
                        }
                    } else {
                        // Mode 3's screen gets keyPressed here and keyReleased from
                        // handleSpecialKey, both under the same paused, mode 3, not-loaded state.
                        battleScreen.keyPressed(keyCode);
                    }
                    break;
                case 4:
                    // No loaded test, matching drawFrame, which always paints dice in mode 4.
                    if (battleStarted && canAdvance) {
                        switch (keyCode) {
                            case -5:
                            case -6:
                            case 53:
                                if (phase < lines.length) {
                                    phase++;
                                    Engine.sleepFrame();
                                }
                                break;
                        }
                    } else if (!battleStarted) {
                        dice.handleKey(keyCode);
                    }
                    break;
            }
        }
    }

    /**
     * Forwards key releases to battleScreen only while paused in mode 3 with loaded false, the
     * same state in which handleKey sends it presses; every other state ignores the release.
     */
    public void handleSpecialKey(int keyCode) {
        if (paused) {
            switch (mode) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    if (!loaded) {
                        battleScreen.keyReleased(keyCode);
                    }
                    break;
                case 4:
                    break;
            }
        }
    }
}
