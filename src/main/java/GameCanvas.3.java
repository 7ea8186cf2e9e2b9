/*
 * Builds four playable figures and paints each one, frame by frame, from its own sprite sheet.
 * createCharacter maps a type id from 0 to 3 to one of four inner ItemPanel subclasses. Each
 * subclass loads its sheet into icon when it is constructed and tags itself with a typeCode. Every
 * paint call first turns the figure's posX/posY into screen coordinates by subtracting the
 * caller's view origin. It then picks a pose from phase, subState and frameCounter and draws that
 * pose as a few rectangles. Each rectangle is a setClip followed by a draw of the whole sheet,
 * shifted so the wanted cell falls inside the clip; the static attackImage is a second sheet that
 * every figure draws from.
 */
import com.nokia.mid.ui.DirectGraphics;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the figure factory and the four figure classes. Those classes are inner (non-static)
 * classes, so every figure built here keeps a reference to the GameCanvas instance that created
 * it, and a figure cannot be built without one.
 */
public class GameCanvas extends Canvas implements Runnable {
    public CrimeGameCanvas engine;
    public DiceScreen helpScreen;
    /**
     * Second sprite sheet, used by every figure's phase 3 poses and by all of phase 6. It is
     * static, so all figures and all canvases share one image. Nothing in this code assigns it, so
     * it must already hold a loaded image before any figure is painted in those phases, because
     * the draw calls pass it straight through.
     */
    public static Image attackImage;
    public static Image tileImage;
    public Image frameImage;
    public Image background;
    public Image banner;
    public int bannerX;
    public int direction;
    public int offsetY;
    public boolean keyLocked;


    /**
     * Maps an id to a newly built figure: 0 gives WilliamEntity, 1 SakuraEntity, 2 KingEntity and
     * 3 KojiroEntity. Every call constructs a fresh object, and that object's initializer loads
     * its PNG at that moment, so building figures repeatedly repeats the resource read. The
     * typeCode each figure sets is always the id plus 0x64; for example, id 2 returns a KingEntity
     * whose typeCode is 0x66.
     */
    public ItemPanel createCharacter(int typeId) {
        switch (typeId) {
            case 0: return new WilliamEntity();
            case 1: return new SakuraEntity();
            case 2: return new KingEntity();
            case 3: return new KojiroEntity();
            // Any other id, such as -1 or 4, returns null rather than throwing, so callers must
            // check the result before painting it or reading its fields.
            default: return null;
        }
    }

    /**
     * Figure drawn from /role/william.png. Its mirrored draws place the upper cell at an x offset
     * of 103, where the other figures use 97 or 102. A horizontally flipped sheet puts each cell
     * at a position that depends on the sheet's width, so the sheet's layout and these offsets
     * must change together.
     */
    class WilliamEntity extends ItemPanel {
        {
            // The typeCode rises by one per figure class (0x64, 0x65, 0x66, 0x67), which keeps it
            // equal to the createCharacter id plus 0x64.
            typeCode = 0x64;
            // The image is loaded in the instance initializer, so each construction reads the PNG
            // resource again and each figure owns its own Image object.
            try {
                icon = Image.createImage("/role/william.png");
            } catch (IOException e) {
                // A missing or unreadable resource is only logged, and construction still
                // completes. icon keeps whatever value it held before, so the draws from this.icon
                // in paint are where the failure first shows.
                System.out.println("/role/william.png error");
            }
        }

        /** 绘制 */
        public void paint(int param1,int param2, Graphics paramGraphics, DirectGraphics paramDirectGraphics) {
            // Screen position is world position minus the caller's view origin; for example, posX
            // 150 with param1 120 gives scrollX 30. The result is stored in the inherited
            // scrollX/scrollY fields rather than in locals, so after paint they hold the last
            // painted screen position. Every clip and draw below is relative to them.
            scrollX = posX - param1;
            scrollY = posY - param2;

            // phase picks the pose family (0 to 6) and subState picks one of four variants. Any
            // other phase, and any subState or frame index that a branch does not list, matches no
            // case and leaves the screen untouched, with no error. Every branch ends with the
            // Graphics clip set to its last small rectangle, so the caller must reset the clip
            // before drawing anything else.
            switch(phase)
            {
            // Phase 0 is a still pose. It ignores frameCounter and always draws two rectangles: an
            // upper 14×11 strip at (scrollX, scrollY) and a lower strip starting 11 pixels further
            // down.
            case 0:
              switch(subState)
              {
              // subStates 0 and 1 draw through the flipping DirectGraphics call, and 2 and 3
              // through plain Graphics. So 0 and 1 show mirrored cells, 2 and 3 unmirrored ones.
              // Within each pair, the second variant reads the next cell row of the sheet by
              // drawing 11 pixels higher.
              case 0:
                // setClip limits drawing to this 14×11 box, and the next call draws the whole
                // sheet positioned so that only the wanted cell shows through the box. setClip
                // replaces the previous clip rather than narrowing it, which is why every piece
                // sets its own clip before its draw.
                paramGraphics.setClip(scrollX,scrollY,14,11);
                // Manipulation 8192 is DirectGraphics.FLIP_HORIZONTAL, so the sheet is mirrored
                // left to right and then placed with its left edge at scrollX - 103. The offset is
                // therefore counted on the mirrored sheet. The DirectGraphics object must draw
                // under the clip just set on paramGraphics; otherwise the entire mirrored sheet
                // would appear on screen.
                paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY,0,8192);
                // The lower clip starts at scrollX - 1 and is 17 wide, so the lower piece can
                // extend one pixel left of the upper strip. Its 22 rows run from scrollY + 11 to
                // scrollY + 32.
                paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                // The sheet's row 0 is placed on the clip's top row, scrollY + 11, so this piece
                // shows rows 0 to 21 of the mirrored sheet.
                paramDirectGraphics.drawImage(this.icon,scrollX - 68,scrollY + 11,0,8192);
                break;
              // subState 1 keeps the same layout but reads one cell row lower in the sheet.
              // Placing the sheet at scrollY - 11 puts sheet row 11 at screen row scrollY, so the
              // 11-row clip shows rows 11 to 21.
              case 1:
                paramGraphics.setClip(scrollX,scrollY,14,11);
                paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 11,0,8192);
                // This lower clip starts at scrollX - 2 and is one row shorter. With the sheet at
                // scrollY - 11, screen row scrollY + 11 shows sheet row 22, so the piece covers
                // rows 22 to 42.
                paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                paramDirectGraphics.drawImage(this.icon,scrollX - 68,scrollY - 11,0,8192);
                break;
              // subState 2 draws without mirroring, so every offset reads directly as a sheet
              // coordinate: clip position minus draw position.
              case 2:
                paramGraphics.setClip(scrollX,scrollY,14,11);
                // Anchor 0 is treated as TOP|LEFT, so the sheet's top-left corner sits exactly at
                // (scrollX, scrollY). The clip therefore shows sheet columns 0 to 13 and rows 0 to
                // 10.
                paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                // With the sheet at scrollX - 35, the clip's left edge at scrollX - 2 shows sheet
                // column 33. This lower piece is columns 33 to 49 and rows 0 to 20.
                paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                break;
              // subState 3 uses unmirrored cells like subState 2, shifted to the second cell row
              // by drawing at scrollY - 11.
              case 3:
                paramGraphics.setClip(scrollX,scrollY,14,11);
                paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                // Clip x scrollX - 1 minus draw x scrollX - 35 gives column 34. Clip y scrollY +
                // 11 minus draw y scrollY - 11 gives row 22. So the piece is columns 34 to 50,
                // rows 22 to 42.
                paramGraphics.drawImage(this.icon,scrollX - 35,scrollY - 11,0);
                break;
              }
              break;
            // Phase 1 animates a four-frame cycle in every subState. frameCounter / 3 holds each
            // frame for three counter values: 0 to 2 give frame 0, 3 to 5 frame 1, 6 to 8 frame 2
            // and 9 to 11 frame 3. A counter of 12 or more gives an index with no case, so the
            // figure is drawn only while the counter stays between 0 and 11 here.
            case 1:
              switch(subState)
              {
              case 0:
                // Integer division truncates toward zero, so counter values -1 and -2 still give
                // index 0 and draw frame 0. A counter of -3 gives -1 and draws nothing.
                switch(frameCounter /3)
                {
                case 0:
                  // Frames 0 and 2 move both the clip and the draw down one pixel. The whole
                  // figure therefore sits one row lower than in frame 1, giving a one-pixel
                  // vertical alternation across the cycle.
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY + 1,0,8192);
                  // The lower piece changes cell on every frame. Its mirrored offsets are 86, 68,
                  // 49 and 68 for frames 0 to 3, with clip widths 19, 17, 18 and 17, so frames 1
                  // and 3 show the same lower cell.
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,19,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 86,scrollY + 12,0,8192);
                  break;
                case 1:
                  // Frame 1 matches the phase 0, subState 0 pose exactly, so a figure switching
                  // between standing and this frame lines up pixel for pixel.
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY,0,8192);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 68,scrollY + 11,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY + 1,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 12,18,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 49,scrollY + 12,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY + 1,0,8192);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 68,scrollY + 11,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1 runs the same cycle on the second cell row. The clip top and the draw
                // y shift together, so the first row shown stays fixed.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  // The clip starts at scrollY + 1 while the sheet sits at scrollY - 10. (scrollY
                  // + 1) - (scrollY - 10) = 11, so the box still begins at sheet row 11, exactly
                  // as in the still pose, just one pixel lower on screen.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 10,0,8192);
                  // The lower clip at scrollY + 12, with the sheet at scrollY - 9, begins at sheet
                  // row 21. At 19 rows tall it ends at scrollY + 30, one row above where frame 1's
                  // 21-row clip ends.
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,18,19);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 85,scrollY - 9,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 68,scrollY - 11,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 10,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,17,19);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 51,scrollY - 9,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 68,scrollY - 11,0,8192);
                  break;
                }
                break;
              case 2:
                // subState 2 repeats the cycle unmirrored. Clip x minus draw x gives the lower
                // piece's sheet column for frames 0 to 3: 14, 33, 50 and 33. Frame 0 starts at
                // (scrollX - 3) - (scrollX - 17) = 14.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 12,19,21);
                  paramGraphics.drawImage(this.icon,scrollX - 17,scrollY + 12,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 4,scrollY + 12,18,21);
                  paramGraphics.drawImage(this.icon,scrollX - 54,scrollY + 12,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                  break;
                }
                break;
              case 3:
                // subState 3 is unmirrored and on the second cell row. Frame 0's lower piece
                // starts at column (scrollX - 2) - (scrollX - 18) = 16 and row (scrollY + 12) -
                // (scrollY - 9) = 21.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 10,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,18,19);
                  paramGraphics.drawImage(this.icon,scrollX - 18,scrollY - 9,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY - 11,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 10,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 12,17,19);
                  paramGraphics.drawImage(this.icon,scrollX - 52,scrollY - 9,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY - 11,0);
                  break;
                }
                break;
              }
              break;
            // Phase 2 is a three-frame cycle (counter values 0 to 8, via / 3) drawn from three
            // rectangles: the 14×11 upper strip, a middle piece starting at scrollY + 11, and a
            // wider bottom piece. A counter of 9 or more draws nothing.
            case 2:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY,0,8192);
                  // The middle clip covers rows scrollY + 11 to +25 and the bottom clip rows +19
                  // to +38, so they overlap for seven rows. The bottom piece is drawn later and
                  // paints over the middle one there, so reordering these calls changes the
                  // picture.
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,19,15);
                  // The middle piece's sheet row is (scrollY + 11) - (scrollY - 44) = 55. It keeps
                  // the same cell in all three frames and only moves down one pixel in frame 1.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 2,scrollY - 44,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 19,28,20);
                  // The bottom piece is the part that changes per frame. Its draw moves to x
                  // offsets 27, 59 and 94 and y offsets 29, 38 and 54 over frames 0 to 2, each
                  // choosing a different 28×20 cell. In frame 0 its top row is (scrollY + 19) -
                  // (scrollY - 29) = 48.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 27,scrollY - 29,0,8192);
                  break;
                case 1:
                  // Frame 1 shifts every clip and draw down one pixel, the same one-pixel
                  // alternation phase 1 uses, without changing which sheet rows appear.
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY + 1,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 12,19,15);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 2,scrollY - 43,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 20,28,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 59,scrollY - 38,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,19,15);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 2,scrollY - 44,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 19,28,20);
                  // In frame 2 the bottom piece's top row is (scrollY + 19) - (scrollY - 54) = 73,
                  // the lowest of the three bottom cells.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 94,scrollY - 54,0,8192);
                  break;
                }
                break;
              // subState 1 of phase 2 uses a middle clip only 10 rows tall, starting at scrollY +
              // 8. It overlaps the last three rows of the upper strip and, being drawn after it,
              // covers them.
              case 1:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 8,18,10);
                  // (scrollY + 8) - (scrollY - 37) = 45, so this middle piece starts at sheet row
                  // 45 in every frame.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 9,scrollY - 37,0,8192);
                  paramGraphics.setClip(scrollX - 9,scrollY + 18,27,20);
                  // In frame 0 the bottom piece starts at sheet row (scrollY + 18) - (scrollY -
                  // 60) = 78. Frames 1 and 2 move it to rows 68 and 70, at mirrored x offsets 36
                  // and 9.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 63,scrollY - 60,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 10,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 9,18,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 9,scrollY - 36,0,8192);
                  paramGraphics.setClip(scrollX - 9,scrollY + 19,27,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 36,scrollY - 49,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 8,18,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 9,scrollY - 37,0,8192);
                  paramGraphics.setClip(scrollX - 9,scrollY + 18,27,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 9,scrollY - 52,0,8192);
                  break;
                }
                break;
              case 2:
                // subState 2 of phase 2 is unmirrored. The middle piece, with clip x scrollX - 6
                // and draw x scrollX - 101, shows sheet columns from 95 and rows from 55.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 6,scrollY + 11,19,15);
                  paramGraphics.drawImage(this.icon,scrollX - 101,scrollY - 44,0);
                  paramGraphics.setClip(scrollX - 10,scrollY + 18,28,20);
                  // Frame 0's bottom piece starts at column (scrollX - 10) - (scrollX - 77) = 67
                  // and row (scrollY + 18) - (scrollY - 30) = 48. Frames 1 and 2 move to columns
                  // 35 and 0.
                  paramGraphics.drawImage(this.icon,scrollX - 77,scrollY - 30,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 6,scrollY + 12,19,15);
                  paramGraphics.drawImage(this.icon,scrollX - 101,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 10,scrollY + 19,28,20);
                  paramGraphics.drawImage(this.icon,scrollX - 45,scrollY - 39,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 6,scrollY + 11,19,15);
                  paramGraphics.drawImage(this.icon,scrollX - 101,scrollY - 44,0);
                  paramGraphics.setClip(scrollX - 10,scrollY + 18,28,20);
                  paramGraphics.drawImage(this.icon,scrollX - 10,scrollY - 55,0);
                  break;
                }
                break;
              case 3:
                // subState 3 of phase 2 has the same layout as subState 1 but unmirrored. Its
                // middle clip starts at scrollX + 1 instead of scrollX - 5, and its bottom clip at
                // scrollX - 4 instead of scrollX - 9.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 8,18,10);
                  // The middle piece shows column (scrollX + 1) - (scrollX - 94) = 95 and row
                  // (scrollY + 8) - (scrollY - 37) = 45.
                  paramGraphics.drawImage(this.icon,scrollX - 94,scrollY - 37,0);
                  paramGraphics.setClip(scrollX - 4,scrollY + 18,27,20);
                  paramGraphics.drawImage(this.icon,scrollX - 40,scrollY - 60,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 10,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 9,18,10);
                  paramGraphics.drawImage(this.icon,scrollX - 94,scrollY - 36,0);
                  paramGraphics.setClip(scrollX - 4,scrollY + 19,27,20);
                  paramGraphics.drawImage(this.icon,scrollX - 67,scrollY - 49,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 8,18,10);
                  paramGraphics.drawImage(this.icon,scrollX - 94,scrollY - 37,0);
                  paramGraphics.setClip(scrollX - 4,scrollY + 18,27,20);
                  paramGraphics.drawImage(this.icon,scrollX - 94,scrollY - 52,0);
                  break;
                }
                break;
              }
              break;
            // Phase 3 is a five-frame sequence (counter values 0 to 14, via / 3) that mixes both
            // sheets. The figure comes from icon, and a larger piece plus a small extra come from
            // attackImage. Frame 0 has no extra; frames 1 to 4 add one whose clip grows through
            // 5×7, 9×7, 10×9 and 13×11.
            case 3:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY,0,8192);
                  // This icon piece is drawn unmirrored even though subState 0 otherwise mirrors.
                  // It shows sheet column (scrollX + 1) - (scrollX - 67) = 68 and row (scrollY +
                  // 11) - (scrollY - 24) = 35.
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,13,13);
                  paramGraphics.drawImage(this.icon,scrollX - 67,scrollY - 24,0);
                  // The 21×20 attackImage clip fully contains the 13×13 icon clip just before it.
                  // The attackImage draw comes second, so it is painted on top of the icon piece.
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,21,20);
                  // attackImage is mirrored here. The sheet row at the clip top is (scrollY + 11)
                  // - scrollY = 11.
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,13,13);
                  paramGraphics.drawImage(this.icon,scrollX - 67,scrollY - 24,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  // Frame 1 adds the extra just right of the upper strip, at clip x scrollX + 15.
                  // It shows attackImage columns (scrollX + 15) - (scrollX - 19) = 34 to 38 and
                  // rows 0 to 6.
                  paramGraphics.setClip(scrollX + 15,scrollY + 10,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 19,scrollY + 10,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,13,13);
                  paramGraphics.drawImage(this.icon,scrollX - 67,scrollY - 24,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  // Frame 2 widens the extra to nine columns, starting at attackImage column
                  // (scrollX + 15) - (scrollX - 10) = 25.
                  paramGraphics.setClip(scrollX + 15,scrollY + 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY + 10,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,13,13);
                  paramGraphics.drawImage(this.icon,scrollX - 67,scrollY - 24,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  // Frame 3 moves the extra four rows up and one pixel left. It shows columns 13
                  // to 22 and rows 0 to 8, because the clip and the draw share the same y.
                  paramGraphics.setClip(scrollX + 14,scrollY + 6,10,9);
                  paramGraphics.drawImage(attackImage,scrollX + 1,scrollY + 6,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,13,13);
                  paramGraphics.drawImage(this.icon,scrollX - 67,scrollY - 24,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY + 5,13,11);
                  // Frame 4's 13×11 extra is the only one in this subState drawn mirrored, at
                  // attackImage offset 56.
                  paramDirectGraphics.drawImage(attackImage,scrollX - 56,scrollY + 5,0,8192);
                  break;
                }
                break;
              // subState 1 of phase 3 draws the attackImage piece before the icon piece, so the
              // 16×20 icon clip at scrollX - 1 covers the columns the two share. The extra is
              // drawn last, above both.
              case 1:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  // This shows attackImage column (scrollX - 8) - (scrollX - 29) = 21 and row 11,
                  // unmirrored.
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,20);
                  // The icon piece starts at column (scrollX - 1) - (scrollX - 20) = 19 and row
                  // (scrollY + 11) - (scrollY - 42) = 53.
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 42,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,20);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 42,0);
                  // Extras in this subState sit left of the figure, with clip x moving from
                  // scrollX - 14 to scrollX - 18. All of them are drawn unmirrored, including the
                  // 13×11 one in frame 4.
                  paramGraphics.setClip(scrollX - 14,scrollY + 6,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 46,scrollY + 6,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,20);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 42,0);
                  paramGraphics.setClip(scrollX - 14,scrollY + 5,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 37,scrollY + 5,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,20);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 42,0);
                  paramGraphics.setClip(scrollX - 17,scrollY + 3,10,9);
                  paramGraphics.drawImage(attackImage,scrollX - 30,scrollY + 3,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,20);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 42,0);
                  paramGraphics.setClip(scrollX - 18,scrollY + 2,13,11);
                  // Frame 4's clip and draw share the same origin, so the extra shows attackImage
                  // columns 0 to 12 and rows 0 to 10.
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY + 2,0);
                  break;
                }
                break;
              case 2:
                // subState 2 of phase 3 is entirely unmirrored. The attackImage piece is drawn
                // first, then an icon piece whose clip overlaps it and covers the shared area,
                // then the extra.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  // The clip origin equals the draw x, so this attackImage piece is columns 0 to
                  // 20 and rows (scrollY + 12) - (scrollY + 1) = 11 to 30.
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  // The icon piece starts at column 0 and row (scrollY + 11) - (scrollY - 42) = 53
                  // of the sheet.
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 42,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 42,0);
                  // Frame 1's extra is attackImage columns (scrollX - 11) - (scrollX - 43) = 32 to
                  // 36. Frames 2 to 4 show columns from 23, 13 and 0, with the clip growing each
                  // time.
                  paramGraphics.setClip(scrollX - 11,scrollY + 10,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 43,scrollY + 10,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 42,0);
                  paramGraphics.setClip(scrollX - 12,scrollY + 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 35,scrollY + 10,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 42,0);
                  paramGraphics.setClip(scrollX - 15,scrollY + 6,10,9);
                  paramGraphics.drawImage(attackImage,scrollX - 28,scrollY + 6,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 42,0);
                  paramGraphics.setClip(scrollX - 15,scrollY + 6,13,11);
                  paramGraphics.drawImage(attackImage,scrollX - 15,scrollY + 6,0);
                  break;
                }
                break;
              case 3:
                // subState 3 of phase 3 draws attackImage last and mirrored again, as subState 0
                // does. The icon piece starts at column (scrollX - 2) - (scrollX - 51) = 49 and
                // row 40, and the extras sit to the right, from scrollX + 17.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,18);
                  paramGraphics.drawImage(this.icon,scrollX - 51,scrollY - 29,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,18);
                  paramGraphics.drawImage(this.icon,scrollX - 51,scrollY - 29,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 17,scrollY + 6,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 15,scrollY + 6,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,18);
                  paramGraphics.drawImage(this.icon,scrollX - 51,scrollY - 29,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 17,scrollY + 6,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 6,scrollY + 6,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,18);
                  paramGraphics.drawImage(this.icon,scrollX - 51,scrollY - 29,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 17,scrollY + 4,10,9);
                  paramGraphics.drawImage(attackImage,scrollX + 4,scrollY + 4,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,18);
                  paramGraphics.drawImage(this.icon,scrollX - 51,scrollY - 29,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 17,scrollY + 2,13,11);
                  // Frame 4's extra is mirrored, matching frame 4 of subState 0.
                  paramDirectGraphics.drawImage(attackImage,scrollX - 53,scrollY + 2,0,8192);
                  break;
                }
                break;
              }
              break;
            // Phase 4 only has branches for subStates 2 and 3; subStates 0 and 1 draw nothing in
            // this phase. Frames advance every four counter values (/ 4), so four frames span
            // counter values 0 to 15, and frames 0 and 2 draw identical pieces.
            case 4:
              switch(subState)
              {
              // In this phase subState 2 draws unmirrored and 3 mirrored, the reverse of the
              // pairing in phases 0 to 3.
              case 2:
                switch(frameCounter /4)
                {
                case 0:
                  // The upper clip grows to 16×22. With the sheet at scrollY - 21, the clip top at
                  // scrollY + 1 shows sheet row 22.
                  paramGraphics.setClip(scrollX,scrollY + 1,16,22);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 21,0);
                  // The lower clip begins at scrollY + 22, the upper clip's last row, so the lower
                  // piece covers that one row. It shows columns from (scrollX + 3) - (scrollX -
                  // 14) = 17 and rows from (scrollY + 22) - (scrollY - 18) = 40.
                  paramGraphics.setClip(scrollX + 3,scrollY + 22,12,11);
                  paramGraphics.drawImage(this.icon,scrollX - 14,scrollY - 18,0);
                  break;
                case 1:
                  // Frames 1 and 3 raise the upper piece one pixel (clip at scrollY, sheet at
                  // scrollY - 22), alternating with frames 0 and 2 while showing the same sheet
                  // row 22.
                  paramGraphics.setClip(scrollX,scrollY,16,22);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 22,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 21,17,10);
                  // This lower piece starts at sheet column 0 and row (scrollY + 21) - (scrollY -
                  // 22) = 43.
                  paramGraphics.drawImage(this.icon,scrollX + 1,scrollY - 22,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,16,22);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 21,0);
                  paramGraphics.setClip(scrollX + 3,scrollY + 22,12,11);
                  paramGraphics.drawImage(this.icon,scrollX - 14,scrollY - 18,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,16,22);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 22,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 21,18,10);
                  // Frame 3 differs from frame 1 only in its lower cell: an 18-wide clip showing
                  // column (scrollX + 1) - (scrollX - 28) = 29.
                  paramGraphics.drawImage(this.icon,scrollX - 28,scrollY - 22,0);
                  break;
                }
                break;
              case 3:
                // subState 3 plays the same four frames from the mirrored sheet, with the upper
                // strip at offset 101 and the lower at 88, 103, 88 and 73.
                switch(frameCounter /4)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,16,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 101,scrollY - 21,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 22,12,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 88,scrollY - 18,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,16,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 101,scrollY - 22,0,8192);
                  paramGraphics.setClip(scrollX - 3,scrollY + 21,17,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 22,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,16,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 101,scrollY - 21,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 22,12,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 88,scrollY - 18,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,16,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 101,scrollY - 22,0,8192);
                  paramGraphics.setClip(scrollX - 3,scrollY + 21,18,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 73,scrollY - 22,0,8192);
                  break;
                }
                break;
              }
              break;
            // Phase 5 is a three-frame sequence held for five counter values per frame (/ 5,
            // counter 0 to 14). Frame 0 repeats the still pose, frame 1 lowers the figure four
            // pixels, and frame 2 replaces both pieces with one larger rectangle that starts 17
            // pixels down.
            case 5:
              switch(subState)
              {
              case 0:
                // Frame 0 is identical to phase 0, subState 0, so this sequence starts from the
                // still pose without a jump.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY,0,8192);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 68,scrollY + 11,0,8192);
                  break;
                case 1:
                  // The clip and the draw both move down 4, so the upper strip shows the same
                  // sheet rows 0 to 10, four pixels lower.
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY + 4,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 15,18,17);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 33,scrollY + 15,0,8192);
                  break;
                case 2:
                  // Frame 2 is a single 26×23 piece. With the clip and draw both at scrollY + 17,
                  // it shows sheet rows 0 to 22, mirrored at x offset 4.
                  paramGraphics.setClip(scrollX + 1,scrollY + 17,26,23);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 4,scrollY + 17,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1 of phase 5 mixes the two drawing paths. Frame 0 is fully mirrored,
                // frame 1 mirrors the upper strip but draws the lower piece through plain
                // Graphics, and frame 2 is plain only.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 68,scrollY - 11,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  // Clip top scrollY + 4 minus draw y scrollY - 7 gives sheet row 11, the second
                  // cell row, now four pixels lower.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 7,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 15,17,18);
                  // This plain draw shows column (scrollX - 2) - (scrollX - 70) = 68 and row
                  // (scrollY + 15) - (scrollY - 2) = 17.
                  paramGraphics.drawImage(this.icon,scrollX - 70,scrollY - 2,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX - 10,scrollY + 12,25,22);
                  // This single piece shows column (scrollX - 10) - (scrollX - 95) = 85 and row
                  // (scrollY + 12) - (scrollY - 11) = 23.
                  paramGraphics.drawImage(this.icon,scrollX - 95,scrollY - 11,0);
                  break;
                }
                break;
              case 2:
                // subState 2 of phase 5 is the unmirrored counterpart of subState 0, following the
                // same 0, +4, +17 drop.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 4,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 15,18,17);
                  paramGraphics.drawImage(this.icon,scrollX - 70,scrollY + 15,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX - 10,scrollY + 17,26,23);
                  // Frame 2 shows column (scrollX - 10) - (scrollX - 96) = 86 and rows 0 to 22.
                  paramGraphics.drawImage(this.icon,scrollX - 96,scrollY + 17,0);
                  break;
                }
                break;
              case 3:
                // subState 3 of phase 5 mixes the paths the other way round from subState 1. Frame
                // 1 draws the upper strip plainly and the lower piece mirrored, and frame 2 is
                // mirrored only.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY - 11,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 7,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 15,17,18);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 33,scrollY - 2,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX + 2,scrollY + 12,25,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 5,scrollY - 11,0,8192);
                  break;
                }
                break;
              }
              break;
            // Phase 6 draws only from attackImage, never from icon, and its numbers are the same
            // in all four figure classes. This pose therefore looks the same for every figure, and
            // a change to it has to be made in each class. It has six frames over counter values 0
            // to 17 (/ 3).
            case 6:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  // The base piece is a 22×38 clip with the mirrored sheet at x offset 20. It is
                  // drawn unchanged in all six frames, always first, so the smaller pieces land on
                  // top.
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  // The small pieces sit above scrollY (clip tops at scrollY - 10 and scrollY - 8)
                  // and, from frame 2 on, left of scrollX, so this pose draws outside the
                  // rectangle the other phases use. This piece is attackImage column (scrollX +
                  // 14) - (scrollX + 14) = 0 and row (scrollY - 10) - (scrollY - 41) = 31.
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,11);
                  paramGraphics.drawImage(attackImage,scrollX + 14,scrollY - 41,0);
                  // This piece is column (scrollX) - (scrollX - 24) = 24 and row (scrollY - 8) -
                  // (scrollY - 43) = 35. It stays until frame 3 and is gone from frame 4 on.
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  // Frame 1 shrinks the first small piece to 9×7 and shows column (scrollX + 14) -
                  // (scrollX + 5) = 9.
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX + 5,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  // Frame 2 adds a piece left of the base, showing column (scrollX - 8) - (scrollX
                  // - 26) = 18 and row 31.
                  paramGraphics.setClip(scrollX - 8,scrollY,6,7);
                  paramGraphics.drawImage(attackImage,scrollX - 26,scrollY - 31,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 31,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  // Frame 4 keeps only a 4×3 piece, at column (scrollX - 8) - (scrollX - 38) = 30
                  // and row 35.
                  paramGraphics.setClip(scrollX - 8,scrollY,4,3);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 35,0);
                  break;
                case 5:
                  // Frame 5 is the base alone. Counter values of 18 and up give index 6, which has
                  // no case, so nothing is drawn.
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  break;
                }
                break;
              case 1:
                // In subState 1 the base is 20×37 and unmirrored at column 63. The small pieces
                // reuse exactly the numbers from subState 0, so they are not mirrored along with
                // the base.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,11);
                  paramGraphics.drawImage(attackImage,scrollX + 14,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX + 5,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,7);
                  paramGraphics.drawImage(attackImage,scrollX - 26,scrollY - 31,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 31,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,4,3);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  break;
                }
                break;
              case 2:
                // subState 2 has an unmirrored base at column 41 and a different set of small
                // pieces. This one sits at scrollX + 15 and shows column (scrollX + 15) - (scrollX
                // - 9) = 24, row 35; a 9×11 piece at the clip origin shows column 0, row 31.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,11);
                  paramGraphics.drawImage(attackImage,scrollX,scrollY - 39,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 39,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  // Frame 2 adds a piece right of the base, at scrollX + 20, showing column
                  // (scrollX + 20) - (scrollX - 4) = 24 and row 31.
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 4,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY - 39,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  break;
                }
                break;
              case 3:
                // subState 3 draws the mirrored base at scrollX with no offset, so the mirrored
                // sheet's left edge meets the clip's left edge. Its small pieces copy subState 2's
                // numbers.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,11);
                  paramGraphics.drawImage(attackImage,scrollX,scrollY - 39,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 39,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 4,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY - 39,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  break;
                }
                break;
              }
              break;
            }
        }
    }

    /**
     * Figure drawn from /role/sakura.png. Its paint follows the same phase, subState and frame
     * layout as WilliamEntity but with its own cell offsets. Its mirrored upper strip sits at
     * offset 97, and phase 5 differs in which pieces are mirrored.
     */
    class SakuraEntity extends ItemPanel {
        {
            // typeCode 0x65, which matches createCharacter id 1.
            typeCode = 0x65;
            // Each construction loads a separate copy of the sheet into icon.
            try {
                icon = Image.createImage("/role/sakura.png");
            } catch (IOException e) {
                // On an IOException only a message is printed, and icon is left as it was.
                System.out.println("/role/sakura.png error");
            }
        }

        public void paint(int param1,int param2, Graphics paramGraphics, DirectGraphics paramDirectGraphics) {
            // Converts world to screen coordinates; for example, posY 80 with param2 64 gives
            // scrollY 16. Both results persist in the inherited fields.
            scrollX = posX - param1;
            scrollY = posY - param2;
            // Dispatch works as in the other figures: phase 0 to 6, subState 0 to 3, and
            // frameCounter divided by 3, 4 or 5 depending on the phase. Combinations that are not
            // listed draw nothing.
            switch(phase)
            {
            // Phase 0 is a still two-piece pose. The lower piece is 22 rows tall in subStates 0
            // and 2 and 21 in 1 and 3.
            case 0:
              switch(subState)
              {
              case 0:
                paramGraphics.setClip(scrollX,scrollY,14,11);
                // The mirrored sheet is placed at scrollX - 97. For this sheet, that offset brings
                // the upper cell under the 14×11 clip.
                paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                // The lower cell sits at mirrored offset 62 and shows rows 0 to 21.
                paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY + 11,0,8192);
                break;
              case 1:
                paramGraphics.setClip(scrollX,scrollY,14,11);
                paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                // On the second cell row, screen row scrollY + 11 shows sheet row 22. The offset
                // here is 63, one more than in subState 0.
                paramDirectGraphics.drawImage(this.icon,scrollX - 63,scrollY - 11,0,8192);
                break;
              case 2:
                paramGraphics.setClip(scrollX,scrollY,14,11);
                paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                paramGraphics.setClip(scrollX - 2,scrollY + 11,17,22);
                // The unmirrored lower cell is column (scrollX - 2) - (scrollX - 35) = 33, rows 0
                // to 21.
                paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                break;
              case 3:
                paramGraphics.setClip(scrollX,scrollY,14,11);
                paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                // This shows column (scrollX - 1) - (scrollX - 34) = 33 and row (scrollY + 11) -
                // (scrollY - 11) = 22.
                paramGraphics.drawImage(this.icon,scrollX - 34,scrollY - 11,0);
                break;
              }
              break;
            // Phase 1 is four frames, each held for three counter values. Frames 0 and 2 draw one
            // pixel lower than frames 1 and 3.
            case 1:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY + 1,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,19,21);
                  // The lower piece's mirrored offsets per frame are 80, 62, 43 and 62, so frames
                  // 1 and 3 show the same cell.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 80,scrollY + 12,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY + 11,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY + 1,0,8192);
                  // Frame 2's lower clip starts at scrollX + 1, right of the upper strip's left
                  // edge, while the other frames start left of it.
                  paramGraphics.setClip(scrollX + 1,scrollY + 12,17,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 43,scrollY + 12,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY + 11,0,8192);
                  break;
                }
                break;
              case 1:
                // In subState 1 the clip top scrollY + 1 and the draw y scrollY - 10 keep sheet
                // row 11 at the top of the upper box.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 10,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,18,19);
                  // The lower piece begins at row (scrollY + 12) - (scrollY - 9) = 21 and at
                  // mirrored offset 80.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 80,scrollY - 9,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 63,scrollY - 11,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 10,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,17,19);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 46,scrollY - 9,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 63,scrollY - 11,0,8192);
                  break;
                }
                break;
              case 2:
                // subState 2's unmirrored lower columns per frame are 14, 33, 50 and 33. Frame 2,
                // for example, gives (scrollX - 3) - (scrollX - 53) = 50.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 12,19,21);
                  paramGraphics.drawImage(this.icon,scrollX - 17,scrollY + 12,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,22);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 12,16,21);
                  paramGraphics.drawImage(this.icon,scrollX - 53,scrollY + 12,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,22);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                  break;
                }
                break;
              case 3:
                // Frame 0's lower piece shows column (scrollX - 2) - (scrollX - 17) = 15 and row
                // 21.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 10,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,18,19);
                  paramGraphics.drawImage(this.icon,scrollX - 17,scrollY - 9,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 34,scrollY - 11,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 10,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 12,17,19);
                  paramGraphics.drawImage(this.icon,scrollX - 51,scrollY - 9,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 34,scrollY - 11,0);
                  break;
                }
                break;
              }
              break;
            // Phase 2 is three frames of three pieces each. The bottom piece is drawn last, so it
            // covers the middle piece where they overlap, rows scrollY + 17 to +25.
            case 2:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 2,scrollY + 11,19,15);
                  // The middle piece starts at clip x scrollX + 2 and sheet row (scrollY + 11) -
                  // (scrollY - 32) = 43.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 24,scrollY - 32,0,8192);
                  paramGraphics.setClip(scrollX - 3,scrollY + 17,28,22);
                  // Over frames 0 to 2 the bottom piece's rows are 62, 68 and 75, and its mirrored
                  // x offsets 30, 58 and 86 step by 28, the clip's width. So the three cells lie
                  // side by side on the mirrored sheet.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 30,scrollY - 45,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY + 1,0,8192);
                  paramGraphics.setClip(scrollX + 2,scrollY + 12,19,15);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 24,scrollY - 31,0,8192);
                  paramGraphics.setClip(scrollX - 3,scrollY + 18,28,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 58,scrollY - 50,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 2,scrollY + 11,19,15);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 24,scrollY - 32,0,8192);
                  paramGraphics.setClip(scrollX - 3,scrollY + 17,28,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 86,scrollY - 58,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1 uses a 27×25 bottom clip starting at scrollY + 14. Frame 0 shows row
                // 97, frame 1 row 55, and frame 2 row 90 with the clip widened to 28.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  // The 17×10 middle clip starts at scrollY + 9 and overlaps the upper strip's
                  // last two rows, which it covers. It shows sheet row (scrollY + 9) - (scrollY -
                  // 36) = 45.
                  paramGraphics.setClip(scrollX - 4,scrollY + 9,17,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 13,scrollY - 36,0,8192);
                  paramGraphics.setClip(scrollX - 7,scrollY + 14,27,25);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 91,scrollY - 83,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 10,0,8192);
                  paramGraphics.setClip(scrollX - 4,scrollY + 10,17,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 13,scrollY - 35,0,8192);
                  paramGraphics.setClip(scrollX - 7,scrollY + 15,27,25);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 7,scrollY - 40,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 4,scrollY + 9,17,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 13,scrollY - 36,0,8192);
                  paramGraphics.setClip(scrollX - 7,scrollY + 14,28,25);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 63,scrollY - 76,0,8192);
                  break;
                }
                break;
              case 2:
                // subState 2 is unmirrored. The middle piece is column (scrollX - 6) - (scrollX -
                // 72) = 66, row 43. The bottom piece's columns are 56, 28 and 0 over frames 0 to
                // 2, again stepping by the 28-pixel clip width.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 6,scrollY + 11,19,15);
                  paramGraphics.drawImage(this.icon,scrollX - 72,scrollY - 32,0);
                  paramGraphics.setClip(scrollX - 10,scrollY + 17,28,22);
                  paramGraphics.drawImage(this.icon,scrollX - 66,scrollY - 45,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 6,scrollY + 12,19,15);
                  paramGraphics.drawImage(this.icon,scrollX - 72,scrollY - 31,0);
                  paramGraphics.setClip(scrollX - 10,scrollY + 18,28,22);
                  paramGraphics.drawImage(this.icon,scrollX - 38,scrollY - 50,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 6,scrollY + 11,19,15);
                  paramGraphics.drawImage(this.icon,scrollX - 72,scrollY - 32,0);
                  paramGraphics.setClip(scrollX - 10,scrollY + 17,28,22);
                  paramGraphics.drawImage(this.icon,scrollX - 10,scrollY - 58,0);
                  break;
                }
                break;
              case 3:
                // subState 3 puts the middle piece at column 85, row 45. The bottom piece shows
                // column 84, row 55 in frame 0; column 27, row 90 in frame 1; and column 0, row 97
                // in frame 2.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 9,17,10);
                  paramGraphics.drawImage(this.icon,scrollX - 84,scrollY - 36,0);
                  paramGraphics.setClip(scrollX - 5,scrollY + 14,27,25);
                  paramGraphics.drawImage(this.icon,scrollX - 89,scrollY - 41,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 10,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 10,17,10);
                  paramGraphics.drawImage(this.icon,scrollX - 84,scrollY - 35,0);
                  paramGraphics.setClip(scrollX - 6,scrollY + 15,28,25);
                  paramGraphics.drawImage(this.icon,scrollX - 33,scrollY - 75,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 9,17,10);
                  paramGraphics.drawImage(this.icon,scrollX - 84,scrollY - 36,0);
                  paramGraphics.setClip(scrollX - 5,scrollY + 14,27,25);
                  paramGraphics.drawImage(this.icon,scrollX - 5,scrollY - 83,0);
                  break;
                }
                break;
              }
              break;
            // Phase 3 is five frames. icon supplies the figure, and attackImage supplies a larger
            // piece and the growing extra.
            case 3:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,12,13);
                  // This unmirrored icon piece is column (scrollX + 1) - (scrollX - 36) = 37 and
                  // row (scrollY + 11) - (scrollY - 44) = 55.
                  paramGraphics.drawImage(this.icon,scrollX - 36,scrollY - 44,0);
                  // The attackImage clip here starts at scrollX, one pixel further left than the
                  // scrollX + 1 that the other figures use in this pose.
                  paramGraphics.setClip(scrollX,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,12,13);
                  paramGraphics.drawImage(this.icon,scrollX - 36,scrollY - 44,0);
                  paramGraphics.setClip(scrollX,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  // This figure's extras start at scrollY + 9, showing attackImage columns
                  // (scrollX + 15) - (scrollX - 19) = 34 to 38.
                  paramGraphics.setClip(scrollX + 15,scrollY + 9,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 19,scrollY + 9,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,12,13);
                  paramGraphics.drawImage(this.icon,scrollX - 36,scrollY - 44,0);
                  paramGraphics.setClip(scrollX,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 15,scrollY + 9,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY + 9,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,12,13);
                  paramGraphics.drawImage(this.icon,scrollX - 36,scrollY - 44,0);
                  paramGraphics.setClip(scrollX,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY + 5,10,9);
                  paramGraphics.drawImage(attackImage,scrollX + 1,scrollY + 5,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,12,13);
                  paramGraphics.drawImage(this.icon,scrollX - 36,scrollY - 44,0);
                  paramGraphics.setClip(scrollX,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY + 4,13,11);
                  // Frame 4 draws the 13×11 extra mirrored, at offset 56, one row higher than
                  // frame 3's.
                  paramDirectGraphics.drawImage(attackImage,scrollX - 56,scrollY + 4,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1 draws the attackImage piece, then the icon piece over it, then the
                // extra. The icon piece is column (scrollX - 1) - (scrollX - 50) = 49, row 43.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,19);
                  paramGraphics.drawImage(this.icon,scrollX - 50,scrollY - 32,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,19);
                  paramGraphics.drawImage(this.icon,scrollX - 50,scrollY - 32,0);
                  paramGraphics.setClip(scrollX - 14,scrollY + 6,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 46,scrollY + 6,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,19);
                  paramGraphics.drawImage(this.icon,scrollX - 50,scrollY - 32,0);
                  paramGraphics.setClip(scrollX - 14,scrollY + 5,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 37,scrollY + 5,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,19);
                  paramGraphics.drawImage(this.icon,scrollX - 50,scrollY - 32,0);
                  paramGraphics.setClip(scrollX - 17,scrollY + 3,10,9);
                  paramGraphics.drawImage(attackImage,scrollX - 30,scrollY + 3,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,19);
                  paramGraphics.drawImage(this.icon,scrollX - 50,scrollY - 32,0);
                  paramGraphics.setClip(scrollX - 18,scrollY + 2,13,11);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY + 2,0);
                  break;
                }
                break;
              case 2:
                // subState 2's icon piece is column 0, row 55. The extras show attackImage columns
                // 32, 23, 13 and 0 in frames 1 to 4, so the four extra cells lie side by side in
                // one row of that sheet.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 44,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 44,0);
                  paramGraphics.setClip(scrollX - 12,scrollY + 10,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 44,scrollY + 10,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 44,0);
                  paramGraphics.setClip(scrollX - 13,scrollY + 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 36,scrollY + 10,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 44,0);
                  paramGraphics.setClip(scrollX - 16,scrollY + 6,10,9);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY + 6,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 44,0);
                  paramGraphics.setClip(scrollX - 16,scrollY + 6,13,11);
                  paramGraphics.drawImage(attackImage,scrollX - 16,scrollY + 6,0);
                  break;
                }
                break;
              case 3:
                // subState 3's icon piece starts at column (scrollX - 2) - (scrollX - 21) = 19,
                // row 55. The mirrored attackImage piece drawn after it overlaps it, and the
                // extras sit at scrollX + 18.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 21,scrollY - 44,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 21,scrollY - 44,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 18,scrollY + 7,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 14,scrollY + 7,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 21,scrollY - 44,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 18,scrollY + 7,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 5,scrollY + 7,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 21,scrollY - 44,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 18,scrollY + 5,10,9);
                  paramGraphics.drawImage(attackImage,scrollX + 5,scrollY + 5,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 21,scrollY - 44,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 18,scrollY + 3,13,11);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 52,scrollY + 3,0,8192);
                  break;
                }
                break;
              }
              break;
            // Phase 4 again only handles subStates 2 and 3, with four counter values per frame.
            case 4:
              switch(subState)
              {
              case 2:
                switch(frameCounter /4)
                {
                case 0:
                  // The 15×23 upper clip starting at scrollY + 1 shows sheet row 22. The lower
                  // clip starts at scrollY + 20, so the two overlap by four rows, and the lower
                  // piece covers them.
                  paramGraphics.setClip(scrollX,scrollY + 1,15,23);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 21,0);
                  paramGraphics.setClip(scrollX + 4,scrollY + 20,12,13);
                  paramGraphics.drawImage(this.icon,scrollX - 12,scrollY - 20,0);
                  break;
                case 1:
                  // In subState 2 this upper piece stays at the same height in all four frames;
                  // only the lower cell changes.
                  paramGraphics.setClip(scrollX,scrollY + 1,15,23);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 21,0);
                  paramGraphics.setClip(scrollX + 2,scrollY + 20,16,12);
                  // This lower piece is column 0, row (scrollY + 20) - (scrollY - 23) = 43.
                  paramGraphics.drawImage(this.icon,scrollX + 2,scrollY - 23,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,15,23);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 21,0);
                  paramGraphics.setClip(scrollX + 4,scrollY + 20,12,13);
                  paramGraphics.drawImage(this.icon,scrollX - 12,scrollY - 20,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY + 1,15,23);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 21,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 20,16,12);
                  // Frame 3's lower piece is column (scrollX + 1) - (scrollX - 27) = 28.
                  paramGraphics.drawImage(this.icon,scrollX - 27,scrollY - 23,0);
                  break;
                }
                break;
              case 3:
                // subState 3 is mirrored at offset 96. Here the upper clip does alternate: frames
                // 0 and 2 start at scrollY + 1 (21 and 22 rows tall), and frames 1 and 3 start at
                // scrollY with 22 rows.
                switch(frameCounter /4)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,15,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 96,scrollY - 21,0,8192);
                  paramGraphics.setClip(scrollX - 1,scrollY + 20,12,13);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 84,scrollY - 20,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,15,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 96,scrollY - 22,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 19,16,12);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 69,scrollY - 24,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,15,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 96,scrollY - 21,0,8192);
                  paramGraphics.setClip(scrollX - 1,scrollY + 20,12,13);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 84,scrollY - 20,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,15,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 96,scrollY - 22,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 19,16,12);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 24,0,8192);
                  break;
                }
                break;
              }
              break;
            // Phase 5 is three frames of five counter values each, with the same 0, +4, +17 drop
            // as the other figures.
            case 5:
              switch(subState)
              {
              case 0:
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY + 11,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY + 4,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 15,18,17);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 28,scrollY + 15,0,8192);
                  break;
                case 2:
                  // Frame 2 is a single 24×23 piece at mirrored offset 1, two columns narrower
                  // than the first figure's.
                  paramGraphics.setClip(scrollX + 1,scrollY + 17,24,23);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 1,scrollY + 17,0,8192);
                  break;
                }
                break;
              case 1:
                // Unlike WilliamEntity, this figure draws every frame of subState 1 mirrored.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 63,scrollY - 11,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 7,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 15,17,18);
                  // The lower piece starts at row (scrollY + 15) - (scrollY - 2) = 17, at mirrored
                  // offset 29.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 29,scrollY - 2,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX - 10,scrollY + 12,25,22);
                  // This piece shows row (scrollY + 12) - (scrollY - 11) = 23 at mirrored offset
                  // 11.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 11,scrollY - 11,0,8192);
                  break;
                }
                break;
              case 2:
                // subState 2 is unmirrored. Frame 1's lower piece is column (scrollX - 2) -
                // (scrollX - 69) = 67, and frame 2 is column 85.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,22);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 4,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 15,18,17);
                  paramGraphics.drawImage(this.icon,scrollX - 69,scrollY + 15,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX - 10,scrollY + 17,24,23);
                  paramGraphics.drawImage(this.icon,scrollX - 95,scrollY + 17,0);
                  break;
                }
                break;
              case 3:
                // subState 3 stays unmirrored in every frame, again unlike WilliamEntity. Frame 2
                // shows column (scrollX + 2) - (scrollX - 83) = 85, row 23.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 34,scrollY - 11,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 7,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 15,17,18);
                  paramGraphics.drawImage(this.icon,scrollX - 68,scrollY - 2,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX + 2,scrollY + 12,25,22);
                  paramGraphics.drawImage(this.icon,scrollX - 83,scrollY - 11,0);
                  break;
                }
                break;
              }
              break;
            // Phase 6 uses attackImage only, with the same numbers as in the other figure classes.
            case 6:
              switch(subState)
              {
              case 0:
                // Six frames over counter values 0 to 17. The base piece is constant, while the
                // small pieces above and left of it shrink and drop out one by one.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,11);
                  paramGraphics.drawImage(attackImage,scrollX + 14,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX + 5,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,7);
                  paramGraphics.drawImage(attackImage,scrollX - 26,scrollY - 31,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 31,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY,4,3);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1 draws the base unmirrored at column 63, with small pieces positioned
                // as in subState 0.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,11);
                  paramGraphics.drawImage(attackImage,scrollX + 14,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX + 5,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,7);
                  paramGraphics.drawImage(attackImage,scrollX - 26,scrollY - 31,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 31,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,4,3);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  break;
                }
                break;
              case 2:
                // subState 2 draws the base at column 41, with small pieces to its right and
                // above.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,11);
                  paramGraphics.drawImage(attackImage,scrollX,scrollY - 39,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 39,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 4,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY - 39,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  break;
                }
                break;
              case 3:
                // subState 3 draws the mirrored base with no x offset and reuses subState 2's
                // small pieces.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,11);
                  paramGraphics.drawImage(attackImage,scrollX,scrollY - 39,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 39,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 4,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY - 39,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  break;
                }
                break;
              }
              break;
            }
        }
    }

    /**
     * Figure drawn from /role/king.png. It uses the same paint layout as the others and the same
     * mirrored upper offset of 97 as SakuraEntity, but its own middle, lower and bottom cells.
     */
    class KingEntity extends ItemPanel {
        {
            // typeCode 0x66, which matches createCharacter id 2.
            typeCode = 0x66;
            // The sheet is read into a new icon on every construction.
            try {
                icon = Image.createImage("/role/king.png");
            } catch (IOException e) {
                // A load failure is only reported on standard output; icon is not replaced.
                System.out.println("/role/king.png error");
            }
        }

        public void paint(int param1,int param2, Graphics paramGraphics, DirectGraphics paramDirectGraphics) {
            // Shifts world to screen; for example, posX 40 with param1 48 gives scrollX -8.
            // Negative values are accepted and simply put part of the figure off the left edge of
            // the canvas.
            scrollX = posX - param1;
            scrollY = posY - param2;
            // Same dispatch on phase, subState and frameCounter. Any unlisted value skips drawing.
            switch(phase)
            {
            // Phase 0 is a still pose built from an upper 14×11 strip and a lower strip.
            case 0:
              switch(subState)
              {
              case 0:
                paramGraphics.setClip(scrollX,scrollY,14,11);
                // The mirrored upper strip uses offset 97.
                paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY + 11,0,8192);
                break;
              case 1:
                paramGraphics.setClip(scrollX,scrollY,14,11);
                paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                // On the second cell row the lower clip starts at scrollX - 2 and uses offset 62,
                // showing rows 22 to 42.
                paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY - 11,0,8192);
                break;
              case 2:
                paramGraphics.setClip(scrollX,scrollY,14,11);
                paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                paramGraphics.setClip(scrollX - 2,scrollY + 11,17,22);
                // This shows column (scrollX - 2) - (scrollX - 35) = 33, rows 0 to 21.
                paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                break;
              case 3:
                paramGraphics.setClip(scrollX,scrollY,14,11);
                paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                // This shows column (scrollX - 1) - (scrollX - 35) = 34, row 22.
                paramGraphics.drawImage(this.icon,scrollX - 35,scrollY - 11,0);
                break;
              }
              break;
            // Phase 1 is four frames of three counter values; frames 0 and 2 sit one pixel lower.
            case 1:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY + 1,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,19,21);
                  // The lower piece's mirrored offsets per frame are 80, 62, 45 and 62.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 80,scrollY + 12,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY + 11,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY + 1,0,8192);
                  // Frame 2's lower clip starts at scrollX and is 16 wide, narrower than the
                  // others.
                  paramGraphics.setClip(scrollX,scrollY + 12,16,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 45,scrollY + 12,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY + 11,0,8192);
                  break;
                }
                break;
              case 1:
                // In subState 1, frame 0's lower clip is 20 rows tall (scrollY + 12 to +31) and
                // starts at sheet row 21.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 10,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,18,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 79,scrollY - 9,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY - 11,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 10,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,17,19);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 45,scrollY - 9,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY - 11,0,8192);
                  break;
                }
                break;
              case 2:
                // subState 2's unmirrored lower columns per frame are 14, 33, 50 and 33.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 12,19,21);
                  paramGraphics.drawImage(this.icon,scrollX - 17,scrollY + 12,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,22);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,16,21);
                  paramGraphics.drawImage(this.icon,scrollX - 52,scrollY + 12,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,22);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                  break;
                }
                break;
              case 3:
                // subState 3's frame 0 lower piece is column (scrollX - 2) - (scrollX - 18) = 16,
                // row 21. Frame 2's is column (scrollX - 1) - (scrollX - 52) = 51, row 21.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 10,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 12,18,20);
                  paramGraphics.drawImage(this.icon,scrollX - 18,scrollY - 9,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY - 11,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 10,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 12,17,19);
                  paramGraphics.drawImage(this.icon,scrollX - 52,scrollY - 9,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY - 11,0);
                  break;
                }
                break;
              }
              break;
            // Phase 2 is three frames of three pieces. The middle clip here is 20 wide, one column
            // wider than WilliamEntity's.
            case 2:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,15);
                  // The middle piece's sheet row is (scrollY + 11) - (scrollY - 48) = 59.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 55,scrollY - 48,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 19,28,20);
                  // The bottom piece's rows over frames 0 to 2 are 73, 59 and 79, at mirrored x
                  // offsets 88, 33 and 60.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 88,scrollY - 54,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY + 1,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 12,20,15);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 55,scrollY - 47,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 20,28,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 33,scrollY - 39,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,15);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 55,scrollY - 48,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 19,28,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 60,scrollY - 60,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1's middle piece is row 45, and its bottom piece shows rows 79, 75 and
                // 55 over the three frames.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 8,18,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 17,scrollY - 37,0,8192);
                  paramGraphics.setClip(scrollX - 9,scrollY + 18,27,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 37,scrollY - 61,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 10,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 9,18,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 17,scrollY - 36,0,8192);
                  paramGraphics.setClip(scrollX - 9,scrollY + 19,27,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 10,scrollY - 56,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 5,scrollY + 8,18,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 17,scrollY - 37,0,8192);
                  paramGraphics.setClip(scrollX - 9,scrollY + 18,27,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 10,scrollY - 37,0,8192);
                  break;
                }
                break;
              case 2:
                // subState 2's middle piece is column (scrollX - 6) - (scrollX - 41) = 35, row 59.
                // The bottom piece's columns are 0, 28 and 55 and its rows 73, 79 and 59.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 6,scrollY + 11,20,15);
                  paramGraphics.drawImage(this.icon,scrollX - 41,scrollY - 48,0);
                  paramGraphics.setClip(scrollX - 10,scrollY + 18,28,20);
                  paramGraphics.drawImage(this.icon,scrollX - 10,scrollY - 55,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 6,scrollY + 12,20,15);
                  paramGraphics.drawImage(this.icon,scrollX - 41,scrollY - 47,0);
                  paramGraphics.setClip(scrollX - 10,scrollY + 19,28,20);
                  paramGraphics.drawImage(this.icon,scrollX - 38,scrollY - 60,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 6,scrollY + 11,20,15);
                  paramGraphics.drawImage(this.icon,scrollX - 41,scrollY - 48,0);
                  paramGraphics.setClip(scrollX - 10,scrollY + 18,28,20);
                  paramGraphics.drawImage(this.icon,scrollX - 65,scrollY - 41,0);
                  break;
                }
                break;
              case 3:
                // subState 3's middle piece is column 81, row 45. The bottom piece shows column
                // 56, row 79, then column 83 at rows 75 and 55.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 8,18,10);
                  paramGraphics.drawImage(this.icon,scrollX - 80,scrollY - 37,0);
                  paramGraphics.setClip(scrollX - 4,scrollY + 18,27,20);
                  paramGraphics.drawImage(this.icon,scrollX - 60,scrollY - 61,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 10,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 9,18,10);
                  paramGraphics.drawImage(this.icon,scrollX - 80,scrollY - 36,0);
                  paramGraphics.setClip(scrollX - 4,scrollY + 19,27,20);
                  paramGraphics.drawImage(this.icon,scrollX - 87,scrollY - 56,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 8,18,10);
                  paramGraphics.drawImage(this.icon,scrollX - 80,scrollY - 37,0);
                  paramGraphics.setClip(scrollX - 4,scrollY + 18,27,20);
                  paramGraphics.drawImage(this.icon,scrollX - 87,scrollY - 37,0);
                  break;
                }
                break;
              }
              break;
            // Phase 3 is five frames mixing icon and attackImage, with the extra growing from
            // frame 1.
            case 3:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  // The icon piece is 15×14 and shows column (scrollX + 1) - (scrollX - 65) = 66,
                  // row (scrollY + 11) - (scrollY - 29) = 40. It is drawn before the attackImage
                  // piece, which covers it.
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,15,14);
                  paramGraphics.drawImage(this.icon,scrollX - 65,scrollY - 29,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,15,14);
                  paramGraphics.drawImage(this.icon,scrollX - 65,scrollY - 29,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  // The extras begin at scrollX + 16, scrollY + 9, showing attackImage columns
                  // (scrollX + 16) - (scrollX - 18) = 34 to 38.
                  paramGraphics.setClip(scrollX + 16,scrollY + 9,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY + 9,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,15,14);
                  paramGraphics.drawImage(this.icon,scrollX - 65,scrollY - 29,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 16,scrollY + 9,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY + 9,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,15,14);
                  paramGraphics.drawImage(this.icon,scrollX - 65,scrollY - 29,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 15,scrollY + 5,10,9);
                  paramGraphics.drawImage(attackImage,scrollX + 2,scrollY + 5,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,15,14);
                  paramGraphics.drawImage(this.icon,scrollX - 65,scrollY - 29,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 61,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 15,scrollY + 4,13,11);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 56,scrollY + 4,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1's icon piece is column (scrollX - 1) - (scrollX - 20) = 19, row
                // (scrollY + 11) - (scrollY - 43) = 54.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,19);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 43,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,19);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 14,scrollY + 6,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 46,scrollY + 6,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,19);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 14,scrollY + 5,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 37,scrollY + 5,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,19);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 17,scrollY + 3,10,9);
                  paramGraphics.drawImage(attackImage,scrollX - 30,scrollY + 3,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,16,19);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 18,scrollY + 2,13,11);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY + 2,0);
                  break;
                }
                break;
              case 2:
                // subState 2's icon piece is column 0, row 53. The extras use attackImage columns
                // 32, 23, 13 and 0, as SakuraEntity's do.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 42,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 42,0);
                  paramGraphics.setClip(scrollX - 12,scrollY + 10,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 44,scrollY + 10,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 42,0);
                  paramGraphics.setClip(scrollX - 13,scrollY + 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 36,scrollY + 10,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 42,0);
                  paramGraphics.setClip(scrollX - 16,scrollY + 6,10,9);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY + 6,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 12,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 1,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 11,19,20);
                  paramGraphics.drawImage(this.icon,scrollX - 3,scrollY - 42,0);
                  paramGraphics.setClip(scrollX - 16,scrollY + 6,13,11);
                  paramGraphics.drawImage(attackImage,scrollX - 16,scrollY + 6,0);
                  break;
                }
                break;
              case 3:
                // subState 3's icon piece is column (scrollX - 2) - (scrollX - 49) = 47, row
                // (scrollY + 11) - (scrollY - 32) = 43, under the mirrored attackImage piece.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 49,scrollY - 32,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 49,scrollY - 32,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 18,scrollY + 7,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 14,scrollY + 7,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 49,scrollY - 32,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 18,scrollY + 7,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 5,scrollY + 7,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 49,scrollY - 32,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 18,scrollY + 5,10,9);
                  paramGraphics.drawImage(attackImage,scrollX + 5,scrollY + 5,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 49,scrollY - 32,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 11,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 41,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 18,scrollY + 3,13,11);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 52,scrollY + 3,0,8192);
                  break;
                }
                break;
              }
              break;
            // Phase 4 covers only subStates 2 and 3, four counter values per frame.
            case 4:
              switch(subState)
              {
              case 2:
                switch(frameCounter /4)
                {
                case 0:
                  // Frame 0's 16×23 upper clip shows sheet row 22. Its lower clip starts at
                  // scrollY + 22, so the two overlap for two rows, and the lower piece, drawn
                  // second, covers them.
                  paramGraphics.setClip(scrollX,scrollY + 1,16,23);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 21,0);
                  paramGraphics.setClip(scrollX + 3,scrollY + 22,12,11);
                  // This lower piece is column (scrollX + 3) - (scrollX - 15) = 18, row (scrollY +
                  // 22) - (scrollY - 19) = 41.
                  paramGraphics.drawImage(this.icon,scrollX - 15,scrollY - 19,0);
                  break;
                case 1:
                  // Frame 1's upper clip is 22 rows from scrollY. Its lower piece is column 0, row
                  // 43.
                  paramGraphics.setClip(scrollX,scrollY,16,22);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 22,0);
                  paramGraphics.setClip(scrollX + 1,scrollY + 21,18,10);
                  paramGraphics.drawImage(this.icon,scrollX + 1,scrollY - 22,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,16,22);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 21,0);
                  paramGraphics.setClip(scrollX + 3,scrollY + 22,12,11);
                  paramGraphics.drawImage(this.icon,scrollX - 15,scrollY - 19,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,16,22);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 22,0);
                  // Frame 3's lower piece is column (scrollX + 1) - (scrollX - 29) = 30, with a
                  // 17-wide clip.
                  paramGraphics.setClip(scrollX + 1,scrollY + 21,17,10);
                  paramGraphics.drawImage(this.icon,scrollX - 29,scrollY - 22,0);
                  break;
                }
                break;
              case 3:
                // subState 3 is mirrored at offset 95. The upper clip stays 21 rows tall in every
                // frame; only its top alternates between scrollY + 1 and scrollY.
                switch(frameCounter /4)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,16,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 95,scrollY - 21,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 22,12,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 81,scrollY - 19,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,16,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 95,scrollY - 22,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 21,17,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 66,scrollY - 22,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,16,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 95,scrollY - 21,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 22,12,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 81,scrollY - 19,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,16,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 95,scrollY - 22,0,8192);
                  paramGraphics.setClip(scrollX - 3,scrollY + 21,17,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 22,0,8192);
                  break;
                }
                break;
              }
              break;
            // Phase 5 is three frames of five counter values each.
            case 5:
              switch(subState)
              {
              case 0:
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY,0,8192);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY + 11,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY + 4,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 15,18,17);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 29,scrollY + 15,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX + 1,scrollY + 17,26,23);
                  // Frame 2 draws the mirrored sheet at scrollX + 1, the same x as the clip, so
                  // this piece starts at the mirrored sheet's left edge.
                  paramDirectGraphics.drawImage(this.icon,scrollX + 1,scrollY + 17,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1 mixes paths as WilliamEntity does: frame 0 mirrored, frame 1 a
                // mirrored upper strip with a plain lower piece, and frame 2 plain.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 11,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,21);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 62,scrollY - 11,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 97,scrollY - 7,0,8192);
                  paramGraphics.setClip(scrollX - 2,scrollY + 15,17,18);
                  paramGraphics.drawImage(this.icon,scrollX - 70,scrollY - 2,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX - 10,scrollY + 12,26,22);
                  // This 26-wide piece shows column (scrollX - 10) - (scrollX - 95) = 85, row 23.
                  paramGraphics.drawImage(this.icon,scrollX - 95,scrollY - 11,0);
                  break;
                }
                break;
              case 2:
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 11,17,22);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY + 11,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 4,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 15,18,17);
                  paramGraphics.drawImage(this.icon,scrollX - 68,scrollY + 15,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX - 10,scrollY + 17,26,23);
                  paramGraphics.drawImage(this.icon,scrollX - 95,scrollY + 17,0);
                  break;
                }
                break;
              case 3:
                // In subState 3, frame 1's lower piece is mirrored at offset 27. Frame 2 is
                // mirrored at scrollX + 2, equal to its clip x, so it also starts at the mirrored
                // sheet's left edge.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 11,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 11,17,21);
                  paramGraphics.drawImage(this.icon,scrollX - 35,scrollY - 11,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 4,14,11);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 7,0);
                  paramGraphics.setClip(scrollX - 1,scrollY + 15,17,18);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 27,scrollY - 2,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX + 2,scrollY + 12,26,22);
                  paramDirectGraphics.drawImage(this.icon,scrollX + 2,scrollY - 11,0,8192);
                  break;
                }
                break;
              }
              break;
            // Phase 6 draws from attackImage only, with the same numbers as in the other figure
            // classes.
            case 6:
              switch(subState)
              {
              case 0:
                // Six frames of the constant base plus the shrinking small pieces, over counter
                // values 0 to 17.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,11);
                  paramGraphics.drawImage(attackImage,scrollX + 14,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX + 5,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,7);
                  paramGraphics.drawImage(attackImage,scrollX - 26,scrollY - 31,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 31,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY,4,3);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1 draws the unmirrored base at column 63, with small pieces identical
                // to subState 0.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,11);
                  paramGraphics.drawImage(attackImage,scrollX + 14,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX + 5,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,7);
                  paramGraphics.drawImage(attackImage,scrollX - 26,scrollY - 31,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 31,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,4,3);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  break;
                }
                break;
              case 2:
                // subState 2 draws the base at column 41, with its own small pieces to the right
                // and above.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,11);
                  paramGraphics.drawImage(attackImage,scrollX,scrollY - 39,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 39,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 4,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY - 39,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  break;
                }
                break;
              case 3:
                // subState 3 draws the mirrored base at offset 0 with subState 2's small pieces.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,11);
                  paramGraphics.drawImage(attackImage,scrollX,scrollY - 39,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 39,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 4,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY - 39,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  break;
                }
                break;
              }
              break;
            }
        }
    }

    /**
     * Figure drawn from /role/kojiro.png. Its cells are larger than the other figures' (upper clip
     * 20×20 instead of 14×11), and several poses use only two pieces. Apart from phase 6, none of
     * the other classes' numbers carry over.
     */
    class KojiroEntity extends ItemPanel {
        {
            // typeCode 0x67, which matches createCharacter id 3.
            typeCode = 0x67;
            // Loads this figure's sheet into icon for every new instance.
            try {
                icon = Image.createImage("/role/kojiro.png");
            } catch (IOException e) {
                // A load error is printed and construction continues with icon unchanged.
                System.out.println("/role/kojiro.png error");
            }
        }

        public void paint(int param1,int param2, Graphics paramGraphics, DirectGraphics paramDirectGraphics) {
            Object localImage = null;
            // When verifyHash6() returns true, paint returns before anything else runs. Nothing is
            // drawn, and scrollX/scrollY keep the values from the previous paint.
            if (verifyHash6()) {
                return;
            }
            // World-to-screen shift. It happens only after the verifyHash6 check, so an early
            // return leaves these fields stale.
            scrollX = posX - param1;
            scrollY = posY - param2;

            // Same dispatch on phase, subState and frameCounter as the other figures. Unlisted
            // values draw nothing.
            switch(phase)
            {
            // Phase 0 has a 20×20 upper clip and a lower clip from scrollY + 19. The lower clip
            // overlaps the upper clip's last row, which the lower piece covers.
            case 0:
              switch(subState)
              {
              case 0:
                paramGraphics.setClip(scrollX,scrollY,20,20);
                // The mirrored upper cell sits at offset 102.
                paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY,0,8192);
                paramGraphics.setClip(scrollX,scrollY + 19,19,17);
                paramDirectGraphics.drawImage(this.icon,scrollX - 66,scrollY + 19,0,8192);
                break;
              case 1:
                // subState 1 uses a 24-row upper clip. The sheet at scrollY - 20 puts sheet row 20
                // at the clip top, so the clip shows rows 20 to 43.
                paramGraphics.setClip(scrollX,scrollY,20,24);
                paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY - 20,0,8192);
                // The lower clip starts right below, at scrollY + 24, and shows row (scrollY + 24)
                // - (scrollY + 7) = 17 of the mirrored sheet at offset 75.
                paramGraphics.setClip(scrollX + 2,scrollY + 24,14,12);
                paramDirectGraphics.drawImage(this.icon,scrollX - 75,scrollY + 7,0,8192);
                break;
              case 2:
                paramGraphics.setClip(scrollX,scrollY,20,20);
                // The unmirrored upper cell is sheet columns 0 to 19, rows 0 to 19.
                paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                paramGraphics.setClip(scrollX,scrollY + 19,19,17);
                // The lower piece shows column (scrollX) - (scrollX - 37) = 37, rows 0 to 16.
                paramGraphics.drawImage(this.icon,scrollX - 37,scrollY + 19,0);
                break;
              case 3:
                paramGraphics.setClip(scrollX,scrollY,20,24);
                paramGraphics.drawImage(this.icon,scrollX,scrollY - 20,0);
                // This shows column (scrollX + 4) - (scrollX - 27) = 31, row 17.
                paramGraphics.setClip(scrollX + 4,scrollY + 24,14,12);
                paramGraphics.drawImage(this.icon,scrollX - 27,scrollY + 7,0);
                break;
              }
              break;
            // In phase 1 for this figure, frames 1 and 3 are the ones moved down a pixel, the
            // opposite parity to the other figures.
            case 1:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 19,18,16);
                  // The lower piece's mirrored offsets are 85, 66, 45 and 66, with clip widths 18,
                  // 19, 21 and 19.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 85,scrollY + 19,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,20,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY + 1,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 20,19,17);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 66,scrollY + 20,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 19,21,16);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 45,scrollY + 19,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY + 1,20,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY + 1,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 20,19,17);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 66,scrollY + 20,0,8192);
                  break;
                }
                break;
              case 1:
                // In subState 1, frame 0's lower clip is 11×11 at scrollY + 24, showing row 16.
                // Frame 2 uses a 17×10 clip at row 17.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY - 20,0,8192);
                  paramGraphics.setClip(scrollX + 2,scrollY + 24,11,11);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 89,scrollY + 8,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,20,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY - 19,0,8192);
                  paramGraphics.setClip(scrollX + 2,scrollY + 25,14,12);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 75,scrollY + 8,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY - 20,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 24,17,10);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 60,scrollY + 7,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY + 1,20,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY - 19,0,8192);
                  paramGraphics.setClip(scrollX + 2,scrollY + 25,14,12);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 75,scrollY + 8,0,8192);
                  break;
                }
                break;
              case 2:
                // subState 2's lower columns per frame are 20, 37, 56 and 37. Frame 0, for
                // example, gives (scrollX + 2) - (scrollX - 18) = 20.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,20);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX + 2,scrollY + 19,17,16);
                  paramGraphics.drawImage(this.icon,scrollX - 18,scrollY + 19,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,20,20);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 1,0);
                  paramGraphics.setClip(scrollX,scrollY + 20,19,17);
                  paramGraphics.drawImage(this.icon,scrollX - 37,scrollY + 20,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,20);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 19,21,16);
                  paramGraphics.drawImage(this.icon,scrollX - 58,scrollY + 19,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY + 1,20,20);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 1,0);
                  paramGraphics.setClip(scrollX,scrollY + 20,19,17);
                  paramGraphics.drawImage(this.icon,scrollX - 37,scrollY + 20,0);
                  break;
                }
                break;
              case 3:
                // subState 3's lower columns per frame are 20, 31, 45 and 31, and its rows 16, 17,
                // 17 and 17.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,24);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 20,0);
                  paramGraphics.setClip(scrollX + 6,scrollY + 24,11,11);
                  paramGraphics.drawImage(this.icon,scrollX - 14,scrollY + 8,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,20,24);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 19,0);
                  paramGraphics.setClip(scrollX + 4,scrollY + 25,14,12);
                  paramGraphics.drawImage(this.icon,scrollX - 27,scrollY + 8,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,24);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 20,0);
                  paramGraphics.setClip(scrollX + 3,scrollY + 24,17,10);
                  paramGraphics.drawImage(this.icon,scrollX - 42,scrollY + 7,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY + 1,20,24);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 19,0);
                  paramGraphics.setClip(scrollX + 4,scrollY + 25,14,12);
                  paramGraphics.drawImage(this.icon,scrollX - 27,scrollY + 8,0);
                  break;
                }
                break;
              }
              break;
            // Phase 2 uses two pieces per frame instead of three. The 25×30 upper clip and the
            // lower clip from scrollY + 24 overlap for six rows, and the lower piece, drawn
            // second, covers them.
            case 2:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,25,30);
                  // The mirrored sheet is placed at scrollX itself (offset 0), with sheet row 16
                  // at the clip top.
                  paramDirectGraphics.drawImage(this.icon,scrollX,scrollY - 16,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 24,28,19);
                  // The lower piece's rows per frame are 76, 76 and 70. Its mirrored offsets 65,
                  // 37 and 9 step by 28, so the three cells sit side by side.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 65,scrollY - 52,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,25,30);
                  paramDirectGraphics.drawImage(this.icon,scrollX,scrollY - 15,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 25,28,19);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 37,scrollY - 51,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,25,30);
                  paramDirectGraphics.drawImage(this.icon,scrollX,scrollY - 16,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 24,28,19);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 9,scrollY - 46,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1's 22×24 upper clip shows mirrored-sheet row 46 at offset 3. Its 27×20
                // lower clip shows rows 95, 95 and 89 at offsets 68, 41 and 13.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,22,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 3,scrollY - 46,0,8192);
                  paramGraphics.setClip(scrollX - 3,scrollY + 20,27,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 68,scrollY - 75,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,22,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 3,scrollY - 45,0,8192);
                  paramGraphics.setClip(scrollX - 3,scrollY + 21,27,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 41,scrollY - 74,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,22,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 3,scrollY - 46,0,8192);
                  paramGraphics.setClip(scrollX - 3,scrollY + 20,27,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 13,scrollY - 69,0,8192);
                  break;
                }
                break;
              case 2:
                // subState 2's upper piece is column 97, row 16. Its lower piece's columns are 29,
                // 57 and 85, stepping by 28, with rows 76, 76 and 70.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,25,30);
                  paramGraphics.drawImage(this.icon,scrollX - 97,scrollY - 16,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 24,28,19);
                  paramGraphics.drawImage(this.icon,scrollX - 31,scrollY - 52,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,25,30);
                  paramGraphics.drawImage(this.icon,scrollX - 97,scrollY - 15,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 25,28,19);
                  paramGraphics.drawImage(this.icon,scrollX - 59,scrollY - 51,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,25,30);
                  paramGraphics.drawImage(this.icon,scrollX - 97,scrollY - 16,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 24,28,19);
                  paramGraphics.drawImage(this.icon,scrollX - 87,scrollY - 46,0);
                  break;
                }
                break;
              case 3:
                // subState 3's upper piece is column 97, row 46. Its lower columns are 30, 57 and
                // 84, and frame 2 widens the clip to 28.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,22,24);
                  paramGraphics.drawImage(this.icon,scrollX - 97,scrollY - 46,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 20,27,20);
                  paramGraphics.drawImage(this.icon,scrollX - 32,scrollY - 75,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 1,22,24);
                  paramGraphics.drawImage(this.icon,scrollX - 97,scrollY - 45,0);
                  paramGraphics.setClip(scrollX - 2,scrollY + 21,27,20);
                  paramGraphics.drawImage(this.icon,scrollX - 59,scrollY - 74,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,22,24);
                  paramGraphics.drawImage(this.icon,scrollX - 97,scrollY - 46,0);
                  paramGraphics.setClip(scrollX - 3,scrollY + 20,28,20);
                  paramGraphics.drawImage(this.icon,scrollX - 87,scrollY - 69,0);
                  break;
                }
                break;
              }
              break;
            // Phase 3 here draws one tall icon piece instead of separate upper and lower strips.
            case 3:
              switch(subState)
              {
              case 0:
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,35);
                  // This unmirrored 20×35 piece is column 38, row 41, even though subState 0 is
                  // otherwise mirrored.
                  paramGraphics.drawImage(this.icon,scrollX - 38,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 15,21,20);
                  // attackImage is drawn mirrored under a 21×20 clip from (scrollX + 7, scrollY +
                  // 15), overlapping the icon piece and covering it. It shows row (scrollY + 15) -
                  // (scrollY + 4) = 11.
                  paramDirectGraphics.drawImage(attackImage,scrollX - 55,scrollY + 4,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,20,35);
                  paramGraphics.drawImage(this.icon,scrollX - 38,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 15,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 55,scrollY + 4,0,8192);
                  // The extras start at scrollX + 21. This one is columns (scrollX + 21) -
                  // (scrollX - 13) = 34 to 38, rows 0 to 6.
                  paramGraphics.setClip(scrollX + 21,scrollY + 14,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 13,scrollY + 14,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,35);
                  paramGraphics.drawImage(this.icon,scrollX - 38,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 15,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 55,scrollY + 4,0,8192);
                  paramGraphics.setClip(scrollX + 21,scrollY + 14,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 4,scrollY + 14,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,20,35);
                  paramGraphics.drawImage(this.icon,scrollX - 38,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 15,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 55,scrollY + 4,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY + 10,10,9);
                  paramGraphics.drawImage(attackImage,scrollX + 7,scrollY + 10,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,20,35);
                  paramGraphics.drawImage(this.icon,scrollX - 38,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 15,21,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 55,scrollY + 4,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY + 9,13,11);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 50,scrollY + 9,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1 draws attackImage first, then its extra, then two icon pieces on top:
                // an 18×33 piece from column 20, row 41, and an 18×16 piece from column (scrollX +
                // 3) - (scrollX - 92) = 95, row 0.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX,scrollY,18,33);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 3,scrollY + 18,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 92,scrollY + 18,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 14,scrollY + 6,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 46,scrollY + 6,0);
                  paramGraphics.setClip(scrollX,scrollY,18,33);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 3,scrollY + 18,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 92,scrollY + 18,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 14,scrollY + 5,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 37,scrollY + 5,0);
                  paramGraphics.setClip(scrollX,scrollY,18,33);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 3,scrollY + 18,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 92,scrollY + 18,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 17,scrollY + 3,10,9);
                  paramGraphics.drawImage(attackImage,scrollX - 30,scrollY + 3,0);
                  paramGraphics.setClip(scrollX,scrollY,18,33);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 3,scrollY + 18,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 92,scrollY + 18,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX - 8,scrollY + 11,20,20);
                  paramGraphics.drawImage(attackImage,scrollX - 29,scrollY,0);
                  paramGraphics.setClip(scrollX - 18,scrollY + 2,13,11);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY + 2,0);
                  paramGraphics.setClip(scrollX,scrollY,18,33);
                  paramGraphics.drawImage(this.icon,scrollX - 20,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 3,scrollY + 18,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 92,scrollY + 18,0);
                  break;
                }
                break;
              case 2:
                // subState 2 uses the same order. attackImage covers columns 0 to 20, rows 11 to
                // 30, then the extra, then icon pieces from column 58, row 41 and column 95, row
                // 0.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX - 11,scrollY + 15,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 4,0);
                  paramGraphics.setClip(scrollX,scrollY,20,35);
                  paramGraphics.drawImage(this.icon,scrollX - 58,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 20,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 88,scrollY + 20,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX - 11,scrollY + 15,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 4,0);
                  paramGraphics.setClip(scrollX - 11,scrollY + 13,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 43,scrollY + 13,0);
                  paramGraphics.setClip(scrollX,scrollY,20,35);
                  paramGraphics.drawImage(this.icon,scrollX - 58,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 20,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 88,scrollY + 20,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX - 11,scrollY + 15,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 4,0);
                  paramGraphics.setClip(scrollX - 12,scrollY + 13,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 35,scrollY + 13,0);
                  paramGraphics.setClip(scrollX,scrollY,20,35);
                  paramGraphics.drawImage(this.icon,scrollX - 58,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 20,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 88,scrollY + 20,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX - 11,scrollY + 15,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 4,0);
                  paramGraphics.setClip(scrollX - 15,scrollY + 9,10,9);
                  paramGraphics.drawImage(attackImage,scrollX - 28,scrollY + 9,0);
                  paramGraphics.setClip(scrollX,scrollY,20,35);
                  paramGraphics.drawImage(this.icon,scrollX - 58,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 20,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 88,scrollY + 20,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX - 11,scrollY + 15,21,20);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 4,0);
                  paramGraphics.setClip(scrollX - 15,scrollY + 9,13,11);
                  paramGraphics.drawImage(attackImage,scrollX - 15,scrollY + 9,0);
                  paramGraphics.setClip(scrollX,scrollY,20,35);
                  paramGraphics.drawImage(this.icon,scrollX - 58,scrollY - 41,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 20,18,16);
                  paramGraphics.drawImage(this.icon,scrollX - 88,scrollY + 20,0);
                  break;
                }
                break;
              case 3:
                // subState 3's 19×33 icon piece starts at column 78, row 27. The mirrored
                // attackImage piece from (scrollX + 5, scrollY + 13) is drawn over it, and the
                // extras sit at scrollX + 21.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,19,33);
                  paramGraphics.drawImage(this.icon,scrollX - 78,scrollY - 27,0);
                  paramGraphics.setClip(scrollX + 5,scrollY + 13,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 37,scrollY + 2,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,19,33);
                  paramGraphics.drawImage(this.icon,scrollX - 78,scrollY - 27,0);
                  paramGraphics.setClip(scrollX + 5,scrollY + 13,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 37,scrollY + 2,0,8192);
                  paramGraphics.setClip(scrollX + 21,scrollY + 8,5,7);
                  paramGraphics.drawImage(attackImage,scrollX - 11,scrollY + 8,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,19,33);
                  paramGraphics.drawImage(this.icon,scrollX - 78,scrollY - 27,0);
                  paramGraphics.setClip(scrollX + 5,scrollY + 13,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 37,scrollY + 2,0,8192);
                  paramGraphics.setClip(scrollX + 21,scrollY + 8,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 2,scrollY + 8,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,19,33);
                  paramGraphics.drawImage(this.icon,scrollX - 78,scrollY - 27,0);
                  paramGraphics.setClip(scrollX + 5,scrollY + 13,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 37,scrollY + 2,0,8192);
                  paramGraphics.setClip(scrollX + 21,scrollY + 6,10,9);
                  paramGraphics.drawImage(attackImage,scrollX + 8,scrollY + 6,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,19,33);
                  paramGraphics.drawImage(this.icon,scrollX - 78,scrollY - 27,0);
                  paramGraphics.setClip(scrollX + 5,scrollY + 13,20,20);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 37,scrollY + 2,0,8192);
                  paramGraphics.setClip(scrollX + 21,scrollY + 4,13,11);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 49,scrollY + 4,0,8192);
                  break;
                }
                break;
              }
              break;
            // Phase 4 covers only subStates 2 and 3, four counter values per frame.
            case 4:
              switch(subState)
              {
              case 2:
                switch(frameCounter /4)
                {
                case 0:
                  // The 19×24 upper clip shows sheet row 44 in every frame. Frames 0 and 2 draw it
                  // one pixel lower.
                  paramGraphics.setClip(scrollX,scrollY + 1,19,24);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 43,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 24,12,12);
                  // The lower piece is column (scrollX + 7) - (scrollX - 31) = 38, row (scrollY +
                  // 24) - (scrollY - 5) = 29.
                  paramGraphics.drawImage(this.icon,scrollX - 31,scrollY - 5,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,19,24);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 44,0);
                  paramGraphics.setClip(scrollX + 3,scrollY + 23,18,12);
                  // This lower piece is column (scrollX + 3) - (scrollX - 17) = 20, row 29.
                  paramGraphics.drawImage(this.icon,scrollX - 17,scrollY - 6,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,19,24);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 43,0);
                  paramGraphics.setClip(scrollX + 7,scrollY + 24,12,12);
                  paramGraphics.drawImage(this.icon,scrollX - 31,scrollY - 5,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,19,24);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 44,0);
                  paramGraphics.setClip(scrollX + 3,scrollY + 23,19,12);
                  // Frame 3's lower piece is column 50, with a 19-wide clip.
                  paramGraphics.drawImage(this.icon,scrollX - 47,scrollY - 6,0);
                  break;
                }
                break;
              case 3:
                // subState 3 is mirrored at offset 103. The lower piece's offsets per frame are
                // 72, 87, 72 and 57.
                switch(frameCounter /4)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY + 1,19,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 43,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 24,12,12);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 72,scrollY - 5,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,19,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 44,0,8192);
                  paramGraphics.setClip(scrollX - 3,scrollY + 23,18,12);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 87,scrollY - 6,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY + 1,19,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 43,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 24,12,12);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 72,scrollY - 5,0,8192);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,19,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 103,scrollY - 44,0,8192);
                  paramGraphics.setClip(scrollX - 3,scrollY + 23,18,12);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 57,scrollY - 6,0,8192);
                  break;
                }
                break;
              }
              break;
            // Phase 5 is three frames of five counter values each.
            case 5:
              switch(subState)
              {
              case 0:
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY,0,8192);
                  paramGraphics.setClip(scrollX,scrollY + 19,19,17);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 66,scrollY + 19,0,8192);
                  break;
                case 1:
                  // Frame 1 moves the upper clip 2 pixels right and 6 down, and moves the draw
                  // with it (offset 102 becomes 100), so the same cell appears shifted.
                  paramGraphics.setClip(scrollX + 2,scrollY + 6,20,20);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 100,scrollY + 6,0,8192);
                  paramGraphics.setClip(scrollX + 2,scrollY + 25,18,12);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 25,scrollY + 25,0,8192);
                  break;
                case 2:
                  // Frame 2 is one 30×26 piece from (scrollX + 3, scrollY + 23). Its sheet row is
                  // (scrollY + 23) - (scrollY - 78) = 101.
                  paramGraphics.setClip(scrollX + 3,scrollY + 23,30,26);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 89,scrollY - 78,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1: frame 0 is mirrored, frame 1 has a mirrored upper piece with a plain
                // lower one, and frame 2 is plain.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,24);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY - 20,0,8192);
                  paramGraphics.setClip(scrollX + 2,scrollY + 24,14,12);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 75,scrollY + 7,0,8192);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 6,20,24);
                  // The clip top at scrollY + 6, with the draw at scrollY - 14, still shows row
                  // 20, the subState 1 cell row, six pixels lower.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 102,scrollY - 14,0,8192);
                  paramGraphics.setClip(scrollX + 3,scrollY + 30,15,8);
                  // This plain lower piece is column (scrollX + 3) - (scrollX - 59) = 62, row
                  // (scrollY + 30) - (scrollY + 12) = 18.
                  paramGraphics.drawImage(this.icon,scrollX - 59,scrollY + 12,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX - 12,scrollY + 10,29,27);
                  // This piece is column 0, row (scrollY + 10) - (scrollY - 64) = 74.
                  paramGraphics.drawImage(this.icon,scrollX - 12,scrollY - 64,0);
                  break;
                }
                break;
              case 2:
                // subState 2 is the unmirrored counterpart of subState 0.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,20);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY,0);
                  paramGraphics.setClip(scrollX,scrollY + 19,19,17);
                  paramGraphics.drawImage(this.icon,scrollX - 37,scrollY + 19,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 6,20,20);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY + 6,0);
                  paramGraphics.setClip(scrollX,scrollY + 25,18,12);
                  // This lower piece is column (scrollX) - (scrollX - 77) = 77, row 0.
                  paramGraphics.drawImage(this.icon,scrollX - 77,scrollY + 25,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX - 10,scrollY + 17,29,26);
                  // The y is scrollY + 17 - 101, that is scrollY - 84, so the clip top at scrollY
                  // + 17 shows sheet row 101, the same row that subState 0's frame 2 reaches.
                  paramGraphics.drawImage(this.icon,scrollX - 10,scrollY + 17 - 101,0);
                  break;
                }
                break;
              case 3:
                // subState 3: frame 1 mixes a plain upper piece with a mirrored lower one, and
                // frame 2 is mirrored only.
                switch(frameCounter /5)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,24);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 20,0);
                  paramGraphics.setClip(scrollX + 4,scrollY + 24,14,12);
                  paramGraphics.drawImage(this.icon,scrollX - 27,scrollY + 7,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY + 6,20,24);
                  paramGraphics.drawImage(this.icon,scrollX,scrollY - 14,0);
                  paramGraphics.setClip(scrollX + 2,scrollY + 30,15,8);
                  paramDirectGraphics.drawImage(this.icon,scrollX - 43,scrollY + 11,0,8192);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX + 2,scrollY + 10,29,27);
                  // This piece is mirrored at offset 91 and shows row (scrollY + 10) - (scrollY -
                  // 64) = 74.
                  paramDirectGraphics.drawImage(this.icon,scrollX - 91,scrollY - 64,0,8192);
                  break;
                }
                break;
              }
              break;
            // Phase 6 draws from attackImage alone, with the same numbers as in the other figure
            // classes.
            case 6:
              switch(subState)
              {
              case 0:
                // Six frames over counter values 0 to 17: the constant base plus small pieces that
                // disappear one by one.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,11);
                  paramGraphics.drawImage(attackImage,scrollX + 14,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX + 5,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,7);
                  paramGraphics.drawImage(attackImage,scrollX - 26,scrollY - 31,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 31,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  paramGraphics.setClip(scrollX - 8,scrollY,4,3);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramDirectGraphics.drawImage(attackImage,scrollX - 20,scrollY,0,8192);
                  break;
                }
                break;
              case 1:
                // subState 1 draws the unmirrored base at column 63, with subState 0's small
                // pieces.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,11);
                  paramGraphics.drawImage(attackImage,scrollX + 14,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,9,7);
                  paramGraphics.drawImage(attackImage,scrollX + 5,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX + 14,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 41,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,7);
                  paramGraphics.drawImage(attackImage,scrollX - 26,scrollY - 31,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 24,scrollY - 43,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 31,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  paramGraphics.setClip(scrollX - 8,scrollY,4,3);
                  paramGraphics.drawImage(attackImage,scrollX - 38,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramGraphics.drawImage(attackImage,scrollX - 63,scrollY,0);
                  break;
                }
                break;
              case 2:
                // subState 2 draws the base at column 41, with small pieces right of and above it.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,11);
                  paramGraphics.drawImage(attackImage,scrollX,scrollY - 39,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 39,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 4,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY - 39,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,22,38);
                  paramGraphics.drawImage(attackImage,scrollX - 41,scrollY,0);
                  break;
                }
                break;
              case 3:
                // subState 3 draws the mirrored base at offset 0 and reuses subState 2's small
                // pieces.
                switch(frameCounter /3)
                {
                case 0:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,11);
                  paramGraphics.drawImage(attackImage,scrollX,scrollY - 39,0);
                  break;
                case 1:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,9,7);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 39,0);
                  break;
                case 2:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 4,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  paramGraphics.setClip(scrollX,scrollY - 8,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 18,scrollY - 39,0);
                  break;
                case 3:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 31,0);
                  paramGraphics.setClip(scrollX + 15,scrollY - 10,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 9,scrollY - 45,0);
                  break;
                case 4:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  paramGraphics.setClip(scrollX + 20,scrollY,6,4);
                  paramGraphics.drawImage(attackImage,scrollX - 10,scrollY - 35,0);
                  break;
                case 5:
                  paramGraphics.setClip(scrollX,scrollY,20,37);
                  paramDirectGraphics.drawImage(attackImage,scrollX,scrollY,0,8192);
                  break;
                }
                break;
              }
              break;
            }
        }
    }
}
