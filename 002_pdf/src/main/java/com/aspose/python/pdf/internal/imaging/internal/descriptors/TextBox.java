package com.aspose.python.pdf.internal.imaging.internal.descriptors;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.font.FontEntry;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.text.DescriptorTreeReader;

/**
 * The fonts a text layer's engine data names: the entries of its resource font set, in order; an
 * entry's key is its index there, which the styles' "Font" property refers to.
 */
public class TextBox {
    private final ObjectList<FontEntry> fontEntries = new ObjectList<FontEntry>();

    public TextBox(Dictionary<String, Object> engineData) {
        ObjectList<Object> fonts = DescriptorTreeReader.getList(engineData, "ResourceDict.FontSet");
        if (fonts == null) {
            return;
        }

        for (int i = 0; i < fonts.size(); i++) {
            Object name = DescriptorTreeReader.getValue(fonts.get_Item(i), "Name");
            if (name instanceof byte[]) {
                fontEntries.addItem(new FontEntry(PdfSerializer.decode((byte[]) name), String.valueOf(i)));
            }
        }
    }

    public final ObjectList<FontEntry> getFontEntries() {
        return fontEntries;
    }
}
