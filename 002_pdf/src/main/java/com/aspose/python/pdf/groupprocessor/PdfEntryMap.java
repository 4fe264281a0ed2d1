package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.internal.serialization.SerializationInfo;
import com.aspose.python.pdf.internal.serialization.StreamingContext;
import com.aspose.python.pdf.internal.formatters.BinaryFormatter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

@Serializable2
class PdfEntryMap extends HashDictionary<String, FontEntry> {
    public PdfEntryMap() { }
    public PdfEntryMap(SerializationInfo level1Map, StreamingContext oldVersion) {
        
    }    
    
    public String[] resize() {

        String[] keyArray = new String[this.size()];

        int i = 0;
        for (String key : this.getKeys()) {
            keyArray[i++] = key;
        }
        return keyArray;
    }

    public FontEntry[] toValueArray() {
        FontEntry[] result = new FontEntry[this.size()];
        int i = 0;
        for (FontEntry value : this.getValues()) {
            result[i++] = value;
        }
        return result;
    }

    // Deep copy through a serialization round trip
    public PdfEntryMap copy() {

        PdfEntryMap other = null;
        MemoryStream ms = new MemoryStream();

        try {
            BinaryFormatter formatter = new BinaryFormatter();
            formatter.serialize(ms, this);
            ms.setPosition(0);
            ms.flush();
            other = (PdfEntryMap) formatter.deserialize(ms);
        }
        finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        return other;
    }
}
