package app;

import java.util.TimerTask;

// timer task that repaints the splash; each paint is one frame
public final class FrameTask extends TimerTask {

    private SplashCanvas splash;

    public FrameTask(SplashCanvas splash) {
        this.splash = splash;
    }

    /**
     * Runs on the timer's thread; repaint only asks for a later paint.
     */
    public final void run() {
        splash.repaint();
    }
}
