/*
 * Runs a timed stamping mini-game: a six-second countdown, then twenty seconds in which envelopes
 * slide past a stamp and the player must press the digit key shown on each. update advances scroll
 * offsets and timers once per frame and then asks the canvas to redraw. paint draws everything
 * from those fields using clipped sprite sheets, and handleKey scores hits. All three share state
 * through public fields. When time is up and the current envelope has left, control passes back to
 * the game engine.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayScene {
    public CrimeGameCanvas canvas;
    public Image beltImage;
    public Image stampMarkImage;
    public Image zoneImage;
    public Image trackImage;
    public Image numTimeImage;
    public Image postBackground;
    public Image numberImage;
    public Image envelopeImage;
    public Image conveyerImage;
    public Image captionImage;
    public Image postmarkImage;
    public Image timeScoreImage;
    public Random random;
    public boolean inPlay;
    public boolean firstFrame;
    /**
     * True while update finds the envelope offset between -76 and -44, that is at offsets -48
     * through -72; handleKey scores only then.
     */
    public boolean inHitWindow;
    /**
     * Set by the first correct key for an envelope so it scores once; cleared when the next
     * envelope starts.
     */
    public boolean hitDone;
    public boolean showMessage;
    public boolean timeUp;
    public boolean showStampMark;
    /**
     * Set by any key in play; paint shows the pressed stamp for one frame and clears it.
     */
    public boolean stampDown;
    public int score;
    public int targetDigit;
    /**
     * Offsets fall by 4 per frame: track 0 to -136, zone 0 to -100, envelope 0 to -124. The track
     * and zone ranges match the spacing of the two copies paint draws.
     */
    public int trackOffset;
    public int zoneOffset;
    public int envelopeOffset;
    /**
     * Start time of the current phase, countdown or play; secondsLeft is computed from it.
     */
    public long phaseStartTime;
    public long currentTime;
    public int secondsLeft;

    public PlayScene(CrimeGameCanvas canvas, Random random) {
        beltImage = null;
        stampMarkImage = null;
        zoneImage = null;
        trackImage = null;
        numTimeImage = null;
        postBackground = null;
        numberImage = null;
        envelopeImage = null;
        conveyerImage = null;
        captionImage = null;
        postmarkImage = null;
        timeScoreImage = null;
        this.canvas = null;
        this.random = null;
        inPlay = false;
        firstFrame = true;
        inHitWindow = false;
        hitDone = false;
        showMessage = false;
        timeUp = false;
        showStampMark = false;
        stampDown = false;
        score = 0;
        targetDigit = 0;
        trackOffset = 0;
        zoneOffset = 0;
        envelopeOffset = 0;
        phaseStartTime = 0L;
        currentTime = 0L;
        secondsLeft = 5;
        this.canvas = canvas;
        this.random = random;
        // One try covers all loads, so a failed load skips the later ones and leaves those fields
        // null.
        try {
            beltImage = Image.createImage("/game/blet.png");
            stampMarkImage = Image.createImage("/game/head.png");
            zoneImage = Image.createImage("/game/zone.png");
            trackImage = Image.createImage("/game/track.png");
            numTimeImage = Image.createImage("/game/numtime.png");
            postBackground = Image.createImage("/game/bkpost.png");
            numberImage = Image.createImage("/game/number.png");
            envelopeImage = Image.createImage("/game/envelope.png");
            conveyerImage = Image.createImage("/game/conveyer.png");
            captionImage = Image.createImage("/game/postfont.png");
            postmarkImage = Image.createImage("/game/postmark.png");
            timeScoreImage = Image.createImage("/game/timescore.png");
        } catch (IOException ex) {
            System.out.println("office error");
        }

    }

    public void paint(Graphics g) {
        g.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
        g.setColor(0x1b8358);
        g.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
        
        // Five columns 51 px apart in three rows, each clipped to a 53x71 cell.
        for (int i = 0; i < 5; i++) {
            g.setClip(5 + i * 51, 20, 53, 71);
            g.drawImage(postBackground, 4 + i * 51, 22,  Graphics.TOP | Graphics.LEFT);
            g.setClip(5 + i * 51, 130, 53, 71);
            g.drawImage(postBackground, 4 + i * 51, 115,  Graphics.TOP | Graphics.LEFT);
            g.setClip(5 + i * 51, 225, 53, 71);
            g.drawImage(postBackground, 4 + i * 51, 208,  Graphics.TOP | Graphics.LEFT);
        }
        
        g.setClip(2, 2, 43, 43);
        // Shifting the sheet left by a cell width makes the clip show one cell: typeCode 102 draws
        // at 2-86 = -84, so the third 43-px cell appears.
        g.drawImage(CrimeGameCanvas.roleSelectImage, 2-(canvas.gameEngine.player.typeCode-100)*43, 2, Graphics.TOP  | Graphics.LEFT);
        g.setClip(180, 4, 44, 20);
        // The 20-row clip with the image at y -26 shows rows 30 to 49, while the draw at 94,2
        // shows rows 0 to 29.
        g.drawImage(timeScoreImage, 180, -26,  Graphics.TOP | Graphics.LEFT);
        g.setClip(186, 9, 6, 10);
        // Score digits use 6-px cells: score 130 draws hundreds 1 at 180, tens 3 at 181 and units
        // 0 at 212.
        g.drawImage(numberImage, 186-score/100*6, 9,  Graphics.TOP | Graphics.LEFT);
        g.setClip(199, 9, 6, 10);
        g.drawImage(numberImage, 199-score%100/10*6, 9, Graphics.TOP | Graphics.LEFT);
        g.setClip(212, 9, 6, 10);
        g.drawImage(numberImage, 212-score%10*6, 9,  Graphics.TOP | Graphics.LEFT);
        
        g.setClip(94, 2, 44, 30);
        g.drawImage(timeScoreImage, 94, 2, Graphics.TOP | Graphics.LEFT);
        
        if (inPlay) {
            g.setClip(100, 9, 12, 17);
            // Time digits use 12-px cells, tens and units of secondsLeft.
            g.drawImage(numTimeImage, 100-secondsLeft/10*12, 9, Graphics.TOP | Graphics.LEFT);
            g.setClip(120, 9, 12, 17);
            g.drawImage(numTimeImage, 120-secondsLeft%10*12, 9, Graphics.TOP | Graphics.LEFT);
            if (showMessage) {
                g.setClip(86, 74, 68, 18);
                g.drawImage(captionImage, 86, 74, Graphics.TOP | Graphics.LEFT);
            }
        }
        else if (secondsLeft == 0) {
            g.setClip(100, 9, 12, 17);
            g.drawImage(numTimeImage, 100-secondsLeft/10*12, 9, Graphics.TOP | Graphics.LEFT);
            g.setClip(120, 9, 12, 17);
            // Outside play secondsLeft stays below 10, at most 6, so secondsLeft*12 selects the
            // units cell without %10.
            g.drawImage(numTimeImage, 120-secondsLeft*12, 9, Graphics.TOP | Graphics.LEFT);
            g.setClip(86, 74, 68, 18);
            // Drawing at 56 into a clip starting at 74 shows the caption's second 18-row band; the
            // in-play message shows the first.
            g.drawImage(captionImage, 86, 56, Graphics.TOP | Graphics.LEFT);
        }
        else {
            g.setClip(100, 9, 12, 17);
            g.drawImage(numTimeImage, 100-secondsLeft/10*12, 9, Graphics.TOP | Graphics.LEFT);
            g.setClip(120, 9, 12, 17);
            g.drawImage(numTimeImage, 120-secondsLeft*12, 9, Graphics.TOP | Graphics.LEFT);
        }
        
        g.setClip(32, 256, CrimeGameCanvas.screenWidth, 43);
        g.drawImage(conveyerImage, 32, 256, Graphics.TOP | Graphics.LEFT);

        g.setClip(32, 276, 136, 11);
        // Two copies 136 px apart in a 136-wide clip scroll seamlessly, and the jump from -136
        // back to 0 looks identical.
        g.drawImage(trackImage, 32+trackOffset, 276, Graphics.TOP | Graphics.LEFT);
        g.drawImage(trackImage, 168+trackOffset, 276, Graphics.TOP | Graphics.LEFT);

        g.setClip(63, CrimeGameCanvas.centerY-10, 116, 57);
        g.drawImage(beltImage, 63, CrimeGameCanvas.centerY-10, Graphics.TOP | Graphics.LEFT);

        g.setClip(70, CrimeGameCanvas.centerY, 100, 37);
        // Same scheme as the track, with 100-px spacing.
        g.drawImage(zoneImage, 70+zoneOffset, CrimeGameCanvas.centerY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(zoneImage, 170+zoneOffset, CrimeGameCanvas.centerY, Graphics.TOP | Graphics.LEFT);

        g.setClip(70, CrimeGameCanvas.centerY, 100, 35);
        // At offset 0 the envelope sits at x 171, just right of the clip, and slides into view as
        // the offset falls.
        g.drawImage(envelopeImage, 171+envelopeOffset, CrimeGameCanvas.centerY +1, Graphics.TOP | Graphics.LEFT);
        g.setClip(32, 276, 136, 11);
        
        g.drawImage(envelopeImage, 140+trackOffset, 243, Graphics.TOP | Graphics.LEFT);
        // The target digit is shown only while the offset is strictly between -110 and -10.
        if (envelopeOffset < -10 && envelopeOffset > -110) {
            g.setClip(179+envelopeOffset, CrimeGameCanvas.centerY +12, 6, 10);
            g.drawImage(numberImage, 179+envelopeOffset-targetDigit*6, CrimeGameCanvas.centerY +12, Graphics.TOP | Graphics.LEFT);
            if (showStampMark) {
                g.setClip(173+envelopeOffset, CrimeGameCanvas.centerY +9, 18, 18);
                g.drawImage(stampMarkImage, 173+envelopeOffset, CrimeGameCanvas.centerY +9, Graphics.TOP | Graphics.LEFT);
            }
        }
        // The clip at centerY+11 with the image at centerY-11 shows rows 22 to 39, the pressed
        // frame.
        if (stampDown) {
            g.setClip(111, CrimeGameCanvas.centerY +11, 18, 18);
            g.drawImage(postmarkImage, 109, CrimeGameCanvas.centerY -11, Graphics.TOP | Graphics.LEFT);
            stampDown = false;
        }
        else {
            g.setClip(109, CrimeGameCanvas.centerY +9, 22, 22);
            g.drawImage(postmarkImage, 109, CrimeGameCanvas.centerY +9, Graphics.TOP | Graphics.LEFT);
        }
    }


    public void handleKey(int key) {
        // Keys are ignored during the countdown; in play every key animates the stamp, even a
        // miss.
        if (inPlay) {
            stampDown = true;
            if (!hitDone)
                if (inHitWindow) {
                    // digit keys '0'..'9' have key codes starting at 48
                    if (key - Canvas.KEY_NUM0 - targetDigit == 0) {
                        score = score+10;
                        showStampMark = true;
                        showMessage = true;
                        hitDone = true;
                    }
                }
        }
    }

    public void update() {
        // The first call only records the start time; nothing moves until the next frame.
        if (this.firstFrame) {
            this.phaseStartTime = GameCanvas.currentTime();
            this.firstFrame = false;
        }
        else
            if (this.inPlay) {
                // For example -132 is still above -134, so it becomes -136, and the next frame
                // resets it to 0.
                if (this.trackOffset > -134)
                    this.trackOffset -= 4;
                else
                    this.trackOffset = 0;
                if (this.zoneOffset > -100)
                    this.zoneOffset -= 4;
                else
                    this.zoneOffset = 0;
                // The window is tested before the decrement, so seven frames (offsets -48 to -72)
                // set it.
                if (this.envelopeOffset > -122) {
                    if (this.envelopeOffset > -76 && this.envelopeOffset < -44)
                        this.inHitWindow = true;
                    else
                        this.inHitWindow = false;
                    this.envelopeOffset -= 4;
                }
                else
                    if (this.trackOffset <= -134 && this.envelopeOffset <= -122) {
                        // After time is up the envelope is not reset; the game engine's event
                        // code, turn menu state and flags hand control back.
                        if (this.timeUp) {
                            this.currentTime = 0L;
                            this.phaseStartTime = 0L;
                            this.canvas.gameEngine.eventCode = 6;
                            this.canvas.gameEngine.turnMenu.menuState = 11;
                            this.canvas.gameEngine.menuOpen = true;
                            this.canvas.gameEngine.eventPending = true;
                        }
                        else {
                            this.envelopeOffset = 0;
                        }
                        this.showStampMark = false;
                        this.showMessage = false;
                        this.hitDone = false;
                        // >>> 1 clears the sign bit, so the remainder is always 0 to 9.
                        this.targetDigit = ((this.random.nextInt() >>> 1) % 10);
                    }
                this.currentTime = GameCanvas.currentTime();
                // For example 12500 ms elapsed gives 7500 / 1000 = 7.
                this.secondsLeft = (int)((20000L-this.currentTime+this.phaseStartTime) / 1000L);
                // Past 20 s the division can go negative (21500 ms gives -1), so secondsLeft is
                // forced to 0 for the display.
                if (20000L-this.currentTime+this.phaseStartTime < 0L) {
                    this.timeUp = true;
                    this.secondsLeft = 0;
                }
            }
            else {
                this.currentTime = GameCanvas.currentTime();
                // The countdown lasts 6 s, so this is at most 6.
                this.secondsLeft = (int)((6000L-this.currentTime+this.phaseStartTime) / 1000L);
                if (6000L-this.currentTime+this.phaseStartTime < 0L) {
                    this.currentTime = 0L;
                    this.phaseStartTime = 0L;
                    this.inPlay = true;
                    // Restarting the phase clock makes the 20 s of play count from this switch.
                    this.phaseStartTime = GameCanvas.currentTime();
                }
            }
        // A redraw is requested on every call, including the first.
        this.canvas.refreshFrame();
    }

    /**
     * Drops all images and references, so paint and update can't be used afterwards.
     */
    public void release() {
        beltImage = null;
        stampMarkImage = null;
        zoneImage = null;
        trackImage = null;
        numTimeImage = null;
        postBackground = null;
        numberImage = null;
        envelopeImage = null;
        conveyerImage = null;
        captionImage = null;
        postmarkImage = null;
        timeScoreImage = null;
        canvas = null;
        random = null;
    }
}
