package com.aspose.python.pdf.internal.imaging.internal.makernotes;

import com.aspose.python.pdf.internal.exif.KeyValuePair;
import com.aspose.python.pdf.internal.tiff.TiffTag;

/**
 * Turns the entries of a camera maker note (read as an IFD) into name/value items. The tag names
 * of each maker's notes are not known here, so every entry is named by its tag number and valued
 * by its value text, whatever the make.
 */
public final class MakerNoteDecoder {
    private MakerNoteDecoder() {
    }

    /**
     * One item per entry, in entry order: key = the tag number, value = the entry's value text.
     */
    public static KeyValuePair[] decode(TiffTag[] entries, String make) {
        KeyValuePair[] items = new KeyValuePair[entries.length];
        for (int i = 0; i < entries.length; i++) {
            items[i] = KeyValuePair.create(String.valueOf(entries[i].getTagId()), entries[i].toString());
        }
        return items;
    }
}
