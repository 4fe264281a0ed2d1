/*
 * Renders the owning group's member layers into a requested region. Each load shifts the rectangle
 * by the group bounds origin, builds a ColorBlender.BufferedTileRenderer over the members from
 * owner.resizeChannelData(), seeds it with the owner's tag and runs it through
 * FrameEncoder.encode, disposing it afterwards. The ARGB path holds the container's lock object
 * and then closes and clears the cached images of annotated members. The raw path does neither,
 * and it stores the settings it was given. The owner's container must be a PsdImage before either
 * load, since it is cast to one.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.export.ColorBlender;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressTracker;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressInfoProvider;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;

/**
 * Combines all the layers from the group into resulting raster.
 */
public class LayerGroupSource implements ArgbPartialLoader {

    /**
     * Group whose members are composited; its bounds also give the origin offset applied to every
     * request.
     */
    private final LayerGroup owner;
    /**
     * Starts as default settings and is replaced by the settings of each loadRawData call, so
     * getRawDataSettings reports the last raw request.
     */
    private RawDataSettings rawDataSettings = new RawDataSettings();

    public LayerGroupSource(LayerGroup owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isRawDataAvailable() {
        // A null header yields false rather than failing; raw data is offered only for color mode
        // 4.
        return (owner.getHeader() != null) && (owner.getHeader().getColorMode() == 4);
    }

    @Override
    public final RawDataSettings getRawDataSettings() {
        return rawDataSettings;
    }

    @Override
    public final void loadPartialArgb32Pixels(Rectangle2 rectangle, ArgbPixelProcessor processor) {
        // The caller's rectangle is changed in place, so after the call its location is in group
        // coordinates.
        rectangle.setLocation(shiftByLayerOrigin(rectangle.getLocation().Clone()).Clone());
        PsdImage container = (PsdImage) owner.getContainer();

        synchronized (container.getLockObject()) {
            // Fetched once so the tracker count, the renderer and the cleanup loop all use the
            // same array; it is empty unless the owner is a group's end marker.
            PsdLayer[] layers = owner.resizeChannelData();
            try {
                ProgressInfoProvider tracker = ProgressTracker.create(layers.length, container);
                ColorBlender.BufferedTileRenderer bufferedTileRenderer =
                        new ColorBlender.BufferedTileRenderer(layers, rectangle.Clone(), owner.getHeader(), processor, tracker);
                try {
                    bufferedTileRenderer.setState(owner.getTag());
                    FrameEncoder.encode(rectangle.Clone(), bufferedTileRenderer);
                } finally {
                    // Disposed in a finally so the renderer is released even when encoding throws.
                    bufferedTileRenderer.dispose();
                }
            } finally {
                // Runs even if building the renderer fails; each cached member image is closed and
                // nulled, so the next render has to reload it.
                for (final PsdLayer layer : layers) {
                    Annotated annotated = TypeChecks.tryCast(layer, Annotated.class);
                    if ((annotated != null) && (annotated.getCachedImage() != null)) {
                        annotated.getCachedImage().close();
                        annotated.setCachedImage((RasterImage) null);
                    }
                }
            }
        }
    }

    @Override
    public final void loadRawData(Rectangle2 rectangle, RawDataSettings settings, RawPixelProcessor processor) {
        rectangle.setLocation(shiftByLayerOrigin(rectangle.getLocation().Clone()).Clone());
        PsdImage container = (PsdImage) owner.getContainer();

        // Stored before rendering, so the settings are kept even if the render below throws.
        rawDataSettings = settings;
        // This path takes no container lock, and the member list is scanned twice, once for the
        // tracker and once for the renderer.
        ProgressInfoProvider tracker = ProgressTracker.create(owner.resizeChannelData().length, container);
        ColorBlender.BufferedTileRenderer bufferedTileRenderer =
                new ColorBlender.BufferedTileRenderer(owner.resizeChannelData(), rectangle.Clone(), owner.getHeader(),
                        processor, settings, container.getColorMaskB(), container.getColorMaskA(), tracker);

        try {
            bufferedTileRenderer.setState(owner.getTag());
            FrameEncoder.encode(rectangle.Clone(), bufferedTileRenderer);
        } finally {
            bufferedTileRenderer.dispose();
        }
    }

    /**
     * Negative bound origins are clamped to zero; bounds at (-10, 20) move location (5, 5) to (5,
     * 25).
     */
    private Point2 shiftByLayerOrigin(Point2 location) {
        Rectangle2 containerBound = owner.findDateInfo().Clone();
        int offsetX = Math.max(containerBound.getX(), 0);
        int offsetY = Math.max(containerBound.getY(), 0);
        return new Point2(location.getX() + offsetX, location.getY() + offsetY);
    }
}
