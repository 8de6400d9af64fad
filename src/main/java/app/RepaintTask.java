package app;

import java.util.TimerTask;

// timer task that repaints the menu every second, so the clock moves
public final class RepaintTask extends TimerTask {

    private GameMenuCanvas menu;

    public RepaintTask(GameMenuCanvas menu) {
        this.menu = menu;
    }

    /**
     * Runs on the timer's thread; repaint only asks for a later paint of the menu.
     */
    public final void run() {
        menu.repaint();
    }
}
