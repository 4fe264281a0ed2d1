/*
 * Adapts a TIFF parser to the javax.imageio ImageReader contract so that callers can query frame
 * count, size, types and metadata and decode frames into a BufferedImage. setInput only stores a
 * Stream and clears cached state; the first query then calls ensureOpened, which parses the whole
 * file once through TiffReaderFactory and caches the frame array length. Every public query goes
 * through ensureOpened and checkImageIndex first. read asks getImageTypes, which builds and caches
 * a TiffSpecifierFactory result per frame, for the destination layout, then fills its pixels and
 * attaches resolution properties.
 */
package com.aspose.python.pdf.internal.tiff6;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imagestreams.StreamSource;
import com.aspose.python.pdf.internal.imagestreams.SubImageCopier;
import com.aspose.python.pdf.internal.rasters.ImageConverter;
import com.aspose.python.pdf.internal.tiffreader.TiffReaderFactory;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.tiff3.TiffImage;
import com.aspose.python.pdf.internal.tiff3.TiffPage;
import com.aspose.python.pdf.internal.tiff3.TiffPageCodec;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;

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
     * Set by setInput and read lazily by ensureOpened; it stays null until a supported input
     * arrives.
     */
    private Stream inputStream = null;
    private boolean opened = false;
    /**
     * Parsed file, or null until ensureOpened runs; setInput resets it so a new input is parsed
     * again.
     */
    private TiffImage tiffImages = null;
    private int imageCount = 0;
    /**
     * Set only by forMetadata; read then returns a correctly typed but undecoded image with
     * properties attached.
     */
    private boolean metadataOnly = false;
    /**
     * Keyed by frame index, each holding a one-element list; it must be cleared on every new
     * input, because indices then refer to other frames.
     */
    private Map<Integer, List<ImageTypeSpecifier>> specifierCache;

    public TiffImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
        specifierCache = new HashMap<Integer, List<ImageTypeSpecifier>>();
    }

    @Override
    public void setInput(Object input) {
        // Clear everything tied to the previous input first, so the next query parses the new
        // input rather than reusing old frames or cached types.
        opened = false;
        tiffImages = null;
        imageCount = 0;
        specifierCache.clear();
        if (input instanceof Stream) {
            inputStream = (Stream) input;
        } else if (input instanceof StreamSource) {
            Stream s = ((StreamSource) input).getStream();
            // The wrapped stream may already have been read, so it is rewound before the parser
            // sees it.
            s.setPosition(0L);
            inputStream = s;
        } else if (input instanceof ImageInputStream) {
            try {
                inputStream = SubImageCopier.wrapStream((ImageInputStream) input);
            } catch (IOException e) {
                // A wrapping failure falls through to the null check below and surfaces as
                // IllegalArgumentException rather than IOException.
                inputStream = null;
            }
        }
        if (inputStream == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
    }

    /**
     * The reader has no service provider, so it is meant to be used directly rather than found
     * through an ImageIO registry.
     */
    public static TiffImageReader forMetadata() {
        TiffImageReader tiffImageReader = new TiffImageReader(null);
        tiffImageReader.metadataOnly = true;
        return tiffImageReader;
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        ensureOpened();
        return tiffImages.getFrames().length;
    }

    /**
     * Parses at most once per input: after a success, opened stays true until setInput clears it,
     * and imageCount is what checkImageIndex tests against.
     */
    private void ensureOpened() throws IOException {
        if (opened == false) {
            if (inputStream == null) {
                throw new IllegalArgumentException("input object was not set");
            }
            tiffImages = TiffReaderFactory.create(inputStream);
            if (tiffImages == null) {
                throw new IOException("Unable to read tiff Image");
            }
            imageCount = tiffImages.getFrames().length;
            opened = true;
        }
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        ensureOpened();
        checkImageIndex(imageIndex, false);
        return tiffImages.getFrames()[imageIndex].getWidth();
    }

    /**
     * With allowEqual true, the upper bound is not enforced and any non-negative index passes,
     * e.g. index 7 of 3 frames; read relies on that and handles such indices itself.
     */
    private void checkImageIndex(int imageIndex, boolean allowEqual) {
        if (imageIndex >= 0 && (imageIndex <= imageCount - 1 || allowEqual)) {
            return;
        }
        throw new IndexOutOfBoundsException("imageIndex < 0");
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        ensureOpened();
        checkImageIndex(imageIndex, false);
        return tiffImages.getFrames()[imageIndex].getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        ensureOpened();
        checkImageIndex(imageIndex, false);
        List<ImageTypeSpecifier> specList;
        Integer key = Integer.valueOf(imageIndex);

        // The specifier depends only on the frame options, so it is built once per frame and
        // reused by later read calls.
        if (specifierCache.containsKey(key)) {
            specList = specifierCache.get(key);
        } else {
            specList = new ArrayList<ImageTypeSpecifier>(1);
            ensureOpened();
            TiffOptions options = tiffImages.getFrames()[imageIndex].getOptions();
            TiffSpecifierFactory factory = new TiffSpecifierFactory(options);
            specList.add(factory.toImageTypeSpecifier());
            specifierCache.put(key, specList);
        }

        return specList.iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        // There is no stream-level metadata; only per-frame metadata is exposed.
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        ensureOpened();
        checkImageIndex(imageIndex, false);
        return new TiffMetadata(tiffImages, imageIndex);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        ensureOpened();
        checkImageIndex(imageIndex, true);
        // An index past the last frame yields null instead of throwing.
        if (imageIndex >= imageCount) {
            return null;
        }
        TiffPage tiffPage = tiffImages.getFrames()[imageIndex];
        int width = getWidth(imageIndex);
        int height = getHeight(imageIndex);
        Iterator<ImageTypeSpecifier> imageTypes = getImageTypes(imageIndex);
        // The destination layout comes from the cached specifier for this frame, so the byte copy
        // below must match what the factory chose.
        BufferedImage destination = getDestination(param, imageTypes, width, height);

        // In metadata-only mode, pixel decoding is skipped entirely; the blank destination still
        // gets resolution properties.
        if (!metadataOnly) {
            if (isCmyk(tiffPage)) {
                // 5 = TIFF photometric "separated" (CMYK)
                int photometric = 5;
                // The codec options are shared with the page, so the current value is saved and
                // put back in the finally block even if decoding throws.
                int originalPhotometric = ((TiffPageCodec) tiffPage.getCodec()).getOptions().getPhotometric();
                try {
                    // When the predictor is 1, the photometric is set to -1 instead of 5 for the
                    // duration of this decode.
                    photometric = isReversedFill(tiffPage) ? -1 : photometric;
                    ((TiffPageCodec) tiffPage.getCodec()).getOptions().setPhotometric(photometric);
                    int[] pixels = tiffPage.getPixels(new Rectangle2(0, 0, width, height));
                    // This assumes a byte-backed raster with four bytes per pixel, which is the
                    // layout the factory picks for this CMYK case.
                    byte[] buffer = ((DataBufferByte) destination.getRaster().getDataBuffer()).getData();
                    int index = 0, bufferIndex = 0;
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            // Each int is split most significant byte first, e.g. 0x11223344
                            // becomes bytes 0x11, 0x22, 0x33, 0x44 in raster order.
                            int pixel = pixels[index++];
                            buffer[bufferIndex++] = (byte) (pixel >> 24 & 0xFF);
                            buffer[bufferIndex++] = (byte) (pixel >> 16 & 0xFF);
                            buffer[bufferIndex++] = (byte) (pixel >> 8 & 0xFF);
                            buffer[bufferIndex++] = (byte) (pixel >> 0 & 0xFF);
                        }
                    }
                } finally {
                    ((TiffPageCodec) tiffPage.getCodec()).getOptions().setPhotometric(originalPhotometric);
                }
            } else {
                // Non-CMYK pages are decoded the same way, but the packing into the destination is
                // left to ImageConverter.
                ImageConverter.convert(tiffPage.getPixels(new Rectangle2(0, 0, width, height)), destination);
            }
        }
        return withResolution(destination, tiffPage);
    }

    /**
     * Reads the predictor from the codec options, which read then alters.
     */
    private boolean isReversedFill(TiffPage tiffPage) {
        return ((TiffPageCodec) tiffPage.getCodec()).getOptions().getPredictor() == 1;
    }

    /**
     * The same availability and photometric test gates the CMYK specifier in the factory, so both
     * sides agree on the raster layout.
     */
    private boolean isCmyk(TiffPage page) {
        return SubImageCopier.isAvailable() &&
                page.getOptions().getPhotometric() == 5 && page.getOptions().getBitsPerSample().length == 4;

    }

    private BufferedImage withResolution(BufferedImage image, TiffPage tiffPage) {
        float dpiX = getDpiX(tiffPage.getOptions());
        float dpiY = getDpiY(tiffPage.getOptions());
        // A missing axis borrows the other one, e.g. X 0 and Y 300 give 300 for both; when both
        // are zero, no dpi keys are added.
        if (dpiX == 0 && dpiY != 0) {
            dpiX = dpiY;
        }
        if (dpiY == 0 && dpiX != 0) {
            dpiY = dpiX;
        }
        Hashtable<String, Object> rez = new Hashtable<String, Object>();
        if (dpiX * dpiY != 0) {
            rez.put("dpiX", dpiX);
            rez.put("dpiY", dpiY);
        }
        if (isCmyk(tiffPage)) {
            // Only pages that pass isCmyk get this property.
            rez.put("pixelFormat", 8207);
        }
        // getPropertyNames returns null when an image has no properties; existing properties are
        // copied after the new ones and so win on a clashing name.
        if (image.getPropertyNames() != null) {
            for (String name : image.getPropertyNames()) {
                rez.put(name, image.getProperty(name));
            }
        }
        // The new image shares the raster and color model of the original, so no pixel data is
        // copied.
        return rez.isEmpty() ? image : new BufferedImage(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), rez);

    }

    private float getDpiX(TiffOptions options) {
        // A zero numerator is treated like a missing tag, so that withResolution can substitute
        // the other axis.
        if (options.getXResolution() != null && options.getXResolution().getNumerator() != 0) {
            return options.getXResolution().toFloat();
        }
        return 0;
    }

    private float getDpiY(TiffOptions options) {
        if (options.getYResolution() != null && options.getYResolution().getNumerator() != 0) {
            return options.getYResolution().toFloat();
        }
        return 0;
    }
}
