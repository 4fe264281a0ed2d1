/*
 * Wraps a Windows metafile as an ordered record list: it reads the list from a stream or file, or
 * builds it from headers, a template or a bitmap. It works out logical and page bounds, plays the
 * records onto a Graphics2, and writes them back out in binary form. The bounds fields
 * (unitBounds, bounds, unitScale, dpi, deviceExtent) are shared state that computeBounds fills
 * lazily through ensureBounds. Size, dpi and playback queries go through a Renderer picked once
 * after loading: DirectRenderer plays this object's own records, and DelegatingRenderer forwards
 * everything to an embedded source image. For step-by-step playback, call recordsFor first, then
 * drawRecord for each record, then draw, because the direct path keeps its playback context in
 * fields between those calls.
 */
package com.aspose.python.barcode.internal.metafile;

import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.bitmap2.BytesHolder;
import com.aspose.python.barcode.internal.bitmap2.EncodedImage;
import com.aspose.python.barcode.internal.bitmap2.RenderedImageWrapper;
import com.aspose.python.barcode.internal.config.RenderSettings;
import com.aspose.python.barcode.internal.graphics3.GraphicsConverter;
import com.aspose.python.barcode.internal.objectrecords.PayloadRecord;
import com.aspose.python.barcode.internal.state2.SizeRecord;
import com.aspose.python.barcode.internal.escape.EscapeRecord;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.payloadrecords.BitBltPayloadRecord;
import com.aspose.python.barcode.internal.payloadrecords.BitBltRecord;
import com.aspose.python.barcode.internal.payloadrecords.PlacedRecord;
import com.aspose.python.barcode.internal.payloadrecords.SizedRecord;
import com.aspose.python.barcode.internal.payloadrecords.StretchDibRecord;
import com.aspose.python.barcode.internal.payloadrecords.StyledRecord;
import com.aspose.python.barcode.internal.emf.EmfPlusRecorder;
import com.aspose.python.barcode.internal.metafile3.MetafileReader;
import com.aspose.python.barcode.internal.records2.Record;
import com.aspose.python.barcode.internal.records2.ShortRecord;
import com.aspose.python.barcode.internal.writers.CharsetWriter;
import com.aspose.python.barcode.internal.writers.LayoutContext;
import com.aspose.python.barcode.internal.emfplus2.DelegatingIterator;
import com.aspose.python.barcode.internal.emfplus2.GraphicsRecordList;
import com.aspose.python.barcode.internal.emfplus2.RecordIterator;
import com.aspose.python.barcode.internal.rendering.RenderUtils;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.records2.EmptyRecord;
import com.aspose.python.barcode.internal.wmf.PlaceableHeader;
import com.aspose.python.barcode.internal.wmf.WmfHeader;
import com.aspose.python.barcode.internal.records3.MapModeRecord;
import com.aspose.python.barcode.internal.records3.SetWindowOriginRecord;
import com.aspose.python.barcode.internal.records3.WindowExtentRecord;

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

public final class WmfMetafile extends Metafile
{
    /**
     * Holds the headers, the records and any embedded source image; nearly every accessor reads
     * through it.
     */
    private GraphicsRecordList records;
    /**
     * Bounds in logical units; null means not yet computed, which makes ensureBounds run
     * computeBounds.
     */
    private Rectangle unitBounds;
    /**
     * Pixel rectangle measured once by DirectRenderer.getPixelBounds; clipToDeviceExtent sets it
     * back to null so the next query measures again.
     */
    private Rectangle cachedBounds = null;
    /**
     * Logical units per inch, used with horizontalDpi to convert unitBounds to page bounds.
     * Example: width 1440 at a scale of 1440 and a dpi of 96 gives 96.
     */
    private float unitScale;
    /**
     * Defaults to 96 through resetDefaults; the bounds conversions in computeBounds use only this
     * value, not verticalDpi.
     */
    private float horizontalDpi;
    /**
     * Read only when createContext derives the device height.
     */
    private float verticalDpi;
    /**
     * Starts as the screen size; computeBounds replaces it with the placeable bounds, and
     * setDeviceExtent may replace it too. Each playback context gets its own clone.
     */
    private Rectangle deviceExtent;
    /**
     * Playback context created by recordsFor in direct mode, read by drawRecord and cleared by
     * draw.
     */
    private EmfPlusRecorder activeContext;
    private DelegatingIterator activeRecords;
    /**
     * When non-null, DirectRenderer.finishRendering puts it back onto the graphics.
     */
    private AffineTransform transform;
    private Renderer renderer;

    /**
     * Sets the 96 dpi defaults and the screen-sized device extent before the stream and file
     * constructors read records.
     */
    private WmfMetafile()
    {
        this.resetDefaults();
    }

    /**
     * Throws BarcodeRuntimeException when the stream has no metafile header.
     */
    public WmfMetafile(final InputStream stream) throws BarcodeRuntimeException {
        this();
        this.readRecords(stream);
    }

    /**
     * A FileNotFoundException is rethrown unchanged, and any other IOException, including one from
     * close, is wrapped. The finally block closes the stream even when readRecords throws.
     */
    public WmfMetafile(final String fileName) throws BarcodeRuntimeException, FileNotFoundException {
        this();
        FileInputStream stream = null;
        try {
            try {
                stream = new FileInputStream(fileName);
                this.readRecords(stream);
            }
            finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } catch (IOException ex) {
            if (ex instanceof FileNotFoundException) {
                throw (FileNotFoundException)ex;
            }
            throw new BarcodeRuntimeException("IO error occured during metafile reading", ex);
        }
    }

    /**
     * Skips resetDefaults, so both dpi values come from the placeable unitsPerInch and
     * deviceExtent is set only if computeBounds finds a placeable header. The placeable argument
     * is dereferenced, so it must be non-null. Bounds are computed at once instead of lazily.
     */
    public WmfMetafile(final PlaceableHeader placeable, final WmfHeader header, final Record[] records) {
        this.records = new GraphicsRecordList(records, header, placeable);
        this.verticalDpi = (this.horizontalDpi = (float)placeable.unitsPerInch);
        this.initRenderer();
        this.computeBounds();
    }
    
    /**
     * Static cache of the template bytes, shared by all instances and filled on first use by
     * getTemplate.
     */
    private static byte[] templateBytes = null;

    /**
     * Bounds are not computed here; they are filled on first use through ensureBounds.
     */
    private void readRecords(final InputStream stream) throws BarcodeRuntimeException {
        final MetafileReader reader = new MetafileReader();
        reader.open(stream);
        if (reader.getMetafileHeader() == null) {
            throw new BarcodeRuntimeException("Not WMF metafile");
        }

        this.records = new GraphicsRecordList(reader.getMetafileHeader(), reader.getBoundsHeader());
        this.records.setPenInfo(reader.getHeaderRecord());

        Record rec;
        // The do-while adds the type-0 record before stopping, so that terminator stays in the
        // list; a null from the reader also ends the loop.
        do {
            rec = reader.nextRecord();
            if (rec != null) {
                records.addRecord(rec);
            }
        } while (rec != null && rec.getType() != 0);

        // The image must be loaded before initRenderer, because useDelegate decides by whether
        // records.getImage() is set.
        this.records.loadImage();
        this.initRenderer();
    }

    private void initRenderer() {
        // Delegates only when there is a source image and no placeable header; any other
        // combination plays the records directly.
        if (useDelegate()) {
            this.renderer = new DelegatingRenderer(records.getImage());
        }
        else {
            this.renderer = new DirectRenderer();
        }
    }

    private void ensureBounds() {
        // Recomputes when either form of the bounds is missing, for example after reset clears
        // unitBounds.
        if (this.unitBounds == null || this.bounds == null) {
            this.computeBounds();
        }
    }

    /**
     * Tries three sources in order: the placeable header, then the header read from the stream
     * (its version picks unitScale), then bounds measured by playback. Whatever it finds, it
     * converts both ways between logical units and page units.
     */
    private void computeBounds() {
        // With no header overriding it, unitScale equals the dpi, so logical and page units come
        // out equal.
        this.unitScale = this.horizontalDpi;
        this.unitBounds = null;
        this.bounds = null;
        if (this.hasPlaceableHeader()) {
            this.unitBounds = this.getPlaceableHeader().bounds;
            this.unitScale = (float)this.getPlaceableHeader().unitsPerInch;
            // Assigns the same Rectangle object, so a later change to deviceExtent also changes
            // unitBounds.
            this.deviceExtent = this.unitBounds;
        }
        else if (this.records.getPenInfo() != null) {
            // logical units per inch of the map mode
            switch (this.records.getPenInfo().getVersion()) {
                case 2: {
                    this.unitScale = 254.0f;
                    break;
                }
                // Versions 3, 7 and 8 all map to 2540.
                case 3: {
                    this.unitScale = 2540.0f;
                    break;
                }
                case 4: {
                    this.unitScale = 100.0f;
                    break;
                }
                case 5: {
                    this.unitScale = 1000.0f;
                    break;
                }
                case 6: {
                    this.unitScale = 1440.0f;
                    break;
                }
                case 7:
                case 8: {
                    this.unitScale = 2540.0f;
                    break;
                }
                // Unknown versions keep the identity scale.
                default: {
                    this.unitScale = this.horizontalDpi;
                    break;
                }
            }
            // Width comes from getSize and height from getObjectCount; abs turns negative extents
            // positive, so -500 becomes 500.
            this.unitBounds = new Rectangle(0, 0, Math.abs(this.records.getPenInfo().getSize()), Math.abs(this.records.getPenInfo().getObjectCount()));
        }
        // Reached only when neither header is present; clipToDeviceExtent may still leave
        // unitBounds null.
        if (this.unitBounds == null) {
            this.clipToDeviceExtent();
        }
        if (this.unitBounds == null) {
            // Falls back to the renderer's measured pixel rectangle. Example: pixels 10,20,200,100
            // at dpi 96 and unitScale 1440 give unitBounds 150,300,3000,1500.
            final Rectangle rectangle = new Rectangle(this.getImageData().getX(), this.getImageData().getY(), this.getImageData().getWidth(), this.getImageData().getHeight());
            this.bounds = new Rectangle2D.Float((float)rectangle.x, (float)rectangle.y, (float)rectangle.width, (float)rectangle.height);
            this.unitBounds = new Rectangle(Math.round(this.bounds.x / this.horizontalDpi * this.unitScale), Math.round(this.bounds.y / this.horizontalDpi * this.unitScale), Math.round(this.bounds.width / this.horizontalDpi * this.unitScale), Math.round(this.bounds.height / this.horizontalDpi * this.unitScale));
        }
        else {
            // Example: unitBounds 0,0,1440,720 with unitScale 1440 and dpi 96 gives page bounds
            // 0,0,96,48.
            this.bounds = new Rectangle2D.Float(this.unitBounds.x / this.unitScale * this.horizontalDpi, this.unitBounds.y / this.unitScale * this.horizontalDpi, this.unitBounds.width / this.unitScale * this.horizontalDpi, this.unitBounds.height / this.unitScale * this.horizontalDpi);
        }
    }

    private void clipToDeviceExtent() {
        // In direct mode this measures by playing every record; it returns null when playback
        // throws, and the code below then starts from a 1x1 rectangle.
        final PixelContext pixelContext = this.getImageData();
        this.unitBounds = ((pixelContext == null) ? new Rectangle(0, 0, 1, 1) : new Rectangle(pixelContext.getX(), pixelContext.getY(), pixelContext.getWidth(), pixelContext.getHeight()));
        // Forces a fresh measurement on the next getImageData call, which computeBounds makes when
        // this method leaves unitBounds null.
        this.cachedBounds = null;
        Dimension extent = null;
        final Iterator<EmfRecord> iterateRecords = this.iterateRecords();
        // The last record of type 524 or 9 wins, so a later extent overrides an earlier one.
        while (iterateRecords.hasNext()) {
            final EmfRecord record = iterateRecords.next();
            if (record.getType() == 524) {
                extent = ((WindowExtentRecord)record).getSize4();
            }
            else {
                if (record.getType() != 9) {
                    continue;
                }
                extent = ((SizeRecord)record).getSize4();
            }
        }
        // Clamping happens only when no extent record exists or the last one fits inside
        // deviceExtent.
        if (extent == null || extent.width <= this.deviceExtent.width && extent.height <= this.deviceExtent.height) {
            if (this.unitBounds.width > this.deviceExtent.width) {
                final Rectangle deviceExtent = this.deviceExtent;
                // Shifts the device origin by half the overflow to centre the content. Example:
                // measured width 2000 against a device width of 1920 moves x by -40, and width
                // becomes 1920.
                deviceExtent.x = (int)(deviceExtent.x - (this.unitBounds.width - this.deviceExtent.width) / 2.0f);
                this.unitBounds.width = this.deviceExtent.width;
            }
            if (this.unitBounds.height > this.deviceExtent.height) {
                final Rectangle deviceExtent2 = this.deviceExtent;
                deviceExtent2.y = (int)(deviceExtent2.y - (this.unitBounds.height - this.deviceExtent.height) / 2.0f);
                this.unitBounds.height = this.deviceExtent.height;
            }
        }
        // A zero width or height becomes null so that computeBounds uses its pixel fallback
        // instead.
        if (this.unitBounds.width == 0 || this.unitBounds.height == 0) {
            this.unitBounds = null;
        }
    }

    private void resetDefaults() {
        this.verticalDpi = 96.0f;
        this.horizontalDpi = 96.0f;
        final IntSize screenSize = RenderUtils.getScreenSize();
        // The device extent always starts at the origin, sized to the screen.
        this.deviceExtent = new Rectangle(screenSize.getWidth(), screenSize.getHeight());
    }

    public WmfHeader getWmfHeader() {
        return this.records.getSource();
    }

    private PlaceableHeader getPlaceableHeader() {
        return this.records.getClipInfo();
    }

    public boolean hasPlaceableHeader() {
        return this.getPlaceableHeader() != null;
    }

    public boolean hasSource() {
        return this.records.getImage() != null;
    }

    public boolean isDelegating() {
        return this.renderer instanceof DelegatingRenderer;
    }

    /**
     * Together with useDelegate, hasPlaceableOnly and hasBothHeaders, this covers the four
     * combinations of having a placeable header and having a source image.
     */
    public boolean isBare() {
        return !this.hasPlaceableHeader() && !this.hasSource();
    }

    private boolean useDelegate() {
        return !this.hasPlaceableHeader() && this.hasSource();
    }

    public boolean hasPlaceableOnly() {
        return this.hasPlaceableHeader() && !this.hasSource();
    }

    private boolean hasBothHeaders() {
        return this.hasPlaceableHeader() && this.hasSource();
    }

    @Override
    public boolean hasContent() {
        // Returns true whatever the records hold.
        return true;
    }

    @Override
    public int getType() {
        // Returns 2 with a placeable header and 1 without.
        return this.hasPlaceableHeader() ? 2 : 1;
    }

    @Override
    public float getDpiX() {
        // These getters forward to renderer, so in delegating mode they answer from the source
        // image and otherwise from this metafile's bounds.
        return this.renderer.getHorizontalDpi();
    }

    @Override
    public float getDpiY() {
        return this.renderer.getVerticalDpi();
    }

    @Override
    public float getX() {
        return this.renderer.getMinX();
    }

    @Override
    public float getY() {
        return this.renderer.getMinY();
    }

    @Override
    public int getWidth() {
        return this.renderer.getWidth();
    }

    @Override
    public int getHeight() {
        return this.renderer.getHeight();
    }

    @Override
    public PixelContext getImageData() {
        return this.renderer.getPixelBounds();
    }

    @Override
    public Rectangle2D.Float getBounds() {
        return this.renderer.getFloatBounds();
    }

    @Override
    public Iterator<EmfRecord> iterateRecords() {
        // Reads the list directly, bypassing the renderer.
        return this.records.iterator();
    }

    @Override
    public void addRecord(final EmfRecord record) {
        // Appends without resetting unitBounds or bounds, so sizes already computed stay as they
        // are.
        this.records.addRecord(record);
    }

    @Override
    public void drawRecord(final int n, final EmfRecord emfRecord, final Graphics2 graphics2) {
        // In direct mode this needs recordsFor to have been called first; the index and the
        // graphics are then ignored in favour of the stored context.
        this.renderer.renderRecord(n, emfRecord, graphics2);
    }

    @Override
    public Iterator<EmfRecord> recordsFor(final Graphics2 graphics2) {
        return this.renderer.iterateRecords(graphics2);
    }

    @Override
    public void draw(final Graphics2 graphics2) {
        this.renderer.finishRendering(graphics2);
    }

    @Override
    public void play(final Graphics2 graphics2) throws BarcodeRuntimeException {
        // Plays with no extra transform.
        this.playTransformed(graphics2, null);
    }

    @Override
    public void playTransformed(final Graphics2 graphics2, final AffineTransform affineTransform) throws BarcodeRuntimeException {
        this.renderer.renderTo(graphics2, affineTransform);
    }

    @Override
    public BytesHolder[] getRecordTypes() {
        // Collects only escape records with id 15, in record order; returns an empty array when
        // there are none.
        final ArrayList<BytesHolder> list = new ArrayList<BytesHolder>();
        int n = 0;
        for (final EmfRecord emfRecord : this.records.getRecords()) {
            if (emfRecord instanceof EscapeRecord && ((EscapeRecord)emfRecord).getEscapeId() == 15) {
                list.add(new BytesHolder((EscapeRecord)emfRecord));
            }
        }
        final BytesHolder[] array = new BytesHolder[list.size()];
        list.toArray(array);
        return array;
    }

    @Override
    protected void loadItems() {
        // Gathers embedded image payloads in record order. For each record the first matching type
        // in this chain decides which getter is used, and StretchDibRecord supplies its DIB.
        final ArrayList<EncodedImage> list = new ArrayList<EncodedImage>();
        for (final EmfRecord emfRecord : this.records.getRecords()) {
            if (emfRecord instanceof PlacedRecord) {
                this.addItem(list, ((PlacedRecord)emfRecord).getPayload());
            }
            else if (emfRecord instanceof PayloadRecord) {
                this.addItem(list, ((PayloadRecord)emfRecord).getPayload());
            }
            else if (emfRecord instanceof SizedRecord) {
                this.addItem(list, ((SizedRecord)emfRecord).getPayload());
            }
            else if (emfRecord instanceof BitBltRecord) {
                this.addItem(list, ((BitBltRecord)emfRecord).getPayload());
            }
            else if (emfRecord instanceof StyledRecord) {
                this.addItem(list, ((StyledRecord)emfRecord).getPayload());
            }
            else if (emfRecord instanceof BitBltPayloadRecord) {
                this.addItem(list, ((BitBltPayloadRecord)emfRecord).getPayload());
            }
            else {
                if (!(emfRecord instanceof StretchDibRecord)) {
                    continue;
                }
                this.addItem(list, ((StretchDibRecord)emfRecord).getDib());
            }
        }
        this.items = new EncodedImage[list.size()];
        list.toArray(this.items);
    }

    public Rectangle getBoundsCopy() {
        // Returns a clone, so callers cannot change the cached unitBounds.
        return (Rectangle)this.getRawBounds().clone();
    }

    private Rectangle getRawBounds() {
        this.ensureBounds();
        return this.unitBounds;
    }

    private Rectangle2D.Float getPageBounds() {
        this.ensureBounds();
        return this.bounds;
    }

    public float getDpi() {
        return this.horizontalDpi;
    }

    public float getUnitScale() {
        // Makes sure bounds exist first, since computeBounds may replace the scale with a header's
        // value.
        this.ensureBounds();
        return this.unitScale;
    }

    public void reset() {
        // Clears the clip info and unitBounds so the next query recomputes bounds; the renderer
        // chosen at load time is kept.
        this.records.clearClipInfo();
        this.resetDefaults();
        this.unitBounds = null;
    }

    public void setDeviceRect(final Rectangle rectangle, final short n) {
        // Resets the dpi and extent defaults but leaves the cached bounds in place.
        this.resetDefaults();
        this.records.setClip(rectangle, n);
    }

    /**
     * Builds a blank metafile sized width x height at 96 units per inch. Its records are a map
     * mode, a window origin of 0,0, a window extent matching the size, and a closing empty record.
     */
    public static WmfMetafile create(final int width, final int height) {
        final PlaceableHeader placeable = new PlaceableHeader();
        placeable.bounds = new Rectangle(0, 0, width, height);
        placeable.unitsPerInch = 96;
        final WmfHeader wmfHeader = new WmfHeader();
        wmfHeader.setType((short)1);
        wmfHeader.setVersion((short)768);
        final MapModeRecord mapModeRecord = new MapModeRecord((short)8);
        final SetWindowOriginRecord setWindowOriginRecord = new SetWindowOriginRecord(0, 0);
        final WindowExtentRecord windowExtentRecord = new WindowExtentRecord(width, height);
        final EmptyRecord emptyRecord = new EmptyRecord();
        return new WmfMetafile(placeable, wmfHeader, new Record[] { mapModeRecord, setWindowOriginRecord, windowExtentRecord, emptyRecord });
    }

    /**
     * Every save overload funnels into writeTo. This one leaves the caller's stream open, while
     * the File and String forms close the stream they open.
     */
    public void save(final OutputStream outputStream) throws IOException {
        this.writeTo(outputStream);
    }
    
    public void save(final ByteStream byteStream) throws IOException {
        this.writeTo(byteStream.getOutputStream());
    }

    public void save(final File file) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            this.writeTo(fileOutputStream);
        }
        finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }

    public void save(final String fileName) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(fileName);
            this.writeTo(fileOutputStream);
        }
        finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }

    /**
     * Works in two passes. The first sums header and padded record sizes so the header's object
     * count, size and largest record can be filled in. The second writes everything through one
     * buffer sized for the largest header or record.
     */
    private void writeTo(OutputStream outputStream) throws IOException {
        int maxHeaderSize = 0;
        int maxRecordSize = 0;
        int totalSize = 0;
        int placeableSize = 0;
        if (this.hasPlaceableHeader()) {
            final int byteSize = this.getPlaceableHeader().getByteSize();
            totalSize += byteSize;
            maxHeaderSize = ((byteSize > maxHeaderSize) ? byteSize : maxHeaderSize);
            placeableSize += byteSize;
        }
        if (this.getWmfHeader() != null) {
            final int byteSize2 = this.getWmfHeader().getByteSize();
            totalSize += byteSize2;
            maxHeaderSize = ((byteSize2 > maxHeaderSize) ? byteSize2 : maxHeaderSize);
        }
        int objectCount = 0;
        for (final EmfRecord emfRecord : this.records.getRecords()) {
            // Records of type 301 or 496 are read as ShortRecord; the highest value plus one
            // becomes the object count. Example: values 0, 3 and 1 give 4.
            if (emfRecord.getType() == 301 || emfRecord.getType() == 496) {
                objectCount = Math.max(((ShortRecord)emfRecord).getValue() + 1, objectCount);
            }
            // Pads each record to an even byte count, because the header counts in 16-bit words.
            final int alignTo2 = ByteUtils.alignTo2(emfRecord.getSize());
            totalSize += alignTo2;
            maxRecordSize = ((alignTo2 > maxRecordSize) ? alignTo2 : maxRecordSize);
        }
        this.records.getSource().setObjectCount((short)objectCount);
        // The placeable header is left out of the word count, and adding 1 before halving rounds
        // an odd byte count up, so 977 bytes give 489 words.
        this.records.getSource().setSize((totalSize - placeableSize + 1) / 2);
        this.records.getSource().setMaxRecord(maxRecordSize / 2);
        int written = 0;
        // Wraps only streams that are not already file, byte-array or buffered streams. The
        // wrapper is flushed, not closed, so the caller's stream stays open.
        if (!(outputStream instanceof FileOutputStream) && !(outputStream instanceof ByteArrayOutputStream) && !(outputStream instanceof BufferedOutputStream)) {
            outputStream = new BufferedOutputStream(outputStream);
        }
        try {
            final byte[] array = new byte[Math.max(maxHeaderSize, maxRecordSize)];
            if (this.hasPlaceableHeader()) {
                final int byteSize2 = this.getPlaceableHeader().getByteSize();
                // write must report exactly getByteSize bytes; any mismatch is raised as an
                // AssertionError.
                if (byteSize2 != (written = this.getPlaceableHeader().write(array, 0))) {
                    throw new AssertionError("Internal error writing WmfPlaceableHeader");
                }
                outputStream.write(array, 0, written);
            }
            if (this.getWmfHeader() != null) {
                final int byteSize3 = this.getWmfHeader().getByteSize();
                if (byteSize3 != (written = this.getWmfHeader().write(array, 0))) {
                    throw new AssertionError("Internal error writing WmfHeader");
                }
                outputStream.write(array, 0, written);
            }
            for (final EmfRecord emfRecord2 : this.records.getRecords()) {
                final int size = emfRecord2.getSize();
                final short recordType = (short)emfRecord2.getType();
                // record header: size in 16-bit words, then the record type
                ByteUtils.writeInt(array, 0, (size + 1) / 2);
                ByteUtils.writeShort(array, 4, recordType);
                // The record body goes at offset 6, after the 4-byte size and the 2-byte type.
                if (size != (written = emfRecord2.writeTo(array, 6))) {
                    throw new AssertionError("Internal error writing WMF record (" + emfRecord2.getType() + ")");
                }
                written = ByteUtils.alignTo2(written);
                outputStream.write(array, 0, written);
            }
        }
        finally {
            // Flushing in finally pushes out buffered bytes even when a write fails.
            outputStream.flush();
        }
    }

    /**
     * Rejects a null or non-positive size. With a placeable header the call has no effect, because
     * the placeable bounds then define the extent.
     */
    public void setDeviceExtent(final Dimension dimension) {
        if (dimension == null) {
            throw new IllegalArgumentException("Null isn't allowed");
        }
        if (dimension.width <= 0 || dimension.height <= 0) {
            throw new IllegalArgumentException("Device extents must be positive");
        }
        if (!this.hasPlaceableHeader()) {
            this.deviceExtent = new Rectangle(0, 0, dimension.width, dimension.height);
            this.computeBounds();
        }
    }

    /**
     * Rejects zero, negative, NaN and infinite values, and sets both axes; it is ignored when a
     * placeable header fixes the scale.
     */
    public void setDpi(final float n) {
        if (n <= 0.0f || Float.isNaN(n) || Float.isInfinite(n)) {
            throw new IllegalArgumentException("dpi must be positive value");
        }
        if (!this.hasPlaceableHeader()) {
            this.verticalDpi = n;
            this.horizontalDpi = n;
            this.computeBounds();
        }
    }

    public void setVerticalDpi(final float verticalDpi) {
        if (verticalDpi <= 0.0f || Float.isNaN(verticalDpi) || Float.isInfinite(verticalDpi)) {
            throw new IllegalArgumentException("dpi must be positive value");
        }
        // computeBounds reads only horizontalDpi, so this change shows up only in the device
        // height used during playback.
        if (!this.hasPlaceableHeader()) {
            this.verticalDpi = verticalDpi;
            this.computeBounds();
        }
    }

    /**
     * Renders into a bitmap just large enough for the page bounds, or for their transformed box
     * when the context has a transform. Returns null if playback fails.
     */
    public RenderedImage renderToImage(final RenderContext renderContext) {
        AffineTransform affineTransform = renderContext.getTransform();
        Shape shape = null;
        Rectangle rectangle;
        if (affineTransform == null) {
            if (shape != null) {
                rectangle = shape.getBounds();
            }
            else {
                rectangle = this.getBounds().getBounds();
            }
        }
        else {
            if (shape == null) {
                shape = this.getBounds();
            }
            // Example: a scale of 2 applied to bounds 10,10,100,50 gives a 20,20,200,100 target.
            rectangle = affineTransform.createTransformedShape(shape).getBounds();
        }
        final RasterBitmap bitmap = new RasterBitmap(rectangle.width, rectangle.height, 2498570);
        final Graphics2 graphics = Graphics2.fromImage(bitmap);
        final Graphics2D g2d = graphics.getGraphics2();
        // Instance hints go in first and the context's hints second, so on a shared key the
        // context's value wins.
        final RenderingHints renderingHints = new RenderingHints(new HashMap());
        if (this.renderingHints != null) {
            renderingHints.add(this.renderingHints);
        }
        final RenderingHints renderingHints2 = renderContext.getRenderingHints();
        if (renderingHints2 != null) {
            renderingHints.add(renderingHints2);
        }
        g2d.addRenderingHints(renderingHints);
        // The wrapper keeps the target's x and y, so the image still reports where it sits even
        // though drawing starts at pixel 0,0.
        final RenderedImageWrapper renderedImageWrapper = new RenderedImageWrapper(bitmap.getBufferedImage(), rectangle.x, rectangle.y, renderingHints2);
        try {
            if (affineTransform == null) {
                affineTransform = AffineTransform.getTranslateInstance((double)(-rectangle.x), (double)(-rectangle.y));
            }
            else {
                // The translation is applied after the caller's transform, moving the target's
                // corner to the bitmap origin.
                affineTransform.preConcatenate(AffineTransform.getTranslateInstance((double)(-rectangle.x), (double)(-rectangle.y)));
            }
            final Color backgroundColor = this.backgroundColor;
            if (backgroundColor != null && backgroundColor.getAlpha() > 0) {
                g2d.setPaint(backgroundColor);
                g2d.fill(this.getBounds());
            }
            this.playTransformed(graphics, affineTransform);
        }
        catch (BarcodeRuntimeException ex) {
            return null;
        }
        return renderedImageWrapper;
    }

    public static WmfMetafile fromImage(final BufferedImage bufferedImage) throws BarcodeRuntimeException {
        final int[] array = new int[1];
        final BmpImage bmpImage = new BmpImage(bufferedImage, false, array);
        final Rectangle rectangle = new Rectangle(bufferedImage.getMinX(), bufferedImage.getMinY(), bufferedImage.getWidth(), bufferedImage.getHeight());
        // The source and destination rectangles are both the whole image.
        return applyTemplate(bmpImage, rectangle, rectangle, 3907);
    }

    public static WmfMetafile fromBytes(final byte[] array) throws BarcodeRuntimeException {
        final int[] imageFormat = new int[1];
        final BmpImage bmpImage = new BmpImage(array, imageFormat);
        final Rectangle rectangle = new Rectangle(bmpImage.getImage().getMinX(), bmpImage.getImage().getMinY(), bmpImage.getImage().getWidth(), bmpImage.getImage().getHeight());
        return applyTemplate(bmpImage, rectangle, rectangle, 3907);
    }

    /**
     * Starts from the template metafile, sizes its clip to the image at 96 units per inch, then
     * appends a StretchDibRecord and a closing empty record. Only mode 3907 is handled; any other
     * value, or a failure to read the template, raises AssertionError.
     */
    private static WmfMetafile applyTemplate(final BmpImage bmpImage, final Rectangle rectangle, final Rectangle rectangle2, final int n) {
        try {
            final WmfMetafile wmfMetafile = new WmfMetafile(new ByteArrayInputStream(getTemplate()));
            final ArrayList list = new ArrayList<>();
            final PlaceableHeader placeableHeader = new PlaceableHeader();
            placeableHeader.bounds = new Rectangle(0, 0, bmpImage.getImage().getWidth(), bmpImage.getImage().getHeight());
            placeableHeader.unitsPerInch = 96;
            wmfMetafile.records.setClip(placeableHeader.bounds, placeableHeader.unitsPerInch);
            wmfMetafile.bounds = new Rectangle2D.Float((float)placeableHeader.bounds.x, (float)placeableHeader.bounds.y, (float)placeableHeader.bounds.width, (float)placeableHeader.bounds.height);
            int n2 = 0;
            switch (n) {
                case 3907: {
                    list.add(new StretchDibRecord(bmpImage, rectangle, rectangle2));
                    list.add(new EmptyRecord());
                    wmfMetafile.records.addRecords(list);
                    wmfMetafile.computeBounds();
                    return wmfMetafile;
                }
                default: {
                    throw new AssertionError("com.aspose.metafiles internal error.");
                }
            }
        }
        catch (BarcodeRuntimeException ex) {
            throw new AssertionError("Error reading template EMF");
        }
    }

    private static byte[] getTemplate() {
        // Reads the resource in 4 KB chunks on first use. After an IOException the cache stays
        // null, so the next call tries again.
        if (WmfMetafile.templateBytes == null) {
            try (final InputStream resourceAsStream = MetafileBarcodeImage.class.getResourceAsStream("/com/aspose/imaging/internal/template.wmf")) {
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                final byte[] buffer = new byte[4096];
                int read;
                while ((read = resourceAsStream.read(buffer, 0, buffer.length)) >= 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                WmfMetafile.templateBytes = byteArrayOutputStream.toByteArray();
            }
            catch (IOException ex) {}
        }
        return WmfMetafile.templateBytes;
    }

    public static CharsetWriter createDocument(final Rectangle rectangle, final int n) {
        return createDocument(rectangle, n, null, null);
    }

    /**
     * The range check keeps the dpi within 16 bits before the cast to short.
     */
    public static CharsetWriter createDocument(final Rectangle rectangle, final int n, final Charset charset, final GraphicsConverter graphicsConverter) {
        if (n <= 0 || n >= 65536) {
            throw new IllegalArgumentException("Dpi must be greater than 0 and less than 65536");
        }
        return new CharsetWriter(rectangle, (short)n, charset, graphicsConverter);
    }
    /**
     * Plays this metafile's own records through an EmfPlusRecorder configured from the bounds
     * fields.
     */
    private class DirectRenderer implements Renderer
    {
        @Override
        public float getHorizontalDpi() {
            // Uses the unit scale, except for a bare metafile when the 72-dpi setting is on; the
            // vertical value follows the same rule.
            return RenderSettings.bareWmfUses72Dpi ? (WmfMetafile.this.isBare() ? 72 : WmfMetafile.this.getUnitScale()) : WmfMetafile.this.getUnitScale();
        }

        @Override
        public float getVerticalDpi() {
            return RenderSettings.bareWmfUses72Dpi ? (WmfMetafile.this.isBare() ? 72 : WmfMetafile.this.getUnitScale()) : WmfMetafile.this.getUnitScale();
        }

        @Override
        public int getWidth() {
            return (int)WmfMetafile.this.getRawBounds().getWidth();
        }

        @Override
        public int getHeight() {
            return (int)WmfMetafile.this.getRawBounds().getHeight();
        }

        @Override
        public float getMinX() {
            return (int)WmfMetafile.this.getRawBounds().getMinX();
        }

        @Override
        public float getMinY() {
            return (int)WmfMetafile.this.getRawBounds().getMinY();
        }

        /**
         * Measures the drawn area once and caches it. Adding 0.5 before the int cast rounds, so x
         * 3.6 becomes 4 and width 10.4 becomes 10. An empty measurement becomes a 1x1 rectangle,
         * and a playback failure returns null.
         */
        @Override
        public PixelContext getPixelBounds() {
            try {
                if (WmfMetafile.this.cachedBounds == null) {
                    // measure the drawn area by playing into a bounds-collecting graphics
                    final LayoutContext layoutContext = new LayoutContext();
                    this.renderTo(Graphics2.fromGraphics(layoutContext), null);
                    Rectangle2D measured = layoutContext.getBounds();
                    if (measured == null) {
                        measured = new Rectangle2D.Float(0.0f, 0.0f, 1.0f, 1.0f);
                    }
                    WmfMetafile.this.cachedBounds = new Rectangle((int)(measured.getX() + 0.5), (int)(measured.getY() + 0.5), (int)(measured.getWidth() + 0.5), (int)(measured.getHeight() + 0.5));
                }
                return new PixelContext(WmfMetafile.this.cachedBounds.x, WmfMetafile.this.cachedBounds.y, WmfMetafile.this.cachedBounds.width, WmfMetafile.this.cachedBounds.height);
            }
            catch (BarcodeRuntimeException ex) {
                return null;
            }
        }

        @Override
        public Rectangle2D.Float getFloatBounds() {
            return WmfMetafile.this.getPageBounds();
        }

        @Override
        public Iterator<EmfRecord> iterateRecords(final Graphics2 graphics2) {
            // Stores the context and iterator in fields so that renderRecord and finishRendering
            // can use them; the cast relies on the list's iterator being a DelegatingIterator.
            WmfMetafile.this.activeContext = this.createContext(graphics2, (Matrix)null);
            WmfMetafile.this.activeRecords = (DelegatingIterator)WmfMetafile.this.records.iterator();
            return WmfMetafile.this.activeRecords;
        }

        @Override
        public void finishRendering(final Graphics2 graphics2) {
            // Must follow iterateRecords; otherwise activeContext is null here.
            WmfMetafile.this.activeContext.restoreState();
            WmfMetafile.this.activeContext = null;
            WmfMetafile.this.activeRecords = null;
            if (WmfMetafile.this.transform != null) {
                graphics2.setTransform(Matrix.fromTransform(WmfMetafile.this.transform));
            }
        }

        @Override
        public void renderRecord(final int n, final EmfRecord emfRecord, final Graphics2 graphics2) {
            WmfMetafile.this.playRecord(emfRecord, WmfMetafile.this.activeContext, WmfMetafile.this.activeRecords, 0);
        }

        @Override
        public void renderTo(final Graphics2 graphics2, final AffineTransform affineTransform) throws BarcodeRuntimeException {
            // When the wrapped Graphics2D is a LayoutContext, createContext skips ensureBounds, so
            // measuring from inside computeBounds does not call computeBounds again.
            final EmfPlusRecorder context = this.createContext(graphics2, Matrix.fromTransform(affineTransform));
            final RecordIterator iterator = WmfMetafile.this.records.iterator();
            context.setRecords(WmfMetafile.this.records.getRecords());
            int n = 0;
            try {
                while (iterator.hasNext()) {
                    final EmfRecord record = iterator.next();
                    // n is incremented before the call, so the error message numbers records from
                    // 1; a failure on the first record reports number 1.
                    WmfMetafile.this.playRecord(record, context, iterator, n++);
                }
            }
            catch (BarcodeRuntimeException ex) {
                throw new BarcodeRuntimeException("Error playing metafile", new BarcodeRuntimeException("Error rendering record number " + n, ex));
            }
            finally {
                // Restores the graphics state even when a record fails.
                context.restoreState();
            }
        }

        private EmfPlusRecorder createContext(final Graphics2 graphics2, final Matrix matrix) {
            final EmfPlusRecorder emfPlusRecorder = new EmfPlusRecorder(graphics2, matrix);
            if (!(graphics2.getGraphics2() instanceof LayoutContext)) {
                // Bounds must exist before deviceExtent is read, because computeBounds may replace
                // it with the placeable bounds.
                WmfMetafile.this.ensureBounds();
            }
            emfPlusRecorder.getState().lineCap = 8;
            // Clones keep changes the recorder makes from reaching deviceExtent.
            emfPlusRecorder.getState().boundingBox = (Rectangle)WmfMetafile.this.deviceExtent.clone();
            emfPlusRecorder.getState().clipBounds = (Rectangle)WmfMetafile.this.deviceExtent.clone();
            emfPlusRecorder.setFixedScale(true);
            emfPlusRecorder.setPageSize(WmfMetafile.this.deviceExtent.getSize());
            // Example: a 1920x1080 extent at 96 dpi gives a device size of 500x281, so the unit
            // width is 3.84.
            emfPlusRecorder.setDeviceSize(new Dimension((int)Math.round(WmfMetafile.this.deviceExtent.getWidth() * 25.0 / WmfMetafile.this.horizontalDpi), (int)Math.round(WmfMetafile.this.deviceExtent.getHeight() * 25.0 / WmfMetafile.this.verticalDpi)));
            emfPlusRecorder.setUnitWidth(emfPlusRecorder.getPageSize().getWidth() / emfPlusRecorder.getDeviceSize().getWidth());
            emfPlusRecorder.setUnitHeight(emfPlusRecorder.getPageSize().getHeight() / emfPlusRecorder.getDeviceSize().getHeight());
            // Example: a unit scale of 1440 at 96 dpi gives a line width scale of 15.
            emfPlusRecorder.setLineWidthScale(WmfMetafile.this.unitScale / WmfMetafile.this.horizontalDpi);
            return emfPlusRecorder;
        }
    }

    /**
     * Forwards every query and playback call to the embedded source image, which stands in for
     * this metafile's own records.
     */
    private class DelegatingRenderer implements Renderer
    {
        private MetafileBarcodeImage source;

        public DelegatingRenderer(final MetafileBarcodeImage source) {
            this.source = source;
        }

        @Override
        public float getHorizontalDpi() {
            return this.source.getDpiX();
        }

        @Override
        public float getVerticalDpi() {
            return this.source.getDpiY();
        }

        @Override
        public int getWidth() {
            return this.source.getWidth();
        }

        @Override
        public int getHeight() {
            return this.source.getHeight();
        }

        @Override
        public float getMinX() {
            return this.source.getX();
        }

        @Override
        public float getMinY() {
            return this.source.getY();
        }

        @Override
        public PixelContext getPixelBounds() {
            return this.source.getImageData();
        }

        @Override
        public Rectangle2D.Float getFloatBounds() {
            return this.source.getBounds();
        }

        @Override
        public Iterator<EmfRecord> iterateRecords(final Graphics2 graphics2) {
            return this.source.recordsFor(graphics2);
        }

        @Override
        public void finishRendering(final Graphics2 graphics2) {
            this.source.draw(graphics2);
        }

        @Override
        public void renderRecord(final int n, final EmfRecord emfRecord, final Graphics2 graphics2) {
            this.source.drawRecord(n, emfRecord, graphics2);
        }

        @Override
        public void renderTo(final Graphics2 graphics2, final AffineTransform affineTransform) throws BarcodeRuntimeException {
            this.source.playTransformed(graphics2, affineTransform);
        }
    }

    /**
     * The contract shared by both playback strategies; WmfMetafile routes its dpi, size, bounds
     * and playback calls through it.
     */
    private interface Renderer
    {
        float getHorizontalDpi();

        float getVerticalDpi();

        int getWidth();

        int getHeight();

        float getMinX();

        float getMinY();

        PixelContext getPixelBounds();

        Rectangle2D.Float getFloatBounds();

        Iterator<EmfRecord> iterateRecords(final Graphics2 p0);

        void finishRendering(final Graphics2 p0);

        void renderRecord(final int p0, final EmfRecord p1, final Graphics2 p2);

        void renderTo(final Graphics2 p0, final AffineTransform p1) throws BarcodeRuntimeException;
    }
}
