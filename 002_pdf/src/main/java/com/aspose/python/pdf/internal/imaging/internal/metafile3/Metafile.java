/*
 * Loads a vector metafile and turns it into a raster image, leaving parsing and record playback to
 * subclasses. The static loaders read the first 64 bytes of the stream, rewind, and pass the
 * stream to a reader picked from that header. Rasterizing goes from toRenderedImage or
 * render(width, height, hints) into renderImage. That method builds a buffer, clears it, paints
 * the optional background, calls the subclass's render with a transform, and tags the image with
 * pixel format and DPI properties. Record names and embedded image entries are loaded on first
 * request, and the capacity setters keep the minimum no greater than the maximum.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile3;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.BmpImage;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.ByteSource;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.ImageData;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordBase;
import com.aspose.python.pdf.internal.imaging.internal.svg.SvgRenderer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

abstract public class Metafile implements Cloneable {

    public static RenderingHints.Key RENDERING_KEY = new com.aspose.python.pdf.internal.imaging.internal.awtgraphics.CustomRenderingHintKey(
            3,
            ""
    );
    protected RenderingHints renderingHints = null;
    protected Rectangle2D.Float bounds;
    /**
     * Null means the records have not been loaded yet; ensureLoaded uses this to decide whether to
     * call loadRecords.
     */
    protected TextRun[] records = null;
    protected int minimumCapacity;
    protected int maximumCapacity;
    protected Color background;
    /**
     * Null until getEntries first calls buildEntries under the lock on this object.
     */
    protected ImageData[] entries = null;

    /**
     * Only stored and returned by its setter and getter; renderImage does not read it and picks
     * its own format from the background.
     */
    protected int pixelFormat = 139273;

    private static final int HEADER_LENGTH = 64;

    /**
     * Starts with a minimum of 0 and a maximum of 10000000, so the minimum is no greater than the
     * maximum from the start.
     */
    protected Metafile() {
        minimumCapacity = 0;
        maximumCapacity = 10000000;
    }

    /**
     * Opens the named file, parses it with create, and closes the stream in finally, so the stream
     * is closed even when parsing fails; an IOException from close is ignored.
     */
    public static Metafile load( String fileName ) throws com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2, FileNotFoundException {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream( fileName );
            return create( stream );
        } finally {
            if (stream != null)
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
        }
    }

    public static Metafile load( File file ) throws com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2, FileNotFoundException {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream( file );
            return create( stream );
        } finally {
            if (stream != null)
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
        }
    }

    public static Metafile create( InputStream stream ) throws com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2 {
        // The buffer holds more than HEADER_LENGTH bytes, so mark and reset can rewind after the
        // header is read, and the chosen reader then sees the stream from its first byte.
        InputStream bis = new BufferedInputStream( stream, HEADER_LENGTH + 4 );
        bis.mark( HEADER_LENGTH );

        byte[] header = new byte[ HEADER_LENGTH ];
        // The count that readFully returns is not checked, so a stream shorter than 64 bytes
        // leaves the end of header as zeros instead of failing here.
        try {
            //noinspection ResultOfMethodCallIgnored
            readFully( bis, header );
            bis.reset();
        } catch (Exception e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2( "Internal error.", e );
        }

        // Three probes of the same header: an int at offset 0, an int at offset 40 and a short at
        // offset 0, all decoded by ByteCodec.
        int win32Type = ByteCodec.readInt( header, 0 );
        int emrType = ByteCodec.readInt( header, 40 );
        short wmfType = ByteCodec.readShort( header, 0 );

        // When the first int is 1 and the int at offset 40 equals the expected constant, the
        // stream goes to BitmapImage, and any failure is reported as an EMF read error.
        if (win32Type == 1 && emrType == 1179469088) {
            try {
                return new BitmapImage( bis );
            } catch (Exception e) {
                throw new com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2( "Error reading EMF metafile.", e );
            }
        } else if (wmfType > 0 && wmfType <= 8 || wmfType == -12841) {
            try {
                return new WmfImage( bis );
            } catch (Exception e) {
                throw new com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2( "Error reading WMF metafile.", e );
            }
        }
        throw new com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2( "Unknown format." );
    }

    private static int readFully( InputStream in, byte[] row ) throws IOException {
        return readFully( in, row, 0, row.length );
    }

    /**
     * Loops because one read call may return fewer bytes than asked for; a -1 at end of stream
     * becomes 0, which ends the loop. For example, asking for 64 bytes when reads give 40 and then
     * -1 returns 40.
     */
    private static int readFully( InputStream in, byte[] row, int offset, int length ) throws IOException {
        int total = 0;
        int nRead = 1;
        while (length > 0 && nRead > 0) {
            nRead = in.read( row, offset, length );
            if (nRead < 0) {
                nRead = 0;
            }
            total += nRead;
            offset += nRead;
            length -= nRead;
        }
        return total;
    }

    public abstract boolean isEmpty();

    public abstract int getMetafileType();

    public abstract float getDpiX();

    public abstract float getDpiY();

    public float getX() {
        return bounds.x;
    }

    public float getY() {
        return bounds.y;
    }

    public int getWidth8() {
        return (int) bounds.width;
    }

    public int getHeight7() {
        return (int) bounds.height;
    }

    public abstract Rectangle2 getHeader();

    public Rectangle2D.Float getBounds3() {
        return bounds;
    }

    public abstract Iterator<RecordBase> enumerateRecords( GraphicsContext canvas );

    public abstract void play( GraphicsContext canvas );

    public abstract void playRecord( int n, RecordBase recordType, GraphicsContext canvas );

    public abstract void loadRecords( GraphicsContext canvas ) throws com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

    public abstract void render( GraphicsContext graphics, AffineTransform destination ) throws com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

    public abstract Iterator<RecordBase> records();

    public abstract void addRecord( RecordBase record );

    /**
     * A FormatException2 from a record refreshes the context and stops playback with an
     * InvalidOperationException that names the record number. Any other exception goes to
     * svgg.handleError and is not rethrown, so the caller can go on to the next record.
     */
    protected void playRecordSafely(
            RecordBase recordType, DeviceContext ctx, SvgRenderer svgg, int iterator
    ) {
        try {
            recordType.play( ctx, this, iterator );
        } catch (com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2 ex) {
            ctx.refresh();

            FormatException2 ex2 = new FormatException2( "Error rendering record number "
                    + recordType.getRecordNumber(), ex );
            throw new InvalidOperationException( "Error playing metafile", ex2 );
        } catch (Exception ex) {
            svgg.handleError( ex );
        }
    }

    /**
     * Renders at the size of the bounds, with the bounds' top-left corner moved to the image
     * origin. The three points are the upper-left, upper-right and lower-left corners of the
     * target. For bounds (10, 20, 100, 50), the image is 100x50 and source point (10, 20) maps to
     * (0, 0).
     */
    public RenderedImage toRenderedImage() {
        Rectangle2D.Float destRect = getBounds3();
        // Get source region
        RectangleF srcRect = new RectangleF( getX(), getY(), getWidth8(), getHeight7() );
        // Figure out mapping matrix
        FloatPoint[] points = {
            /* upper left     */new FloatPoint( 0.0F, 0.0F ),
            /* upper right    */new FloatPoint( (float) destRect.getWidth(), 0.0F ),
            /* lower left     */new FloatPoint( 0.0F, (float) destRect.getHeight() )
        };
        Matrix2 matrix = new Matrix2( srcRect, points );
        // everything is prepared
        // draw image
        return renderImage( Math.round( destRect.width ), Math.round( destRect.height ), null, matrix.toAwtTransform() );
    }

    /**
     * Global hints are added before the local ones, so a key present in both ends up with the
     * local value. The buffer is then cleared, the background painted, and the subclass renders
     * through the given transform.
     */
    private RenderedImage renderImage( int w, int h, RenderingHints hints, AffineTransform transform ) {
        // create combined hints
        RenderingHints hints2 = new RenderingHints( new HashMap() );
        // add global hints
        if (renderingHints != null)
            hints2.add( renderingHints );
        // add local hints
        if (hints != null)
            hints2.add( hints );
        // Alpha is needed when there is no background or the background is translucent. In that
        // case the first format code is used; otherwise the second, which is the same value as the
        // default of pixelFormat.
        boolean alphaNeeded = background == null || background.getAlpha() < 255;
        int pf = alphaNeeded ? 2498570 : 139273;
        // create temporary buffer
        Bitmap cache = new Bitmap( w, h, pf );
        // metafile types 4 and 5 pass their region and frame index to the buffer
        if (getMetafileType() == 4 || getMetafileType() == 5) {
            // Types 4 and 5 are handled as BitmapImage, whose region and frame index are passed to
            // the buffer.
            BitmapImage bitmap = (BitmapImage) this;
            cache.cropRegionFrames( bitmap.getRegion(), bitmap.getFrameIndex() );
        }

        BufferedImage bufferedImage = cache.getFrameTypes();
        GraphicsContext g = GraphicsContext.create( cache );

        Graphics2D g2d = g.getGraphics();

        g2d.addRenderingHints( hints2 );
        // Set after the merged hints, so these two keys always end up with these values, whatever
        // the caller passed.
        g2d.setRenderingHint( RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR );
        g2d.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT );

        try {
            Composite c = g2d.getComposite();
            // Clears the whole buffer to transparent first, with a fill reaching one pixel past
            // every edge.
            g2d.setComposite( AlphaComposite.Clear );
            g2d.fillRect( -1, -1, w + 2, h + 2 );
            // The background is painted over the cleared buffer only when it has some opacity; a
            // fully transparent background leaves the buffer clear.
            if (background != null && background != null && background.getAlpha() > 0) {
                g2d.setComposite( AlphaComposite.SrcOver );
                g2d.setPaint( background );
                g2d.fillRect( -1, -1, w + 2, h + 2 );
            }
            // Restores the original composite so that records are drawn with it rather than with
            // Clear or SrcOver.
            g2d.setComposite( c );

            // perform rasterization
            render( g, transform );
        } catch (FormatException2 ex) {
            // A format error during rendering gives null rather than a partly drawn image; the
            // finally block still disposes the graphics.
            return null;
        } finally {
            g2d.dispose();
        }

        // make image
        return attachProperties( bufferedImage, pf );
    }


    /**
     * Builds a new BufferedImage on the same color model and raster, so no pixels are copied and
     * only the property table is added. pixelFormatOf reads the table back.
     */
    private BufferedImage attachProperties( BufferedImage image, int pixelFormat ) {
        Hashtable properties = new Hashtable();

        properties.put( "pixelFormat", pixelFormat );
        properties.put( "bitspPixel", image.getColorModel().getPixelSize() );
        properties.put( "dpiX", getDpiX() );
        properties.put( "dpiY", getDpiY() );

        return new BufferedImage( image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), properties );
    }

    /**
     * Returns -1 for any image without a pixelFormat property, that is, one not produced by
     * attachProperties.
     */
    public static int pixelFormatOf( BufferedImage image ) {
        Object fmt = image.getProperty( "pixelFormat" );
        return fmt != Image.UndefinedProperty ? (Integer) fmt : -1;
    }


    /**
     * A zero side is derived from the other using the bounds' aspect ratio. For bounds 200x100 and
     * a height of 50, the width becomes round(50 * 2) = 100. Both sides zero is rejected.
     */
    public RenderedImage render( int width, int height, RenderingHints hints ) {
        // calculate new size
        if (width == 0 && height == 0)
            throw new IllegalArgumentException( "width and height cannot be zero both" );
        if (width == 0)
            // keep aspect ratio
            width = Math.round( height * ((float) getWidth8() / getHeight7()) );
        if (height == 0)
            // keep aspect ratio
            height = Math.round( width * ((float) getHeight7() / getWidth8()) );

        // fit image to width/height
        AffineTransform transform = AffineTransform.getScaleInstance( (double) width / getWidth8(), (double) height / getHeight7() );
        // The translation is applied to points before the scale, so bounds x maps to 0. With x =
        // 10, width 200 and a requested width of 100, the scale is 0.5 and point 210 lands at 100.
        transform.translate( -getX(), -getY() );
        // everything is prepared
        // draw image
        return renderImage( width, height, hints, transform );
    }

    public void setRenderingHints( RenderingHints hints ) {
        renderingHints = hints;
    }

    public RenderingHints getRenderingHints() {
        return renderingHints;
    }

    /**
     * Returns a copy of the array, so callers cannot replace entries in the internal array; the
     * TextRun objects themselves are shared.
     */
    public TextRun[] getRecordArray() throws FormatException2 {
        ensureLoaded();
        return records.clone();
    }

    /**
     * Each name is the getText value of the record at the same index.
     */
    public String[] getRecordNames() throws FormatException2 {
        ensureLoaded();
        String[] names = new String[records.length];
        for (int i = 0; i < records.length; i++) {
            names[i] = records[i].getText();
        }
        return names;
    }

    /**
     * Runs loadRecords only while records is still null, against a context that wraps
     * NullGraphics2D, so the records are read without drawing to a real surface.
     */
    private void ensureLoaded() throws FormatException2 {
        if (records != null)
            return;
        // force loading all metafile records
        loadRecords( GraphicsContext.wrapCompat( new com.aspose.python.pdf.internal.imaging.internal.graphics2.NullGraphics2D() ) );
    }

    public int getMinimumCapacity() {
        return minimumCapacity;
    }

    /**
     * Negative values become 0. A minimum above the current maximum raises the maximum as well:
     * with a maximum of 10, setMinimumCapacity(15) leaves both at 15.
     */
    public void setMinimumCapacity( int value ) {
        if (value < 0)
            value = 0;

        minimumCapacity = value;

        if (value > maximumCapacity) {
            maximumCapacity = value;
        }
    }

    public int getMaximumCapacity() {
        return maximumCapacity;
    }

    /**
     * Values below 1 become 1. A maximum below the current minimum lowers the minimum as well:
     * with a minimum of 5, setMaximumCapacity(3) leaves both at 3.
     */
    public void setMaximumCapacity( int maximumCapacity ) {
        if (maximumCapacity < 1) {
            maximumCapacity = 1;
        }

        this.maximumCapacity = maximumCapacity;

        if (maximumCapacity < minimumCapacity) {
            minimumCapacity = maximumCapacity;
        }
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground( Color background ) {
        this.background = background;
    }

    public void setPixelFormat( int pixelFormat ) {
        this.pixelFormat = pixelFormat;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public abstract ByteSource[] getPalettes();

    public ImageData[] getEntries() {
        // The null check and buildEntries run under one lock, so concurrent callers trigger one
        // build; the copy is made outside the lock.
        synchronized (this) {
            if (entries == null)
                buildEntries();
        }
        return entries.clone();
    }


    protected abstract void buildEntries();

    /**
     * Skips a null image and an image whose data is null; otherwise adds the image's data and
     * image as one ImageData.
     */
    protected void addEntry( ArrayList list, BmpImage image ) {
        if (image != null && image.getData() != null)
            list.add( new ImageData( image.getData(), image.getImage() ) );
    }


    @Override
    public Object clone() {
        Metafile object = null;
        try {
            object = (Metafile) super.clone();
        } catch (CloneNotSupportedException ex) {
            //won't happen
        }

        if (renderingHints != null) {
            object.renderingHints = (RenderingHints) object.renderingHints.clone();
        }
        return object;
    }


    /**
     * Reads in 8192-byte chunks (1024 << 3) until read returns -1, and returns every byte read.
     */
    private static byte[] readAll( InputStream in ) throws IOException {
        byte[] bytes = null;
        final int bufferSize = 1024 << 3;
        ByteArrayOutputStream out = new ByteArrayOutputStream( bufferSize );
        byte[] buff = new byte[bufferSize];
        int read;

        while (-1 != (read = in.read( buff ))) {
            out.write( buff, 0, read );
        }

        bytes = out.toByteArray();

        return bytes;
    }

    /**
     * Maps the whole file read-only and copies it into an array sized from the channel, with the
     * size narrowed to int.
     */
    private static byte[] readMapped( FileInputStream fin ) throws IOException {
        FileChannel ch = fin.getChannel();
        int size = (int) ch.size();
        MappedByteBuffer buf = ch.map( FileChannel.MapMode.READ_ONLY, 0, size );
        byte[] bytes = new byte[size];
        while (buf.hasRemaining()) {
            buf.get( bytes, 0, Math.min( buf.remaining(), size ) );
        }
        return bytes;
    }

    private static byte[] readChannel( FileInputStream fin ) throws IOException {
        FileChannel ch = fin.getChannel();
        int size = (int) ch.size();
        ByteBuffer buf = ByteBuffer.allocateDirect( size );
        byte[] bytes = new byte[(int) ch.size()];
        int c;
        while ((c = ch.read( buf )) != -1) {
            if (c == 0) continue;
            buf.position( 0 );
            buf.limit( c );
            while (buf.hasRemaining()) {
                buf.get( bytes, 0, Math.min( buf.remaining(), size ) );
            }
            buf.clear();
        }
        return bytes;
    }

    private static byte[] readChecksum( FileInputStream fin ) throws IOException {
        FileChannel ch = fin.getChannel();
        byte[] bytes = new byte[(int) ch.size()];
        ByteBuffer buf = ByteBuffer.wrap( bytes );
        long checksum = 0;

        int c;
        while ((c = ch.read( buf )) != -1) {
            for (int i = 0; i < c; i++) {
                checksum += bytes[i];
            }
            buf.clear();
        }
        return bytes;
    }
}
