package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The 102 groups of an object or table (extension dictionary, reactors, application groups), by
 * the subclass or application they were read under ("" for the common header), each key holding
 * its groups in the order read. The writer writes the groups of one key back as 102 "{NAME" ...
 * 102 "}" blocks.
 */
public class DxfDictionary {
    private final Dictionary<String, ObjectList<DxfDictionaryEntry>> entries =
            new Dictionary<String, ObjectList<DxfDictionaryEntry>>();

    public final Dictionary<String, ObjectList<DxfDictionaryEntry>> getEntries() {
        return entries;
    }

    /**
     * Reads the 102 group that opens with tag ("{NAME"): every tag up to the closing 102 goes into
     * a group named NAME, kept under key. Returns the tag after the closing 102.
     */
    public final DwgEntity readXData(Layout reader, DwgEntity tag, String key) {
        String name = tag.getValue();
        if (name.startsWith("{")) {
            name = StringHelper.substring(name, 1);
        }
        DxfDictionaryEntry entry = new DxfDictionaryEntry(name);
        DwgEntity next = reader.getHeader();
        while (next != null && next.getCode() != 102) {
            entry.getEntries().addItem(next);
            next = reader.getHeader();
        }
        if (!entries.containsKey(key)) {
            entries.addItem(key, new ObjectList<DxfDictionaryEntry>());
        }
        entries.get_Item(key).addItem(entry);
        return next == null ? null : reader.getHeader();
    }
}
