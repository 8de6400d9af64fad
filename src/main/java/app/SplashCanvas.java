package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameState;

// splash canvas showing the logo images before the menu
public final class SplashCanvas extends Canvas {

    StartMidlet startMidlet;
    private Image logoImage;
    private Image uiImage;
    private Timer timer;
    private int frame = 0;

    public SplashCanvas(StartMidlet startMIDlet) {
        this.startMidlet = startMIDlet;
        setFullScreenMode(true);
        try {
            logoImage = Image.createImage("/logo.png");
            uiImage = Image.createImage("/Ui.png");
        } catch (Exception e) {
            System.out.println(" prob in welcome ImageLoading");
        }
        timer = new Timer();
        new ImageAssets();

        onStart();
    }

    /**
     * Each paint advances one frame: frame 0 shows only black, 1 to 3 the logo, 4 to 6 the UI
     * image, and after that it keeps repainting black until ImageAssets.ready is set. Each image
     * is centred.
     */
    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());

        if (frame > 0 && frame <= 3) {
            g.drawImage(logoImage, g.getClipWidth() / 2, g.getClipHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (frame > 3 && frame <= 6) {
            g.drawImage(uiImage, g.getClipWidth() / 2, g.getClipHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (frame > 6 && ImageAssets.ready) {
            // The timer is nulled after cancel so later paints past frame 6 do not cancel it
            // again.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            GameState.finish();
            startMidlet.menu.show();
        }
        frame++;
    }

    /**
     * The constructor has already created the timer, so this only schedules the task. The first
     * run is after 100 ms, then every 500 ms.
     */
    private void onStart() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new FrameTask(this), 100L, 500L);
    }
}
