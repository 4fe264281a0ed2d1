/*
 * Record that points to a Container3 target and carries an integer priority; neither value is
 * checked or derived.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class Entry extends BaseRecord
{
    private Container3 target;

    public final Container3 getTarget()
    {
        return target;
    }

    public final void setTarget(Container3 value)
    {
        target = value;
    }

    private int priority;

    public final int getPriority()
    {
        return priority;
    }

    public final void setPriority(int value)
    {
        priority = value;
    }
}
