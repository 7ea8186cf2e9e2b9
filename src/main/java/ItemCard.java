/**
 * Maps an item type code to its description lines, its cost and, for some types, a price label. It
 * also keeps uses as the count the holder owns. ItemPanel raises uses when the item is added, and
 * lowers it through consume when the item is used or sold.
 */
public class ItemCard {
   public String priceLabel = null;
   public String[] descriptionLines = null;
   public int type = 0;
   public int cost = 0;
   /**
    * Starts at 0. ItemPanel.addItem makes it 1 for a new card and increments the existing card's
    * count for a repeat type.
    */
   public int uses = 0;

   public ItemCard(int type) {
      this.type = type;
      // Types 104 and 301–305 set a cost but no priceLabel, so priceLabel stays null for them. A
      // code not listed leaves descriptionLines null and cost 0.
      switch(type) {
         case 101:
            this.descriptionLines = new String[1];
            this.descriptionLines[0] = "增加自身10点HP";
            this.priceLabel = "$40";
            this.cost = 40;
            break;
         case 102:
            this.descriptionLines = new String[1];
            this.descriptionLines[0] = "单回合加6步";
            this.priceLabel = "$50";
            this.cost = 50;
            break;
         case 103:
            this.descriptionLines = new String[1];
            this.descriptionLines[0] = "使敌停止3回合";
            this.priceLabel = "$90";
            this.cost = 90;
            break;
         case 104:
            this.descriptionLines = new String[2];
            this.descriptionLines[0] = "使敌停2回合,损失";
            this.descriptionLines[1] = "45元钱,HP10点";
            this.cost = 50;
            break;
         case 201:
            this.descriptionLines = new String[1];
            this.descriptionLines[0] = "使敌损失40点HP";
            this.priceLabel = "$150";
            this.cost = 150;
            break;
         case 202:
            this.descriptionLines = new String[2];
            this.descriptionLines[0] = "使敌损失20点HP";
            this.descriptionLines[1] = "并损失50元钱";
            this.priceLabel = "$80";
            this.cost = 80;
            break;
         case 203:
            this.descriptionLines = new String[1];
            this.descriptionLines[0] = "使敌损失20点HP";
            this.priceLabel = "$70";
            this.cost = 70;
            break;
         case 301:
            this.descriptionLines = new String[2];
            this.descriptionLines[0] = "背包中的所有道具";
            this.descriptionLines[1] = "持有数加1";
            this.cost = 150;
            break;
         case 302:
            this.descriptionLines = new String[1];
            this.descriptionLines[0] = "扣敌100元给使用者";
            this.cost = 60;
            break;
         case 303:
            this.descriptionLines = new String[2];
            this.descriptionLines[0] = "使敌停2回合";
            this.descriptionLines[1] = "并扣除100元";
            this.cost = 60;
            break;
         case 304:
            this.descriptionLines = new String[1];
            this.descriptionLines[0] = "随机损失一个道具";
            this.cost = 50;
            break;
         case 305:
            this.descriptionLines = new String[1];
            this.descriptionLines[0] = "单回合固定5步";
            this.cost = 50;
      }

   }

   /**
    * There is no lower bound here. ItemPanel checks for uses == 0 right after calling this and
    * removes the card at that point.
    */
   public void consume() {
      --this.uses;
   }
}
