/*
 * Builds a TiffImage around a new TiffFrame when the given options are TiffOptions, passing
 * padding and blur through to the frame; for any other options it returns null.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters2;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.ImageContainer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ImageOptions;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.rendering.SvgRenderer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffFrame;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffImage;

public class FilterFactory implements SvgRenderer {

    @Override
    public ImageContainer createFilter(StreamSource source, ImageOptions options, int padding, int blur) {
        TiffImage tiffImage=null;
        // Options that tryCast does not turn into TiffOptions leave tiffImage null, so callers
        // must handle a null result.
        TiffOptions tiffOptions= TypeChecks.tryCast(options,TiffOptions.class);
        if(tiffOptions!=null){
            tiffImage= new TiffImage(new TiffFrame(tiffOptions,padding, blur));
        }
        return tiffImage;
    }
}
