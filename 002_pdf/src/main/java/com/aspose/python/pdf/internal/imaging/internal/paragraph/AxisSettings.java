/*
 * Holds two numeric lists, Axis and XY, in the key-value store inherited from SettingsObject.
 * Getters convert the stored ObjectList to a DoubleList on each call. Setters pass the currently
 * stored list and the new values to PdfSerializer.fillList and store its result.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

public final class AxisSettings extends SettingsObject {
    public AxisSettings(Dictionary<String, Object> i)
    {
        super(i);
    }

    /**
     * The defaults are three 1.0 values for Axis and a two-value XY point at 0.0, 0.0.
     */
    public AxisSettings()
    {
        DoubleList axes=new DoubleList();
        axes.add(1.0);axes.add(1.0);axes.add(1.0);
        setAxis(axes);
        DoubleList points = new DoubleList();
        points.add(0.0);points.add(0.0);
        setXY(points);
    }

    public final DoubleList getAxis()
    {
        return PdfSerializer.toDoubleList(getValue(ObjectList.class, "Axis"));
    }
    public final void setAxis(final DoubleList value)
    {
        setValue("Axis", PdfSerializer.fillList(getValue(ObjectList.class, "Axis"), value));
    }

    public final DoubleList getXY()
    {
        return PdfSerializer.toDoubleList(getValue(ObjectList.class, "XY"));
    }
    public final void setXY(final DoubleList value)
    {
        setValue("XY", PdfSerializer.fillList(getValue(ObjectList.class, "XY"), value));
    }
}
