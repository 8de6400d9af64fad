package app;

import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs the suite in headless MicroEmulator, in this JVM, and gives the tests its screens and keys.
 */
final class Emulator {

    private Emulator() {
    }

    /** Starts the MIDlet, or starts it again after it has ended, and waits for the main menu. */
    static StartMidlet start() throws InterruptedException {
        // A MIDlet that ended through notifyDestroyed is no longer current, so the suite is
        // launched again.
        if (!(MIDletBridge.getCurrentMIDlet() instanceof StartMidlet)) {
            Headless.main(new String[] {"--usesystemclassloader", "app.StartMidlet"});
            // Polls every 50 ms, at most 200 times (10 s of sleeping), for the splash to hand over
            // to the menu.
            for (int i = 0; i < 200 && !(current() instanceof GameMenuCanvas); i++) {
                Thread.sleep(50);
            }
        }
        return (StartMidlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the MIDlet if need be and makes its main menu current. */
    static StartMidlet showMenu() throws InterruptedException {
        StartMidlet midlet = start();
        // Not made current again when it already is: MicroEmulator then hides it, which stops
        // the clock.
        if (current() != midlet.menu) {
            midlet.setScreen(midlet.menu);
        }
        return midlet;
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
    }

    /** Sends a key to the current screen, as the phone's keypad does. */
    static void press(int key) {
        access().keyPressed(key);
    }

    /** From no highlight, 6 pressed item + 1 times highlights the item; 5 selects it. */
    static void select(int item) {
        for (int i = 0; i <= item; i++) {
            press(Canvas.KEY_NUM6);
        }
        press(Canvas.KEY_NUM5);
    }

    /**
     * The current screen, once the events sent before this call, and the screen changes they
     * asked for, have been handled.
     */
    static Displayable current() throws InterruptedException {
        // One pass lets the queued events run. A screen change they ask for is done only after
        // that, so a second pass waits for it.
        settle();
        settle();
        return access().getCurrent();
    }

    private static void settle() throws InterruptedException {
        final Object done = new Object();
        // An array, so the anonymous Runnable can set it.
        final boolean[] ran = {false};
        Display display = access().getDisplay();
        synchronized (done) {
            display.callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        ran[0] = true;
                        done.notifyAll();
                    }
                }
            });
            // Covers callSerially running the Runnable before it returns; wait releases the lock
            // so the event thread can set ran.
            if (!ran[0]) {
                // Gives up after 2 s rather than hang, and the caller goes on regardless.
                done.wait(2000);
            }
        }
    }

    /** Fires the command with this label on the current screen, as its soft key would. */
    static void command(String label) throws InterruptedException {
        Displayable screen = current();
        // The first command with a matching label wins.
        Enumeration e = access().getCurrentUI().getCommandsUI().elements();
        while (e.hasMoreElements()) {
            Command c = ((CommandUI) e.nextElement()).getCommand();
            if (c.getLabel().equals(label)) {
                access().commandAction(c, screen);
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    /** ARGB of one pixel of the screen painted into an image of the display's size. */
    static int pixel(Image image, int x, int y) {
        int[] argb = new int[1];
        image.getRGB(argb, 0, 1, x, y, 1, 1);
        // Alpha is masked off, so results compare with plain 0xRRGGBB values.
        return argb[0] & 0xffffff;
    }
}
