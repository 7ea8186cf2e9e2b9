/*
 * Moves an actor (an ItemPanel) across the board one route step at a time and keeps the canvas
 * offset in step with it. stepActor uses the actor's timer as an index into board.playerData to
 * read the next direction code. It turns that code into nine sub-moves of two by one pixels, each
 * followed by engine.refreshFrame and an animation advance on the actor. An actor only moves while
 * its phase is 1 or 2, so resetPlay sets phase 1 on one actor, runs seven steps, then returns it
 * to 0 and resets the canvas flags.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {
    public CrimeGameCanvas engine;
    public ItemPanel player;
    public ItemPanel opponent;
    public MapRenderer board;
    /**
     * Static, so every GameCanvas instance shares this one image.
     */
    public static Image tileImage;
    public Image frameImage;
    public Image banner;
    public byte phase;
    public int phase2;
    public int counter;
    /**
     * offsetX and offsetY change by exactly the same amounts as the moving actor's posX and posY
     * in stepActor, so the gap between offset and actor stays fixed through a step.
     */
    public int offsetX;
    public int offsetY;
    public boolean battleStarted;
    public boolean locked;

    /**
     * Advances lc by one route entry only when lc.phase is 1 or 2; any other phase leaves all
     * state untouched. If board.mapId is not 0, 1 or 2, the timer does not advance and the
     * previous subState is replayed as the move.
     */
    public void stepActor(ItemPanel lc) {
        switch (lc.phase) {
            case 1:
                // At the end of the map's route, wrap back to its first step and award an item
                switch (board.mapId) {
                    case 0:
                        // Map 0's route ends at index 102. When timer reaches 103 it goes back to
                        // entry 1 rather than entry 0 and is left at 2, so playerData must hold at
                        // least 103 entries for this map.
                        if (lc.timer - 103 == 0) {
                            lc.timer = 1;
                            lc.subState = board.playerData[lc.timer];
                            ++lc.timer;
                            ++lc.lives;
                            lc.addItem(new ItemCard(305));
                            break;
                        }
                        // Normal case: for example, timer 5 reads playerData[5] and leaves timer
                        // at 6.
                        lc.subState = board.playerData[lc.timer];
                        ++lc.timer;
                        break;
                    case 1:
                        // Map 1 wraps at 115, so the highest index read here is 114.
                        if (lc.timer - 115 == 0) {
                            lc.timer = 1;
                            lc.subState = board.playerData[lc.timer];
                            ++lc.timer;
                            ++lc.lives;
                            lc.addItem(new ItemCard(305));
                            break;
                        }
                        lc.subState = board.playerData[lc.timer];
                        ++lc.timer;
                        break;
                    case 2:
                        // Map 2 wraps at 119, so the highest index read here is 118.
                        if (lc.timer - 119 == 0) {
                            lc.timer = 1;
                            lc.subState = board.playerData[lc.timer];
                            ++lc.timer;
                            ++lc.lives;
                            lc.addItem(new ItemCard(305));
                            break;
                        }
                        lc.subState = board.playerData[lc.timer];
                        ++lc.timer;
                        break;
                }
                // Each direction code moves 18 pixels horizontally and 9 vertically over nine
                // sub-steps: 0 gives +18,+9, 1 gives -18,-9, 2 gives -18,+9 and 3 gives +18,-9.
                // Any other code causes no move, but the timer has already advanced.
                switch (lc.subState) {
                    case 0:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX += 2;
                            ++this.offsetY;
                            lc.posX += 2;
                            ++lc.posY;
                            // refreshFrame runs once per sub-step, so the whole move is shown as
                            // nine frames before this call returns.
                            this.engine.refreshFrame();
                            lc.advanceFrame(12);
                        }
                        // Codes 0 and 1 are opposite moves and change facing by +1 and -1. A 0
                        // followed by a 1 therefore returns both position and facing to where they
                        // started.
                        ++lc.facing;
                        break;
                    case 1:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX -= 2;
                            --this.offsetY;
                            lc.posX -= 2;
                            --lc.posY;
                            this.engine.refreshFrame();
                            lc.advanceFrame(12);
                        }
                        --lc.facing;
                        break;
                    case 2:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX -= 2;
                            ++this.offsetY;
                            lc.posX -= 2;
                            ++lc.posY;
                            this.engine.refreshFrame();
                            lc.advanceFrame(12);
                        }
                        // Codes 2 and 3 change speedLevel instead of facing, again by opposite
                        // amounts.
                        --lc.speedLevel;
                        break;
                    case 3:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX += 2;
                            --this.offsetY;
                            lc.posX += 2;
                            --lc.posY;
                            this.engine.refreshFrame();
                            lc.advanceFrame(12);
                        }
                        ++lc.speedLevel;
                        break;
                }
                return;
            // Repeats the phase 1 logic exactly; the only difference is that advanceFrame receives
            // 9 instead of 12.
            case 2:
                switch (board.mapId) {
                    case 0:
                        if (lc.timer - 103 == 0) {
                            lc.timer = 1;
                            lc.subState = board.playerData[lc.timer];
                            ++lc.timer;
                            ++lc.lives;
                            lc.addItem(new ItemCard(305));
                            break;
                        }
                        lc.subState = board.playerData[lc.timer];
                        ++lc.timer;
                        break;
                    case 1:
                        if (lc.timer - 115 == 0) {
                            lc.timer = 1;
                            lc.subState = board.playerData[lc.timer];
                            ++lc.timer;
                            ++lc.lives;
                            lc.addItem(new ItemCard(305));
                            break;
                        }
                        lc.subState = board.playerData[lc.timer];
                        ++lc.timer;
                        break;
                    case 2:
                        if (lc.timer - 119 == 0) {
                            lc.timer = 1;
                            lc.subState = board.playerData[lc.timer];
                            ++lc.timer;
                            ++lc.lives;
                            lc.addItem(new ItemCard(305));
                            break;
                        }
                        lc.subState = board.playerData[lc.timer];
                        ++lc.timer;
                        break;
                }
                switch (lc.subState) {
                    case 0:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX += 2;
                            ++this.offsetY;
                            lc.posX += 2;
                            ++lc.posY;
                            this.engine.refreshFrame();
                            lc.advanceFrame(9);
                        }
                        ++lc.facing;
                        break;
                    case 1:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX -= 2;
                            --this.offsetY;
                            lc.posX -= 2;
                            --lc.posY;
                            this.engine.refreshFrame();
                            lc.advanceFrame(9);
                        }
                        --lc.facing;
                        break;
                    case 2:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX -= 2;
                            ++this.offsetY;
                            lc.posX -= 2;
                            ++lc.posY;
                            this.engine.refreshFrame();
                            lc.advanceFrame(9);
                        }
                        --lc.speedLevel;
                        break;
                    case 3:
                        for (int i = 0; i < 9; ++i) {
                            this.offsetX += 2;
                            --this.offsetY;
                            lc.posX += 2;
                            --lc.posY;
                            this.engine.refreshFrame();
                            lc.advanceFrame(9);
                        }
                        ++lc.speedLevel;
                        break;
                }
                break;
        }
    }

    /**
     * Chooses the actor to advance by player.typeCode: for 100 or 101 the opponent moves,
     * otherwise the player does. Phase must be set to 1 first because stepActor ignores phase 0.
     * The seven calls consume seven route entries; for example, seven code-0 entries move both the
     * actor and the offset by +126,+63. Phase then goes back to 0, so later stepActor calls on
     * that actor do nothing until its phase changes, and frameCounter restarts at 0.
     */
    public void resetPlay() {
        if (this.player.typeCode == 100 || this.player.typeCode == 101) {
            this.opponent.phase = 1;
            for (int i = 0; i < 7; ++i) {
                this.stepActor(this.opponent);
            }
            this.opponent.frameCounter = 0;
            this.opponent.phase = 0;
        } else {
            this.player.phase = 1;
            for (int i = 0; i < 7; ++i) {
                this.stepActor(this.player);
            }
            this.player.frameCounter = 0;
            this.player.phase = 0;
        }
        // These are set only after the steps, so locked and battleStarted keep their earlier
        // values while the seven steps run.
        this.locked = false;
        this.phase = 0;
        this.phase2 = 0;
        this.battleStarted = true;
    }
}
