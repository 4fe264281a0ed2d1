/*
 * Feeds pixel chunks of a raster image through a region filter built from the filter options, and
 * writes the filtered pixels back to that image. process hands each chunk to applyToRegion and
 * writes any returned results at once. dispose collects the results held back in the filter's work
 * buffer, writes them, and then disposes the filter. dispose must therefore run after the last
 * chunk, or buffered chunks are never written.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Iterator;

/**
 * The filter writer.
 */
public class FilterWriter implements ArgbPixelProcessor, Disposable {

    private final RasterImage output;
    private final RegionFilter filter;

    public FilterWriter(RasterImage argument, Rectangle2 rect, ImageFilter options) {
        output = argument;
        filter = (RegionFilter) PngFilter.createFilterFromOptions(options);
        // The memory scope is set before any chunk arrives, because the filter allocates its work
        // buffers from it. The region is copied into the filter so that later chunks can be
        // compared against it.
        filter.setMemoryScope(argument.getBufferSettings());
        filter.setRegion(rect);
        filter.reset();

        if (filter.isInPlace()) {
            argument.cacheData();
        }
    }

    @Override
    public final void process(Rectangle2 region, int[] pixels, Point2 topleft, Point2 origin) {
        // applyToRegion returns null when the chunk only went into the work buffer, so nothing is
        // written until dispose.
        IEnumerable<ColorPalette> colorPalettes = filter.applyToRegion(region, pixels);
        if (colorPalettes != null) {
            Iterator<ColorPalette> iterator = colorPalettes.iterator();

            try {
                while (iterator.hasNext()) {
                    ColorPalette item = iterator.next();
                    output.saveArgb32Pixels(item.getIndex(), item.getPixels());
                }
            } finally {
                // Runs even when a write throws, so a disposable iterator still releases what was
                // attached to the results.
                if (TypeChecks.isOfType(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    @Override
    public final void dispose() {
        IEnumerable<ColorPalette> colorPalettes = filter.getPendingResults();
        if (colorPalettes != null) {
            Iterator<ColorPalette> iterator = colorPalettes.iterator();

            try {
                while (iterator.hasNext()) {
                    ColorPalette item = iterator.next();
                    output.saveArgb32Pixels(item.getIndex(), item.getPixels());
                }
            } finally {
                if (TypeChecks.isOfType(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        filter.dispose();
    }
}
