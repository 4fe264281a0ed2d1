package com.aspose.python.pdf.internal.imaging.internal.dictionaries;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * A DICTIONARY object: named entries that own or refer to other objects.
 */
public class DictionaryWithEntries extends DictionaryBase {
    private final ObjectList<CadEntity2> entries = new ObjectList<CadEntity2>();

    public DictionaryWithEntries() {
        setEntityType(43);
    }

    /**
     * The objects this dictionary holds (the drawing links its data objects here); the writer
     * writes each after the dictionary.
     */
    public final ObjectList<CadEntity2> getEntries() {
        return entries;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
