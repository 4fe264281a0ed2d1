package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageInfo;

/**
 * The graphics of a metafile image (plain stand-in for a metafile-recording context): every call
 * draws onto the picture's rendered frame, as on any raster image, so what is drawn shows in the
 * image's pixels and in every bitmap format it is saved to. No records are appended to the
 * metafile, so a WMF or EMF save keeps the picture's original records.
 */
class WmfGraphics extends Graphics2DGraphics {

    WmfGraphics(ImageInfo image) {
        super(image);
    }
}
