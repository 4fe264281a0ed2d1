/*
 * Element holding start and end positions, a float weight and a Settings object; Chunk uses one as
 * its header. Start and end are not checked against each other, so an end before start is stored
 * as given.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Sample extends BaseElement
{
    private int start;

    public final int getStart()
    {
        return start;
    }

    public final void setStart(int value)
    {
        start = value;
    }

    private int end;

    public final int getEnd()
    {
        return end;
    }

    public final void setEnd(int value)
    {
        end = value;
    }

    private float weight;

    public final float getWeight()
    {
        return weight;
    }

    public final void setWeight(float value)
    {
        weight = value;
    }

    private Settings settings;

    public final Settings getSettings()
    {
        return settings;
    }

    public final void setSettings(Settings value)
    {
        settings = value;
    }
}
