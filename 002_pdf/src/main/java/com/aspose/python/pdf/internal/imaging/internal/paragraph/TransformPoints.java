/*
 * Stores three two-value points under TransformPoint0, TransformPoint1 and TransformPoint2. Each
 * point is read back as a DoubleList converted from the stored ObjectList and written through
 * PdfSerializer.fillList together with the stored list. A separate state value lives only in a
 * plain field.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class TransformPoints extends SettingsObject {
    public TransformPoints(Dictionary<String, Object> i)
    {
        super(i);
    }

    public TransformPoints()
    {
        // The defaults are state 1 and the points (1.0, 0.0), (0.0, 1.0) and (0.0, 0.0). The
        // dictionary constructor leaves state at 0, since nothing reads it from the map.
        this.state = 1;
        DoubleList point0 = new DoubleList();
        point0.add(1.0);
        point0.add(0.0);
        setTransformPoint0(point0);
        DoubleList point1 = new DoubleList();
        point1.add(0.0);
        point1.add(1.0);
        setTransformPoint1(point1);
        DoubleList point2 = new DoubleList();
        point2.add(0.0);
        point2.add(0.0);
        setTransformPoint2(point2);
    }

    /**
     * Kept outside the key-value store: nothing here writes it through setValue.
     */
    private int state;
    public final int getState()
    {
        return this.state;
    }
    private void setState(int value)
    {
        this.state = value;
    }

    public final DoubleList getTransformPoint0()
    {
        return PdfSerializer.toDoubleList(getValue(ObjectList.class, "TransformPoint0"));
    }
    /**
     * Each setter passes the currently stored list as fillList's first argument. The three setters
     * differ only in their key.
     */
    public final void setTransformPoint0(final DoubleList value)
    {
        setValue("TransformPoint0", PdfSerializer.fillList(getValue(ObjectList.class, "TransformPoint0"), value));
    }

    public final DoubleList getTransformPoint1()
    {
        return PdfSerializer.toDoubleList(getValue(ObjectList.class, "TransformPoint1"));
    }
    public final void setTransformPoint1(final DoubleList value)
    {
        setValue("TransformPoint1", PdfSerializer.fillList(getValue(ObjectList.class, "TransformPoint1"), value));
    }

    public final DoubleList getTransformPoint2()
    {
        return PdfSerializer.toDoubleList(getValue(ObjectList.class, "TransformPoint2"));
    }
    public final void setTransformPoint2(final DoubleList value)
    {
        setValue("TransformPoint2", PdfSerializer.fillList(getValue(ObjectList.class, "TransformPoint2"), value));
    }
}
