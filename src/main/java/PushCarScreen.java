/*
 * Runs a timed catch mini-game. Four food items fall at random speeds, and the game's player walks
 * left or right with a cart on the side it last faced. Items landing over the cart add their
 * points to score. update drives the phases. Its first call records the start time, a 6-second
 * countdown follows, and then a 16-second round runs, after which it sets the game engine's event
 * fields. The player's position and heading are taken over during play and restored by release.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PushCarScreen {
   public CrimeGameCanvas canvas = null;
   public Random random = null;
   public PushCarItem[] foodItems = null;
   public Image background = null;
   public Image timeScoreImage = null;
   public Image digits = null;
   public Image timeDigits = null;
   public Image captionImage = null;
   public Image food = null;
   public Image cartImage = null;
   public boolean started = false;
   public boolean firstFrame = true;
   public boolean leftHeld = false;
   public boolean rightHeld = false;
   public int score = 0;
   private int savedPlayerX = 0;
   private int savedPlayerY = 0;
   private byte savedHeading = 0;
   public long startTime = 0L;
   public long currentTime = 0L;
   /**
    * Seconds shown on the two-digit timer. It counts down the 6-second wait before started and the
    * 16-second round after.
    */
   public int secondsLeft = 5;

   /**
    * The saved position and heading belong to the player before the mini-game moves it. release
    * writes them back.
    */
   public PushCarScreen(CrimeGameCanvas canvas, Random random, int savedPlayerX, int savedPlayerY, byte savedHeading) {
      this.savedPlayerX = savedPlayerX;
      this.savedPlayerY = savedPlayerY;
      this.savedHeading = savedHeading;
      this.canvas = canvas;
      this.random = random;

      try {
         this.background = Image.createImage("/game/bk_rest.png");
         this.food = Image.createImage("/game/food.png");
         this.cartImage = Image.createImage("/game/pushcar.png");
         this.digits = Image.createImage("/game/number.png");
         this.timeDigits = Image.createImage("/game/numtime.png");
         this.captionImage = Image.createImage("/game/postfont.png");
         this.timeScoreImage = Image.createImage("/game/restime.png");
      } catch (IOException e) {
         System.out.println("office error");
      }

      this.foodItems = new PushCarItem[4];

      for(int i = 0; i < 4; ++i) {
         this.foodItems[i] = new PushCarItem(this, i + 1);
         // Each item starts at x 20..194 with a speed of 4..10 px per update. >>> 1 keeps nextInt
         // non-negative before the modulo.
         this.foodItems[i].posX = (this.random.nextInt() >>> 1) % 175 + 20;
         this.foodItems[i].speed = (this.random.nextInt() >>> 1) % 7 + 4;
      }

   }

   public void paint(Graphics g) {
      g.setColor(16091534);
      g.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
      g.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
      g.setClip(1, 1, 43, 43);
      g.drawImage(CrimeGameCanvas.roleSelectImage, 1 - (this.canvas.gameEngine.player.typeCode - 100) * 43, 1, 0);
      g.setClip(20, 60, 200, 200);
      g.drawImage(this.background, 20, 60, 0);
      g.setClip(181, 3, 44, 20);
      // One image holds two panels. Drawn at y -27 behind a 20-px clip, it shows rows 30..49 here,
      // and the later draw at y 3 shows rows 0..29.
      g.drawImage(this.timeScoreImage, 181, -27, 0);
      g.setClip(192, 9, 6, 10);
      // The score is drawn as three 6-px digits. For example, 137 shifts the sheet by 6, 18 and 42
      // px to show 1, 3 and 7.
      g.drawImage(this.digits, 192 - this.score / 100 * 6, 9, 0);
      g.setClip(200, 9, 6, 10);
      g.drawImage(this.digits, 200 - this.score % 100 / 10 * 6, 9, 0);
      g.setClip(208, 9, 6, 10);
      g.drawImage(this.digits, 208 - this.score % 10 * 6, 9, 0);
      g.setClip(99, 3, 44, 30);
      g.drawImage(this.timeScoreImage, 99, 3, 0);
      if (this.started) {
         g.setClip(108, 10, 12, 17);
         // Time digits are 12 px wide. During play, secondsLeft / 10 and secondsLeft % 10 pick the
         // tens and units cells.
         g.drawImage(this.timeDigits, 108 - this.secondsLeft / 10 * 12, 10, 0);
         g.setClip(121, 10, 12, 17);
         g.drawImage(this.timeDigits, 121 - this.secondsLeft % 10 * 12, 10, 0);

         for(int i = 0; i < 4; ++i) {
            this.foodItems[i].paint(g);
         }
      } else if (this.secondsLeft == 0) {
         g.setClip(108, 10, 12, 17);
         g.drawImage(this.timeDigits, 108 - this.secondsLeft / 10 * 12, 10, 0);
         g.setClip(121, 10, 12, 17);
         g.drawImage(this.timeDigits, 121 - this.secondsLeft * 12, 10, 0);
         g.setClip(86, 104, 68, 18);
         g.drawImage(this.captionImage, 86, 86, 0);
      } else {
         g.setClip(108, 10, 12, 17);
         g.drawImage(this.timeDigits, 108 - this.secondsLeft / 10 * 12, 10, 0);
         g.setClip(121, 10, 12, 17);
         g.drawImage(this.timeDigits, 121 - this.secondsLeft * 12, 10, 0);
      }

      // The player is drawn before the cart, so the cart overlays the sprite.
      this.canvas.gameEngine.player.paint(0, 0, g, this.canvas.directGraphics);
      // heading 2 draws the cart left of the player and 3 draws it to the right. The same value
      // decides catches in update().
      switch(this.canvas.gameEngine.player.heading) {
         case 2:
            g.setClip(this.canvas.gameEngine.player.posX - 29, 236, 32, 20);
            g.drawImage(this.cartImage, this.canvas.gameEngine.player.posX - 29, 236, 0);
            break;
         case 3:
            g.setClip(this.canvas.gameEngine.player.posX + 14, 236, 32, 20);
            g.drawImage(this.cartImage, this.canvas.gameEngine.player.posX + 14, 236, 0);
      }

   }

   /**
    * Keys are ignored until the countdown ends. Pressing a key only sets a held flag and the
    * heading, and update does the moving.
    */
   public void keyPressed(int keyCode) {
      if (this.started) {
         switch(keyCode) {
            case -4:
            case Canvas.KEY_NUM6:
               this.rightHeld = true;
               this.canvas.gameEngine.player.heading = 3;
               break;
            case -3:
            case Canvas.KEY_NUM4:
               this.leftHeld = true;
               this.canvas.gameEngine.player.heading = 2;
         }
      }

   }

   /**
    * Any release stops movement but keeps heading, so the cart stays on the side last pushed.
    */
   public void keyReleased(int keyCode) {
      if (this.started) {
         this.leftHeld = false;
         this.rightHeld = false;
         // Restarting the counter that advanceFrame(16) cycles means the next movement begins from
         // frame 0.
         this.canvas.gameEngine.player.frameCounter = 0;
      }

   }

   public void update() {
      if (this.firstFrame) {
         // The first call only records the time. The countdown is measured from this point.
         this.startTime = GameCanvas.currentTime();
         this.firstFrame = false;
      } else if (this.started) {
         if (this.leftHeld) {
            // The player moves 3 px per update and is clamped to 52..screenWidth-69.
            if (this.canvas.gameEngine.player.posX > 52) {
               this.canvas.gameEngine.player.posX -= 3;
            } else {
               this.canvas.gameEngine.player.posX = 52;
            }

            this.canvas.gameEngine.player.advanceFrame(16);
         } else if (this.rightHeld) {
            if (this.canvas.gameEngine.player.posX < CrimeGameCanvas.screenWidth - 69) {
               this.canvas.gameEngine.player.posX += 3;
            } else {
               this.canvas.gameEngine.player.posX = CrimeGameCanvas.screenWidth - 69;
            }

            this.canvas.gameEngine.player.advanceFrame(16);
         }

         // items reaching the bottom are scored if caught by the cart, then respawn at the top
         for(int i = 0; i < 4; ++i) {
            // posY above 229 counts as landed. The catch test uses the item's x + 6. The left cart
            // catches strictly between player.posX - 29 and player.posX, and the right cart
            // between +16 and +46. Any other heading scores nothing.
            if (this.foodItems[i].posY + 8 > 237) {
               switch(this.canvas.gameEngine.player.heading) {
                  case 2:
                     // For example, with player.posX 100 and heading 2, an item at x 80 tests 86:
                     // 86 - 71 > 0 and 86 - 100 < 0, so it is caught. With heading 3 the same item
                     // would need 116 < 86 < 146.
                     if (this.foodItems[i].posX + 6 - (this.canvas.gameEngine.player.posX - 29) > 0 && this.foodItems[i].posX + 6 - this.canvas.gameEngine.player.posX < 0) {
                        this.score += this.foodItems[i].points;
                     }
                     break;
                  case 3:
                     if (this.foodItems[i].posX + 6 - (this.canvas.gameEngine.player.posX + 46) < 0 && this.foodItems[i].posX + 6 - (this.canvas.gameEngine.player.posX + 16) > 0) {
                        this.score += this.foodItems[i].points;
                     }
               }

               this.foodItems[i].posY = 60;
               this.foodItems[i].posX = (this.random.nextInt() >>> 1) % 175 + 20;
               this.foodItems[i].speed = (this.random.nextInt() >>> 1) % 7 + 4;
            } else {
               this.foodItems[i].posY += this.foodItems[i].speed;
            }
         }

         this.currentTime = GameCanvas.currentTime();
         // Integer division truncates. At 4500 ms elapsed this shows 11, and from 15001 to 16000
         // ms it shows 0.
         this.secondsLeft = (int)((16000L - this.currentTime + this.startTime) / 1000L);
         // Time is up only once more than 16000 ms have passed. The engine fields are then set,
         // and the engine takes over from here.
         if (16000L - this.currentTime + this.startTime < 0L) {
            this.currentTime = 0L;
            this.startTime = 0L;
            this.canvas.gameEngine.eventCode = 10;
            this.canvas.gameEngine.turnMenu.menuState = 10;
            this.canvas.gameEngine.menuOpen = true;
            this.canvas.gameEngine.eventPending = true;
         }
      } else {
         this.currentTime = GameCanvas.currentTime();
         this.secondsLeft = (int)((6000L - this.currentTime + this.startTime) / 1000L);
         // After 6000 ms the round starts. startTime is taken again, so the 16-second round is
         // timed from this moment rather than from the first frame.
         if (6000L - this.currentTime + this.startTime < 0L) {
            this.currentTime = 0L;
            this.startTime = 0L;
            this.started = true;
            this.startTime = GameCanvas.currentTime();
         }
      }

      // Repaints on every call in every phase, including the first call that only records the
      // time.
      this.canvas.refreshFrame();
   }

   /**
    * Restores the player's action, heading and position saved at construction. canvas is nulled
    * here, so no paint or update may follow.
    */
   public void release() {
      this.canvas.gameEngine.player.action = 0;
      this.canvas.gameEngine.player.heading = this.savedHeading;
      this.canvas.gameEngine.player.setPosition(this.savedPlayerX, this.savedPlayerY);
      this.background = null;
      this.cartImage = null;
      this.food = null;
      this.digits = null;
      this.timeDigits = null;
      this.captionImage = null;
      this.timeScoreImage = null;

      // The items reference this screen as their owner, so they are dropped here along with its
      // images.
      for(int i = 0; i < 4; ++i) {
         this.foodItems[i] = null;
      }

      this.foodItems = null;
      this.canvas = null;
      this.random = null;
   }
}
