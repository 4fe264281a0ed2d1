package com.aspose.python.pdf.internal.imaging.internal.dictionaries;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * A dictionary object whose entries are data objects (written by writeDataDictionary).
 */
public class DataDictionary extends CadEntity2 {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
