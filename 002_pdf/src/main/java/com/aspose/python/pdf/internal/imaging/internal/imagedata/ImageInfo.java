package com.aspose.python.pdf.internal.imaging.internal.imagedata;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import com.aspose.python.barcode.internal.metafile.WmfMetafile;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.InteropServices.ExternalException;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ImageCodec;
import com.aspose.python.pdf.internal.imaging.internal.collections.ElementIterator;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging4.EncoderParameters;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;

/**
 * The metafile image of the stroking world (a WMF or EMF picture, read and played by part 001's
 * metafile engine). Its frame is the rendered picture, at the metafile's resolution; drawn onto a
 * graphics context it plays its records: iterate gives them one by one, finish ends the playback.
 */
public final class ImageInfo extends RasterImage {
    private final Metafile metafile;
    /**
     * The playback surface of the records handed out by the last iterate, kept for finish.
     */
    private Graphics2D playbackTarget;
    private Graphics2 playback;

    public ImageInfo(ByteStream stream) {
        this(read(stream));
    }

    public ImageInfo(String fileName) {
        this(load(fileName));
    }

    private ImageInfo(Metafile metafile) {
        super((Image) metafile.toImage(), metafile.hasContent() ? ImageFormat2.wmf() : ImageFormat2.emf());
        this.metafile = metafile;
        getImageData().setDpiX(metafile.getDpiX());
        getImageData().setDpiY(metafile.getDpiY());
    }

    private static Metafile read(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        try {
            return Metafile.readFrom(stream.toInputStream());
        } catch (RuntimeException e) {
            throw new ArgumentException(e.getMessage(), e);
        }
    }

    private static Metafile load(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }
        try {
            return Metafile.load(fileName);
        } catch (IOException e) {
            throw new ExternalException(e.getMessage(), e);
        } catch (RuntimeException e) {
            throw new ExternalException(e.getMessage(), e);
        }
    }

    /**
     * The metafile itself (header, records, resolution and bounds).
     */
    public Metafile getMetafile() {
        return metafile;
    }

    /**
     * The picture's frame: its position and size in the metafile's own units (pixels).
     */
    @Override
    public RectangleF getLayout(int[] unit) {
        unit[0] = 2;
        return new RectangleF(metafile.getX(), metafile.getY(), metafile.getWidth(), metafile.getHeight());
    }

    /**
     * Whether the picture has no background of its own (none, or a fully transparent one), so
     * its records can be drawn straight onto a target.
     */
    public boolean isTransparent() {
        return metafile.getBackgroundColor() == null || metafile.getBackgroundColor().getAlpha() == 0;
    }

    /**
     * Starts playing the records onto the context's Java2D surface and gives them in order; the
     * caller draws each one (EmfRecord) and then calls finish. reset starts the playback over.
     */
    public ElementIterator<EmfRecord> iterate(GraphicsContext context) {
        final Graphics2 target = playbackFor(context);
        return new ElementIterator<EmfRecord>() {
            private Iterator<EmfRecord> records = metafile.recordsFor(target);

            @Override
            public boolean hasNext() {
                return records.hasNext();
            }

            @Override
            public EmfRecord next() {
                return records.next();
            }

            @Override
            public void reset() {
                records = metafile.recordsFor(target);
            }
        };
    }

    /**
     * Ends the playback that iterate started on this context.
     */
    public void finish(GraphicsContext context) {
        metafile.draw(playbackFor(context));
    }

    private Graphics2 playbackFor(GraphicsContext context) {
        Graphics2D g2d = context.getGraphics2D();
        if (playback == null || playbackTarget != g2d) {
            playbackTarget = g2d;
            playback = Graphics2.fromGraphics(g2d);
        }
        return playback;
    }

    @Override
    public Object deepClone() {
        return new ImageInfo((Metafile) metafile.clone());
    }

    /**
     * A metafile format keeps the records (EMF as written by the EMF engine, WMF by the WMF one);
     * any other format encodes the rendered picture as a bitmap.
     */
    @Override
    protected void saveTo(javax.imageio.stream.ImageOutputStream stream, ByteStream byteStream, ImageCodec codec, EncoderParameters options) {
        ImageFormat2 format = codec.getFormat();
        try {
            if (format.equals(ImageFormat2.wmf()) && metafile instanceof WmfMetafile) {
                ((WmfMetafile) metafile).save(byteStream.toOutputStream());
                return;
            }
            if (format.equals(ImageFormat2.emf()) && metafile instanceof MetafileBarcodeImage) {
                ((MetafileBarcodeImage) metafile).writeTo(byteStream.toOutputStream());
                return;
            }
        } catch (IOException e) {
            throw new ExternalException(e.getMessage(), e);
        }
        new Bitmap(this).writeToStream(byteStream, format);
    }

    /**
     * Each frame as a copy with its own pixels.
     */
    @Override
    protected Image[] process(Image[] images) {
        if (images == null) {
            return null;
        }
        Image[] result = new Image[images.length];
        for (int i = 0; i < images.length; i++) {
            BufferedImage source = (BufferedImage) images[i];
            result[i] = new BufferedImage(source.getColorModel(), source.copyData(null), source.isAlphaPremultiplied(), null);
        }
        return result;
    }

    /**
     * The pixel format of the rendered picture.
     */
    @Override
    protected int getNativeFormat() {
        BufferedImage picture = (BufferedImage) getImageData().getImage();
        return toNativeFormat(picture.getType(), picture.getColorModel().getPixelSize());
    }
}
