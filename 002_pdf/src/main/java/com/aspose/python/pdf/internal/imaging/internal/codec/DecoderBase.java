package com.aspose.python.pdf.internal.imaging.internal.codec;

import com.aspose.python.pdf.internal.imaging.internal.arrays.IntArray;
import com.aspose.python.pdf.internal.imaging.internal.jp2.ImageComponent;
import com.aspose.python.pdf.internal.imaging.internal.jp2.ImageData;
import com.aspose.python.pdf.internal.imaging.internal.jp2.Jp2Stream;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.stream.ImageInputStream;
import java.awt.Rectangle;
import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * JPEG 2000 decoder: reads the header, then decodes the frame (or the window ImageDecoder.applyClip
 * set) into an ImageData. The codestream itself is decoded by the JPEG 2000 reader that the
 * jai-imageio-jpeg2000 library registers with ImageIO.
 */
public abstract class DecoderBase {
    /**
     * The buffer size of the load options; the ImageIO reader buffers the codestream itself.
     */
    private final int bufferSize;
    private MemoryScope memoryScope;
    private final DecoderState state = new DecoderState();
    private ImageReader reader;

    protected DecoderBase(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setMemoryScope(MemoryScope value) {
        memoryScope = value;
    }

    public DecoderState getState() {
        return state;
    }

    public DecoderState getContext() {
        return state;
    }

    public DecoderState getParameters() {
        return state;
    }

    /**
     * Reads the image size and components into image[0]; false when the data is no JPEG 2000 image.
     */
    public boolean readHeader(Jp2Stream stream, DecoderState context, ImageData[] image) {
        finish();
        try {
            ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(stream.toByteArray()));
            Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
            if (!readers.hasNext()) {
                input.close();
                return false;
            }
            reader = readers.next();
            reader.setInput(input, true, true);
            int width = reader.getWidth(0);
            int height = reader.getHeight(0);
            ImageTypeSpecifier type = reader.getRawImageType(0);
            if (type == null) {
                type = reader.getImageTypes(0).next();
            }
            ColorModel colorModel = type.getColorModel();
            int bands = type.getSampleModel().getNumBands();
            ImageData data = new ImageData();
            ImageComponent[] components = new ImageComponent[bands];
            for (int i = 0; i < bands; i++) {
                components[i] = new ImageComponent();
                components[i].setWidth(width);
                components[i].setHeight(height);
                components[i].setPrecision(type.getSampleModel().getSampleSize(i));
            }
            data.setComponents(components);
            int space = colorModel.getColorSpace().getType();
            if (bands <= 2) {
                data.setColorType(2);
            } else if (space == ColorSpace.TYPE_CMYK) {
                data.setColorType(5);
            } else if (space == ColorSpace.TYPE_RGB) {
                data.setColorType(1);
            }
            data.setIccProfile(readIccProfile(colorModel));
            if (context.getImageInfo() != null && context.getImageInfo().getHeader() != null) {
                context.getImageInfo().getHeader().setWidth(width);
                context.getImageInfo().getHeader().setHeight(height);
            }
            image[0] = data;
            return true;
        } catch (IOException | RuntimeException e) {
            finish();
            return false;
        }
    }

    /**
     * Decodes the decode area (the whole image when none is set) into the components' samples,
     * which keep the full image size, so a sample stands at y * width + x.
     */
    public boolean decodeFrame(DecoderState context, Jp2Stream stream, ImageData[] image, MemoryScope settings) {
        if (reader == null && !readHeader(stream, context, image)) {
            return false;
        }
        try {
            ImageComponent[] components = image[0].getComponents();
            int width = components[0].getWidth();
            Rectangle area = context.getDecodeArea() != null ? context.getDecodeArea()
                    : new Rectangle(0, 0, width, components[0].getHeight());
            for (ImageComponent component : components) {
                component.setSamples(new IntArray(width * component.getHeight()));
            }
            if (area.isEmpty()) {
                return true;
            }
            ImageReadParam param = reader.getDefaultReadParam();
            param.setSourceRegion(area);
            Raster raster = reader.canReadRaster() ? reader.readRaster(0, param) : reader.read(0, param).getRaster();
            for (int b = 0; b < components.length; b++) {
                for (int y = 0; y < area.height; y++) {
                    for (int x = 0; x < area.width; x++) {
                        components[b].getSamples().setInt((area.y + y) * width + area.x + x,
                                raster.getSample(raster.getMinX() + x, raster.getMinY() + y, b));
                    }
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Releases the reader of the last header and closes its input.
     */
    public void finish() {
        if (reader != null) {
            Object input = reader.getInput();
            reader.dispose();
            reader = null;
            if (input instanceof ImageInputStream) {
                try {
                    ((ImageInputStream) input).close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Makes ready for the next image: the stream is rewound and the decode area cleared.
     */
    public void prepare(DecoderState context, Jp2Stream stream) {
        stream.getBaseStream().seek(0L, 0);
        context.setDecodeArea(null);
    }

    /**
     * The ICC profile the image carries; a bare codestream carries none.
     */
    protected byte[] readIccProfile(ColorModel colorModel) {
        return null;
    }
}
