/*
 * Describes one paper source by a name, a raw kind code and an availability flag. getKind reports
 * raw kinds below 256 unchanged and collapses any raw kind of 256 or more to 257, the value the
 * no-argument constructor also stores; unlike PaperSize, every field here stays settable.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;

@Immutable
public class PaperSource
{
    private int rawKind;
    private String name;
    boolean available;
    
    /**
     * Starts at raw kind 257 with an empty name and available false, so getKind reports 257.
     */
    public PaperSource()
    {
        this.rawKind = 257;
        this.name = StringHelper.empty;
    }
    
    /**
     * available keeps its default of false; only the package-private constructor or setAvailable
     * sets it.
     */
    public PaperSource(String name, int rawKind)
    {
        this.name = name;
        this.rawKind = rawKind;
    }
    
    PaperSource(String name, int rawKind, boolean available)
    {
        this.name = name;
        this.rawKind = rawKind;
        this.available = available;
    }
    
    public int getKind()
    {
        // Raw kinds 255, 256 and 300 report 255, 257 and 257.
        if (this.rawKind >= 256)
        {
            return 257;
        }
        
        return this.rawKind;
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public void setName(String value)
    {
        this.name = value;
    }
    
    public int getRawKind()
    {
        return this.rawKind;
    }
    
    public void setRawKind(int value)
    {
        this.rawKind = value;
    }
    
    public boolean isAvailable()
    {
        return this.available;
    }
    
    public void setAvailable(boolean value)
    {
        this.available = value;
    }
    
    @Override
    public String toString()
    {
        return StringHelper.format("[PaperSource {0} Kind={1}]", new Object[]{this.getName(), Integer.valueOf(this.getKind())});
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        
        PaperSource that = (PaperSource) o;
        
        // Compares the raw kind itself, so raw kinds 256 and 300 make two sources unequal although
        // both report kind 257.
        if (available != that.available) return false;
        if (rawKind != that.rawKind) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }
    
    @Override
    public int hashCode()
    {
        int result = rawKind;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (available ? 1 : 0);
        return result;
    }
}
