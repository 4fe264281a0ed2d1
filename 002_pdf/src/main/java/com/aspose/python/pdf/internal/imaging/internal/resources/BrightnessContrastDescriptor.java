/*
 * Keeps brightness and contrast as integer entries of a descriptor block, looked up by key, and
 * reads the legacy flag as a boolean entry. Getters fall back to 0 or false when an entry is
 * missing, and setters update the entry in place or add it the first time.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;

/**
 * The brightness/contrast settings of an adjustment layer as a descriptor (8BIM CgEd): brightness
 * 'Brgh', contrast 'Cntr' and whether the legacy 'brit' block applies instead ('useLegacy').
 */
public class BrightnessContrastDescriptor extends DescriptorBlock {
    public static final int TAG = 0x43674564; // 'CgEd'

    private static final String BRIGHTNESS_KEY = "Brgh";
    private static final String CONTRAST_KEY = "Cntr";
    private static final String USE_LEGACY_KEY = "useLegacy";

    @Override
    public int getId() {
        return TAG;
    }

    public int getBrightness() {
        return getInt(BRIGHTNESS_KEY);
    }

    public void setBrightness(int value) {
        setInt(BRIGHTNESS_KEY, value);
    }

    public int getContrast() {
        return getInt(CONTRAST_KEY);
    }

    public void setContrast(int value) {
        setInt(CONTRAST_KEY, value);
    }

    public boolean isLegacyFormat() {
        BooleanRecord item = findItem(USE_LEGACY_KEY, BooleanRecord.class);
        // A missing flag or a stored false both read as false.
        return item != null && item.getValue();
    }

    private int getInt(String key) {
        IntEntry item = findItem(key, IntEntry.class);
        // A missing key reads as 0, so an unset value looks the same as an explicit zero.
        return item != null ? item.getValue() : 0;
    }

    private void setInt(String key, int value) {
        IntEntry item = findItem(key, IntEntry.class);
        // The first set adds the entry and later sets change it, so repeated sets never add a
        // second entry under one key.
        if (item == null) {
            add(IntEntry.create(new DescriptorKey(key), value));
        } else {
            item.setValue(value);
        }
    }
}
