package com.aspose.python.pdf.internal.imaging.internal.dictionaries;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * A DICTIONARY object: named entries that own or refer to other objects.
 */
public class DictionaryWithEntries extends CadEntity2 {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
