package com.aspose.python.pdf.internal.l12f;

import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.source.ContentSource;

/**
 * Page resources that carry the graphics to draw on, in place of a bitmap of the renderer's own
 * (drawing.GraphicsRenderer: without raster resources it draws on getGraphics(), and leaves the image wrap
 * mode alone for such a source).
 */
public interface GraphicsSource extends ContentSource {
    /** The graphics the page is drawn on. */
    Graphics2 getGraphics();
}
