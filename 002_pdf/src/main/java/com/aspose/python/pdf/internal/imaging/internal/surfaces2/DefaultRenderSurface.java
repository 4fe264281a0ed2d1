/*
 * Replays the records of a WMF image, either drawing them onto a MetafileRenderer or measuring the
 * area they cover. refresh first sets the renderer's mapping state from the placeable header and
 * replays with analyze false; computeBounds replays with analyze true and returns the box gathered
 * through includePoint and includeRect. Records come from the cached content list or are read
 * directly from the data stream. Escape records carrying enhanced-metafile chunks are collected in
 * a PartialBuffer, then decoded and rasterised into the renderer's root, subject to mode.
 */
package com.aspose.python.pdf.internal.imaging.internal.surfaces2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.escaperecords.EnhancedMetafileEscape;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.emf.ContentList;
import com.aspose.python.pdf.internal.emf.VectorImage;
import com.aspose.python.pdf.internal.imaging.internal.buffers.PartialBuffer;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.metafile.MappingState;
import com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.TempStreamManager;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableBounds;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfImageReader;
import com.aspose.python.pdf.internal.wmfimage.ImageContext;
import com.aspose.python.pdf.internal.wmf.SetWindowOrgOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.EscapeOperation;
import com.aspose.python.pdf.internal.wmf.SetWindowExtOperation;

public class DefaultRenderSurface implements RenderSurface {
    private final ImageContext image;

    /**
     * Kept in transformed float coordinates and restarted by the first point reported in each
     * pass.
     */
    private final RectangleF bounds = new RectangleF();

    private MetafileRenderer target;
    /**
     * True from the start of a pass until the first point arrives, so extendBounds starts a new
     * box instead of growing the previous pass's box.
     */
    private boolean processing;
    private boolean visible;
    private boolean locked;
    /**
     * Holds the chunks of the embedded metafile being collected; null while no collection is in
     * progress.
     */
    private PartialBuffer cache = null;
    /**
     * Set after an embedded image is decoded in mode 1 or 3; cleared at the start of refresh and
     * computeBounds.
     */
    private boolean stopped = false;
    /**
     * 0 ignores embedded metafile chunks, 1 also skips every other record in a stream pass, and 1
     * and 3 set stopped after decoding; any other value collects, decodes and draws everything.
     */
    private int mode;

    public DefaultRenderSurface(ImageContext image, MetafileRenderer target, int mode) {
        this.image = image;
        this.target = target;
        this.mode = mode;
    }

    public DefaultRenderSurface(ImageContext image, MetafileRenderer target) {
        this(image, target, 0);
    }

    /**
     * Each float component is rounded on its own, so width is not derived from rounded edges; for
     * example x 0.4 and width 10.4 give 0 and 10.
     */
    public Rectangle2 getBounds() {
        return new Rectangle2(TypeChecks.toInt32(MathUtils.round((double) bounds.getX())),
                TypeChecks.toInt32(MathUtils.round((double) bounds.getY())),
                TypeChecks.toInt32(MathUtils.round((double) bounds.getWidth())),
                TypeChecks.toInt32(MathUtils.round((double) bounds.getHeight())));
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final void setVisible(boolean value) {
        this.visible = value;
    }

    @Override
    public final boolean isLocked() {
        return locked;
    }

    @Override
    public final void setLocked(boolean value) {
        this.locked = value;
    }

    private void processCollection(ContentList collection, boolean analyze) {
        // Marking the pass as started makes the first measured point reset the bounds.
        processing = true;

        for (Object entry : collection) {
            Element2 item = (Element2) entry;
            // While analysing a visible, locked surface only the two bounds element types are measured.
            if (analyze && (visible && locked)
                    && !TypeChecks.isInstance(item, SetWindowOrgOperation.class)
                    && !TypeChecks.isInstance(item, SetWindowExtOperation.class)) {
                continue;
            }
            // Enhanced-metafile escapes are consumed by processItem and never reach a renderer;
            // any other item first flushes a pending cache, so a collected image is drawn before
            // the record that follows it.
            if (processItem(item, analyze)) {
                continue;
            }

            // The renderer is chosen from the item's type and receives this surface, through which
            // it reports geometry or reaches the target.
            TypeMapper.resolve(item).render(item, analyze, this);

            // The flag is checked only after a record has gone to a renderer, so records consumed
            // by processItem or skipped earlier in the loop never end the pass.
            if (stopped)
                break;
        }
    }

    private void processStream(OffsetStream stream, boolean analyze) {
        processing = true;

        // Locking on the stream's sync root keeps other users of the shared stream from moving its
        // position during the pass.
        synchronized (stream.getSyncRoot()) {
            final WmfImageReader reader = new WmfImageReader(stream.getBaseStream());
            try {
                // resetToStart runs only when the loop finishes without an exception; dispose2
                // runs in every case.
                reader.markStart();
                while (!reader.getEndOfRecords()) {

                    final Element2 item = reader.readNextObject();

                    // A null result from the reader is skipped without rendering or flushing the
                    // cache.
                    if (item != null) {
                        if (analyze && (visible && locked)
                                && !TypeChecks.isInstance(item, SetWindowOrgOperation.class)
                                && !TypeChecks.isInstance(item, SetWindowExtOperation.class)) {
                            continue;
                        }
                        if (processItem(item, analyze)) {
                            continue;
                        }

                        // This check comes after processItem, so mode 1 still collects and decodes
                        // embedded chunks while skipping all other records.
                        if (mode == 1)
                            continue;

                        TypeMapper.resolve(item).render(item, analyze, this);

                        if (stopped)
                            break;
                    }
                }
                reader.resetToStart();
            } finally {
                reader.dispose2();
            }
        }
    }

    @Override
    public MetafileRenderer getTarget() {
        return target;
    }

    @Override
    public void setTarget(MetafileRenderer value) {
        target = value;
    }

    @Override
    public void refresh() {

        // Both extents are set to the placeable size, so window and viewport map one to one at the
        // start; an 800x600 header gives both extents 800x600, with the window origin at the
        // header bounds' location.
        final MappingState state = target.getRenderState();

        final PlaceableBounds placeableBounds = image.getHeader().getMetrics();
        state.setWindowOrigin(GeometryConverter.convert(placeableBounds.getBounds().getLocation()));
        Size2 size = placeableBounds.getSize();
        state.setWindowExtent(new FormSource(size.getWidth(), size.getHeight()));

        state.setViewportExtent(new FormSource(size.getWidth(), size.getHeight()));
        // 8 is the anisotropic mapping mode (a placeable header gives the bounds), 1 the text mapping mode
        state.setMapMode(image.getHeader().isValidated() ? 8 : 1);

        // Cleared so that a previous pass that stopped does not end this one.
        stopped = false;
        // The cached content list is used when the image is cached or has no data stream;
        // otherwise records are read from the stream.
        if (image.isCached() || image.getDataStreamContainer() == null) {
            processCollection(image.getContent(), false);
        } else {
            processStream(image.getDataStreamContainer(), false);
        }
    }

    /**
     * Replays with analyze true, so processItem returns early for escapes and nothing is decoded;
     * unlike refresh, it leaves the renderer's mapping state as it is.
     */
    public Rectangle2 computeBounds() {
        stopped = false;
        if (image.isCached() || image.getDataStreamContainer() == null) {
            processCollection(image.getContent(), true);
        } else {
            processStream(image.getDataStreamContainer(), true);
        }
        return getBounds();
    }

    @Override
    public void includePoint(Point2 point) {
        // The point is mapped through the renderer's current transform before extending the
        // bounds.
        final FloatPoint transformedPoint = target.getGraphicsState().getTransform().transformPoint(
                new FloatPoint(point.getX(), point.getY())
        );

        extendBounds(transformedPoint);
    }

    @Override
    public final void includeRect(Rectangle2 rect) {
        // All four corners are transformed, so a rotated or skewed rectangle is covered by the
        // axis-aligned box of its image.
        final FloatPoint[] transformedPoints = {
                new FloatPoint(rect.getLeft(), rect.getTop()),
                new FloatPoint(rect.getRight(), rect.getTop()),
                new FloatPoint(rect.getRight(), rect.getBottom()),
                new FloatPoint(rect.getLeft(), rect.getBottom())
        };

        target.getGraphicsState().getTransform().transformPoints(transformedPoints);

        for (FloatPoint point : transformedPoints) {
            extendBounds(point);
        }
    }

    /**
     * The first point of a pass collapses the box to that point with zero size; later points only
     * grow it. For example, with x 10 and width 5 (right 15), point x 4 gives x 4 and width 11,
     * and a later point x 20 gives width 16.
     */
    private void extendBounds(FloatPoint point) {
        if (processing) {
            bounds.setX(point.getX());
            bounds.setY(point.getY());
            bounds.setWidth(0);
            bounds.setHeight(0);
            processing = false;

        } else {

            if (point.getX() < bounds.getLeft()) {
                bounds.setWidth(bounds.getWidth() + (bounds.getLeft() - point.getX()));
                bounds.setX(point.getX());
            }

            if (point.getY() < bounds.getTop()) {
                bounds.setHeight(bounds.getHeight() + (bounds.getTop() - point.getY()));
                bounds.setY(point.getY());
            }

            if (point.getX() > bounds.getRight()) {
                bounds.setWidth(point.getX() - bounds.getX());
            }

            if (point.getY() > bounds.getBottom()) {
                bounds.setHeight(point.getY() - bounds.getY());
            }
        }
    }

    /**
     * Returns true when the item was an enhanced-metafile escape, so the caller skips it, and
     * false otherwise; escapes holding any other content are treated as ordinary items.
     */
    private boolean processItem(Element2 item, boolean analyze) {
        boolean processed = true;

        final EscapeOperation recordItem = TypeChecks.tryCast(item, EscapeOperation.class);
        final EnhancedMetafileEscape escapeItem =
                recordItem != null ?
                        TypeChecks.tryCast(recordItem.getContent(),
                                EnhancedMetafileEscape.class) : null;

        if (escapeItem != null) {

            if (analyze)
                return true;

            // Invalid chunks, mode 0 and a negative total size drop the chunk but still report it
            // as handled.
            if (!escapeItem.isValid() || (mode == 0) || escapeItem.getEnhancedMetafileDataSize() < 0)
                return true;
            if (cache == null) {
                // The buffer is sized from the total size of the first chunk; the totals of later
                // chunks are not consulted.
                cache = new PartialBuffer(escapeItem.getEnhancedMetafileDataSize());
            }

            // When append returns true, the collected bytes are decoded and the cache is cleared
            // for the next image.
            if (cache.append(escapeItem.getEnhancedMetafileData())) {
                flushCache();
            }

        } else {
            // Any other item flushes a pending cache, decoding whatever has been collected by
            // then.
            if (cache != null)
                flushCache();
            processed = false;
        }
        return processed;
    }

    private void resetCache() {
        cache = null;
    }

    private void flushCache() {
        decodeCachedImage();
        resetCache();
    }

    /**
     * Copies the buffer into a temporary stream, loads it as a vector image, rasterises it at its
     * own size on white and adds the result to the renderer's root. A RuntimeException is logged
     * and swallowed, so the pass continues; flushCache still clears the cache afterwards.
     */
    private void decodeCachedImage() {
        try {
            final byte[] data = cache.getBuffer();
            final OffsetStream stream = TempStreamManager.allocate((long) data.length);
            try {
                stream.write(data, 0, data.length);
                // Writing leaves the position at the end, so it is rewound to let loading start at
                // the first byte.
                stream.setPosition(0);

                final VectorImage vectorImage = (VectorImage) Image2.loadData(stream.getBaseStream());
                try {
                    final VectorRasterizationOptions options =
                            (VectorRasterizationOptions) vectorImage.getDefaultOptions(new Object[]{
                                    Color2.getWhite(),
                                    vectorImage.getSize().getWidth(),
                                    vectorImage.getSize().getHeight()});
                    target.getRoot().add(vectorImage.rasterize(options).getRoot());
                    // modes 1 and 3 stop after the first embedded image has been drawn
                    stopped = ((mode == 3) || (mode == 1));
                } finally {
                    vectorImage.close();
                }
            } finally {
                stream.close();
            }
        } catch (RuntimeException ex) {
            Preconditions.log(ex);
        }
    }
}
