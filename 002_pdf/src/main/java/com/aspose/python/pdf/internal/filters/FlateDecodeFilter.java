/*
 * Inflates and deflates stream data, taking PDF predictor parameters from an optional dictionary
 * passed as params[0]. decode reads the whole source into memory and inflates it. It then either
 * copies the result straight out, or buffers it all and runs PdfStream.predict. On any exception,
 * decode discards what it has written and writes the stream returned by encode(Stream, ...)
 * instead. encode(Stream, ...) returns a lazily read, buffered PredictorStream over the source,
 * while encode(byte[], ...) builds a complete zlib byte array in memory. The static enabled flag
 * is shared by all instances and is what canEncode reports.
 */
package com.aspose.python.pdf.internal.filters;

import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.zlib.ZlibOutputStream;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.objects.PdfObjectHelper;
import com.aspose.python.pdf.internal.codec.Checksum;
import com.aspose.python.pdf.internal.codec.PredictorStream;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.ms.System.IO.BufferedReadStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.DateTime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.InflaterInputStream;

public class FlateDecodeFilter implements FilterType, Deflater {
    private static final Logger logger = LoggerFactory.getLogger(FlateDecodeFilter.class.getName());

    private static DateTime runtimeState = DateTime.MIN_VALUE.now();
    /**
     * Chunk size for every copy loop here and for the BufferedReadStream returned by encode.
     */
    private static final int BUFFER_SIZE = 2048;

    /**
     * Static, so setEnabled changes what canEncode returns for every instance at once.
     */
    private static boolean enabled = true;

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public int getFilterId() {
        return 2;
    }

    /**
     * Scans the whole array, not just the bytes filled by the latest read, so bytes left over from
     * an earlier read also count.
     */
    private boolean isAllZero(byte[] bytes) {
        for (byte value : bytes
                ) {
            if (value != 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void decode(Stream sourceStream, Stream destinationStream, int filterIndex, Object... params) {
        // params must hold at least one element, since params[0] is read unconditionally; when the
        // cast yields null, the defaults below are used unchanged.
        PdfDictionary dictionary = TypeHelper.cast(params[0], PdfDictionary.class);
        // Rewinds so the full-length read below starts at byte 0 even if the stream was read
        // before.
        sourceStream.seek(0L, 0);
        // -1 marks Predictor and Columns as absent; Colors and BitsPerComponent get usable
        // defaults.
        int predictor = -1;
        int colors = 1;
        int bitsPerComponent = 8;
        int columns = -1;

        if (dictionary != null) {
            // Resolves the parameters that belong to the filter at filterIndex before any key is
            // looked up.
            dictionary = FilterFactory.resolve(dictionary, filterIndex);
            if (dictionary.contains("Predictor")) {
                predictor = dictionary.find("Predictor").toNumber().toInt();
            }
            if (dictionary.contains("Columns")) {
                columns = dictionary.find("Columns").toNumber().toInt();
            }
            if (dictionary.contains("Colors")) {
                colors = dictionary.find("Colors").toNumber().toInt();
            }
            if (dictionary.contains("BitsPerComponent")) {
                bitsPerComponent = dictionary.find("BitsPerComponent").toNumber().toInt();
            }
        }

        InflaterInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        ByteArrayInputStream tempOutputStream = null;
        try {
            // Holds the whole compressed stream in memory; the length is cast to int.
            byte[] inflate = new byte[(int) sourceStream.getLength()];
            sourceStream.read(inflate, 0, inflate.length);
            ByteArrayInputStream base = new ByteArrayInputStream(inflate);
            inputStream = new InflaterInputStream(base);
            int readed;
            int counter = 1;
            byte[] buffer = new byte[BUFFER_SIZE];

            // Chooses the path: Predictor 12 takes the predict branch, while 1, 10 or no Predictor
            // at all is copied straight through.
            if (predictor != -1 && (predictor != 1 && predictor != 10)) {

                // With the defaults above, only a missing Columns (or an explicit -1) fails this
                // check; the IOException goes to the catch below, which switches to the encode
                // fallback.
                if (colors == -1 || bitsPerComponent == -1 || columns == -1) {
                    throw new IOException("Could not read all parameters to decode image");
                }

                // All inflated bytes are collected first because predict works on one complete
                // byte array.
                outputStream = new ByteArrayOutputStream();
                while ((readed = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    outputStream.write(buffer, 0, readed);
                }

                outputStream.flush();

                tempOutputStream = new ByteArrayInputStream(outputStream.toByteArray());
                outputStream.close();
                outputStream = null;
                byte[] array = applyPredictor(predictor, colors, bitsPerComponent, columns, tempOutputStream);
                tempOutputStream.close();
                tempOutputStream = new ByteArrayInputStream(array);
                while ((readed = tempOutputStream.read(buffer)) != -1) {
                    destinationStream.write(buffer, 0, readed);
                }

                tempOutputStream.close();
                tempOutputStream = null;
            } else {

                // counter starts at 1 and counts all-zero buffers over the whole stream, not
                // consecutive ones: the 10000th such buffer ends the loop unwritten, so at most
                // 9999 × 2048 zero bytes pass.
                while ((readed = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    // stop after too many all-zero blocks
                    if (isAllZero(buffer) && ++counter > 10000)
                        break;
                    destinationStream.write(buffer, 0, readed);
                }
            }

            destinationStream.flush();

        } catch (Exception argE) {
            logger.log(Level.INFO, "Exception occur", argE);
            // Truncating drops output already written by the try block, so the fallback bytes are
            // not appended after partial data.
            destinationStream.setLength(0L);
            Stream stream = null;
            // encode is outside the inner try, so a failure here propagates out of decode after
            // the finally block runs.
            stream = encode(sourceStream, filterIndex, params);
            byte[] copyBuffer = new byte[BUFFER_SIZE];
            long copied = 0;
            long total = 0;
            long offset = 0;
            int bytesRead;
            try {
                // Copies until read returns 0 or less.
                while ((bytesRead = stream.read(copyBuffer, 0, copyBuffer.length)) > 0) {
                    try {
                        destinationStream.write(copyBuffer, 0, bytesRead);
                    } catch (RuntimeException ex) {
                        logger.log(Level.INFO, "Exception occur", ex);
                        throw ex;
                    }
                }
            } catch (OutOfMemoryError ex) {
                logger.log(Level.INFO, "Exception occur", ex);
                // OutOfMemoryError is rethrown only when there is a dictionary whose wrapped owner
                // reports isRequired; otherwise it is dropped and the destination keeps what was
                // copied so far.
                if (dictionary == null || !(PdfObjectHelper.wrap(dictionary.getOwner()).isRequired())) {
                } else {
                    throw ex;
                }
            } catch (Throwable ex) {
                // Any other error during the copy is logged and swallowed, leaving a partial
                // destination.
                logger.log(Level.INFO, "Exception occur", ex);
            } finally {
                if (stream != null) {
                    // decode owns the stream returned by encode and disposes it on every path.
                    stream.dispose();
                }
            }
        } finally {
            // Runs after both the success and the fallback paths; close failures are only logged,
            // never rethrown.
            if (!runtimeState.equals(DateTime.MIN_VALUE)) {
                runtimeState = DateTime.MIN_VALUE;
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
            if (tempOutputStream != null) {
                try {
                    tempOutputStream.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
    }

    /**
     * For predictors 1 and 10 the bytes are copied unchanged. Otherwise available() bytes are read
     * in one call, which for a ByteArrayInputStream is all the remaining data, and passed to
     * PdfStream.predict.
     */
    private byte[] applyPredictor(int predictor, int colors, int bitsPerComponent, int columns, InputStream destinationStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] b = new byte[BUFFER_SIZE];
        switch (predictor) {
            case 1:
            case 10:
                int readed;
                while ((readed = destinationStream.read(b)) != -1) {
                    outStream.write(b, 0, readed);
                }
                break;
            default:
                byte[] src = new byte[destinationStream.available()];
                destinationStream.read(src);
                byte[] res = PdfStream.predict(src, predictor, colors, bitsPerComponent, columns);
                outStream.write(res, 0, res.length);
        }

        return outStream.toByteArray();
    }

    @Override
    public Stream encode(Stream sourceStream, int filterIndex, Object... params) {
        // Rewinds so the wrapping stream starts reading from byte 0.
        sourceStream.seek(0L, 0);
        // Defaults differ from decode: predictor 1 and columns 1, so a missing dictionary or
        // missing keys still give a complete configuration.
        int predictor = 1;
        int colors = 1;
        int bitsPerComponent = 8;
        int columns = 1;
        PdfDictionary dict = TypeHelper.cast(params[0], PdfDictionary.class);
        if (dict != null) {
            dict = FilterFactory.resolve(dict, filterIndex);
            if (dict.contains("Predictor")) {
                predictor = dict.find("Predictor").toNumber().toInt();
            }
            if (dict.contains("Columns")) {
                columns = dict.find("Columns").toNumber().toInt();
            }
            if (dict.contains("Colors")) {
                colors = dict.find("Colors").toNumber().toInt();
            }
            if (dict.contains("BitsPerComponent")) {
                bitsPerComponent = dict.find("BitsPerComponent").toNumber().toInt();
            }
        }

        // The returned stream reads sourceStream lazily, so the source must stay usable until it
        // is consumed; the caller disposes it, as decode does.
        PredictorStream def = new PredictorStream(sourceStream, predictor, columns, colors, bitsPerComponent);

        def.setFlag(1);
        return new BufferedReadStream(def, BUFFER_SIZE);
    }

    @Override
    public boolean canEncode() {
        return enabled;
    }

    @Override
    public byte[] encode(byte[] value_, Object... params) {
        // Empty input returns an empty array, with no header and no trailer.
        if (value_.length == 0) {
            return new byte[0];
        }

        MemoryStream ms = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
        // The two-byte zlib header is written before the deflated body.
        ms.writeByte((byte) 0x78);
        ms.writeByte((byte) 0x9C);

        ZlibOutputStream defStream = new ZlibOutputStream(ms, 0, true);
        try {
            defStream.write(value_, 0, value_.length);
        } finally {
            if (defStream != null) {
                defStream.dispose();
            }
        }

        // The trailer is appended only after defStream is disposed. The checksum is seeded with 1
        // over the uncompressed input and split into 16-bit halves: for example 0x12345678 gives
        // crc0 0x1234 and crc1 0x5678, written as bytes 12 34 56 78.
        Checksum crc = new Checksum();
        long checksmValue = crc.compute(1L, value_, 0, value_.length);
        long crc0 = 0, crc1 = 0;
        crc0 = (0xffff0000L & checksmValue) & 0xffffffffL;
        crc0 = ((crc0 >> 16) & 0xffffffffL);

        crc1 = checksmValue & 0xffffL;
        crc1 = crc1 & 0xffffffffL;

        // checksum is written big-endian
        ms.writeByte((byte) ((crc0 >> 8) & 0xffffffffL));
        ms.writeByte((byte) (crc0));
        ms.writeByte((byte) ((crc1 >> 8) & 0xffffffffL));
        ms.writeByte((byte) (crc1));

        return ms.toArray();
    }
}
