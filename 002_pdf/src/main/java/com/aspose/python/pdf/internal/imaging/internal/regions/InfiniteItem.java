package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.palette3.RegionItem;

/** Starting shape that covers the whole plane. */
public class InfiniteItem extends RegionItem {
}
