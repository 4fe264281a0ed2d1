package com.aspose.python.pdf.internal.imagecodec;

import com.aspose.python.pdf.ImageFilterType;
import com.aspose.python.pdf.internal.colorspaces.RgbToCmykConverter;
import com.aspose.python.pdf.internal.errors.ImageCodecException;
import com.aspose.python.pdf.internal.imageoptions.JpegOptions;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Iterator;

/**
 * An image decoded from encoded data (a JPEG, or a JPEG 2000 image when a reader for it is
 * installed), written again as JPEG with the encoder options: RGB or CMYK samples, at a quality.
 */
public final class ImageCodec {
    private final DecodedImage image;
    private final JpegOptions encoderOptions = new JpegOptions();

    /**
     * @param data the encoded image, read from its current position
     * @param type the coding of the data
     * @throws ImageCodecException when no installed reader decodes the data
     */
    public ImageCodec(Stream data, ImageFilterType type) {
        BufferedImage decoded;
        try {
            decoded = ImageIO.read(data.toInputStream());
        } catch (IOException e) {
            throw new ImageCodecException("The " + type + " image cannot be decoded.", e);
        }
        if (decoded == null) {
            throw new ImageCodecException("No reader decodes the " + type + " image.");
        }
        image = new DecodedImage(decoded);
    }

    public DecodedImage getImage() {
        return image;
    }

    /** The options save writes with; changing them changes what save writes. */
    public JpegOptions getEncoderOptions() {
        return encoderOptions;
    }

    /** Writes the image as JPEG with the encoder options. */
    public void save(Stream output) {
        image.save(output.toOutputStream(), encoderOptions);
    }

    /** The decoded pixels are held in memory, so there is nothing to release. */
    public void dispose() {
    }

    /** The decoded pixels. */
    public static final class DecodedImage {
        private final BufferedImage pixels;

        DecodedImage(BufferedImage pixels) {
            this.pixels = pixels;
        }

        /** The decoded image itself (the renderer draws it). */
        public BufferedImage toBitmap() {
            return pixels;
        }

        /** Writes the image as JPEG: its RGB samples, or the CMYK samples they convert to. */
        public void save(OutputStream output, JpegOptions options) {
            int width = pixels.getWidth();
            int height = pixels.getHeight();
            boolean cmyk = options.getColorSettings().getColorType() == JpegOptions.ColorSettings.CMYK;
            BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
            rgb.getGraphics().drawImage(pixels, 0, 0, null);
            IIOImage written;
            if (cmyk) {
                WritableRaster samples = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, width, height, 4, null);
                RgbToCmykConverter converter = new RgbToCmykConverter();
                double[] color = new double[3];
                double[] out = new double[4];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int pixel = rgb.getRGB(x, y);
                        color[0] = ((pixel >> 16) & 0xFF) / 255.0;
                        color[1] = ((pixel >> 8) & 0xFF) / 255.0;
                        color[2] = (pixel & 0xFF) / 255.0;
                        converter.convert(color, out);
                        for (int band = 0; band < 4; band++) {
                            samples.setSample(x, y, band, (int) Math.round(out[band] * 255));
                        }
                    }
                }
                written = new IIOImage(samples, null, null);
            } else {
                written = new IIOImage(rgb, null, null);
            }
            Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
            ImageWriter writer = writers.next();
            try (ImageOutputStream target = ImageIO.createImageOutputStream(output)) {
                ImageWriteParam param = writer.getDefaultWriteParam();
                if (options.getQuality() >= 0) {
                    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                    param.setCompressionQuality(Math.min(options.getQuality(), 100) / 100f);
                }
                writer.setOutput(target);
                writer.write(null, written, param);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } finally {
                writer.dispose();
            }
        }
    }
}
