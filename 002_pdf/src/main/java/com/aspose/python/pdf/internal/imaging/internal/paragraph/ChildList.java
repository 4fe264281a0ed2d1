/*
 * Wraps a settings dictionary whose Children entry holds an ObjectList, with a separate count kept
 * in a plain field.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class ChildList extends SettingsObject {
    public ChildList(Dictionary<String, Object> i) {
        super(i);
    }

    /**
     * Fresh lists start with a count of 0 and an empty Children list. The dictionary constructor
     * leaves count at the int default of 0.
     */
    public ChildList() {
        this.count = 0;
        setValue("Children", new ObjectList());
    }

    private int count;

    public final int getCount() {
        return this.count;
    }

    private void setCount(int value) {
        this.count = value;
    }
}
