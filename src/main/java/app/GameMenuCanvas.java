/*
 * Draws and drives a full-screen MIDP main menu: a black fill, a background picture chosen by
 * frameIndex, a clock, an overlay image, three item icons along the top and the remaining items
 * along the bottom, with GameState's top and bottom banners drawn over it when ads are on.
 * buildMenu picks the item labels and icons from GameState flags, and show() runs it before the
 * canvas becomes current, because paint and keyPressed both index the arrays it fills. keyPressed
 * moves selectedOption around a ring that, with ads on, includes both banners, dispatches the
 * chosen item to GameState, the midlet or the settings screen, then reloads the current background
 * frame and repaints. A java.util.Timer started in showNotify and cancelled in hideNotify runs a
 * RepaintTask once a second while the canvas is shown.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameState;

/**
 * Holds the menu state that paint and keyPressed share: the label and icon arrays from buildMenu,
 * the two layout flags, selectedOption, the background frame index and the latches behind the two
 * banner-toggle keys. Event and paint callbacks read and write these fields directly, so a change
 * to one layout must be made in buildMenu, paint's row split and keyPressed's index map together.
 */
public final class GameMenuCanvas extends Canvas {

        public SplashCanvas splash;

        /**
         * Null means no timer is running; startTimer creates one only when this is null, and
         * hideNotify cancels it and sets it back to null, so the methods here start at most one
         * timer at a time.
         */
        private Timer timer;
        
        /**
         * Screen size read once in the constructor, after full-screen mode is set; paint uses it
         * only for the black fill and for centring the background, while the icon layout reads
         * getWidth() and getHeight() again on each paint.
         */
        private int canvasWidth, canvasHeight;
         /**
          * Created once in the constructor; its form is built again by buildForm each time
          * Settings is chosen, right before that form is shown.
          */
         public SettingsScreen settingsScreen;
  
    /**
     * Used by show() to make this canvas current and, when ads are off, to show the settings form
     * and to put the exit screen on its display.
     */
    private StartMidlet midlet;
             int unusedCount;
    /**
     * With accepting, forms a two-step latch for key code -2: the press that moves focus to a
     * ready bottom banner sets this, and a later press that finds the top banner ready moves focus
     * back and clears it.
     */
    private boolean waitingRelease = false;
    /**
     * True while key code -2 should try the bottom banner; it starts true, so the first press of
     * that key aims at the bottom banner, and it stays true until that banner reports ready.
     */
    private boolean accepting = true;
    /**
     * Latch for key code -1: while true, a press focuses the top banner and hands over to
     * pendingUp; the next press focuses the bottom banner and hands back, so presses alternate
     * top, bottom, top.
     */
    private boolean acceptingUp = true;
    /**
     * Set only by the first half of the key code -1 toggle; while acceptingUp is false and this is
     * true, the next press of that key runs the second half.
     */
    private boolean pendingUp = false;
    /**
     * Built in the constructor with this canvas; paint asks it to update and draw the time on each
     * call, and the top-row drawing without ads reads its text colour components.
     */
    private ClockFace clockFace;

    // Background frames and state
        private String[] menuLabels; 
        /**
         * Index of the background frame shown; advance and retreat keep it within 0..frameCount-1,
         * and keyPressed reloads that frame after every key.
         */
        int frameIndex = 0;
        
        /**
         * Bound used by the wrap-around in advance and retreat and by the range test in
         * keyPressed; with 5, frames 0 to 4 are used.
         */
        public int frameCount = 5; 
        /**
         * Null while no frame is loaded, including after a failed load; paint draws it only when
         * it is not null, leaving the black fill otherwise.
         */
        private Image background;
        private boolean paused = false; 
        
         /**
          * Small plain system font set on the Graphics each paint; its height gives the label box
          * height and how far bottom labels are raised, and stringWidth gives the box width.
          */
         Font font;
        /**
         * Texts of the layout buildMenu chose; selectedOption indexes it, and its length decides
         * where the number keys wrap and where the banner stops sit in the ring.
         */
        private String[] labels; 
        private String[] extraLabels = {"About" , "Automatic"} ;
        /**
         * Set by buildMenu together with removeAdsEnabled to record which of the four layouts is
         * active; keyPressed reads both to turn an index into an action, because index 3 is the
         * extra item only when this is true.
         */
        private boolean extraItemEnabled; 
        /**
         * True when the layout includes Remove Ads; with the extra item it sits at index 4,
         * without it at index 3, and About and Exit follow it.
         */
        private boolean removeAdsEnabled;
    /**
     * Index into labels, or -1 for no highlighted item; with ads on it can also hold labels.length
     * while the bottom banner has focus, and paint highlights only an index that matches a drawn
     * item.
     */
    private int selectedOption = -1;
    /**
     * Per-item icons, same length as labels; paint draws normalIcons[i] for unselected items and
     * uses its length to pick the bottom-row spacing.
     */
    private Image[] normalIcons;
    /**
     * Per-item highlighted icons, same length as labels; paint loops over this array and skips
     * entries that are null.
     */
    private Image[] selectedIcons;
    /**
     * The seven normal images as loaded; buildMenu maps slot 3 only to the extra item and slot 4
     * only to Remove Ads, so shorter layouts skip those slots while About and Exit always take 5
     * and 6.
     */
    private Image[] baseIcons; 
    /**
     * The seven highlighted images, mapped to items exactly as baseIcons are.
     */
    private Image[] hoverIcons; 

    /**
     * Load two images for each icon: normal (/0.png .. /6.png) and highlighted (/00.png .. /06.png).
     */
    private void loadIcons() {
        // A new array on every call, and the method runs from both the constructor and buildMenu,
        // so each show() loads all fourteen images again.
        baseIcons = new Image[7];

        // One try covers all fourteen loads: the first failure stops the rest and leaves later
        // slots null, and if it happens among the normal images, hoverIcons is not assigned on
        // this call.
        try {
            // number 0
            baseIcons[0] = Image.createImage("/0.png");

            baseIcons[1] = Image.createImage("/1.png"); 
            baseIcons[2] = Image.createImage("/2.png"); 
            baseIcons[3] = Image.createImage("/3.png"); 
            baseIcons[4] = Image.createImage("/4.png");
            baseIcons[5] = Image.createImage("/5.png"); 
            baseIcons[6] = Image.createImage("/6.png"); 

           hoverIcons = new Image[7];
            hoverIcons[0] = Image.createImage("/00.png"); 

            hoverIcons[1] = Image.createImage("/01.png"); 
            hoverIcons[2] = Image.createImage("/02.png"); 
            hoverIcons[3] = Image.createImage("/03.png"); 
            hoverIcons[4] = Image.createImage("/04.png");
            hoverIcons[5] = Image.createImage("/05.png"); 
            hoverIcons[6] = Image.createImage("/06.png"); 
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of four layouts from GameState.hasExtraItem() and hasRemoveAds(): Previous,
     * Settings and Next come first, then the extra item's label, Remove Ads, About and Exit, with
     * each optional entry left out when its flag is false, giving 5, 6 or 7 items. Example: extra
     * item on and Remove Ads off gives six labels, with the extra item at index 3 and About at
     * index 4.
     */
    public final void buildMenu() {
         
        // Reloads the images so the baseIcons and hoverIcons read below are filled before the
        // mapping copies them.
        loadIcons();
    
        try {
            // The ads-on and ads-off branches build the same four layouts; only the ads-on branch
            // prints which case ran, as OK--- 1 to OK--- 4.
            if (GameState.isAdsEnabled()) { 
  
             if (!GameState.hasExtraItem() ) {
                    
                // Six items without the extra entry: icon slots 0, 1, 2, 4, 5, 6, so Remove Ads at
                // index 3 gets the slot-4 images.
                if(GameState.hasRemoveAds() == true) {
                removeAdsEnabled = true;
                extraItemEnabled=false;
                // labels and menuLabels are set to this same array, so both report the same
                // length.
                String[] items ={"Previous", "Settings", "Next", "Remove Ads", "About", "Exit"};
                menuLabels = items;
                labels=items;
                    System.out.println("OK--- 1--------------");
                // Initialize icons array to match labels length
                    normalIcons = new Image[menuLabels.length];
                    normalIcons[0] = baseIcons[0]; 
                    normalIcons[1] = baseIcons[1];
                    normalIcons[2] = baseIcons[2];
                    normalIcons[3] = baseIcons[4]; // Remove Ads
                    normalIcons[4] = baseIcons[5]; 
                    normalIcons[5] = baseIcons[6];
                    
                    // Initialize selected icons array
          
                    selectedIcons = new Image[menuLabels.length];
                    selectedIcons[0] = hoverIcons[0];
                    selectedIcons[1] = hoverIcons[1];
                    selectedIcons[2] = hoverIcons[2]; 
                    selectedIcons[3] = hoverIcons[4];
                    selectedIcons[4] = hoverIcons[5]; 
                    selectedIcons[5] = hoverIcons[6]; 

                    }else{
                   
                    if(GameState.hasRemoveAds() == false) {
                    extraItemEnabled = false;
                    removeAdsEnabled = false;
                    // Five items: neither optional entry, so slots 3 and 4 are skipped and About
                    // and Exit take indices 3 and 4.
                    String[] items ={"Previous", "Settings", "Next","About", "Exit"};
                     
                    System.out.println("OK--- 2--------------");
                    menuLabels = items;
                    labels=items;
                     
                    // Initialize icons array to match labels length
 
                    normalIcons = new Image[menuLabels.length];
                    normalIcons[0] = baseIcons[0];
                    normalIcons[1] = baseIcons[1];
                    normalIcons[2] = baseIcons[2];

                    // About and Exit always use slots 5 and 6 whatever index they land on.
                    normalIcons[3] = baseIcons[5]; 
                    normalIcons[4] = baseIcons[6];
                    
                    // Initialize selected icons array
                    selectedIcons = new Image[menuLabels.length];
                    selectedIcons[0] = hoverIcons[0]; 
                    selectedIcons[1] = hoverIcons[1];
                    selectedIcons[2] = hoverIcons[2]; 

                    selectedIcons[3] = hoverIcons[5]; 
                    selectedIcons[4] = hoverIcons[6];                                                          
                    }
                }
                 
            }else  if(GameState.hasExtraItem() == true) {
                
                if(GameState.hasRemoveAds() == true) {
                removeAdsEnabled = true;
                extraItemEnabled=true;
                // GameState.getExtraItemLabel() is read when the menu is built, so a new label
                // appears only after buildMenu runs again.
                String[] items ={"Previous", "Settings", "Next", GameState.getExtraItemLabel(),  "Remove Ads", "About", "Exit"};
            
                menuLabels = items;
                labels=items;
                    System.out.println("OK--- 3--------------");
                // Initialize icons array to match labels length
                    normalIcons = new Image[menuLabels.length];
                    normalIcons[0] = baseIcons[0]; 
                    normalIcons[1] = baseIcons[1];
                    normalIcons[2] = baseIcons[2];
                    // With all seven items, index i maps straight to baseIcons[i] and
                    // hoverIcons[i].
                    normalIcons[3] = baseIcons[3]; 

                    normalIcons[4] = baseIcons[4]; 
                    normalIcons[5] = baseIcons[5];
                    normalIcons[6] = baseIcons[6];
                    

                    // Initialize selected icons array
          
                    selectedIcons = new Image[menuLabels.length];
                    selectedIcons[0] = hoverIcons[0];
                    selectedIcons[1] = hoverIcons[1];
                    selectedIcons[2] = hoverIcons[2]; 
                    selectedIcons[3] = hoverIcons[3]; 
                    selectedIcons[4] = hoverIcons[4];  
                    selectedIcons[5] = hoverIcons[5]; 
                    selectedIcons[6] = hoverIcons[6]; 

                }else{
                    if(GameState.hasRemoveAds() == false){
                    removeAdsEnabled = false;
                    extraItemEnabled=true;

                    String[] items ={"Previous", "Settings", "Next", GameState.getExtraItemLabel(), "About", "Exit"};
                    menuLabels = items;
                    labels=items;

                    System.out.println("OK--- 4--------------");
       
                    normalIcons = new Image[menuLabels.length];
                    normalIcons[0] = baseIcons[0]; 
                    normalIcons[1] = baseIcons[1];
                    normalIcons[2] = baseIcons[2];
                    normalIcons[3] = baseIcons[3];

                    normalIcons[4] = baseIcons[5];
                    normalIcons[5] = baseIcons[6];

                    // Initialize selected icons array
                    selectedIcons = new Image[menuLabels.length];
                    selectedIcons[0] = hoverIcons[0]; 
                    selectedIcons[1] = hoverIcons[1];
                    selectedIcons[2] = hoverIcons[2]; 
                    selectedIcons[3] = hoverIcons[3];  

                    selectedIcons[4] = hoverIcons[5]; 
                    selectedIcons[5] = hoverIcons[6]; 
                    }
                }

            }
                    
            }else if( !GameState.isAdsEnabled()) {
               
                // Same four layouts as the ads-on branch, with identical item order, so an index
                // means the same item whether or not ads are on.
                if(GameState.hasExtraItem()==false ) {
                    if(GameState.hasRemoveAds() == true){
                    removeAdsEnabled = true;
                    extraItemEnabled=false;

                    String[] items ={"Previous", "Settings", "Next", "Remove Ads", "About", "Exit"};
                    menuLabels = items;
                    labels=items;

                    // Initialize icons array to match labels length
                    normalIcons = new Image[menuLabels.length];
                    normalIcons[0] = baseIcons[0]; 
                    normalIcons[1] = baseIcons[1];
                    normalIcons[2] = baseIcons[2];
                    normalIcons[3] = baseIcons[4]; // Remove Ads 

                    normalIcons[4] = baseIcons[5];
                    normalIcons[5] = baseIcons[6];

                    // Initialize selected icons array
                    selectedIcons = new Image[menuLabels.length];
                    selectedIcons[0] = hoverIcons[0]; 
                    selectedIcons[1] = hoverIcons[1];
                    selectedIcons[2] = hoverIcons[2]; 
                    selectedIcons[3] = hoverIcons[4];

                    selectedIcons[4] = hoverIcons[5]; 
                    selectedIcons[5] = hoverIcons[6]; 
                    }else{
                    if(GameState.hasRemoveAds() == false){
                    removeAdsEnabled = false;
                    extraItemEnabled=false;

                    String[] items ={"Previous", "Settings", "Next","About", "Exit"};
                    menuLabels = items;
                    labels=items;

                    // Initialize icons array to match labels length
                    normalIcons = new Image[menuLabels.length];
                    normalIcons[0] = baseIcons[0]; 
                    normalIcons[1] = baseIcons[1];
                    normalIcons[2] = baseIcons[2];

                    normalIcons[3] = baseIcons[5]; 
                    normalIcons[4] = baseIcons[6];
                    
                    // Initialize selected icons array
                    selectedIcons = new Image[menuLabels.length];
                    selectedIcons[0] = hoverIcons[0]; 
                    selectedIcons[1] = hoverIcons[1];
                    selectedIcons[2] = hoverIcons[2]; 

                    selectedIcons[3] = hoverIcons[5]; 
                    selectedIcons[4] = hoverIcons[6]; 
                    }
                }

                }else if( GameState.hasExtraItem()==true ) {

                if(GameState.hasRemoveAds() == true) {
                    removeAdsEnabled = true;
                    extraItemEnabled=true;

                    String[] items ={"Previous", "Settings", "Next" ,GameState.getExtraItemLabel(), "Remove Ads", "About", "Exit"};
                    menuLabels = items;
                    labels=items;

                    // Initialize icons array to match labels length
                    normalIcons = new Image[menuLabels.length];
                    normalIcons[0] = baseIcons[0]; 
                    normalIcons[1] = baseIcons[1];
                    normalIcons[2] = baseIcons[2];
                    normalIcons[3] = baseIcons[3];
                    normalIcons[4] = baseIcons[4];
                    normalIcons[5] = baseIcons[5];
                    normalIcons[6] = baseIcons[6]; 
                    
                    // Initialize selected icons array
                    selectedIcons = new Image[menuLabels.length];
                    selectedIcons[0] = hoverIcons[0];

                    selectedIcons[1] = hoverIcons[1];
                    selectedIcons[2] = hoverIcons[2]; 
                    selectedIcons[3] = hoverIcons[3]; 
                    selectedIcons[4] = hoverIcons[4]; 

                    selectedIcons[5] = hoverIcons[5]; 
                    selectedIcons[6] = hoverIcons[6]; 

                    }else{
                    if( GameState.hasRemoveAds() == false){
                    removeAdsEnabled = false;
                    extraItemEnabled=true;

                    String[] items ={"Previous", "Settings", "Next" ,GameState.getExtraItemLabel(), "About", "Exit"};
                    menuLabels = items;
                    labels=items;

                    // Initialize icons array to match labels length
                    normalIcons = new Image[menuLabels.length];
                    normalIcons[0] = baseIcons[0]; 
                    normalIcons[1] = baseIcons[1];
                    normalIcons[2] = baseIcons[2];
                    normalIcons[3] = baseIcons[3]; 

                    normalIcons[4] = baseIcons[5];
                    normalIcons[5] = baseIcons[6];

                    // Initialize selected icons array
                    selectedIcons = new Image[menuLabels.length];
                    selectedIcons[0] = hoverIcons[0]; 
                    selectedIcons[1] = hoverIcons[1];
                    selectedIcons[2] = hoverIcons[2]; 
                    selectedIcons[3] = hoverIcons[3]; 

                    selectedIcons[4] = hoverIcons[5]; 
                    selectedIcons[5] = hoverIcons[6];

                    }
                }            
                }
            }
            
          // With ads on, every build starts with the top banner focused and no item highlighted;
          // with ads off selectedOption keeps its earlier value, which starts at -1.
          if(GameState.isAdsEnabled()) {
            GameState.setTopBannerFocused(true);
            selectedOption = -1;
          }

        } catch (Exception e) {
            // An exception here leaves the arrays from the previous build, or null ones if this
            // was the first build.
            e.printStackTrace();

        }
     }

    /**
     * Sets up what the menu relies on, in this order: full-screen size, the first background
     * frame, the font, the About screen handed to GameState, the images, the settings screen and
     * the clock; the menu itself is built later by show().
     */
    public GameMenuCanvas(StartMidlet midlet,SplashCanvas splash) {
        this.midlet = midlet; 
        // Full-screen mode is set before getWidth and getHeight are read, since a MIDP Canvas
        // reports a larger area once full-screen mode is on; the saved size is the one paint
        // fills.
        setFullScreenMode(true);
        this.splash = splash; 
        canvasWidth = getWidth();
        canvasHeight = getHeight();
        // Initialize background
        loadBackground(0);
        // Initialize control fonts
     
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The AboutCanvas is handed to GameState, which shows it for the About item.
        GameState.setAboutScreen(new AboutCanvas(this));
          // Loads the images here as well; buildMenu loads them again each time the menu is shown.
          loadIcons();
        settingsScreen = new SettingsScreen(this);
        // Must exist before the first paint, because paint calls updateTime and drawClock on it
        // unconditionally.
        clockFace = new ClockFace(this);
    }

    /**
     * Builds the menu, which paint needs, and makes this canvas current.
     */
    public final void show() {
        // buildMenu runs before setScreen so the label and icon arrays exist by the time the
        // canvas can be painted.
        buildMenu();
        midlet.setScreen(this);
    }

    /**
     * Draws the background, the clock and the menu icons
     */
    public final void paint(Graphics g) { 
            // Draw order sets the stacking: black fill, background frame, clock, overlay image,
            // item icons and labels, then the banners last so they sit above everything else.
            g.setFont(font);
            g.setColor(0x000000);
            g.fillRect(0, 0, canvasWidth, canvasHeight);
            if(background!=null) {
                g.drawImage(background, canvasWidth  / 2, canvasHeight  / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
           
            // The time is updated inside paint, so every repaint shows the current time.
            clockFace.updateTime();
            clockFace.drawClock(g);
            // Drawn over the clock and background, centred on the live size rather than the saved
            // canvasWidth and canvasHeight.
            g.drawImage(Overlay.image, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

        // The divisor is the bottom-row count, because items 0 to 2 always form the top row: 5
        // items give width/2, 6 give width/3, 7 give width/4, so at width 240 this is 120, 80 or
        // 60; only the bottom-row step uses it.
        int spacing = (getWidth() / (normalIcons.length - 3)); 
        
        // Both rows start one icon width from the left edge.
        int bottomX = normalIcons[0].getWidth();
        // Trace at width 240 with 40-pixel icons: the top row draws at x 40, 132 and 224; the
        // bottom row draws at 40 and 160 for five items, 40, 129 and 218 for six, and 40, 99, 158
        // and 217 for seven.
        int topX = normalIcons[0].getWidth();
        // Draw labels and icons
        for (int i = 0; i < selectedIcons.length; i++) {
            // A null highlighted image, left by a failed load, skips drawing that item, but the
            // position steps at the end of the loop still run so the other items keep their
            // places.
            if (selectedIcons[i] != null) {
                // With ads on both rows are pushed inward by the banner heights; the ads-off
                // branch below lays out the same way with both heights taken as zero.
                if (GameState.isAdsEnabled()) {
                    // Top row
                    if (i <= 2) {
                        // The selected item gets a white box as wide as its text and one font line
                        // tall, starting 10 pixels left of the icon centre and directly under the
                        // icon, with black text, then the highlighted image.
                        if (selectedOption == i) {
                            g.setColor(0xffffff); 
                            g.fillRect(topX-10, GameState.getTopBannerHeight() + selectedIcons[i].getHeight(),
                                       font.stringWidth(labels[selectedOption]), font.getHeight());
                            g.setColor(0x000000);
                            g.drawString(labels[selectedOption], topX-10, GameState.getTopBannerHeight() + selectedIcons[i].getHeight(), 
                                         Graphics.TOP | Graphics.LEFT);
                            
                            // Centred on topX and half the icon height below the top banner, so
                            // the icon's top edge meets the banner's bottom edge.
                            g.drawImage(selectedIcons[i], topX,
                                GameState.getTopBannerHeight() + selectedIcons[i].getHeight() / 2,
                                Graphics.HCENTER|Graphics.VCENTER );
                        } else {
                            g.drawImage(normalIcons[i], topX,
                                GameState.getTopBannerHeight() + selectedIcons[i].getHeight() / 2,
                                Graphics.HCENTER|Graphics.VCENTER );
                        }
                    } else {
                          
                        // The top row is finished at index 3, so topX is moved to three icon widths
                        // minus 20. Example: a 40-pixel icon gives 100.
                        if(i ==3) { 
                            topX =  normalIcons[0].getWidth()+
                                 normalIcons[0].getWidth() + 
                                 normalIcons[0].getWidth()-20;
                        }  
                        // The bottom label sits one font line above the icon's top edge; both are
                        // measured up from the screen bottom past the bottom banner height.
                        if (selectedOption == i) {
                            g.setColor(0xffffff); 
                            g.fillRect(bottomX-10, getHeight()- (GameState.getBottomBannerHeight() + normalIcons[i].getHeight()+ font.getHeight()),
                            font.stringWidth(labels[selectedOption]), font.getHeight());
                            g.setColor(0x000000); // Reset

                            // Label above the bottom icon
                            g.drawString(labels[selectedOption], bottomX-10, getHeight()- (GameState.getBottomBannerHeight() + normalIcons[i].getHeight()+ font.getHeight()), 
                                         Graphics.TOP | Graphics.LEFT);

                            // Draw the icon at bottom
                            g.drawImage(selectedIcons[i], bottomX,
                                getHeight() - GameState.getBottomBannerHeight() - selectedIcons[i].getHeight() / 2,
                                Graphics.HCENTER|Graphics.VCENTER );
                        } else {
                            // Draw the icon at bottom
                            g.drawImage(normalIcons[i], bottomX,
                                getHeight() - GameState.getBottomBannerHeight() - selectedIcons[i].getHeight() / 2,
                                Graphics.HCENTER|Graphics.VCENTER );
                        }
                    }
                } else if(!GameState.isAdsEnabled()) {
              
                    // Same top row with no banner: icons hang from y 0 and labels start at one
                    // icon height.
                    if (i <= 2) {
                        if (selectedOption == i) {
                            g.setColor(0xffffff); 
                            g.fillRect(topX-10, selectedIcons[i].getHeight() ,
                                       font.stringWidth(labels[selectedOption]), font.getHeight());
                            g.setColor(0x000000);
                            g.drawString(labels[selectedOption], (topX-10), selectedIcons[i].getHeight(), 
                                         Graphics.TOP | Graphics.LEFT);
                            
                            g.drawImage(selectedIcons[i], topX,
                                normalIcons[i].getHeight() / 2,
                                Graphics.HCENTER|Graphics.VCENTER );
                                // Leaves the clock's text colour set on the Graphics after a
                                // selected top item is drawn.
                                g.setColor(clockFace.textRed, clockFace.textGreen, clockFace.textBlue);
                        } else {
                            g.drawImage(normalIcons[i], topX,
                                selectedIcons[i].getHeight() / 2,
                                Graphics.HCENTER|Graphics.VCENTER );
                               
                        }
                    } else {
                          
                        if(i ==3) { 
                            topX =  normalIcons[0].getWidth()+
                                 normalIcons[0].getWidth() + 
                                 normalIcons[0].getWidth()-20;

                        }  
                        if (selectedOption == i) {
                            g.setColor(0xffffff); 
                            // Same bottom row with no banner: the label box starts one icon height
                            // plus one font line above the screen bottom.
                            g.fillRect(bottomX-10, getHeight()- normalIcons[i].getHeight() - font.getHeight(),
                            font.stringWidth(labels[selectedOption]), font.getHeight());
                            g.setColor(0x000000); // Reset

                            // Label above the bottom icon
                            g.drawString(labels[selectedOption], bottomX-10, getHeight()- normalIcons[i].getHeight() - font.getHeight(), 
                                         Graphics.TOP | Graphics.LEFT);

                            // Draw the icon at bottom
                            g.drawImage(selectedIcons[i], bottomX,
                                getHeight() - normalIcons[i].getHeight() / 2,
                                Graphics.HCENTER|Graphics.VCENTER );
                        } else {
                            // Draw the icon at bottom
                            g.drawImage(normalIcons[i], bottomX,
                                getHeight() - selectedIcons[i].getHeight() / 2,
                                Graphics.HCENTER|Graphics.VCENTER );
                        }
                    }
                }
            }

            // Only bottom-row items move bottomX. Example: width 240 and a 40-pixel icon with six
            // items gives 80 - 40/6 + 18 - 3 = 89; with seven items it gives 60 - 5 + 7 - 3 = 59;
            // with five items it moves by spacing, 120.
            if (i > 2) {
              if(normalIcons.length ==6) { 
               bottomX +=   (spacing - normalIcons[0].getWidth() / 
                       normalIcons.length)+ 
                       (3 * normalIcons.length) -3;
                
              }else if(normalIcons.length == 7) {
               bottomX +=   (spacing - normalIcons[0].getWidth() / 
                       normalIcons.length) 
                       + normalIcons.length -3;
              }else if(normalIcons.length == 5) {
               bottomX +=   spacing;
              }
            }
            // topX grows on every pass, but the bottom row reads bottomX, so this step only matters
            // for the top row. Example: width 240 and a 40-pixel icon give 80 + 13 - 1 = 92.
            topX += getWidth() / 3 + normalIcons[i].getWidth()/3 -  1;

        }

        // Passes the full size plus 2 and the height minus 4 to GameState on every paint; example,
        // a 320-pixel-high screen gives 2 and 316.
        GameState.setScreenBounds(getWidth(), getHeight() , 2, getHeight() -4);
        if(GameState.isAdsEnabled()) {
            // Banner heights above 25 are cut to 25, keeping each width; the icons above were
            // already placed with the earlier heights, so the cap shows in the layout from the
            // next paint on.
            if(GameState.getBottomBannerHeight() > 25) {
                GameState.setBottomBannerSize(GameState.getBottomBannerWidth(), 25);
            }
            if(GameState.getTopBannerHeight() > 25) {
                GameState.setTopBannerSize(GameState.getTopBannerWidth(), 25);
            }

            // The banners are drawn after the menu so they overlay any icon or label that reaches
            // into their area.
            GameState.drawBottomBanner(g);
            GameState.drawTopBanner(g);
        }
    }
  
    /**
     * Load the background image with the given index
     */
    public final void loadBackground(int index) {
        // Release the previous image
        background = null; 
        try {
            // The path is built from the index, so index 2 gives /c1/2.jpg; on failure only a
            // message is printed and background stays null because it was cleared first.
            background = Image.createImage("/c1/" + index + ".jpg"); 
        } catch(Exception e) {
            System.out.println("Problem int ImageLoading");
        } 
    }

    /**
     * Handle key press events for menu navigation
     */
    public final void keyPressed(int keyCode) {
        // Every key except the two select codes clears banner focus first, so a navigation key
        // drops the banner unless its own case sets focus again; the select keys keep it so the
        // click below can still read it.
        if(keyCode != Canvas.KEY_NUM5 && keyCode != -5) {
            GameState.setTopBannerFocused(false);
            GameState.setBottomBannerFocused(false);
        } 
     switch (keyCode) {

        // NUM4 and NUM6 step through items only and wrap within 0..labels.length-1, so they never
        // land on a banner stop. Example with six items: NUM6 on 5 gives 0, and NUM4 on -1 gives
        // -2, which wraps to 5.
        case Canvas.KEY_NUM4:  
            selectedOption--; 
            if( selectedOption < 0) selectedOption = labels.length-1;
            break;
            
        case Canvas.KEY_NUM6:  
            selectedOption++;   
            if( selectedOption > labels.length-1) selectedOption = 0;
            break;

        case Canvas.KEY_NUM5: 
        case -5: {        
 
		 	// With ads on, a focused banner is clicked only if it reports ready, top banner first;
		 	// both focus flags are then cleared whether or not a click happened.
		 	if(GameState.isAdsEnabled()) {
				if(GameState.isTopBannerFocused()) {
					if(GameState.isTopBannerReady()) { 
                                                     GameState.clickTopBanner();
                                                }	
					
				} else if(GameState.isBottomBannerFocused()) {
					if(GameState.isBottomBannerReady()) {
                                                      GameState.clickBottomBanner();                       
					}
                                                 }
						GameState.setTopBannerFocused(false);
						GameState.setBottomBannerFocused(false);
                    }
      
            // The index is copied before dispatch, because several branches reset selectedOption
            // to -1. When it is -1 or labels.length because a banner had focus, no branch matches
            // and the press does only the banner click above.
            int opt = selectedOption;
            // Handle menu selection
           if (GameState.isAdsEnabled()) {
                    // What an index means depends on the layout flags set by buildMenu: with the
                    // extra item, index 3 is that item and the rest shift up by one; without
                    // Remove Ads, About and Exit move down by one.
                    if(extraItemEnabled == false) {  
                      
                        if(removeAdsEnabled==true){ 
                            // Index 0 calls advance and index 2 calls retreat, changing
                            // frameIndex; the new frame is loaded after the switch.
                            if (opt == 0) { // Previous
                                 advance();
                            } else if (opt == 1) { // Settings
                                // Settings builds the form before showing it, through
                                // GameState.show while ads are on and through the midlet
                                // otherwise, then puts focus back on the top banner while ads are
                                // on.
                                if (GameState.isAdsEnabled()) {
                                    settingsScreen.buildForm(); // Build first
                                    GameState.show(settingsScreen.form);
                                   }
                                   if(!GameState.isAdsEnabled()) {
                                   settingsScreen.buildForm(); // Build first
                                   midlet.setScreen(settingsScreen.form);
                                    }
                                    if (GameState.isAdsEnabled()) {
                                      GameState.setTopBannerFocused(true);
                                       selectedOption = -1; 
                                    }
                            } else if (opt == 2) { // Next
                                retreat();
                            }   else if (opt == 3) { // Remove Ads
                                // isAdsEnabled() is asked again after removeAds(), so focus
                                // returns to the top banner only if ads are still on after that
                                // call.
                                GameState.removeAds();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                            }   else if (opt == 4) { // About
                               
                                // GameState shows the AboutCanvas registered in the constructor;
                                // with ads on, focus then returns to the top banner with no item
                                // highlighted.
                                GameState.showAbout();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                            }  else if (opt == 5) { // Exit
                                // While ads are on the exit screen goes through GameState.show,
                                // otherwise straight to the midlet's display.
                                if (GameState.isAdsEnabled()) {
                                      GameState.show(GameState.getExitScreen());
                                   }
                                if(!GameState.isAdsEnabled()) {
                                  midlet.display.setCurrent(GameState.getExitScreen());
                                }
                                if (GameState.isAdsEnabled()) {
                                  GameState.setTopBannerFocused(true);
                                  selectedOption = -1; 
                                }
                            }
                        }else if(removeAdsEnabled==false){                            
                            if (opt == 0) { // Previous
                                 advance();
                            } else if (opt == 1) { // Settings
                                if (GameState.isAdsEnabled()) {
                                    settingsScreen.buildForm(); // Build first
                                    GameState.show(settingsScreen.form);
                                   }
                                if(!GameState.isAdsEnabled()) {
                                   settingsScreen.buildForm(); // Build first
                                   midlet.setScreen(settingsScreen.form);
                                    }
                                    if (GameState.isAdsEnabled()) {
                                      GameState.setTopBannerFocused(true);
                                       selectedOption = -1; 
                                    }
                            } else if (opt == 2) { // Next
                                retreat();
                            }   else if (opt == 3) { // About
                                 
                                GameState.showAbout();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                            }  else if (opt == 4) { // Exit
                                if (GameState.isAdsEnabled()) {
                                      GameState.show(GameState.getExitScreen());
                                   }
                                if(!GameState.isAdsEnabled()) {
                                  midlet.display.setCurrent(GameState.getExitScreen());
                                }
                                if (GameState.isAdsEnabled()) {
                                  GameState.setTopBannerFocused(true);
                                  selectedOption = -1; 
                                }
                              }
                          }
            }else if(extraItemEnabled ==true) {  
                // Seven-item layout: indices 3 to 6 are the extra item, Remove Ads, About and
                // Exit.
                if(removeAdsEnabled==true){ 
                   if (opt == 0) { // Previous
                                 advance();
                    } else if (opt == 1) { // Settings
                                if (GameState.isAdsEnabled()) {
                                    settingsScreen.buildForm(); // Build first
                                    GameState.show(settingsScreen.form);
                                   }
                                   if(!GameState.isAdsEnabled()) {
                                   settingsScreen.buildForm(); // Build first
                                   midlet.setScreen(settingsScreen.form);
                                    }
                    } else if(opt == 2) { // Next
                                retreat();
 
                    }   else if (opt == 3) { // Extra item
                             
                                // Opens the extra item through GameState; with ads on, focus then
                                // returns to the top banner.
                                GameState.openExtraItem();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                    }  else if (opt == 4) { // Remove Ads
                                GameState.removeAds();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                    }  else if (opt == 5) { // About
                                GameState.showAbout();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                    }  else if (opt == 6) { // Exit

                                if (GameState.isAdsEnabled()) {
                                      GameState.show(GameState.getExitScreen());
                                   }
                                if(!GameState.isAdsEnabled()) {
                                  midlet.display.setCurrent(GameState.getExitScreen());
                                }
                                if (GameState.isAdsEnabled()) {
                                  GameState.setTopBannerFocused(true);
                                  selectedOption = -1; 
                                }
                    }
                }else if(removeAdsEnabled==false){
                    
                    if (opt == 0) { // Previous
                        advance();
                    } else if (opt == 1) { // Settings
                                if (GameState.isAdsEnabled()) {
                                    settingsScreen.buildForm(); // Build first
                                    GameState.show(settingsScreen.form);
                                   }

                                
                                    if(!GameState.isAdsEnabled()) {
                                   settingsScreen.buildForm(); // Build first
                                   midlet.setScreen(settingsScreen.form);
                                    }
                                    if (GameState.isAdsEnabled()) {
                                      GameState.setTopBannerFocused(true);
                                       selectedOption = -1; 
                                    }
                                
                     
                    } else if (opt == 2) { // Next
                                retreat();
                    }   else if (opt == 3) { // Extra item

                                GameState.openExtraItem();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                                  
                    }   else if (opt == 4) { // About
                                
                                 

                                GameState.showAbout();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                         
                    }  else if (opt == 5) { // Exit
                                if (GameState.isAdsEnabled()) {
                                     GameState.show(GameState.getExitScreen());
                                   }
                                if(!GameState.isAdsEnabled()) {
                                  midlet.display.setCurrent(GameState.getExitScreen());
                                }
                                if (GameState.isAdsEnabled()) {
                                  GameState.setTopBannerFocused(true);
                                  selectedOption = -1; 
                                }
                    }
                } 
            }
            }
             else if (!GameState.isAdsEnabled()) {
                    // Ads-off dispatch uses the same index map as the ads-on branch, and the
                    // isAdsEnabled() tests repeated in each case choose the midlet path while ads
                    // stay off.
                    if(extraItemEnabled == false) {  
                      
                        if(removeAdsEnabled==true){ 
                            if (opt == 0) { // Previous
                                 advance();
                            } else if (opt == 1) { // Settings
                                if (GameState.isAdsEnabled()) {
                                    settingsScreen.buildForm(); // Build first
                                    GameState.show(settingsScreen.form);
                                   }
                                   if(!GameState.isAdsEnabled()) {
                                   settingsScreen.buildForm(); // Build first
                                   midlet.setScreen(settingsScreen.form);
                                    }
                                    if (GameState.isAdsEnabled()) {
                                      GameState.setTopBannerFocused(true);
                                       selectedOption = -1; 
                                    }
                            } else if (opt == 2) { // Next
                                retreat();
                            }   else if (opt == 3) { // Remove Ads
                                GameState.removeAds();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                            }   else if (opt == 4) { // About
                               
                                GameState.showAbout();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                            }  else if (opt == 5) { // Exit
                                GameState.show(GameState.getExitScreen());
                                if (GameState.isAdsEnabled()) {
                                  GameState.setTopBannerFocused(true);
                                  selectedOption = -1; 
                                }
                            }
                        }else if(removeAdsEnabled==false){                            
                            if (opt == 0) { // Previous
                                 advance();
                            } else if (opt == 1) { // Settings
                                if (GameState.isAdsEnabled()) {
                                    settingsScreen.buildForm(); // Build first
                                    GameState.show(settingsScreen.form);
                                   }
                                if(!GameState.isAdsEnabled()) {
                                   settingsScreen.buildForm(); // Build first
                                   midlet.setScreen(settingsScreen.form);
                                    }
                                    if (GameState.isAdsEnabled()) {
                                      GameState.setTopBannerFocused(true);
                                       selectedOption = -1; 
                                    }
                            } else if (opt == 2) { // Next
                                retreat();
                            }   else if (opt == 3) { // About
                                 
                                GameState.showAbout();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                            }  else if (opt == 4) { // Exit
                                if (GameState.isAdsEnabled()) {
                                      GameState.show(GameState.getExitScreen());
                                   }
                                if(!GameState.isAdsEnabled()) {
                                  midlet.display.setCurrent(GameState.getExitScreen());
                                }
                                if (GameState.isAdsEnabled()) {
                                  GameState.setTopBannerFocused(true);
                                  selectedOption = -1; 
                                }
                              }
                          }
            }else if(extraItemEnabled ==true) {  
                // Seven-item layout again, with the same four trailing actions as the ads-on
                // version.
                if(removeAdsEnabled==true){ 
                   if (opt == 0) { // Previous
                                 advance();
                    } else if (opt == 1) { // Settings
                                if (GameState.isAdsEnabled()) {
                                    settingsScreen.buildForm(); // Build first
                                    GameState.show(settingsScreen.form);
                                   }
                                   if(!GameState.isAdsEnabled()) {
                                   settingsScreen.buildForm(); // Build first
                                   midlet.setScreen(settingsScreen.form);
                                    }
                                    if (GameState.isAdsEnabled()) {
                                      GameState.setTopBannerFocused(true);
                                       selectedOption = -1; 
                                    }
                    } else if(opt == 2) { // Next
                                retreat();
 
                    }   else if (opt == 3) { // Extra item
                             
                                GameState.openExtraItem();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                    }  else if (opt == 4) { // Remove Ads
                                GameState.removeAds();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                    }  else if (opt == 5) { // About
                                GameState.showAbout();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                    }  else if (opt == 6) { // Exit

                                if (GameState.isAdsEnabled()) {
                                      GameState.show(GameState.getExitScreen());
                                   }
                                if(!GameState.isAdsEnabled()) {
                                  midlet.display.setCurrent(GameState.getExitScreen());
                                }
                                if (GameState.isAdsEnabled()) {
                                  GameState.setTopBannerFocused(true);
                                  selectedOption = -1; 
                                }
                    }
                }else if(removeAdsEnabled==false){
                    
                    if (opt == 0) { // Previous
                        advance();
                    } else if (opt == 1) { // Settings
                                if (GameState.isAdsEnabled()) {
                                    settingsScreen.buildForm(); // Build first
                                    GameState.show(settingsScreen.form);
                                   }

                                    if(!GameState.isAdsEnabled()) {
                                   settingsScreen.buildForm(); // Build first
                                   midlet.setScreen(settingsScreen.form);
                                    }
                                    if (GameState.isAdsEnabled()) {
                                      GameState.setTopBannerFocused(true);
                                       selectedOption = -1; 
                                    }
                     
                    } else if (opt == 2) { // Next
                                retreat();
                    }   else if (opt == 3) { // Extra item

                                GameState.openExtraItem();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                                  
                    }   else if (opt == 4) { // About
                                 

                                GameState.showAbout();

                                if (GameState.isAdsEnabled()) {
                                    GameState.setTopBannerFocused(true);
                                    selectedOption = -1; 
                                }
                         
                    }  else if (opt == 5) { // Exit
                                if (GameState.isAdsEnabled()) {
                                     GameState.show(GameState.getExitScreen());
                                   }
                                if(!GameState.isAdsEnabled()) {
                                  midlet.display.setCurrent(GameState.getExitScreen());
                                }
                                if (GameState.isAdsEnabled()) {
                                  GameState.setTopBannerFocused(true);
                                  selectedOption = -1; 
                                }
                    }
                } 
            }
            }}

    break;

case -4:

    // Moves one step forward around a ring. With ads on it runs -1 (top banner), items 0 to n-1, n
    // (bottom banner), then back to -1. Example with six labels: 5 gives 6 with bottom focus, and
    // 6 gives 7, which resets to -1 with top focus.
    GameState.setBottomBannerFocused(false);
    GameState.setTopBannerFocused(false);
    selectedOption++;
    
    // past the last item: focus the bottom banner
    if (GameState.isAdsEnabled() && selectedOption == labels.length) {
        GameState.setBottomBannerFocused(true);
        GameState.setTopBannerFocused(false);
    } 

    // Only reachable with ads on, from the bottom-banner stop at labels.length.
    if (selectedOption == labels.length + 1) {
        selectedOption = -1;
        GameState.setBottomBannerFocused(false);
        GameState.setTopBannerFocused(true);
    }

    // Without ads, passing the last item wraps to 0, and the first block leaves the bottom-banner
    // flag set.
    if (!GameState.isAdsEnabled()) {

        if (selectedOption == labels.length) {
            selectedOption = 0;
            GameState.setBottomBannerFocused(true);
            GameState.setTopBannerFocused(false);
        }

        if (selectedOption == labels.length) {
            selectedOption = 0;
            repaint();

            GameState.setBottomBannerFocused(false);
            GameState.setTopBannerFocused(true);
        }

    }

    System.out.println("selectedOption>>>>Right" + selectedOption);
    break;
// Code -3 walks the same ring leftward: with ads, from -1 it reaches -2, which wraps to
// labels.length, the bottom banner.
case -3:
    // Both flags are cleared before the step; the tests below set the one for a banner stop
    // reached by this press.
    GameState.setTopBannerFocused(false);
    GameState.setBottomBannerFocused(false);
    selectedOption--;

    // before the first item: focus the top banner
    if (selectedOption == -1 && GameState.isAdsEnabled()) {
        GameState.setBottomBannerFocused(false);
        GameState.setTopBannerFocused(true);
    }

    // Two steps below zero mean the press started on the top banner, so the ring continues to the
    // bottom-banner stop at labels.length, and the next press lands on the last item.
    if (selectedOption == -2 && GameState.isAdsEnabled()) {
        selectedOption = labels.length;

        GameState.setBottomBannerFocused(true);
        GameState.setTopBannerFocused(false);
    }

    // Without ads, stepping left from item 0, or from no selection, wraps to the last item
    // instead of stopping on a banner.
    if (!GameState.isAdsEnabled()) {

        // From item 0 the last item is selected with the top-banner flag set; from no selection
        // the last item is selected with both flags off.
        if (selectedOption == -1) {
            selectedOption = labels.length - 1;
            GameState.setBottomBannerFocused(false);
            GameState.setTopBannerFocused(true);
        }

        if (selectedOption == -2) {
            selectedOption = labels.length - 1;

            GameState.setBottomBannerFocused(false);
            GameState.setTopBannerFocused(false);
        }

    }

    break;

case -2:

    // Always clears the item highlight. With ads on, while accepting, a press moves focus to the
    // bottom banner only if it reports ready; if it is not ready nothing changes and the next
    // press tries again.
    selectedOption = -1;

    if (GameState.isAdsEnabled()) {

        if (accepting) {

            if (GameState.isBottomBannerReady()) {   
                GameState.setBottomBannerFocused(true);
                GameState.setTopBannerFocused(false);

                accepting = false;
                waitingRelease = true;
            }

            // Leaves the switch whether or not the bottom banner was ready, so the second half
            // never runs on the same press; the frame reload and repaint after the switch still
            // run.
            break;
        }

        // Runs only after the bottom banner took focus; if the top banner is not ready, the latch
        // stays where it is until a later press finds it ready.
        if (waitingRelease && GameState.isTopBannerReady()) {
            GameState.setBottomBannerFocused(false);
            GameState.setTopBannerFocused(true);
            accepting = true;
            waitingRelease = false;
        }

    }

    break;

case -1:
    // Always clears the item highlight; unlike key code -2, neither half checks whether a banner
    // is ready, so presses simply alternate top, then bottom.
    selectedOption = -1;
    
    if (GameState.isAdsEnabled()) {
        if (acceptingUp) {

                GameState.setTopBannerFocused(true);
                GameState.setBottomBannerFocused(false);

                acceptingUp = false;
                pendingUp = true;

                break;
            }
        // Second half of the toggle: focus goes to the bottom banner and the latch resets so the
        // next press focuses the top again.
        if (pendingUp) {
            acceptingUp = true;
            pendingUp = false;

            GameState.setTopBannerFocused(false);
            GameState.setBottomBannerFocused(true);
        }
    }
    
    break;

    }
    // Reload the background for the current frame
    if (frameIndex < frameCount && frameIndex >= 0) {
        // Runs after every key, including ones that do not change frameIndex, so each press
        // reloads the current frame from its resource; the range test keeps an out-of-range index
        // from building a path.
        loadBackground(frameIndex);
    }
    // A single repaint covers any change to selection, banner focus or background frame made
    // above.
    repaint();
    }
  
/**
 * Steps the frame forward with wrap-around; with frameCount 5, frame 4 becomes 0.
 */
private void advance() {
    frameIndex++;
    if (frameIndex > frameCount-1) frameIndex = 0; // Wrap around to the first frame
}

/**
 * Steps the frame back with wrap-around; with frameCount 5, frame 0 becomes 4.
 */
private void retreat() {
    frameIndex--;
    if (frameIndex < 0) frameIndex = frameCount-1; // Wrap around to the last frame
}

    /**
     * Called by the platform when the canvas becomes visible; together with hideNotify it keeps
     * the timer alive only while the canvas is shown.
     */
    protected final void showNotify() {
        startTimer();
    } 
    
    /**
     * The reference is cleared after cancel because a cancelled java.util.Timer cannot schedule
     * again, so startTimer makes a new one the next time the canvas is shown.
     */
    protected final void hideNotify() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

    /**
     * Start the one-second timer if it is not running
     */
    public final void startTimer() {
        // The null test keeps repeated calls, whether public or from showNotify, from starting a
        // second timer.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RepaintTask(this), 1000, 1000); // Start after 1 second, repeat every 1 second
        }
    }    
}
