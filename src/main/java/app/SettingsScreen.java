/*
 * Keeps four colour choices (frame, point, hand, text) in two record stores: "LastDatabase" holds
 * the chooser indices as one byte each, and "SettingDetails" holds the matching colour names as
 * UTF strings, both written and read in that order. The constructor seeds each store with Blue or
 * index 0 when it is empty, then loads both. buildForm makes popup choosers preselected from the
 * saved indices. Ok writes both stores and returns to the parent canvas, and Cancel returns
 * without saving. Each save and load method opens and closes its own store.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsScreen implements CommandListener {

    public Form form;
    private Command okCommand;
    private Command cancelCommand;
    private ChoiceGroup handColor;
    private ChoiceGroup textColor;
    private ChoiceGroup frameColor;
    private ChoiceGroup pointColor;
    /**
     * LastDatabase stores indices into this array, so reordering or inserting names changes which
     * colour an old saved index selects.
     */
    private String[] colorNames = {"Blue", "Deep Sky Blue", "Cyan", "Dark Green", "Spring Green", "Red", "Orange", "Dark Pink", "Dark Voilet", "Yellow", "Black", "White"};
    private RecordStore settingStore;
    private RecordStore lastStore;
    private String frameColorName;
    private String textColorName;
    private String handColorName;
    private String pointColorName;
    /**
     * Values kept only until loadSettings reads a record; the constructor seeds a record first, so
     * they are normally replaced during construction.
     */
    public static String savedFrame = "Sample1";
    public static String savedHand = "Sample2";
    public static String savedText = "Sample3";
    public static String savedPoint = "Sample5";
    private int frameIndex = 0;
    private int handIndex = 0;
    private int textIndex = 0;
    private int pointIndex = 0;
    private GameMenuCanvas parent;

    public SettingsScreen(GameMenuCanvas parent) {
        this.parent = parent;
        try {
            // The true argument creates each store when absent; these handles are used only for
            // the record-count checks below.
            settingStore = RecordStore.openRecordStore("SettingDetails", true);
            lastStore = RecordStore.openRecordStore("LastDatabase", true);
        } catch (Exception ex) {
        }
        handColorName = "Blue";
        textColorName = "Blue";
        frameColorName = "Blue";
        pointColorName = "Blue";
        // First run: the four "Blue" names and the four zero indices agree, since index 0 of
        // colorNames is "Blue".
        if (hasSettingRecords() == false) {
            saveSettings(frameColorName, pointColorName, handColorName, textColorName);
        }
        if (hasLastRecords() == false) {
            saveLastSettings(frameIndex, pointIndex, handIndex, textIndex);
        }
        // Fills the index fields used by buildForm and the static saved strings used elsewhere.
        loadLastSettings();
        loadSettings();
        // Each method opens and closes the stores itself, so the openings above are closed here.
        try {
            settingStore.closeRecordStore();
            lastStore.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    private boolean hasSettingRecords() {
        try {
            // A count of zero, or any RecordStoreException, counts as no records, which makes the
            // constructor write defaults.
            if (settingStore.getNumRecords() <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
            return false;
        }
    }

    private boolean hasLastRecords() {
        try {
            if (lastStore.getNumRecords() <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Must run before the form is shown, because commandAction compares against the commands and
     * reads the choosers created here. Indices are reloaded first so each rebuild shows the last
     * saved choice.
     */
    public final void buildForm() {
        form = new Form("Setting Screen");
        frameColor = new ChoiceGroup("Frame Color", ChoiceGroup.POPUP, colorNames, null);
        textColor = new ChoiceGroup("Text Color", ChoiceGroup.POPUP, colorNames, null);
        handColor = new ChoiceGroup("Hand Color", ChoiceGroup.POPUP, colorNames, null);
        pointColor = new ChoiceGroup("Point Color", ChoiceGroup.POPUP, colorNames, null);
        okCommand = new Command("Ok", Command.OK, 2);
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        loadLastSettings();
        frameColor.setSelectedIndex(frameIndex, true);
        pointColor.setSelectedIndex(pointIndex, true);
        handColor.setSelectedIndex(handIndex, true);
        textColor.setSelectedIndex(textIndex, true);
        form.append(frameColor);
        form.append(pointColor);
        form.append(handColor);
        form.append(textColor);
        form.addCommand(okCommand);
        form.addCommand(cancelCommand);
        form.setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        // Indices are saved before names, and both come from the same selections. Each save
        // catches and prints its own exception, so one store can be updated while the other is
        // not.
        if (c == okCommand) {
            try {
                int selectedFrameColor = frameColor.getSelectedIndex();
                frameColorName = frameColor.getString(selectedFrameColor);
                int selectedPointColor = pointColor.getSelectedIndex();
                pointColorName = pointColor.getString(selectedPointColor);
                int selectedHandColor = handColor.getSelectedIndex();
                handColorName = handColor.getString(selectedHandColor);
                int selectedTextColor = textColor.getSelectedIndex();
                textColorName = textColor.getString(selectedTextColor);
                saveLastSettings(selectedFrameColor, selectedPointColor, selectedHandColor, selectedTextColor);
                saveSettings(frameColorName, pointColorName, handColorName, textColorName);
            } catch (Exception ex) {
                System.out.println("In Enter name=" + ex);
            }
            // Returns to the menu canvas even when reading or saving threw.
            parent.splash.startMidlet.setScreen(parent);
        } else if (c == cancelCommand) {
            parent.splash.startMidlet.setScreen(parent);
        }
    }

    /**
     * DataOutputStream.write keeps only the low 8 bits of each int. The 12 colour indices 0 to 11
     * fit, so frame 5, point 0, hand 9 and text 10 become the bytes 5, 0, 9, 10.
     */
    private void saveLastSettings(int frame, int point, int hand, int text) {
        try {
            ByteArrayOutputStream bas;
            DataOutputStream das = null;
            byte b1[] = null;
            lastStore = RecordStore.openRecordStore("LastDatabase", true);
            bas = new ByteArrayOutputStream();
            das = new DataOutputStream(bas);
            das.write(frame);
            das.write(point);
            das.write(hand);
            das.write(text);
            das.flush();
            b1 = bas.toByteArray();
            // The enumeration is walked to its end and the last id it returns is overwritten, so a
            // save rewrites an existing record instead of adding one.
            if (lastStore.getNumRecords() > 0) {
                // overwrite the last record
                int id1 = 1;
                RecordEnumeration ree = lastStore.enumerateRecords(null, null, true);
                while (ree.hasNextElement()) {
                    id1 = ree.nextRecordId();
                }
                ree.destroy();
                lastStore.setRecord(id1, b1, 0, b1.length);
            } else {
                lastStore.addRecord(b1, 0, b1.length);
            }
            bas.reset();
            bas.close();
            das.close();
            lastStore.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Problen in Write Last DB=" + ex);
        }
    }

    /**
     * Record ids are read from 1 up to getNumRecords and must have no gaps. Each record is copied
     * into the same 400-byte buffer, and bis.reset rewinds to offset 0, so the indices from the
     * highest id win. read returns each byte as 0 to 255.
     */
    private void loadLastSettings() {
        try {
            lastStore = RecordStore.openRecordStore("LastDatabase", true);
            ByteArrayInputStream bis;
            DataInputStream dis;
            byte[] m = new byte[400];
            bis = new ByteArrayInputStream(m);
            dis = new DataInputStream(bis);
            for (int i = 1; i <= lastStore.getNumRecords(); i++) {
                lastStore.getRecord(i, m, 0);
                frameIndex = dis.read();
                pointIndex = dis.read();
                handIndex = dis.read();
                textIndex = dis.read();
                bis.reset();
            }
            bis.close();
            dis.close();
            lastStore.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Problen in Read Last DB=" + ex);
        }
    }

    /**
     * writeUTF puts a two-byte length before each name, so "Red" takes 5 bytes and "Deep Sky Blue"
     * takes 15. Four names stay far below the 400-byte buffer that loadSettings reads into.
     */
    private void saveSettings(String frame, String point, String hand, String text) {
        try {

            ByteArrayOutputStream bas;
            DataOutputStream das = null;
            byte b1[] = null;
            settingStore = RecordStore.openRecordStore("SettingDetails", true);
            bas = new ByteArrayOutputStream();
            das = new DataOutputStream(bas);
            das.writeUTF(frame);
            das.writeUTF(point);
            das.writeUTF(hand);
            das.writeUTF(text);
            das.flush();
            b1 = bas.toByteArray();
            if (settingStore.getNumRecords() > 0) {
                // overwrite the last record
                int id1 = 1;
                RecordEnumeration ree = settingStore.enumerateRecords(null, null, true);
                while (ree.hasNextElement()) {
                    id1 = ree.nextRecordId();
                }
                ree.destroy();
                settingStore.setRecord(id1, b1, 0, b1.length);
            } else {
                settingStore.addRecord(b1, 0, b1.length);
            }
            bas.reset();
            bas.close();
            das.close();
            settingStore.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Problen in Write Setting DB=" + ex);
        }
    }

    /**
     * Public, so callers can refresh the static names. Fields are read in the frame, point, hand,
     * text order they were written. With an empty store the loop does nothing, and the statics
     * keep their previous values.
     */
    public final void loadSettings() {
        try {
            settingStore = RecordStore.openRecordStore("SettingDetails", true);
            ByteArrayInputStream bis;
            DataInputStream dis;
            byte[] m = new byte[400];
            bis = new ByteArrayInputStream(m);
            dis = new DataInputStream(bis);
            for (int i = 1; i <= settingStore.getNumRecords(); i++) {
                settingStore.getRecord(i, m, 0);
                savedFrame = dis.readUTF();
                savedPoint = dis.readUTF();
                savedHand = dis.readUTF();
                savedText = dis.readUTF();
                bis.reset();
            }
            bis.close();
            dis.close();
            settingStore.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Problen in Read Setting DB=" + ex);
        }
    }
}
