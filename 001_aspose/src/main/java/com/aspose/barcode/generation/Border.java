package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.awt.Color;

/**
 * Represents barcode image border.
*/
public class Border
{
    private boolean visible;
    private Length width;
    /**
     * Defaults are a solid style and opaque black.
     */
    private BorderDashStyle dashStyle = BorderDashStyle.SOLID;
    private Color color = new Color(0);

    Border()
    {
    }

    /**
     * Get if border is visible.
     * 
     * Returns boolean
    */
    public boolean isVisible()
    
    {
        return this.visible;
    }
    
    /**
     * Set if border is visible.
     * Parameters:
     * visible: boolean
    */
    public void setVisible(boolean visible)
    
    {
        this.visible = visible;
    }
    
    /**
     * Get border width.
     * Returns Length
    */
    public Length getWidth()
    
    {
        return this.width;
    }
    
    /**
     * Set border width.
     * Parameters:
     * width: Length
    */
    public void setWidth(Length width)
    
    {
        this.width = width;
    }

    /**
     * Zero when hidden, so a hidden border takes no space and its width is never read.
     */
    int getEffectiveWidth()
    {
        return this.isVisible() ? this.getWidth().getIntPixels() : 0;
    }

    /**
     * Combines visibility, width, dash style and colour; width and dash style must be non-null
     * here.
     */
    @Override public int hashCode()
    {
        return (((-897378922 * -1521134295 +
                              Boolean.hashCode(this.isVisible())) * -1521134295 +
                   this.getWidth().hashCode()) * -1521134295 +
                    this.getDashStyle().hashCode()) * -1521134295 +
                        this.getColor().hashCode();
    }

    @Override public String toString()
    {
        return StringHelper.format("{0}; {1}; {2}; Visible: {3}", new Object[]{this.getWidth(), NumberUtil.formatValue(this.getDashStyle()), NumberUtil.formatValue(this.getColor()), NumberUtil.formatValue(this.isVisible())});
    }
    
    /**
     * Get border dash style.
     * Returns BorderDashStyle
    */
    public BorderDashStyle getDashStyle()
    
    {
        return this.dashStyle;
    }
    
    /**
     * Set border dash style.
     * Parameters:
     * dashStyle: BorderDashStyle
    */
    public void setDashStyle(BorderDashStyle dashStyle)
    
    {
        this.dashStyle = dashStyle;
    }
    
    /**
     * Get border color.
     * Returns Color
    */
    public Color getColor()
    
    {
        // Returns a copy built from getRGB, which drops alpha, so a half-transparent red comes
        // back as opaque red.
        return new Color(this.color.getRGB());
    }
    
    /**
     * Set border color.
     * Parameters:
     * color: Color
    */
    public void setColor(Color color)
    
    {
        // Stores an opaque copy; a null colour throws NullPointerException.
        this.color = new Color(color.getRGB());
    }
}
