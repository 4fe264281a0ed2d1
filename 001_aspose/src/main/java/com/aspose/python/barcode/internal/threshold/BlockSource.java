/*
 * Anything that can hand out its current list of Block regions.
 */
package com.aspose.python.barcode.internal.threshold;

import java.util.List;

public interface BlockSource
{
    List<Block> getBlocks();
}
