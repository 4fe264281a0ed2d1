package com.aspose.python.barcode.internal.locator2;

/**
 * One scored cell of the response grid: its index (x + y * grid width), grid position and value.
 */
class ScorePoint
{
    private int index;
    private int x;
    private int y;
    private double value;

    public int getIndex()
    {
        return this.index;
    }

    public void setIndex(int value)
    {
        this.index = value;
    }

    public int getX()
    {
        return this.x;
    }

    public void setX(int value)
    {
        this.x = value;
    }

    public int getY()
    {
        return this.y;
    }

    public void setY(int value)
    {
        this.y = value;
    }

    public double getValue()
    {
        return this.value;
    }

    public void setValue(double value)
    {
        this.value = value;
    }
}
