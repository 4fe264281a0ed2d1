package com.aspose.python.pdf.internal.imaging.internal.raster;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.dxf.CadEntityOwner;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.tiff2.ImageSource;

/**
 * Stand-in for the page vectorizer, which is not part of these sources: it would turn a page's
 * elements into a CAD drawing (entities, tables and header) for the DXF writer. No such engine
 * is rebuilt here, so a page cannot be turned into a drawing and DXF export is not supported.
 */
public class Rasterizer {
    /** Turns the page into a drawing over the given background polygons; not supported here. */
    public Layout2 rasterize(CadEntityOwner[] backgrounds, PageElement page, ImageSource imageSource) {
        throw new NotSupportedException("Converting a page to a CAD drawing is not supported.");
    }
}
