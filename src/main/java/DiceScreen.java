/*
 * Runs a dice-betting mini-game in three phases: pick one of two boxes, pick one of three stakes,
 * then watch three dice roll and settle. The flags inGuess, choosingSize and spinning hold the
 * phase. keyPressed clears choosingSize and then inGuess, and update clears spinning. paint reads
 * the same flags to choose what to draw. update blocks while it animates, calling
 * canvas.refreshFrame and CrimeGameCanvas.sleepFrame in loops, then sets won and hands control to
 * the game engine through its event fields.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DiceScreen {
   /**
    * Used both for refreshFrame during the roll and to reach gameEngine and its player. release
    * nulls it, so no paint or update may follow release.
    */
   public CrimeGameCanvas canvas = null;
   public Random random = null;
   public Image background = null;
   public Image digits = null;
   public Image diceFacesImage = null;
   /**
    * Each die is stored 0..5. The value is both the cell index on the dice sheet and the face
    * minus one.
    */
   public int[] diceValues = null;
   private int boxX = 0;
   private int boxY = 0;
   /**
    * During the first roll update this is the animation cell, 0..5. Afterwards it is reused to
    * hold each random face before that face is copied into diceValues.
    */
   private int spinFrame = 0;
   public byte sizeChoice = 0;
   public byte stakeIndex = 0;
   /**
    * All three flags start true. keyPressed clears choosingSize and then inGuess. The first update
    * after the guess clears spinning.
    */
   public boolean inGuess = true;
   public boolean choosingSize = true;
   public boolean spinning = true;
   /**
    * Set only at the end of the settling update, after all three dice have their final faces.
    */
   public boolean won = false;

   public DiceScreen(CrimeGameCanvas canvas, Random random) {
      this.canvas = canvas;
      this.random = random;
      this.diceValues = new int[3];

      // Images load in order. If one throws, it and the images after it stay null and only the
      // message is printed.
      try {
         this.background = Image.createImage("/game/bk_casio.png");
         this.digits = Image.createImage("/game/number.png");
         this.diceFacesImage = Image.createImage("/game/sieve.png");
      } catch (IOException e) {
         System.out.println("office error");
      }

   }

   public void paint(Graphics g) {
      // The clip is reset to the full screen before the background is drawn, because the previous
      // frame left a small clip from its last draw.
      g.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
      g.drawImage(this.background, 0, 0, 0);
      g.setClip(2, 2, 43, 43);
      // The portrait sheet has 43-px cells indexed by typeCode - 100. For example, typeCode 102
      // shifts the image to x 2 - 86 = -84, so the third cell lands inside the 43×43 clip.
      g.drawImage(CrimeGameCanvas.roleSelectImage, 2 - (this.canvas.gameEngine.player.typeCode - 100) * 43, 2, 0);
      if (this.inGuess) {
         if (this.choosingSize) {
            this.boxX = 140;
            this.boxY = 10;
            g.setClip(this.boxX, this.boxY, 70, 35);
            g.setColor(9329152);
            g.fillRect(this.boxX, this.boxY, 70, 35);
            g.setColor(1084672);
            g.fillRect(this.boxX + 3, this.boxY + 3, 64, 29);
            g.setColor(16744269);
            // The 25 px highlight sits inside the 64×29 inner box, at +5 for sizeChoice 0 and +40 for
            // sizeChoice 1.
            g.fillRect(this.boxX + 5 + this.sizeChoice * 35, this.boxY + 5, 25, 25);
            g.setColor(16776960);
            g.drawString("大", this.boxX + 16, this.boxY + 8, 17);
            g.drawString("小", this.boxX + 51, this.boxY + 8, 17);
            // The digit sheet has 6-px cells, and each clip shows cell (clipX - imageX) / 6. Here
            // 18 - 12 gives cell 1 and 24 - 24 gives cell 0, which reads 10. The next two pairs
            // give 30 and 50, beside the three stake circles.
            g.setClip(18, 223, 6, 10);
            g.drawImage(this.digits, 12, 223, 0);
            g.setClip(24, 223, 6, 10);
            g.drawImage(this.digits, 24, 223, 0);
            g.setClip(102, 265, 6, 10);
            g.drawImage(this.digits, 84, 265, 0);
            g.setClip(109, 265, 6, 10);
            g.drawImage(this.digits, 109, 265, 0);
            g.setClip(198, 232, 6, 10);
            g.drawImage(this.digits, 168, 232, 0);
            g.setClip(207, 232, 6, 10);
            g.drawImage(this.digits, 207, 232, 0);
         } else {
            g.setColor(16744269);
            // The stake highlight is drawn before the digits so the labels sit on top of it. A
            // stakeIndex outside 0..2 draws no circle.
            switch(this.stakeIndex) {
               case 0:
                  g.setClip(3, 207, 41, 41);
                  g.fillArc(3, 207, 41, 41, 0, 360);
                  break;
               case 1:
                  g.setClip(84, 245, 49, 49);
                  g.fillArc(84, 245, 49, 49, 0, 360);
                  break;
               case 2:
                  g.setClip(173, 206, 64, 64);
                  g.fillArc(173, 206, 64, 64, 0, 360);
            }

            g.setClip(18, 223, 6, 10);
            g.drawImage(this.digits, 12, 223, 0);
            g.setClip(24, 223, 6, 10);
            g.drawImage(this.digits, 24, 223, 0);
            g.setClip(102, 265, 6, 10);
            g.drawImage(this.digits, 84, 265, 0);
            g.setClip(109, 265, 6, 10);
            g.drawImage(this.digits, 109, 265, 0);
            g.setClip(198, 232, 6, 10);
            g.drawImage(this.digits, 168, 232, 0);
            g.setClip(207, 232, 6, 10);
            g.drawImage(this.digits, 207, 232, 0);
         }
      } else {
         // The rolling phase keeps drawing the chosen stake and its labels, so the bet stays
         // visible while the dice move.
         g.setColor(16744269);
         switch(this.stakeIndex) {
            case 0:
               g.setClip(3, 207, 41, 41);
               g.fillArc(3, 207, 41, 41, 0, 360);
               break;
            case 1:
               g.setClip(84, 245, 49, 49);
               g.fillArc(84, 245, 49, 49, 0, 360);
               break;
            case 2:
               g.setClip(173, 206, 64, 64);
               g.fillArc(173, 206, 64, 64, 0, 360);
         }

         g.setClip(18, 223, 6, 10);
         g.drawImage(this.digits, 12, 223, 0);
         g.setClip(24, 223, 6, 10);
         g.drawImage(this.digits, 24, 223, 0);
         g.setClip(102, 265, 6, 10);
         g.drawImage(this.digits, 84, 265, 0);
         g.setClip(109, 265, 6, 10);
         g.drawImage(this.digits, 109, 265, 0);
         g.setClip(198, 232, 6, 10);
         g.drawImage(this.digits, 168, 232, 0);
         g.setClip(207, 232, 6, 10);
         g.drawImage(this.digits, 207, 232, 0);
         if (this.spinning) {
            g.setClip(77, 170, 21, 21);
            // The dice sheet is three columns of 21-px cells, and cell f sits at column f % 3, row
            // f / 3. For example, f 4 shifts the image 21 px left and 21 px up, showing column 1,
            // row 1.
            g.drawImage(this.diceFacesImage, 77 - this.spinFrame % 3 * 21, 170 - this.spinFrame / 3 * 21, 0);
            g.setClip(103, 125, 21, 21);
            g.drawImage(this.diceFacesImage, 103 - this.spinFrame % 3 * 21, 125 - this.spinFrame / 3 * 21, 0);
            g.setClip(130, 170, 21, 21);
            g.drawImage(this.diceFacesImage, 130 - this.spinFrame % 3 * 21, 170 - this.spinFrame / 3 * 21, 0);
         } else {
            g.setClip(77, 170, 21, 21);
            // Once settled, each die shows its own stored face, using the same cell arithmetic as
            // the spin.
            g.drawImage(this.diceFacesImage, 77 - this.diceValues[0] % 3 * 21, 170 - this.diceValues[0] / 3 * 21, 0);
            g.setClip(103, 125, 21, 21);
            g.drawImage(this.diceFacesImage, 103 - this.diceValues[1] % 3 * 21, 125 - this.diceValues[1] / 3 * 21, 0);
            g.setClip(130, 170, 21, 21);
            g.drawImage(this.diceFacesImage, 130 - this.diceValues[2] % 3 * 21, 170 - this.diceValues[2] / 3 * 21, 0);
         }
      }

   }

   /**
    * The confirm keys (-6, -5, KEY_NUM5) first end the box choice, then end the guess and start the
    * roll.
    */
   public void keyPressed(int keyCode) {
      if (this.inGuess) {
         if (this.choosingSize) {
            switch(keyCode) {
               case -6:
               case -5:
               case Canvas.KEY_NUM5:
                  this.choosingSize = false;
                  break;
               case -4:
               case Canvas.KEY_NUM6:
                  // There are only two boxes, so left and right both toggle sizeChoice between 0 and
                  // 1.
                  if (this.sizeChoice > 0) {
                     this.sizeChoice = 0;
                  } else {
                     ++this.sizeChoice;
                  }
                  break;
               case -3:
               case Canvas.KEY_NUM4:
                  if (this.sizeChoice < 1) {
                     this.sizeChoice = 1;
                  } else {
                     --this.sizeChoice;
                  }
            }
         } else {
            // After the box is confirmed, the same keys move the stake highlight. Confirming here
            // clears inGuess, which makes the next update start the roll.
            switch(keyCode) {
               case -6:
               case -5:
               case Canvas.KEY_NUM5:
                  this.inGuess = false;
                  break;
               case -4:
               case Canvas.KEY_NUM6:
                  // stakeIndex stays within 0..2.
                  if (this.stakeIndex > 1) {
                     this.stakeIndex = 2;
                  } else {
                     ++this.stakeIndex;
                  }
                  break;
               case -3:
               case Canvas.KEY_NUM4:
                  // At the left end the index stays at 0. Otherwise it steps down by one.
                  if (this.stakeIndex < 1) {
                     this.stakeIndex = 0;
                  } else {
                     --this.stakeIndex;
                  }
            }
         }
      }

   }

   /**
    * Needs two calls after inGuess is cleared. The first plays 24 spin frames and clears spinning,
    * and the second rolls and settles the dice. Each call blocks for every frame it draws. While
    * inGuess is true, it only repaints.
    */
   public void update() {
      if (!this.inGuess) {
         if (this.spinning) {
            // spinFrame wraps modulo 6, so the 24 frames cycle through the six sheet cells four
            // times.
            for(int i = 0; i < 24; ++i) {
               ++this.spinFrame;
               this.spinFrame %= 6;
               this.canvas.refreshFrame();
               CrimeGameCanvas.sleepFrame();
            }

            this.spinning = false;
            // >>> 1 clears the sign bit, so % 6 gives 0..5 even for a negative nextInt. This value
            // becomes the first die's face.
            this.spinFrame = (this.random.nextInt() >>> 1) % 6;
         } else {
            int step = 0;

            // All three dice step together through faces 0..spinFrame-1. With spinFrame 0 the loop
            // is skipped and die 0 lands at once.
            for(step = 0; step < this.spinFrame; ++step) {
               int face = step % 6;
               this.diceValues[0] = face;
               this.diceValues[1] = face;
               this.diceValues[2] = face;
               this.canvas.refreshFrame();
               CrimeGameCanvas.sleepFrame();
            }

            System.out.println(this.spinFrame);
            this.diceValues[0] = this.spinFrame;
            this.spinFrame = (this.random.nextInt() >>> 1) % 6;

            // The remaining dice run r + 7 steps, so at least 7 frames, and the last face shown is
            // (r + 6) % 6 = r. For example, r 2 runs steps 0..8 and ends on 8 % 6 = 2, matching
            // the value stored next.
            for(step = 0; step < this.spinFrame + 7; ++step) {
               int face = step % 6;
               this.diceValues[1] = face;
               this.diceValues[2] = face;
               this.canvas.refreshFrame();
               CrimeGameCanvas.sleepFrame();
            }

            System.out.println(this.spinFrame);
            this.diceValues[1] = this.spinFrame;
            this.spinFrame = (this.random.nextInt() >>> 1) % 6;

            for(step = 0; step < this.spinFrame + 7; ++step) {
               int face = step % 6;
               this.diceValues[2] = face;
               this.canvas.refreshFrame();
               CrimeGameCanvas.sleepFrame();
            }

            System.out.println(this.spinFrame);
            this.diceValues[2] = this.spinFrame;

            // Holds the settled dice on screen for 10 frames before the result is judged and the
            // engine takes over.
            for(step = 0; step < 10; ++step) {
               CrimeGameCanvas.sleepFrame();
            }

            // faces are stored 0-based, so each die adds one to the total
            int total = this.diceValues[0] + 1 + this.diceValues[1] + 1 + this.diceValues[2] + 1;
            // Totals run 3..18. For example, faces 2, 4 and 5 give 14, which wins only for sizeChoice
            // 0. Totals under 12 win only for sizeChoice 1.
            if (total < 12 && this.sizeChoice == 1) {
               this.won = true;
            } else if (total >= 12 && this.sizeChoice == 0) {
               this.won = true;
            } else {
               this.won = false;
            }

            // Control passes back to the game engine through these four fields. spinning stays
            // false, so this object does not roll again on its own.
            this.canvas.gameEngine.eventCode = 14;
            this.canvas.gameEngine.turnMenu.menuState = 9;
            this.canvas.gameEngine.menuOpen = true;
            this.canvas.gameEngine.eventPending = true;
         }
      } else {
         this.canvas.refreshFrame();
      }

   }

   /**
    * Drops every image and reference. The object cannot paint or update afterwards.
    */
   public void release() {
      this.background = null;
      this.digits = null;
      this.diceFacesImage = null;
      this.diceValues = null;
      this.canvas = null;
      this.random = null;
   }
}
