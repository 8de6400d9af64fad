package app;

import javax.microedition.lcdui.Image;

/**
 * Loads the two images the About pages show. ready is set once loading is over, and the splash
 * waits for it before it hands over to the menu.
 */
public final class ImageAssets {

    public static Image firstImage;
    public static Image secondImage;
    public static boolean ready = false;

    public ImageAssets() {
        try {
            firstImage = Image.createImage("/about1.png");
            secondImage = Image.createImage("/about2.png");
        } catch (Exception e) {
            System.out.println(" prob in about ImageLoading");
        }
        // Set even after a failed load, so ready means loading is over, not that both images
        // exist; either may be null.
        ready = true;
    }
}
