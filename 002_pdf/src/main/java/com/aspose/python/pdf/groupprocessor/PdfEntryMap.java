/*
 * String-keyed map of FontEntry values that can be flattened into separate key and value arrays
 * and copied into a new map that shares the same entries.
 */
package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.internal.serialization.SerializationInfo;
import com.aspose.python.pdf.internal.serialization.StreamingContext;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

@Serializable2
class PdfEntryMap extends HashDictionary<String, FontEntry> {
    public PdfEntryMap() { }
    public PdfEntryMap(SerializationInfo level1Map, StreamingContext oldVersion) {
        
    }    
    
    /**
     * Fills an array sized to the current entry count, in the order getKeys yields the keys; an
     * empty map gives a zero-length array.
     */
    public String[] resize() {

        String[] keyArray = new String[this.size()];

        int i = 0;
        for (String key : this.getKeys()) {
            keyArray[i++] = key;
        }
        return keyArray;
    }

    /**
     * Same as above for the values, in getValues order.
     */
    public FontEntry[] toValueArray() {
        FontEntry[] result = new FontEntry[this.size()];
        int i = 0;
        for (FontEntry value : this.getValues()) {
            result[i++] = value;
        }
        return result;
    }

    // Copy of the map: a page's fonts start from the fonts its ancestors hand down; the entries are shared
    public PdfEntryMap copy() {

        PdfEntryMap other = new PdfEntryMap();
        for (String key : this.getKeys()) {
            // Entries are added one by one into a distinct map, so later additions or removals on
            // either map do not touch the other.
            other.addItem(key, this.get_Item(key));
        }

        return other;
    }
}
