package com.aspose.python.barcode.internal.geometry;

import java.util.List;

/**
 * Turns one group of overlapping findings into the findings to keep.
 */
public interface LocatableRefiner
{
    List<Locatable> refine(List<Locatable> list);
}
