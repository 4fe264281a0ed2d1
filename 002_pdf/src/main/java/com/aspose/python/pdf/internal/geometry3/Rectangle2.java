package com.aspose.python.pdf.internal.geometry3;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class Rectangle2
{
    /** 
     Gets or sets lower left X.
    */
    private double llx;

    /** 
     Gets or sets lower left Y.
    */
    private double lly;

    /** 
     Gets or sets upper right X.
    */
    private double urx;

    /** 
     Gets or sets upper right Y.
    */
    private double ury;

    /** 
     Gets or sets lower left X.
    */

    public final double getLlx()
    {
        return this.llx;
    }

    /** 
     Gets or sets lower left X.
    */
    final void setLlx(double value)
    {
        this.llx = value;
    }

    /** 
     Gets or sets lower left Y.
    */

    public final double getLly()
    {
        return this.lly;
    }

    /** 
     Gets or sets lower left Y.
    */
    final void setLly(double value)
    {
        this.lly = value;
    }

    /** 
     Gets or sets upper right X.
    */

    public final double getUrx()
    {
        return this.urx;
    }

    /** 
     Gets or sets upper right X.
    */
    final void setUrx(double value)
    {
        this.urx = value;
    }

    /** 
     Gets or sets upper right Y.
    */

    public final double getUry()
    {
        return this.ury;
    }

    /** 
     Gets or sets upper right Y.
    */
    final void setUry(double value)
    {
        this.ury = value;
    }

    /** 
     Parse rectangle from string.
     
     @param value String to parse.
     @return Rectangle.
    */
    public static Rectangle2 parse(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
            return null;

        String[] items = StringHelper.split(value, ' ');
        Rectangle2 rectangle = new Rectangle2();
        rectangle.setLlx(FontUtils.parseNumber(items[0]));
        rectangle.setLly(FontUtils.parseNumber(items[1]));
        rectangle.setUrx(FontUtils.parseNumber(items[2]));
        rectangle.setUry(FontUtils.parseNumber(items[3]));

        return rectangle;
    }
}
