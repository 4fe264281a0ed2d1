package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ExternalException;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions.NullReferenceException;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import com.aspose.python.barcode.internal.metafile.WmfMetafile;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.ImageCodecAdapter;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageWriter;

/**
 Metafile class
 */
public final class MetafileImage extends EncodedImage
{

    //region Nested Types
    /**
     <summary>
     Record cursor over the records of a metafile; can be reset.
     </summary>
     */
    private static class RecordCursor implements IEnumerator
    {
        //region Instance Fields

        /**
         Metafile
         */
        private Metafile imageData;

        /**
         Cursor.
         */
        private java.util.Iterator<EmfRecord> iterator;

        /**
         Started flag.
         */
        private boolean started = false;
        //endregion Instance Fields

        //region Constructors

        /**
         Initializes a new instance of the MetafileImage.RecordCursor class.
         */
        public RecordCursor(Metafile metafile)
        {
            imageData = metafile;
            // reset both fetches the first iterator and clears the started flag, so a new cursor
            // needs hasNext before nextRecord.
            reset();

        }
        //endregion Constructors

        //region Methods

        /**
         <summary>
         Returns the next record.
         </summary>
         <returns>Next record; throws if enumeration has not started or has ended</returns>
         */
        public EmfRecord nextRecord()
        {
            // Only hasNext sets started, so callers must call hasNext at least once before the
            // first nextRecord.
            if (!started)
            {
                throw new InvalidOperationException("Enumeration has not started.");
            }
            try
            {
                return iterator.next();
            }
            catch (java.util.NoSuchElementException e)
            {
                // An exhausted iterator is reported as InvalidOperationException instead of
                // NoSuchElementException, the same as the not-started case.
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        /**
         {@inheritDoc}
         */
        @Override
        public boolean hasNext()
        {
            started = true;
            return iterator.hasNext();
        }

        /**
         {@inheritDoc}
         */
        @Override
        public void reset()
        {
            // Rewinds by asking the metafile for a new iterator. started is cleared, so hasNext is
            // needed again before nextRecord.
            iterator = imageData.iterateRecords();
            started = false;
        }

        /**
         {@inheritDoc}
         */
        @Override
        public void remove()
        {
            throw new NotSupportedException("");
        }

        /**
         {@inheritDoc}
         */
        @Override
        public java.lang.Object next()
        {
            return nextRecord();
        }

        //endregion Methods
    }

    /**
     <summary>
     Record enumerator wrapping an existing iterator; cannot be reset.
     </summary>
     */
    private static class RecordEnumerator implements IEnumerator
    {
        //region Instance Fields

        /**
         Source enumerator.
         */
        private java.util.Iterator<EmfRecord> source;

        /**
         Started flag.
         */
        private boolean started = false;
        //endregion Instance Fields

        //region Constructors

        /**
         Initializes a new instance of the MetafileImage.RecordEnumerator class.
         @param source Source enumerator reference.
         */
        public RecordEnumerator(java.util.Iterator<EmfRecord> source)
        {
            // The iterator is held by reference, so advancing it elsewhere also advances this
            // enumerator.
            this.source = source;
        }
        //endregion Constructors

        //region Methods

        /**
         <summary>
         Returns the next record.
         </summary>
         <returns>Next record; throws if enumeration has not started or has ended</returns>
         */
        public EmfRecord nextRecord()
        {
            // Same rule as the cursor: hasNext must be called before the first nextRecord.
            if (!started)
            {
                throw new InvalidOperationException("Enumeration has not started.");
            }
            try
            {
                return source.next();
            }
            catch (java.util.NoSuchElementException e)
            {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        /**
         {@inheritDoc}
         */
        @Override
        public boolean hasNext()
        {
            started = true;
            return source.hasNext();
        }

        /**
         {@inheritDoc}
         */
        @Override
        public void reset()
        {
            // The wrapped iterator cannot be rewound, so reset always throws. recordEnumerator
            // gives a resettable cursor instead.
            throw new NotSupportedException("reset");
        }

        /**
         {@inheritDoc}
         */
        @Override
        public void remove()
        {
            throw new NotSupportedException("");
        }

        /**
         {@inheritDoc}
         */
        @Override
        public java.lang.Object next()
        {
            return nextRecord();
        }

        //endregion Methods
    }
    //endregion Nested Types

    //region Instance Fields
    private Metafile imageData;
    /**
     * Built lazily by getFrame and reused afterwards. Nothing in this class clears it.
     */
    private ImageFrame cachedImage = null;
    /**
     * Set only by the width/height constructors. getSupportedFrameTypes refuses to save when it is
     * false.
     */
    boolean memoryMetafile = false;
    /**
     * Target written by getSupportedFrameTypes. Only the width/height constructors set it.
     */
    private ByteStream stream;
    //endregion Instance Fields

    /**
     The metafile this image plays: its header holds the type, resolution and bounds.
     */
    public Metafile getHeader()
    {
        return imageData;
    }

    //region Constructors
    /**
     Creates metafile from raw data
     @param data Metafile data.
     */
    private MetafileImage(Metafile data)
    {
        // Used by deepClone. The copy starts with no cached frame, no target stream and
        // memoryMetafile false.
        imageData = data;
    }

    /**
     Creates metafile from raw data
     @param reader Metafile
     */
    public MetafileImage(ByteStream reader)
    {
        if (reader == null)
        {
            throw new ArgumentException("stream");
        }
        // An empty stream is rejected before parsing, with ExternalException rather than
        // ArgumentException.
        if (reader.getLength() == 0)
        {
            throw new ExternalException("stream");
        }
        try
        {
            imageData = Metafile.readFrom(reader.getInputStream());
        }
        catch (BarcodeRuntimeException e)
        {
            // Parse failures surface as ArgumentException, and the original exception is kept as
            // the cause.
            throw new ArgumentException(e.getMessage(), e);
        }
    }

    /**
     Creates metafile from file.
     @param path File path
     */
    public MetafileImage(String path)
    {
        if (path == null)
        {
            throw new ArgumentException("filename");
        }
        try
        {
            imageData = Metafile.load(path);
        }
        catch (Throwable t)
        {
            // Any Throwable raised while loading, errors included, is rethrown as
            // ExternalException with the original as its cause.
            throw new ExternalException(t.getMessage(), t);
        }
    }

    /**
     @param width Width in default measuring units.
     @param height Height in default measuring units.
     @param memory  if true, data are stored in memory; <code>false</code> is not supported.
     @param filename path of the file the metafile is saved to
     */
    public MetafileImage(int width, int height, boolean memory, String filename)
    {
        memoryMetafile = true;
        // Only in-memory metafiles can be created. Passing memory false always throws
        // NotImplementedException.
        if (memory)
        {
            stream = new FileStream(filename, 2, 2);
            imageData = WmfMetafile.create(width, height);

        }
        else
        {
            throw new NotImplementedException();
        }
    }

    /**
     @param width Width in default measuring units.
     @param height Height in default measuring units.
     @param memory  if true, data are stored in memory; <code>false</code> is not supported.
     @param file stream the metafile is saved to
     */
    public MetafileImage(int width, int height, boolean memory, ByteStream file)
    {
        memoryMetafile = true;
        stream = file;
        if (memory)
        {
            imageData = WmfMetafile.create(width, height);

        }
        else
        {
            throw new NotImplementedException();
        }
    }

    //endregion Constructors

    //region Methods
    /**
     Gets metafile image as raw image. Actual type of image varies on current implementation.
     The image is loaded once and cached.
     @return Underlying image.
     */
    @Override
    public ImageFrame getFrame()
    {

        // The first call renders the metafile and caches the frame. Later calls return that same
        // object, even if records were added since.
        if (cachedImage == null)
        {
            FrameDimension frameDim = FrameDimension.getResolution();
            // With content the data is treated as a WmfMetafile, so the format is WMF and the DPI
            // comes from the metafile itself. Otherwise the format is EMF and the resolution comes
            // from getDpiX and getDpiY.
            ImageFormat format = imageData.hasContent() ? ImageFormat.getWmf() : ImageFormat.getEmf();
            cachedImage = new ImageFrame((java.awt.Image) this.imageData.toImage(), null, format,
                imageData.hasContent() ? (WmfMetafile.class.cast(imageData)).getDpi() : this.getHorizontalResolution(),
                imageData.hasContent() ? ((WmfMetafile) imageData).getDpi() : this.getVerticalResolution(), frameDim);
        }
        return cachedImage;
    }

    /**
     Gets the height of the image in the specified unit of measure.
     @return The height of the image in the specified unit of measure.
     */
    @Override
    public int getHeight2()
    {
        return imageData.getHeight();
    }

    /**
     Gets the width of the image in the specified unit of measure.
     @return The width of the image in the specified unit of measure
     */
    @Override
    public int getWidth2()
    {
        return imageData.getWidth();
    }

    /**
     Gets the bounding rectangle of the image in the specified unit of measure.
     @param pageUnit Unit of the measure
     @return Bounding rectangle of the image in given unit of measure
     */
    @Override
    public RectF getBounds(int[] pageUnit)
    {
        // pageUnit is ignored. The bounds always use the metafile origin and the
        // getWidth2/getHeight2 sizes.
        return (new RectF(imageData.getX(), imageData.getY(), getWidth2(), getHeight2()));
    }

    /**
     Gets the horizontal resolution, in pixels per inch, of the metafile.
     @return The horizontal resolution, in pixels per inch, of this Metafile.
     */
    @Override
    public float getHorizontalResolution()
    {
        return imageData.getDpiX();
    }

    /**
     Gets the vertical resolution, in pixels per inch, of the metafile.
     @return The vertical resolution, in pixels per inch, of this Metafile.
     */
    @Override
    public float getVerticalResolution()
    {
        return imageData.getDpiY();
    }

    /**
     Gets the size of the image.
     @return The Size structure that represents the size of the image.
     */
    @Override
    public FloatSize getSize()
    {
        // Only WMF content without a source or without a placeable header has its size computed
        // here. Every other case uses the base size.
        if (imageData.hasContent() && imageData instanceof WmfMetafile && (!(imageData instanceof WmfMetafile) || !((WmfMetafile) imageData).hasSource() ||
            !((WmfMetafile) imageData).hasPlaceableHeader()))
        {
            // Units divided by DPI give inches, and 2540 per inch turns that into hundredths of a
            // millimetre. For example, width 960 at 96 DPI is 10 inches, giving 25400.
            float scalingFactor = 2540;
            return new FloatSize(getWidth2() / getHorizontalResolution() *
                scalingFactor, getHeight2() / getVerticalResolution() * scalingFactor);
        }
        return super.getSize();
    }

    /**
     Retrieves basic information about the metafile image.
     @return Object containing metafile image information.
     */
    public ImageDescriptor computeFlags()
    {
        return new ImageDescriptor(imageData);
    }

    /**
     Retrieves basic information about the metafile image.
     @param reader Byte stream reader.
     @return Object containing metafile image information.
     */
    public static ImageDescriptor load(ByteStream reader)
    {
        if (reader == null)
        {
            // Null is reported as NullReferenceException here, unlike the ArgumentException thrown
            // by the constructors.
            throw new NullReferenceException();
        }
        try
        {
            Metafile metafile = Metafile.readFrom(reader.getInputStream());
            return new ImageDescriptor(metafile);

        }
        catch (BarcodeRuntimeException e)
        {
            // Unlike the stream constructor, the cause is not kept, only the message.
            throw new ArgumentException(e.getMessage());
        }
    }

    /**
     Retrieves basic information about metafile image stored in a file.
     @param path File path.
     @return Object containing metafile image information.
     */
    public static ImageDescriptor isMetafile(String path)
    {
        if (path == null)
        {
            throw new ArgumentNullException();
        }
        try
        {
            Metafile metafile = Metafile.load(path);
            return new ImageDescriptor(metafile);
        }
        catch (BarcodeRuntimeException e)
        {
            // A parse failure and a missing file both become ArgumentException carrying only the
            // message.
            throw new ArgumentException(e.getMessage());
        }
	    catch (FileNotFoundException e)
	    {
		    throw new ArgumentException(e.getMessage());
	    }
    }

    /**
     Enumerates metafile records.
     @param graphics Reference device context.
     @return Enumeration of metafile records.
     */
    public IEnumerator<EmfRecord> enumerateRecords(Graphics2 graphics)
    {
        java.util.Iterator<EmfRecord> source = imageData.recordsFor(graphics);
        // Returns a non-resettable enumerator over the records prepared for this graphics. hasNext
        // must be called before nextRecord.
        return (IEnumerator) new RecordEnumerator(source);
    }

    /**
     Passes the given graphics to the underlying metafile's draw operation.
     @param graphics Reference device context.
     */
    public void saveRecords(Graphics2 graphics)
    {
        imageData.draw(graphics);
    }

    /**
     Writes an EMF record to the underlying file or stream.
     @param type Record type.
     @param data Attributes data.
     */
    public void writeRecord(int type, EmfRecord data, Graphics2 modelGraphics)
    {
        // The type argument must equal the record's own type. A mismatch throws before anything is
        // drawn.
        if (type != data.getType())
        {
            throw new ArgumentException("wrong record type");
        }
        imageData.drawRecord(type, data, modelGraphics);
    }

    /**
     Draws a metafile to a Graphics object using given transform.
     @param graphics Reference device context.
     @param transform Matrix specifying mapping transformation.
     */
    public void drawTo(Graphics2 graphics, java.awt.geom.AffineTransform transform)
    {
        try
        {
            imageData.playTransformed(graphics, transform);
        }
        catch (BarcodeRuntimeException e)
        {
            throw new ArgumentException(e.getMessage());
        }
    }

    /**
     Clones the structure.
     @return The cloned object.
     */
    @Override
    public java.lang.Object deepClone()
    {
        // Clones the metafile and wraps it through the private constructor. The clone is therefore
        // not a memory metafile and cannot be saved with getSupportedFrameTypes.
        return new MetafileImage((Metafile) this.imageData.clone());
    }

    /**
     Wraps existing metafile.
     @param stream Metafile as byte stream.
     @return Wrapper image.
     */
    public static EncodedImage wrap(ByteStream stream)
    {
        return new MetafileImage(stream);
    }

    @Override
    protected void writeImage(javax.imageio.stream.ImageOutputStream fileStream, ByteStream target,
                              ImageCodecAdapter encoder, IfdEntries entries)
    {
        // Checked before rendering, so a codec without write support fails without converting the
        // metafile.
        if (encoder.getCodecInfo().isWriteUnsupported())
        {
            throw new NotImplementedException();
        }

        try
        {
            java.awt.image.RenderedImage tImage = imageData.toImage();
                ImageWriter imageWriter = encoder.getWriter();
                // GIF, TIFF, JPEG and PNG writers write to target. All other formats write to
                // fileStream.
                if ((encoder.getCodecInfo().equals(ImageFormat.getGif()))
                    || (encoder.getCodecInfo().equals(ImageFormat.getTiff()))
                    || (encoder.getCodecInfo().equals(ImageFormat.getJpeg())) || (encoder.getCodecInfo().equals(
                    ImageFormat.getPng())))
                {
                    imageWriter.setOutput(target);
                }
                else
                {
                    imageWriter.setOutput(fileStream);
                }
                imageWriter.write(tImage);

        }
        catch (IOException e)
        {
            // The checked IOException is rethrown as IOException2, with the original as its cause.
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     Gets the format of the image.
     */
    @Override
    public ImageFormat getRawFormat()
    {
        ImageFormat format = ImageFormat.getWmf();
        // WMF is reported only for content that is not a WmfMetafile or that has a placeable
        // header. Every other case reports EMF.
        if (imageData.hasContent())
        {
            if (imageData instanceof WmfMetafile && (!(imageData instanceof WmfMetafile) || !((WmfMetafile) imageData).hasPlaceableHeader()))
            {
                format = ImageFormat.getEmf();
            }
        }
        else
        {
            format = ImageFormat.getEmf();
        }
        // A new ImageFormat built from the chosen GUID is returned on every call.
        return new ImageFormat(format.getGuid());
    }

    /**
     Saves a memory metafile to its target stream.
     @throws ArgumentException if this is not a memory metafile.
     */
    public void getSupportedFrameTypes()
    {

        // Only memory metafiles have a target stream. Any other instance throws ArgumentException.
        if (memoryMetafile)
        {
            if (this.imageData.hasContent())
            {
                // With content the data must be a WmfMetafile, which is saved and then finished.
                // Without content it must be a MetafileBarcodeImage, which is written directly.
                WmfMetafile dataStream = (WmfMetafile) this.imageData;
                try
                {
                    dataStream.save(stream);
                    stream.flush();
                }
                catch (IOException e)
                {
                    throw new IOException2(e.getMessage(), e);
                }
            }
            else
            {
                MetafileBarcodeImage dataStream = (MetafileBarcodeImage) this.imageData;
                try
                {
                    dataStream.writeTo(stream);
                    stream.flush();
                }
                catch (IOException e)
                {
                    stream.flush();
                    throw new IOException2(e.getMessage(), e);
                }
            }
        }
        else
        {
            throw new ArgumentException("Unable to save memory metafile.");
        }
    }

    @Override
    protected java.awt.Image[] processFrames(java.awt.Image[] frameImages)
    {
        if (frameImages == null)
        {
            // A null array passes through as null, and an empty array yields an empty array.
            return null;
        }
        java.awt.Image[] res = new java.awt.Image[frameImages.length];
        java.awt.image.BufferedImage src;
        for (int i = 0; i < res.length; i++)
        {
            java.awt.Image rawImage = frameImages[i];
            src = rawImage instanceof java.awt.image.BufferedImage ? (java.awt.image.BufferedImage) rawImage : null;
            // Every frame must be a BufferedImage. Any other type throws ArgumentNullException
            // naming that type.
            if (src == null)
            {
                throw new ArgumentNullException("src", StringHelper
					.format("Unsupported image type '{0}'", rawImage.toString()));
            }
            // copyData(null) allocates a new raster, so each result owns its pixels and is
            // unaffected by later edits to the input. Image properties are dropped.
            res[i] = new java.awt.image.BufferedImage(src.getColorModel(), src.copyData(null), src.isAlphaPremultiplied(), null);
        }
        return res;
    }

    @Override
    protected int getNativeFormat()
    {
        return imageData.getDefaultFormat();
    }

    public IEnumerator<EmfRecord> recordEnumerator()
    {
        // Unlike enumerateRecords, this cursor can be reset, which restarts from a fresh iterator
        // over the metafile.
        return new RecordCursor(imageData);
    }

    public void addRecord(EmfRecord record)
    {
        imageData.addRecord(record);
    }

    public Metafile getImageData()
    {
        return this.imageData;
    }

    /**
     Not supported for metafiles; always throws ExternalException.
     */
    @Override
    public LookupTables getPalette()
    {
        throw new ExternalException();
    }
    //endregion Methods
}
