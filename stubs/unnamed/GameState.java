/*
 * Stand-in for the entry of the ad and billing service the program was built against, which
 * cannot be had here. It opens no connection: the remove-ads purchase always answers unpaid, the
 * extra item is a plain screen, and the banners are plain rectangles whose clicks are only
 * recorded and printed.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class GameState {

    private static MIDlet midlet;
    private static Displayable aboutScreen;
    // The screen that Back returns to from the exit and extra item screens.
    private static Displayable previous;
    private static boolean removeAdsPaid = false;
    private static boolean extraItem = true;
    private static boolean bannersReady = false;
    private static boolean topFocused = false;
    private static boolean bottomFocused = false;
    private static int topWidth = 168, topHeight = 30;
    private static int bottomWidth = 168, bottomHeight = 30;
    private static int screenWidth, topY, bottomY;
    public static int topBannerClicks = 0;
    public static int bottomBannerClicks = 0;

    private static final Command exitCommand = new Command("Exit", Command.EXIT, 1);
    private static final Command backCommand = new Command("Back", Command.BACK, 1);
    private static final CommandListener listener = new CommandListener() {
        public void commandAction(Command c, Displayable d) {
            if (c == exitCommand) {
                midlet.notifyDestroyed();
            } else {
                show(previous);
            }
        }
    };

    private GameState() {
    }

    public static void setMidlet(MIDlet m) {
        midlet = m;
    }

    public static void setAboutScreen(Displayable about) {
        aboutScreen = about;
    }

    /** Only a test's own call marks the purchase paid; nothing in the program does. */
    public static void setRemoveAdsPaid(boolean paid) {
        removeAdsPaid = paid;
    }

    /** Lets a test switch the extra item off, to reach the shorter menus. */
    public static void setExtraItem(boolean offered) {
        extraItem = offered;
    }

    public static boolean isAdsEnabled() {
        return !removeAdsPaid;
    }

    public static boolean hasRemoveAds() {
        return !removeAdsPaid;
    }

    /** The purchase request is never paid here: a notice says so and the ads stay. */
    public static void removeAds() {
        Alert notice = new Alert("Remove Ads", "The purchase was not made.", null, AlertType.INFO);
        notice.setTimeout(Alert.FOREVER);
        Display display = Display.getDisplay(midlet);
        display.setCurrent(notice, display.getCurrent());
    }

    public static boolean hasExtraItem() {
        return extraItem;
    }

    public static String getExtraItemLabel() {
        return "Extra";
    }

    public static void openExtraItem() {
        show(screen(getExtraItemLabel(), "This is the " + getExtraItemLabel() + " item.", backCommand));
    }

    public static void show(Displayable screen) {
        Display.getDisplay(midlet).setCurrent(screen);
    }

    public static void showAbout() {
        show(aboutScreen);
    }

    public static Displayable getExitScreen() {
        Form form = screen("Exit", "Exit the program?", backCommand);
        form.addCommand(exitCommand);
        return form;
    }

    // A form with one line of text whose Back returns to the screen current when it was made.
    private static Form screen(String title, String text, Command command) {
        previous = Display.getDisplay(midlet).getCurrent();
        Form form = new Form(title);
        form.append(text);
        form.addCommand(command);
        form.setCommandListener(listener);
        return form;
    }

    /** The splash is over: the banners are ready from now on. */
    public static void finish() {
        bannersReady = true;
    }

    public static boolean isTopBannerReady() {
        return bannersReady;
    }

    public static boolean isBottomBannerReady() {
        return bannersReady;
    }

    public static boolean isTopBannerFocused() {
        return topFocused;
    }

    public static void setTopBannerFocused(boolean focused) {
        topFocused = focused;
    }

    public static boolean isBottomBannerFocused() {
        return bottomFocused;
    }

    public static void setBottomBannerFocused(boolean focused) {
        bottomFocused = focused;
    }

    public static int getTopBannerWidth() {
        return topWidth;
    }

    public static int getTopBannerHeight() {
        return topHeight;
    }

    public static void setTopBannerSize(int width, int height) {
        topWidth = width;
        topHeight = height;
    }

    public static int getBottomBannerWidth() {
        return bottomWidth;
    }

    public static int getBottomBannerHeight() {
        return bottomHeight;
    }

    public static void setBottomBannerSize(int width, int height) {
        bottomWidth = width;
        bottomHeight = height;
    }

    /** The top banner starts at y = top; the bottom banner ends at y = bottom. */
    public static void setScreenBounds(int width, int height, int top, int bottom) {
        screenWidth = width;
        topY = top;
        bottomY = bottom;
    }

    public static void drawTopBanner(Graphics g) {
        drawBanner(g, topY, topWidth, topHeight, topFocused);
    }

    public static void drawBottomBanner(Graphics g) {
        drawBanner(g, bottomY - bottomHeight, bottomWidth, bottomHeight, bottomFocused);
    }

    // A grey rectangle centred across the screen, with a yellow border while focused.
    private static void drawBanner(Graphics g, int y, int width, int height, boolean focused) {
        int x = (screenWidth - width) / 2;
        g.setColor(0x808080);
        g.fillRect(x, y, width, height);
        if (focused) {
            g.setColor(0xffff00);
            g.drawRect(x, y, width - 1, height - 1);
            g.drawRect(x + 1, y + 1, width - 3, height - 3);
        }
    }

    public static void clickTopBanner() {
        topBannerClicks++;
        System.out.println("Top banner clicked");
    }

    public static void clickBottomBanner() {
        bottomBannerClicks++;
        System.out.println("Bottom banner clicked");
    }
}
