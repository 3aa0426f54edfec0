/*
 * Stand-in for the handheld RFID reader: a Zebra reader paired over Bluetooth, or the UHF module
 * built into C72E/C61 devices. The device is not rebuilt: the tags in the reader's field are the
 * ones a test or a run hands it with present(), until the reader disconnects; while an inventory
 * runs, the reader reports them to its tag listener.
 */
package rfid.reader;

import java.util.ArrayList;
import java.util.List;

public final class RfidReader {

    public interface TagListener {
        void onTagRead(String tagId);
    }

    private static final List<String> tagsInField = new ArrayList<>();
    private static RfidReader current;

    private final boolean builtIn;
    private volatile TagListener listener;
    private volatile boolean reading;

    private RfidReader(boolean builtIn) {
        this.builtIn = builtIn;
    }

    /** Brings tags into the reader's field; a running inventory reads them at once. */
    public static void present(String... tagIds) {
        RfidReader reader;
        synchronized (RfidReader.class) {
            for (String tagId : tagIds) {
                tagsInField.add(tagId);
            }
            reader = current;
        }
        if (reader != null) {
            for (String tagId : tagIds) {
                reader.report(tagId);
            }
        }
    }

    /** Connects to the built-in module or, with builtIn false, to the paired reader. */
    public static synchronized RfidReader connect(boolean builtIn) {
        if (current != null) {
            current.reading = false;
        }
        current = new RfidReader(builtIn);
        return current;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }

    public void setTagListener(TagListener listener) {
        this.listener = listener;
    }

    public void startInventory() {
        List<String> tags;
        synchronized (RfidReader.class) {
            reading = true;
            tags = new ArrayList<>(tagsInField);
        }
        for (String tagId : tags) {
            report(tagId);
        }
    }

    public void stopInventory() {
        reading = false;
    }

    public boolean isReading() {
        return reading;
    }

    public void disconnect() {
        synchronized (RfidReader.class) {
            reading = false;
            if (current == this) {
                current = null;
                tagsInField.clear();
            }
        }
    }

    /**
     * Each tag is reported once when it is presented and once per inventory start; a running
     * inventory never repeats it, unlike a physical reader, which keeps reading the tags in its
     * field.
     */
    private void report(String tagId) {
        TagListener target = listener;
        if (reading && target != null) {
            target.onTagRead(tagId);
        }
    }
}
