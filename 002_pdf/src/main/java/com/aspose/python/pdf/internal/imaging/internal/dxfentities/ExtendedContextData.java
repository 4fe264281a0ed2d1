package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * The nested data of a multileader's context (between code 297 and the text segment codes). It
 * types no fields of its own: the tags held for it are written back in the order they were added.
 */
public class ExtendedContextData extends CadObject {
    /**
     * Writes the held tags of every subclass, without subclass markers (the data is inline in the
     * context group).
     */
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream) {
        for (String subclassName : propertiesBySubclass.getKeys()) {
            for (DictionaryObject.Entry<EntityItem> entry : propertiesBySubclass.get_Item(subclassName)) {
                writer.writeProperty(stream, entry.getValue());
            }
        }
    }
}
