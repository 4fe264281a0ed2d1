package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.groupprocessor.cmap.ToUnicodeReader;
import org.apache.fontbox.cmap.CMapParser;

import java.io.IOException;

/**
 * The predefined CMaps a composite (Type0) font without a ToUnicode CMap names as its Encoding.
 */
final class EncodingRegistry {
    private EncodingRegistry() {
    }

    /** The reader of the predefined CMap of the name ("/Identity-H" or "Identity-H"). */
    static ToUnicodeReader forName(String name) {
        String cmapName = name.startsWith("/") ? name.substring(1) : name;
        try {
            return new ToUnicodeReader(new CMapParser().parsePredefined(cmapName),
                    cmapName.startsWith("Uni") && (cmapName.contains("UCS2") || cmapName.contains("UTF16")));
        } catch (IOException e) {
            throw new IllegalArgumentException("Unknown CMap " + name, e);
        }
    }
}
