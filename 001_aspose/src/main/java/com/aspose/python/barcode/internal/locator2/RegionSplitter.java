package com.aspose.python.barcode.internal.locator2;

import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.Iterator;

/**
 * Splits a region's weak cells off: cells scoring below scaleFactor times the region's strongest
 * cell are dropped (a factor of 0 keeps them all), and what is left stands as one tile when it
 * covers at least minArea pixels (cells times the cell size squared).
 */
class RegionSplitter
{
    private final int minArea;
    private final float scaleFactor;

    public RegionSplitter(int minArea, float scaleFactor)
    {
        this.minArea = minArea;
        this.scaleFactor = scaleFactor;
    }

    public GenericList2<Tile> split(Tile region)
    {
        GenericList2<Tile> parts = new GenericList2<Tile>();
        double max = 0;
        Iterator iterator = region.getPoints().getIterator();
        while (iterator.hasNext())
        {
            double value = ((ScorePoint) iterator.next()).getValue();
            max = value > max ? value : max;
        }
        double cutoff = max * this.scaleFactor;
        Tile kept = new Tile(region);
        iterator = region.getPoints().getIterator();
        while (iterator.hasNext())
        {
            ScorePoint point = (ScorePoint) iterator.next();
            if (point.getValue() >= cutoff)
            {
                kept.addPoint(point);
            }
        }
        if ((kept.getPoints().size() * kept.getCols() * kept.getCols()) >= this.minArea)
        {
            parts.add3(kept);
        }
        return parts;
    }
}
