package com.aspose.python.barcode.internal.structures;

import com.aspose.python.barcode.internal.geometry.Region;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// grid of cells, each holding the regions whose position falls into it
public class CellGrid
{
    public List<List<Region>> cells;
    public int width;
    public int height;
    private int cellSize;
     
    public CellGrid(int width, int height, int cellSize)
    {
        this.width = width;
        this.height = height;
        // This sets capacity only: the list starts empty and distribute() grows it, so setCell
        // fails on an index that has not been added yet.
        this.cells = new ArrayList<List<Region>>(width * height);
        this.cellSize = cellSize;
    }
    
    /**
     * Returns null for an index outside the list and for a cell that was never filled. The index
     * is y * width + x, so an x past width spills into the next row.
     */
    public List<Region> getCell(int x, int y)
    {
    	return (y * width + x >= 0 && y * width + x < cells.size()) ? cells.get(y * width + x) : null;
    }
     
    public void setCell(int x, int y, List<Region> values)
    {
        cells.set(y * width + x, values);
    }
     
    public List<Region> getCell(IntPoint point)
    {
    	return (point.getY() * width + point.getX() >= 0 && point.getY() * width + point.getX() < cells.size()) ? cells.get(point.getY() * width + point.getX()) : null;
    }
     
    public void setCell(IntPoint point, List<Region> values)
    {
        cells.set(point.getY() * width + point.getX(), values);
    }
     
    // adds each region to the cell that covers its position, growing the cell list as needed
    public void distribute(List<Region> values) 
    { 
    	for (int i = 0; i < values.size(); i++)
    	{
            Region region = values.get(i);
            // The list index used here is (y / cellSize) * width + (x / cellSize). For example,
            // cellSize 10, width 5 and a region at x 23, y 7 give 0 * 5 + 2 = 2.
            int c = region.getX() / cellSize;
            int r = region.getY() / cellSize;
             
            if (r * width + c >= cells.size()) {
                // Pads the list with null entries so the target index exists. A null cell is then
                // replaced by a new list below.
                cells.addAll(Arrays.asList(new ArrayList[r * width + c - cells.size() + 1]));
            }    
             
            if (getCell(c, r) == null)
            {
            	setCell(c, r, new ArrayList<Region>());
            }
            getCell(c, r).add(region);
    	}
    }
}
