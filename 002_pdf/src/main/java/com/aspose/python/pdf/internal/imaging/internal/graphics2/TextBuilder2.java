/*
 * Graphics2D front end that records drawing calls into a MetafileCanvas sized by the given
 * rectangle, using the given charset for text records and the given color depth. resetStroke
 * detaches the canvas, finishes it and returns the built WmfImage.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics2;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.WmfImage;
import com.aspose.python.pdf.internal.imaging.internal.awtgraphics.GraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.recording.MetafileCanvas;

import java.awt.Rectangle;
import java.nio.charset.Charset;

/**
 * Builds WmfImage based on drawing commands
 */
public final class TextBuilder2 extends CompositeGraphics2D {

    /**
     * @param size size of canvas
     * @param bpp  color depth
     */
    public TextBuilder2(Rectangle size, short bpp, Charset recordCharset, GraphicsConverter converter) {
        // The canvas takes the charset before the color depth, the reverse of this constructor's
        // parameter order.
        super(new MetafileCanvas(size, recordCharset, bpp), converter);
    }

    public WmfImage resetStroke() {
        MetafileCanvas textBuilder = (MetafileCanvas) renderer;
        // renderer is cleared before finish and build run, so this object no longer holds the
        // canvas.
        renderer = null;
        textBuilder.finish();
        return textBuilder.build();
    }
}
