/*
 * Draws the game's menu overlays and turns key presses into menu and game state changes. These are
 * the command bar, the roulette roll, the item grid, the system menu, the shop buy and sell
 * screens, venue screens and prompts, help, settings, save and load banners, confirmations, the
 * game-over screen and the stage-end screen. A single byte, menuState, picks the branch that
 * paint, handleKey and update each take. handleKey moves cursors and changes menuState, update
 * does per-state frame work such as the roulette animation, saving and loading, and paint draws
 * whatever those fields now describe. Results reach the game through fields of the shared
 * GameCanvas (eventCode, eventPending, menuOpen, cardId and others). loadVenueImage must run
 * before any state that draws venueImage, and loadEndImage before state 27.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * All menu state lives in instance fields that paint, handleKey and update read and write, so the
 * three methods stay consistent only if every transition also resets the cursor fields the next
 * state relies on.
 */
public class MenuScreen {
   /**
    * Each state field holds the menuState value of the screen it names. There are no fields for
    * 4 or 5.
    */
   public final byte stateCommandBar;
   public final byte stateRoulette;
   public final byte stateItems;
   public final byte stateSystemMenu;
   public final byte stateShopMenu;
   public final byte stateShopBuy;
   public final byte stateShopSell;
   public final byte stateCasino;
   public final byte stateRestaurant;
   public final byte statePostOffice;
   public final byte stateHelp;
   public final byte stateSettings;
   public final byte stateSaving;
   public final byte stateLoading;
   public final byte stateConfirmExit;
   public final byte stateConfirmUse;
   public final byte stateConfirmBuy;
   public final byte stateConfirmSell;
   public final byte statePostOfficeWorkPrompt;
   public final byte statePostOfficeHelpPrompt;
   public final byte stateCasinoGamblePrompt;
   public final byte stateCasinoHelpPrompt;
   public final byte stateRestaurantWorkPrompt;
   public final byte stateRestaurantHelpPrompt;
   public final byte stateGameOver;
   public final byte stateStageEnd;
   /**
    * cursor is the command-bar selection in state 0, from 0 to 2. Every transition out of state 0
    * resets it to 0, so the bar always reopens on its first entry.
    */
   public int cursor;
   /**
    * slotIndex is the selected inventory slot in state 2, from 0 to 11. Slots 0 to 5 sit on page 0
    * and slots 6 to 11 on page 1. State 17 reads it to pick the item to use.
    */
   public int slotIndex;
   /**
    * rowCursor is the system-menu row (0 to 4) in state 3 and is reused as the help page (0 or 1)
    * in state 12. Each hand-off between those states resets it to 0.
    */
   public int rowCursor;
   /**
    * shopMenuCursor is the buy, sell or leave choice (0 to 2) in state 6. It is reset to 0 on
    * every confirm.
    */
   public int shopMenuCursor;
   /**
    * sellCursor is the selected inventory slot in state 8, from 0 to 11, with the same two-page
    * layout as slotIndex. State 19 sells the item at this index.
    */
   public int sellCursor;
   /**
    * shopItemCursor indexes shopItems in states 7 and 18. Navigation keeps it between 0 and 5.
    */
   public int shopItemCursor;
   /**
    * gameOverCursor picks load, restart or quit (0 to 2) on the game-over screen.
    */
   public int gameOverCursor;
   /**
    * itemPage is the item-grid page (0 or 1) for states 2 and 8.
    */
   public byte itemPage;
   /**
    * panelX and panelY are recomputed at the top of paint for states 1 and 6, so they always hold
    * the centred panel of the state being drawn.
    */
   private int panelX;
   private int panelY;
   /**
    * rouletteFace is the highlighted roulette step (1 to 6) and is set during the roll in update.
    */
   public int rouletteFace;
   /**
    * menuState selects the screen. The values used are 0 to 3 and 6 to 27. update accepts 4 and 5
    * and does nothing for them, and paint and handleKey draw and handle nothing for them.
    */
   public byte menuState;
   /**
    * game is the shared canvas. Player data, the engine's shared images and the event flags are
    * all reached through it.
    */
   public GameCanvas game;
   public Image rouletteImage;
   public Image stepImage;
   public Image systemIconImage;
   public Image itemMenuImage;
   public Image blockImage;
   public Image blockFontImage;
   public Image gameNpcImage;
   public Image itemFontImage;
   public Image toolImage;
   public Image itemNameImage;
   public Image cardImage;
   /**
    * venueImage is the full-screen background for states 6, 9 to 11 and 18 to 25. It is replaced
    * by each call to loadVenueImage.
    */
   public Image venueImage;
   /**
    * endImage is the stage-end picture for state 27. It is set by loadEndImage and dropped again
    * when state 27 is confirmed.
    */
   public Image endImage;
   /**
    * shopItems holds the six shop cards shown in state 7 and bought in state 18.
    */
   public ItemCard[] shopItems;

   /**
    * Builds the menu with every cursor at 0 and menuState 0. It loads the fixed images and fills
    * the six shop cards. venueImage and endImage stay null until their own load methods run.
    */
   public MenuScreen(GameCanvas game) {
      this.stateCommandBar = 0;
      this.stateRoulette = 1;
      this.stateItems = 2;
      this.stateSystemMenu = 3;
      this.stateShopMenu = 6;
      this.stateShopBuy = 7;
      this.stateShopSell = 8;
      this.stateCasino = 9;
      this.stateRestaurant = 10;
      this.statePostOffice = 11;
      this.stateHelp = 12;
      this.stateSettings = 13;
      this.stateSaving = 14;
      this.stateLoading = 15;
      this.stateConfirmExit = 16;
      this.stateConfirmUse = 17;
      this.stateConfirmBuy = 18;
      this.stateConfirmSell = 19;
      this.statePostOfficeWorkPrompt = 20;
      this.statePostOfficeHelpPrompt = 21;
      this.stateCasinoGamblePrompt = 22;
      this.stateCasinoHelpPrompt = 23;
      this.stateRestaurantWorkPrompt = 24;
      this.stateRestaurantHelpPrompt = 25;
      this.stateGameOver = 26;
      this.stateStageEnd = 27;
      this.cursor = 0;
      this.slotIndex = 0;
      this.rowCursor = 0;
      this.shopMenuCursor = 0;
      this.sellCursor = 0;
      this.shopItemCursor = 0;
      this.gameOverCursor = 0;
      this.itemPage = 0;
      this.panelX = 0;
      this.panelY = 0;
      this.rouletteFace = 0;
      this.menuState = 0;
      this.game = null;
      this.rouletteImage = null;
      this.stepImage = null;
      this.systemIconImage = null;
      this.itemMenuImage = null;
      this.blockImage = null;
      this.blockFontImage = null;
      this.gameNpcImage = null;
      this.itemFontImage = null;
      this.toolImage = null;
      this.itemNameImage = null;
      this.cardImage = null;
      this.venueImage = null;
      this.endImage = null;
      this.shopItems = null;
      // game is assigned after the field defaults, so every later step in the constructor can
      // reach the canvas.
      this.game = game;

      // All eleven fixed images load inside one try block. If one load throws, the loads after it
      // are skipped and those fields stay null. The message is printed and construction carries
      // on.
      try {
         this.rouletteImage = Image.createImage("/menu/roulette.png");
         this.systemIconImage = Image.createImage("/menu/systemicon.png");
         this.itemMenuImage = Image.createImage("/menu/itemmenu.png");
         this.stepImage = Image.createImage("/menu/step.png");
         this.blockImage = Image.createImage("/menu/block.png");
         this.blockFontImage = Image.createImage("/menu/blockfont.png");
         this.itemFontImage = Image.createImage("/menu/itemfont.png");
         this.gameNpcImage = Image.createImage("/menu/gamenpc.png");
         this.itemNameImage = Image.createImage("/item/itemname.png");
         this.toolImage = Image.createImage("/item/tool.png");
         this.cardImage = Image.createImage("/item/card.png");
      } catch (IOException e) {
         System.out.println("menu error");
      }

      // The shop stock is fixed at six cards, matching the six positions that paint draws in state
      // 7.
      this.shopItems = new ItemCard[6];

      // Each pass fills one slot in the left column and one in the right. Index 1, for example,
      // builds a card from code 102 at slot 1 and a card from code 202 at slot 4. So slots 0 to 2
      // come from codes 101 to 103 and slots 3 to 5 from codes 201 to 203.
      for(int index = 0; index < 3; ++index) {
         this.shopItems[index] = new ItemCard(101 + index);
         this.shopItems[3 + index] = new ItemCard(201 + index);
      }

   }

   /**
    * This loads the background for game.mode 1 to 4. Any other mode leaves venueImage null, and
    * states that centre venueImage then fail at getWidth().
    */
   public void loadVenueImage() {
      // The old venue image is released and a frame passes before the next one is loaded, so both
      // are not held at once.
      this.venueImage = null;
      CrimeGameCanvas.sleepFrame();
      // game.mode 1 loads the post office background, 2 the casino, 3 the restaurant and 4 the
      // shop. A failed load prints a message and leaves venueImage null, as does any other mode.
      switch(this.game.mode) {
      case 1:
         try {
            this.venueImage = Image.createImage("/menu/postoffice.png");
         } catch (IOException e) {
            System.out.println("menu game error");
         }
         break;
      case 2:
         try {
            this.venueImage = Image.createImage("/menu/casino.png");
         } catch (IOException e) {
            System.out.println("menu game error");
         }
         break;
      case 3:
         try {
            this.venueImage = Image.createImage("/menu/restaurant.png");
         } catch (IOException e) {
            System.out.println("menu game error");
         }
         break;
      case 4:
         try {
            this.venueImage = Image.createImage("/menu/shop.png");
         } catch (IOException e) {
            System.out.println("menu game error");
         }
      }

   }

   /**
    * Picks the stage-end picture from player.typeCode: 100 to 103 load end_0 to end_3. Any other
    * code leaves endImage as it was, which is null after a previous state 27 confirm.
    */
   public void loadEndImage() {
      switch(this.game.player.typeCode) {
      case 100:
         try {
            this.endImage = Image.createImage("/end_0.png");
         } catch (IOException e) {
            System.out.println("end game error");
         }
         break;
      case 101:
         try {
            this.endImage = Image.createImage("/end_1.png");
         } catch (IOException e) {
            System.out.println("end game error");
         }
         break;
      case 102:
         try {
            this.endImage = Image.createImage("/end_2.png");
         } catch (IOException e) {
            System.out.println("end game error");
         }
         break;
      case 103:
         try {
            this.endImage = Image.createImage("/end_3.png");
         } catch (IOException e) {
            System.out.println("end game error");
         }
      }

   }

   /**
    * Draws the current menuState. Most draws crop a region out of a sprite sheet: the clip fixes
    * the rectangle on screen, and the sheet is drawn at an offset so that only the wanted region
    * falls inside it. Because the clip carries over from one draw to the next on the same
    * Graphics, each draw sets its own clip first. Text anchors are standard MIDP sums: 17 is
    * HCENTER plus TOP, 40 is RIGHT plus BOTTOM and 36 is LEFT plus BOTTOM.
    */
   public void paint(Graphics graphics) {
      int index;
      switch(this.menuState) {
      case 0:
         // Three 26-pixel tiles down the right edge, at y 0, 26 and 52, form the backing of the
         // command bar. Each is clipped to the top 26 rows of the icon sheet.
         for(index = 0; index < 3; ++index) {
            graphics.setClip(CrimeGameCanvas.screenWidth - 26, index * 26, 27, 26);
            graphics.drawImage(this.systemIconImage, CrimeGameCanvas.screenWidth - 26, index * 26, 0);
         }

         graphics.setClip(CrimeGameCanvas.screenWidth - 20, 5, 16, 16);
         // The clip starts at screenWidth - 20 and the sheet is drawn at screenWidth - 47, so the
         // 16 by 16 region from sheet x 27 fills the first tile. The next two lines shift the
         // sheet the same way for the other two icons.
         graphics.drawImage(this.systemIconImage, CrimeGameCanvas.screenWidth - 47, 5, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 20, 32, 16, 14);
         graphics.drawImage(this.systemIconImage, CrimeGameCanvas.screenWidth - 47, 16, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 20, 56, 17, 18);
         graphics.drawImage(this.systemIconImage, CrimeGameCanvas.screenWidth - 63, 56, 0);
         // A 30-pixel black strip along the bottom holds the label of the highlighted command.
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 30, CrimeGameCanvas.screenWidth, 30);
         graphics.setColor(0);
         graphics.fillRect(0, CrimeGameCanvas.screenHeight - 30, CrimeGameCanvas.screenWidth, 30);
         // The hand moves 28 pixels per entry, so cursor 2 draws it at y 66, beside the third
         // tile.
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, 10 + this.cursor * 28, 24, 23);
         graphics.drawImage(GameCanvas.handCursor, CrimeGameCanvas.screenWidth - 40, 10 + this.cursor * 28, 0);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 30, CrimeGameCanvas.screenWidth, 30);
         graphics.setColor(16777215);
         // The label follows cursor: 0 is move, 1 is items and 2 is system, all centred in the
         // bottom strip.
         switch(this.cursor) {
         case 0:
            graphics.drawString("移动", CrimeGameCanvas.centerX, CrimeGameCanvas.screenHeight - 26, 17);
            break;
         case 1:
            graphics.drawString("道具", CrimeGameCanvas.centerX, CrimeGameCanvas.screenHeight - 26, 17);
            break;
         case 2:
            graphics.drawString("系统", CrimeGameCanvas.centerX, CrimeGameCanvas.screenHeight - 26, 17);
         }

         // The clip covers only the bottom 20 rows of the screen while the block image is drawn 40
         // rows up, so rows 20 to 39 of that image form the bottom-left key graphic.
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         break;
      case 1:
         // Centres the 85 by 75 roulette panel. A 240 by 320 screen gives panelX 77 and panelY
         // 122.
         this.panelX = (CrimeGameCanvas.screenWidth - 85) / 2;
         this.panelY = (CrimeGameCanvas.screenHeight - 75) / 2;
         graphics.setClip(this.panelX, this.panelY, 85, 75);
         graphics.drawImage(this.rouletteImage, this.panelX, this.panelY, 0);
         // Only slots 1 to 6 are highlighted. A rouletteFace of 0 shows the bare roulette.
         switch(this.rouletteFace) {
         case 1:
            graphics.setClip(this.panelX + 17, this.panelY, 16, 16);
            graphics.drawImage(this.stepImage, this.panelX + 17, this.panelY, 0);
            break;
         case 2:
            graphics.setClip(this.panelX, this.panelY + 30, 16, 16);
            graphics.drawImage(this.stepImage, this.panelX, this.panelY + 30, 0);
            break;
         case 3:
            graphics.setClip(this.panelX + 16, this.panelY + 59, 16, 16);
            graphics.drawImage(this.stepImage, this.panelX + 16, this.panelY + 59, 0);
            break;
         case 4:
            graphics.setClip(this.panelX + 52, this.panelY + 58, 16, 16);
            graphics.drawImage(this.stepImage, this.panelX + 52, this.panelY + 58, 0);
            break;
         case 5:
            graphics.setClip(this.panelX + 69, this.panelY + 32, 16, 16);
            graphics.drawImage(this.stepImage, this.panelX + 69, this.panelY + 32, 0);
            break;
         case 6:
            graphics.setClip(this.panelX + 55, this.panelY + 2, 16, 16);
            graphics.drawImage(this.stepImage, this.panelX + 55, this.panelY + 2, 0);
         }

         // These six small clips are drawn every frame, whatever rouletteFace is.
         graphics.setClip(this.panelX + 22, this.panelY + 4, 6, 7);
         graphics.drawImage(this.stepImage, this.panelX + 12, this.panelY - 12, 0);
         graphics.setClip(this.panelX + 4, this.panelY + 33, 7, 8);
         graphics.drawImage(this.stepImage, this.panelX + 4, this.panelY + 9, 0);
         graphics.setClip(this.panelX + 20, this.panelY + 62, 7, 9);
         graphics.drawImage(this.stepImage, this.panelX + 11, this.panelY + 38, 0);
         graphics.setClip(this.panelX + 55, this.panelY + 62, 9, 8);
         graphics.drawImage(this.stepImage, this.panelX + 55, this.panelY + 28, 0);
         graphics.setClip(this.panelX + 73, this.panelY + 36, 7, 8);
         graphics.drawImage(this.stepImage, this.panelX + 64, this.panelY - 1, 0);
         graphics.setClip(this.panelX + 58, this.panelY + 6, 9, 7);
         graphics.drawImage(this.stepImage, this.panelX + 58, this.panelY - 10, 0);
         break;
      case 2:
         // The item grid covers the whole screen with itemMenuImage. The title clip keeps the
         // first 39 pixels of the item font sheet.
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.drawImage(this.itemMenuImage, 0, 0, 0);
         graphics.setClip(100, 11, 39, 13);
         graphics.drawImage(this.itemFontImage, 100, 11, 0);
         // A 4 by 5 crop of the icon sheet marks the current page. Its position (124 or 113) and
         // its sheet offset differ per page.
         switch(this.itemPage) {
         case 0:
            graphics.setClip(124, 271, 4, 5);
            graphics.drawImage(this.systemIconImage, 77, 253, 0);
            // Page 0 draws at most six cards. With three items only slots 0 to 2 are drawn, and
            // the rest of the grid stays as the background shows it.
            if (this.game.player.itemCount <= 6) {
               for(index = 0; index < this.game.player.itemCount; ++index) {
                  // index / 3 % 2 picks the column (0 or 112 pixels across) and index % 3 picks
                  // the row (48 pixels down). Index 4 gives icon position 140, 93 and name
                  // position 172, 98. Index 7 gives 7 / 3 = 2 and 2 % 2 = 0, so page-1 slots reuse
                  // the page-0 positions.
                  this.drawCard(28 + index / 3 % 2 * 112, 45 + index % 3 * 48, 60 + index / 3 % 2 * 112, 50 + index % 3 * 48, this.game.player.items[index].type, graphics);
               }
            } else {
               for(index = 0; index < 6; ++index) {
                  this.drawCard(28 + index / 3 % 2 * 112, 45 + index % 3 * 48, 60 + index / 3 % 2 * 112, 50 + index % 3 * 48, this.game.player.items[index].type, graphics);
               }
            }
            break;
         case 1:
            graphics.setClip(113, 271, 4, 5);
            graphics.drawImage(this.systemIconImage, 70, 253, 0);
            if (this.game.player.itemCount > 6) {
               // Page 1 starts at inventory index 6. With six or fewer items it draws no cards,
               // only the page marker.
               for(index = 6; index < this.game.player.itemCount; ++index) {
                  this.drawCard(28 + index / 3 % 2 * 112, 45 + index % 3 * 48, 60 + index / 3 % 2 * 112, 50 + index % 3 * 48, this.game.player.items[index].type, graphics);
               }
            }
         }

         graphics.setColor(0);
         // An empty slot skips the description and the count, so the cursor can rest on blank
         // slots without reading past itemCount.
         if (this.slotIndex < this.game.player.itemCount) {
            // Description lines start at y 203 and sit 25 pixels apart. Each line gets a 170 by 50
            // clip.
            for(index = 0; index < this.game.player.items[this.slotIndex].descriptionLines.length; ++index) {
               graphics.setClip(3, 203 + index * 25, 170, 50);
               graphics.drawString(this.game.player.items[this.slotIndex].descriptionLines[index], 3, 203 + index * 25, 0);
            }

            graphics.setClip(0, CrimeGameCanvas.screenHeight - 35, CrimeGameCanvas.screenWidth, 25);
            // textBuffer and charBuffer are shared static buffers. The text is appended, copied
            // into the char array and drawn with drawChars, and then the buffer is emptied.
            // Without the delete at the end, the next screen would print this text ahead of its
            // own.
            GameCanvas.textBuffer.append(this.game.player.items[this.slotIndex].uses);
            GameCanvas.textBuffer.append("个");
            GameCanvas.textBuffer.getChars(0, GameCanvas.textBuffer.length(), GameCanvas.charBuffer, 0);
            graphics.drawChars(GameCanvas.charBuffer, 0, GameCanvas.textBuffer.length(), CrimeGameCanvas.centerX, CrimeGameCanvas.screenHeight - 30, 17);
            GameCanvas.textBuffer.delete(0, GameCanvas.textBuffer.length());
         }

         // The hand uses the card's column and row without the card's x offset of 28. Slot 4 puts
         // it at 112, 100, just left of the card.
         graphics.setClip(this.slotIndex / 3 % 2 * 112, 52 + this.slotIndex % 3 * 48, 24, 23);
         graphics.drawImage(GameCanvas.handCursor, this.slotIndex / 3 % 2 * 112, 52 + this.slotIndex % 3 * 48, 0);
         // Two 19 by 20 corner crops of the block image mark the left and right keys.
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 19, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 20, CrimeGameCanvas.screenHeight - 20, 19, 20);
         graphics.drawImage(this.blockImage, CrimeGameCanvas.screenWidth - 39, CrimeGameCanvas.screenHeight - 20, 0);
         break;
      case 3:
         // The system menu frame and its five labels are all crops of the engine's shared border
         // and menu-font sheets.
         graphics.setClip(64, 86, 114, 125);
         graphics.drawImage(this.game.engine.borderImage, 64, 86, 0);

         // The first two rows come from consecutive 12-pixel bands of the font sheet. Rows sit 25
         // pixels apart on screen from y 92.
         for(index = 0; index < 2; ++index) {
            graphics.setClip(97, 92 + index * 25, 50, 13);
            graphics.drawImage(this.game.engine.menuFont, 97, 66 + index * 12, 0);
         }

         for(index = 0; index < 2; ++index) {
            graphics.setClip(97, 142 + index * 25, 50, 13);
            graphics.drawImage(this.game.engine.menuFont, 97, 77 + index * 12, 0);
         }

         graphics.setClip(97, 192, 50, 13);
         graphics.drawImage(this.game.engine.menuFont, 97, 140, 0);
         // The selected row is redrawn with the sheet at x 47 instead of 97, so the same 50-pixel
         // clip now shows sheet columns 50 to 99, the highlighted version of that label.
         switch(this.rowCursor) {
         case 0:
            graphics.setClip(97, 92, 50, 13);
            graphics.drawImage(this.game.engine.menuFont, 47, 66, 0);
            break;
         case 1:
            graphics.setClip(97, 117, 50, 13);
            graphics.drawImage(this.game.engine.menuFont, 47, 78, 0);
            break;
         case 2:
            graphics.setClip(97, 142, 50, 13);
            graphics.drawImage(this.game.engine.menuFont, 47, 77, 0);
            break;
         case 3:
            graphics.setClip(97, 167, 50, 13);
            graphics.drawImage(this.game.engine.menuFont, 47, 89, 0);
            break;
         case 4:
            graphics.setClip(97, 192, 50, 13);
            graphics.drawImage(this.game.engine.menuFont, 47, 140, 0);
         }

         // The left arrow follows the row at 85 + rowCursor × 25, so row 4 puts it at y 185. Its
         // mirrored twin sits at x 179 on the same row.
         graphics.setClip(42, 85 + this.rowCursor * 25, 21, 27);
         graphics.drawImage(this.game.engine.selectIcon, 42, 85 + this.rowCursor * 25, 0);
         graphics.setClip(179, 85 + this.rowCursor * 25, 21, 27);
         // With Sprite.TRANS_MIRROR the right-hand arrow is the left one flipped
         // horizontally.
         graphics.drawRegion(this.game.engine.selectIcon, 0, 0, this.game.engine.selectIcon.getWidth(), this.game.engine.selectIcon.getHeight(), Sprite.TRANS_MIRROR, 179, 85 + this.rowCursor * 25, 0);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 39, 20);
         // drawRegion takes rows 20 to 39 of the block image and mirrors them for the bottom-right
         // corner. blockFontImage is then drawn 11 pixels higher than on the left, so the right
         // label shows sheet rows 11 to 21.
         graphics.drawRegion(this.blockImage, 0, 20, 39, 20, Sprite.TRANS_MIRROR, CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 26, 0);
         break;
      case 6:
         // Centres the 70 by 90 shop panel.
         this.panelX = (CrimeGameCanvas.screenWidth - 70) / 2;
         this.panelY = (CrimeGameCanvas.screenHeight - 90) / 2;
         // The whole screen is filled first, so any area the venue image does not cover has a
         // solid colour.
         graphics.setColor(65537);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         // Subtraction binds tighter than >>, so this is (screenWidth - width) / 2, which centres
         // the image. For example, screenWidth 240 and width 200 give 20. A venue image wider than
         // the screen gives a negative offset. venueImage must already be loaded by loadVenueImage,
         // or getWidth() is called on null.
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         // The panel is two fills: a 70 by 90 rectangle, then a 64 by 84 rectangle inset by 3
         // pixels, which leaves a 3-pixel frame.
         graphics.setClip(this.panelX, this.panelY, 70, 90);
         graphics.setColor(9329152);
         graphics.fillRect(this.panelX, this.panelY, 70, 90);
         graphics.setColor(16770723);
         graphics.fillRect(this.panelX + 3, this.panelY + 3, 64, 84);
         graphics.setColor(0);
         graphics.setClip(this.panelX, this.panelY, 70, 90);
         // The three options sit 25 pixels apart from panelY + 10, centred on the panel's middle
         // column at panelX + 35.
         graphics.drawString("购买", this.panelX + 35, this.panelY + 10, 17);
         graphics.drawString("卖出", this.panelX + 35, this.panelY + 35, 17);
         graphics.drawString("离开", this.panelX + 35, this.panelY + 60, 17);
         // Rows are 25 px apart, so shopMenuCursor 0 to 2 places the tile beside the buy, sell and
         // leave labels.
         graphics.setClip(this.panelX - 15, this.panelY + 15 + this.shopMenuCursor * 25, 24, 23);
         graphics.drawImage(GameCanvas.handCursor, this.panelX - 15, this.panelY + 15 + this.shopMenuCursor * 25, 0);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         break;
      case 7:
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.drawImage(this.itemMenuImage, 0, 0, 0);
         // The title takes the first 26 pixels of the item font sheet. The second draw, at x 87
         // with a clip from 126, shows sheet columns 39 to 51 in the last 13 pixels, which changes
         // the final glyph from the one state 2 shows.
         graphics.setClip(100, 11, 26, 13);
         graphics.drawImage(this.itemFontImage, 100, 11, 0);
         graphics.setClip(126, 11, 13, 13);
         graphics.drawImage(this.itemFontImage, 87, 11, 0);

         for(index = 0; index < 6; ++index) {
            // The shop always shows its six fixed items, so shopItemCursor needs no page handling.
            this.drawCard(28 + index / 3 % 2 * 112, 45 + index % 3 * 48, 60 + index / 3 % 2 * 112, 50 + index % 3 * 48, this.shopItems[index].type, graphics);
         }

         graphics.setColor(0);
         // shopItemCursor stays within 0 to 5 under the state 7 keys, so the description and price
         // always show.
         if (this.shopItemCursor < this.shopItems.length) {
            for(index = 0; index < this.shopItems[this.shopItemCursor].descriptionLines.length; ++index) {
               graphics.setClip(3, 203 + index * 25, 170, 50);
               graphics.drawString(this.shopItems[this.shopItemCursor].descriptionLines[index], 3, 203 + index * 25, 0);
            }

            graphics.setClip(0, CrimeGameCanvas.screenHeight - 35, CrimeGameCanvas.screenWidth, 30);
            // The line reads the card's price label, "/$", and then the player's current gold. A
            // price label of "80" with 120 gold prints "80/$120".
            GameCanvas.textBuffer.append(this.shopItems[this.shopItemCursor].priceLabel);
            GameCanvas.textBuffer.append("/$");
            GameCanvas.textBuffer.append(this.game.player.gold);
            GameCanvas.textBuffer.getChars(0, GameCanvas.textBuffer.length(), GameCanvas.charBuffer, 0);
            graphics.drawChars(GameCanvas.charBuffer, 0, GameCanvas.textBuffer.length(), CrimeGameCanvas.centerX, CrimeGameCanvas.screenHeight - 30, 17);
            GameCanvas.textBuffer.delete(0, GameCanvas.textBuffer.length());
         }

         // The hand uses the same column and row formula as the cards. shopItemCursor 5 puts it at
         // 112, 148.
         graphics.setClip(this.shopItemCursor / 3 % 2 * 112, 52 + this.shopItemCursor % 3 * 48, 24, 23);
         graphics.drawImage(GameCanvas.handCursor, this.shopItemCursor / 3 % 2 * 112, 52 + this.shopItemCursor % 3 * 48, 0);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 19, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 20, CrimeGameCanvas.screenHeight - 20, 19, 20);
         graphics.drawImage(this.blockImage, CrimeGameCanvas.screenWidth - 39, CrimeGameCanvas.screenHeight - 20, 0);
         break;
      case 8:
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.drawImage(this.itemMenuImage, 0, 0, 0);
         // The sell screen uses the same title crop as the buy screen and the same two-page card
         // layout as state 2.
         graphics.setClip(100, 11, 26, 13);
         graphics.drawImage(this.itemFontImage, 100, 11, 0);
         graphics.setClip(126, 11, 13, 13);
         graphics.drawImage(this.itemFontImage, 87, 11, 0);
         switch(this.itemPage) {
         case 0:
            graphics.setClip(124, 271, 4, 5);
            graphics.drawImage(this.systemIconImage, 77, 253, 0);
            if (this.game.player.itemCount <= 6) {
               for(index = 0; index < this.game.player.itemCount; ++index) {
                  this.drawCard(28 + index / 3 % 2 * 112, 45 + index % 3 * 48, 60 + index / 3 % 2 * 112, 50 + index % 3 * 48, this.game.player.items[index].type, graphics);
               }
            } else {
               for(index = 0; index < 6; ++index) {
                  this.drawCard(28 + index / 3 % 2 * 112, 45 + index % 3 * 48, 60 + index / 3 % 2 * 112, 50 + index % 3 * 48, this.game.player.items[index].type, graphics);
               }
            }
            break;
         case 1:
            graphics.setClip(113, 271, 4, 5);
            graphics.drawImage(this.systemIconImage, 70, 253, 0);
            if (this.game.player.itemCount > 6) {
               for(index = 6; index < this.game.player.itemCount; ++index) {
                  this.drawCard(28 + index / 3 % 2 * 112, 45 + index % 3 * 48, 60 + index / 3 % 2 * 112, 50 + index % 3 * 48, this.game.player.items[index].type, graphics);
               }
            }
         }

         graphics.setColor(0);
         // Only an occupied slot shows text. An empty slot shows no price, so selling from it is
         // never offered.
         if (this.sellCursor < this.game.player.itemCount) {
            for(index = 0; index < this.game.player.items[this.sellCursor].descriptionLines.length; ++index) {
               graphics.setClip(3, 203 + index * 25, 170, 50);
               graphics.drawString(this.game.player.items[this.sellCursor].descriptionLines[index], 3, 203 + index * 25, 0);
            }

            graphics.setClip(0, CrimeGameCanvas.screenHeight - 35, CrimeGameCanvas.screenWidth, 30);
            GameCanvas.textBuffer.append("$");
            // The sell price is the item cost shifted right once, which halves it and rounds down.
            // Cost 75 shows $37. The line then appends "有", the item's uses and "个".
            GameCanvas.textBuffer.append(this.game.player.items[this.sellCursor].cost >> 1);
            GameCanvas.textBuffer.append("有");
            GameCanvas.textBuffer.append(this.game.player.items[this.sellCursor].uses);
            GameCanvas.textBuffer.append("个");
            GameCanvas.textBuffer.getChars(0, GameCanvas.textBuffer.length(), GameCanvas.charBuffer, 0);
            graphics.drawChars(GameCanvas.charBuffer, 0, GameCanvas.textBuffer.length(), CrimeGameCanvas.centerX, CrimeGameCanvas.screenHeight - 30, 17);
            GameCanvas.textBuffer.delete(0, GameCanvas.textBuffer.length());
         }

         graphics.setClip(this.sellCursor / 3 % 2 * 112, 52 + this.sellCursor % 3 * 48, 24, 23);
         graphics.drawImage(GameCanvas.handCursor, this.sellCursor / 3 % 2 * 112, 52 + this.sellCursor % 3 * 48, 0);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 19, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 20, CrimeGameCanvas.screenHeight - 20, 19, 20);
         graphics.drawImage(this.blockImage, CrimeGameCanvas.screenWidth - 39, CrimeGameCanvas.screenHeight - 20, 0);
         break;
      // The casino, restaurant and post office screens (9, 10 and 11) differ only in fill colour.
      // Each centres venueImage and shows the left key graphic.
      case 9:
         graphics.setColor(263172);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         break;
      case 10:
         graphics.setColor(16091534);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         break;
      case 11:
         graphics.setColor(13630787);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         break;
      // Help shows one page chosen by rowCursor, 0 or 1, with a page number at y 290. The back
      // label is anchored at the bottom-right corner.
      case 12:
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setColor(0);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setColor(16777215);
         // Lines sit 25 pixels apart from y 15. No clip narrower than the screen is set, so long
         // lines are cut only at the screen edge.
         switch(this.rowCursor) {
         case 0:
            graphics.drawString("游戏帮助", CrimeGameCanvas.centerX, 15, 17);
            graphics.drawString("游戏中玩家点击图标", CrimeGameCanvas.centerX, 40, 17);
            graphics.drawString("进行掷点，根据点数", CrimeGameCanvas.centerX, 65, 17);
            graphics.drawString("进行游戏，游戏光标", CrimeGameCanvas.centerX, 90, 17);
            graphics.drawString("会直接移动到掷点处", CrimeGameCanvas.centerX, 115, 17);
            graphics.drawString("玩家按下方向箭头可", CrimeGameCanvas.centerX, 140, 17);
            graphics.drawString("将光标移动到使用道", CrimeGameCanvas.centerX, 165, 17);
            graphics.drawString("具图标处。在进入小", CrimeGameCanvas.centerX, 190, 17);
            graphics.drawString("游戏后，玩家可通过", CrimeGameCanvas.centerX, 215, 17);
            graphics.drawString("4和6键或左右箭头操", CrimeGameCanvas.centerX, 240, 17);
            graphics.drawString("纵人物。确定键为5。", CrimeGameCanvas.centerX, 265, 17);
            graphics.drawString("1/2", CrimeGameCanvas.centerX, 290, 17);
            break;
         case 1:
            graphics.drawString("关于我们", CrimeGameCanvas.centerX, 15, 17);
            graphics.drawString("PUBLISHER.EXAMPLE", CrimeGameCanvas.centerX, 40, 17);
            graphics.drawString("示例发行商", CrimeGameCanvas.centerX, 65, 17);
            graphics.drawString("明日在线 今日再现", CrimeGameCanvas.centerX, 90, 17);
            graphics.drawString("北京客服电话", CrimeGameCanvas.centerX, 115, 17);
            graphics.drawString("000-00000000", CrimeGameCanvas.centerX, 140, 17);
            graphics.drawString("support@", CrimeGameCanvas.centerX, 165, 17);
            graphics.drawString("mail.example", CrimeGameCanvas.centerX, 190, 17);
            graphics.drawString("内容提供商", CrimeGameCanvas.centerX, 215, 17);
            graphics.drawString("示例工作室", CrimeGameCanvas.centerX, 240, 17);
            graphics.drawString("演示出品", CrimeGameCanvas.centerX, 265, 17);
            graphics.drawString("2/2", CrimeGameCanvas.centerX, 290, 17);
         }

         graphics.drawString("返回", CrimeGameCanvas.screenWidth - 5, CrimeGameCanvas.screenHeight - 10, 40);
         break;
      // Settings shows the music state from the static soundOn flag. The labels for the left and
      // right keys are anchored at the bottom corners.
      case 13:
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setColor(0);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setColor(16777215);
         graphics.drawString("游戏设置", CrimeGameCanvas.centerX, 15, 17);
         graphics.drawString("音乐：", CrimeGameCanvas.centerX - 30, CrimeGameCanvas.centerY, 17);
         graphics.drawString("开/关音乐", 5, CrimeGameCanvas.screenHeight - 10, 36);
         graphics.drawString("返回", CrimeGameCanvas.screenWidth - 5, CrimeGameCanvas.screenHeight - 10, 40);
         // The status word and its colour come straight from soundOn each frame, so a toggle in
         // handleKey shows on the next paint.
         if (CrimeGameCanvas.soundOn) {
            graphics.setColor(65280);
            graphics.drawString("开启", CrimeGameCanvas.centerX + 30, CrimeGameCanvas.centerY, 17);
         } else {
            graphics.setColor(16711680);
            graphics.drawString("关闭", CrimeGameCanvas.centerX + 30, CrimeGameCanvas.centerY, 17);
         }
         break;
      // Saving and loading only draw a banner here. The work itself happens in update, which
      // refreshes the frame first so this banner is visible.
      case 14:
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         // drawRect covers one pixel more in width and height than fillRect with the same
         // arguments. After the fill, only the right and bottom edges of the outline remain.
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("游戏保存中", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         break;
      case 15:
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("游戏读取中", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         break;
      // The confirmation banners (16 to 19) share one layout: a banner across the centre, a
      // question, and left and right key graphics.
      case 16:
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("是否确定退出游戏?", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawRegion(this.blockImage, 0, 20, 39, 20, Sprite.TRANS_MIRROR, CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 26, 0);
         break;
      case 17:
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("是否使用此道具?", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawRegion(this.blockImage, 0, 20, 39, 20, Sprite.TRANS_MIRROR, CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 26, 0);
         break;
      // The buy and sell confirmations first redraw the shop background, so the question appears
      // over the shop and not over the item grid.
      case 18:
         graphics.setColor(65537);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("是否购买此道具?", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawRegion(this.blockImage, 0, 20, 39, 20, Sprite.TRANS_MIRROR, CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 26, 0);
         break;
      case 19:
         graphics.setColor(65537);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("是否卖出此道具?", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawRegion(this.blockImage, 0, 20, 39, 20, Sprite.TRANS_MIRROR, CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 26, 0);
         break;
      // Prompt states 20 to 25 redraw their venue's fill colour and background, then show the
      // question banner.
      case 20:
         graphics.setColor(13630787);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("是否要打工?", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawRegion(this.blockImage, 0, 20, 39, 20, Sprite.TRANS_MIRROR, CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 26, 0);
         break;
      case 21:
         graphics.setColor(13630787);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("需要游戏说明吗?", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawRegion(this.blockImage, 0, 20, 39, 20, Sprite.TRANS_MIRROR, CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 15, 23, 11);
         // Here the right label is drawn at screenHeight - 37. Its clip starts at screenHeight -
         // 15, so sheet rows 22 to 32 show, a different label from the rows 11 to 21 used by other
         // states.
         graphics.drawImage(this.blockFontImage, CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 37, 0);
         break;
      case 22:
         graphics.setColor(263172);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("是否要赌博?", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawRegion(this.blockImage, 0, 20, 39, 20, Sprite.TRANS_MIRROR, CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 26, 0);
         break;
      case 23:
         graphics.setColor(263172);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("需要游戏说明吗?", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawRegion(this.blockImage, 0, 20, 39, 20, Sprite.TRANS_MIRROR, CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 37, 0);
         break;
      case 24:
         graphics.setColor(16091534);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("要打工吗?", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawRegion(this.blockImage, 0, 20, 39, 20, Sprite.TRANS_MIRROR, CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 37, 0);
         break;
      case 25:
         graphics.setColor(16091534);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setClip(CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, this.venueImage.getWidth(), this.venueImage.getHeight());
         graphics.drawImage(this.venueImage, CrimeGameCanvas.screenWidth - this.venueImage.getWidth() >> 1, CrimeGameCanvas.screenHeight - this.venueImage.getHeight() >> 1, 0);
         graphics.setClip(0, CrimeGameCanvas.centerY - 30, CrimeGameCanvas.screenWidth, 80);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.centerY - 25, CrimeGameCanvas.screenWidth, 40);
         graphics.setColor(0);
         graphics.drawString("需要游戏说明吗?", CrimeGameCanvas.centerX, CrimeGameCanvas.centerY - 20, 17);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawRegion(this.blockImage, 0, 20, 39, 20, Sprite.TRANS_MIRROR, CrimeGameCanvas.screenWidth - 40, CrimeGameCanvas.screenHeight - 20, 0);
         graphics.setClip(CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, CrimeGameCanvas.screenWidth - 28, CrimeGameCanvas.screenHeight - 37, 0);
         break;
      // The game-over title places four characters at the corners of a square, 80 pixels apart
      // across and 30 pixels apart down.
      case 26:
         graphics.setColor(0);
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.fillRect(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         graphics.setColor(16776960);
         graphics.setClip(0, 10, CrimeGameCanvas.screenWidth, 60);
         graphics.drawString("游", CrimeGameCanvas.centerX - 40, 25, 17);
         graphics.drawString("戏", CrimeGameCanvas.centerX + 40, 25, 17);
         graphics.drawString("结", CrimeGameCanvas.centerX - 40, 55, 17);
         graphics.drawString("束", CrimeGameCanvas.centerX + 40, 55, 17);
         graphics.setColor(16711935);
         graphics.setClip(0, 90, CrimeGameCanvas.screenWidth, 210);
         // The three options sit 50 pixels apart from y 100, in the same order as the
         // gameOverCursor values 0 to 2.
         graphics.drawString("读取游戏", CrimeGameCanvas.centerX, 100, 17);
         graphics.drawString("重新游戏", CrimeGameCanvas.centerX, 150, 17);
         graphics.drawString("退出游戏", CrimeGameCanvas.centerX, 200, 17);
         // Options are 50 px apart, so the tile sits at y = 113 + gameOverCursor * 50, next to the
         // three labels at 100, 150 and 200.
         graphics.setClip(30, 113 + this.gameOverCursor * 50, 24, 23);
         graphics.drawImage(GameCanvas.handCursor, 30, 113 + this.gameOverCursor * 50, 0);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
         break;
      case 27:
         graphics.setClip(0, 0, CrimeGameCanvas.screenWidth, CrimeGameCanvas.screenHeight);
         // endImage fills the screen from the top-left corner, so it must be set by loadEndImage
         // before this state is shown.
         graphics.drawImage(this.endImage, 0, 0, 0);
         graphics.setClip(0, CrimeGameCanvas.screenHeight - 55, CrimeGameCanvas.screenWidth, 50);
         graphics.setColor(9329152);
         graphics.drawRect(0, CrimeGameCanvas.screenHeight - 50, CrimeGameCanvas.screenWidth, 25);
         graphics.setColor(16770723);
         graphics.fillRect(0, CrimeGameCanvas.screenHeight - 50, CrimeGameCanvas.screenWidth, 25);
         graphics.setColor(0);
         // mapId 2 is the last stage, so it gets the congratulations text. Any other map asks
         // whether to go on.
         if (this.game.board.mapId == 2) {
            graphics.drawString("恭喜通关!", CrimeGameCanvas.centerX, CrimeGameCanvas.screenHeight - 45, 17);
         } else {
            graphics.drawString("是否进下一关?", CrimeGameCanvas.centerX, CrimeGameCanvas.screenHeight - 45, 17);
         }

         graphics.setClip(0, CrimeGameCanvas.screenHeight - 20, 39, 20);
         graphics.drawImage(this.blockImage, 0, CrimeGameCanvas.screenHeight - 40, 0);
         graphics.setClip(5, CrimeGameCanvas.screenHeight - 15, 23, 11);
         graphics.drawImage(this.blockFontImage, 5, CrimeGameCanvas.screenHeight - 15, 0);
      }

   }

   /**
    * The KEY_NUM cases are the 2, 4, 5, 6 and 8 digit keys. Each state handles only the
    * keys listed under it and ignores the rest.
    */
   public void handleKey(int keyCode) {
      switch(this.menuState) {
      case 0:
         switch(keyCode) {
         // Three keys confirm in state 0. Each choice opens its screen and resets cursor, so the
         // command bar reopens on its first entry.
         case -5:
         case -6:
         case Canvas.KEY_NUM5:
            switch(this.cursor) {
            case 0:
               this.menuState = 1;
               this.cursor = 0;
               break;
            case 1:
               this.menuState = 2;
               this.cursor = 0;
               break;
            case 2:
               this.menuState = 3;
               this.cursor = 0;
            }
            break;
         // Down and up wrap around the three entries 0 to 2.
         case -2:
         case Canvas.KEY_NUM8:
            if (this.cursor > 1) {
               this.cursor = 0;
            } else {
               ++this.cursor;
            }
            break;
         case -1:
         case Canvas.KEY_NUM2:
            if (this.cursor < 1) {
               this.cursor = 2;
            } else {
               --this.cursor;
            }
         }
         break;
      case 2:
         // Slots 0 to 5 are page 0 and slots 6 to 11 are page 1. On each page the first three
         // slots form the left column and the next three the right column. itemPage must always
         // match the page that holds slotIndex, because paint picks which cards to draw from
         // itemPage.
         switch(keyCode) {
         // Going back from the grid resets slotIndex and itemPage together. The grid always
         // reopens on page 0, slot 0.
         case -7:
            this.menuState = 0;
            this.slotIndex = 0;
            this.itemPage = 0;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            // The use prompt opens only for a slot holding an item. Empty slots ignore confirm.
            if (this.slotIndex < this.game.player.itemCount) {
               this.menuState = 17;
            }
            break;
         case -4:
         case Canvas.KEY_NUM6:
            // moving right from the second column of the first page turns to the next page
            if (this.slotIndex != 0 && this.slotIndex != 1 && this.slotIndex != 2 && this.slotIndex != 6 && this.slotIndex != 7 && this.slotIndex != 8) {
               // Right from slots 3 to 5 turns to page 1 at slots 6 to 8. From slots 9 to 11
               // nothing happens, because no column lies further right.
               if (this.slotIndex == 3 || this.slotIndex == 4 || this.slotIndex == 5) {
                  this.itemPage = 1;
                  this.slotIndex += 3;
               }
            } else {
               this.slotIndex += 3;
            }
            break;
         case -3:
         case Canvas.KEY_NUM4:
            // Left from slots 3 to 5 or 9 to 11 moves to the same row of the left column. Left
            // from slots 6 to 8 turns back to page 0 at slots 3 to 5. Slots 0 to 2 do not move.
            if (this.slotIndex != 3 && this.slotIndex != 4 && this.slotIndex != 5 && this.slotIndex != 9 && this.slotIndex != 10 && this.slotIndex != 11) {
               if (this.slotIndex == 6 || this.slotIndex == 7 || this.slotIndex == 8) {
                  this.itemPage = 0;
                  this.slotIndex -= 3;
               }
            } else {
               this.slotIndex -= 3;
            }
            break;
         case -2:
         case Canvas.KEY_NUM8:
            switch(this.itemPage) {
            case 0:
               // Down on page 0 counts through the left column and then the right, so slot 2 goes
               // to slot 3. Slot 5 turns to page 1 at slot 6.
               if (this.slotIndex > 4) {
                  this.itemPage = 1;
                  this.slotIndex = 6;
               } else {
                  ++this.slotIndex;
               }
               break;
            case 1:
               // On page 1, down stops at slot 11.
               if (this.slotIndex > 10) {
                  this.slotIndex = 11;
               } else {
                  ++this.slotIndex;
               }
            }
            break;
         case -1:
         case Canvas.KEY_NUM2:
            switch(this.itemPage) {
            case 0:
               // Up on page 0 stops at slot 0. On page 1, up from slot 6 turns back to page 0 at
               // slot 5.
               if (this.slotIndex < 1) {
                  this.slotIndex = 0;
               } else {
                  --this.slotIndex;
               }
               break;
            case 1:
               if (this.slotIndex < 7) {
                  this.itemPage = 0;
                  this.slotIndex = 5;
               } else {
                  --this.slotIndex;
               }
            }
         }
         break;
      case 3:
         switch(keyCode) {
         case -7:
            this.menuState = 0;
            this.rowCursor = 0;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            // Rows 0 to 4 open help, settings, save, load and exit confirmation (states 12 to 16).
            // rowCursor goes back to 0, so help opens on its first page.
            switch(this.rowCursor) {
            case 0:
               this.menuState = 12;
               this.rowCursor = 0;
               break;
            case 1:
               this.menuState = 13;
               this.rowCursor = 0;
               break;
            case 2:
               this.menuState = 14;
               this.rowCursor = 0;
               break;
            case 3:
               this.menuState = 15;
               this.rowCursor = 0;
               break;
            case 4:
               this.menuState = 16;
               this.rowCursor = 0;
            }
            break;
         case -2:
         case Canvas.KEY_NUM8:
            // Down wraps from row 4 to row 0, and up wraps from row 0 to row 4.
            if (this.rowCursor > 3) {
               this.rowCursor = 0;
            } else {
               ++this.rowCursor;
            }
            break;
         case -1:
         case Canvas.KEY_NUM2:
            if (this.rowCursor < 1) {
               this.rowCursor = 4;
            } else {
               --this.rowCursor;
            }
         }
         break;
      case 6:
         switch(keyCode) {
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            switch(this.shopMenuCursor) {
            case 0:
               this.menuState = 7;
               this.shopMenuCursor = 0;
               break;
            case 1:
               this.menuState = 8;
               this.shopMenuCursor = 0;
               break;
            // The leave option sets eventCode to 2 and eventPending, and menuState stays at 6.
            case 2:
               this.shopMenuCursor = 0;
               this.game.eventCode = 2;
               this.menuState = 6;
               this.game.eventPending = true;
            }
            break;
         case -2:
         case Canvas.KEY_NUM8:
            // With three entries, down from 2 wraps to 0 and up from 0 wraps to 2.
            if (this.shopMenuCursor > 1) {
               this.shopMenuCursor = 0;
            } else {
               ++this.shopMenuCursor;
            }
            break;
         case -1:
         case Canvas.KEY_NUM2:
            if (this.shopMenuCursor < 1) {
               this.shopMenuCursor = 2;
            } else {
               --this.shopMenuCursor;
            }
         }
         break;
      case 7:
         switch(keyCode) {
         case -7:
            this.menuState = 6;
            this.shopItemCursor = 0;
            this.itemPage = 0;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            // Confirm opens the buy prompt only when gold covers the selected card's cost. With a
            // cost of 50 and 40 gold, the screen stays as it is.
            if (this.shopItemCursor < this.shopItems.length && this.game.player.gold >= this.shopItems[this.shopItemCursor].cost) {
               this.menuState = 18;
            }
            break;
         case -4:
         case Canvas.KEY_NUM6:
            // The shop has one page, so left and right only switch between the columns (0 to 2 and
            // 3 to 5), keeping the row.
            if (this.shopItemCursor == 0 || this.shopItemCursor == 1 || this.shopItemCursor == 2) {
               this.shopItemCursor += 3;
            }
            break;
         case -3:
         case Canvas.KEY_NUM4:
            if (this.shopItemCursor == 3 || this.shopItemCursor == 4 || this.shopItemCursor == 5) {
               this.shopItemCursor -= 3;
            }
            break;
         case -2:
         case Canvas.KEY_NUM8:
            // Down moves through 0 to 5 in order and stops at 5. Up stops at 0.
            if (this.shopItemCursor > 4) {
               this.shopItemCursor = 5;
            } else {
               ++this.shopItemCursor;
            }
            break;
         case -1:
         case Canvas.KEY_NUM2:
            if (this.shopItemCursor < 1) {
               this.shopItemCursor = 0;
            } else {
               --this.shopItemCursor;
            }
         }
         break;
      case 8:
         switch(keyCode) {
         case -7:
            this.menuState = 6;
            this.sellCursor = 0;
            this.itemPage = 0;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            // Selling needs an occupied slot. Empty slots ignore confirm.
            if (this.sellCursor < this.game.player.itemCount) {
               this.menuState = 19;
            }
            break;
         case -4:
         case Canvas.KEY_NUM6:
            // Sell navigation follows the same two-page, two-column slot layout as state 2, with
            // sellCursor and itemPage kept in step.
            if (this.sellCursor != 0 && this.sellCursor != 1 && this.sellCursor != 2 && this.sellCursor != 6 && this.sellCursor != 7 && this.sellCursor != 8) {
               if (this.sellCursor == 3 || this.sellCursor == 4 || this.sellCursor == 5) {
                  this.itemPage = 1;
                  this.sellCursor += 3;
               }
            } else {
               this.sellCursor += 3;
            }
            break;
         case -3:
         case Canvas.KEY_NUM4:
            if (this.sellCursor != 3 && this.sellCursor != 4 && this.sellCursor != 5 && this.sellCursor != 9 && this.sellCursor != 10 && this.sellCursor != 11) {
               if (this.sellCursor == 6 || this.sellCursor == 7 || this.sellCursor == 8) {
                  this.itemPage = 0;
                  this.sellCursor -= 3;
               }
            } else {
               this.sellCursor -= 3;
            }
            break;
         case -2:
         case Canvas.KEY_NUM8:
            switch(this.itemPage) {
            case 0:
               if (this.sellCursor > 4) {
                  this.itemPage = 1;
                  this.sellCursor = 6;
               } else {
                  ++this.sellCursor;
               }
               break;
            case 1:
               if (this.sellCursor > 10) {
                  this.sellCursor = 11;
               } else {
                  ++this.sellCursor;
               }
            }
            break;
         case -1:
         case Canvas.KEY_NUM2:
            switch(this.itemPage) {
            case 0:
               if (this.sellCursor < 1) {
                  this.sellCursor = 0;
               } else {
                  --this.sellCursor;
               }
               break;
            case 1:
               if (this.sellCursor < 7) {
                  this.itemPage = 0;
                  this.sellCursor = 5;
               } else {
                  --this.sellCursor;
               }
            }
         }
         break;
      case 12:
         switch(keyCode) {
         case -7:
            this.menuState = 3;
            this.rowCursor = 0;
            break;
         case -4:
         case Canvas.KEY_NUM6:
            // Both left and right flip between help pages 0 and 1. From either page, either key
            // lands on the other page.
            if (this.rowCursor > 0) {
               this.rowCursor = 0;
            } else {
               ++this.rowCursor;
            }
            break;
         case -3:
         case Canvas.KEY_NUM4:
            if (this.rowCursor < 1) {
               this.rowCursor = 1;
            } else {
               --this.rowCursor;
            }
         }
         break;
      case 13:
         switch(keyCode) {
         case -7:
            this.menuState = 3;
            this.rowCursor = 0;
            break;
         case -6:
            // Only key -6 toggles music here. Confirm keys KEY_NUM5 and -5 have no effect in this state.
            if (CrimeGameCanvas.soundOn) {
               CrimeGameCanvas.soundOn = false;

               // Turning music off stops and closes all three players, whichever one is playing.
               for(int track = 0; track < 3; ++track) {
                  this.game.musicPlayers[track].stop();
                  this.game.musicPlayers[track].close();
               }

               CrimeGameCanvas.sleepFrame();
               break;
            }

            CrimeGameCanvas.soundOn = true;
            // restart the music of the current stage
            switch(this.game.board.mapId) {
            case 0:
               this.game.musicPlayers[0].load();
               this.game.musicPlayers[0].play();
               break;
            case 1:
               this.game.musicPlayers[1].load();
               this.game.musicPlayers[1].play();
               break;
            case 2:
               this.game.musicPlayers[2].load();
               this.game.musicPlayers[2].play();
            }

            CrimeGameCanvas.sleepFrame();
         }
         break;
      case 16:
         switch(keyCode) {
         case -7:
            this.menuState = 3;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            // Confirming exit only clears the shared running flag. menuState stays at 16.
            CrimeGameCanvas.running = false;
         }
         break;
      case 17:
         switch(keyCode) {
         case -7:
            this.menuState = 2;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            // useItem is called only when at least one item is held. It takes slotIndex, which
            // state 2 allowed only for occupied slots.
            if (this.game.player.itemCount > 0) {
               // Confirming always leaves the item screen for state 0, with slotIndex and itemPage
               // reset to the first page.
               this.game.cardId = this.game.player.useItem(this.slotIndex);
            }

            // eventCode takes cardId whether or not an item was used. With no items,
            // cardId keeps its previous value.
            this.game.eventCode = this.game.cardId;
            this.itemPage = 0;
            this.slotIndex = 0;
            this.menuState = 0;
            // After use, the menu closes (menuOpen false) and both pending flags are raised, so
            // the game handles the event and the effect for eventCode.
            this.game.menuOpen = false;
            this.game.eventPending = true;
            this.game.effectPending = true;
         }
         break;
      case 18:
         switch(keyCode) {
         case -7:
            this.menuState = 7;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            // Gold was checked in state 7 before entering this state. The confirm passes the
            // selected card to buyItem.
            this.game.player.buyItem(this.shopItems[this.shopItemCursor]);
            // After a purchase the cursor returns to the first card and the screen returns to the
            // shop list.
            this.itemPage = 0;
            this.shopItemCursor = 0;
            this.menuState = 7;
         }
         break;
      case 19:
         switch(keyCode) {
         case -7:
            this.menuState = 8;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            if (this.game.player.itemCount > 0) {
               // sellItem gets the slot chosen in state 8. The cursor then goes back to slot 0 on
               // page 0, so it does not point past an inventory that may now be shorter.
               this.game.player.sellItem(this.sellCursor);
            }

            this.itemPage = 0;
            this.sellCursor = 0;
            this.menuState = 8;
         }
         break;
      // States 20/21, 22/23 and 24/25 form prompt pairs over the backgrounds of states 11, 9 and
      // 10. In the first prompt, key -7 sets eventCode to 5, 13 or 9, and confirm moves on to the
      // second prompt. In the second prompt, confirm sets eventCode to 4, 12 or 8.
      case 20:
         switch(keyCode) {
         case -7:
            this.game.eventCode = 5;
            this.menuState = 11;
            this.game.eventPending = true;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            this.menuState = 21;
         }
         break;
      case 21:
         switch(keyCode) {
         case -7:
            // Declining the second prompt clears menuOpen and eventPending without changing
            // menuState.
            this.game.menuOpen = false;
            this.game.eventPending = false;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            this.game.eventCode = 4;
            this.menuState = 11;
            this.game.eventPending = true;
         }
         break;
      case 22:
         switch(keyCode) {
         case -7:
            // The casino pair follows the same pattern as the post office pair above, with its own
            // event codes and the casino screen (9) as the state to return to.
            this.game.eventCode = 13;
            this.menuState = 9;
            this.game.eventPending = true;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            this.menuState = 23;
         }
         break;
      case 23:
         switch(keyCode) {
         case -7:
            this.game.menuOpen = false;
            this.game.eventPending = false;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            this.game.eventCode = 12;
            this.menuState = 9;
            this.game.eventPending = true;
         }
         break;
      case 24:
         switch(keyCode) {
         case -7:
            // The restaurant pair ends in state 10. Declining the first prompt sets event 9, and
            // confirming the second sets event 8.
            this.game.eventCode = 9;
            this.menuState = 10;
            this.game.eventPending = true;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            this.menuState = 25;
         }
         break;
      case 25:
         switch(keyCode) {
         case -7:
            this.game.menuOpen = false;
            this.game.eventPending = false;
            break;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            this.game.eventCode = 8;
            this.menuState = 10;
            this.game.eventPending = true;
         }
         break;
      case 26:
         switch(keyCode) {
         case -5:
         case -6:
         case Canvas.KEY_NUM5:
            switch(this.gameOverCursor) {
            case 0:
               this.gameOverCursor = 0;
               // Loading from the game-over screen resets gameOverCursor. It waits one frame only
               // when loadGame returns 1.
               if (this.game.loadGame() == 1) {
                  CrimeGameCanvas.sleepFrame();
               }
               break;
            case 1:
               this.gameOverCursor = 0;
               // Restart also resets gameOverCursor first, so a later game-over screen opens on
               // its first option.
               this.game.startNewGame();
               break;
            case 2:
               // Quitting clears the shared running flag, as the exit confirmation does.
               CrimeGameCanvas.running = false;
            }
            break;
         case -2:
         case Canvas.KEY_NUM8:
            // Options 0 to 2 wrap in both directions. The same wrap is used by cursor in state 0
            // and by shopMenuCursor.
            if (this.gameOverCursor > 1) {
               this.gameOverCursor = 0;
            } else {
               ++this.gameOverCursor;
            }
            break;
         case -1:
         case Canvas.KEY_NUM2:
            if (this.gameOverCursor < 1) {
               this.gameOverCursor = 2;
            } else {
               --this.gameOverCursor;
            }
         }
         break;
      case 27:
         switch(keyCode) {
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            // These assignments run for every map. The map branches below repeat most of them and
            // then set the stage-specific values.
            this.game.fading = true;
            this.game.openingPending = true;
            this.game.menuOpen = false;
            this.game.eventPending = false;
            this.game.newPlayerPending = false;
            this.menuState = 0;
            // clearedStages counts up once per confirmed stage end but never goes past 2.
            if (this.game.clearedStages < 2) {
               ++this.game.clearedStages;
            }

            // advance to the next stage, or show the game-over menu after the last one
            switch(this.game.board.mapId) {
            case 0:
               this.game.fading = true;
               this.game.openingPending = true;
               this.game.menuOpen = false;
               this.game.eventPending = false;
               this.menuState = 0;
               // stageCycle and nextScene both become 1 after map 0 and both become 2 after map 1,
               // so the stage after the current map is queued.
               this.game.stageCycle = 1;
               this.game.nextScene = 1;
               break;
            case 1:
               this.game.fading = true;
               this.game.openingPending = true;
               this.game.menuOpen = false;
               this.game.eventPending = false;
               this.menuState = 0;
               this.game.stageCycle = 2;
               this.game.nextScene = 2;
               break;
            // After the third stage, stageCycle returns to 0 and the menu moves to the game-over
            // screen (state 26). Here menuOpen is set true and openingPending false, overriding the
            // values assigned above the switch. A mapId outside 0 to 2 keeps those earlier
            // values and menuState 0.
            case 2:
               this.game.fading = true;
               this.game.menuOpen = true;
               this.game.openingPending = false;
               this.game.eventPending = false;
               this.menuState = 26;
               this.game.stageCycle = 0;
               this.game.nextScene = -2;
            }

            // The end picture is dropped and a collection is requested, and a frame passes before
            // the next scene's images load.
            this.endImage = null;
            System.gc();
            CrimeGameCanvas.sleepFrame();
         }
         break;
      default:
         break;
      }

   }

   /**
    * Per-frame work for the current menuState. Most states only ask the engine to refresh the
    * frame. States 1, 14 and 15 also do their work here and then change menuState themselves.
    */
   public void update() {
      switch(this.menuState) {
      case 0:
         this.game.engine.refreshFrame();
         break;
      case 1:
         // The unsigned shift clears the sign bit, so the remainder is 0 to 5 and the roll is 1 to
         // 6. A nextInt of 9 gives 4, then 4 % 6 = 4, so the roll is 5.
         this.game.diceRoll = (this.game.random.nextInt() >>> 1) % 6 + 1;

         // spin the roulette three full rounds, then stop on the rolled face
         for(int round = 0; round < 3; ++round) {
            for(int step = 1; step < 7; ++step) {
               this.rouletteFace = step;
               // Each highlighted step is pushed to the screen through refreshFrame, so the spin
               // is visible even though it runs inside one update call.
               this.game.engine.refreshFrame();
            }
         }

         // The last pass stops on the rolled face, so rouletteFace ends equal to diceRoll. For
         // example, a roll of 4 gives 18 + 4 = 22 highlighted steps in all.
         for(int face = 1; face < this.game.diceRoll + 1; ++face) {
            this.rouletteFace = face;
            this.game.engine.refreshFrame();
         }

         // Five sleeps of one frame each hold the final face on screen before the roulette closes.
         for(int frame = 0; frame < 5; ++frame) {
            CrimeGameCanvas.sleepFrame();
         }

         this.menuState = 0;
         // The roll animation runs entirely within this one update call. Afterwards the menu
         // returns to state 0 and the player moves on to action 1.
         this.game.player.action = 1;
         this.game.menuOpen = false;
         break;
      case 2:
      case 3:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
         this.game.engine.refreshFrame();
         break;
      // States 4 and 5, and any value not listed, do nothing here.
      case 4:
      case 5:
      default:
         break;
      case 14:
         // The frame is refreshed before saveGame runs, so the saving banner from paint is on
         // screen while the save happens. The menu then returns to state 0.
         this.game.engine.refreshFrame();
         this.game.saveGame();
         CrimeGameCanvas.sleepFrame();
         this.menuState = 0;
         break;
      case 15:
         this.game.engine.refreshFrame();
         // When loadGame returns 1, this method only waits a frame and leaves menuState at 15. Any
         // other result returns the menu to state 0.
         if (this.game.loadGame() == 1) {
            CrimeGameCanvas.sleepFrame();
         } else {
            this.menuState = 0;
         }
      }

   }

   /**
    * Draws one item card: an icon cropped from toolImage (codes 101 to 104 and 201 to 203) or from
    * cardImage (codes 301 to 305), and a name cropped from itemNameImage. Any other code draws
    * nothing. paint calls it with the slot's icon and name positions, which are 32 pixels apart
    * across and 5 down.
    */
   public void drawCard(int iconX, int iconY, int nameX, int nameY, int itemType, Graphics graphics) {
      switch(itemType) {
      case 101:
         // Each icon case sets its own clip size and sheet offset. For code 102 the clip starts at
         // iconX and the sheet at iconX - 29, so sheet columns 29 to 56 fill the 28-pixel clip.
         graphics.setClip(iconX + 6, iconY + 2, 15, 27);
         graphics.drawImage(this.toolImage, iconX - 8, iconY + 2, 0);
         // Names sit on a grid in itemNameImage. With the clip at nameX + 3, drawing the sheet at
         // nameX + 3, nameX - 34 or nameX - 71 shows sheet column 0, 37 or 74. A vertical draw at
         // nameY + 6, nameY - 7, nameY - 20 or nameY - 33 shows sheet row 0, 13, 26 or 39.
         graphics.setClip(nameX + 3, nameY + 6, 37, 13);
         graphics.drawImage(this.itemNameImage, nameX + 3, nameY + 6, 0);
         break;
      case 102:
         graphics.setClip(iconX, iconY, 28, 29);
         graphics.drawImage(this.toolImage, iconX - 29, iconY, 0);
         graphics.setClip(nameX + 3, nameY + 6, 37, 13);
         graphics.drawImage(this.itemNameImage, nameX - 34, nameY + 6, 0);
         break;
      case 103:
         graphics.setClip(iconX + 7, iconY, 13, 33);
         graphics.drawImage(this.toolImage, iconX + 7, iconY, 0);
         graphics.setClip(nameX + 3, nameY + 6, 37, 13);
         graphics.drawImage(this.itemNameImage, nameX - 71, nameY + 6, 0);
         break;
      case 104:
         graphics.setClip(iconX, iconY + 7, 28, 18);
         graphics.drawImage(this.toolImage, iconX - 83, iconY + 7, 0);
         graphics.setClip(nameX + 3, nameY + 6, 37, 13);
         graphics.drawImage(this.itemNameImage, nameX + 3, nameY - 7, 0);
         break;
      case 201:
         graphics.setClip(iconX + 3, iconY + 6, 21, 20);
         // For code 201 the icon crop is offset on both axes. The clip at iconX + 3 and the sheet
         // at iconX - 80 show sheet columns 83 to 103, and the vertical offset shows rows 18 to
         // 37.
         graphics.drawImage(this.toolImage, iconX - 80, iconY - 12, 0);
         graphics.setClip(nameX + 3, nameY + 6, 37, 13);
         graphics.drawImage(this.itemNameImage, nameX - 34, nameY - 7, 0);
         break;
      case 202:
         graphics.setClip(iconX + 2, iconY + 10, 25, 13);
         graphics.drawImage(this.toolImage, iconX - 56, iconY + 10, 0);
         // Codes 202 and 203 use a narrower 25-pixel name clip at nameX + 8. With the sheet at
         // nameX - 66, that clip shows sheet columns 74 to 98, taken from row 39 for 202 and row
         // 26 for 203.
         graphics.setClip(nameX + 8, nameY + 6, 25, 13);
         graphics.drawImage(this.itemNameImage, nameX - 66, nameY - 33, 0);
         break;
      case 203:
         graphics.setClip(iconX + 5, iconY + 8, 18, 18);
         graphics.drawImage(this.toolImage, iconX - 53, iconY - 5, 0);
         graphics.setClip(nameX + 8, nameY + 6, 25, 13);
         graphics.drawImage(this.itemNameImage, nameX - 66, nameY - 20, 0);
         break;
      case 301:
         // The card faces for codes 301 to 305 share one 24 by 31 clip at iconX + 2. Only the
         // sheet offset changes: drawing at iconX + 2, - 22, - 46, - 70 or - 94 shows the face
         // starting at sheet column 0, 24, 48, 72 or 96.
         graphics.setClip(iconX + 2, iconY, 24, 31);
         graphics.drawImage(this.cardImage, iconX - 94, iconY, 0);
         graphics.setClip(nameX + 3, nameY + 6, 37, 13);
         graphics.drawImage(this.itemNameImage, nameX - 71, nameY - 7, 0);
         break;
      case 302:
         graphics.setClip(iconX + 2, iconY, 24, 31);
         graphics.drawImage(this.cardImage, iconX - 46, iconY, 0);
         graphics.setClip(nameX + 3, nameY + 6, 37, 13);
         graphics.drawImage(this.itemNameImage, nameX + 3, nameY - 20, 0);
         break;
      case 303:
         graphics.setClip(iconX + 2, iconY, 24, 31);
         graphics.drawImage(this.cardImage, iconX - 22, iconY, 0);
         graphics.setClip(nameX + 3, nameY + 6, 37, 13);
         graphics.drawImage(this.itemNameImage, nameX - 34, nameY - 20, 0);
         break;
      case 304:
         graphics.setClip(iconX + 2, iconY, 24, 31);
         graphics.drawImage(this.cardImage, iconX - 70, iconY, 0);
         graphics.setClip(nameX + 3, nameY + 6, 37, 13);
         graphics.drawImage(this.itemNameImage, nameX - 34, nameY - 33, 0);
         break;
      case 305:
         graphics.setClip(iconX + 2, iconY, 24, 31);
         graphics.drawImage(this.cardImage, iconX + 2, iconY, 0);
         graphics.setClip(nameX + 3, nameY + 6, 37, 13);
         graphics.drawImage(this.itemNameImage, nameX + 3, nameY - 33, 0);
      }

   }

   /**
    * This drops every image and item reference. Afterwards game and shopItems are null, so paint,
    * handleKey and update must not be called again.
    */
   public void release() {
      this.rouletteImage = null;
      this.stepImage = null;
      this.systemIconImage = null;
      this.itemMenuImage = null;
      this.blockImage = null;
      this.blockFontImage = null;
      this.gameNpcImage = null;
      this.itemFontImage = null;
      this.toolImage = null;
      this.itemNameImage = null;
      this.cardImage = null;
      this.venueImage = null;
      this.endImage = null;

      // Each card slot is cleared before the array itself is dropped.
      for(int index = 0; index < this.shopItems.length; ++index) {
         this.shopItems[index] = null;
      }

      this.shopItems = null;
      this.game = null;
   }
}
