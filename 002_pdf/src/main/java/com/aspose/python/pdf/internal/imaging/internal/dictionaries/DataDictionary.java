package com.aspose.python.pdf.internal.imaging.internal.dictionaries;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;

/**
 * A dictionary object whose entries are data objects (written by writeDataDictionary).
 */
public class DataDictionary extends DictionaryBase {
    public DataDictionary() {
        setEntityType(44);
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
