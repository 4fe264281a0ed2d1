/*
 * Graphics2D front end that records drawing calls into a GraphicsRecorder made from the given
 * bounds, size and canvas size, with the converter passed to the composite base. resetStroke
 * detaches the recorder, starts a group on it and returns the built bitmap.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics2;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging.internal.awtgraphics.GraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.recording.GraphicsRecorder;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Builds BitmapImage based on drawing commands
 */
public final class BitmapBuilder extends CompositeGraphics2D {
    public BitmapBuilder(Rectangle bounds, Dimension point, Dimension canvasSize, GraphicsConverter converter) {
        super(new GraphicsRecorder(bounds, point, canvasSize), converter);
    }

    public BitmapImage resetStroke() {
        GraphicsRecorder bitmapBuilder = (GraphicsRecorder) renderer;
        // renderer is cleared before building, so this object no longer holds the recorder.
        renderer = null;
        bitmapBuilder.beginGroup();
        return bitmapBuilder.build();
    }

}
