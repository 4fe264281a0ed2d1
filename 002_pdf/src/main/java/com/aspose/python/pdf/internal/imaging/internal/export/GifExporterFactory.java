package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ExporterFactory;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.GifOptions;

/**
 /// Represents factory that creates <see cref="GifExporter"/> objects.
 /// 
 /// <seealso cref="ExporterFactory" /> 
*/
public class GifExporterFactory implements ExporterFactory {
    /**
     	 <returns>Always return "Gif" enum value.</returns>
     
    */
    @Override
    public long getSupportedFormat() {
        return 4L;
    }

    /**
     	 <param name="image">Image, to be exported.</param>
     	 <param name="optionsBase">Image export options.</param>
     	 <returns>True if current factory may be used to export specified image in specified format.</returns>
     
    */
    @Override
    public boolean canExport(Image2 image, ImageOptionsBase optionsBase) {
        return TypeChecks.isInstance(optionsBase, GifOptions.class);
    }

    /**
     	 	 <returns>GIF format exporter instance.</returns>
     
    */
    @Override
    public ImageExporter createInstance() {
        return new GifExporter();
    }
}
