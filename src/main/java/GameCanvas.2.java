/*
 * Builds and resets the game's scenes: the constructor loads shared images, the map renderer, the
 * menu screen and three MIDI tracks, and advanceState then prepares whichever scene sceneIndex
 * selects. Scenes 0 to 2 start the music, load a map for forcedRole, and create or reset the
 * player and an opposing character, each given the same starting items. Scenes 3 to 6 switch into
 * menu-driven modes by setting matching menuState values here and on the dashboard and creating
 * that mode's screen. sceneIndex, rollType, forcedRole and isPlaying must be set before
 * advanceState is called, and every call ends by waiting one frame.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {
   public CrimeGameCanvas engine = null;
   public Random random = null;
   public MultiplayerScreen multiplayerScreen = null;
   public PushCarScreen driverPuzzleScreen = null;
   public DiceScreen photoPuzzleScreen = null;
   public ItemPanel player = null;
   public ItemPanel enemy = null;
   public MapRenderer trafficManager = null;
   public MenuScreen dashboard = null;
   /**
    * Static scratch buffers, so every instance shares them and each construction replaces them;
    * charBuffer holds 10 characters.
    */
   public static StringBuffer textBuffer;
   public static char[] charBuffer;
   /**
    * Static images are reassigned by every constructor call, so all instances see the images
    * loaded last.
    */
   public static Image tankImg;
   public static Image myTank;
   public Image carImg = null;
   public Image headImg = null;
   public Image smokeImg = null;
   public Image endImg = null;
   public byte subState = 0;
   public byte tipState = 0;
   public int wheelX = 176;
   public int wheelY = 50;
   public int stateCount = 0;
   public int offSet = 0;
   public byte forcedRole = 0;
   public int rollType = 0;
   /**
    * The defaults equal the camera offset that scene -1 derives from an enemy standing at 715,232:
    * 715 - 111 = 604 and 232 - 144 = 88.
    */
   public int posX = 604;
   public int posY = 88;
   public int tipCount = 0;
   public int tipIndex = 0;
   public int tempNum = 0;
   public int sceneIndex = 0;
   public byte menuState = 0;
   public byte[] mapData = null;
   public boolean fadeIn = true;
   public boolean mapMove = true;
   public boolean tipPaused = false;
   public boolean focusUI = false;
   public boolean backExit = false;
   public boolean paused = false;
   public boolean showInfo = false;
   public boolean isPlaying = false;
   public boolean firstRun = true;
   public String[] statusText = null;
   public MidiMusic[] mid = null;

   public GameCanvas(CrimeGameCanvas engine, Random random) {
      this.engine = engine;

      // All six loads share one catch, so if one image fails, it and every image after it keep
      // their previous values, which is null for the instance fields.
      try {
         tankImg = Image.createImage("/role/attack.png");
         myTank = Image.createImage("/hand.png");
         this.carImg = Image.createImage("/roletitle.png");
         this.headImg = Image.createImage("/hpnum.png");
         this.smokeImg = Image.createImage("/star.png");
         this.endImg = Image.createImage("/cloudy.png");
      } catch (IOException e) {
         System.out.println("/role/img_Artillery.png error");
      }

      textBuffer = new StringBuffer();
      charBuffer = new char[10];
      this.random = random;
      this.trafficManager = new MapRenderer();
      this.dashboard = new MenuScreen(this);
      // Index i holds the track for scenes 0, 1 and 2 in that order; advanceState loads a track
      // before playing it.
      this.mid = new MidiMusic[3];
      this.mid[0] = new MidiMusic("/bk1.mid");
      this.mid[1] = new MidiMusic("/bk2.mid");
      this.mid[2] = new MidiMusic("/bk3.mid");
   }

   // Sets up the scene selected by sceneIndex.
   public void advanceState() {
      // Scenes -1 to 2 handle gameplay, scenes 3 to 6 handle menu modes, and any other value only
      // waits one frame.
      switch(sceneIndex) {
      case -1:
         // Once the enemy's level is 0, the camera is placed relative to it and map scrolling
         // stops; otherwise each call lowers the level by one and hands focus to the UI. For
         // example, an enemy at 715,232 yields a camera at 604,88.
         if (this.enemy.level == 0) {
            this.posX = this.enemy.posX - 111;
            this.posY = this.enemy.posY - 144;
            this.mapMove = false;
         } else {
            this.enemy.level--;
            this.focusUI = true;
         }
         break;
      case 0:
         // With sound off, all three tracks are paused and closed, not just this scene's track.
         if (!CrimeGameCanvas.sound) {
            for(int i = 0; i < 3; ++i) {
               this.mid[i].pause();
               this.mid[i].close();
            }
         } else {
            this.mid[0].load();
            this.mid[0].play();
         }

         this.trafficManager.loadMap(this.forcedRole);
         // Scene 0 always creates a new player, while scenes 1 and 2 may keep the existing one.
         this.player = this.createCharacter(this.rollType);

         // Item ids 101, 102 and 103, followed by 203, give both characters the same starting set.
         for(int i = 0; i < 3; ++i) {
            this.player.addItem(new ItemCard(101 + i));
         }

         this.player.addItem(new ItemCard(203));
         this.player.subState = 1;
         this.player.speedLevel = 17;
         this.player.facing = 22;
         // Role 3 starts 3 units left and 4 units up from the other roles, and the same offset is
         // used in every scene.
         if (this.rollType == 3) {
            this.player.setPosition(712, 228);
         } else {
            this.player.setPosition(715, 232);
         }

         // The enemy always comes from the other pair of roles. Player roles 0 or 1 face role 2 or
         // 3, and any other role faces role 0 or 1.
         if (this.rollType != 0 && this.rollType != 1) {
            // The unsigned shift clears the sign bit, so the remainder is only 0 or 1 and picks
            // one of the two roles evenly.
            this.enemy = this.createCharacter((this.random.nextInt() >>> 1) % 2);
            this.enemy.subState = 1;
            this.enemy.setPosition(715, 232);
         } else {
            int role = 2 + (this.random.nextInt() >>> 1) % 2;
            this.enemy = this.createCharacter(role);
            if (role == 3) {
               this.enemy.subState = 1;
               this.enemy.setPosition(712, 228);
            } else {
               this.enemy.subState = 1;
               this.enemy.setPosition(715, 232);
            }
         }

         this.enemy.speedLevel = 17;
         this.enemy.facing = 22;

         for(int i = 0; i < 3; ++i) {
            this.enemy.addItem(new ItemCard(101 + i));
         }

         this.enemy.addItem(new ItemCard(203));
         break;
      case 1:
         if (!CrimeGameCanvas.sound) {
            for(int i = 0; i < 3; ++i) {
               this.mid[i].pause();
               this.mid[i].close();
            }
         } else {
            this.mid[1].load();
            this.mid[1].play();
         }

         this.trafficManager.loadMap(this.forcedRole);
         this.posX = 622;
         this.posY = 75;
         // A new player is created only when a game has just started with this scene as its forced
         // role. Clearing isPlaying means later visits to the scene reuse the same player.
         if (this.isPlaying && this.forcedRole == 1) {
            this.player = this.createCharacter(this.rollType);

            for(int i = 0; i < 3; ++i) {
               this.player.addItem(new ItemCard(101 + i));
            }

            this.player.addItem(new ItemCard(203));
            this.isPlaying = false;
         } else {
            // The reuse path needs a player left by an earlier scene and resets its level, lives,
            // timer and phase but keeps its items.
            this.player.level = 0;
            this.player.lives = 0;
            this.player.timer = 0;
            this.player.phase = 0;
         }

         this.player.subState = 1;
         this.player.speedLevel = 18;
         this.player.facing = 22;
         if (this.rollType == 3) {
            this.player.setPosition(730, 219);
         } else {
            this.player.setPosition(733, 223);
         }

         if (this.rollType != 0 && this.rollType != 1) {
            this.enemy = this.createCharacter((this.random.nextInt() >>> 1) % 2);
            this.enemy.subState = 1;
            this.enemy.setPosition(733, 223);
         } else {
            int role = 2 + (this.random.nextInt() >>> 1) % 2;
            this.enemy = this.createCharacter(role);
            if (role == 3) {
               this.enemy.subState = 1;
               this.enemy.setPosition(730, 219);
            } else {
               this.enemy.subState = 1;
               this.enemy.setPosition(733, 223);
            }
         }

         this.enemy.speedLevel = 18;
         this.enemy.facing = 22;

         for(int i = 0; i < 3; ++i) {
            this.enemy.addItem(new ItemCard(101 + i));
         }

         this.enemy.addItem(new ItemCard(203));
         break;
      case 2:
         if (!CrimeGameCanvas.sound) {
            for(int i = 0; i < 3; ++i) {
               this.mid[i].pause();
               this.mid[i].close();
            }
         } else {
            this.mid[2].load();
            this.mid[2].play();
         }

         this.trafficManager.loadMap(this.forcedRole);
         this.posX = 0;
         this.posY = 54;
         if (this.isPlaying && this.forcedRole == 2) {
            this.player = this.createCharacter(this.rollType);

            for(int i = 0; i < 3; ++i) {
               this.player.addItem(new ItemCard(101 + i));
            }

            this.player.addItem(new ItemCard(203));
            this.isPlaying = false;
         } else {
            this.player.level = 0;
            this.player.lives = 0;
            this.player.timer = 0;
            this.player.phase = 0;
         }

         // Scene 2 starts the characters with subState 3, speed 1 and facing 3, unlike the 1, 17
         // or 18, and 22 used in scenes 0 and 1.
         this.player.subState = 3;
         this.player.speedLevel = 1;
         this.player.facing = 3;
         if (this.rollType == 3) {
            this.player.setPosition(82, 201);
         } else {
            this.player.setPosition(85, 205);
         }

         if (this.rollType != 0 && this.rollType != 1) {
            this.enemy = this.createCharacter((this.random.nextInt() >>> 1) % 2);
            this.enemy.subState = 3;
            this.enemy.setPosition(85, 205);
         } else {
            int role = 2 + (this.random.nextInt() >>> 1) % 2;
            this.enemy = this.createCharacter(role);
            if (role == 3) {
               this.enemy.subState = 3;
               this.enemy.setPosition(82, 201);
            } else {
               this.enemy.subState = 3;
               this.enemy.setPosition(85, 205);
            }
         }

         this.enemy.speedLevel = 1;
         this.enemy.facing = 3;

         for(int i = 0; i < 3; ++i) {
            this.enemy.addItem(new ItemCard(101 + i));
         }

         this.enemy.addItem(new ItemCard(203));
         break;
      case 3:
         // Each menu scene pairs its own menuState with a dashboard menuState, for example 1 with
         // 11 here, and sets stateCount to that mode's value.
         this.menuState = 1;
         this.dashboard.menuState = 11;
         this.stateCount = 3;
         this.focusUI = true;
         this.backExit = true;
         this.tipPaused = true;
         this.dashboard.loadShopImage();
         this.multiplayerScreen = new MultiplayerScreen(this.engine, this.random);
         break;
      case 4:
         this.menuState = 2;
         this.dashboard.menuState = 9;
         this.stateCount = 11;
         this.focusUI = true;
         this.backExit = true;
         this.tipPaused = true;
         this.dashboard.loadShopImage();
         this.photoPuzzleScreen = new DiceScreen(this.engine, this.random);
         break;
      case 5:
         this.menuState = 3;
         this.dashboard.menuState = 10;
         this.stateCount = 7;
         this.focusUI = true;
         this.backExit = true;
         this.tipPaused = true;
         this.dashboard.loadShopImage();
         // The push-car screen must receive the player's position and subState before the next
         // lines move the player to 94,222 and change its subState and phase.
         this.driverPuzzleScreen = new PushCarScreen(this.engine, this.random, this.player.posX, this.player.posY, this.player.subState);
         this.player.setPosition(94, 222);
         this.player.subState = 3;
         this.player.phase = 4;
         break;
      case 6:
         // Unlike scenes 3 to 5, this mode leaves focusUI unchanged and creates no screen.
         this.menuState = 4;
         this.dashboard.menuState = 6;
         this.stateCount = 1;
         this.backExit = true;
         this.tipPaused = true;
         this.dashboard.loadShopImage();
         break;
      default:
         break;
      }

      // Runs after every branch, including unknown scene indexes, so each call takes at least one
      // frame.
      CrimeGameCanvas.sleepFrame();
   }
}
