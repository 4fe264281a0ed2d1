/*
 * Loads a Windows metafile from a stream, file, record array or raster image, works out its size
 * and resolution, renders it onto a GraphicsContext, and writes it back in the same record layout.
 * Public getters and rendering calls go through a WmfRenderSource, chosen once the records are
 * loaded. A metafile with a bitmap header but no placeable header is delegated to that bitmap;
 * every other metafile is played record by record on this instance. Layout fields (bounds2,
 * bounds, unitsPerInch) are computed lazily by ensureLayout and recomputed whenever DPI or device
 * extents change. Record-by-record playback keeps its context in instance fields, so it must run
 * as enumerateRecords, then playRecord for each record, then play.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile3;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.BmpImage;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.ByteSource;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.HintedImage;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.ImageData;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.PlaybackContext;
import com.aspose.python.pdf.internal.imaging.internal.environment.SystemEnvironment;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.awtgraphics.GraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.graphics2.BoundsGraphics2D;
import com.aspose.python.pdf.internal.imaging.internal.graphics2.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.records.BitBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.CloseOp;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.DeleteObjectRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.DibBitBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.DibBitBltWideRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.DibDrawRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ExtTextOutAltRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.NoOpRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ObjectRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.PlaceableHeader;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.PointOriginRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordBase;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordHeader;
import com.aspose.python.pdf.internal.imaging.internal.records.StretchBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.StretchDibRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.StretchDibWideRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.WindowExtentRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmfdocument.RecordCursor;
import com.aspose.python.pdf.internal.imaging.internal.wmfdocument.RecordIterator;
import com.aspose.python.pdf.internal.imaging.internal.wmfdocument.WmfDocument;
import com.aspose.python.pdf.internal.imaging.internal.wmf2.WmfReader;
import com.aspose.python.pdf.internal.imaging.internal.colorutils.ColorUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderContext;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Wmf metafile image.
 */
public final class WmfImage extends Metafile {

    /**
     * Common view over the two playback strategies, so the outer overrides can forward each call
     * without checking which kind of metafile was loaded.
     */
    private static interface WmfRenderSource {
        float getHorizontalResolution();

        float getVerticalResolution();

        int getWidth();

        int getHeight();

        float getX();

        float getY();

        Rectangle2 getBounds();

        Rectangle2D.Float getFloatBounds();

        Iterator<RecordBase> getRecords(GraphicsContext canvas);

        void endRender(GraphicsContext canvas);

        void playRecord(int i, RecordBase record, GraphicsContext canvas);

        void renderTransformed(GraphicsContext canvas, AffineTransform transform) throws FormatException2;
    }

    /**
     * Plays the document's own records, taking sizes from the layout that computeLayout derives
     * from the placeable header, device info, records or measured content.
     */
    private class DirectWmfSource implements WmfRenderSource {
        @Override
        public float getHorizontalResolution() {
            // When the environment flag is on and neither header is present, a fixed 72 is
            // reported. Otherwise the resolution is the metafile's units per inch, and reading it
            // triggers layout.
            if (SystemEnvironment.USE_72_DPI && hasNoHeaders())
                return 72;
            return getUnitsPerInch();
        }

        @Override
        public float getVerticalResolution() {
            if (SystemEnvironment.USE_72_DPI && hasNoHeaders())
                return 72;
            return getUnitsPerInch();
        }

        @Override
        public int getWidth() {
            // Truncates the integer metafile-unit bounds computed by ensureLayout, so these are
            // sizes in metafile units, not pixels.
            return (int) getCachedBounds().getWidth();
        }

        @Override
        public int getHeight() {
            return (int) getCachedBounds().getHeight();
        }

        @Override
        public float getX() {
            // The minimum X is cast to int before widening back to float, so any fraction is
            // dropped.
            return (int) getCachedBounds().getMinX();
        }

        @Override
        public float getY() {
            return (int) getCachedBounds().getMinY();
        }

        /**
         * Measures the drawn extent by rendering every record into a bounds-collecting Graphics2D.
         * The result is cached in contentBounds, so only the first call, or the first after
         * computeRecordBounds clears the cache, pays for a full playback.
         */
        @Override
        public Rectangle2 getBounds() {
            try {
                if (contentBounds == null) {
                    BoundsGraphics2D collector = new BoundsGraphics2D();
                    // A null transform means the records are measured in their own coordinates.
                    renderTransformed(GraphicsContext.wrapCompat(collector), (AffineTransform) null);
                    Rectangle2D measured = collector.getBounds();
                    // When nothing was drawn, the collector reports null, and a 1x1 rectangle at
                    // the origin stands in.
                    if (measured == null)
                        measured = new Rectangle2D.Float(0, 0, 1, 1);

                    // Each component is rounded half up by adding 0.5 and truncating: x 10.4 gives
                    // 10, width 99.6 gives 100. For negative values, truncation moves toward zero.
                    contentBounds = new Rectangle((int) (measured.getX() + 0.5),
                            (int) (measured.getY() + 0.5),
                            (int) (measured.getWidth() + 0.5),
                            (int) (measured.getHeight() + 0.5));
                }
                // A new Rectangle2 is returned each time, so callers cannot alter the cached
                // rectangle.
                return new Rectangle2(contentBounds.x, contentBounds.y, contentBounds.width, contentBounds.height);
            } catch (FormatException2 e) {
                // A playback error while measuring is reported as null bounds instead of an
                // exception.
                return null;
            }
        }

        @Override
        public Rectangle2D.Float getFloatBounds() {
            return getCachedFloatBounds();
        }

        @Override
        public Iterator<RecordBase> getRecords(GraphicsContext canvas) {
            // Stores the playback context and cursor in the outer fields, where playRecord and
            // endRender look for them. A second call replaces the state of any playback still in
            // progress.
            renderer = createRenderer((GraphicsContext) canvas, (Matrix2) null);
            recordIterator = (RecordCursor) records2.getRecordIterator();
            return recordIterator;
        }

        @Override
        public void endRender(GraphicsContext canvas) {
            // The renderer is null if play is called before enumerateRecords.
            if (renderer != null) renderer.end();
            if (transform != null)
                canvas.setCurrentTransform(Matrix2.fromTransform(transform));
        }

        @Override
        public void playRecord(int i, RecordBase record, GraphicsContext canvas) {
            // The index argument is ignored. The stored cursor is passed on, and 0 is always given
            // as the record number.
            playRecordSafely(record, renderer, recordIterator, 0);
        }

        @Override
        public void renderTransformed(GraphicsContext canvas, AffineTransform transform) throws FormatException2 {
            // Plays every record in one pass with a fresh context, independent of the fields set
            // by getRecords.
            PlaybackContext context = createRenderer((GraphicsContext) canvas, Matrix2
                    .fromTransform(transform));
            RecordIterator iterator = records2.getRecordIterator();
            // Gives the context the complete list, so records that refer to other records by
            // position can find them during playback.
            context.setRecords(records2.getRecordList());
            int recordNumber = 0;
            try {
                while (iterator.hasNext()) {
                    RecordBase record = iterator.next();
                    // recordNumber is incremented as the argument is evaluated, so on failure it
                    // equals the zero-based index of the failing record plus one.
                    playRecordSafely(record, context, iterator, recordNumber++);
                }
            } catch (FormatException2 e) {
                // Nests the record position inside a general playback error, so the caller sees
                // both levels.
                throw new FormatException2("Error playing metafile", new FormatException2("Error rendering record number " + recordNumber, e));
            } finally {
                // The context is ended even after a failure, so its state is finalised either way.
                context.end();
            }
        }

        /**
         * Builds a playback context clipped and viewed to the device extents, with scale factors
         * that map the target size back onto the source bounds.
         */
        private PlaybackContext createRenderer(GraphicsContext canvas, Matrix2 transform) {
            PlaybackContext context = new PlaybackContext((GraphicsContext) canvas, transform);
            // Skipped for a bounds-measuring target. Measuring runs from inside computeLayout via
            // getHeader while bounds2 is still null, so calling ensureLayout here would start
            // layout again and recurse without end.
            if (!(canvas.getGraphics2D() instanceof BoundsGraphics2D))
                ensureLayout();
            context.getState().mode = 8;
            // Clones are stored, so later changes to deviceExtents, such as the shift in
            // computeRecordBounds, do not change a running context.
            context.getState().clipBounds = (Rectangle) deviceExtents.clone();
            context.getState().viewBounds = (Rectangle) deviceExtents.clone();
            context.setRecording(true);
            context.setViewport(deviceExtents.getSize());
            // Converts the device size to units of 1/25 inch. 960 pixels at 96 DPI gives 960 * 25
            // / 96 = 250. Width uses defaultDpi and height uses dpi, so setDpiY changes only the
            // height.
            context.setTargetSize(new Dimension(
                    (int) Math.round(deviceExtents.getWidth() * 25.0 / defaultDpi),
                    (int) Math.round(deviceExtents.getHeight() * 25.0 / dpi)));
            // The scale is source size divided by target size. A 500-unit source over a 250-unit
            // target gives 2.0.
            context.setScaleX(context.getSourceBounds().getWidth() / context.getTargetBounds().getWidth());
            context.setScaleY(context.getSourceBounds().getHeight() / context.getTargetBounds().getHeight());
            // With placeable DPI 1440 and default DPI 96, the unit scale is 15.
            context.setUnitScale(unitsPerInch / defaultDpi);
            return context;
        }
    }

    /**
     * Serves a metafile whose only header is a bitmap header by forwarding each call to that
     * bitmap object, which exposes the same set of calls.
     */
    private class WrappedWmfSource implements WmfRenderSource {

        private BitmapImage wrapped;

        public WrappedWmfSource(BitmapImage wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public float getHorizontalResolution() {
            return wrapped.getDpiX();
        }

        @Override
        public float getVerticalResolution() {
            return wrapped.getDpiY();
        }

        @Override
        public int getWidth() {
            return wrapped.getWidth8();
        }

        @Override
        public int getHeight() {
            return wrapped.getHeight7();
        }

        @Override
        public float getX() {
            return wrapped.getX();
        }

        @Override
        public float getY() {
            return wrapped.getY();
        }

        @Override
        public Rectangle2 getBounds() {
            return wrapped.getHeader();
        }

        @Override
        public Rectangle2D.Float getFloatBounds() {
            return wrapped.getBounds3();
        }

        @Override
        public Iterator<RecordBase> getRecords(GraphicsContext canvas) {
            return wrapped.enumerateRecords((GraphicsContext) canvas);
        }

        @Override
        public void endRender(GraphicsContext canvas) {
            // For this source, play forwards to the wrapped object's play, not to a playback
            // context ending.
            wrapped.play((GraphicsContext) canvas);
        }

        @Override
        public void playRecord(int i, RecordBase record, GraphicsContext canvas) {
            wrapped.playRecord(i, record, canvas);
        }

        @Override
        public void renderTransformed(GraphicsContext canvas, AffineTransform transform) throws FormatException2 {
            wrapped.render((GraphicsContext) canvas, transform);
        }
    }

    /**
     * Parsed headers and record list; the source of truth for playback and saving.
     */
    private WmfDocument records2;
    /**
     * Layout bounds in metafile units; null means layout must be recomputed.
     */
    private Rectangle bounds2;
    /**
     * Measured drawing extent cached by DirectWmfSource.getBounds.
     */
    private Rectangle contentBounds = null;
    private float unitsPerInch;
    /**
     * Pixels-per-inch used to convert metafile units to pixel bounds; dpi differs from it only
     * after setDpiY.
     */
    private float defaultDpi;
    private float dpi;
    /**
     * Logical device area used for clipping and viewport. computeRecordBounds can shift its
     * origin.
     */
    private Rectangle deviceExtents;
    /**
     * Playback state shared by enumerateRecords, playRecord and play, in that order.
     */
    private PlaybackContext renderer;
    private RecordCursor recordIterator;
    private AffineTransform transform;
    private WmfRenderSource source;
    /**
     * Bytes of the bundled template metafile, read once and shared by all instances.
     */
    private static byte[] templateBytes = null;

    /**
     * Every public constructor that parses input goes through here, so DPI and device extents
     * start at their defaults.
     */
    private WmfImage() {
        resetDefaults();
    }

    /**
     * Parses the stream but leaves layout to be computed on first use.
     */
    public WmfImage(InputStream stream) throws FormatException2 {
        this();
        readAll(stream);
    }

    /**
     * Initializes a new instance of this class with the
     * specified file name.
     *
     * @param path The name of the file to read from.
     * @throws FormatException2 If the metafile is invalid.
     * @throws FileNotFoundException The specified file was not found.
     */
    public WmfImage(String path)
            throws FormatException2, FileNotFoundException {
        // The stream is closed whether or not parsing succeeds.
        this();
        FileInputStream stream = null;

        try {
            try {
                stream = new FileInputStream(path);
                readAll(stream);

            } finally {
                if (stream != null)
                    stream.close();
            }
        } catch (IOException e) {
            // FileNotFoundException is rethrown as is. Any other IO error, including one raised by
            // close, becomes a format error.
            if (e instanceof FileNotFoundException)
                throw (FileNotFoundException) e;

            throw new FormatException2("IO error occured during metafile reading", e);
        }
    }

    /**
     * Builds an image from records already in memory. Both DPI fields take the placeable header's
     * DPI, and layout is computed at once instead of lazily.
     */
    public WmfImage(PlaceableHeader placeable, RecordHeader header, RecordBase[] records) {
        this.records2 = new WmfDocument(records, header, placeable);
        // A placeable header is required here; its dpi is read without a null check.
        this.defaultDpi = this.dpi = placeable.dpi;
        chooseSource();
        computeLayout();
    }

    private void readAll(InputStream stream)
            throws FormatException2 {
        WmfReader reader = new WmfReader();
        reader.open(stream);

        // A stream without a standard header is rejected before any records are read.
        if (reader.getStandardHeader() == null)
            throw new FormatException2("Not WMF metafile");

        this.records2 = new WmfDocument(reader.getStandardHeader(), reader.getPlaceableHeader());
        RecordBase record = null;

        // Reads until the reader returns null or a record of type 0 appears. That record is
        // appended before the loop stops.
        do {
            record = reader.readRecord();
            if (record != null)
                records2.appendRecord(record);
        } while (record != null && record.getRecordType() != 0);

        // The source is chosen only after finish, because the choice depends on whether the
        // finished document holds a bitmap header.
        records2.finish();
        chooseSource();
    }

    /**
     * A bitmap header with no placeable header selects the wrapped source; every other combination
     * plays records directly.
     */
    private void chooseSource() {
        if (hasHeaderOnly()) this.source = new WrappedWmfSource(this.records2.getBitmap());
        else this.source = new DirectWmfSource();
    }

    /**
     * Recomputes when either the unit bounds or the pixel bounds are missing, as after reset or on
     * first use.
     */
    private void ensureLayout() {
        if (this.bounds2 == null || this.bounds == null)
            computeLayout();
    }

    /**
     * Works out the bounds in metafile units, then the same bounds in pixels at defaultDpi. It
     * tries the placeable header, then device info, then the record scan, then the measured
     * drawing.
     */
    private void computeLayout() {
        this.unitsPerInch = defaultDpi;
        this.bounds2 = null;
        this.bounds = null;
        // With a placeable header, its bounds also become the device extents, and unitsPerInch is
        // its dpi.
        if (hasPlaceableHeader()) {
            this.bounds2 = this.getPlaceableHeader().bounds;
            this.unitsPerInch = this.getPlaceableHeader().dpi;
            this.deviceExtents = this.bounds2;
        } else if (records2.getDeviceInfo() != null) {
            // Maps the device info's units code to units per inch. Code 2 gives 254, codes 3, 7
            // and 8 give 2540, 4 gives 100, 5 gives 1000, 6 gives 1440, and any other code keeps
            // defaultDpi.
            switch (records2.getDeviceInfo().getUnits()) {
            case 2:
                this.unitsPerInch = 100 * 2.54f;
                break;
            case 3:
            case 7:
            case 8:
                this.unitsPerInch = 2540;
                break;
            case 4:
                this.unitsPerInch = 100;
                break;
            case 5:
                this.unitsPerInch = 1000;
                break;
            case 6:
                this.unitsPerInch = 1440;
                break;
            default:
                this.unitsPerInch = defaultDpi;
                break;
            }

            // Absolute values are used, so negative device extents still give a positive size.
            this.bounds2 =
                    new Rectangle(0, 0, Math.abs(records2.getDeviceInfo().getWidth()),
                            Math.abs(records2.getDeviceInfo().getHeight()));
        }

        if (this.bounds2 == null) { // Device info is absent, no placeable header
            // If metafile
            // contains Set
            // Window
            // Extent
            // DPI info's lost
            computeRecordBounds();
        }

        if (this.bounds2 == null) { // No placeable header and no Set Window Extent
            // record
            Rectangle rect = new Rectangle(getHeader().getX(), getHeader().getY(), getHeader().getWidth(),
                    getHeader().getHeight());
            this.bounds = new Rectangle2D.Float(rect.x, rect.y, rect.width, rect.height);
            // Converts measured pixels into metafile units. With the default unitsPerInch equal to
            // defaultDpi the factor is 1, so a 200-pixel width stays 200.
            this.bounds2 = new Rectangle(Math.round(this.bounds.x / defaultDpi * unitsPerInch),
                    Math.round(this.bounds.y / defaultDpi * unitsPerInch),
                    Math.round(this.bounds.width / defaultDpi * unitsPerInch),
                    Math.round(this.bounds.height / defaultDpi * unitsPerInch));
        } else {
            // Units to pixels: a 2880-unit width at 1440 units per inch and 96 DPI gives 2880 /
            // 1440 * 96 = 192 pixels.
            this.bounds = new Rectangle2D.Float(bounds2.x / unitsPerInch * defaultDpi,
                    bounds2.y / unitsPerInch * defaultDpi,
                    bounds2.width / unitsPerInch * defaultDpi,
                    bounds2.height / unitsPerInch * defaultDpi);
        }
    }

    /**
     * Seeds bounds2 from the measured drawing, then clamps it to the device extents unless a
     * record type 524 or 9 gives a larger extent. A zero-sized result clears bounds2, so
     * computeLayout falls back to the measured rectangle.
     */
    private void computeRecordBounds() {
        Rectangle2 hdrBounds = getHeader();

        if (hdrBounds == null)
            bounds2 = new Rectangle(0, 0, 1, 1);
        else
            bounds2 = new Rectangle(hdrBounds.getX(), hdrBounds.getY(),
                    hdrBounds.getWidth(), hdrBounds.getHeight());

        // Clears the measurement just cached by getHeader, so the next getHeader call measures
        // again.
        this.contentBounds = null;
        Dimension limitExtent = null;
        Iterator<RecordBase> iterator = records();
        while (iterator.hasNext()) {
            RecordBase r = (RecordBase) iterator.next();

            // Only the last matching record counts, because each match overwrites limitExtent.
            if (r.getRecordType() == 524)
                limitExtent = ((WindowExtentRecord) r).getDimension();
            else if (r.getRecordType() == 9)
                limitExtent = ((CloseOp) r).getDimension();
        }

        // With no extent record, or an extent that fits, the bounds are clamped.
        if (limitExtent != null &&
                (limitExtent.width > deviceExtents.width || limitExtent.height > deviceExtents.height))
            ; // Limit extent is larger, ignore it
        else {
            // Limit bounds to device extents
            if (bounds2.width > deviceExtents.width) {
                // Centres the clamp. A 1000-unit width over an 800-unit device moves the device
                // origin by -100 and cuts the width to 800.
                deviceExtents.x -= (bounds2.width - deviceExtents.width) / 2f;
                bounds2.width = deviceExtents.width;
            }
            if (bounds2.height > deviceExtents.height) {
                deviceExtents.y -= (bounds2.height - deviceExtents.height) / 2f;
                bounds2.height = deviceExtents.height;
            }
        }

        //if metafile empty, set default bounds
        if (bounds2.width == 0 || bounds2.height == 0)
            bounds2 = null;
    }

    /**
     * Restores 96 DPI on both axes and takes fresh device extents from the default size.
     */
    private void resetDefaults() {
        this.dpi = 96;
        this.defaultDpi = 96;
        Dimension d = ColorUtils.getDefaultExtents();
        this.deviceExtents = new Rectangle(d);
    }

    /**
     * Only returns the standard header already parsed; nothing is loaded here.
     */
    public RecordHeader ensureLoaded() {
        return records2.getHeader();
    }

    private PlaceableHeader getPlaceableHeader() {
        return records2.getPlaceable();
    }

    public boolean hasPlaceableHeader() {
        return getPlaceableHeader() != null;
    }

    /**
     * The header flag is true when the document carries a bitmap header object.
     */
    public boolean hasHeader() {
        return records2.getBitmap() != null;
    }

    /**
     * True when calls are forwarded to the bitmap header object instead of played from records.
     */
    public boolean usesMetafileSource() {
        return source instanceof WrappedWmfSource;
    }

    public boolean hasNoHeaders() {
        return !hasPlaceableHeader() && !hasHeader();
    }

    private boolean hasHeaderOnly() {
        return !hasPlaceableHeader() && hasHeader();
    }

    public boolean hasPlaceableOnly() {
        return hasPlaceableHeader() && !hasHeader();
    }

    private boolean hasPlaceableAndHeader() {
        return hasPlaceableHeader() && hasHeader();
    }

    /**
     * A fresh iterator is made on each call, so this does not disturb any playback cursor.
     */
    @Override public boolean isEmpty() {
        return !records().hasNext();
    }

    /**
     * Returns 2 with a placeable header, 1 without.
     */
    @Override public int getMetafileType() {
        return hasPlaceableHeader() ? 2 : 1;
    }

    /**
     * The getters below forward to the chosen source, so their units depend on which source was
     * picked when the records were loaded.
     */
    @Override public float getDpiX() {
        return source.getHorizontalResolution();
    }

    @Override public float getDpiY() {
        return source.getVerticalResolution();
    }

    @Override public float getX() {
        return source.getX();
    }

    @Override public float getY() {
        return source.getY();
    }

    @Override public int getWidth8() {

        return source.getWidth();
    }

    @Override public int getHeight7() {
        return source.getHeight();
    }

    @Override
    public Rectangle2 getHeader() {
        return source.getBounds();
    }

    @Override public Rectangle2D.Float getBounds3() {
        return source.getFloatBounds();
    }

    /**
     * Starts record-by-record playback. Call playRecord for each record returned, then play to
     * finish.
     */
    @Override
    public Iterator<RecordBase> enumerateRecords(GraphicsContext canvas) {
        return source.getRecords(canvas);
    }

    @Override
    public void play(GraphicsContext canvas) {
        source.endRender(canvas);
    }

    @Override
    public void playRecord(int recordNumber, RecordBase record, GraphicsContext canvas) {
        source.playRecord(recordNumber, record, canvas);
    }

    /**
     * Loading is done as a full untransformed render.
     */
    @Override
    public void loadRecords(GraphicsContext canvas) throws FormatException2 {
        render(canvas, null);
    }

    @Override
    public void render(GraphicsContext canvas, AffineTransform transform) throws FormatException2 {
        source.renderTransformed(canvas, transform);
    }

    @Override
    public Iterator<RecordBase> records() {
        return records2.getRecordIterator();
    }

    @Override
    public void addRecord(RecordBase record) {
        records2.addElement(record);
    }

    /**
     * Returns a copy, so callers can change it without affecting the cached layout.
     */
    public Rectangle getBounds4() {
        return (Rectangle) getCachedBounds().clone();
    }

    private Rectangle getCachedBounds() {
        ensureLayout();
        return this.bounds2;
    }

    private Rectangle2D.Float getCachedFloatBounds() {
        ensureLayout();
        return this.bounds;
    }

    public float getDefaultDpi() {
        return this.defaultDpi;
    }

    /**
     * Reading this triggers layout, because unitsPerInch is set only by computeLayout.
     */
    public float getUnitsPerInch() {
        ensureLayout();
        return this.unitsPerInch;
    }

    /**
     * Builds a minimal metafile at 96 DPI whose placeable bounds and window extent both equal the
     * requested size, followed by a delete-object, an origin and a no-op record.
     */
    public static WmfImage createEmpty(int width, int height) {
        PlaceableHeader placeable = new PlaceableHeader();
        placeable.bounds = new Rectangle(0, 0, width, height);
        placeable.dpi = 96;

        RecordHeader hdr = new RecordHeader();
        hdr.setType((short) 1);
        hdr.setVersion((short) 768);

        DeleteObjectRecord delObj = new DeleteObjectRecord((short) 8);
        PointOriginRecord ptOrg = new PointOriginRecord(0, 0);
        WindowExtentRecord setwext = new WindowExtentRecord(width, height);
        NoOpRecord nop = new NoOpRecord();
        return new WmfImage(placeable, hdr, new RecordBase[] { delObj, ptOrg, setwext, nop });
    }

    /**
     * Saves wmf to the specified stream.
     *
     * @param stream The stream used to save to.
     */
    public void save(OutputStream stream) throws IOException {
        writeRecords(stream);
    }

    /**
     * Saves wmf to the specified stream.
     *
     * @param stream The stream used to save to.
     */
    public void save(ByteStream stream) throws IOException {
        writeRecords(stream.toOutputStream());
    }

    /**
     * Saves wmf to the specified file.
     *
     * @param file The file used to save the metafile.
     * @throws IOException If IO Exception occured during reading/writing.
     */
    public void save(File file) throws IOException {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            writeRecords(stream);
        } finally {
            if (stream != null)
                stream.close();
        }
    }

    /**
     * Saves wmf to the specified file.
     *
     * @param path The path of the file used to save the metafile.
     * @throws IOException If IO Exception occured during reading/writing.
     */
    public void save(String path) throws IOException {
        FileOutputStream stream = null;

        try {
            stream = new FileOutputStream(path);
            writeRecords(stream);
        } finally {
            if (stream != null)
                stream.close();
        }
    }

    /**
     * Fills in the header's object count, size in 16-bit words and largest record size, then
     * writes the placeable header, standard header and each record through one scratch buffer. The
     * in-memory header is changed as a side effect of saving.
     */
    private void writeRecords(OutputStream stream) throws IOException {
        int recordMaxSize = 0;
        int bufferSize = 0;
        int filesize = 0;
        int placeableSize = 0;

        // The placeable header counts toward the buffer size but is later subtracted from the size
        // stored in the standard header.
        if (hasPlaceableHeader()) {
            int sz = getPlaceableHeader().getSize();
            filesize += sz;
            bufferSize = sz > bufferSize ? sz : bufferSize;
            placeableSize += sz;
        }

        if (ensureLoaded() != null) {
            int sz = ensureLoaded().getSize();
            filesize += sz;
            bufferSize = sz > bufferSize ? sz : bufferSize;
        }

        // The object count is one more than the highest index used by record type 301 or 496. An
        // index of 4 makes it at least 5.
        int objects = 0;
        for (RecordBase record : this.records2.getRecordList()) {
            if (record.getRecordType() == 301 || record.getRecordType() == 496)
                objects = Math.max(((ObjectRecord) record).getObjectIndex() + 1, objects);
            // Each record is padded to an even length, so a data size of 11 counts as 12.
            int sz = ByteCodec.roundUpTo2(record.getDataSize());
            filesize += sz;
            recordMaxSize = sz > recordMaxSize ? sz : recordMaxSize;
        }

        this.records2.getHeader().setObjectCount((short) objects);
        // Converts bytes to words, rounding up. 118 bytes after the placeable header gives (118 +
        // 1) / 2 = 59.
        this.records2.getHeader().setSize((filesize - placeableSize + 1) / 2);
        this.records2.getHeader().setMaxRecord(recordMaxSize / 2);

        OutputStream out = stream;
        // Streams that are not already buffered, byte-array or file streams are wrapped. The
        // caller's stream is flushed but never closed here.
        if (!(out instanceof FileOutputStream) && !(out instanceof ByteArrayOutputStream)
                && !(out instanceof BufferedOutputStream)) {
            out = new BufferedOutputStream(out);
        }
        try {
            // One buffer sized to the largest header or record is reused for every write.
            byte[] buf = new byte[Math.max(bufferSize, recordMaxSize)];

            if (hasPlaceableHeader()) {
                int sz = getPlaceableHeader().getSize();
                int res = getPlaceableHeader().writeTo(buf, 0);

                // The header must write exactly the size it reports, or the file offsets computed
                // above would be wrong.
                if (sz != res)
                    throw new AssertionError("Internal error writing WmfPlaceableHeader");
                out.write(buf, 0, res);
            }

            if (ensureLoaded() != null) {
                int sz = ensureLoaded().getSize();
                int res = ensureLoaded().writeTo(buf, 0);

                if (sz != res)
                    throw new AssertionError("Internal error writing WmfHeader");
                out.write(buf, 0, res);
            }

            for (RecordBase record : this.records2.getRecordList()) {
                int sz = record.getDataSize();
                short typ = (short) record.getRecordType();

                // The size field is in 16-bit words, rounded up: a data size of 11 gives 6.
                ByteCodec.writeInt(buf, 0, (sz + 1) / 2);
                ByteCodec.writeShort(buf, 4, typ);

                // Record data goes after the 6 bytes taken by the size and type fields.
                int res = record.writeTo(buf, 6);
                if (sz != res) {
                    throw new AssertionError("Internal error writing WMF record (" + record.getRecordType() + ")");
                }

                sz = ByteCodec.roundUpTo2(res);
                out.write(buf, 0, sz);
            }
        } finally {
            // Flushes even after a failure, so any buffered bytes reach the caller's stream.
            out.flush();
        }
    }

    /**
     * Null or non-positive sizes are rejected. A metafile with a placeable header ignores the
     * call, because its extents come from that header.
     */
    public void setDeviceExtents(Dimension value) {
        if (value == null)
            throw new IllegalArgumentException("Null isn't allowed");
        if (value.width <= 0 || value.height <= 0)
            throw new IllegalArgumentException("Device extents must be positive");
        if (!hasPlaceableHeader()) {
            this.deviceExtents = new Rectangle(0, 0, value.width, value.height);
            computeLayout();
        }
    }

    /**
     * Sets both axes and relayouts. Rejects zero, negative, NaN and infinite values, and has no
     * effect when a placeable header is present.
     */
    public void setDpi(float value) {
        if (((double) value) <= 0 || Double.isNaN(value) || Double.isInfinite(value))
            throw new IllegalArgumentException("dpi must be positive value");
        if (!hasPlaceableHeader()) {
            this.dpi = this.defaultDpi = value;
            computeLayout();
        }
    }

    /**
     * Changes only the vertical DPI, which createRenderer uses for the target height; defaultDpi,
     * and so the pixel bounds, stay the same.
     */
    public void setDpiY(float value) {
        if (((double) value) <= 0 || Double.isNaN(value) || Double.isInfinite(value))
            throw new IllegalArgumentException("dpi must be positive value");
        if (!hasPlaceableHeader()) {
            this.dpi = value;
            computeLayout();
        }
    }

    /**
     * Empties the record list and restores defaults.
     */
    public void reset() {
        records2.clear();
        resetDefaults();
        // Clearing bounds2 makes the next ensureLayout run computeLayout again.
        this.bounds2 = null;
    }

    /**
     * Layout is not recomputed here; cached bounds stay until something clears them.
     */
    public void setClip(Rectangle clipBounds, short degMin) {
        resetDefaults();
        records2.setPlaceableBounds(clipBounds, degMin);
    }

    /**
     * region is never set in this method, so an untransformed call uses getBounds3 and a
     * transformed call maps getBounds3.
     */
    public RenderedImage toRenderedImage(RenderContext renderContext) {
        // Sizes the bitmap to the pixel bounds, or to their transformed image when the context has
        // a transform, then renders with a translation that moves the top-left corner of those
        // bounds to the bitmap origin.
        AffineTransform transform = renderContext.getTransform();
        Shape region = null;

        Rectangle bounds;
        if (transform == null) {
            if (region != null) bounds = region.getBounds();
            else bounds = getBounds3().getBounds();
        } else {
            if (region == null) region = getBounds3();
            bounds = transform.createTransformedShape(region).getBounds();
        }

        // The bitmap is exactly as large as the integer bounds computed above.
        Bitmap bitmap = new Bitmap(bounds.width, bounds.height, 2498570);
        GraphicsContext canvas = GraphicsContext.setRenderTarget(bitmap);
        Graphics2D g2d = canvas.getGraphics2D();
        // Instance hints go in first and render-context hints after, so a key present in both
        // takes the context's value.
        RenderingHints renderingHints = new RenderingHints(new HashMap());
        if (this.renderingHints != null)
            renderingHints.add(this.renderingHints);
        RenderingHints renderContextRenderingHints = renderContext.getRenderingHints();
        if (renderContextRenderingHints != null)
            renderingHints.add(renderContextRenderingHints);
        g2d.addRenderingHints(renderingHints);

        // The result wraps the bitmap before drawing, with the bounds origin recorded so callers
        // can place it.
        HintedImage result = new HintedImage(bitmap.getFrameTypes(), bounds.x, bounds.y,
                renderContextRenderingHints);
        try {
            // A transform from the context is changed in place by the translation. With bounds.x
            // 10, drawing shifts 10 pixels left so it starts at column 0.
            if (transform == null)
                transform = AffineTransform.getTranslateInstance(-bounds.x, -bounds.y);
            else
                transform.preConcatenate(AffineTransform.getTranslateInstance(-bounds.x, -bounds.y));
            Color bc = this.background;
            // A transparent or absent background leaves the bitmap untouched.
            if (bc != null && bc.getAlpha() > 0) {
                g2d.setPaint(this.background);
                g2d.fill(getBounds3());
            }
            render(canvas, transform);
        } catch (FormatException2 e) {
            // Error reading the metafile, ignore.
            return null;
        }

        return result;
    }

    /**
     * The image is encoded and then embedded through fromRaster, with the same rectangle used as
     * source and frame.
     */
    public static WmfImage fromImage(BufferedImage img) throws FormatException2 {
        int[] storedScale = new int[1];
        BmpImage bmp = new BmpImage(img, false, storedScale);
        Rectangle frame = new Rectangle(img.getMinX(), img.getMinY(), img.getWidth(), img.getHeight());
        return fromRaster(bmp, frame, frame, 3907);
    }

    public static WmfImage fromBytes(byte[] imageBytes) throws FormatException2 {
        int[] storedScale = new int[1];
        BmpImage bmp = new BmpImage(imageBytes, storedScale);
        Rectangle frame = new Rectangle(bmp.getImage().getMinX(), bmp.getImage().getMinY(),
                bmp.getImage().getWidth(), bmp.getImage().getHeight());
        return fromRaster(bmp, frame, frame, 3907);
    }

    /**
     * Parses the bundled template, replaces its placeable bounds with the raster size at 96 DPI,
     * and swaps its records for one image record and a no-op.
     */
    private static WmfImage fromRaster(BmpImage bmp, Rectangle srcBounds, Rectangle wmfFrame, int wmfRecordType) {
        try {
            WmfImage img = new WmfImage(new ByteArrayInputStream(readTemplateBytes()));
            ArrayList<RecordBase> records = new ArrayList<RecordBase>();
            PlaceableHeader pHdr;

            pHdr = new PlaceableHeader();
            pHdr.bounds = new Rectangle(0, 0, bmp.getImage().getWidth(), bmp.getImage().getHeight());
            pHdr.dpi = 96;

            img.records2.setPlaceableBounds(pHdr.bounds, pHdr.dpi);
            // Pixel bounds are set directly to the raster size, matching the 96 DPI placeable
            // header.
            img.bounds = new Rectangle2D.Float(pHdr.bounds.x, pHdr.bounds.y, pHdr.bounds.width, pHdr.bounds.height);

            // Only record type 3907 is supported; any other value ends in an AssertionError.
            switch (wmfRecordType) {
            case 3907: {
                ExtTextOutAltRecord extTextOutAltRecord = new ExtTextOutAltRecord(bmp, srcBounds, wmfFrame);
                records.add(extTextOutAltRecord);
                records.add(new NoOpRecord());

                img.records2.setRecords(records);
                // Layout is recomputed after the records are swapped, so it uses the new placeable
                // bounds.
                img.computeLayout();
            }
                break;

            default:
                throw new AssertionError("com.aspose.metafiles internal error.");
            }

            return img;
        } catch (FormatException2 e) {
            // A template that fails to parse is reported as an AssertionError, not a checked
            // exception.
            throw new AssertionError("Error reading template EMF");
        }
    }

    /**
     * Reads the template resource in 4096-byte chunks and caches it. When reading fails, the cache
     * stays null and the next call tries again.
     */
    private static byte[] readTemplateBytes() {
        byte[] result = null;
        if (templateBytes == null) {
            try (InputStream str = BitmapImage.class.getResourceAsStream("/com/aspose/python/pdf/internal/imaging/internal/template.wmf")) {
                ByteArrayOutputStream rstr = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int count;
                while ((count = str.read(buf, 0, buf.length)) >= 0)
                    rstr.write(buf, 0, count);
                result = rstr.toByteArray();
            } catch (IOException exc) {
                // ignore
            }
            templateBytes = result;
        }
        return templateBytes;
    }

    @Override
    public ByteSource[] getPalettes() {
        ArrayList<ByteSource> list = new ArrayList<ByteSource>();
        int recordNumber = 0;
        for (RecordBase r : records2.getRecordList()) {
            if (r instanceof DibBitBltWideRecord) {
                DibBitBltWideRecord dr = (DibBitBltWideRecord) r;
                // Only DibBitBltWideRecord instances whose function is 15 are collected.
                if (dr.getFunction() == 15)
                    list.add(new ByteSource((DibBitBltWideRecord) r));
            }
        }
        ByteSource[] result = new ByteSource[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * Gathers the image of each record of the listed kinds. The first matching type check wins, so
     * each record adds at most one entry.
     */
    @Override
    protected void buildEntries() {
        ArrayList<ImageData> list = new ArrayList<ImageData>();
        for (RecordBase r : records2.getRecordList()) {
            if (r instanceof BitBltRecord) addEntry(list, ((BitBltRecord) r).getImage());
            else if (r instanceof StretchDibWideRecord) addEntry(list, ((StretchDibWideRecord) r).getImage());
            else if (r instanceof StretchDibRecord) addEntry(list, ((StretchDibRecord) r).getImage());
            else if (r instanceof StretchBltRecord) addEntry(list, ((StretchBltRecord) r).getImage());
            else if (r instanceof DibDrawRecord) addEntry(list, ((DibDrawRecord) r).getImage());
            else if (r instanceof DibBitBltRecord) addEntry(list, ((DibBitBltRecord) r).getImage());
            else if (r instanceof ExtTextOutAltRecord) addEntry(list, ((ExtTextOutAltRecord) r).getImage());
        }
        // Replaces the inherited entries array each time this runs.
        entries = new ImageData[list.size()];
        list.toArray(entries);
    }

    /**
     * Create WMF Writer object
     * @param frame Picture frame in logical units
     * @param dpi Screen DPI
     * @return The WMF writer object
     */
    public static TextBuilder2 createWriter(Rectangle frame, int dpi) {
        return createWriter(frame, dpi, null, null);
    }

    /**
     * Create WMF Writer object
     * @param frame Picture frame in logical units
     * @param dpi Screen DPI
     * @param encoding Text encoding object
     * @param converter Custom glyph converter
     * @return The WMF writer object
     */
    public static TextBuilder2 createWriter(Rectangle frame, int dpi, Charset encoding, GraphicsConverter converter) {
        // Rejects 0, negatives, and values of 65536 or more before the value is cast to a short.
        if (dpi <= 0 || dpi >= 65536)
            throw new IllegalArgumentException("Dpi must be greater than 0 and less than 65536");
        return new TextBuilder2(frame, (short) dpi, encoding, converter);
    }
}
