/*
 * Loads one of three isometric maps from bundled resources and draws it onto a MIDP Graphics each
 * frame. loadMap reads a 24x24 grid of tile indices, a table of six ints per row and a route byte
 * array into public fields. drawMap then uses those fields with the three sprite sheets loaded by
 * the constructor. It works out the visible slice of the grid from the camera, draws each tile by
 * clipping a cell out of the tile sheet, then draws buildings and decorations through drawBuilding
 * and drawDecoration. loadMap must run before drawMap, and clearMapData drops both the map data
 * and the images.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapRenderer
{
  /**
   * Visible grid range from the last drawMap call: rows minRow to maxRow - 1 and columns minCol to
   * maxCol - 1, clamped to the tile array.
   */
  public int minRow = 0;
  public int maxRow = 0;
  public int minCol = 0;
  public int maxCol = 0;
  /**
   * Scratch values overwritten by every tile, building and decoration draw in drawMap; nothing
   * relies on them between frames.
   */
  private int tileIndex = 0;
  private int screenX = 0;
  private int screenY = 0;
  /**
   * Selects which resource set loadMap reads and which branch drawMap takes; only 0, 1 and 2 have
   * branches.
   */
  public byte mapId = 0;
  private InputStream is = null;
  private DataInputStream dis = null;
  /**
   * Tile indices stored as tiles[row][column], 24 by 24 for every map; each byte picks a cell of
   * mapImage.
   */
  public byte[][] tiles = null;
  /**
   * As drawMap uses it, each row holds a building id at index 0, its world position at 1 and 2, a
   * decoration id at 3 and its world position at 4 and 5. There are 28 rows for maps 0 and 1 and
   * 30 for map 2.
   */
  public int[][] buildData = null;
  /**
   * Raw bytes from the player resource, 103, 115 or 119 of them depending on the map; this class
   * stores them but never reads them.
   */
  public byte[] route = null;
  /**
   * Sprite sheets are loaded only by the constructor, so after clearMapData a new instance is
   * needed before anything can be drawn again.
   */
  public Image mapImage = null;
  public Image buildingImage = null;
  public Image decorationImage = null;
  
  public MapRenderer()
  {
    // All three loads share one try, so if one image fails, the ones after it stay null and only a
    // message is printed.
    try
    {
      this.mapImage = Image.createImage("/map/map.png");
      this.buildingImage = Image.createImage("/map/building.png");
      this.decorationImage = Image.createImage("/map/decoration.png");
    }
    catch (IOException ioe)
    {
      System.out.println("map picture error");
    }
  }
  
  /**
   * Replaces tiles, buildData and route with the data for the given map. Each resource is opened,
   * read element by element and closed before the next is opened. A failed read prints a message
   * and leaves that element 0, so a short file yields trailing zeros instead of an exception. Ids
   * other than 0 to 2 load nothing and keep the previous arrays, but the collection and frame
   * pause at the end still run.
   */
  public void loadMap(byte mapId)
  {
    this.mapId = mapId;
    switch (this.mapId)
    {
    case 0: 
      this.is = GameCanvas.openResource(getClass(), "/map/map_1.kj");
      this.dis = new DataInputStream(this.is);
      // The inner loop runs over the second index, so file byte n goes to tiles[n / 24][n % 24];
      // for example, byte 30 lands in tiles[1][6].
      this.tiles = new byte[24][24];
      for (int x = 0; x < 24; ++x) {
        for (int y = 0; y < 24; ++y) {
          try
          {
            this.tiles[x][y] = this.dis.readByte();
          }
          catch (IOException e)
          {
            System.out.println("data error");
          }
        }
      }
      closeStream();
      this.is = GameCanvas.openResource(getClass(), "/map/build_1.kj");
      this.dis = new DataInputStream(this.is);
      // Each row takes six consecutive big-endian ints, 24 bytes, so map 0 reads 28 * 24 = 672
      // bytes from this resource.
      this.buildData = new int[28][6];
      for (int h = 0; h < 28; h++) {
        for (int k = 0; k < 6; k++) {
          try
          {
            this.buildData[h][k] = this.dis.readInt();
          }
          catch (IOException e)
          {
            System.out.println("build_1 error");
          }
        }
      }
      closeStream();
      this.is = GameCanvas.openResource(getClass(), "/map/player_1.kj");
      this.dis = new DataInputStream(this.is);
      this.route = new byte[103];
      for (int h = 0; h < 103; h++) {
        try
        {
          this.route[h] = this.dis.readByte();
        }
        catch (IOException e)
        {
          System.out.println("player_1 error");
        }
      }
      closeStream();
      // The stream fields are only used while loading; clearing them drops the references to the
      // closed streams.
      this.dis = null;
      this.is = null;
      
      break;
    case 1: 
      this.is = GameCanvas.openResource(getClass(), "/map/map_2.kj");
      this.dis = new DataInputStream(this.is);
      this.tiles = new byte[24][24];
      for (int x1 = 0; x1 < 24; ++x1) {
        for (int y1 = 0; y1 < 24; ++y1) {
          try
          {
            this.tiles[x1][y1] = this.dis.readByte();
          }
          catch (IOException e)
          {
            System.out.println("data error");
          }
        }
      }
      closeStream();
      this.is = GameCanvas.openResource(getClass(), "/map/build_2.kj");
      this.dis = new DataInputStream(this.is);
      this.buildData = new int[28][6];
      for (int h = 0; h < 28; h++) {
        for (int k = 0; k < 6; k++) {
          try
          {
            this.buildData[h][k] = this.dis.readInt();
          }
          catch (IOException e)
          {
            System.out.println("build_2 error");
          }
        }
      }
      closeStream();
      this.is = GameCanvas.openResource(getClass(), "/map/player_2.kj");
      this.dis = new DataInputStream(this.is);
      this.route = new byte[115];
      for (int h = 0; h < 115; h++) {
        try
        {
          this.route[h] = this.dis.readByte();
        }
        catch (IOException e)
        {
          System.out.println("player_2 error");
        }
      }
      closeStream();
      this.dis = null;
      this.is = null;
      
      break;
    case 2: 
      this.is = GameCanvas.openResource(getClass(), "/map/map_3.kj");
      this.dis = new DataInputStream(this.is);
      this.tiles = new byte[24][24];
      for (int x2 = 0; x2 < 24; ++x2) {
        for (int y2 = 0; y2 < 24; ++y2) {
          try
          {
            this.tiles[x2][y2] = this.dis.readByte();
          }
          catch (IOException e)
          {
            System.out.println("data error");
          }
        }
      }
      closeStream();
      this.is = GameCanvas.openResource(getClass(), "/map/build_3.kj");
      this.dis = new DataInputStream(this.is);
      // Map 2 has 30 table rows, matching the 30-iteration object loop in drawMap's map 2 branch.
      this.buildData = new int[30][6];
      for (int h = 0; h < 30; h++) {
        for (int k = 0; k < 6; k++) {
          try
          {
            this.buildData[h][k] = this.dis.readInt();
          }
          catch (IOException e)
          {
            System.out.println("build_3 error");
          }
        }
      }
      closeStream();
      this.is = GameCanvas.openResource(getClass(), "/map/player_3.kj");
      this.dis = new DataInputStream(this.is);
      this.route = new byte[119];
      for (int h = 0; h < 119; h++) {
        try
        {
          this.route[h] = this.dis.readByte();
        }
        catch (IOException e)
        {
          System.out.println("player_3 error");
        }
      }
      closeStream();
      this.dis = null;
      this.is = null;
    }
    // Runs after every branch, including unknown ids, so the replaced arrays can be collected
    // before the pause from CrimeGameCanvas.sleepFrame.
    System.gc();
    CrimeGameCanvas.sleepFrame();
  }
  
  /**
   * Closing the DataInputStream also closes the resource stream it wraps; a failure is only
   * printed, and loading carries on.
   */
  private void closeStream()
  {
    try
    {
      this.dis.close();
    }
    catch (IOException e)
    {
      System.out.println("dis stream error");
    }
  }

  /**
   * Draws the ground tiles of the current map first and then its buildings and decorations, so
   * those objects paint over the tiles. Every draw calls setClip, which replaces the previous
   * clip, so the Graphics is left clipped to the last sprite drawn and a caller must reset the
   * clip before drawing anything else. The three branches differ only in table length and in which
   * rows carry a building.
   */
  public void drawMap(int cameraX, int cameraY, Graphics g)
  {
    switch (this.mapId)
    {
    case 0: 
      // visible range of the isometric tile grid for the current camera
      this.minRow = ((cameraY + (cameraX >> 1) - 216) / 18);
      // The bounds come from solving the tile placement formulas below for row and column, padded
      // by fixed margins, using Java division, which truncates toward zero. With the camera at (0,
      // 0): minRow = -216 / 18 = -12, clamped to 0; maxRow = 80 / 18 + 9 = 13; minCol = 16 / 36 -
      // 7 = -7, clamped to 0; maxCol = 608 / 36 + 3 = 19.
      this.maxRow = ((cameraY + (cameraX >> 1) + 80) / 18 + 9);
      this.minCol = ((cameraX - (cameraY << 1) + 16) / 36 - 7);
      this.maxCol = ((cameraX - (cameraY << 1) + 608) / 36 + 3);
      // Clamping to 0 and to the array lengths keeps the loops inside tiles; the upper bounds are
      // exclusive, so maxRow may equal tiles.length.
      if (this.minRow <= 0) {
        this.minRow = 0;
      }
      if (this.maxRow >= this.tiles.length) {
        this.maxRow = this.tiles.length;
      }
      if (this.minCol <= 0) {
        this.minCol = 0;
      }
      if (this.maxCol >= this.tiles[0].length) {
        this.maxCol = this.tiles[0].length;
      }
      for (int x = this.minRow; x < this.maxRow; x++) {
        for (int y = this.minCol; y < this.maxCol; y++)
        {
          this.tileIndex = this.tiles[x][y];
          // A step in row or column moves a tile half a cell diagonally. With the camera at (0,
          // 0), tile (1, 0) lands at (20, 216) and tile (0, 1) lands at (20, 198), which gives the
          // diamond layout.
          this.screenX = ((x + y) * 18 - cameraX + 2);
          this.screenY = (207 + (x - y) * 9 - cameraY);
          // The sheet holds four 36x18 cells per row, and it is shifted so the wanted cell sits
          // under the clip. Tile index 5 gives column 5 % 4 = 1 and row 5 >> 2 = 1, so the sheet
          // is drawn at (screenX - 36, screenY - 18); anchor 0 means top-left.
          g.setClip(this.screenX, this.screenY, 36, 18);
          g.drawImage(this.mapImage, this.screenX - 36 * (this.tileIndex % 4), this.screenY - 18 * (this.tileIndex >> 2), 0);
        }
      }
      // The building and the decoration of a row are culled separately, each by its own top-left
      // point. One is drawn only when that point is less than 140 pixels left of or above the
      // screen and left of and above the far screen edges.
      for (int j = 0; j < 28; j++)
      {
        this.screenX = (this.buildData[j][1] - cameraX);
        this.screenY = (this.buildData[j][2] - cameraY);
        if ((this.screenX > -140) && (this.screenX < CrimeGameCanvas.screenWidth) && (this.screenY > -140) && (this.screenY < CrimeGameCanvas.screenHeight)) {
          drawBuilding(g, this.screenX, this.screenY, this.buildData[j][0]);
        }
        this.screenX = (this.buildData[j][4] - cameraX);
        this.screenY = (this.buildData[j][5] - cameraY);
        if ((this.screenX > -140) && (this.screenX < CrimeGameCanvas.screenWidth) && (this.screenY > -140) && (this.screenY < CrimeGameCanvas.screenHeight)) {
          drawDecoration(g, this.screenX, this.screenY, this.buildData[j][3]);
        }
      }
      break;
    case 1: 
      this.minRow = ((cameraY + (cameraX >> 1) - 216) / 18);
      this.maxRow = ((cameraY + (cameraX >> 1) + 80) / 18 + 9);
      this.minCol = ((cameraX - (cameraY << 1) + 16) / 36 - 7);
      this.maxCol = ((cameraX - (cameraY << 1) + 608) / 36 + 3);
      if (this.minRow <= 0) {
        this.minRow = 0;
      }
      if (this.maxRow >= this.tiles.length) {
        this.maxRow = this.tiles.length;
      }
      if (this.minCol <= 0) {
        this.minCol = 0;
      }
      if (this.maxCol >= this.tiles[0].length) {
        this.maxCol = this.tiles[0].length;
      }
      for (int x1 = this.minRow; x1 < this.maxRow; x1++) {
        for (int y1 = this.minCol; y1 < this.maxCol; y1++)
        {
          this.tileIndex = this.tiles[x1][y1];
          this.screenX = ((x1 + y1) * 18 - cameraX + 2);
          this.screenY = (207 + (x1 - y1) * 9 - cameraY);
          g.setClip(this.screenX, this.screenY, 36, 18);
          g.drawImage(this.mapImage, this.screenX - 36 * (this.tileIndex % 4), this.screenY - 18 * (this.tileIndex >> 2), 0);
        }
      }
      for (int j1 = 0; j1 < 28; j1++) {
        // Rows from 21 on carry only a decoration in map 1, so their building columns are never
        // read here.
        if (j1 < 21)
        {
          this.screenX = (this.buildData[j1][1] - cameraX);
          this.screenY = (this.buildData[j1][2] - cameraY);
          if ((this.screenX > -140) && 
            (this.screenX < CrimeGameCanvas.screenWidth) && (this.screenY > -140) && (this.screenY < CrimeGameCanvas.screenHeight)) {
            drawBuilding(g, this.screenX, this.screenY, this.buildData[j1][0]);
          }
          this.screenX = (this.buildData[j1][4] - cameraX);
          this.screenY = (this.buildData[j1][5] - cameraY);
          if ((this.screenX > -140) && 
            (this.screenX < CrimeGameCanvas.screenWidth) && (this.screenY > -140) && (this.screenY < CrimeGameCanvas.screenHeight)) {
            drawDecoration(g, this.screenX, this.screenY, this.buildData[j1][3]);
          }
        }
        else
        {
          this.screenX = (this.buildData[j1][4] - cameraX);
          this.screenY = (this.buildData[j1][5] - cameraY);
          if ((this.screenX > -140) && 
            (this.screenX < CrimeGameCanvas.screenWidth) && (this.screenY > -140) && (this.screenY < CrimeGameCanvas.screenHeight)) {
            drawDecoration(g, this.screenX, this.screenY, this.buildData[j1][3]);
          }
        }
      }
      break;
    case 2: 
      this.minRow = ((cameraY + (cameraX >> 1) - 216) / 18);
      this.maxRow = ((cameraY + (cameraX >> 1) + 80) / 18 + 9);
      this.minCol = ((cameraX - (cameraY << 1) + 16) / 36 - 7);
      this.maxCol = ((cameraX - (cameraY << 1) + 608) / 36 + 3);
      if (this.minRow <= 0) {
        this.minRow = 0;
      }
      if (this.maxRow >= this.tiles.length) {
        this.maxRow = this.tiles.length;
      }
      if (this.minCol <= 0) {
        this.minCol = 0;
      }
      if (this.maxCol >= this.tiles[0].length) {
        this.maxCol = this.tiles[0].length;
      }
      for (int x2 = this.minRow; x2 < this.maxRow; x2++) {
        for (int y2 = this.minCol; y2 < this.maxCol; y2++)
        {
          this.tileIndex = this.tiles[x2][y2];
          this.screenX = ((x2 + y2) * 18 - cameraX + 2);
          this.screenY = (207 + (x2 - y2) * 9 - cameraY);
          g.setClip(this.screenX, this.screenY, 36, 18);
          g.drawImage(this.mapImage, this.screenX - 36 * (this.tileIndex % 4), this.screenY - 18 * (this.tileIndex >> 2), 0);
        }
      }
      for (int j2 = 0; j2 < 30; j2++) {
        // Rows from 26 on carry only a decoration in map 2, so their building columns are never
        // read here.
        if (j2 < 26)
        {
          this.screenX = (this.buildData[j2][1] - cameraX);
          this.screenY = (this.buildData[j2][2] - cameraY);
          if ((this.screenX > -140) && 
            (this.screenX < CrimeGameCanvas.screenWidth) && (this.screenY > -140) && (this.screenY < CrimeGameCanvas.screenHeight)) {
            drawBuilding(g, this.screenX, this.screenY, this.buildData[j2][0]);
          }
          this.screenX = (this.buildData[j2][4] - cameraX);
          this.screenY = (this.buildData[j2][5] - cameraY);
          if ((this.screenX > -140) && 
            (this.screenX < CrimeGameCanvas.screenWidth) && (this.screenY > -140) && (this.screenY < CrimeGameCanvas.screenHeight)) {
            drawDecoration(g, this.screenX, this.screenY, this.buildData[j2][3]);
          }
        }
        else
        {
          this.screenX = (this.buildData[j2][4] - cameraX);
          this.screenY = (this.buildData[j2][5] - cameraY);
          if ((this.screenX > -140) && 
            (this.screenX < CrimeGameCanvas.screenWidth) && (this.screenY > -140) && (this.screenY < CrimeGameCanvas.screenHeight)) {
            drawDecoration(g, this.screenX, this.screenY, this.buildData[j2][3]);
          }
        }
      }
    }
  }
  
  /**
   * Draws decoration number id from decorationImage by clipping to the sprite's size at (x, y) and
   * shifting the sheet so that sprite's place in the sheet lands under the clip. For id 2 the
   * sheet is drawn at x - 17, so sheet columns 17 to 37 show through the 21-pixel clip. Ids
   * outside 1 to 28, including 0, draw nothing and leave the clip unchanged.
   */
  public void drawDecoration(Graphics g, int x, int y, int id)
  {
    switch (id)
    {
    case 1: 
      g.setClip(x, y, 17, 20);
      g.drawImage(this.decorationImage, x, y, 0);
      
      break;
    case 2: 
      g.setClip(x, y, 21, 12);
      g.drawImage(this.decorationImage, x - 17, y, 0);
      
      break;
    case 3: 
      g.setClip(x, y, 19, 11);
      g.drawImage(this.decorationImage, x - 38, y, 0);
      
      break;
    case 4: 
      g.setClip(x, y, 11, 14);
      g.drawImage(this.decorationImage, x - 57, y, 0);
      
      break;
    case 5: 
      g.setClip(x, y, 12, 13);
      g.drawImage(this.decorationImage, x - 68, y, 0);
      
      break;
    case 6: 
      g.setClip(x, y, 40, 21);
      g.drawImage(this.decorationImage, x - 80, y, 0);
      
      break;
    case 7: 
      g.setClip(x, y, 19, 24);
      g.drawImage(this.decorationImage, x - 120, y, 0);
      
      break;
    case 8: 
      g.setClip(x, y, 13, 10);
      g.drawImage(this.decorationImage, x - 139, y, 0);
      
      break;
    case 9: 
      g.setClip(x, y, 12, 15);
      g.drawImage(this.decorationImage, x - 152, y, 0);
      
      break;
    case 10: 
      g.setClip(x, y, 30, 28);
      g.drawImage(this.decorationImage, x - 164, y, 0);
      
      break;
    case 11: 
      g.setClip(x, y, 17, 37);
      g.drawImage(this.decorationImage, x - 194, y, 0);
      
      break;
    case 12: 
      g.setClip(x, y, 18, 32);
      g.drawImage(this.decorationImage, x, y - 20, 0);
      
      break;
    case 13: 
      g.setClip(x, y, 15, 12);
      g.drawImage(this.decorationImage, x - 18, y - 12, 0);
      
      break;
    case 14: 
      g.setClip(x, y, 44, 27);
      g.drawImage(this.decorationImage, x - 33, y - 14, 0);
      
      break;
    case 15: 
      g.setClip(x, y, 9, 24);
      g.drawImage(this.decorationImage, x - 77, y - 21, 0);
      
      break;
    case 16: 
      g.setClip(x, y, 3, 28);
      g.drawImage(this.decorationImage, x - 86, y - 21, 0);
      
      break;
    case 17: 
      g.setClip(x, y, 55, 35);
      g.drawImage(this.decorationImage, x, y - 52, 0);
      
      break;
    case 18: 
      g.setClip(x, y, 57, 57);
      g.drawImage(this.decorationImage, x - 89, y - 24, 0);
      
      break;
    case 19: 
      g.setClip(x, y, 51, 39);
      g.drawImage(this.decorationImage, x - 146, y - 37, 0);
      
      break;
    case 20: 
      g.setClip(x, y, 50, 55);
      g.drawImage(this.decorationImage, x, y - 87, 0);
      
      break;
    case 21: 
      g.setClip(x, y, 70, 36);
      g.drawImage(this.decorationImage, x - 55, y - 81, 0);
      
      break;
    case 22: 
      g.setClip(x, y, 33, 22);
      g.drawImage(this.decorationImage, x - 125, y - 81, 0);
      
      break;
    case 23: 
      g.setClip(x, y, 43, 45);
      g.drawImage(this.decorationImage, x - 158, y - 76, 0);
      
      break;
    case 24: 
      g.setClip(x, y, 61, 40);
      g.drawImage(this.decorationImage, x - 51, y - 117, 0);
      
      break;
    case 25: 
      g.setClip(x, y, 48, 46);
      g.drawImage(this.decorationImage, x - 112, y - 121, 0);
      
      break;
    case 26: 
      g.setClip(x, y, 48, 32);
      g.drawImage(this.decorationImage, x - 160, y - 121, 0);
      
      break;
    case 27: 
      g.setClip(x, y, 76, 42);
      g.drawImage(this.decorationImage, x, y - 158, 0);
      
      break;
    case 28: 
      g.setClip(x, y, 123, 66);
      g.drawImage(this.decorationImage, x - 76, y - 167, 0);
    }
  }
  
  /**
   * Draws building number id from buildingImage with the same clip-and-shift scheme as
   * drawDecoration; only ids 1 to 37 have sprites, and other ids draw nothing. Nothing at all is
   * drawn while GameCanvas.verifyHash6 returns true.
   */
  public void drawBuilding(Graphics g, int x, int y, int id)
  {
    if (GameCanvas.verifyHash6()) {
      return;
    }
    switch (id)
    {
    case 1: 
      g.setClip(x, y, 46, 133);
      g.drawImage(this.buildingImage, x, y, 0);
      
      break;
    case 2: 
      g.setClip(x, y, 42, 48);
      g.drawImage(this.buildingImage, x - 46, y, 0);
      
      break;
    case 3: 
      g.setClip(x, y, 50, 53);
      g.drawImage(this.buildingImage, x - 88, y, 0);
      
      break;
    case 4: 
      g.setClip(x, y, 46, 56);
      g.drawImage(this.buildingImage, x - 138, y, 0);
      
      break;
    case 5: 
      g.setClip(x, y, 30, 61);
      g.drawImage(this.buildingImage, x - 184, y, 0);
      
      break;
    case 6: 
      g.setClip(x, y, 64, 68);
      g.drawImage(this.buildingImage, x - 214, y, 0);
      
      break;
    case 7: 
      g.setClip(x, y, 40, 81);
      // The 40x81 clip with the sheet shifted by (46, 48) shows the sheet region from (46, 48) to
      // (85, 128).
      g.drawImage(this.buildingImage, x - 46, y - 48, 0);
      
      break;
    case 8: 
      g.setClip(x, y, 42, 82);
      g.drawImage(this.buildingImage, x - 86, y - 53, 0);
      
      break;
    case 9: 
      g.setClip(x, y, 60, 77);
      g.drawImage(this.buildingImage, x - 128, y - 61, 0);
      
      break;
    case 10: 
      g.setClip(x, y, 40, 61);
      g.drawImage(this.buildingImage, x - 188, y - 68, 0);
      
      break;
    case 11: 
      g.setClip(x, y, 47, 70);
      g.drawImage(this.buildingImage, x - 228, y - 68, 0);
      
      break;
    case 12: 
      g.setClip(x, y, 42, 70);
      g.drawImage(this.buildingImage, x, y - 135, 0);
      
      break;
    case 13: 
      g.setClip(x, y, 41, 67);
      g.drawImage(this.buildingImage, x - 42, y - 135, 0);
      
      break;
    case 14: 
      g.setClip(x, y, 52, 89);
      g.drawImage(this.buildingImage, x - 82, y - 135, 0);
      
      break;
    case 15: 
      g.setClip(x, y, 42, 80);
      g.drawImage(this.buildingImage, x - 135, y - 138, 0);
      
      break;
    case 16: 
      g.setClip(x, y, 83, 78);
      g.drawImage(this.buildingImage, x - 177, y - 138, 0);
      
      break;
    case 17: 
      g.setClip(x, y, 42, 101);
      g.drawImage(this.buildingImage, x, y - 205, 0);
      
      break;
    case 18: 
      g.setClip(x, y, 42, 46);
      g.drawImage(this.buildingImage, x - 42, y - 224, 0);
      
      break;
    case 19: 
      g.setClip(x, y, 41, 55);
      g.drawImage(this.buildingImage, x - 84, y - 224, 0);
      
      break;
    case 20: 
      g.setClip(x, y, 40, 59);
      g.drawImage(this.buildingImage, x - 135, y - 224, 0);
      
      break;
    case 21: 
      g.setClip(x, y, 70, 90);
      g.drawImage(this.buildingImage, x - 175, y - 216, 0);
      
      break;
    case 22: 
      g.setClip(x, y, 42, 78);
      g.drawImage(this.buildingImage, x, y - 306, 0);
      
      break;
    case 23: 
      g.setClip(x, y, 72, 60);
      g.drawImage(this.buildingImage, x - 42, y - 286, 0);
      
      break;
    case 24: 
      g.setClip(x, y, 62, 56);
      g.drawImage(this.buildingImage, x - 114, y - 306, 0);
      
      break;
    case 25: 
      g.setClip(x, y, 62, 64);
      g.drawImage(this.buildingImage, x - 176, y - 306, 0);
      
      break;
    case 26: 
      g.setClip(x, y, 44, 49);
      g.drawImage(this.buildingImage, x - 238, y - 306, 0);
      
      break;
    case 27: 
      g.setClip(x, y, 66, 84);
      g.drawImage(this.buildingImage, x, y - 384, 0);
      
      break;
    case 28: 
      g.setClip(x, y, 74, 72);
      g.drawImage(this.buildingImage, x - 66, y - 362, 0);
      
      break;
    case 29: 
      g.setClip(x, y, 86, 72);
      g.drawImage(this.buildingImage, x - 140, y - 370, 0);
      
      break;
    case 30: 
      g.setClip(x, y, 48, 70);
      g.drawImage(this.buildingImage, x - 226, y - 370, 0);
      
      break;
    case 31: 
      g.setClip(x, y, 68, 70);
      g.drawImage(this.buildingImage, x, y - 468, 0);
      
      break;
    case 32: 
      g.setClip(x, y, 67, 60);
      g.drawImage(this.buildingImage, x - 68, y - 434, 0);
      
      break;
    case 33: 
      g.setClip(x, y, 65, 60);
      g.drawImage(this.buildingImage, x - 135, y - 442, 0);
      
      break;
    case 34: 
      g.setClip(x, y, 80, 64);
      g.drawImage(this.buildingImage, x - 200, y - 442, 0);
      
      break;
    case 35: 
      g.setClip(x, y, 88, 69);
      g.drawImage(this.buildingImage, x - 68, y - 502, 0);
      
      break;
    case 36: 
      g.setClip(x, y, 48, 60);
      g.drawImage(this.buildingImage, x - 156, y - 502, 0);
      
      break;
    case 37: 
      g.setClip(x, y, 47, 46);
      g.drawImage(this.buildingImage, x - 204, y - 506, 0);
    }
  }
  
  /**
   * Drops the map arrays and all three sprite sheets so they can be collected; minRow and the
   * other range fields keep their last values.
   */
  public void clearMapData()
  {
    this.tiles = null;
    this.buildData = null;
    this.route = null;
    this.mapImage = null;
    this.buildingImage = null;
    this.decorationImage = null;
  }
}
