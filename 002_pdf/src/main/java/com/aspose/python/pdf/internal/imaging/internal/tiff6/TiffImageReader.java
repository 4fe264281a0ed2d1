/*
 * Adapts a TIFF decoder to the javax.imageio ImageReader contract. setInput resets per-source
 * state and turns the source into a ByteStream. Every query then calls loadImage, which parses the
 * whole file once through TiffReader and caches the frame list and its count. Image types are
 * built per frame from its TiffOptions by TiffImageTypes and memoized in typeCache. read allocates
 * a destination from those types, fills it with the frame's pixels by one of two paths, then
 * rewraps it with resolution and pixel-format properties.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff6;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.common.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ImageUtils;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.ImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffFrame;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffImage;
import com.aspose.python.pdf.internal.imaging.internal.reader.TiffReader;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class TiffImageReader extends ImageReader {
    /**
     * The parsed source; loadImage refuses to run while it is null, so setInput must succeed
     * before any query.
     */
    private ByteStream input = null;
    /**
     * Together with image and imageCount, set once loadImage has parsed input; setInput clears all
     * three so a new source is parsed again.
     */
    private boolean initialized = false;
    private TiffImage image = null;
    private int imageCount = 0;
    private boolean metadataOnly = false;
    /**
     * One list per frame index, filled lazily by getImageTypes and emptied whenever a non-null
     * input is set.
     */
    private Map<Integer, List<ImageTypeSpecifier>> typeCache = new HashMap<>();

    public TiffImageReader(final ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setInput(final Object input, final boolean seekForwardOnly, final boolean ignoreMetadata) {
        if (input == null) {
            super.setInput(null, seekForwardOnly, ignoreMetadata);
        } else {
            setInput(input);
        }
    }

    @Override
    public void setInput(final Object input) {
        // Cached state is cleared only for non-null input; a null input leaves the previous parse
        // and cache in place.
        if (input != null) {
            this.initialized = false;
            this.image = null;
            this.imageCount = 0;
            this.typeCache.clear();
        }
        if (input instanceof ByteStream) {
            this.input = (ByteStream)input;
        } else if (input instanceof ImageInputStream) {
            // An ImageInputStream is converted by ColorScaler.toByteStream; a read failure leaves
            // input null and so ends in the IllegalArgumentException below.
            try {
                this.input = ColorScaler.toByteStream((ImageInputStream)input);
            } catch (IOException ex) {
                this.input = null;
            }
        }
        // Throws when no stream has ever been set; an object of any other type keeps whatever
        // stream was set before.
        if (this.input == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
    }

    public static TiffImageReader forMetadata() {
        TiffImageReader reader = new TiffImageReader(null);
        // Such a reader has no service provider, and read returns the sized, typed destination
        // with its properties without decoding any pixels.
        reader.metadataOnly = true;
        return reader;
    }

    @Override
    public int getNumImages(final boolean allowSearch) throws IOException {
        // allowSearch is ignored; the count is the frame array length after a full parse.
        this.loadImage();

        return this.image.getFrames().length;
    }

    /**
     * The first call reads the entire stream and later calls return at once until setInput clears
     * initialized. A null result from TiffReader becomes an IOException, and initialized stays
     * false, so the next call tries again.
     */
    private void loadImage() throws IOException {
        if (!this.initialized) {
            if (this.input == null) {
                throw new IllegalArgumentException("input object was not set");
            }
            this.image = TiffReader.read(this.input);
            if (this.image == null) {
                throw new IOException("Unable to read tiff Image");
            }
            this.imageCount = this.image.getFrames().length;
            this.initialized = true;
        }
    }

    @Override
    public int getWidth(final int imageIndex) throws IOException {
        this.loadImage();
        checkIndex(imageIndex, false);
        return this.image.getFrames()[imageIndex].getWidth();
    }

    /**
     * Negative indexes always throw. Indexes past the last frame throw unless allowOutOfRange is
     * set, which read uses so it can return null instead; with imageCount 3, index 3 passes only
     * when allowOutOfRange is true.
     */
    private void checkIndex(final int index, final boolean allowOutOfRange) {
        if (index < 0 || index > this.imageCount - 1 && !allowOutOfRange) {
            throw new IndexOutOfBoundsException("imageIndex < 0");
        }
    }

    @Override
    public int getHeight(final int imageIndex) throws IOException {
        this.loadImage();
        checkIndex(imageIndex, false);
        return this.image.getFrames()[imageIndex].getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(final int imageIndex) throws IOException {
        this.loadImage();
        this.checkIndex(imageIndex, false);
        List<ImageTypeSpecifier> types;
        Integer key = imageIndex;
        // A cache hit returns the same list instance built earlier, so each index always yields
        // exactly one specifier.
        if (this.typeCache.containsKey(key)) {
            types = this.typeCache.get(key);
        } else {
            types = new ArrayList<>(1);

            this.loadImage();
            final TiffOptions options = this.image.getFrames()[imageIndex].getOptions();

            final TiffImageTypes t = new TiffImageTypes(options);
            // The single element may be null when TiffImageTypes finds no matching layout.
            types.add(t.toImageTypeSpecifier());

            typeCache.put(key, types);
        }

        return types.iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(final int imageIndex) throws IOException {
        this.loadImage();
        this.checkIndex(imageIndex, false);
        // Each call builds a new read-only TiffMetadata that wraps the whole parsed image and the
        // index.
        return new TiffMetadata(this.image, imageIndex);
    }

    @Override
    public BufferedImage read(final int imageIndex, final ImageReadParam param) throws IOException {
        loadImage();
        checkIndex(imageIndex, true);

        // A past-the-end index yields null rather than an exception, because checkIndex was called
        // with allowOutOfRange true.
        if (imageIndex >= this.imageCount) {
            return null;
        }
        final TiffFrame frame = this.image.getFrames()[imageIndex];
        final int width = this.getWidth(imageIndex);
        final int height = this.getHeight(imageIndex);
        // ImageReader.getDestination uses the destination or type from param when given, otherwise
        // the first specifier from getImageTypes, sized to the frame.
        final BufferedImage destination = getDestination(param, this.getImageTypes(imageIndex), width, height);

        if (!this.metadataOnly) {
            // The 32-bit sample words are copied into the destination's byte array, four bytes per
            // pixel, highest byte first. For example, sample 0x11223344 is written as 0x11, 0x22,
            // 0x33, 0x44. This relies on the destination being byte-backed with four bytes per
            // pixel.
            if (isCmyk(frame)) {
                try {
                    // the decoder state is set to -1 while reading the CMYK samples and restored to 5 afterwards
                    ((ImageDecoder)frame.getDecoder()).getState().setState(-1);
                    final int[] samples = frame.readPixels(new Rectangle2(0, 0, width, height));
                    final byte[] data = ((DataBufferByte)destination.getRaster().getDataBuffer()).getData();
                    for (int srcPos = 0, dstPos = 0, y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            final int argb = samples[srcPos++];
                            data[dstPos++] = (byte)(argb >> 24 & 0xFF);
                            data[dstPos++] = (byte)(argb >> 16 & 0xFF);
                            data[dstPos++] = (byte)(argb >> 8 & 0xFF);
                            data[dstPos++] = (byte)(argb >> 0 & 0xFF);
                        }
                    }
                } finally {
                    ((ImageDecoder)frame.getDecoder()).getState().setState(5);
                }
            } else {
                final int[] samples = frame.readPixels(new Rectangle2(0, 0, width, height));
                ImageUtils.drawSamples(samples, destination);
            }
        }
        return withResolution(destination, frame);
    }

    /**
     * Both conditions must hold: color profiles enabled in ColorScaler and photometric value 5.
     * With profiles disabled, such frames take the drawSamples path.
     */
    private boolean isCmyk(TiffFrame frame) {
        return ColorScaler.useColorProfiles() && frame.getOptions().getPhotometric() == 5;
    }

    /**
     * A missing axis is copied from the other, so x=300 and y=0 gives dpiX=dpiY=300; both keys are
     * added only when the product is non-zero. The image's own properties are copied afterwards
     * and replace equal keys. With nothing to add, the same image is returned. Otherwise a new
     * BufferedImage shares its raster and color model, since properties can only be set at
     * construction.
     */
    private BufferedImage withResolution(BufferedImage image, TiffFrame frame) {
        float x = readXResolution(frame.getOptions());
        float y =  readYResolution(frame.getOptions());
        if (x == 0 && y != 0) {
            x = y;
        }
        if (y == 0 && x != 0) {
            y = x;
        }

        Hashtable props = new Hashtable();

        if (x * y != 0) {
            props.put("dpiX", x);
            props.put("dpiY", y);
        }
        if (isCmyk(frame)) {
            props.put("pixelFormat" , 8207);
        }

        if (image.getPropertyNames() != null) {
            for (final String prop : image.getPropertyNames()) {
                props.put(prop, image.getProperty(prop));
            }
        }
        if (props.isEmpty()) {
            return image;
        } else {
            return new BufferedImage(image.getColorModel(),
                                     image.getRaster(),
                                     image.isAlphaPremultiplied(),
                                     props);
        }
    }

    /**
     * Returns 0 when the tag is absent or its numerator is zero; withResolution treats 0 as
     * unknown.
     */
    private float readXResolution(TiffOptions options) {
        if (options.getXResolution() == null || options.getXResolution().getNumerator() == 0) {
            return 0;
        } else {
            return options.getXResolution().floatValue();
        }
    }

    /**
     * Same rule as readXResolution, applied to the vertical axis.
     */
    private float readYResolution(TiffOptions options) {
        if (options.getYResolution() == null || options.getYResolution().getNumerator() == 0) {
            return 0;
        } else {
            return options.getYResolution().floatValue();
        }
    }
}
