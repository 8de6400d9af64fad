/*
 * Draws an analog clock with a date and time line onto a Graphics, using time values that
 * updateTime reads from a Calendar for the zone requested as GMT+05:30 and keeps in static fields
 * shared by all instances. drawClock does not refresh the time itself, so a caller must run
 * updateTime first for the face to show the current moment. Before reading each saved colour name,
 * drawing calls the settings screen's loadSettings and maps the frame, tick, text and hand names
 * to RGB values. Positions are computed in whole degrees through TrigTable's sine and cosine
 * arrays, and the face size follows the current clip rectangle.
 */
package app;

import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.Graphics;

// Analog clock display
public final class ClockFace {

    /**
     * Colour components for the ring, ticks, date text and hands; each is overwritten only when
     * the matching saved name is recognised, so an unknown name keeps the previous colour, black
     * before any match.
     */
    private int circleRed = 0;
    private int circleGreen = 0;
    private int circleBlue = 0;
    public int textRed = 0;
    public int textGreen = 0;
    public int textBlue = 0;
    private int tickRed = 0;
    private int tickGreen = 0;
    private int tickBlue;
    private int handRed = 0;
    private int handGreen = 0;
    private int handBlue = 0;

    /**
     * Hour in 12-hour form (1 to 12), amPm 0 or 1, day of month, month 1 to 12 and calendar year;
     * written by updateTime, read by drawClock, and 0 until updateTime first assigns them.
     */
    private static int hour = 0;
    private static int minute = 0;
    private static int second = 0;
    private static int amPm = 0;
    private static int day = 0;
    private static int month = 0;
    private static int year = 0;

    /**
     * Supplies the font and the settings screen whose saved colour names drive every colour
     * choice.
     */
    private GameMenuCanvas host;

    public ClockFace(GameMenuCanvas host) {
        this.host = host;
    }

    /** Refresh current time from device clock */
    public final void updateTime() {
        // Each field is written as soon as it is read, so a failure partway leaves earlier fields
        // from this call assigned and later ones as they were.
        try {

            TimeZone tz = TimeZone.getTimeZone("GMT+05:30");
            Calendar cal = Calendar.getInstance(tz);
            // Calendar.HOUR runs 0 to 11; noon and midnight both read 0 and are shown as 12, with
            // amPm telling them apart.
            hour = cal.get(Calendar.HOUR);
            if (hour == 0) {
                hour = 12;
            }
            minute = cal.get(Calendar.MINUTE);

            second = cal.get(Calendar.SECOND);

            amPm = cal.get(Calendar.AM_PM);
            day = cal.get(Calendar.DATE);
            // Calendar.MONTH is zero-based, so January reads 0 and is stored as 1.
            month = cal.get(Calendar.MONTH);
            month = month + 1;

            year = cal.get(Calendar.YEAR);

        } catch (Exception e) {
            // time stays as it was
        }

    }

    /** Draw the clock face */
    public final void drawClock(Graphics g) {
        g.setFont(host.font);
        // The diameter comes from the shorter clip side minus margins; a 240 by 320 portrait clip
        // gives 240 - 3 - 24 - 80 = 133 pixels.
        int clockSize = 0;
        if (g.getClipWidth() < g.getClipHeight()) {
            clockSize = g.getClipWidth() - g.getClipWidth() / 80 - g.getClipWidth() / 10 - 80;
        } else {
            // Division binds tighter than the shift, so this takes twice height/80; a 320 by 240
            // landscape clip gives 240 - 6 - 80 = 154.
            clockSize = g.getClipHeight() - (g.getClipHeight() / 80 << 1) - 80;
        }

        int centX = g.getClipWidth() / 2;
        int centY = g.getClipHeight() / 2;
        // The hour hand is a quarter of the diameter and the minute and second hands 2/5 of it,
        // both shorter than the ring's radius of half the diameter; for 133 that is 33 and 53
        // pixels.
        int hourHandLen = clockSize / 4;
        int minuteHandLen = clockSize * 2 / 5;
        int secondHandLen = clockSize * 2 / 5;

        // frame colour
        host.settingsScreen.loadSettings();
        // The saved frame name must match one of these spellings exactly, including case; with no
        // match the ring keeps whatever colour the fields already hold.
        if (SettingsScreen.savedFrame.equals("Blue")) {
            circleRed = 0;
            circleGreen = 0;
            circleBlue = 255;
        } else if (SettingsScreen.savedFrame.equals("Deep Sky Blue")) {
            circleRed = 0;
            circleGreen = 191;
            circleBlue = 255;
        } else if (SettingsScreen.savedFrame.equals("Cyan")) {
            circleRed = 0;
            circleGreen = 255;
            circleBlue = 255;
        } else if (SettingsScreen.savedFrame.equals("Dark Green")) {
            circleRed = 0;
            circleGreen = 100;
            circleBlue = 0;
        } else if (SettingsScreen.savedFrame.equals("Spring Green")) {
            circleRed = 0;
            circleGreen = 255;
            circleBlue = 127;
        } else if (SettingsScreen.savedFrame.equals("Red")) {
            circleRed = 255;
            circleGreen = 0;
            circleBlue = 0;
        } else if (SettingsScreen.savedFrame.equals("Orange")) {
            circleRed = 255;
            circleGreen = 165;
            circleBlue = 0;
        } else if (SettingsScreen.savedFrame.equals("Dark Pink")) {
            circleRed = 255;
            circleGreen = 20;
            circleBlue = 147;
        } else if (SettingsScreen.savedFrame.equals("Dark Voilet")) {
            circleRed = 148;
            circleGreen = 0;
            circleBlue = 211;
        } else if (SettingsScreen.savedFrame.equals("Yellow")) {
            circleRed = 255;
            circleGreen = 255;
            circleBlue = 0;
        } else if (SettingsScreen.savedFrame.equals("Black")) {
            circleRed = 0;
            circleGreen = 0;
            circleBlue = 0;

        } else if (SettingsScreen.savedFrame.equals("White")) {
            circleRed = 255;
            circleGreen = 255;
            circleBlue = 255;

        } else if (SettingsScreen.savedFrame.equals("Lime")) {
            circleRed = 35;
            circleGreen = 179;
            circleBlue = 160;
        } else if (SettingsScreen.savedFrame.equals("Hotpink")) {
            circleRed = 255;
            circleGreen = 110;
            circleBlue = 180;
        } else if (SettingsScreen.savedFrame.equals("Magenta")) {
            circleRed = 255;
            circleGreen = 0;
            circleBlue = 255;
        } else if (SettingsScreen.savedFrame.equals("Orchid")) {
            circleRed = 218;
            circleGreen = 112;
            circleBlue = 233;
        } else if (SettingsScreen.savedFrame.equals("Crimson")) {
            circleRed = 220;
            circleGreen = 20;
            circleBlue = 60;
        }

        g.setColor(circleRed, circleGreen, circleBlue);
        // A second circle one pixel larger on each side makes the ring two pixels thick.
        g.drawArc(centX - clockSize / 2, centY - clockSize / 2, clockSize, clockSize, 0, 360);
        g.drawArc(centX - clockSize / 2 - 1, centY - clockSize / 2 - 1, clockSize + 2, clockSize + 2, 0, 360);



        // Only multiples of 5 draw a tick, giving 12 hour marks; the other 48 passes do nothing.
        for (int i = 1; i <= 60; i++) {
            if (i % 5 == 0) {
                // Angles are degrees counter-clockwise from the 3 o'clock direction: i = 60 gives
                // 90 (straight up), i = 5 gives 420 wrapped to 60, and i = 15 gives 360 wrapped to
                // 0 (pointing right), so every tick index lands in 0 to 359 after one wrap.
                int angle = 360 - i * 6 + 90;
                if (angle >= 360) {
                    angle -= 360;
                }
                // The tables are read by whole degree and each product divided by 10000, so their
                // entries serve as cosine and sine scaled by 10000; y is subtracted because screen
                // y grows downward. The tick starts on the circle traced by the minute-hand tip.
                int x1 = centX + minuteHandLen * TrigTable.cosTable[angle] / 10000;
                int y1 = centY - minuteHandLen * TrigTable.sinTable[angle] / 10000;

                // The tick extends 5 pixels further outward along the same direction.
                int x2 = x1 + 5 * TrigTable.cosTable[angle] / 10000;
                int y2 = y1 - 5 * TrigTable.sinTable[angle] / 10000;

                //Tick Marks
                host.settingsScreen.loadSettings();
                // Settings are reloaded and the tick colour resolved inside the loop, once for
                // each of the 12 ticks; an unmatched name keeps the last colour set.
                if (SettingsScreen.savedPoint.equals("Blue")) {
                    tickRed = 0;
                    tickGreen = 0;
                    tickBlue = 255;
                } else if (SettingsScreen.savedPoint.equals("Deep Sky Blue")) {
                    tickRed = 0;
                    tickGreen = 191;
                    tickBlue = 255;
                } else if (SettingsScreen.savedPoint.equals("Cyan")) {
                    tickRed = 0;
                    tickGreen = 255;
                    tickBlue = 255;
                } else if (SettingsScreen.savedPoint.equals("Dark Green")) {
                    tickRed = 0;
                    tickGreen = 100;
                    tickBlue = 0;
                } else if (SettingsScreen.savedPoint.equals("Spring Green")) {
                    tickRed = 0;
                    tickGreen = 255;
                    tickBlue = 127;
                } else if (SettingsScreen.savedPoint.equals("Red")) {
                    tickRed = 255;
                    tickGreen = 0;
                    tickBlue = 0;
                } else if (SettingsScreen.savedPoint.equals("Orange")) {
                    tickRed = 255;
                    tickGreen = 165;
                    tickBlue = 0;
                } else if (SettingsScreen.savedPoint.equals("Dark Pink")) {
                    tickRed = 255;
                    tickGreen = 20;
                    tickBlue = 147;
                } else if (SettingsScreen.savedPoint.equals("Dark Voilet")) {
                    tickRed = 148;
                    tickGreen = 0;
                    tickBlue = 211;
                } else if (SettingsScreen.savedPoint.equals("Yellow")) {
                    tickRed = 255;
                    tickGreen = 255;
                    tickBlue = 0;
                } else if (SettingsScreen.savedPoint.equals("Black")) {
                    tickRed = 0;
                    tickGreen = 0;
                    tickBlue = 0;
                } else if (SettingsScreen.savedPoint.equals("White")) {
                    tickRed = 255;
                    tickGreen = 255;
                    tickBlue = 255;
                } else if (SettingsScreen.savedPoint.equals("Lime")) {
                    tickRed = 35;
                    tickGreen = 179;
                    tickBlue = 160;
                } else if (SettingsScreen.savedPoint.equals("Hotpink")) {
                    tickRed = 255;
                    tickGreen = 110;
                    tickBlue = 180;
                } else if (SettingsScreen.savedPoint.equals("Magenta")) {
                    tickRed = 255;
                    tickGreen = 0;
                    tickBlue = 255;
                } else if (SettingsScreen.savedPoint.equals("Orchid")) {
                    tickRed = 218;
                    tickGreen = 112;
                    tickBlue = 233;
                } else if (SettingsScreen.savedPoint.equals("Crimson")) {
                    tickRed = 220;
                    tickGreen = 20;
                    tickBlue = 60;
                }

                g.setColor(tickRed, tickGreen, tickBlue);
                g.drawLine(x1, y1, x2, y2);
            }
        }



        g.setFont(host.font);

        // Builds DD/MM/YYYY hh:mm:ss followed by AM or PM, zero-padding each field below 10 to two
        // digits; day 5 becomes "05/", while the year is appended unpadded.
        String d = "";
        if (day < 10) {
            d = d + "0" + day + "/";
        } else {
            d = d + day + "/";
        }
        if (month < 10) {
            d = d + "0" + month + "/";
        } else {
            d = d + month + "/";
        }
        d = d + year + " ";
        if (hour < 10) {
            d = d + "0" + hour + ":";
        } else {
            d = d + hour + ":";
        }
        if (minute < 10) {
            d = d + "0" + minute + ":";
        } else {
            d = d + minute + ":";
        }
        if (second < 10) {
            d = d + "0" + second + " ";
        } else {
            d = d + second + " ";
        }
        // amPm holds Calendar.AM_PM, where 0 is AM; any other value prints PM.
        if (amPm == 0) {
            d = d + "AM";
        } else {
            d = d + "PM";
        }

        // text colour
        host.settingsScreen.loadSettings();
        // Text colour uses the same name-to-RGB table as the frame and ticks, read from the saved
        // text setting.
        if (SettingsScreen.savedText.equals("Blue")) {
            textRed = 0;
            textGreen = 0;
            textBlue = 255;
        } else if (SettingsScreen.savedText.equals("Deep Sky Blue")) {
            textRed = 0;
            textGreen = 191;
            textBlue = 255;
        } else if (SettingsScreen.savedText.equals("Cyan")) {
            textRed = 0;
            textGreen = 255;
            textBlue = 255;
        } else if (SettingsScreen.savedText.equals("Dark Green")) {
            textRed = 0;
            textGreen = 100;
            textBlue = 0;
        } else if (SettingsScreen.savedText.equals("Spring Green")) {
            textRed = 0;
            textGreen = 255;
            textBlue = 127;
        } else if (SettingsScreen.savedText.equals("Red")) {
            textRed = 255;
            textGreen = 0;
            textBlue = 0;
        } else if (SettingsScreen.savedText.equals("Orange")) {
            textRed = 255;
            textGreen = 165;
            textBlue = 0;
        } else if (SettingsScreen.savedText.equals("Dark Pink")) {
            textRed = 255;
            textGreen = 20;
            textBlue = 147;
        } else if (SettingsScreen.savedText.equals("Dark Voilet")) {
            textRed = 148;
            textGreen = 0;
            textBlue = 211;
        } else if (SettingsScreen.savedText.equals("Yellow")) {
            textRed = 255;
            textGreen = 255;
            textBlue = 0;
        } else if (SettingsScreen.savedText.equals("Black")) {
            textRed = 0;
            textGreen = 0;
            textBlue = 0;
        } else if (SettingsScreen.savedText.equals("White")) {
            textRed = 255;
            textGreen = 255;
            textBlue = 255;
        } else if (SettingsScreen.savedText.equals("Lime")) {
            textRed = 35;
            textGreen = 179;
            textBlue = 160;
        } else if (SettingsScreen.savedText.equals("Hotpink")) {
            textRed = 255;
            textGreen = 110;
            textBlue = 180;
        } else if (SettingsScreen.savedText.equals("Magenta")) {
            textRed = 255;
            textGreen = 0;
            textBlue = 255;
        } else if (SettingsScreen.savedText.equals("Orchid")) {
            textRed = 218;
            textGreen = 112;
            textBlue = 233;
        } else if (SettingsScreen.savedText.equals("Crimson")) {
            textRed = 220;
            textGreen = 20;
            textBlue = 60;
        }
        g.setColor(textRed, textGreen, textBlue);
        // The date line's top is fixed at y = 70 and centred on the face's x, independent of the
        // clip height.
        g.drawString(d, centX, 70, Graphics.TOP | Graphics.HCENTER);

        // hand colour
        host.settingsScreen.loadSettings();
        // All three hands share the one colour set here, so the drawing order below only decides
        // which hand covers another where they cross.
        if (SettingsScreen.savedHand.equals("Blue")) {
            handRed = 0;
            handGreen = 0;
            handBlue = 255;
        } else if (SettingsScreen.savedHand.equals("Deep Sky Blue")) {
            handRed = 0;
            handGreen = 191;
            handBlue = 255;
        } else if (SettingsScreen.savedHand.equals("Cyan")) {
            handRed = 0;
            handGreen = 255;
            handBlue = 255;
        } else if (SettingsScreen.savedHand.equals("Dark Green")) {
            handRed = 0;
            handGreen = 100;
            handBlue = 0;
        } else if (SettingsScreen.savedHand.equals("Spring Green")) {
            handRed = 0;
            handGreen = 255;
            handBlue = 127;
        } else if (SettingsScreen.savedHand.equals("Red")) {
            handRed = 255;
            handGreen = 0;
            handBlue = 0;
        } else if (SettingsScreen.savedHand.equals("Orange")) {
            handRed = 255;
            handGreen = 165;
            handBlue = 0;
        } else if (SettingsScreen.savedHand.equals("Dark Pink")) {
            handRed = 255;
            handGreen = 20;
            handBlue = 147;
        } else if (SettingsScreen.savedHand.equals("Dark Voilet")) {
            handRed = 148;
            handGreen = 0;
            handBlue = 211;
        } else if (SettingsScreen.savedHand.equals("Yellow")) {
            handRed = 255;
            handGreen = 255;
            handBlue = 0;
        } else if (SettingsScreen.savedHand.equals("Black")) {
            handRed = 0;
            handGreen = 0;
            handBlue = 0;
        } else if (SettingsScreen.savedHand.equals("White")) {
            handRed = 255;
            handGreen = 255;
            handBlue = 255;
        } else if (SettingsScreen.savedHand.equals("Lime")) {
            handRed = 35;
            handGreen = 179;
            handBlue = 160;
        } else if (SettingsScreen.savedHand.equals("Hotpink")) {
            handRed = 255;
            handGreen = 110;
            handBlue = 180;
        } else if (SettingsScreen.savedHand.equals("Magenta")) {
            handRed = 255;
            handGreen = 0;
            handBlue = 255;
        } else if (SettingsScreen.savedHand.equals("Orchid")) {
            handRed = 218;
            handGreen = 112;
            handBlue = 233;
        } else if (SettingsScreen.savedHand.equals("Crimson")) {
            handRed = 220;
            handGreen = 20;
            handBlue = 60;
        }
        g.setColor(handRed, handGreen, handBlue);

        // Hour 12 gives 90 and hour 1 gives 420. With at most 29 taken off for the minutes below,
        // one wrap of the upper bound keeps the table index within 0 to 359.
        int hourAngle = 360 - hour * 30 + 90;

        // The hour hand creeps half a degree per minute: at 3:30 the angle is 360 - 90 + 90 - 15 =
        // 345, halfway between the 3 and 4 marks.
        hourAngle -= minute / 2;

        if (hourAngle >= 360) {
            hourAngle -= 360;
        }


        int hourX = centX + hourHandLen * TrigTable.cosTable[hourAngle] / 10000;
        int hourY = centY - hourHandLen * TrigTable.sinTable[hourAngle] / 10000;

        // Five offsets from -2 to 2 draw ten lines from points on both diagonals around the centre
        // to the same tip, fanning into a wedge about five pixels wide at the hub that narrows to
        // the tip.
        for (int linebold = -2; linebold < 3; linebold++) {
            g.drawLine(centX + linebold, centY + linebold, hourX, hourY);
            g.drawLine(centX - linebold, centY + linebold, hourX, hourY);
        }

        // Same formula as the ticks: minute 0 gives 450, wrapped to 90 (up), and minute 45 gives
        // 180 (left); only minutes 0 to 15 need the wrap.
        int minuteAngle = 360 - minute * 6 + 90;
        if (minuteAngle >= 360) {
            minuteAngle -= 360;
        }

        int minuteX = centX + minuteHandLen * TrigTable.cosTable[minuteAngle] / 10000;
        int minuteY = centY - minuteHandLen * TrigTable.sinTable[minuteAngle] / 10000;

        // Thickened the same way as the hour hand, but reaching the longer minute length.
        for (int linebold = -2; linebold < 3; linebold++) {
            g.drawLine(centX + linebold, centY + linebold, minuteX, minuteY);
            g.drawLine(centX - linebold, centY + linebold, minuteX, minuteY);
        }
        // Same formula as the minute hand, driven by the seconds field.
        int secondAngle = 360 - second * 6 + 90;
        if (secondAngle >= 360) {
            secondAngle -= 360;
        }

        // The second hand shares the minute hand's length, so the two differ only in thickness.
        int secondX = centX + secondHandLen * TrigTable.cosTable[secondAngle] / 10000;
        int secondY = centY - secondHandLen * TrigTable.sinTable[secondAngle] / 10000;

        // A single one-pixel line, drawn last so it lies over the hour and minute hands.
        g.drawLine(centX, centY, secondX, secondY);




    }
}
