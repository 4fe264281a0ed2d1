/*
 * Holds one filter coefficient table entry: Detector.prepareFilters matches row against the
 * requested window sizes, reads span as the direction code (0 horizontal, 1 vertical, 2 diagonal,
 * 3 anti-diagonal), takes col as the layer depth for LayerBuilder and hands owner to ChainSolver.
 */
package com.aspose.python.barcode.internal.locator2;

import com.aspose.python.barcode.internal.solver.LookupTable;

public class Cell 
{
    private int row;
    private int col;
    private int span;
    private LookupTable owner;
    
    public int getRow()
    {
        return this.row;
    }
    
    public void setRow(int value)
    {
        this.row = value;
    }
    
    public int getCol()
    {
        return this.col;
    }
    
    public void setCol(int value)
    {
        this.col = value;
    }
    
    public int getSpan()
    {
        return this.span;
    }
    
    public void setSpan(int value)
    {
        this.span = value;
    }
    
    public LookupTable getOwner()
    {
        return this.owner;
    }
    
    public void setOwner(LookupTable value)
    {
        this.owner = value;
    }
    
    // Initializes a new instance of Cell
    public Cell(int row, int col, int span, LookupTable owner)
    {
        this.row = row;
        this.col = col;
        this.span = span;
        this.owner = owner;
    }

}
