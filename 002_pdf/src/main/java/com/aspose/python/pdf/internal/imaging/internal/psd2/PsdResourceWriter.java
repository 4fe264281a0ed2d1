package com.aspose.python.pdf.internal.imaging.internal.psd2;

import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type0Block1Factory;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type0Provider;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type1Block16Factory;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type1Block32Factory;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type1Block8Factory;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type1Provider;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type2Block8Factory;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type3Block16Factory;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type3Block32Factory;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type3Block8Factory;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type4Block16Factory;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type4Block8Factory;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type9Block16Factory;
import com.aspose.python.pdf.internal.imaging.internal.cipher.Type9Block8Factory;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherSpecFactory;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherStream;
import com.aspose.python.pdf.internal.imaging.internal.psd.ColorCompressionKey;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdPalette;
import com.aspose.python.pdf.internal.sources.ColorMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The image data section of a PSD file: the compression (0 raw, 1 RLE, 2 ZIP, 3 ZIP with
 * prediction) of the merged image's data that follows, and the stream of the PSD file that data is
 * read from.
 */
public class PsdResourceWriter {

    /**
     * The reader of the merged image's data for each color mode, compression and bit depth: the 12
     * factories over the raw and the RLE provider, 24 readers.
     */
    private static final Map<ColorCompressionKey, CipherSpecFactory> READERS = new HashMap<ColorCompressionKey, CipherSpecFactory>();

    /**
     * The image resource ID of the transparent palette index (TransparencyIndexRecord).
     */
    private static final int TRANSPARENCY_INDEX_ID = 1047;

    static {
        for (CipherProvider provider : new CipherProvider[] { new Type0Provider(), new Type1Provider() }) {
            CipherSpecFactory[] factories = {
                    new Type0Block1Factory(provider),
                    new Type1Block8Factory(provider),
                    new Type1Block16Factory(provider),
                    new Type1Block32Factory(provider),
                    new Type2Block8Factory(provider),
                    new Type3Block8Factory(provider),
                    new Type3Block16Factory(provider),
                    new Type3Block32Factory(provider),
                    new Type4Block8Factory(provider),
                    new Type4Block16Factory(provider),
                    new Type9Block8Factory(provider),
                    new Type9Block16Factory(provider)
            };
            for (CipherSpecFactory factory : factories) {
                READERS.put(factory.getSpec(), factory);
            }
        }
    }

    private short compressionType;
    private OffsetStream stream;

    public short getCompressionType() {
        return this.compressionType;
    }

    public void setCompressionType(short value) {
        this.compressionType = value;
    }

    public OffsetStream getStream() {
        return this.stream;
    }

    public void setStream(OffsetStream value) {
        this.stream = value;
    }

    /**
     * Writes the compression field that opens the section.
     */
    public void write(OffsetStream output) {
        output.write(ByteConverter.toBytes(this.compressionType));
    }

    /**
     * The reader of the merged image's pixels, chosen by the file's color mode, bit depth and the
     * compression of this section. The stream is read from the file's start: the header, the color
     * mode data (the palette of an indexed image), the image resources (its transparent index) and
     * the layer and mask section, after which this section's compression and data follow.
     *
     * @param cmykProfile The CMYK profile the pixels are converted from (map B of the image).
     * @param rgbProfile  The RGB profile the pixels are converted to or from (map A of the image).
     * @param options     The load options, or null.
     * @return The reader, ready for reading; null while there is no stream, as for a new image
     * whose pixels its tag holds.
     */
    public CipherStream createDataSource(ColorMap cmykProfile, ColorMap rgbProfile, ImageLoadOptions options) {
        if (this.stream == null) {
            return null;
        }

        PsdHeader header;
        ColorPalette3 palette = null;
        short compression;
        long dataStart;
        synchronized (this.stream.getSyncRoot()) {
            this.stream.seek(0, 0);
            header = PsdHeader.readLenient(this.stream);
            byte[] colorData = readBytes(readNumber(4));
            byte[] resources = readBytes(readNumber(4));
            // the layer and mask section is skipped; its length takes 8 bytes in version 2 files
            this.stream.seek(readNumber(header.getVersion() == 2 ? 8 : 4), 1);
            compression = (short) readNumber(2);
            dataStart = this.stream.getPosition();
            if (header.getColorMode() == 2) {
                palette = new PsdPalette(colorData, findTransparentIndex(resources), false);
            }
        }

        CipherSpecFactory reader = READERS.get(new ColorCompressionKey(header.getColorMode(), compression, header.getBitsPerChannel()));
        if (reader == null) {
            throw new PdfException2("The specified combination of color mode, compression method and bits count are not supported.");
        }

        return reader.create(this.stream, dataStart, header, palette, cmykProfile, rgbProfile, options);
    }

    /**
     * Reads a big-endian unsigned number of the given byte count.
     */
    private long readNumber(int count) {
        byte[] bytes = readBytes(count);
        long value = 0;
        for (byte b : bytes) {
            value = value << 8 | (b & 0xFF);
        }

        return value;
    }

    private byte[] readBytes(long count) {
        byte[] bytes = new byte[(int) count];
        int read = 0;
        while (read < bytes.length) {
            int n = this.stream.read(bytes, read, bytes.length - read);
            if (n <= 0) {
                throw new PdfException2("Cannot read the PSD image data. Not enough bytes to read from.");
            }

            read += n;
        }

        return bytes;
    }

    /**
     * The index of the transparent palette entry from the image resources, -1 when there is none.
     * Each resource is a signature, its ID, a name (length byte and text, padded to even), the data
     * length and the data, padded to even.
     */
    private static int findTransparentIndex(byte[] resources) {
        int position = 0;
        while (position + 7 <= resources.length) {
            int id = ByteConverter.readUShort(resources, position + 4);
            position += 6 + (((resources[position + 6] & 0xFF) + 2) & ~1);
            if (position + 4 > resources.length) {
                break;
            }

            long size = ByteConverter.readUInt(resources, position);
            position += 4;
            if (size > resources.length - position) {
                break;
            }

            if (id == TRANSPARENCY_INDEX_ID && size >= 2) {
                return ByteConverter.readUShort(resources, position);
            }

            position += (int) ((size + 1) & ~1L);
        }

        return -1;
    }
}
