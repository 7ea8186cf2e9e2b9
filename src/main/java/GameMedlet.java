/*
 * Starts the game and owns the display and the worker thread for the main canvas. The first
 * startApp hands control to a GameCanvas and its thread. Later startApp calls and resumeGame only
 * put the CrimeGameCanvas back on screen, so initGame (through startGame) must have run first,
 * since only it sets display and canvas. run makes one call to canvas.gameLoop on the thread
 * started by initGame; when that returns false it ends the MIDlet and releases the canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMedlet
  extends MIDlet
  implements Runnable
{
  public Thread thread;
  public Display display;
  public CrimeGameCanvas canvas;
  /**
   * Static, so the count is shared by all instances; any value above zero sends startApp to
   * showCanvas instead of creating another GameCanvas.
   */
  public static int startAppCount = 0;
  
  public GameMedlet() {}
  
  public void run()
  {
    if (!this.canvas.gameLoop())
    {
      notifyDestroyed();
      this.canvas.releaseResources();
      this.thread = null;
      this.canvas = null;
      System.gc();
    }
  }
  
  public void initGame()
  {
    this.thread = null;
    this.display = null;
    this.canvas = null;
    
    this.display = Display.getDisplay(this);
    this.canvas = new CrimeGameCanvas();
    this.thread = new Thread(this);
    this.display.setCurrent(this.canvas);
    this.thread.start();
  }
  
  public void showCanvas()
    throws MIDletStateChangeException
  {
    this.display.setCurrent(this.canvas);
  }
  
  protected void startApp()
    throws MIDletStateChangeException
  {
    if (startAppCount == 0) {
      new GameCanvas(this, 0, 0).startThread();
      startAppCount++;
    } else {
      showCanvas();
    }
  }
  
  protected void pauseApp() {}
  
  protected void destroyApp(boolean unconditional)
    throws MIDletStateChangeException
  {}
  
  public void startGame()
  {
    initGame();
  }
  
  public void resumeGame()
  {
    try
    {
      showCanvas();
    }
    catch (MIDletStateChangeException e)
    {
      // showCanvas only switches the display and never actually throws
    }
  }
}
