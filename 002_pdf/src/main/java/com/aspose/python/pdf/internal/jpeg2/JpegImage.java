/*
 * Holds a JPEG image's size and its EncodeOptions, and serializes raster data into a JPEG byte
 * stream. Most metadata accessors (comment, JFIF data, TIFF directory, color type, stream sources)
 * read and write the shared EncodeOptions object rather than fields of their own, so a constructor
 * that sets that object must have run before any of them is used. The static write method emits
 * the start marker, optional JFIF and Exif segments and color-type-specific settings, then hands
 * pixels to a JpegScanEncoder chosen by color type, and finishes with the end marker.
 * loadFromStream is the instance entry point that calls write with the image's own metadata and
 * options.
 */
package com.aspose.python.pdf.internal.jpeg2;

import com.aspose.python.pdf.internal.codec.JpegStreamEncoder;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.ColorSpaceDefaults;
import com.aspose.python.pdf.internal.imaging.ImageSourceDecode;
import com.aspose.python.pdf.internal.imaging.JpegOutputStream;
import com.aspose.python.pdf.internal.imaging5.RasterImageRenderer;
import com.aspose.python.pdf.internal.imaging5.RenderOptions;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.tiff5.EncodeOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.streams.StreamImageSource;
import com.aspose.python.pdf.internal.exif2.TiffDirectory;

/** 
 Jpeg image format
 
*/
public final class JpegImage extends com.aspose.python.pdf.internal.imaging5.RasterImage
{
    /**
     * Dimensions are stored here rather than taken from the data source; renderRegion overwrites
     * them, and getWidth and getHeight return them.
     */
    private int height;
    private EncodeOptions encodeOptions;
    private int width;
    /**
     * Only stored and returned by its accessors; nothing else in this class reads it.
     */
    private boolean resetRequired;
    /**
     * Kept apart from the stream source and second source held in encodeOptions; write uses only
     * those in encodeOptions, never these two fields.
     */
    private com.aspose.python.pdf.internal.streams.StreamImageSource primarySource;
    private com.aspose.python.pdf.internal.streams.StreamImageSource secondarySource;
    
    /** 
     Initializes a new instance of the JpegImage class
     
     @param width Image width
     @param height Image height
     @param image Source image
    */
    public JpegImage(int width, int height, java.awt.image.RenderedImage image)
    {
        // The delegation has to come first so that getWidth and getHeight below already return the
        // given size; the pixel raster is then built at that size and gets this image's raster
        // options before becoming the data source.
        this(width, height);
        com.aspose.python.pdf.internal.imaging6.PixelRaster src = new com.aspose.python.pdf.internal.imaging6.PixelRaster(getWidth(), getHeight(), image);
        src.setRasterOptions(getRasterOptions());
        setDataSource(src);
    }
	
    /** 
     Initializes a new instance of the JpegImage class
     
     @param width Image width
     @param height Image height
    */
    public JpegImage(int width, int height)
    {
        // Starts from a fresh EncodeOptions, so the color type and all metadata begin at that
        // class's defaults.
        this(new EncodeOptions(), width, height);
    }
	
    /** 
     Initializes a new instance of the JpegImage class
     
     @param encodeOptions Encode options
     @param width Image width
     @param height Image height
    */
    public JpegImage(EncodeOptions encodeOptions, int width, int height)
    {
        this.encodeOptions = encodeOptions;
        this.width = width;
        this.height = height;
    }
	
    /** 
     Initializes a new instance of the JpegImage class
     
     @param width Image width
     @param height Image height
     @param pixelFormat Pixel format
     @param pixelSource Pixel source
    */
    public JpegImage(int width, int height, int pixelFormat, com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource pixelSource)
    {
        // initialize creates a new EncodeOptions, which the switch below then configures; without
        // that call encodeOptions would still be null at this point.
        this.initialize(pixelSource, width, height);
        // Maps the pixel format code to a color type; through getColorSpaceFor, 0 ends up as RGB,
        // 1 as YCCK, 3 as gray, 4 as indexed and 5 as CMYK. Any other code, including 2, throws.
        switch (pixelFormat)
        {
            case 0:encodeOptions.setColorType(0);
                break;
            case 1:encodeOptions.setColorType(4);
                break;
            case 3:
                encodeOptions.setColorType(1);
                break;
            case 4:
                encodeOptions.setColorType(2);
                break;
            case 5:
                encodeOptions.setColorType(3);
                break;
            default:
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException(("pixelFormat"));
    
        }
    }
	
    /** 
     Gets encoding options of Jpeg image.
     
    */
    public EncodeOptions getEncodeOptions()
    {
        return encodeOptions;
    }

    /** 
     Gets bits per pixel
     
    */
    @Override
    public int getBitsPerPixel()
    {
        // Derived from the color space, e.g. a color space of 3 bytes per pixel gives 24 bits.
        return 8 * getColorSpace().getBytesPerPixel();
    }
	
    /** 
     Gets comment for this JFIF file or null if it's missing.
     
    */
    public String getComment()
    {
        return encodeOptions.getComment();
    }
    /** 
     Sets comment for this JFIF file.
     
     @param value The comment for this JFIF file.
    */
    public void setComment(String value)
    {
        encodeOptions.setComment(value);
    }
	
    /** 
     Gets Tiff directory data or null if it's missing.
     
    */
    public com.aspose.python.pdf.internal.exif2.TiffDirectory getTiffDirectory()
    {
        return encodeOptions.getTiffDirectory();
    }
	
    /** 
     Sets Tiff directory data, could be null.
     
     @param value The Tiff directory data.
    */
    public void setTiffDirectory(com.aspose.python.pdf.internal.exif2.TiffDirectory value)
    {
        encodeOptions.setTiffDirectory(value);
    }

    @Override
    public int getHeight()
    {
        return height;
    }
	
    /** 
     Gets horizontal resolution (dots per inch)
     
    */
    @Override
    public double getHorizontalResolution()
    {
        // The TIFF directory wins only when both its X and Y resolutions are set, so a directory
        // holding just one of them falls back to the JFIF density; with neither source the result
        // is 0.
        if (getTiffDirectory() != null && getTiffDirectory().getXResolution() != null && getTiffDirectory().getYResolution() != null)
        {
            return getTiffDirectory().getXResolution().toDouble();
        }
        else if (getJfifData() != null)
        {
            return getJfifData().getXDensity();
        }
        return 0;
    }

    @Override
    public void setHorizontalResolution(double value)
    {
        // Resolution cannot be set on the image directly; it has to go into the JFIF data, the
        // TIFF directory, or the resolution in EncodeOptions, which write applies.
        throw new com.aspose.python.pdf.internal.ms.System.CharacterException(("JpegException: Use Jfif or ExifData for storing resolution."));
    }
    /** 
     Gets JFIF data, contains information such as resolution in horizontal and vertical direction. Returns null if there is no JFIF data.
     
    */
    public JfifData getJfifData()
    {
        return encodeOptions.getJfifData();
    }
	
    /** 
     Sets JFIF data, contains information such as resolution in horizontal and vertical direction.
     
     @param value The JFIF data.
    */
    public void setJfifData(JfifData value)
    {
        encodeOptions.setJfifData(value);
    }
	
    /** 
     Gets color space of Jpeg image.
     
    */
    @Override
    public com.aspose.python.pdf.internal.graphics.PixelFormat getColorSpace()
    {
        // Follows the color type stored in encodeOptions, so changing the type there also changes
        // the reported color space and bits per pixel.
        return getColorSpaceFor(encodeOptions.getColorType());
    }
    /** 
     Gets vertical resolution (dots per inch)
     
    */
    @Override
    public double getVerticalResolution()
    {
        // Uses the same precedence as the horizontal value, including the requirement that both X
        // and Y are set before the TIFF directory is used.
        if (getTiffDirectory() != null && getTiffDirectory().getXResolution() != null && getTiffDirectory().getYResolution() != null)
        {
            return getTiffDirectory().getYResolution().toDouble();
        }
        else if (getJfifData() != null)
        {
            return getJfifData().getYDensity();
        }
        return 0;
    }

    @Override
    public void setVerticalResolution(double value)
    {
        throw new com.aspose.python.pdf.internal.ms.System.CharacterException(("FrameworkException: Use Jfif or ExifData for storing resolution."));
    }
	
    /** 
     Gets width.
     
    */
    @Override
    public int getWidth()
    {
        return width;
    }
    /** 
     Gets Primary source.
     
    */
    public com.aspose.python.pdf.internal.streams.StreamImageSource getPrimarySource()
    {
        return primarySource;
    }

    public void setPrimarySource(com.aspose.python.pdf.internal.streams.StreamImageSource value)
    {
        primarySource = value;
    }
    /** 
     Gets Secondary source.
     
    */
    public com.aspose.python.pdf.internal.streams.StreamImageSource getSecondarySource()
    {
        return secondarySource;
    }

    public void setSecondarySource(com.aspose.python.pdf.internal.streams.StreamImageSource value)
    {
        secondarySource = value;
    }

    public com.aspose.python.pdf.internal.streams.StreamImageSource getStreamSource()
    {
        return encodeOptions.getStreamSource();
    }

    public void setStreamSource(com.aspose.python.pdf.internal.streams.StreamImageSource value)
    {
        encodeOptions.setStreamSource(value);
    }

    public com.aspose.python.pdf.internal.streams.StreamImageSource getSecondSource()
    {
        return encodeOptions.getSecondSource();
    }

    public void setSecondSource(com.aspose.python.pdf.internal.streams.StreamImageSource value)
    {
        encodeOptions.setSecondSource(value);
    }

    public boolean isResetRequired()
    {
        return resetRequired;
    }

    public void setResetRequired(boolean value)
    {
        resetRequired = value;
    }

    /** 
     Applies orientation information to image pixels and sets it to 'Normal'.
     
    */
    public void applyOrientation()
    {
        // Without a TIFF directory nothing happens. Orientation 1 leaves the pixels as they are,
        // values 2 to 8 each map to one rotateFlip code, and any other value throws before the
        // orientation is reset.
        if (getTiffDirectory() != null)
        {
            switch (getTiffDirectory().getOrientation())
            {
                case 1:
                    break;
                case 2:
                    rotateFlip(4);
                    break;
                case 3:
                    rotateFlip(12);
                    break;
                case 4:
                    rotateFlip(8);
                    break;
                case 5:
                    rotateFlip(5);
                    break;
                case 6:
                    rotateFlip(1);
                    break;
                case 7:
                    rotateFlip(9);
                    break;
                case 8:
                    rotateFlip(13);
                    break;
                default:
                    throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException();
        
            }
            // Reset to 1 only after the transform has run, so a second call does no further
            // rotation or flip.
            getTiffDirectory().setOrientation(1);
        }
    }

    static byte[] toExifSegment(com.aspose.python.pdf.internal.exif2.TiffDirectory exifData)
    {
        // get data
        final byte[] dataBytes = exifData.toBytes();
        // The 16-bit segment length counts its own 2 bytes plus the 6-byte signature, so 65527
        // data bytes give the largest allowed length: 2 + 6 + 65527 = 65535.
        if (dataBytes.length > 65527)
        {
            throw new com.aspose.python.pdf.internal.exceptions.ImageSaveException("Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");
        }
        final int segmentSize = (int)(2 /* segment size */ + 6 /* Exif signature */ + dataBytes.length);
        
        // The segment is made of two marker bytes, the length, the signature, then the TIFF data;
        // the marker bytes are not part of the length.
        com.aspose.python.pdf.internal.binary.BinaryDataWriter w = new com.aspose.python.pdf.internal.binary.BinaryDataWriter(new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream());
        // write segment
        w.write((byte)0xFF);
        w.write((byte) 0xE1);
        w.writeInt16(com.aspose.python.pdf.internal.helpers.TypeHelper.castToInt16(Integer.valueOf(segmentSize), 9));
        w.write(new byte[] { 0x45, 0x78, 0x69, 0x66, 0x00, 0x00 });
        w.write(dataBytes);
        return w.toArray();
    }

    /** 
     Writes Jpeg image data to the specified stream.
     
     @param ctx Source image
     @param stream Target stream.
     @param jfifData JFIF data, may be null
     @param tiffData Tiff directory data, may be null
     @param options Encode options
    */
    public static void write(com.aspose.python.pdf.internal.imaging5.RasterImage2 ctx, com.aspose.python.pdf.internal.ms.System.IO.Stream stream, JfifData jfifData, com.aspose.python.pdf.internal.exif2.TiffDirectory tiffData, EncodeOptions options)
    {

        // Markers and metadata segments go through this writer, while the CMYK data copy and the
        // EncoderSettings below are written straight to stream.
        final ImageInputReader w = new ImageInputReader(stream);

        writeSoi(w);

		// A resolution in the options overrides metadata and must be applied before JFIF and Exif
		// are written. With a TIFF directory it becomes whole-number rationals (denominator 1)
		// with unit 2, changing the passed directory in place; otherwise it becomes JFIF
		// densities, and JFIF data is created if none was given so the resolution is still
		// written.
		if(options.getResolution() != null)
		{
			if(tiffData != null)
			{
				tiffData.setXResolution(new com.aspose.python.pdf.internal.tiff.Rational(com.aspose.python.pdf.internal.helpers.TypeHelper.castToInt64(Double.valueOf(options.getResolution().getHorizontal()),14),1L));
				tiffData.setYResolution(new com.aspose.python.pdf.internal.tiff.Rational(com.aspose.python.pdf.internal.helpers.TypeHelper.castToInt64(Double.valueOf(options.getResolution().getVertical()), 14), 1L));
				tiffData.setResolutionUnit(2);
			}
			else
			{
				if (jfifData == null)
				{
					jfifData = new JfifData();
				}
				jfifData.setXDensity(com.aspose.python.pdf.internal.helpers.TypeHelper.castToUInt16(Double.valueOf(options.getResolution().getHorizontal()),14));
				jfifData.setYDensity(com.aspose.python.pdf.internal.helpers.TypeHelper.castToUInt16(Double.valueOf(options.getResolution().getVertical()),14));
			}
		}

        // 1. Write JFIF segment if set
        if (jfifData != null)
        {
            // JFIF goes right after the start marker and before the Exif segment.
            com.aspose.python.pdf.internal.jpeg2.JfifData.write(jfifData, w);
        }

        // 2. Write EXIF segment if set
        writeExif(w, tiffData);
        
        // For CMYK, the second source (or the default one when none is set) is copied byte for
        // byte into the output, followed by EncoderSettings with color transform 2; the stream
        // source falls back to the default so the CMYK scan encoder has both inputs.
        if(options.getColorType() == 3)
        {
        	Stream imageSource = options.getSecondSource() != null ? options.getSecondSource().getStream() : 
        		ColorSpaceDefaults.defaultSecondSource().getStream();
        	StreamCopier.copy(imageSource, stream);
        	EncoderSettings settings = new EncoderSettings();
        	settings.setVersion(100);
        	settings.setFlags0(0);
        	settings.setFlags1(0);
        	settings.setColorTransform((byte)2);
        	EncoderSettings.write(stream, settings);
        	// The options now hold a source over the stream just copied; JpegScanEncoder.create
        	// rewinds it to position 0 before the encoder reads it.
        	options.setSecondSource(new StreamImageSource(imageSource));
        	
        	if(options.getStreamSource() == null)
        	{
        		options.setStreamSource(ColorSpaceDefaults.defaultStreamSource());
        	}
        }
         // YCCK writes the same settings but with color transform 0, and copies no extra data.
         if(options.getColorType() == 4)
         {
         	EncoderSettings settings = new EncoderSettings();
         	settings.setVersion(100);
         	settings.setFlags0(0);
         	settings.setFlags1(0);
         	settings.setColorTransform((byte)0);
         	EncoderSettings.write(stream, settings);
         }


        // 3. Write the rest of parameters..
        RenderOptions options2 = new RenderOptions();
        // An unknown color type throws here, after the header segments above have already been
        // written but before any pixel work.
        PixelFormat colorSpace = getColorSpaceFor(options.getColorType());
        JpegStreamEncoder pixelSource = new JpegStreamEncoder(ctx.getBounds().copy(), options, w, colorSpace);
        ImageDecodeContext ctx1 = new ImageDecodeContext(w, options, ctx, colorSpace, pixelSource);
        options2.setColorSpace(colorSpace);
        // create picks the scan encoder matching the color type and, for CMYK, fills in or rewinds
        // the stream sources.
        JpegScanEncoder encoder = JpegScanEncoder.create(ctx1, options);
        
        // Raw pixels go straight to the decode context when no custom loader is set and the type
        // is not CMYK. The stride is one row in target bytes, e.g. 100 pixels at 3 bytes per pixel
        // give 300.
        if(ctx.isRawDataAvailable() && (ctx.getRawCustomLoader() == null) && options.getColorType() != 3)
        {
        	options2.setPalette((com.aspose.python.pdf.internal.sources.Palette)null);
        	options2.setPixelFormat(ctx.getPixelFormat());
        	options2.setBitDepth(ctx.getBitDepth());
        	options2.setRowAlignment(ctx.getRowAlignment());
        	options2.setColorModel(ctx.getColorModel());
        	options2.setStride(ctx.getWidth() * options2.getColorSpace().getBytesPerPixel());
            ctx.loadRegion(ctx.getBounds().copy(), options2, ctx1);
        }
        else
        {
        	// Otherwise pixels pass through the scan encoder, wrapped in an ImageSourceDecode
        	// built from the image's decode source and options when a pixel transform applies.
        	if(ctx.hasPixelTransform())
        	{
        		 ImageSourceDecode imageSource = new ImageSourceDecode(ctx.getDecodeSource(),ctx.getDecodeOptions(),encoder);
                 ctx.loadRegionPixels(ctx.getBounds().copy(), imageSource);

        	}
        	else
             ctx.loadRegionPixels(ctx.getBounds().copy(),encoder);
        }
        
        // Written last, after all scan data.
        writeEoi(w);
    }

    public static PixelFormat getColorSpaceFor(int colorType) 
    {
            // Color type codes: 0 RGB, 1 gray, 2 indexed, 3 CMYK, 4 YCCK; any other value throws.
            switch (colorType)
            {
                case 0:
                    return PixelFormat.rgb();
                case 1:
                    return PixelFormat.gray();
                case 2:
                    return PixelFormat.indexed();
                case 3:
                	return PixelFormat.cmyk();
                case 4:
                    return PixelFormat.ycck();
                default:
                    throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException("colorType");
            }
    }

    /** 
     Encodes the current image into the given stream.
     
     @param stream The output stream.
    */
    @Override
    protected void loadFromStream(com.aspose.python.pdf.internal.ms.System.IO.Stream stream)
    {
        // Despite the name this encodes: the image's own JFIF data, TIFF directory and options are
        // written into the given stream.
        write(this, stream, getJfifData(), getTiffDirectory(), encodeOptions);
    }
    /** 
     Sets the image width/height
     
     @param width New image width
     @param height New image height
    */
    @Override
    protected void renderRegion(int width, int height)
    {
        // Only the stored size changes; no pixels are resampled here.
        this.width = width;
        this.height = height;
    }

    /**
     * A null directory writes nothing, so an image without Exif data gets no Exif segment.
     */
    public static void writeExif(JpegOutputStream w, TiffDirectory tiffData)
    {
        // Write EXIF segment
        if (tiffData == null)
        {
            return;
        }

        byte[] exifSegment = toExifSegment(tiffData);
        w.write(exifSegment, 0, exifSegment.length);

    }

    /**
     * Writes the JPEG start-of-image marker, which has to be the first thing in the stream.
     */
    public static void writeSoi(JpegOutputStream w)
    {
        w.write((byte) 0xFF);
        w.write((byte) 0xD8);
    }

    /**
     * Writes the JPEG end-of-image marker.
     */
    public static void writeEoi(ImageInputReader w)
    {
        // Write EOI to stream
        w.write((byte) 0xFF);
        w.write((byte) 0xD9);
    }

    /**
     * Takes the size from the renderer's image and uses the renderer itself as the data source.
     */
    private void initFromRenderer(RasterImageRenderer renderer)
    {
        initialize(
        		renderer,
                renderer.getImage().getWidth(), 
                renderer.getImage().getHeight());
    }

    /**
     * Replaces encodeOptions with a fresh instance, dropping any metadata or color type set
     * earlier.
     */
    private void initialize(ImageSource source, int width, int height)
    {
        this.setDataSource(source);
        this.width = width;
        this.height = height;
        encodeOptions = new EncodeOptions();
    }

    public static void log(String message) {
    }

}
