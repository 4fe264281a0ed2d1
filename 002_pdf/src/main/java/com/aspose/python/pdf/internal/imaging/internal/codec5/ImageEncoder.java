/*
 * Encodes a raster image as a JPEG stream, writing its parts in a fixed order. First come the
 * image start, the optional frame-info and EXIF blocks, and any color-profile and transform
 * segments. Then it picks a scan factory from the source pixel layout, and last it streams the
 * pixels and ends the image. The EncoderOptions object is shared state: for color type 3 it is
 * changed in place, so the JpegEncoder built afterwards sees the embedded source profile and a
 * target profile. The scan context ties the stream, options, image, sampling and encoder together
 * for whichever read path is taken.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec5;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PixelDataFormat;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ProgressiveScan;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageBase2;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.loading.Palette;
import com.aspose.python.pdf.internal.imaging.internal.colors.ColorEntry;
import com.aspose.python.pdf.internal.imaging.internal.exif.ExifDirectory;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ColorProfileBinder;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.ColorTransformSegment;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.CompressedStripWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.JpegFrameInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ScanContext;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ScanFactory;
import com.aspose.python.pdf.internal.imaging.internal.jpeg3.JpegEncoder;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Writes a raster image as a JPEG stream.
 */
 class ImageEncoder {
    
    /**
     * encodes an image.
     * @param image the image
     * @param outputStream the output stream
     * @param jfif information
     * @param exifDirectory information
     * @param options -encoder options
     */
    public static void encodeImage(RasterImageBase2 image, ByteStream outputStream, JpegFrameInfo jfif, ExifDirectory exifDirectory, EncoderOptions options) {

            ImageStream stream = new ImageStream(outputStream);
            CompressedStripWriter.beginImage(stream);

            // the resolution goes into EXIF when present, else into the JFIF data
            if( options.getResolution() != null ) {
                    if( exifDirectory != null ) {
                            // DPI values become whole-number rationals; for example, 300 dpi is
                            // stored as 300/1.
                            exifDirectory.setXResolution(new Rational(TypeChecks.toLong(options.getResolution().getDpiX()), 1L));
                            exifDirectory.setYResolution(new Rational(TypeChecks.toLong(options.getResolution().getDpiY()), 1L));
                            exifDirectory.setResolutionUnit(2);
                    } else {
                            if( jfif == null ) {
                                    // A frame-info block is created only when a resolution must be
                                    // recorded and there is no EXIF directory, so the densities
                                    // still reach the output.
                                    jfif = new JpegFrameInfo();
                            }
                            jfif.setXDensity(TypeChecks.toShort(options.getResolution().getDpiX()));
                            jfif.setYDensity(TypeChecks.toShort(options.getResolution().getDpiY()));
                    }
            }

            if( jfif != null ) {
                    // The frame-info block is written after the image start and before the EXIF
                    // data.
                    JpegFrameInfo.write(jfif, stream);
            }
            CompressedStripWriter.writeExif(stream, exifDirectory);

            // color type 3 embeds a source profile and a transform segment
            if( options.getColorType() == 3 ) {
                    // Falls back to the default source profile when the options carry none; the
                    // chosen profile's stream is embedded ahead of the transform segment.
                    ByteStream profileStream = options.getSourceProfile() != null ? options.getSourceProfile().getStream()
                            : ColorProfiles.getDefaultSourceProfile().getStream();
                    ColorProfileBinder.write(profileStream, outputStream);
                    ColorTransformSegment segment = new ColorTransformSegment();
                    segment.setVersion(100);
                    segment.setFlags0(0);
                    segment.setFlags1(0);
                    segment.setTransform((byte) 2);
                    ColorTransformSegment.write(outputStream, segment);
                    // Updates the caller's options in place, so the encoder created below uses the
                    // embedded profile and always has a target profile.
                    options.setSourceProfile(new ColorEntry(profileStream));
                    if( options.getTargetProfile() == null ) {
                            options.setTargetProfile(ColorProfiles.getDefaultTargetProfile());
                    }
            }

            // Color type 4 writes only a transform segment with transform value 0, without an
            // embedded profile.
            if( options.getColorType() == 4 ) {
                    ColorTransformSegment segment = new ColorTransformSegment();
                    segment.setVersion(100);
                    segment.setFlags0(0);
                    segment.setFlags1(0);
                    segment.setTransform((byte) 0);
                    ColorTransformSegment.write(outputStream, segment);
            }

            PixelDataFormat pixelDataFormat = new PixelDataFormat();
            // The sampling depends only on the color type and is shared by the encoder, the scan
            // context and the pixel data format.
            PixelFormat sampling = CompressedStripWriter.getSampling(options.getColorType());
            JpegEncoder jpegEncoder = new JpegEncoder(image.getBounds().duplicate(), options, stream, sampling);

            ScanContext scanContext = new ScanContext(stream, options, image, sampling, jpegEncoder);
            pixelDataFormat.setPixelFormat(sampling);
            ScanFactory scanFactory = null;
        
            // The casts require image to be a CompressedStripWriter. BGRA32 data is packed as CMYK
            // and RGB24 data as YCCK; any other layout gets a factory from ScanFactory.create.
            if( TiffImageWriter.isBgra32Format((CompressedStripWriter) image) ) {
                    scanFactory = new ArgbPixelPacker(scanContext, PixelFormat.createCmyk());
            } else if( TiffImageWriter.isRgb24Format((CompressedStripWriter) image) ) {
                    scanFactory = new ArgbPixelPacker(scanContext, PixelFormat.createYCCK());
            } else {
                    scanFactory = ScanFactory.create(scanContext, options);
            }
        
            // Cached images with a color type other than 3 are read as raw bytes using their own
            // color model, pitch and palette, and scanFactory is not used on this path.
            if( image.isCached() && options.getColorType() != 3 ) {
                    pixelDataFormat.setPalette((Palette)null);
                    pixelDataFormat.setColorModel(image.getColorModel());
                    pixelDataFormat.setPitch(image.getPitch());
                    pixelDataFormat.setPalette(image.getPalette());
                    // The stride is the width times the bytes per pixel of the sampling format;
                    // for example, 100 pixels at 3 bytes give 300.
                    pixelDataFormat.setStride(image.getWidth() * pixelDataFormat.getPixelFormat().getBytesPerPixel());
                    image.readRawData(image.getBounds().duplicate(), pixelDataFormat, scanContext);
            } else if( image.isInterlaced() ) {
                    // Interlaced images go through a ProgressiveScan over the active frame, which
                    // feeds the chosen scan factory.
                    ProgressiveScan progressiveScan = new ProgressiveScan(image.getActiveFrame(), image.getInterlacing(), scanFactory);                
                    image.readPixels(image.getBounds().duplicate(), progressiveScan);
            } else {
                    image.readPixels(image.getBounds().duplicate(), scanFactory);
            }

            // Must run after all pixel data, to close the image begun by beginImage.
            CompressedStripWriter.endImage(stream);
    }
    
}
