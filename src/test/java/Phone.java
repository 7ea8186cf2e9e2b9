import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs a MIDlet inside MicroEmulator in this JVM, with no window, and presses its keys the way
 * the emulator's keypad does. MicroEmulator keeps its state in statics: start one MIDlet per
 * JVM (surefire forks a JVM per test class).
 */
public final class Phone {

    public final MIDlet midlet;
    private final DisplayAccess display;
    /** First exception that ended a thread (the event thread or one of the MIDlet's). */
    private static volatile Throwable crash;

    private Phone(MIDlet midlet) {
        this.midlet = midlet;
        // Display.getDisplay creates the MIDlet's display if startApp has not; keep the accessor,
        // because after notifyDestroyed the MIDlet has no context left to look it up by.
        Display.getDisplay(midlet);
        this.display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /**
     * Starts midletClass from the classpath as org.microemu.app.Headless does, on a 240x320 screen.
     * It is loaded by the test's own class loader ("--appclassloader system"), so the test can
     * cast it and read its fields. Record stores stay in memory unless options say "--rms", "file".
     * Headless.main calls startApp on this thread and returns; it never calls System.exit for a
     * MIDlet's notifyDestroyed (only with --quit).
     */
    public static Phone start(String midletClass, String... options) {
        String[] args = new String[options.length + 6];
        args[0] = "--appclassloader";
        args[1] = "system";
        args[2] = "--resizableDevice";
        args[3] = "240";
        args[4] = "320";
        System.arraycopy(options, 0, args, 5, options.length);
        args[args.length - 1] = midletClass;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                if (crash == null) {
                    crash = e;
                }
                System.err.println("Exception in thread " + t.getName());
                e.printStackTrace();
            }
        });
        Headless.main(args);
        MIDlet m = MIDletBridge.getCurrentMIDlet();
        if (m == null || !m.getClass().getName().equals(midletClass)) {
            throw new IllegalStateException(midletClass + " did not start; current MIDlet: " + m);
        }
        Phone phone = new Phone(m);
        phone.waitIdle(); // setCurrent only queues the switch of screens
        return phone;
    }

    /** What the MIDlet shows now (Display.getCurrent()). */
    public Displayable current() {
        return display.getCurrent();
    }

    /** Queues a key press for the current screen on the emulator's event thread, as its keypad does. */
    public void press(int keyCode) {
        display.keyPressed(keyCode);
    }

    public void release(int keyCode) {
        display.keyReleased(keyCode);
    }

    /** Presses and releases a key, then waits until the screen has handled both and repainted. */
    public void key(int keyCode) {
        press(keyCode);
        release(keyCode);
        waitIdle();
    }

    /** True once the MIDlet called notifyDestroyed (or was destroyed): its context is gone. */
    public boolean destroyed() {
        return MIDletBridge.getMIDletContext(midlet) == null;
    }

    /**
     * Waits until the event thread has run everything queued so far and what that queued in
     * turn (a repaint), or the MIDlet is destroyed, which stops its event thread.
     * Threads of the MIDlet's own are not waited for: poll with waitUntil.
     */
    public void waitIdle() {
        for (int round = 0; round < 2 && !destroyed(); round++) {
            final CountDownLatch done = new CountDownLatch(1);
            display.getDisplay().callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            waitUntil(new Condition() {
                public boolean holds() {
                    return done.getCount() == 0 || destroyed();
                }
            }, 10000);
        }
    }

    public interface Condition {
        boolean holds();
    }

    /** Polls c until it holds; fails at once if a thread died of an exception (the event thread
     * runs no more events after one: MicroEmulator does not catch what keyPressed/paint throw). */
    public void waitUntil(Condition c, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!c.holds()) {
            if (crash != null) {
                throw new AssertionError("a MIDlet thread died: " + crash, crash);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
