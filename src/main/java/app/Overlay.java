package app;

import javax.microedition.lcdui.Image;

// image the menu draws over the clock on every paint
public final class Overlay {

    public static Image image;

    static {
        try {
            // Loaded once, on first use of the class; if loading fails, image stays null.
            image = Image.createImage("/overlay.png");
        } catch (Exception e) {
            System.out.println(" prob in overlay ImageLoading");
        }
    }
}
