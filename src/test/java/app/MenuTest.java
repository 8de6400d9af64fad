package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The main menu's jobs: the clock, the background frames, navigation and Settings. */
public class MenuTest {

    private GameMenuCanvas menu;

    @Before
    public void showMenu() throws Exception {
        menu = Emulator.showMenu().menu;
        // Rebuilt for each test, so every test starts from the layout buildMenu makes.
        menu.buildMenu();
    }

    private Image paint() {
        Image image = Image.createImage(menu.getWidth(), menu.getHeight());
        menu.paint(image.getGraphics());
        return image;
    }

    private void select(int item) throws Exception {
        Emulator.select(item);
        // Waits until the selection, and any screen change it asks for, has been handled.
        Emulator.current();
    }

    @Test
    public void clockIsRepaintedWithTheTimeEverySecondWhileShown() throws Exception {
        // No clock reading gives second -1, so a value of 0 or more proves that the time was read
        // again.
        setTime(0, 0, -1);
        // Only a paint of the menu, which the repaint timer asks for, reads the time again.
        Field second = ClockFace.class.getDeclaredField("second");
        second.setAccessible(true);
        // At most 30 × 100 ms = 3 s, which covers several once-a-second repaints.
        for (int i = 0; i < 30 && second.getInt(null) < 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(second.getInt(null) >= 0);
    }

    private static void setTime(int hour, int minute, int second) throws Exception {
        String[] names = {"hour", "minute", "second"};
        int[] values = {hour, minute, second};
        for (int i = 0; i < 3; i++) {
            Field f = ClockFace.class.getDeclaredField(names[i]);
            f.setAccessible(true);
            f.setInt(null, values[i]);
        }
    }

    // Whether the pixel at distance 8 from the clock's centre, in direction (dx, dy), is drawn.
    private boolean handAt(int hour, int minute, int second, int dx, int dy) throws Exception {
        setTime(hour, minute, second);
        Image image = Image.createImage(176, 220);
        new ClockFace(menu).drawClock(image.getGraphics());
        // A new mutable image starts all white, so any other colour here means a hand was drawn.
        return Emulator.pixel(image, 88 + 8 * dx, 110 + 8 * dy) != 0xffffff;
    }

    @Test
    public void handsPointAtTheTimeTheClockReads() throws Exception {
        // 3:00:00: the hour hand points to 3, the minute and second hands to 12.
        assertTrue(handAt(3, 0, 0, 1, 0));
        assertTrue(handAt(3, 0, 0, 0, -1));
        // Left and down stay empty, since no hand points to 9 or 6.
        assertFalse(handAt(3, 0, 0, -1, 0));
        assertFalse(handAt(3, 0, 0, 0, 1));
        // 9:30:15: the minute hand points to 6, the hour hand between 9 and 10, the second hand
        // to 3.
        assertTrue(handAt(9, 30, 15, 0, 1));
        assertTrue(handAt(9, 30, 15, 1, 0));
        // At 9:30:15 no hand points to 12.
        assertFalse(handAt(9, 30, 15, 0, -1));
        // 12:59: the hour hand reads nearly 1, the minute hand nearly 12.
        assertTrue(handAt(12, 59, 59, 0, -1));
        assertFalse(handAt(12, 59, 59, 0, 1));
    }

    @Test
    public void previousAndNextStepThroughTheFramesAndWrap() throws Exception {
        // frameIndex is kept between tests, so steps are checked relative to start; there are 5
        // frames.
        int start = menu.frameIndex;
        select(0);
        assertEquals((start + 1) % 5, menu.frameIndex);
        // Previous and Next leave the highlight where it is.
        for (int i = 0; i < 4; i++) {
            Emulator.press(Canvas.KEY_NUM5);
        }
        Emulator.current();
        // 1 + 4 steps forward is 5, a full cycle of the 5 frames.
        assertEquals(start, menu.frameIndex);
        // From item 0, two presses of 6 reach item 2, which steps back one frame, since +4 mod 5
        // is -1.
        Emulator.press(Canvas.KEY_NUM6);
        Emulator.press(Canvas.KEY_NUM6);
        for (int i = 0; i < 5; i++) {
            Emulator.press(Canvas.KEY_NUM5);
            Emulator.current();
            // For example, start 2 gives 1, 0, 4, 3, 2.
            assertEquals((start + 4 * (i + 1)) % 5, menu.frameIndex);
        }
    }

    @Test
    public void keysMoveTheHighlightAndItShowsItsLabel() throws Exception {
        // The label box of item 0 sits under its icon, below the top banner.
        int x = 14;
        int y = 25 + 24 + 2;
        int unlit = Emulator.pixel(paint(), x, y);
        // -4 from no highlight lights item 0, so its label box turns white.
        Emulator.press(-4);
        Emulator.current();
        assertEquals(0xffffff, Emulator.pixel(paint(), x, y));
        // 6 moves the highlight on, so item 0's label box goes back to its unlit colour.
        Emulator.press(Canvas.KEY_NUM6);
        Emulator.current();
        assertEquals(unlit, Emulator.pixel(paint(), x, y));
        // 4 and 6 wrap within the items: 4 from item 0 reaches the last one, Exit.
        Emulator.press(Canvas.KEY_NUM4);
        Emulator.press(Canvas.KEY_NUM4);
        // Two presses of 4 from item 1 reach item 0, then wrap to the last item.
        Emulator.press(Canvas.KEY_NUM5);
        assertEquals("Exit", Emulator.current().getTitle());
    }

    @Test
    public void settingsOkSavesTheColoursAndCancelKeepsThem() throws Exception {
        select(1);
        Form form = menu.settingsScreen.form;
        assertSame(form, Emulator.current());
        ((ChoiceGroup) form.get(0)).setSelectedIndex(5, true);
        ((ChoiceGroup) form.get(1)).setSelectedIndex(6, true);
        ((ChoiceGroup) form.get(2)).setSelectedIndex(3, true);
        // Choice 0 is the frame (5, Red), choice 1 the point (6, Orange) and choice 2 the hand (3,
        // Dark Green).
        Emulator.command("Ok");
        assertSame(menu, Emulator.current());
        // The hands meet at the centre, in the Hand colour (Dark Green); the tick at 3 o'clock is
        // in the Point colour (Orange), beyond the hands' reach.
        Image image = paint();
        assertEquals(0x006400, Emulator.pixel(image, 88, 110));
        assertEquals(0xffa500, Emulator.pixel(image, 121, 110));
        // The frame is drawn in red at the right edge of the clock.
        boolean red = false;
        // The frame's exact x is not pinned: any red pixel from 120 to 129 passes.
        for (int x = 120; x < 130; x++) {
            red |= Emulator.pixel(image, x, 110) == 0xff0000;
        }
        assertTrue(red);

        // With ads on, buildMenu clears the highlight, so select(1) again counts from no
        // highlight.
        menu.buildMenu();
        select(1);
        form = menu.settingsScreen.form;
        // The form reopens on the saved choice, Red at index 5.
        assertEquals(5, ((ChoiceGroup) form.get(0)).getSelectedIndex());
        ((ChoiceGroup) form.get(0)).setSelectedIndex(0, true);
        Emulator.command("Cancel");
        assertSame(menu, Emulator.current());
        // Cancel saves nothing, so the frame stays Red although choice 0 was changed.
        assertEquals("Red", SettingsScreen.savedFrame);
    }

    @Test
    public void savedChoicesSurviveARestart() throws Exception {
        select(1);
        Form form = menu.settingsScreen.form;
        ((ChoiceGroup) form.get(2)).setSelectedIndex(3, true);
        ((ChoiceGroup) form.get(3)).setSelectedIndex(9, true);
        // Choice 2 at 3 is Dark Green and choice 3 at 9 is Yellow.
        Emulator.command("Ok");
        Emulator.current();
        // Cleared, so the asserts below pass only if the new screen read the stores back.
        SettingsScreen.savedHand = "";
        SettingsScreen.savedText = "";
        // A new screen reads both record stores back, as it does when the program starts.
        SettingsScreen restarted = new SettingsScreen(menu);
        assertEquals("Dark Green", SettingsScreen.savedHand);
        assertEquals("Yellow", SettingsScreen.savedText);
        restarted.buildForm();
        assertEquals(3, ((ChoiceGroup) restarted.form.get(2)).getSelectedIndex());
        assertEquals(9, ((ChoiceGroup) restarted.form.get(3)).getSelectedIndex());
    }
}
