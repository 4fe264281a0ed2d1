/*
 * Models a GIF application extension as an 8-byte identifier, a 3-byte authentication code and a
 * payload. It writes them as 0x21, label 0xFF, block size 11, identifier, code, then the payload
 * through a sub-block writer picked per kind. The identifier and code decide special handling:
 * with "NETSCAPE"/"2.0" the loop-count accessors read and rewrite the payload, and with "XMP
 * Data"/"XMP" setData appends a trailer. setData tests the identifier and code at the moment it
 * runs, so they must be set first, which is the order the three-argument constructor follows.
 */
package com.aspose.python.pdf.internal.gif2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifBlockFactory;

import java.util.Arrays;

/**
 * Stores application name and data for GIF application extensions. Examples:
 * {@code NETSCAPE} / {@code 2.0} looping extension (animation iterations) and
 * {@code XMP Data} / {@code XMP} metadata extension.
 */
public class ApplicationExtension extends GifExtension {
    public static final int LOOP_DATA_SIZE = 14;
    //region Constants
    /**
     * Application extension label {@code 0xFF}.
     */
    public static final byte APPLICATION_LABEL = (byte) 0xff;

    /**
     * The fixed length of the application extension block.
     */
    public static final byte BLOCK_SIZE = (byte) 0x0b;

    /**
     * Size of application identifier array.
     */
    public static final int IDENTIFIER_SIZE = 8;

    /**
     * Size of authentication code array.
     */
    public static final int AUTH_CODE_SIZE = 3;

    /**
     * Fixed-size arrays that the setters fill in place; the getter hands out the same array, so a
     * caller's edits change what writeTo emits.
     */
    private final byte[] authCode = new byte[AUTH_CODE_SIZE];
    private final byte[] identifier = new byte[IDENTIFIER_SIZE];
    private byte[] data;

    //endregion
    /**
     * Initializes a new instance of the {@link ApplicationExtension} class.
     */
    public ApplicationExtension() {
    }

    /**
     * Initializes a new instance of the {@link ApplicationExtension} class.
     */
    public ApplicationExtension(String identifier, byte[] authCode, byte[] data) {
        this.setIdentifier(identifier);
        this.setAuthCode(authCode);
        this.setData(data);
        // Each setter marks the instance modified, so the flag is reset last to leave a freshly
        // built extension unmodified.
        this.setModified(false);
    }

    /**
     * Gets the loop count stored in the Netscape extension data.
     */
    public final int getLoopCount() {
        // Only a Netscape extension with a payload is decoded; every other case reports
        // defaultLoopCount.
        if (isNetscape(this) && data != null) {
            // Reads the 16-bit value at offset 2 and undoes the shift made on store: a stored 4
            // reads as 5, a stored 0 stays 0, and a stored 0xFFFF wraps to 0.
            return adjustCount(ByteConverter.toInt16(data, 2), false) & 0xFFFF;
        } else {
            return defaultLoopCount;
        }
    }

    public final void setLoopCount(int value) {
        // Non-Netscape extensions and negative values are ignored, leaving the payload as it was.
        if (isNetscape(this) && value >= 0) {
            // For values of 2 and up, one less than requested is stored, so 5 is stored as 4;
            // values above 0xFFFF keep only their low 16 bits first.
            int v = adjustCount(value & 0xFFFF, true);
            // The whole payload is replaced by a fresh 4-byte array, dropping any other bytes it
            // held; the count goes into bytes 2 and 3, low byte first.
            data = new byte[]{3, 1, 0, 0};
            ByteOrders.LittleEndian.writeShort((short) v, data, 2);
        }
    }

    /**
     * Three-byte Authentication Code of the application.
     */
    public byte[] getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(byte[] value) {
        if (value == null) {
            Arrays.fill(this.authCode, (byte) 0x00);
        } else {
            // Copies at most three bytes, so longer input is truncated and the caller's array is
            // not kept.
            System.arraycopy(value, 0, authCode, 0, MathUtils.min(value.length, AUTH_CODE_SIZE));
            // Shorter input is zero-padded so no bytes of an earlier code remain; {1} becomes
            // {1,0,0}.
            if (value.length < AUTH_CODE_SIZE) {
                // fill remain bytes
                Arrays.fill(authCode, value.length, AUTH_CODE_SIZE, (byte) 0x00);
            }
        }

        this.setModified(true);
    }

    /**
     * Eight-byte Application Identifier of the application that owns this extension.
     */
    public String getIdentifier() {
        // Decodes all eight bytes with the default code page and strips trailing NUL padding, so
        // "ABC" reads back as "ABC" while "NETSCAPE" fills the array exactly.
        return StringHelper.trimEnd(CodePageEncoding.getDefault().getString(this.identifier, 0, ApplicationExtension.IDENTIFIER_SIZE), new char[]{'\0'});
    }

    public void setIdentifier(String value) {
        if (value == null) {
            Arrays.fill(identifier, (byte) 0x00);
        } else {
            byte[] sourceIdentifier = CodePageEncoding.getDefault().getBytes(value);
            // Uses the same code page as getIdentifier, keeps at most eight bytes and zero-pads
            // the rest.
            System.arraycopy(sourceIdentifier, 0, identifier, 0, MathUtils.min(sourceIdentifier.length, IDENTIFIER_SIZE));
            if (sourceIdentifier.length < IDENTIFIER_SIZE) {
                // fill remain bytes
                Arrays.fill(identifier, sourceIdentifier.length, IDENTIFIER_SIZE, (byte) 0x00);
            }
        }

        this.setModified(true);
    }

    /**
     * Gets value of application data.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * Sets value of application data.
     */
    public void setData(byte[] value) {
        // Compares references, not contents, so passing the same array again does nothing,
        // including the trailer check.
        if (this.data != value) {
            this.data = value;
            setModified(true);
            if (this.data == null) {
                return;
            }
            // check on XMP
            byte[] expectedAuthCode = CodePageEncoding.getDefault().getBytes(xmpPrefix);
            byte[] expectedAuthCode2 = this.getAuthCode();
            // The XMP path runs only when the identifier reads "XMP Data" and the three code bytes
            // equal the default-code-page bytes of "XMP".
            if (xmpLabel.equals(getIdentifier()) && expectedAuthCode2.length == xmpPrefix.length() && ((expectedAuthCode2[0] & 0xFF) == (expectedAuthCode[0] & 0xFF)) && ((expectedAuthCode2[1] & 0xFF) == (expectedAuthCode[1] & 0xFF)) && ((expectedAuthCode2[2] & 0xFF) == (expectedAuthCode[2] & 0xFF))) {
                boolean hasTrailer = this.data.length >= 257;
                // check trailer
                if (this.data.length >= 257) {
                    // Walks back from the last byte expecting 0, 1, ..., 255, then requires the
                    // byte before them to be 1, so a complete trailer is 1 followed by 0xFF down
                    // to 0x00.
                    int i = this.data.length - 1;
                    for (int j = 0; j < 256; j++) {
                        if ((this.data[i] & 0xFF) != j) {
                            hasTrailer = false;
                            break;
                        }
                        i--;
                    }

                    if (hasTrailer && (this.data[i] & 0xFF) != 1) {
                        hasTrailer = false;
                    }
                }

                if (!hasTrailer) {
                    // append default trailer
                    final int len = this.data.length + xmpTrailerLength - 1;
                    byte[] result = new byte[len];
                    System.arraycopy(this.data, 0, result, 0, this.data.length);
                    int i = this.data.length;
                    result[i++] = (byte) 1;
                    // descending bytes 0xFF..0x01, then a trailing zero
                    byte b = (byte) 0xff;
                    while ((b & 0xFF) > 0) {
                        result[i++] = b;
                        b--;
                    }

                    result[i] = (byte) 0x00;
                    this.data = result;
                }
            }
        }
    }

    //region Methods
    public static boolean isNetscape(ApplicationExtension ext) {
        byte[] expectedIdentifierBytes = CodePageEncoding.getDefault().getBytes(netscapeVersion);
        byte[] bytes = ext.getAuthCode();
        // The identifier is compared after NUL trimming and the code bytewise; both reference
        // strings are public and mutable, so changing them changes which extensions count as
        // Netscape.
        return StringHelper.isEqual(ext.getIdentifier(), netscapeIdentifier) && bytes.length == netscapeVersion.length() && (bytes[0] == expectedIdentifierBytes[0]) && (bytes[1] == expectedIdentifierBytes[1]) && (bytes[2] == expectedIdentifierBytes[2]);
    }

    public static int adjustCount(int requestedCount, boolean shouldFit) {
        // Counts of 2 or more move by one, down when storing (shouldFit) and up when reading; 0
        // passes through, and 1 becomes 2 when read but stays 1 when stored.
        if ((requestedCount & 0xFFFF) >= 2 || (requestedCount & 0xFFFF) == 1 && !shouldFit) {
            if (shouldFit) {
                return ((requestedCount & 0xFFFF) - 1) & 0xFFFF;
            } else {
                return ((requestedCount & 0xFFFF) + 1) & 0xFFFF;
            }
        } else {
            return requestedCount & 0xFFFF;
        }
    }

    /**
     * Saves this instance to stream.
     *
     * @param stream
     *         The stream used to save the data to.
     */
    @Override
    public void writeTo(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 0x21);
        stream.writeByte(APPLICATION_LABEL);
        // Block size 11 covers the identifier (8 bytes) and auth code (3 bytes) that follow.
        stream.writeByte(BLOCK_SIZE);
        stream.write(this.identifier, 0, IDENTIFIER_SIZE);
        stream.write(this.authCode, 0, AUTH_CODE_SIZE);
        // special handling for XMP extensions
        byte[] expectedAuthCodeAscii = CodePageEncoding.getAscii().getBytes(xmpPrefix);
        // sub-block writer kind: 0 default, 1 XMP, 2 Netscape
        int tag = 0;
        // Here the expected XMP code bytes come from ASCII, not the default code page used in
        // setData.
        if (xmpLabel.equals(getIdentifier()) && this.authCode.length == xmpPrefix.length() && (this.authCode[0] & 0xFF) == (expectedAuthCodeAscii[0] & 0xFF) && (this.authCode[1] & 0xFF) == (expectedAuthCodeAscii[1] & 0xFF) && (this.authCode[2] & 0xFF) == (expectedAuthCodeAscii[2] & 0xFF)) {
            tag = 1;
        }
        if (isNetscape(this)) {
            tag = 2;
        }
        // The payload, possibly null, goes to the writer for the chosen kind.
        GifBlockFactory.createBlock(tag).writeBytes(data, stream);
    }

    public static String netscapeIdentifier = "NETSCAPE";

    public static String netscapeVersion = "2.0";
    private static final String xmpLabel = "XMP Data";
    private static final String xmpPrefix = "XMP";
    private static final int xmpTrailerLength = 258;
    /**
     * Returned by getLoopCount for non-Netscape extensions or a null payload.
     */
    public static int defaultLoopCount = 1;
}
