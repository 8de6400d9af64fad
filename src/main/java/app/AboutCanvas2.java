/*
 * Shows a full-screen page with a white background, a centred image picked by AboutCanvas.choice
 * while AboutCanvas.finished is true, and a "Back" label. paint reads the owner's shared font and
 * the static flags, and keyPressed returns control to the owner screen.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class AboutCanvas2 extends Canvas {

    private AboutCanvas owner;

    public AboutCanvas2(AboutCanvas owner) {
        this.owner = owner;
        setFullScreenMode(true);
    }

    public final void paint(Graphics g) {
        System.out.println("..............Show About Paint.............");
        g.setFont(owner.parent.font);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());

        // An image is drawn while finished is set, so every repaint of the page shows it; Back
        // clears the flag.
        if (AboutCanvas.finished == true) {
            // Any choice other than 0 or 1 draws no image, leaving only the white page and the
            // label.
            if (AboutCanvas.choice == 0) {

                g.drawImage(ImageAssets.firstImage, g.getClipWidth() / 2, g.getClipHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

            } else if (AboutCanvas.choice == 1) {
                g.drawImage(ImageAssets.secondImage, g.getClipWidth() / 2, g.getClipHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            }

        }

        g.setColor(0);
        // The anchor places the label's bottom-right corner at the clip's far corner.
        g.drawString("Back", g.getClipWidth(), g.getClipHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    }

    public final void keyPressed(int key) {

        System.out.println("..............Show About KeyPressed.............");

        // right soft key
        if (key == -7) {

            AboutCanvas.finished = false;

            owner.parent.splash.startMidlet.setScreen(owner);

        }
    }
}
