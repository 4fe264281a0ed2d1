/*
 * An AWT Color that also carries a name index and a shading level. brighter and darker never
 * change this object; each returns a new ShadedColor with the same name index, scaled channels and
 * the level moved up or down by one.
 */
package com.aspose.python.pdf.internal.colors;

import java.awt.Color;

public class ShadedColor extends Color
{
    protected int nameIndex;
    protected int level;
    
    public ShadedColor(int red, int green, int blue, int nameIndex)
    {
        super(red, green, blue);
        this.nameIndex = nameIndex;
        this.level = 0;
    }
    
    public ShadedColor(int red, int green, int blue, int nameIndex, int level)
    {
        super(red, green, blue);
        this.nameIndex = nameIndex;
        this.level = level;
    }
    
    @Override
    public Color brighter()
    {
        // Integer scaling by 10/7 truncates; for example 200 becomes 2000 / 7 = 285, which the
        // clamp below cuts to 255.
        int newRed = getRed() * 10 / 7;
        int newGreen = getGreen() * 10 / 7;
        int newBlue = getBlue() * 10 / 7;
        
        // 确保没有溢出
        newRed = Math.max(0, Math.min(255, newRed));
        newGreen = Math.max(0, Math.min(255, newGreen));
        newBlue = Math.max(0, Math.min(255, newBlue));
        
        // The level counts steps, so brighter then darker returns to the original level even when
        // clamping has changed the channels.
        return new ShadedColor(newRed, newGreen, newBlue, this.nameIndex, this.level + 1);
    }

    @Override
    public Color darker()
    {
        // Scaling by 7/10 truncates toward zero; 200 becomes 140 and 1 becomes 0.
        int newRed = getRed() * 7 / 10;
        int newGreen = getGreen() * 7 / 10;
        int newBlue = getBlue() * 7 / 10;
        
        newRed = Math.max(0, Math.min(255, newRed));
        newGreen = Math.max(0, Math.min(255, newGreen));
        newBlue = Math.max(0, Math.min(255, newBlue));
        
        return new ShadedColor(newRed, newGreen, newBlue, this.nameIndex, this.level - 1);
    }
    
    public int getLevel()
    {
        return this.level;
    }
    
    public String getName()
    {
        return ColorNames.nameOf(this.nameIndex);
    }
}
