/*
 * Holds the state of one board player: position, grid cell, health, gold, turn counters and an
 * inventory of item cards. Subclasses supply paint. The inventory stays packed in
 * items[0..itemCount-1], with one card per type and that card's uses as the count. buyItem sets
 * buying before addItem so that gold is charged only on a purchase. useItem and sellItem remove a
 * card and close the gap once its uses reach zero.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ItemPanel {
   public byte typeCode = 0;
   public byte heading = 0;
   public byte action = 0;
   public int routeIndex = 0;
   public int posX = 0;
   public int posY = 0;
   protected int screenX = 0;
   protected int screenY = 0;
   public int health = 100;
   public int gold = 100;
   public byte row = 0;
   public byte col = 0;
   public byte skipTurns = 0;
   public byte laps = 0;
   public int frameCounter = 0;
   public int itemCount = 0;
   public boolean buying = false;
   public ItemCard[] items = null;
   public Image icon = null;

   public ItemPanel() {
      // Room for 12 distinct types. addItem neither stores nor charges for a further new type once
      // all 12 slots are full.
      this.items = new ItemCard[12];
   }

   public void setPosition(int x, int y) {
      this.posX = x;
      this.posY = y;
   }

   /**
    * Keeps frameCounter in 0..frameCount-1. For example, with 16 the counter goes 15 → 0.
    */
   public void advanceFrame(int frameCount) {
      ++this.frameCounter;
      this.frameCounter %= frameCount;
   }

   /**
    * A repeat type only bumps the existing card's uses, and the passed card is not stored. Gold
    * drops by cost only when buying is set, and buying is cleared on every exit.
    */
   public void addItem(ItemCard item) {
      int index = 0;

      // an item of the same type only gains one more use
      while(index < this.itemCount) {
         if (this.items[index].type != item.type) {
            ++index;
            continue;
         }

         this.items[index].uses++;
         if (this.buying) {
            this.gold -= item.cost;
         }
         break;
      }

      // index reaches itemCount only when no card of that type was found.
      if (index >= this.itemCount && index < this.items.length) {
         this.items[this.itemCount] = item;
         this.items[this.itemCount].uses++;
         this.itemCount++;
         if (this.buying) {
            this.gold -= item.cost;
         }
      }

      this.buying = false;
      System.gc();
      CrimeGameCanvas.sleepFrame();
   }

   /**
    * Returns the type even when the card is removed. With three cards, spending the last use at
    * index 0 moves items[1] and items[2] down one slot, nulls slot 2 and leaves itemCount 2.
    */
   public int useItem(int index) {
      int type = this.items[index].type;
      this.items[index].consume();
      if (this.items[index].uses == 0) {
         this.items[index] = null;

         for(int j = index; j < this.itemCount - 1; ++j) {
            this.items[j] = this.items[j + 1];
         }

         this.items[this.itemCount - 1] = null;
         --this.itemCount;
         System.gc();
         CrimeGameCanvas.sleepFrame();
      }

      return type;
   }

   public void sellItem(int index) {
      // Refunds half the cost for one use, rounded down by the shift. A cost of 90 returns 45, and
      // a cost of 0 returns nothing.
      this.gold += this.items[index].cost >> 1;
      this.items[index].consume();
      if (this.items[index].uses == 0) {
         this.items[index] = null;

         for(int j = index; j < this.itemCount - 1; ++j) {
            this.items[j] = this.items[j + 1];
         }

         this.items[this.itemCount - 1] = null;
         --this.itemCount;
         System.gc();
         CrimeGameCanvas.sleepFrame();
      }
   }

   public void buyItem(ItemCard item) {
      this.buying = true;
      this.addItem(item);
   }

   /**
    * Adds one use to each held card. The cap on distinct types is not involved, because no new
    * card is added.
    */
   public void addUseToAll() {
      if (this.itemCount > 0) {
         for(int i = 0; i < this.itemCount; ++i) {
            this.items[i].uses++;
         }

      }
   }

   /**
    * Only slots below itemCount are nulled, which covers every stored card because the array stays
    * packed.
    */
   public void clearItems() {
      for(int i = 0; i < this.itemCount; ++i) {
         this.items[i] = null;
      }

      this.itemCount = 0;
   }

   /**
    * typeCode, the screen offsets, icon and buying are not touched by a reset.
    */
   public void reset() {
      this.heading = 0;
      this.action = 0;
      this.routeIndex = 0;
      this.posX = 0;
      this.posY = 0;
      this.health = 100;
      this.gold = 100;
      this.row = 0;
      this.col = 0;
      this.skipTurns = 0;
      this.laps = 0;
      this.frameCounter = 0;
      this.clearItems();
   }

   public void release() {
      this.clearItems();
      this.items = null;
      this.icon = null;
   }

   /**
    * The view offsets come first. PushCarScreen passes 0, 0 together with the canvas's
    * DirectGraphics.
    */
   public abstract void paint(int viewX, int viewY, Graphics g, DirectGraphics directGraphics);
}
