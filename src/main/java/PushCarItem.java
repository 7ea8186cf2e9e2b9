import javax.microedition.lcdui.Graphics;

/**
 * One falling item. kind 1..4 selects both its points and its cut of the food sheet.
 */
public class PushCarItem {
   public int posX;
   public int posY;
   public int kind;
   public int speed;
   public int points;
   private final PushCarScreen owner;

   public PushCarItem(PushCarScreen owner, int kind) {
      this.owner = owner;
      this.posX = 0;
      this.posY = 60;
      this.kind = 0;
      this.speed = 0;
      this.points = 0;
      this.kind = kind;
      switch(kind) {
         case 1:
            this.points = 6;
            break;
         case 2:
            this.points = 1;
            break;
         case 3:
            this.points = 5;
            break;
         case 4:
            this.points = 3;
      }

   }

   public void paint(Graphics g) {
      // Frames sit side by side on the sheet: widths 19, 34, 11 and 20 start at x 0, 19, 53 and
      // 64. A kind outside 1..4 has points 0 and draws nothing.
      switch(this.kind) {
         case 1:
            g.setClip(this.posX, this.posY, 19, 13);
            g.drawImage(this.owner.food, this.posX, this.posY, 0);
            break;
         case 2:
            g.setClip(this.posX, this.posY, 34, 11);
            g.drawImage(this.owner.food, this.posX - 19, this.posY, 0);
            break;
         case 3:
            g.setClip(this.posX, this.posY, 11, 22);
            g.drawImage(this.owner.food, this.posX - 53, this.posY, 0);
            break;
         case 4:
            g.setClip(this.posX, this.posY, 20, 20);
            g.drawImage(this.owner.food, this.posX - 64, this.posY, 0);
      }

   }
}
