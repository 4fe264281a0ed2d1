package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * One recorded step of a graphics.Region: a starting shape (rectangle, path, empty or infinite),
 * a combination with a rectangle, path or other region, or a transform. The region is the list of
 * its steps in call order.
 */
public abstract class RegionItem {
}
