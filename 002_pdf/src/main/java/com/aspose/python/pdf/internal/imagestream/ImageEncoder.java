/*
 * Writes a raster image as JPEG data into a stream. It first reads the header through an
 * ImageInputReader on that stream and records any requested resolution in the EXIF directory or
 * JFIF data. It then writes the JFIF data and reads the image. Next it writes encoder settings
 * when the compression value is 3 or 4. Finally it builds an encoder and decode context and feeds
 * the pixel data through a scan encoder, or through loadRawData for streamed images, before
 * finishing the reader. The reader, options and image are shared by every stage, so the steps must
 * keep this order.
 */
package com.aspose.python.pdf.internal.imagestream;

import com.aspose.python.pdf.internal.imaging5.ColorSpaceDefaults;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.RenderOptions;
import com.aspose.python.pdf.internal.imaging5.RasterImage2;
import com.aspose.python.pdf.internal.imaging5.FilteredImageData;
import com.aspose.python.pdf.internal.jpeg2.JpegImage;
import com.aspose.python.pdf.internal.jpeg2.JpegScanEncoder;
import com.aspose.python.pdf.internal.jpeg2.ImageInputReader;
import com.aspose.python.pdf.internal.jpeg2.ImageDecodeContext;
import com.aspose.python.pdf.internal.jpeg2.JfifData;
import com.aspose.python.pdf.internal.jpeg2.StreamCopier;
import com.aspose.python.pdf.internal.jpeg2.EncoderSettings;
import com.aspose.python.pdf.internal.exif2.TiffDirectory;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.tiff5.EncodeOptions;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.palettes.Palette;
import com.aspose.python.pdf.internal.sources.StreamImageSource;
import com.aspose.python.pdf.internal.jpeg3.JpegEncoder;

class ImageEncoder
{
    /**
     * The exif and jfif arguments may be null. The options must not be null, because their
     * resolution and compression are read without a check.
     */
    public static void writeImage(RasterImage2 image, Stream stream, JfifData jfif, TiffDirectory exif, EncodeOptions options)
    {
        ImageInputReader reader = new ImageInputReader(stream);
        JpegImage.readHeader(reader);

        // EXIF takes precedence: when an EXIF directory is given, only it receives the resolution.
        // When both exif and jfif are null, a new JfifData is created so the densities still reach
        // the stream at the JFIF write below.
        if (options.getResolution() != null)
        {
            if (exif != null)
            {
                exif.setXResolution(new Rational(TypeHelper.castToLong(options.getResolution().getHorizontal(), 14), 1));
                exif.setYResolution(new Rational(TypeHelper.castToLong(options.getResolution().getVertical(), 14), 1));
                // Both resolution values are cast with the same helper and second argument. EXIF
                // stores each as a rational over 1 and JFIF stores each as an int density.
                exif.setResolutionUnit((short)2);
            }
            else
            {
            	if (jfif == null) jfif = new JfifData();
                jfif.setXDensity(TypeHelper.castToInt(options.getResolution().getHorizontal(), 14));
                jfif.setYDensity(TypeHelper.castToInt(options.getResolution().getVertical(), 14));
            }
        }
        // JFIF data is written only when it was passed in or created above. With no resolution and
        // no JFIF argument, nothing is written here.
        if (jfif != null) JfifData.write(jfif, reader);
        JpegImage.readImage(reader, exif);

        // The source is the options' stream source when set, otherwise the stream from
        // ColorSpaceDefaults. It is copied into the output before the settings are written, and it
        // then becomes the options' image source. A color source is filled in only when none was
        // set.
        if (options.getCompression() == 3)
        {
            Stream sourceStream = options.getStreamSource() != null ? options.getStreamSource().getStream() : ColorSpaceDefaults.getInstance().getStream();
            StreamCopier.copy(sourceStream, stream);

            EncoderSettings encoderSettings = new EncoderSettings();
            encoderSettings.setQuality(100);
            encoderSettings.setRestartInterval(0);
            encoderSettings.setSmoothing(0);
            encoderSettings.setColorTransform((byte)2);
            EncoderSettings.write(stream, encoderSettings);

            options.setImageSource(new StreamImageSource(sourceStream));
            if (options.getColorSource() == null) options.setColorSource(ColorSpaceDefaults.getDefaultSource());
        }

        // This has the same settings as the branch above except for the colorTransform value, and
        // it copies no source stream.
        if (options.getCompression() == 4)
        {
            EncoderSettings encoderSettings = new EncoderSettings();
            encoderSettings.setQuality(100);
            encoderSettings.setRestartInterval(0);
            encoderSettings.setSmoothing(0);
            encoderSettings.setColorTransform((byte)0);
            EncoderSettings.write(stream, encoderSettings);
        }

        RenderOptions renderOptions = new RenderOptions();
        PixelFormat colorSpace = JpegImage.getColorSpace(options.getCompression());
        JpegEncoder encoder = new JpegEncoder(image.getDataRegion().getOffset(), options, reader, colorSpace);
        ImageDecodeContext context = new ImageDecodeContext(reader, options, image, colorSpace, encoder);
        // The scale options start as the color space derived from the compression. The streamed
        // branch below overwrites them with the image's own color space.
        renderOptions.setScaleOptions(colorSpace);

        JpegScanEncoder jpegScanEncoder = null;
        // RGB is tested before CMYK. Any other image uses the scan encoder chosen by
        // JpegScanEncoder.create from the context and options.
        if (ColorModeChecks.isRgbImage((JpegImage) image)) jpegScanEncoder = new ScanlineSource(context, PixelFormat.getRgb());
        else if (ColorModeChecks.isCmykImage((JpegImage) image)) jpegScanEncoder = new ScanlineSource(context, PixelFormat.getCmyk());
        else jpegScanEncoder = JpegScanEncoder.create(context, options);

        // Compression 3 always takes this path, even for a streamed image without a color profile.
        // Indexed images get the scan encoder wrapped in FilteredImageData, using the image's own
        // compression level and filter type.
        if (!image.isStreamed() || image.getColorProfile() != null || options.getCompression() == 3)
        {
            if (image.isIndexed())
            {
                FilteredImageData imageData = new FilteredImageData(image.getCompressionLevel(), image.getFilterType(), jpegScanEncoder);
                image.writeData(image.getDataRegion().getOffset(), imageData);
            }
            else image.writeData(image.getDataRegion().getOffset(), jpegScanEncoder);
        }
        else
        {
            // The render options are rebuilt from the image itself. OffsetY is the width times the
            // channel count, so a 100-pixel-wide image with 3 channels gives 300.
            renderOptions.setPalette((Palette)null);
            renderOptions.setScaleOptions(image.getColorSpace());
            renderOptions.setQuality(image.getBitDepth());
            renderOptions.setColorModel(image.getColorModel());
            renderOptions.setOffsetX(image.getRowAlignment());
            renderOptions.setOffsetY(image.getWidth() * renderOptions.getScaleOptions().getChannelCount());
            image.loadRawData(image.getDataRegion().getOffset(), renderOptions, context);
        }
        JpegImage.finish(reader);
    }
}
