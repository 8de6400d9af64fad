/*
 * Shows a full-screen menu with two entries and moves a highlight between them with key codes -1
 * and -2, wrapping at both ends. Key code -5 or 5 records the highlighted index in the static
 * choice, sets the static finished flag and switches the display to the AboutCanvas2 built in the
 * constructor. Key code -7 switches the display back to the parent menu canvas.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class AboutCanvas extends Canvas {

    public GameMenuCanvas parent;
    private int width, height;
    private int selected;
    private String[] items = {"About Product", "About Northwind"};
    /**
     * Static so other classes can read it; select stores 0 or 1 here before showing subScreen,
     * which is the same screen for both entries.
     */
    public static int choice = 0;
    /**
     * Once true, keyPressed stops calling repaint; nothing in this class sets it back to false.
     */
    public static boolean finished = false;
    private AboutCanvas2 subScreen;

    public AboutCanvas(GameMenuCanvas parent) {
        this.setFullScreenMode(true);
        this.parent = parent;
        selected = 0;
        subScreen = new AboutCanvas2(this);
        width = getWidth();
        height = getHeight();
    }

    public final void paint(Graphics g) {
        System.out.println("..............About Paint.............");
        g.setFont(parent.font);
        g.setColor(0xffffff);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        int y = height / 2, x = width / 2;
        for (int i = 0; i < 2; i++) {
            if (i == selected) {
                g.setColor(255, 200, 100);
            } else {
                g.setColor(255, 255, 255);
            }
            g.fillRoundRect(0, y + i * parent.font.getHeight(), x << 1, (parent.font.getHeight() + 1), 20, 20);
            g.setColor(0);
            g.drawString(items[i], x, y + i * parent.font.getHeight(), Graphics.HCENTER | Graphics.TOP);
            // On i = 0 this adds only 3, so with a canvas height of 200 and a font height of 10
            // the first row starts at 100 and the second at 103 + 10 = 113.
            y = y + i * parent.font.getHeight() + 3;
        }
        g.setColor(0);
        g.drawString("Back", g.getClipWidth(), g.getClipHeight(), Graphics.RIGHT | Graphics.BOTTOM);
    }

    public final void keyPressed(int keyCode) {
        System.out.println("..............About KeyPressed.............");
        switch (keyCode) {
            // Selection wraps: up from entry 0 goes to the last entry, and down from the last goes
            // to entry 0.
            case -1:
                if (selected == 0) {
                    selected = items.length - 1;
                } else {
                    selected--;
                }
                break;

            case -2:
                if (selected == items.length - 1) {
                    selected = 0;
                } else {
                    selected++;
                }
                break;

            case -7:
                parent.splash.startMidlet.setScreen(parent);
                break;
            case -5:
            case KEY_NUM5:
                select(selected);
                break;

        }
        if (!finished) {
            repaint();
        }
    }

    private void select(int choice) {
        switch (choice) {
            case 0:
                finished = true;
                AboutCanvas.choice = choice;
                parent.splash.startMidlet.setScreen(subScreen);
                break;

            case 1:
                finished = true;
                AboutCanvas.choice = choice;
                parent.splash.startMidlet.setScreen(subScreen);
                break;

        }

    }
}
