/*
 * Holds one paper size: a name, width, height, a raw kind code from PaperKind and a landscape
 * flag. The raw kind gates editing, since name, width and height can change only while it is 0,
 * the Custom code; setRawKind and setKind are not gated, so setting the raw kind back to 0 reopens
 * the other setters. getKind folds raw kinds above 118 to 0, while equals and hashCode compare the
 * raw kind itself.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

@Immutable
public class PaperSize
{
    private String name;
    private int width;
    private int height;
    private int rawKind;
    /**
     * Package-private, so classes in this package can set it directly as well as through
     * setLandscape.
     */
    boolean landscape;
    
    /**
     * Leaves a null name, zero sizes, raw kind 0 and portrait, so a size built this way is
     * editable.
     */
    public PaperSize() { super(); }
    
    /**
     * The raw kind stays 0 here, so a size built this way can still be renamed and resized.
     */
    public PaperSize(String name, int width, int height)
    
    {
        super();
        this.width = width;
        this.height = height;
        this.name = name;
    }
    
    public PaperSize(String name, int width, int height, int rawKind, boolean landscape)
    
    {
        super();
        this.width = width;
        this.height = height;
        this.name = name;
        this.rawKind = rawKind;
        this.landscape = landscape;
    }
    
    public int getWidth()
    {
        return this.width;
    }
    
    public void setWidth(int value)
    {
        // Any non-zero raw kind locks the width; for a size of raw kind 9 this throws before the
        // field changes.
        if ((this.rawKind != 0))
        {
            throw new ArgumentException();
        }
        
        this.width = value;
    }
    
    public int getHeight()
    {
        return this.height;
    }
    
    public void setHeight(int value)
    {
        if ((this.rawKind != 0))
        {
            throw new ArgumentException();
        }
        
        this.height = value;
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public void setName(String value)
    {
        if ((this.rawKind != 0))
        {
            throw new ArgumentException();
        }
        
        this.name = value;
    }
    
    public int getKind()
    {
        // raw kinds beyond the last known paper kind are reported as custom
        if (this.rawKind > 118)
        {
            return 0;
        }
        
        // Raw kind 9 returns 9 here, while 200 returned 0 above even though getRawKind still
        // returns 200.
        return this.rawKind;
    }
    
    public int getRawKind()
    {
        return this.rawKind;
    }
    
    /**
     * Unlike the dimension setters this ignores the current raw kind, so it can move a size into
     * or out of the editable state.
     */
    public void setRawKind(int value)
    {
        this.rawKind = value;
    }
    
    public boolean isLandscape()
    {
        return this.landscape;
    }
    
    public void setLandscape(boolean value)
    {
        this.landscape = value;
    }
    
    void setKind(int value)
    {
        this.rawKind = value;
    }
    
    @Override
    public String toString()
    {
        // Uses getKind, so a raw kind of 200 prints as Kind=0; height is listed before width.
        return StringHelper.format("[PaperSize {0} Kind={1} Height={2} Width={3}]", new Object[]{this.getName(), Integer.valueOf(this.getKind()), Integer.valueOf(this.getHeight()), Integer.valueOf(this.getWidth())});
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        
        PaperSize size = (PaperSize) o;
        
        // Compares rawKind, not getKind: raw kinds 200 and 300 both report kind 0 yet make two
        // sizes unequal.
        if (height != size.height) return false;
        if (landscape != size.landscape) return false;
        if (rawKind != size.rawKind) return false;
        if (width != size.width) return false;
        return name != null ? name.equals(size.name) : size.name == null;
    }
    
    @Override
    public int hashCode()
    {
        // Hashes the same five fields equals compares, so equal sizes get equal hash codes.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + rawKind;
        result = 31 * result + (landscape ? 1 : 0);
        return result;
    }
    
}
