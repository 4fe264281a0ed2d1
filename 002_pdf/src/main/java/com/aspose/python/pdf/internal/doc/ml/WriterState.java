/*
 * Bundles four mutable pieces of writer state, two flags and two counters, which start at false or
 * zero; the fields are package-visible beside their plain getters and setters, and the class
 * enforces no range or order.
 */
package com.aspose.python.pdf.internal.doc.ml;

class WriterState
{
    boolean active = false;

    boolean getActive()
    {
        return active;
    }

    void setActive(boolean value)
    {
        active = value;
    }

    boolean pending = false;

    public boolean getPending()
    {
        return pending;
    }

    public void setPending(boolean value)
    {
        pending = value;
    }

    int depth = 0;

    public int getDepth()
    {
        return depth;
    }

    public void setDepth(int value)
    {
        depth = value;
    }

    int count = 0;

    public int getCount()
    {
        return count;
    }

    public void setCount(int value)
    {
        count = value;
    }

    public WriterState()
    {
    }

}
