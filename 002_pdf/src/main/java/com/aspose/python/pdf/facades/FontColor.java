package com.aspose.python.pdf.facades;

/** 
 This class represents a font color.
*/
public final class FontColor
{
    /** 
     Getter of Green Value
    */ 
    private int green = 0;
    public int getGreen()
    { 
        return green;
    }
    public void setGreen(int value)
    { 
        green = value;
    }

    /** 
     Getter of Red Value
    */ 
    private int red = 0;
    public int getRed()
    { 
        return red;
    }
    public void setRed(int value)
    { 
        red = value;
    }

    /** 
     Getter of Blue Value
    */ 
    private int blue = 0;
    public int getBlue()
    { 
        return blue;
    }
    public void setBlue(int value)
    { 
        blue = value;
    }

    /** 
     Initializes a new instance of the FontColor class.
 
     @param r Value
     @param g Value
     @param b Value
    */
    public FontColor(int r, int g, int b)
    {
        // Values are stored as given, with no range check. The no-argument constructor leaves all
        // three components at 0.
        this.red = r;
        this.green = g;
        this.blue = b;
    }

    /** 
     Initializes a new instance of the FontColor class.
    */
    public FontColor()
    {
    }
}
