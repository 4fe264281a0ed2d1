package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * An image that holds its pixels itself without being a raster image of the image family; the
 * exporters accept it next to raster and resolution images (export.ImageExporterBase tests for it).
 */
public interface PixelImage {
}
