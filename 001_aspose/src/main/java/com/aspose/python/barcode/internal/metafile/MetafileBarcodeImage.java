/*
 * Wraps an EMF metafile as an image. It parses records from a stream, or takes a prepared record
 * array, and keeps them in a RecordChain headed by the header record. Size, resolution and type
 * come from that header and from an optional style record. Rendering replays the records through
 * an EmfRecorder, either all at once with play/playTransformed or step by step through recordsFor,
 * drawRecord and draw, which share the renderer and recordIterator fields and must be called in
 * that order. Writing sends the records back out with updated header totals, and the static
 * factories wrap a bitmap in records copied from a bundled template EMF.
 */
package com.aspose.python.barcode.internal.metafile;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.bitmap2.BytesHolder;
import com.aspose.python.barcode.internal.bitmap2.EncodedImage;
import com.aspose.python.barcode.internal.bitmap2.GlyphInfo;
import com.aspose.python.barcode.internal.bitmap2.RenderedImageWrapper;
import com.aspose.python.barcode.internal.drawrecords.BitmapBltRecord;
import com.aspose.python.barcode.internal.drawrecords.BitmapStretchRecord;
import com.aspose.python.barcode.internal.drawrecords.CornerImageRecord;
import com.aspose.python.barcode.internal.drawrecords.DualImageRecord;
import com.aspose.python.barcode.internal.drawrecords.FillRecord;
import com.aspose.python.barcode.internal.drawrecords.ImageRecord;
import com.aspose.python.barcode.internal.drawrecords.TransformBitmapRecord;
import com.aspose.python.barcode.internal.ia.AbstractRecord;
import com.aspose.python.barcode.internal.ia.BitmapRecord;
import com.aspose.python.barcode.internal.state2.DimensionOption;
import com.aspose.python.barcode.internal.state2.PointRecord;
import com.aspose.python.barcode.internal.state2.WidthRecord;
import com.aspose.python.barcode.internal.hq.EmfRecordReader;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.headers.HeaderRecord;
import com.aspose.python.barcode.internal.headers.PaletteRecord;
import com.aspose.python.barcode.internal.emfplus2.ChainIterator;
import com.aspose.python.barcode.internal.emfplus2.RecordChain;
import com.aspose.python.barcode.internal.emfplus2.RecordIterator;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.StyleRecord;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.writers.LayoutContext;
import com.aspose.python.barcode.internal.writers.RectangleWriter;
import com.aspose.python.barcode.internal.graphics3.GraphicsConverter;
import com.aspose.python.barcode.internal.rendering.RenderUtils;
import com.aspose.python.barcode.internal.comments.CommentRecord;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderContext;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Fills the inherited bounds, records and items fields from its own record chain, and uses the
 * inherited renderingHints and backgroundColor when rasterising.
 */
public final class MetafileBarcodeImage extends Metafile
{

    /** 
     Chain of metafile records, starting with the header.
    */
    private RecordChain records2;

    /** 
     Graphics instance used to render image.
    */
    private EmfRecorder renderer;

    /** 
     Record iterator used to render image.
    */
    private ChainIterator recordIterator;

    /** 
     Cached template EMF bytes.
    */
    private static byte[] templateBytes = null;

    /**
     * Used only by the stream constructor, which sets records2 and bounds in loadFromStream.
     */
    private MetafileBarcodeImage()
    {
    }

    public MetafileBarcodeImage(InputStream stream) throws BarcodeRuntimeException 
    {
        this();
        // Leaves records2 holding the parsed chain and bounds holding the frame converted to
        // device pixels.
        loadFromStream(stream);
    }

    public MetafileBarcodeImage(String fullName) throws BarcodeRuntimeException, FileNotFoundException 
    {
        // Delegates to the stream constructor, so the same header checks and record limits apply;
        // opening a missing file throws before any parsing.
        this(new FileInputStream(fullName));
    }

    /**
     * Builds an image from ready-made records, as fromTemplate does, then measures what the
     * records actually draw and stores that area in the header.
     */
    public MetafileBarcodeImage(Chunk[] records)
    {
        records2 = new RecordChain(records);
        // Device pixels per millimetre; the frame is in hundredths of a millimetre, so dividing by
        // 100 and multiplying by this ratio gives pixels. With a 1280-pixel, 333 mm device the
        // ratio is about 3.844, so a frame width of 5203 gives about 200 pixels.
        double deviceToLogicalX = ensureLoaded().deviceSize.getWidth() / ensureLoaded().millimeterSize.getWidth();
        double deviceToLogicalY = ensureLoaded().deviceSize.getHeight() / ensureLoaded().millimeterSize.getHeight();
        bounds = new Rectangle2D.Float(
            (float)(ensureLoaded().frame.getX() / 100.0 * deviceToLogicalX),
            (float)(ensureLoaded().frame.getY() / 100.0 * deviceToLogicalY),
            (float)(ensureLoaded().frame.getWidth() / 100.0 * deviceToLogicalX),
            (float)(ensureLoaded().frame.getHeight() / 100.0 * deviceToLogicalY));
        // Collects the area touched by drawing calls instead of producing pixels.
        LayoutContext layout = new LayoutContext();
        try {
            // A playback failure is caught here so that measurement still falls through to the
            // bounds collected, or to the frame fallback below.
            play(Graphics2.fromLayout(layout));
        }
        catch (BarcodeRuntimeException exception)
        {
        }
        Rectangle2D bounds = layout.getBounds();
        // Nothing was drawn, so a zero-sized rectangle at the frame origin is used.
        if (bounds == null)
        {
            bounds = new Rectangle2D.Float(
                ensureLoaded().frame.x, ensureLoaded().frame.y, 0f, 0f
            );
        }
        // Rounds outward to whole pixels: x 1.2 and width 10.5 give minX 1 and maxX ceil(11.7) =
        // 12, so width 11.
        int minX = (int)Math.floor(bounds.getX());
        int minY = (int)Math.floor(bounds.getY());
        int maxX = (int)Math.ceil(bounds.getX() + bounds.getWidth());
        int maxY = (int)Math.ceil(bounds.getY() + bounds.getHeight());
        // This is the rectangle that getImageData reports.
        ensureLoaded().bounds = new Rectangle(
            minX, minY, maxX - minX, maxY - minY
        );
    }

    /**
     * Reads the header first, then records until the stream ends or a PaletteRecord is read, and
     * derives bounds from the header.
     */
    private void loadFromStream(InputStream stream) throws BarcodeRuntimeException
    {
        EmfRecordReader reader = new EmfRecordReader();
        reader.setStream(stream);
        HeaderRecord headerRecord;
        try 
        {
            // A missing record (null) or a first record that is not a HeaderRecord fails here, and
            // either failure is caught and reported as a missing header.
            headerRecord = (HeaderRecord)reader.readRecord();
            if (headerRecord.bytes > 0)
            {
                // The header's declared total byte count becomes the limit for any single record
                // read.
                reader.setMaxRecordSize(headerRecord.bytes);
            }
            else
            {
                // Without a declared total, records are capped at 0x1000000 bytes (16,777,216).
                reader.setMaxRecordSize(0x1000000);
            }
        }
        catch (Exception exception)
        {
            throw new BarcodeRuntimeException("EMF header not found.");
        }        
        records2 = new RecordChain(headerRecord);
        while(true) 
        {
            Chunk record = reader.readRecord();
            if (record == null)
            {
                break;
            }
            records2.addRecord(record);
            // The PaletteRecord is kept, but reading stops there and any later bytes in the stream
            // are ignored.
            if (record instanceof PaletteRecord)
            {
                break;
            }
        }
        // Called once, after the last record has been added.
        records2.finalizeRecords();
        double deviceToLogicalX = headerRecord.deviceSize.getWidth() / headerRecord.millimeterSize.getWidth();
        double deviceToLogicalY = headerRecord.deviceSize.getHeight() / headerRecord.millimeterSize.getHeight();
        // The size uses the absolute frame size, adds 0.5 and rounds up: 5203 hundredths at 3.844
        // pixels per millimetre is 199.99, plus 0.5 is 200.49, so the width becomes 201.
        bounds = new Rectangle2D.Float(
            (float)(headerRecord.frame.getX() / 100.0 * deviceToLogicalX),
            (float)(headerRecord.frame.getY() / 100.0 * deviceToLogicalY),
            (float)Math.ceil(
                Math.abs(headerRecord.frame.getWidth()) / 100.0 * deviceToLogicalX + 0.5),
            (float)Math.ceil(
                Math.abs(headerRecord.frame.getHeight()) / 100.0 * deviceToLogicalY + 0.5)
        );
    }

    /**
     * Returns the header at the head of records2 and performs no loading itself, so it needs a
     * constructed chain.
     */
    public HeaderRecord ensureLoaded() 
    {
        return records2.getHeader();
    }

    /**
     * Only the first CommentRecord decides the result, because every path that reaches a comment
     * either returns or breaks.
     */
    public int getEncodingId()
    {
        for (EmfRecord record: records2.getRecords()) 
        {
            if (!(record instanceof CommentRecord))
            {
                continue;
            }
            CommentRecord comment = (CommentRecord)record;
            // A comment without a signature or without nested records ends the search and falls
            // back to the header version.
            if (!comment.hasSignature() || comment.getRecords() == null || comment.getRecords().isEmpty())
            {
                break;
            }
            RecordBase firstRecord = comment.getRecords().get(0);
            if (firstRecord instanceof StyleRecord)
            {
                StyleRecord style = (StyleRecord)firstRecord;
                // Packs the font's magic value above its code: magic 2 and code 5 give (2 << 12) +
                // 5 = 8197.
                return (style.getFont().getMagic() << 12) + style.getFont().getCode();
            }
            break;
        }
        // Reached when there is no comment, or when the first comment does not start with a
        // StyleRecord.
        return ensureLoaded().version;
    }

    /**
     * With a style record present, its height stands in for the horizontal pitch; otherwise the
     * header resolution is used.
     */
    public float getXPitch()
    {
        StyleRecord style = records2.getObjectRecord();
        if (style != null)
        {
            return style.getHeight();
        }
        return getDpiX();
    }

    /**
     * Vertical counterpart: the style record's depth if present, otherwise getDpiY.
     */
    public float getYPitch()
    {
        StyleRecord style = records2.getObjectRecord();
        if (style != null)
        {
            return style.getDepth();
        }
        return getDpiY();
    }

    @Override
    public boolean hasContent()
    {
        // Reports false for every instance, whatever records are loaded.
        return false;
    }

    @Override
    public int getType()
    {
        // Type 5 for a bold style record, 4 for any other style record, 3 without one;
        // createScaleTransform treats type 3 specially.
        StyleRecord style = records2.getObjectRecord();
        if (style != null)
        {
            return style.isBold() ? 5 : 4;
        }
        return 3;
    }

    @Override
    public float getDpiX()
    {
        // Pixels per millimetre times 25.4 millimetres per inch: 1280 pixels over 333 mm gives
        // about 3.844 × 25.4 ≈ 97.6 dpi.
        return (float)(
            ensureLoaded().deviceSize.getWidth() / ensureLoaded().millimeterSize.getWidth()
            * 25.4f);
    }

    @Override
    public float getDpiY()
    {
        return (float)(
            ensureLoaded().deviceSize.getHeight() / ensureLoaded().millimeterSize.getHeight()
            * 25.4f);
    }

    @Override
    public PixelContext getImageData()
    {
        // Uses header.bounds, which the record-array constructor sets from measured drawing; for
        // stream-loaded images it is whatever the header carries.
        return new PixelContext(
            ensureLoaded().bounds.x, ensureLoaded().bounds.y,
            ensureLoaded().bounds.width, ensureLoaded().bounds.height);
    }

    /** 
     Creates transformation that needs to be applied to graphics instance to properly render metafile.
     Scaling from the header frame to the image size is used for type 3 metafiles and when the
     metafile resolution is below the rendering resolution; otherwise the identity is returned.
        
     @return Transformation that needs to be applied to graphics instance
    */
    private AffineTransform createScaleTransform()
    {
        // Scaling is chosen for type 3 metafiles, or when both header resolutions fall below the
        // RenderUtils defaults.
        boolean isScaledMeta = getType() == 3
            || ((getDpiY() < RenderUtils.getDefaultDpiX())
            && (getDpiX() < RenderUtils.getDefaultDpiY()));
        if (isScaledMeta)
        {
            HeaderRecord header = ensureLoaded();
            double logicalPerDeviceX = header.deviceSize.getWidth() / header.millimeterSize.getWidth();
            double logicalPerDeviceY = header.deviceSize.getHeight() / header.millimeterSize.getHeight();
            // Frame size in pixels, computed as in the constructors; the scale maps it onto
            // getWidth and getHeight, so an original width of 200 with getWidth 400 gives a factor
            // of 2.
            float originalWidth = (float)(header.frame.getWidth() / 100.0 * logicalPerDeviceX);
            float originalHeight = (float)(header.frame.getHeight() / 100.0 * logicalPerDeviceY);
            return AffineTransform.getScaleInstance(
                getWidth() / originalWidth, getHeight() / originalHeight);
        }
        else
        {
            return new AffineTransform();
        }
    }

    /**
     * preConcatenate applies the caller's transform first and the metafile scale after it, and it
     * changes the passed transform object in place.
     */
    private EmfRecorder createRenderer(Graphics2 graphics, AffineTransform transform)
    {
        AffineTransform baseTransform = createScaleTransform();
        if (transform == null)
        {
            transform = baseTransform;
        }
        else
        {
            transform.preConcatenate(baseTransform);
        }
        return new EmfRecorder(graphics, Matrix.fromTransform(transform));
    }

    @Override
    public Iterator<EmfRecord> recordsFor(Graphics2 ptr)
    {
        // Starts stepwise rendering: this must run before drawRecord and draw, which use the
        // renderer and iterator it stores.
        renderer = createRenderer(ptr, null);
        recordIterator = (ChainIterator)records2.iterator();
        return recordIterator;
    }

    @Override
    public void draw(Graphics2 ptr)
    {
        // Ends stepwise rendering; without a preceding recordsFor the renderer is null here.
        // Clearing both fields makes a later drawRecord require a new recordsFor.
        renderer.restoreState();
        renderer = null;
        recordIterator = null;
    }

    @Override
    public void drawRecord(int eventType, EmfRecord r, Graphics2 ptr)
    {
        // Passes record index 0 for every record in stepwise mode.
        playRecord(r, renderer, recordIterator, 0);
    }

    @Override
    public void play(Graphics2 ptr) throws BarcodeRuntimeException 
    {
        playTransformed(ptr, null);
    }

    @Override
    public void playTransformed(Graphics2 ptr, AffineTransform transform) throws BarcodeRuntimeException 
    {
        // Unlike recordsFor, this path uses the transform as given and applies no
        // createScaleTransform scaling.
        GraphicsBase renderer = new EmfRecorder(
            ptr, Matrix.fromTransform(transform)
        );
        int recordIndex = 0;
        RecordIterator iterator = records2.iterator();
        try 
        {
            // recordIndex counts the records already played, so it names the failing record in the
            // error below.
            while(iterator.hasNext()) 
            {
                playRecord(iterator.next(), renderer, iterator, recordIndex);
                recordIndex++;
            }
        }
        catch (BarcodeRuntimeException exception)
        {
            // Wraps the cause twice, so the outer message is generic and the inner one carries the
            // record number.
            throw new BarcodeRuntimeException(
                "Error playing metafile", new BarcodeRuntimeException(
                    "Error rendering record number " + recordIndex, exception));
        }
        finally 
        {
            // Restores the graphics state even when a record fails, so the caller's graphics are
            // not left changed.
            renderer.restoreState();
        }
        // Glyph information gathered during playback replaces the inherited records array; if none
        // was gathered, the array keeps its earlier contents.
        if (renderer.glyphInfos != null)
        {
            int glyphCount = renderer.glyphInfos.size();
            records = new GlyphInfo[glyphCount];
            for (int idx = 0; idx < glyphCount; ++idx)
            {
                records[idx] = renderer.glyphInfos.get(idx);
            }
        }
    }

    @Override
    public Iterator<EmfRecord> iterateRecords()
    {
        return records2.iterator();
    }

    @Override
    public void addRecord(EmfRecord record)
    {
        // The chain is fixed once constructed; records can only come in through the constructors.
        throw new NotImplementedException();
    }

    /** 
     Writes image data to specified stream
     @param stream Stream to write data to
    */    
    public void writeTo(OutputStream stream) throws IOException
    {
        writeRecords(stream);
    }

    /** 
     Writes image data to specified stream
     @param stream Stream to write data to
    */
    public void writeTo(ByteStream stream) throws IOException
    {
        // Writes through the underlying output stream of the ByteStream.
        writeRecords(stream.getOutputStream());
    }

    /** 
     Writes image data to specified file
     @param file File to write data to
    */
    public void writeTo(File file) throws IOException
    {
        // Closes the file in finally, so it is released even when writing fails.
        FileOutputStream stream = null;
        try 
        {
            stream = new FileOutputStream(file);
            writeRecords(stream);
        }
        finally 
        {
            if (stream != null)
            {
                stream.close();
            }
        }
    }

    /** 
     Writes image data to specified file
     @param fileName File name to write data to
    */
    public void writeTo(String fileName) throws IOException
    {
        FileOutputStream stream = null;
        try 
        {
            stream = new FileOutputStream(fileName);
            writeRecords(stream);
        }
        finally 
        {
            if (stream != null)
            {
                stream.close();
            }
        }
    }

    /**
     * Makes two passes: the first sums the 4-aligned record sizes and finds the largest, the
     * second writes each record through a single reused buffer.
     */
    protected void writeRecords(OutputStream stream) throws IOException
    {
        int maxSize = 0;
        int length = 0;
        int recordCount = 0;
        for (EmfRecord record: records2.getRecords())
        {
            int alignedSize = ByteUtils.alignTo4(record.getSize());
            if (alignedSize > maxSize)
            {
                maxSize = alignedSize;
            }
            length += alignedSize;
            ++recordCount;
        }
        // Totals go into the header before the second pass, so the header record is written with
        // the size and count of the whole file.
        records2.getHeader().bytes = length;
        records2.getHeader().recordCount = recordCount;
        // One buffer sized for the largest aligned record plus 4 bytes serves every record.
        byte[] chunk = new byte[maxSize + 4];
        for (EmfRecord record: records2.getRecords())
        {
            int size = record.getSize();
            int typedSize = ByteUtils.alignTo4(size);
            // Each record starts with its type at offset 0 and its aligned size at offset 4;
            // writeTo fills the body from offset 8.
            ByteUtils.writeInt(chunk, 0, record.getType());
            ByteUtils.writeInt(chunk, 4, typedSize);
            if (size < typedSize)
            {
                // Zeroes the bytes between the real size and the aligned size so that leftover
                // data from a previous, larger record is not written as padding.
                Arrays.fill(chunk, size, size + 4, (byte)0);
            }
            // A record whose writeTo count differs from getSize would corrupt the byte counts
            // written into the header, so writing stops with an AssertionError.
            if (record.writeTo(chunk, 8) != size)
            {
                throw new AssertionError(
                    "Internal error: EMF record size does not match actual number of bytes written.");                
            }
            // Writes exactly the aligned size, so the next record starts on a 4-byte boundary.
            stream.write(chunk, 0, typedSize);
        }
    }

    /** 
     Gets rendered image representing this instance.
     @return Rendered image, or null if playing the metafile fails
    */  
    public RenderedImage toImage(RenderContext context)
    {
        // Rasterises the metafile into a bitmap that just covers its bounds after the context
        // transform, and returns null if playback fails.
        AffineTransform transform = context.getTransform();
        Shape shape = null;
        Rectangle transformedBounds;
        if (transform == null)
        {
            // Without a transform the bitmap covers bounds directly; with one, it covers the
            // bounding box of the transformed bounds.
            transformedBounds = shape != null ? shape.getBounds() : bounds.getBounds();
        }
        else
        {
            transformedBounds = transform.createTransformedShape(shape != null ? shape : bounds).getBounds();
        }         
        RasterBitmap result = new RasterBitmap(transformedBounds.width, transformedBounds.height, 2498570);
        Graphics2 graphics = Graphics2.fromImage(result);
        Graphics2D graphics2D = graphics.getGraphics2();
        // Instance hints are added first and context hints second, so a key present in both takes
        // the context's value.
        RenderingHints renderingHints = new RenderingHints(new HashMap<RenderingHints.Key, Object>());
        if (this.renderingHints != null)
        {
            renderingHints.add(this.renderingHints);
        }
        RenderingHints contextHins = context.getRenderingHints();
        if (contextHins != null)
        {
            renderingHints.add(contextHins);
        }
        graphics2D.addRenderingHints(renderingHints);
        // The wrapper carries the bitmap's position, so the returned image keeps the bounds
        // origin, not 0,0.
        RenderedImage renderedImage = new RenderedImageWrapper(result.getBufferedImage(),transformedBounds.x, transformedBounds.y, contextHins);
        try
        {
            // Shifts drawing so the bounds corner lands at pixel 0,0: bounds starting at (10, 20)
            // get a translate of (-10, -20), applied after any context transform.
            if (transform == null)
            {
                transform = AffineTransform.getTranslateInstance(-transformedBounds.x, -transformedBounds.y);
            }
            else 
            {
                transform.preConcatenate(AffineTransform.getTranslateInstance(-transformedBounds.x, -transformedBounds.y));
            }
            // A background is painted only when it is set and not fully transparent.
            if (backgroundColor != null && backgroundColor.getAlpha() > 0) 
            {
                graphics2D.setPaint(backgroundColor);
                graphics2D.fill(bounds);
            }
            playTransformed(graphics, transform);
            return renderedImage;
        }
        catch (BarcodeRuntimeException exception) 
        {
            // A playback failure yields null, not an exception.
            return null;
        }
    }

    /** 
     Creates an metafile image from compatible Bitmap
     @param input Input image
     @return Newly created metafile image
    */
    public static MetafileBarcodeImage fromImage(BufferedImage input) throws BarcodeRuntimeException
    {
        // BmpImage reports the palette size through this one-element array; the value is not used
        // afterwards.
        int[] paletteSize = new int[1];
        BmpImage value = new BmpImage(input, false, paletteSize);
        Rectangle destination = new Rectangle(input.getMinX(), input.getMinY(), input.getWidth(), input.getHeight());
        // 0x72 is chosen for images with alpha and 0x51 otherwise; fromTemplate turns these into
        // an ImageRecord or a BitmapStretchRecord.
        int operation = value.getImage().getColorModel().hasAlpha() ? 0x72 : 0x51;
        return MetafileBarcodeImage.fromTemplate(value, destination, destination, operation);
    }

    /** 
     Creates metafile image from BMP image bytes
     @param buffer Input BMP bytes
     @return Newly created metafile image
    */
    public static MetafileBarcodeImage fromBytes(byte[] buffer) throws BarcodeRuntimeException 
    {
        // Same as fromImage, except the bitmap is decoded from BMP bytes, and the destination is
        // the decoded image's own rectangle.
        int[] paletteSize = new int[1];
        BmpImage value = new BmpImage(buffer, paletteSize);
        Rectangle destination = new Rectangle(
            value.getImage().getMinX(), value.getImage().getMinY(), value.getImage().getWidth(), value.getImage().getHeight());
        int operation = value.getImage().getColorModel().hasAlpha() ? 0x72 : 0x51;
        return fromTemplate(value, destination, destination, operation);
    }

    /** 
     Creates metafile from BMP image using template EMF
     @param image BMP image
     @param frame Frame rectangle
     @param bounds Bounds rectangle
     @param operation EMF render operation to use
     @return Newly created metafile image
    */
    private static MetafileBarcodeImage fromTemplate(BmpImage image, Rectangle frame, Rectangle bounds, int operation)
    {
        try 
        {
            // The template is parsed again from the cached bytes on every call, so changing its
            // records below does not affect later calls.
            MetafileBarcodeImage template = new MetafileBarcodeImage(
                new ByteArrayInputStream(loadTemplate())
            );
            ArrayList<EmfRecord> records = new ArrayList<EmfRecord>();
            int recordCount = 0;
            HeaderRecord header = template.ensureLoaded();
            // Fixed device metrics, about 3.844 pixels per millimetre horizontally (1280/333) and
            // 3.850 vertically (1024/266).
            header.deviceSize = new Dimension(1280, 1024);
            header.millimeterSize = new Dimension(333, 266);
            double deviceToLogicalX = header.deviceSize.getWidth() / header.millimeterSize.getWidth();
            double deviceToLogicalY = header.deviceSize.getHeight() / header.millimeterSize.getHeight();
            // Image size in hundredths of a millimetre: 200 pixels × 100 / 3.844 ≈ 5203, which the
            // bounds below turn back into about 200 pixels.
            header.frame = new Rectangle(0, 0,
                (int)Math.round(image.getImage().getWidth() * 100 / deviceToLogicalX),
                (int)Math.round(image.getImage().getHeight() * 100 / deviceToLogicalY));
            template.bounds = new Rectangle2D.Float(
                (float)(header.frame.getX() / 100.0 * deviceToLogicalX),
                (float)(header.frame.getY() / 100.0 * deviceToLogicalY),
                (float)(header.frame.getWidth() / 100.0 * deviceToLogicalX),
                (float)(header.frame.getHeight() / 100.0 * deviceToLogicalY));
            // Copies the template records before the first CommentRecord and counts them, so the
            // second loop can skip exactly those.
            for (EmfRecord record: template.records2.getRecords())
            {
                if (record instanceof CommentRecord)
                {
                    break;
                }
                records.add(record);
                ++recordCount;
            }
            // The width record and the image record go between the leading template records and
            // the rest.
            records.add(new WidthRecord());
            switch (operation)
            {
                case 0x72:
                    records.add(new ImageRecord(image, frame, bounds, (byte)-1));
                    break;
                case 0x51:
                    records.add(new BitmapStretchRecord(image, frame, bounds));
                    break;
                default:
                    // Both callers pass only 0x72 or 0x51, so reaching this branch means an
                    // internal inconsistency.
                    throw new AssertionError("com.aspose.metafiles internal error.");
            }
            // The template records from the first CommentRecord on are then appended, with points
            // moved to the origin and sizes set to the image size.
            for (EmfRecord record: template.records2.getRecords())
            {
                // Skips the records already copied by the first loop, using the count it kept.
                if (recordCount-- > 0)
                {
                    continue;
                }
                if (record instanceof PointRecord)
                {
                    ((PointRecord)record).setPoint(new Point(0, 0));
                }
                else if (record instanceof DimensionOption)
                {
                    ((DimensionOption)record).setSize(new Dimension(image.getImage().getWidth(), image.getImage().getHeight()));
                }                
                records.add(record);
            }
            // The record-array constructor then measures the drawn area and sets the header
            // bounds.
            return new MetafileBarcodeImage(
                records.toArray(new Chunk[records.size()])
            );
        }
        catch (BarcodeRuntimeException exception) 
        {
            // A template that cannot be parsed is treated as an internal error, not as a checked
            // failure.
            throw new AssertionError("Error reading template EMF");
        }
    }

    /** 
     Creates rectangle writer to draw on metafile image
     @param drawRect Rectangle layout should be applied to
     @param pixelSize Size of image in pixels
     @return Configured rectangle writer instance
    */
    public static RectangleWriter createPageLayout(Rectangle drawRect, Dimension pixelSize, float dpiX, float dpiY)
    {
        // Same as the overload below, with a null conversion mode.
        return createPageLayout(drawRect, pixelSize, dpiX, dpiY, null);
    }

  /** 
     Creates rectangle writer to draw on metafile image
     @param drawRect Rectangle layout should be applied to
     @param pixelSize Size of image in pixels
     @param rectangleMode Coordinate to rectangle conversion mode
     @return Configured rectangle writer instance
    */
    public static RectangleWriter createPageLayout(Rectangle drawRect, Dimension pixelSize, float dpiX, float dpiY, GraphicsConverter rectangleMode)
    {
        // Non-positive resolutions are rejected before they reach the divisions below.
        if (dpiX <= 0 || dpiY <= 0)
        {
            throw new IllegalArgumentException("Both dpiX and dpiY must be greater than 0");
        }
        // Hundredths of a millimetre per pixel: at 96 dpi this is 2540/96 ≈ 26.458, so a drawRect
        // width of 100 becomes round(2645.8) = 2646.
        float fromGDIPlusX = 2540f / dpiX;
        float fromGDIPlusY = 2540f / dpiY;
        // The third argument is the page size in millimetres: 960 pixels at 96 dpi gives 960 / 96
        // × 25.4 = 254.
        return new RectangleWriter(
            new Rectangle(
                Math.round(drawRect.x * fromGDIPlusX),
                Math.round(drawRect.y * fromGDIPlusY),
                Math.round(drawRect.width * fromGDIPlusX),
                Math.round(drawRect.height * fromGDIPlusY)
            ),
            pixelSize,
            new Dimension(
                (int)Math.round(pixelSize.width / dpiX * 25.4),
                (int)Math.round(pixelSize.height / dpiY * 25.4)
            ),
            rectangleMode
        );
    }

    @Override
    public BytesHolder[] getRecordTypes()
    {
        // Wraps each CommentRecord, in record order; other records are left out.
        ArrayList<BytesHolder> chunks = new ArrayList<BytesHolder>();
        for (EmfRecord record: records2.getRecords())
        {
            if (record instanceof CommentRecord)
            {
                chunks.add(new BytesHolder((CommentRecord)record));
            }
        }
        BytesHolder[] result = new BytesHolder[chunks.size()];
        chunks.toArray(result);
        return result;
    }

    @Override
    protected void loadItems()
    {
        // Collects the image carried by each image-bearing record kind; the else-if chain means a
        // record matching several types contributes only through its first matching branch.
        ArrayList<EncodedImage> list = new ArrayList<EncodedImage>();
        for (EmfRecord record: records2.getRecords())
        {
            if (record instanceof BitmapBltRecord)
            {
                addItem(list, ((BitmapBltRecord)record).getBitmap());
            }
            else if (record instanceof BitmapStretchRecord)
            {
                addItem(list, ((BitmapStretchRecord)record).getBitmap());
            }
            else if (record instanceof AbstractRecord)
            {
                // For AbstractRecord, and for BitmapRecord below, the item comes from getExtent,
                // not from a bitmap getter.
                addItem(list, ((AbstractRecord)record).getExtent());
            }
            else if (record instanceof FillRecord)
            {
                addItem(list, ((FillRecord)record).getImage());
            }
            else if (record instanceof BitmapRecord)
            {
                addItem(list, ((BitmapRecord)record).getExtent());
            }
            else if (record instanceof DualImageRecord)
            {
                addItem(list, ((DualImageRecord)record).getImage());
            }
            else if (record instanceof CornerImageRecord)
            {
                addItem(list, ((CornerImageRecord)record).getImage());
            }
            else if (record instanceof TransformBitmapRecord)
            {
                addItem(list, ((TransformBitmapRecord)record).getBitmap());
            }
            else if (record instanceof ImageRecord)
            {
                addItem(list, ((ImageRecord)record).getImage());
            }
        }
        items = new EncodedImage[list.size()];
        list.toArray(items);
    }

    /** 
     Loads template EMF resource file
     @return EMF data as byte array
    */
    private static byte[] loadTemplate()
    {
        // Reads the resource once and caches it; later calls return the cached array.
        if (templateBytes == null)
        {
            try (InputStream stream = MetafileBarcodeImage.class.getResourceAsStream("template.emf"))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[0x1000];
                int read;
                // Copies in 4096-byte blocks until read returns -1 at end of stream.
                while ((read = stream.read(buffer, 0, buffer.length)) >= 0)
                {
                    baos.write(buffer, 0, read);
                }
                templateBytes = baos.toByteArray();
            }
            catch (IOException ioException)
            {
                // On a read error the cache stays null, so this call returns null and the next
                // call reads the resource again.
                ;
            }
        }
        return templateBytes;
    }
}
