package com.aspose.python.pdf.internal.filteroptions;

/**
 * Base class of the image filter options. The filter that runs is picked by the options' type
 * (see imaging.internal.filters.PngFilter.createFilterFromOptions).
 */
public abstract class ImageFilter {
}
