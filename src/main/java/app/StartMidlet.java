package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameState;

// MIDlet that shows the splash, which hands over to the main menu
public final class StartMidlet extends MIDlet {

    Display display;
    GameMenuCanvas menu;

    /**
     * The splash is created first because the menu keeps it as its splash field. startApp also
     * runs again when the MIDlet resumes, so the screens are made only once.
     */
    protected final void startApp() {
        // menu doubles as the already-started flag, so a resume builds no second set of screens.
        if (menu == null) {
            display = Display.getDisplay(this);
            GameState.setMidlet(this);
            SplashCanvas splash = new SplashCanvas(this);
            menu = new GameMenuCanvas(this, splash);
            setScreen(splash);
        }
    }

    /**
     * display is set only by the first startApp, so a call before that throws
     * NullPointerException.
     */
    public final void setScreen(Displayable screen) {
        display.setCurrent(screen);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }
}
