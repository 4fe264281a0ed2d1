/*
 * Keeps image placements in the order they were added and gives 1-based indexed access:
 * get_Item(1) is the first placement and get_Item(0) throws from the list. Adding is
 * package-private, while callers may read, iterate or clear.
 */
package com.aspose.python.pdf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The image placements an ImagePlacementAbsorber found, in drawing order.
 */
public final class ImagePlacementCollection implements Iterable<ImagePlacement>
{
    private final List<ImagePlacement> placements = new ArrayList<ImagePlacement>();

    void add(ImagePlacement placement)
    {
        placements.add(placement);
    }

    public int size()
    {
        return placements.size();
    }

    /** The placement at the 1-based index. */
    public ImagePlacement get_Item(int index)
    {
        return placements.get(index - 1);
    }

    public void clear()
    {
        placements.clear();
    }

    @Override
    public Iterator<ImagePlacement> iterator()
    {
        return placements.iterator();
    }
}
