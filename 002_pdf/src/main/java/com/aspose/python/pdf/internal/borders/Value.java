/*
 * Abstract base for parsed values. Its methods return null, zero or empty defaults, so subclasses
 * override only the views they support. Callers test the result: a null from asLengthRange or
 * asNumber means the value is not of that kind.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.drawing3.Spacing;

import com.aspose.python.pdf.internal.drawing3.Marker;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.drawing3.ObjectRef;
import com.aspose.python.pdf.internal.units.UnitValue;
import com.aspose.python.pdf.internal.colors.ColorContext;
import com.aspose.python.pdf.internal.brushes.Color2;

abstract public class Value
{

    private String text;

    public void setText(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public UnitValue getUnitValue()
    {
        return null;
    }

    public Color2 getColor(ColorContext context)
    {
        return Color2.EMPTY;
    }

    public ConditionalLength getParent()
    {
        return null;
    }

    public LengthRange asLengthRange()
    {
        return null;
    }

    public RangeValue getRange()
    {
        return null;
    }

    public Marker getProperties()
    {
        return null;
    }

    public Spacing getSource()
    {
        return null;
    }

    public int getKind()
    {
        return 0;
    }

    public boolean isNull()
    {
        // True only when getKind returns 9; the base kind of 0 makes it false.
        return getKind() == 9;
    }

    public char getChar()
    {
        return 0;
    }

    public GenericList<Value> getItems()
    {
        return null;
    }

    public Object getRaw()
    {
        return null;
    }

    public ObjectRef asNumber()
    {
        return null;
    }

    public String getUnit()
    {
        return null;
    }

    public Object getValue()
    {
        return null;
    }


    public String toDisplayText()
    {
        return null;
    }

    @Override
    public String toString()
    {
        Object o = getValue();
        // A value that returns itself from getValue prints as an empty string, which keeps this
        // method from calling itself endlessly. Any other subclass must return a non-null object
        // from getValue.
        return o != this ? o.toString() : StringHelper.EMPTY;
    }

}
