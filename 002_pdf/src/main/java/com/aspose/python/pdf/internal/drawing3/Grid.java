/*
 * Holds a row count and a column count as plain ints. Neither setter checks for zero or negative
 * values, and both default to zero.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Grid 
    extends PrimitiveBase
{
    private int rows;
    
    public int getRows() 
    {
        return rows;
    }
    
    public void setRows(int value)
    {
        rows = value;
    }
    
    private int columns;
    
    public int getColumns() 
    {
        return columns;
    }
    
    public void setColumns(int value)
    {
        columns = value;
    }
}
