/*
 * Decompresses deflate data, optionally wrapped in a zlib header and Adler-32 trailer, into a
 * caller's array in one call. decode asks the SourceProvider for the compressed bytes, wraps them
 * in an ImageStream and starts an InflaterCore over it, then picks decodeZlib or decodeRaw by
 * withHeader. Each decode builds a new stream and inflater, so no state carries between calls. The
 * zlib path checks the header, rejects preset dictionaries, since allowDictionary starts false and
 * nothing here sets it, and verifies the trailer after inflating.
 */
package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.codecs.SourceProvider;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterSource;

/**
 * Functionality for decompression streams by algorithm based on zlib specifications.
 */
public class ZlibInflater 
{
    /// <summary>
    /// The list of possible values for base-2 LZ77 sliding window sizes.
    /// </summary>
    private static final int[] WINDOW_SIZES = { 256, 512, 1024, 2048, 4096, 8192, 16384, 32768 };

    /// <summary>
    /// Provides the compressed data.
    /// </summary>
    private final SourceProvider source;

    /**
     * True when the data has a 2-byte header and a 4-byte big-endian Adler-32 trailer; false for
     * raw deflate.
     */
    private final boolean withHeader;

    /**
     * Replaced by each decode; decodeZlib reads the header and trailer from it around the
     * inflater.
     */
    private ImageStream input;

    /// <summary>
    /// Bytes of header information.
    /// </summary>
    private byte[] headerBytes = new byte[4];

    /// <summary>
    /// Inflater is used for decompression.
    /// </summary>
    private InflaterCore inflater;

    /// <summary>
    /// The value of checksum.
    /// </summary>
    private long checksum;

    /**
     * Set from bit 0x20 of the second header byte read.
     */
    private boolean presetDictionary;

    private boolean allowDictionary = false;

    /// <summary>
    /// Initializes a new instance of the <see cref="ZlibInflater"/> class with specified decompression data.
    /// </summary>
    /// <param name="source">Provider from which compressed data is read.</param>
    /// <param name="withHeader">Defines whether the compressed data contains a header.</param>
    public ZlibInflater(SourceProvider source, boolean withHeader)
    {
        this.source = source;
        this.withHeader = withHeader;
    }

    public boolean hasPresetDictionary() { return this.presetDictionary; }

    public boolean allowsPresetDictionary() { return this.allowDictionary; }

    /**
     * Does nothing; decode already rebuilds its stream and inflater on each call.
     */
    public void reset()
    {
    }

    public DecodeResult decode(byte[] buffer, int index, int count)
    {
        RasterSource sourceData = source.createSource();
        // A nonzero errorCode gives a failed result with the source's message instead of an
        // exception.
        if (sourceData.errorCode != 0)
        {
            DecodeResult decodeResult = new DecodeResult();
            decodeResult.success = false;
            decodeResult.errorMessage = sourceData.errorMessage;
            return decodeResult;
        }
        this.input = new ImageStream(new ByteBuffer2(sourceData.data, 0, sourceData.length));
        this.inflater = new InflaterCore(this.input);
        this.inflater.start();
        return this.withHeader ? this.decodeZlib(buffer, index, count) : this.decodeRaw(buffer, index, count);
    }

    private DecodeResult decodeZlib(byte[] buffer, int index, int count)
    {
        checksum = 1;

        if (this.input.read(headerBytes, 0, 2) != 2)
        {
            throw new com.aspose.python.barcode.internal.exceptions.EndOfStreamException("Can't read the header bytes.");
        }

        // The first byte holds the method in its low nibble and the window value in its high
        // nibble. Example: header 0x78 0x9C gives method 8, window value 7 and dictionary flag 0.
        byte method = (byte)(headerBytes[0] & 0xFF & 0xF);
        byte windowInfo = (byte)((headerBytes[0] & 0xFF & 0xF0) >> 4);
        byte dictFlag = (byte)((headerBytes[1] & 0xFF & 0x20) >> 5);

        // Both bytes read as a big-endian number must be a multiple of 31; 0x789C is 30876, which
        // is 31 times 996, so it passes.
        if (((headerBytes[0] & 0xFF) << 8 | (headerBytes[1] & 0xFF)) % 31 != 0)
        {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("DeflateCompressorException: Check bits for CMF and FLG error");
        }
        presetDictionary = (dictFlag & 0xFF) > 0;

        // Rejected before any data is inflated.
        if (presetDictionary && !allowDictionary)
        {
            throw new com.aspose.python.barcode.internal.exceptions.NotSupportedException("Preset dictionary not supported.");
        }

        DecodeResult decodeResult = new DecodeResult();

        switch (method & 0xFF)
        {
            case CompressionMethod.DEFLATE:
                {
                    // Only values 0 to 7 index WINDOW_SIZES; larger ones are rejected.
                    if ((windowInfo & 0xFF) > 0x07)
                    {
                        throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("DeflateCompressorException: Window size value must be less than or equal to 7.");
                    }
                    int windowSize = WINDOW_SIZES[(windowInfo & 0xFF)];

                    // inflate receives count - index and returns a position; the bytes produced
                    // are position - index.
                    int position = inflater.inflate(buffer, index, count - index);

                    // An unfinished stream gives success false with count left 0 and the trailer
                    // unread.
                    if (inflater.isFinished())
                    {
                        // checksum was reset to 1, the Adler-32 start value, so it covers just
                        // this call's output.
                        checksum = Adler32.update(this.checksum, buffer, index, position - index);
                        decodeResult.count = position - index;

                        if (this.input.read(headerBytes, 0, 4) != 4)
                        {
                            throw new com.aspose.python.barcode.internal.exceptions.EndOfStreamException("Can't read the Adler-32 checksum bytes.");
                        }
                        // The trailer is big-endian: headerBytes[0] must equal the top byte.
                        // Example: checksum 0x00620062 expects the bytes 00 62 00 62.
                        boolean incorrectChecksum =
                            (int)(checksum & 0xFF) != (headerBytes[3] & 0xFF) ||
                            (int)((checksum >> 8) & 0xFF) != (headerBytes[2] & 0xFF) ||
                            (int)((checksum >> 16) & 0xFF) != (headerBytes[1] & 0xFF) ||
                            (int)((checksum >> 24) & 0xFF) != (headerBytes[0] & 0xFF);
                        if (incorrectChecksum)
                        {
                            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("DeflateCompressorException: Incorrect checksum.");
                        }

                        decodeResult.success = true;
                    }
                    else
                    {
                        decodeResult.success = false;
                    }

                    return decodeResult;
                }
            // Method 15 throws NotSupportedException; any other method but 8 falls to the default
            // and throws InvalidOperationException.
            case CompressionMethod.RESERVED:
                throw new com.aspose.python.barcode.internal.exceptions.NotSupportedException("CM (Compression method) = 15 is reserved.");

            default:
                throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException("DeflateCompressorException: Unknown compression method.");
        }
    }

    private DecodeResult decodeRaw(byte[] buffer, int index, int count)
    {
        DecodeResult decodeResult = new DecodeResult();
        // No header or checksum here; count is inflate's return as is, without subtracting index
        // as the zlib path does, and success is set true.
        decodeResult.count = inflater.inflate(buffer, index, count - index);
        decodeResult.success = true;
        return decodeResult;
    }
}
