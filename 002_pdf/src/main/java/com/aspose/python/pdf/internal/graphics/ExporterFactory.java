/*
 * Factory that checks an image and its options, then supplies an ImageExporter.
 */
package com.aspose.python.pdf.internal.graphics;

public interface ExporterFactory extends FormatProvider {

        boolean canExport(Image2 image, ImageOptionsBase imageOptions);

        ImageExporter createInstance();
}
