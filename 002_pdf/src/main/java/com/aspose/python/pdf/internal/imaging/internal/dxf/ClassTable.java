package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ClassEntry;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

/**
 * The CLASSES section of a drawing, its class records in the order written.
 */
public class ClassTable extends ObjectList<ClassEntry> implements DeepCloneable {
    /**
     * A new list holding the same records.
     */
    @Override
    public final Object deepClone() {
        ClassTable copy = new ClassTable();
        for (ClassEntry entry : this) {
            copy.addItem(entry);
        }
        return copy;
    }
}
