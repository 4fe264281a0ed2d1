/*
 * Pairs one window's response map with that window size (scale) and the map's row width (width),
 * so Detector.averageDirection can scale reference-grid coordinates into it and index it as x + y
 * * width.
 */
package com.aspose.python.barcode.internal.locator2;

class ScaledValues 
{
    private int scale;
    private int width;
    private double[] values;
    
    public int getScale()
    {
        return this.scale;
    }
    
    public void setScale(int value)
    {
        this.scale = value;
    }
    
    public int getWidth()
    {
        return this.width;
    }

    public void setWidth(int value)
    {
        this.width = value;
    }

    public double[] getValues()
    {
        return this.values;
    }

    public void setValues(double[] value)
    {
        this.values = value;
    }

    // Initializes a new instance of ScaledValues
    public ScaledValues(int scale, int width, double[] values)
    {
        this.scale = scale;
        this.width = width;
        this.values = values;
    }

}
