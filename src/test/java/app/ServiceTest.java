/*
 * Drives the running MIDlet through Emulator key presses and soft-key commands to check the menu
 * items that call into GameState, and the banners it draws. GameState keeps its flags, focus and
 * click counts in static fields shared by every test, so the setup rebuilds the menu with no
 * highlight and the teardown puts the paid and extra flags back to their starting values. The open
 * helper selects one item, names the screen that item showed, and makes the menu current again, so
 * each call starts from the menu.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.GameState;

/** About, Exit, Remove Ads, the extra item and the banners, with the service stand-in. */
public class ServiceTest {

    private StartMidlet midlet;
    private GameMenuCanvas menu;

    @Before
    public void showMenu() throws Exception {
        midlet = Emulator.showMenu();
        menu = midlet.menu;
        noHighlight();
    }

    @After
    public void restoreService() throws Exception {
        GameState.setRemoveAdsPaid(false);
        GameState.setExtraItem(true);
    }

    // With ads on, buildMenu clears the highlight; the other layouts keep it, so they are built
    // after that.
    private void noHighlight() {
        // hasRemoveAds returns the negation of the paid flag, so paid holds the current flag; it
        // is restored before the second build so the menu gets the layout the test asked for.
        boolean paid = !GameState.hasRemoveAds();
        GameState.setRemoveAdsPaid(false);
        menu.buildMenu();
        GameState.setRemoveAdsPaid(paid);
        menu.buildMenu();
    }

    // Selects the item from no highlight and names the screen it opens.
    private String open(int item) throws Exception {
        noHighlight();
        Emulator.select(item);
        Displayable screen = Emulator.current();
        // Making the menu current again lets the next open start from it, whatever the item
        // showed.
        midlet.setScreen(menu);
        Emulator.current();
        // An item that opens nothing, such as Previous, leaves the menu current; the only Alert
        // comes from the removeAds notice.
        if (screen == menu) {
            return "menu";
        } else if (screen instanceof Alert) {
            return "purchase";
        } else if (screen instanceof AboutCanvas) {
            return "About";
        }
        return screen.getTitle();
    }

    @Test
    public void aboutOpensEachPageWithItsImageAndComesBack() throws Exception {
        // In the default layout, with the extra item and ads, items 3 to 6 are Extra, Remove Ads,
        // About and Exit, so 5 is About.
        Emulator.select(5);
        Displayable about = Emulator.current();
        assertTrue(about instanceof AboutCanvas);
        // Up from the first item wraps to the second.
        Emulator.press(-1);
        Emulator.press(Canvas.KEY_NUM5);
        Displayable page = Emulator.current();
        assertTrue(page instanceof AboutCanvas2);
        assertEquals(1, AboutCanvas.choice);
        // The image stays on every repaint of the page, not only the first.
        Image image = Image.createImage(176, 220);
        ((AboutCanvas2) page).paint(image.getGraphics());
        ((AboutCanvas2) page).paint(image.getGraphics());
        assertEquals(0x8020c0, Emulator.pixel(image, 88, 110));
        // Each -7 press goes back one screen: from the page to About, then from About to the menu.
        Emulator.press(-7);
        assertSame(about, Emulator.current());
        Emulator.press(-7);
        assertSame(menu, Emulator.current());
    }

    @Test
    public void exitScreenBackReturnsAndExitEndsTheProgram() throws Exception {
        // From no highlight, one press of 4 lands on the last item, Exit.
        Emulator.press(Canvas.KEY_NUM4);
        Emulator.press(Canvas.KEY_NUM5);
        assertEquals("Exit", Emulator.current().getTitle());
        Emulator.command("Back");
        assertSame(menu, Emulator.current());
        Emulator.press(Canvas.KEY_NUM4);
        Emulator.press(Canvas.KEY_NUM5);
        Emulator.current();
        Emulator.command("Exit");
        Emulator.current();
        // notifyDestroyed ends the MIDlet, so the emulator no longer reports this instance as
        // current.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void removeAdsAnswersUnpaidAndTheAdsStay() throws Exception {
        // The purchase never becomes paid, so Remove Ads stays at index 4 and shows the notice
        // again.
        assertEquals("purchase", open(4));
        assertTrue(GameState.isAdsEnabled());
        assertEquals("purchase", open(4));
    }

    @Test
    public void extraItemOpensItsScreenAndTheUserGetsBack() throws Exception {
        Emulator.select(3);
        // Back returns to the menu because the form records the screen current when it was built.
        assertEquals(GameState.getExtraItemLabel(), Emulator.current().getTitle());
        Emulator.command("Back");
        assertSame(menu, Emulator.current());
    }

    private void assertLayout(boolean extra, boolean paid, String[] fromItem3) throws Exception {
        GameState.setExtraItem(extra);
        GameState.setRemoveAdsPaid(paid);
        // open rebuilds the menu through noHighlight, which is what makes the two flags set above
        // take effect.
        for (int i = 0; i < fromItem3.length; i++) {
            assertEquals(fromItem3[i], open(3 + i));
        }
        // One step past the last item wraps to Previous, which changes the frame.
        int frame = menu.frameIndex;
        assertEquals("menu", open(3 + fromItem3.length));
        assertEquals((frame + 1) % 5, menu.frameIndex);
    }

    @Test
    public void eachLayoutFiresTheActionOfEachItem() throws Exception {
        String extra = GameState.getExtraItemLabel();
        assertLayout(true, false, new String[] {extra, "purchase", "About", "Exit"});
        assertLayout(false, false, new String[] {"purchase", "About", "Exit"});
        assertLayout(true, true, new String[] {extra, "About", "Exit"});
        assertLayout(false, true, new String[] {"About", "Exit"});
        // The five items' bottom row holds About and Exit side by side.
        Image image = Image.createImage(176, 220);
        // This paint uses the last layout built: no extra item, paid, so five items.
        menu.paint(image.getGraphics());
        assertEquals(0xa040a0, Emulator.pixel(image, 24, 208));
        assertEquals(0xff4080, Emulator.pixel(image, 112, 208));
    }

    @Test
    public void bannersAreDrawnOverTheMenuNoTallerThan25() throws Exception {
        Image image = Image.createImage(176, 220);
        menu.paint(image.getGraphics());
        // GameState starts both banners 30 high, so these pass only once setTopBannerSize and
        // setBottomBannerSize have made them smaller.
        assertTrue(GameState.getTopBannerHeight() <= 25);
        assertTrue(GameState.getBottomBannerHeight() <= 25);
        // 0x808080 is drawBanner's fill; on a 176 by 220 screen, (88, 10) lies in the top banner
        // and (88, 205) in the bottom one.
        assertEquals(0x808080, Emulator.pixel(image, 88, 10));
        assertEquals(0x808080, Emulator.pixel(image, 88, 205));
    }

    private void assertFocus(int key, boolean top, boolean bottom) throws Exception {
        Emulator.press(key);
        Emulator.current();
        assertEquals(top, GameState.isTopBannerFocused());
        assertEquals(bottom, GameState.isBottomBannerFocused());
    }

    @Test
    public void keysMoveFocusRoundTheBannersAndSelectClicksIt() throws Exception {
        // The left/right ring: top banner, the items, bottom banner.
        assertFocus(-4, false, false);
        assertFocus(-3, true, false);
        assertFocus(-3, false, true);
        assertFocus(-4, true, false);
        // Down and up each alternate between the two banners.
        assertFocus(-2, false, true);
        assertFocus(-2, true, false);
        assertFocus(-1, true, false);
        assertFocus(-1, false, true);
        // The counter is static and keeps clicks from earlier tests, so the check compares against
        // this value rather than zero.
        int clicks = GameState.bottomBannerClicks;
        // Select on the focused bottom banner records one click and clears focus from both
        // banners.
        assertFocus(-5, false, false);
        assertEquals(clicks + 1, GameState.bottomBannerClicks);
        assertFalse(GameState.isTopBannerFocused());
    }
}
