package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.imaging4.EncoderParameterType;
import com.aspose.python.pdf.internal.imaging4.EncoderParameters;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PropertyBag;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData;
import com.aspose.python.pdf.internal.imaging4.ImageHandle;
import com.aspose.python.pdf.internal.imaging4.ImageSource;
import com.aspose.python.pdf.internal.imaging4.PixelFormatHelper;
import com.aspose.python.pdf.internal.codecs.CodecContext;
import com.aspose.python.pdf.internal.codec.StreamSource;
import com.aspose.python.pdf.internal.codec.SubImageCopier;
import com.aspose.python.pdf.internal.processing.GeometryUtil;
import com.aspose.python.pdf.internal.processing.Pixel16Converter;
import com.aspose.python.barcode.internal.codecs.PngMetadata;
import java.awt.image.AffineTransformOp;
import com.aspose.python.pdf.internal.imaging8.ImageFactory;
import com.aspose.python.pdf.internal.locking.RegionLock;
import com.aspose.python.pdf.internal.color.CustomColorSpace;
import com.aspose.python.pdf.internal.streams.StreamWrapper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.SystemType;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;

public final class BitmapImage extends RasterImage {
    
    protected int pixelFormat = 0;

    private java.awt.image.ColorModel colorModel = null;
    
    /**
     * Pixel format reported by the image source, or the one given at creation.
     */
    private int getRawFormat2() {
        // A frame list read from a source reports that source's format. Otherwise the stored
        // pixelFormat is used.
        PropertyBag frames = getFrames();
        if (frames instanceof ImageSource) {
            return ((ImageSource) frames).getPixelFormat();
        }
        return pixelFormat;
    }
    /**
     * Initializes a new instance of the class from the given frames.
     * 
     * @param frames The frames of the new Bitmap.
     */
    BitmapImage(PropertyBag frames) {
        super.setFrames(frames);
    }
    
    /**
     * Initializes a new instance of the class with the specified size and format.
     * 
     * @param width The 32-bit signed integer that represents width of new Bitmap.
     * @param height The 32-bit signed integer that represents height of new Bitmap.
     * @param graphics Graphics context of image. Can't be null with positive width/height parameters.
     */
    public BitmapImage(int width, int height, Graphics2 graphics) {
        // The image is created before the check, so invalid arguments throw only after createImage
        // has run. Graphics must be non-null and both sizes positive.
        this(width, height, 2498570);
        if (graphics != null && width > 0 && height > 0) {
            this.getCurrentFrame().setDpiX(graphics.getLineWidth());
            this.getCurrentFrame().setDpiY(graphics.getMiterLimit());
        } else {
            throw new ArgumentException();
        }
    }
    
    /**
     * Initializes a new instance of the class from an existing image. Full copy.
     * 
     * @param original The image from which to create the new Bitmap.
     */
    public BitmapImage(RasterImage original) {
        this(original, original.getBounds());

    }

    /**
     * Initializes a new instance of the class from an existing image. Full copy.
     * 
     * @param original Source image.
     * @param size Size of result bitmap rectangle.
     */
    public BitmapImage(RasterImage original, Size2 size) {
        this(original, size.getWidth(), size.getHeight());

    }

    /**
     * Initializes a new instance of the class from an existing image.
     * 
     * @param original The image from which to create the new Bitmap.
     * @param width Width of result bitmap rectangle.
     * @param height The 32-bit signed integer that represents height of result bitmap rectangle.
     */
    public BitmapImage(RasterImage original, int width, int height) {
        super(scaleImage(original, width, height), ImageFormat2.memoryBmp());


    }

    /**
     * Constructor used by clone method.
     * 
     * @param image The image.
     * @param imageFormat The image format.
     */
    BitmapImage(java.awt.Image image, ImageFormat2 imageFormat) {
        super(image, imageFormat);


    }

    /**
     * Constructor used by clone method.
     * 
     * @param image The image.
     * @param imageFormat The image format.
     * @param pixelFormat The pixel format.
     */
    private BitmapImage(java.awt.Image image, ImageFormat2 imageFormat, int pixelFormat) {
        this(image, imageFormat);
        // The image's own pixel format must equal the requested one. No conversion is done.
        if (pixelFormat != getPixelFormat()) {
            throw new NotSupportedException("Converting PixelFormat is not implemented yet.");
        }


    }

    /**
     * Initializes a new instance of the class with the specified size and format.
     * 
     * @param width The width of new Bitmap.
     * @param height The height of new Bitmap.
     */
    public BitmapImage(int width, int height) {
        this(width, height, 2498570);
    }

    /**
     * Initializes a new instance of the class.
     * 
     * @param width The width.
     * @param height The height.
     * @param pixelFormat The pixel format.
     */
    public BitmapImage(int width, int height, int pixelFormat) {
        super(createImage(width, height, pixelFormat), ImageFormat2.memoryBmp());
        
        this.pixelFormat = pixelFormat;
        int[] masks = PixelFormatHelper.getMasks(pixelFormat);

        // Masks missing from the helper become 0. A three-mask format has no alpha mask.
        colorModel = new java.awt.image.DirectColorModel(RasterImage.getSampleBits(pixelFormat),
                masks[0], masks.length > 1 ? masks[1] : 0, masks.length > 2 ? masks[2] : 0, masks.length > 3 ? masks[3] : 0);
    }
    
    /**
     * Initializes a new instance of the class from the specified data stream.
     * 
     * @param stream The data stream used to load the image.
     */
    public BitmapImage(Stream stream) {
        this(wrapStream(stream), false, null);


    }

    /**
     * Initializes a new instance of the class from the specified file.
     * 
     * @param filename The full path of the bmp file.
     */
    public BitmapImage(String filename) {
        this(requireFilename(filename), false, null);
    }
    
    /**
     * Initializes a new instance of the class from the specified data stream.
     * 
     * @param stream The data stream used to load the image.
     * @param useIcm Indicates if embedded ICC profile will be used to color correct the image.
     */
    public BitmapImage(Stream stream, boolean useIcm) {
        this(wrapStream(stream), useIcm, null);
    
    
    }

    /**
     * Initializes a new instance of the class from the specified file, optionally using embedded color management information in the file.
     * 
     * @param filename The full path of the bmp file.
     * @param useIcm Indicates if embedded ICC profile will be used to color correct the image.
     */
    public BitmapImage(String filename, boolean useIcm) {
        this(requireFilename(filename), useIcm, null);
    }

    private static String requireFilename(String filename) {
        if (filename == null) {
            throw new ArgumentNullException("Value of 'filename' cannot be null");
        }
        return filename;
    }

    private static Stream wrapStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentException("Value of null is not valid for 'stream'");
        }
        // The stream is rewound to 0, so its current position is ignored. A null stream gives
        // ArgumentException, not ArgumentNullException.
        stream.setPosition(0L);
        return StreamWrapper.wrap(stream);
    }
    
    /**
     * Creates a copy of the given bitmap through an identity transform.
     *
     * @param bitmap A Bitmap
     * @return The copy.
     */
    static BitmapImage copyOf(BitmapImage bitmap) {

        // An identity AffineTransform produces a new BufferedImage with the same pixels. The copy
        // keeps the source's raw image format.
        AffineTransformOp filter = new AffineTransformOp(new AffineTransform(), 2);
        BufferedImage bufferedImage1 = extractBufferedImage(bitmap);
        bufferedImage1 = filter.filter(bufferedImage1, null);
        return new BitmapImage(bufferedImage1, bitmap.getRawFormat());
    }
    
    private static BufferedImage createBufferedImage(int width, int height, int pixelFormat) {
        WritableRaster raster = null;
        java.awt.image.DirectColorModel colorModel = null;
        int[] masks;
        if (RasterImage.isScalable(pixelFormat)) {
            colorModel = new java.awt.image.DirectColorModel(32, 0x00FF0000, 0x0000FF00,
                    0x000000FF, 0xFF000000);
            masks = new int[]{colorModel.getRedMask(), colorModel.getGreenMask(), colorModel.getBlueMask(), colorModel.getAlphaMask()};
        } else {
            colorModel = new java.awt.image.DirectColorModel(32, 0x00FF0000, 0x0000FF00, 0x000000FF, 0xFF000000);
            masks = new int[]{colorModel.getRedMask(), colorModel.getGreenMask(), colorModel.getBlueMask(), colorModel.getAlphaMask()};
        }

        // One int per pixel, with the masks in R, G, B, A order. The buffer holds width * height
        // ints with no row padding.
        raster = Raster.createWritableRaster(new java.awt.image.SinglePixelPackedSampleModel(java.awt.image.DataBuffer.TYPE_INT, width, height, masks), new java.awt.image.DataBufferInt((new int[width * height]),
                        width * height, 0), new java.awt.Point(0, 0));

        // The premultiplied flag is whatever hasMultiplePages returns for the format.
        return new BufferedImage(colorModel, raster,
                RasterImage.hasMultiplePages(pixelFormat), null);

    }
    
    public static BufferedImage createImage(int width, int height, int pixelFormat){
        return ImageFactory.create(width, height, pixelFormat);    
    }
    
    /**
     * Initializes a new instance of the class from the specified data stream, optionally using embedded color management information in the stream.
     * 
     * @param stream The data stream used to load the image.
     * @param useIcm Indicates if embedded ICC profile will be used to color correct the image.
     */
    BitmapImage(Stream stream, boolean useIcm, ImageFormat2 gdiImageFormat) {
        this(stream, useIcm, gdiImageFormat, true);
    }
    
    BitmapImage(boolean _private, Stream stream) {
        this(wrapStream(stream), false, null, _private);

    }
    
    BitmapImage(Stream stream, boolean useIcm, ImageFormat2 gdiImageFormat, boolean _private) {
        PropertyBag frameList = new ImageSource(new StreamSource(stream), gdiImageFormat, _private);
        setFrames(frameList);
    }
    
    /**
     * Initializes a new instance of the class from the specified file, optionally using embedded color management information in the file.
     * 
     * @param filename The full path of the bmp file.
     * @param useIcm Indicates if embedded ICC profile will be used to color correct the image.
     */
    BitmapImage(String filename, boolean useIcm, ImageFormat2 gdiImageFormat) {
        this(filename, useIcm, gdiImageFormat, true);
    }

    BitmapImage(boolean _private, String filename) {
        this(requireFilename(filename), false, null, _private);

    }
    
    BitmapImage(String filename, boolean useIcm, ImageFormat2 gdiImageFormat, boolean _private) {
        FileStream fileStream = null;
        try {
            fileStream = new FileStream(filename, 3,
                    1);
        } catch (FileNotFoundException ex) {
            // A missing file is reported as ArgumentException, with the file name in the message.
            throw new ArgumentException("Parameter value is not valid <" + filename + ">");
        }

        try {


            PropertyBag frameList = new ImageSource(new StreamSource(StreamWrapper.wrap(fileStream)), gdiImageFormat, _private);

            setFrames(frameList);
        } finally {
            if (fileStream != null) {
                fileStream.close();
            }
        }

    }
    public BitmapImage(SystemType sourceTypeInfo, String resourceName)
    {
        Class sourceClass=sourceTypeInfo.getRuntimeClass();
        // A null name is rejected with the same message used for a missing resource.
        if(resourceName == null )
        {
            throw new ArgumentException("Resource '"+resourceName+"' could not be found in class '"+sourceClass.toString()+"'");
        }

        InputStream inputStream = sourceClass.getResourceAsStream(resourceName);

        if(inputStream == null )
        {
            throw new ArgumentException("Resource '"+resourceName+"' could not be found in class '"+sourceClass.toString()+"'");
        }
        final ImageSource frameList = new ImageSource(new StreamSource(Stream.fromJava(inputStream)), null, false);
        setFrames(frameList);
    }
    
    private boolean isInBounds(int x, int y) {
        return inRange(x, y, getWidth(), getHeight());
    }
    
    private boolean inRange(int x, int y, int size, int size2) {
        // Half-open ranges: 0 <= x < size and 0 <= y < size2.
        return (x >= 0 && x < size) && (y >= 0 && y < size2);
    }
    
    private void saveFrame(ImageOutputStream imageOutputStream, CodecContext imageEncoder, ImageFormat2 saveImageFormat, ImageData oldFrame)
    {
        int currentFormat = getPixelFormat();
        ColorModel scm = ((BufferedImage)getCurrentFrame().getImage()).getColorModel();
        
        DataBuffer srcDb = ((BufferedImage)getCurrentFrame().getImage()).getRaster().getDataBuffer();

        // The frame's color model must be a DirectColorModel. Any other kind fails with
        // ClassCastException.
        DirectColorModel cm = (DirectColorModel) scm;

        DirectColorModel ccm = new DirectColorModel(32,0x00FF0000, 0x0000FF00, 0x000000FF);

        int[] masks = new int[]{ccm.getRedMask(), ccm.getGreenMask(), ccm.getBlueMask()};

        new PixelInterleavedSampleModel(srcDb.getDataType(), getWidth(), getHeight(), 32, 32 * getWidth(),
                new int[]{16, 8, 0});

        int[] bandOffsets = {16, 8, 0};
        int[] bandOffsets2 = {0, 1, 2};
        // The banded raster is built on the frame's own DataBuffer, so intermediate shares the
        // pixels instead of copying them.
        WritableRaster wr = Raster.createBandedRaster(srcDb, getWidth(), getHeight(), 
                32 * getWidth(), 
                bandOffsets2, bandOffsets, null);

        BufferedImage intermediate = new BufferedImage(ccm, wr, hasMultiplePages(currentFormat), null);

        ImageData frameToSave = new ImageData(intermediate, oldFrame.getPalette(), saveImageFormat, oldFrame.getRawDpiX(), oldFrame.getRawDpiY(), oldFrame.getFrameDimension());
        imageEncoder.setOutput((Object)imageOutputStream);
        imageEncoder.writeFrame(frameToSave);
    }
    
    
    /**
     * Saves this image with the given encoder.
     * 
     * @param imageOutputStream The output used by formats that do not write to a stream.
     * @param imageEncoder The encoder that writes the image.
     * @param encoderParameters The encoder parameters.
     * @param stream The stream used by GIF, TIFF, JPEG and PNG output.
     */
    @Override
    protected void saveImage(ImageOutputStream imageOutputStream, CodecContext imageEncoder, EncoderParameters encoderParameters, Stream stream) {
        ImageData oldFrame = getCurrentFrame();

        // Flushes the current frame's image before encoding.
        oldFrame.getImage().flush();

        applyParameters(encoderParameters, oldFrame);     
        
        // GIF, TIFF, JPEG and PNG encoders write to stream. All other formats write to
        // imageOutputStream.
        if (imageEncoder.getFormat().equals(ImageFormat2.gif()) || imageEncoder.getFormat().equals(ImageFormat2.tiff())
                || imageEncoder.getFormat().equals(ImageFormat2.jpeg()) || imageEncoder.getFormat().equals(ImageFormat2.png()))
        {
            imageEncoder.setOutput(stream);
        }else {
            imageEncoder.setOutput((Object) imageOutputStream);
        }
        if (imageEncoder.getFormat().equals(ImageFormat2.tiff())) {
            // In multi-frame mode, only the current frame is written here, as the start of a
            // sequence.
            if (multiFrame) {
                imageEncoder.beginSequence();
                imageEncoder.writeToSequence(oldFrame);
            }else {
                // A single-frame TIFF gets a COMPRESSION parameter of 2. It is applied after the
                // caller's parameters.
                EncoderParameters encoderParameters2 = new EncoderParameters(1);
                encoderParameters2.getParams()[0] = new ImageHandle(EncoderParameterType.COMPRESSION, 2);
                applyParameters(encoderParameters2, oldFrame);
                imageEncoder.writeFrame(oldFrame);
            }
        }else if (imageEncoder.getFormat().equals(ImageFormat2.gif())) {
            if (multiFrame) {
                imageEncoder.beginSequence();
                imageEncoder.writeToSequence(oldFrame);
            }            
            else {
                imageEncoder.write(this);
            }
        }else {
            imageEncoder.write(this);
        }

        
        
    }
    
    private static java.awt.Image resampleImage(RasterImage original, int newWidth, int newHeight) {

        if (original == null) {
            throw new ArgumentNullException("original");
        }

        BufferedImage buffImg = null;
        java.awt.Image firstImage = null;
        // With unchanged size the frame is drawn as it is. Otherwise it is scaled with
        // SCALE_SMOOTH, and the target takes the scaled image's reported size.
        if (original.getWidth() == newWidth && original.getHeight() == newHeight) {
            firstImage = original.getCurrentFrame().getImage();

            buffImg = ImageFactory.create(newWidth, newHeight, 2498570);
        } else {
            firstImage = original.getCurrentFrame().getImage().getScaledInstance(newWidth, newHeight, java.awt.Image.SCALE_SMOOTH);
            buffImg = ImageFactory.create(firstImage.getWidth(null), firstImage.getHeight(null), 2498570);
        }

        Graphics2D g = buffImg.createGraphics();
        g.drawImage(firstImage, 0, 0, null);
        g.dispose();

        return buffImg;

    }

    private static Image scaleImage(RasterImage original, int newWidth, int newHeight) {

        if (original == null) {
            throw new ArgumentNullException("original");
        }

        Image firstImage;
        BufferedImage sourceImage;
        BufferedImage finalImage = null;

        // Scale factors for the indexed path. A 200x100 image scaled to 100x100 gives 0.5 and 1.0.
        double WidthGrowCoeff = (double) newWidth / (double) (original.getWidth());
        double HeightGrowCoeff = (double) newHeight / (double) (original.getHeight());
        
        boolean resample = (original.getWidth() != newWidth || original.getHeight() != newHeight);
        
        boolean indexedImage = RasterImage.isReadOnly(original.getPixelFormat());

        // Non-indexed images are scaled with SCALE_SMOOTH and then drawn into a new image. Indexed
        // images are first drawn at their own size and scaled with an AffineTransformOp below.
        if (resample && !indexedImage) {
            firstImage = original.getCurrentFrame().getImage().getScaledInstance(newWidth, newHeight, java.awt.Image.SCALE_SMOOTH);
            sourceImage = ImageFactory.create(firstImage.getWidth(null), firstImage.getHeight(null),
                    2498570);

        }else {
            firstImage = original.getCurrentFrame().getImage();
            sourceImage = ImageFactory.create(original.getWidth(), original.getHeight(),
                    2498570);
        }
        Graphics2D g = sourceImage.createGraphics();
        g.drawImage(firstImage, 0, 0, null);
        g.dispose();

        if (resample && indexedImage) {
            AffineTransform transform = AffineTransform.getScaleInstance(WidthGrowCoeff, HeightGrowCoeff);
            AffineTransformOp affineFilter = new AffineTransformOp(transform, 2);
            finalImage = affineFilter.filter(sourceImage, null);
            // Smoothing runs when either axis shrinks. In the 200x100 to 100x100 example, width
            // 0.5 < 1 triggers it.
            if (WidthGrowCoeff < (double) 1 || HeightGrowCoeff < (double) 1) {
                BitmapImage bitmap = new BitmapImage(finalImage, ImageFormat2.memoryBmp());
                finalImage = (BufferedImage) GeometryUtil.smooth(bitmap).getCurrentFrame().getImage();
            }
        } else {
            finalImage = sourceImage;
        }

        return finalImage;

    }

    /**
     * Tells whether the reader still has samples left in its region.
     */
    static boolean hasMoreSamples(ReadState readState) {
        if (readState != null) {
            // A byte whose samples are only partly read (bitIndex >= 0) counts as more data even
            // after the column has passed the region's right edge. A null state never has samples.
            return ((readState.bitIndex >= 0) || ((readState.row < (readState.bounds.getY() + readState.bounds.getHeight() )) &&
                    (readState.column < (readState.bounds.getX() + readState.bounds.getWidth() ))));
        }
        return false;
    }
    
    /**
     * Reads the next sample and advances the read position.
     */
    int readSample(ReadState readState) {
        // The bitDepth convention is set by beginRegionRead. Above 1, it is the number of samples
        // packed in a byte. 1 is one byte per sample. Below 0, it is minus the bytes per pixel.
        // Each call returns one sample and moves to the next column, wrapping to the next row at
        // the region's right edge.
        int result = 0;
        if (readState == null) {
            // Without a state the result is opaque magenta (A 255, R 255, G 0, B 255) instead of
            // an exception.
            return Color2.fromArgb(255, 255, 0, 255).toArgb();
        }

        int i = readState.bitDepth > 0 ? readState.column / readState.bitDepth - readState.bounds.getX() / readState.bitDepth : (readState.column - readState.bounds.getX()) * -readState.bitDepth;
        if (readState.bitDepth == 1) {
            // A bitDepth of 1 means one whole byte per sample. The value is the unsigned byte
            // of the buffer at the current column.
            result = readState.buffer[i++] & 0xFF;

            readState.column++;
            if (readState.column >= (readState.bounds.getX() + readState.bounds.getWidth() )) {
                readState.column = readState.bounds.getX();
                readState.row++;
                int Offset = readState.row * readState.source.getStride() + readState.column;
                byte[] srcPixels = (byte[]) readState.source.getScan0().getBuffer().getArray();
                // Past the last row the offset can exceed the source length. The old buffer is
                // then kept, so the next read does not fail.
                if (srcPixels.length > Offset) {
                    readState.buffer = new byte [srcPixels.length - Offset];
                    SystemArray.copyRange(SystemArray.wrap(srcPixels), (Offset), SystemArray.wrap(readState.buffer), 0, srcPixels.length - Offset);
                }
                i = 0;
            }
        } else if (readState.bitDepth > 0) {
            if (readState.bitIndex < 0) {
                readState.bitBuffer = (short) readState.buffer[i++];
                readState.bitIndex = 0;
                if (readState.column == readState.bounds.getX()) {
                    // At the region's first column, the samples of this byte that lie left of x
                    // are skipped. With 1-bit samples (bitDepth 8) and x = 11, 11 & 7 = 3 samples
                    // are shifted out first. This matches Offset having advanced x >> 3 = 1 byte.
                    int bitsToSkip = (readState.column & (readState.bitDepth - 1));
                    if (bitsToSkip != 0) {
                        readState.bitBuffer <<= bitsToSkip * readState.bitShift;
                        readState.bitIndex = bitsToSkip;
                    }
                }
            }

            readState.bitBuffer <<= readState.bitShift;
            // Only the bits shifted past bit 8 are kept. With 4-bit samples and byte 0xAB, the
            // first call yields 0xA and the second 0xB. The sign extension of the byte into the
            // short is removed by bitMask.
            result = (readState.bitBuffer >> 8) & readState.bitMask;
            readState.column++;

            readState.bitIndex++;
            if (readState.bitIndex >= readState.bitDepth) {
                // -1 makes the next call load a fresh byte into bitBuffer.
                readState.bitIndex = -1;
            }
            if (readState.column >= (readState.bounds.getX() + readState.bounds.getWidth() )) {
                readState.column = readState.bounds.getX();
                readState.row++;
                int Offset = readState.row * readState.source.getStride() + readState.column * flushFrame(readState.source.getPixelFormat()) / 8;
                byte[] srcPixels = (byte[]) readState.source.getScan0().getBuffer().getArray();
                if (srcPixels.length > Offset) {
                    readState.buffer = new byte[srcPixels.length - Offset];
                    SystemArray.copyRange(SystemArray.wrap(srcPixels), Offset, SystemArray.wrap(readState.buffer), 0, srcPixels.length - Offset);
                }
                i = 0;
                readState.bitIndex = -1;
            }
        } else {
            // Negative depths are whole pixels of -bitDepth bytes. -4 reads a 32-bit value. -3
            // builds a pixel from three bytes with alpha forced to 0xFF.
            if (readState.bitDepth == -4) {
                result = BitConverterHelper.toInt32(readState.buffer, i);
            } else {
                result = (readState.buffer[i] & 0xFF) | ((readState.buffer[i + 1] & 0xFF) << 8) | ((readState.buffer[i + 2] & 0xFF) << 16) | 0xFF000000;
            }
            i -= (readState.bitDepth);
            readState.column++;
            if (readState.column >= (readState.bounds.getX() + readState.bounds.getWidth() )) {
                readState.column = readState.bounds.getX();
                readState.row++;
                int Offset = readState.row * readState.source.getStride() + readState.column * -readState.bitDepth;
                byte[] srcPixels = (byte[]) readState.source.getScan0().getBuffer().getArray();
                if (srcPixels.length > Offset) {
                    readState.buffer = new byte[srcPixels.length - Offset];
                    SystemArray.copyRange(SystemArray.wrap(srcPixels), Offset, SystemArray.wrap(readState.buffer), 0, srcPixels.length - Offset);
                }
                i = 0;
            }
        }
        return result;
    }
    
    /**
     * Prepares the reader for the given region of the locked image data.
     */
    boolean beginRegionRead(ReadState readState, ImageData2 imageDataStream, int x, int y, int width, int height) {
        byte[] srcPixels = null;
        int Offset = 0;
        if (readState != null && imageDataStream != null && imageDataStream.getScan0() != null) {
            // The region must lie fully inside the image data. A null state, null data or null
            // scan0 also ends in ArgumentException.
            if (x < 0 || y < 0 || (x + width) > imageDataStream.getWidth() || (y + height) > imageDataStream.getHeight()) {
                throw new ArgumentException();
            }
        } else {
            throw new ArgumentException();
        }

        readState.bounds.setX(x);
        readState.bounds.setY(y);
        readState.bounds.setWidth(width);
        readState.bounds.setHeight(height);
        readState.column = x;
        readState.row = y;
        // bitIndex -1 makes the first readSample load a byte before shifting.
        readState.bitIndex = -1;

        srcPixels = (byte[]) imageDataStream.getScan0().getBuffer().getArray();

        // Offset starts at the first byte of row y. Each case below adds the byte offset of column
        // x for its packing.
        Offset = y * imageDataStream.getStride();

        switch (imageDataStream.getPixelFormat()) {

            // This case falls through into default when the 0x800 flag is clear. Default must stay
            // directly below it, or the fall-through lands in another case.
            case 137224: {
                if ((imageDataStream.getFlags() & 0x800) != 0) {
                    readState.bitDepth = -3;

                    // Adds x * 3 bytes. For x = 8 that is 24.
                    Offset += (x * 3);
                    break;
                }
                // without the flag, handled as the default case
            }

            default: {
                readState.bitDepth = -(flushFrame(imageDataStream.getPixelFormat()) >> 3);

                // bitDepth is negative here, so this adds x bytes per pixel. With 32 sample bits,
                // bitDepth is -4, and x = 5 moves Offset forward by 20.
                Offset -= (x * readState.bitDepth);
                break;
            }

            case 196865: {
                readState.bitMask = 1;
                readState.bitShift = 1;
                // Eight 1-bit samples per byte, so column x is in byte x >> 3.
                readState.bitDepth = 8;

                Offset += (x >> 3);
                break;
            }

            case 197634: {
                readState.bitMask = 15;
                readState.bitShift = 4;
                // Two 4-bit samples per byte, so column x is in byte x >> 1.
                readState.bitDepth = 2;

                Offset += (x >> 1);
                break;
            }

            case 198659: {
                readState.bitMask = 255;
                readState.bitShift = 8;
                // One byte per sample. readSample takes its whole-byte branch for this depth.
                readState.bitDepth = 1;

                Offset += x;
                break;
            }
        }

        // The buffer is a copy from the start offset to the end of the source bytes. Later changes
        // to the locked data are not seen through it.
        readState.buffer = new byte[srcPixels.length - Offset];
        SystemArray.copyRange(SystemArray.wrap(srcPixels), Offset, SystemArray.wrap(readState.buffer), 0, srcPixels.length - Offset);

        readState.source = imageDataStream;
        return true;
    }
    
    private static int flushFrame(int pixelFormat) {
        return RasterImage.getSampleBits(pixelFormat);
    }
    
    protected Color2 getPixelColor(int x, int y) {
        return Color2.fromArgb(getBufferedImage().getRGB(x, y));
    }
    
    /**
     * Gets the color of the pixel at the specified position.
     *
     * @param x The x position of the pixel to return.
     * @param y The y position of the pixel to return.
     * @return A Color that represents the color of the specified pixel.
     */
    public Color2 getPixel(int x, int y) {
        if (!isInBounds(x, y)) {
            throw new ArgumentOutOfRangeException("x/y (" + x + ", " + y + ") must be non-negative and less than width/height(" + getWidth() + ","
                    + getHeight() + ")");
        }
        // The bounds check comes first, so a bad coordinate is reported even while a region is
        // locked.
        if (isRegionLocked()) {
            throw new CharacterException("Bitmap region is already locked");
        }

        int currentFormat = getPixelFormat();

        Color2 result = null;
        if (currentFormat == 397319) {
            // 16-bit samples are masked with 0xFFFF so the short's sign bit does not spread into
            // the converted value.
            short[] pix = (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
            result = Color2.fromArgb(Pixel16Converter.fromArgb1555(pix[0] & 0xFFFF));
        } else if (currentFormat == 135173) {
            short[] pix = (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
            result = Color2.fromArgb(Pixel16Converter.fromRgb555(pix[0] & 0xFFFF));
        } else if (currentFormat == 135174) {
            short[] pix = (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
            result = Color2.fromArgb(Pixel16Converter.fromRgb565(pix[0] & 0xFFFF));
        } else if (currentFormat == 925707) {
            // The pixel is read from a one-pixel region that is locked and released at once. Bytes
            // are in B, G, R, A order.
            byte[] pix = (byte[]) lockPixelRegion(x, y, getPixelFormat()).getScan0().getBuffer().getArray();
            int a = pix[3] & 0xFF;
            // Undoes premultiplied alpha. With a = 128, k is about 1.99, so a stored red of 64
            // becomes 127. With a = 0, k is infinite, and a zero channel becomes 0 because (int)
            // of NaN is 0.
            float k = 255f / a;
            result = Color2.fromArgb(a << 24 | (int) (k * (pix[2] & 0xFF)) << 16 | (int) (k * (pix[1] & 0xFF)) << 8 | (int) (k * (pix[0] & 0xFF)));
        } else if (currentFormat == 139273) {
            // Forces alpha to 0xFF. The long OR keeps the low 32 bits as the opaque ARGB value.
            result = Color2.fromArgb((int) (0xFF000000L | (long) (getPixelColor(x, y).toArgb())));
        } else if (RasterImage.isReadOnly(currentFormat) && currentFormat == 198659) {
            result = getPixelColor(x, y);
        } else if (currentFormat == 197634) {
          result = Color2.fromArgb((int) (0xFF000000L | (long) (getPixelColor(x, y).toArgb())));
        } else {
            result = getPixelColor(x, y);
        }
        return result;
    }
    
    /**
     * Sets the color of the specified pixel.
     *
     * @param x The x coordinate of the pixel to set.
     * @param y The y coordinate of the pixel to set.
     * @param value A Color that represents the color to assign to the specified pixel.
     */
    public void setPixel(int x, int y, Color2 value) {
        // Indexed formats are rejected before the bounds and lock checks, so they fail even for
        // out-of-range coordinates.
        if (RasterImage.isReadOnly(getPixelFormat())) {
            throw new CharacterException("SetPixel is not supported for images with indexed pixel formats.");
        }

        if (!isInBounds(x, y)) {
            throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");
        }
        if (isRegionLocked()) {
            throw new CharacterException("Bitmap region is already locked");
        }

        int currentFormat = getPixelFormat();

        BufferedImage bufferedImage = getBufferedImage();
        int color = value.toArgb();
        if (bufferedImage.getType() == BufferedImage.TYPE_INT_RGB) {
            // For TYPE_INT_RGB the ARGB value is written as the raw data element, not through
            // setRGB.
            bufferedImage.getRaster().setDataElements(x, y, new int[]{color});
        } else if (currentFormat == 397319) {
            // 16-bit formats are packed by Pixel16Converter and stored as one short element.
            bufferedImage.getRaster().setDataElements(x, y, new short[]{(short) Pixel16Converter.toArgb1555(color)});
        } else if (currentFormat == 135173) {
            bufferedImage.getRaster().setDataElements(x, y, new short[]{(short) Pixel16Converter.toRgb555(color)});
        } else if (currentFormat == 135174) {
            bufferedImage.getRaster().setDataElements(x, y, new short[]{(short) Pixel16Converter.toRgb565(color)});
        } 
        else {
            bufferedImage.setRGB(x, y, color);
        }
    }
    
    /**
     * Creates a deep copy of this instance.
     *
     * @return A cloned image.
     */
    @Override
    public Object deepClone() {
        // The clone covers every frame at full size, in the same pixel format.
        return crop(new Rectangle2(0,0,getWidth(),getHeight()));
    }
    /**
     * Copies the given region of this image.
     *
     * @return A new image with the region's pixels.
     */
    public BitmapImage crop(Rectangle2 rectangle) {
        return cropToFormat(rectangle, getPixelFormat());
    }
    
    public BitmapImage cropToFormat(Rectangle2 rectangle, int newPixelFormat) {
        return cropRegion(new RectangleF(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight()), newPixelFormat);
    }
    
    public BitmapImage cropRegion(RectangleF rectangle, int newPixelFormat) {
        PropertyBag newFrames = null;
        PropertyBag oldFrames = getFrames();
        newFrames = new PropertyBag();
        // Every frame is cropped with the same rectangle. The result holds the new frames only.
        for (ImageData oldFrame : oldFrames) {
            newFrames.add(cropFrame(rectangle, newPixelFormat, oldFrame));
        }
        return new BitmapImage(newFrames);

    }
    
    private ImageData cropFrame(RectangleF rectangle, int newPixelFormat, ImageData oldFrame) {
        BufferedImage oldBufferedImage = (BufferedImage) oldFrame.getImage();
        Image newImage = null;
        if (getPixelFormat() != newPixelFormat) {
 
            // Coordinates are truncated toward zero by the int casts, so x = 2.7 becomes 2. The
            // source is drawn shifted by (-x, -y) so the region lands at the origin of the new
            // image.
            BufferedImage tempImage = ImageFactory.create((int) (rectangle.getWidth()), (int) (rectangle.getHeight()),
                    newPixelFormat);
            Graphics2D graphics = tempImage.createGraphics();
            try {
                graphics.drawImage(oldBufferedImage, -(int) (rectangle.getX()), -(int) (rectangle.getY()), null);
            } finally {
                graphics.dispose();
            }
            newImage = tempImage;
        }else {
            BufferedImage tempImage = SubImageCopier.copyRegion(
                    oldBufferedImage, (int) (rectangle.getX()), (int) (rectangle.getY()),
                    (int) (rectangle.getWidth()), (int) (rectangle.getHeight()));
            newImage = tempImage;
        }
        
        
        // The frame is duplicated first so its other settings carry over. Then only the image is
        // replaced.
        ImageData newFrame = oldFrame.copy(false);
        newFrame.setImage(newImage);
        return newFrame;
    }
    
    /**
     * Gets ImageData object of the entire image for transformation with possible changing of pixel format.
     *
     * @param rectangle The clipping rectangle in result pixel format.
     * @param readWriteMode Values for lock mode for retrieved image data.
     * @param newPixelFormat The pixel format of new image
     * @return ImageData with bitmap pixels
     */
    public synchronized ImageData2 getRegionLock(Rectangle2 rectangle, int readWriteMode, int newPixelFormat) {
        return acquireRegion(rectangle, readWriteMode, newPixelFormat, false);
    }
    
    protected synchronized ImageData2 acquireRegion(Rectangle2 rectangle, int readWriteMode, int newPixelFormat,
            boolean allowZeroRegion) {
        return regionLock.lock(rectangle, readWriteMode, newPixelFormat, allowZeroRegion);

    }
    
    private ImageData2 lockPixelRegion(int x, int y, int newPixelFormat) {
        ImageData2 dt = getRegionLock(new Rectangle2(x, y, 1, 1), 1,
                newPixelFormat);
        // The lock is released before returning. The returned data stays readable, but no lock is
        // held for it.
        releaseRegion(dt);
        return dt;
    }
    
    protected synchronized ImageData2 acquireRegionInto(Rectangle2 rectangle, int readWriteMode, int newPixelFormat,
            ImageData2 ImageDataExternal) {
        throw new NotSupportedException();
    }
    
    /**
     * Fills the image by default background color.
     */
    public void fillDefault() {
        Color2 backgroundColor = Color2.getLightGray();

        if (getWidth() > 0 && getHeight() > 0) {
            // The background is the bottom-left pixel, as a plain ARGB copy. For an empty image it stays
            // light gray (known color 95).
            backgroundColor = getPixel(0, getHeight() - 1).copy();
        }
        // With false, a fully transparent background is never removed.
        replaceColor(backgroundColor, false);
    }
    
    public void fill(Color2 backgroundColor) {
        replaceColor(backgroundColor, true);
    }
    
    private void replaceColor(Color2 backgroundColor, boolean flushtransparent) {
        BitmapImage newbi = new BitmapImage(getWidth(), getHeight(), 2498570);
        BufferedImage bmp = getBufferedImage();
        BufferedImage newbmp = newbi.getBufferedImage();

        final int w = bmp.getWidth() + bmp.getMinX();
        final int h = bmp.getHeight() + bmp.getMinY();
        for (int y = bmp.getMinY(); y < h; y++) {
            for (int x = bmp.getMinX(); x < w; x++) {
                int cl = bmp.getRGB(x, y);
                // For non-scalable formats alpha is forced to 0xFF before the compare, so the
                // source's alpha never affects the match.
                if (!(RasterImage.isScalable(getPixelFormat()))) {
                    cl = cl | 0xFF000000;
                }
                // Matching pixels are skipped and stay as they were in the newly created image.
                // All other pixels are copied.
                if (!(cl == backgroundColor.toArgb() && (backgroundColor.getAlpha() != 0 || flushtransparent !=false))) {     
                    newbmp.setRGB(x, y, cl);
                    
                }
            }
        }

        // The result replaces the whole frame list with one frame, so any other frames are
        // dropped.
        setFrames(new PropertyBag(newbi.getCurrentFrame()));

    }
    
    private RegionLock regionLock = new RegionLock(this);
    private boolean isRegionLocked() {
        return regionLock.isLocked();
    }
    
    public synchronized void releaseRegion(ImageData2 ImageData) {
        regionLock.unlock(ImageData);
    }
    
    class ColorKeyFilter extends RGBImageFilter {

        private Color2 key = Color2.getTransparent();
        private boolean matchAllAlpha = true;

        /**
         * Replaces key color by transparent color
         *
         * @param thekey The color to make transparent.
         * @param matchAllAlpha Whether a fully transparent key still matches.
         */
        public ColorKeyFilter(Color2 thekey, boolean matchAllAlpha) {
            this.key = thekey;
            this.matchAllAlpha = matchAllAlpha;
            // With this set, RGBImageFilter filters the palette of an indexed image instead of
            // each pixel.
            this.canFilterIndexColorModel = true;

        }

        @Override
        public final int filterRGB(int x, int y, int rgb) {
            int cl = rgb;
            // A key color returns 0, which is transparent black. A key with alpha 0 matches only
            // when matchAllAlpha is true.
            if (!(cl == key.toArgb() && (key.getAlpha() != 0 || matchAllAlpha !=false))) {     
                return rgb;
            }
            return 0;
        }

    }
    
    /**
     * Cursor for beginRegionRead/readSample. bitBuffer holds the current packed byte, and bitIndex
     * counts samples already taken from it, or -1 when none is loaded. bounds is the region being
     * read.
     */
    class ReadState {
        Rectangle2 bounds = new Rectangle2();
        int column;
        int row;
        short bitBuffer;
        int bitIndex;
        int bitMask;
        int bitShift;
        int bitDepth;
        ImageData2 source;
        byte[] buffer;
    }
    
    /**
     * Returns BitmapImage buffer.
     */
    public BufferedImage getBufferedImage() {
        return (BufferedImage)getCurrentFrame().getImage();
    }
    
    @Override
    protected Image[] copyImages(Image[] oldImages) {
        // A null array gives null. Any entry that is not a BufferedImage throws.
        if (oldImages == null) {
            return null;
        }

        Image[] newImages = new Image[oldImages.length];

        for (int l = 0; l < newImages.length; l++) {
            Image src = oldImages[l];
            BufferedImage sameImage = null;
            if (src instanceof BufferedImage)
            {
                sameImage = (BufferedImage) src;
            }
            if (sameImage != null)
            {
                // copyData(null) gives each clone its own raster. The color model and
                // premultiplied flag are kept, and properties are not.
                newImages[l] = new BufferedImage(sameImage.getColorModel(), sameImage.copyData(null), sameImage.isAlphaPremultiplied(), null);
                continue;
            }
            {
                throw new ArgumentNullException("src", StringHelper.format("Unsupported image type '{0}'", new Object[]{src.toString()}));
            }
        }

        return newImages;
    }
    
    @Override
    protected int getNativeType() {
        ColorModel cm = ((BufferedImage)getCurrentFrame().getImage()).getColorModel();
        int bitsPerPixel = cm.getPixelSize();
        
        if (cm instanceof IndexColorModel) { 
            // Indexed images are mapped first. GIF palettes below 8 bits then continue with
            // bitsPerPixel 8 and return no indexed format here. A PNG takes its format from the
            // bit depth of its indexed color space. Depths other than 1, 4 and 8 fall through to
            // the checks below.
            if (getRawFormat().equals(ImageFormat2.gif()) && bitsPerPixel < 8) {
            // GIF palettes are treated as 8 bits per pixel
                bitsPerPixel = 8;
            }else if (getRawFormat().equals(ImageFormat2.png())) 
             {
                ImageData frame = getCurrentFrame();
                if (frame.getPalette() instanceof PngMetadata) {
                    PngMetadata icsp = (PngMetadata)frame.getPalette();
                                        
                    int v = icsp.getHeader().getBitDepth();
                    if (v == 1) {
                        return 196865;
                    }else if (v == 4) {
                        return 197634;
                    }else if (v == 8) {
                        return 198659;
                    }
                }
            }else if (bitsPerPixel == 8) {
                return 198659;
            }     
        } 
            
        // A CustomColorSpace maps to 8207, before any type-based mapping.
        if (cm.getColorSpace() instanceof CustomColorSpace) {
            return 8207;
        }
        int type = RasterImage.nativeTypeOf(getBufferedImage().getType(), bitsPerPixel);
        int nativePixelFormat = getRawFormat2();
               
        // For formats of more than 32 sample bits, and for 397319 and 139273, the format from the
        // source wins over what the buffered-image type suggests.
        if (RasterImage.getSampleBits(nativePixelFormat) > 32) {
            return nativePixelFormat;
        }else  if (nativePixelFormat == 397319) {
            return nativePixelFormat;
        }else if (nativePixelFormat == 139273) {
            return nativePixelFormat;
        }else if (type == 0) {
            if (getRawFormat().equals(ImageFormat2.png())) {
                return 2498570;
            }else if (cm.getColorSpace().isCS_sRGB()) {
                int[] componentSize = cm.getComponentSize(); 
                
                if (cm.getNumComponents() == 3) {
                    return ((componentSize[0]== 16)?1060876:137224);
                }else if (cm.getNumComponents() == 4) {
                    if (componentSize[0]== 16) {
                        return (cm.isAlphaPremultiplied()?1851406:3424269);
                    } else {
                        return (cm.isAlphaPremultiplied()?925707:2498570);
                    }
                }
            }else if (java.awt.color.ColorSpace.TYPE_GRAY == cm.getColorSpace().getType() 
                    && cm.getPixelSize() == 16 && cm.getNumComponents() == 2) {
                return 1052676;
            }
        }
                
        return type;
        
    }

    /**
     * Gets buffered image from BitmapImage.
     *
     * @param input BitmapImage object.
     * @return Buffered image.
     */
    public static BufferedImage extractBufferedImage(BitmapImage input) {
        // Null in gives null out.
        if (input == null) {
            return null;
        }
        return input.getBufferedImage();
    }
    
    /**
     * Wraps buffered image into BitmapImage.
     *
     * @param input Buffered image.
     * @return BitmapImage object.
     */
    public static BitmapImage wrap(BufferedImage input) {
        // Null in gives null out. The wrapper reports the BMP raw format.
        if (input == null) {
            return null;
        }
        return new BitmapImage(input, ImageFormat2.bmp());
    }
}
