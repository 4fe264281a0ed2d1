/*
 * Parses the stream in one pass. read() checks the marker after the preamble, walks the group-2
 * elements for the transfer syntax, and sets the byte order and VR mode from it. It then walks the
 * data set up to tag (7FE0,0010), storing the attributes it knows and skipping all others,
 * including whole undefined-length sequences. The stream is left at the pixel data for the page
 * decoder's readHeader. getPageDecoder returns null until read() succeeds. Reads go through
 * readFully, which throws on a short stream, while skip stops at the stream end.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicomcodec;

import com.aspose.python.pdf.internal.dicom.ImageSettings;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.dicom4.TransferSyntaxTable;
import com.aspose.python.pdf.internal.imaging.internal.dicom5.PageDecoder;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the header of a DICOM Part 10 file (128-byte preamble, "DICM", the file meta group in
 * explicit VR little endian, then the data set in the transfer syntax's encoding) up to the pixel
 * data element, fills the image settings from the image pixel attributes, and makes the page
 * decoder for the transfer syntax. The settings hold, as the pixel loaders read them: frame count =
 * the stream position of the pixel data (the first value byte, or the first item tag of
 * encapsulated data), page count = Number of Frames, offset = Planar Configuration, stride = Pixel
 * Representation, gamma / scale = Rescale Slope / Intercept, resolution X / Y = Window Center /
 * Width, palette / extra data / lookup table = the red / green / blue palette LUT data.
 */
public class DicomReader {
    /**
     * The default when the meta group has no (0002,0010), and the only syntax that turns explicit
     * VR off.
     */
    private static final String IMPLICIT_VR_LITTLE_ENDIAN = "1.2.840.10008.1.2";
    private static final String EXPLICIT_VR_BIG_ENDIAN = "1.2.840.10008.1.2.2";
    private static final String DEFLATED_EXPLICIT_VR_LITTLE_ENDIAN = "1.2.840.10008.1.2.1.99";
    /**
     * The all-ones 32-bit length that marks an undefined length.
     */
    private static final long UNDEFINED_LENGTH = 0xFFFFFFFFL;

    private final Stream stream;
    private final ImageSettings settings;
    private PageDecoder pageDecoder;
    /**
     * Both flags start in the meta group's encoding, explicit VR little endian, and are set for
     * the data set only after the meta group is read.
     */
    private boolean explicitVr = true;
    private boolean bigEndian;

    public DicomReader(InputStream stream, ImageSettings settings) {
        this.stream = Stream.fromJava(stream);
        this.settings = settings;
    }

    /**
     * The decoder of the pages, after read.
     */
    public PageDecoder getPageDecoder() {
        return pageDecoder;
    }

    public void read() {
        byte[] magic = new byte[4];
        // 128 preamble bytes plus the 4-byte marker.
        if (stream.getLength() < 132) {
            throw new ImageException("The DICOM header is missing");
        }

        stream.setPosition(128);
        readFully(magic);
        if (!"DICM".equals(new String(magic, StandardCharsets.US_ASCII))) {
            throw new ImageException("The DICOM header is missing");
        }

        String transferSyntax = IMPLICIT_VR_LITTLE_ENDIAN;
        // the file meta group is always explicit VR little endian
        while (stream.getPosition() + 4 <= stream.getLength() && peekGroup() == 2) {
            // The loop ends at the first tag whose group, peeked without moving, is not 2; the
            // data set starts there.
            int tag = readTag();
            // explicitVr is still true here, so every meta element carries a VR.
            long length = readHeaderLength(readVr());
            // (0002,0010) Transfer Syntax UID; readString trims its zero padding so the equality
            // checks below match.
            if (tag == 0x00020010) {
                transferSyntax = readString(length);
            } else {
                skip(length);
            }
        }

        if (DEFLATED_EXPLICIT_VR_LITTLE_ENDIAN.equals(transferSyntax)) {
            throw new NotSupportedException("The deflated transfer syntax is not supported");
        }

        // Any other UID, compressed ones included, is read as explicit VR little endian.
        explicitVr = !IMPLICIT_VR_LITTLE_ENDIAN.equals(transferSyntax);
        bigEndian = EXPLICIT_VR_BIG_ENDIAN.equals(transferSyntax);
        settings.getOptions().copyFrom(TransferSyntaxTable.findByUid(transferSyntax));
        readDataSet();

        // The decoder is chosen from the settings filled above.
        pageDecoder = PageDecoder.create(settings);
        pageDecoder.readHeader(stream);
    }

    private void readDataSet() {
        while (stream.getPosition() + 8 <= stream.getLength()) {
            int tag = readTag();
            // Group FFFE delimitation tags have no VR even in explicit syntaxes, so their 4-byte
            // length follows the tag directly.
            String vr = explicitVr && (tag >>> 16) != 0xFFFE ? readVr() : null;
            long length = vr != null ? readHeaderLength(vr) : readUInt32();
            // The position after the length header is the first value byte, or the first item tag
            // of encapsulated data; the native decoder starts frame 0 there.
            if (tag == 0x7FE00010) {
                settings.setFrameCount((int) stream.getPosition());
                return;
            }

            // No element handled below has an undefined length, so such an element is skipped
            // whole with its items.
            if (length == UNDEFINED_LENGTH) {
                skipSequence();
                continue;
            }

            switch (tag) {
                case 0x00280002:
                    settings.setSamplesPerPixel(readFirstUInt16(length));
                    break;
                case 0x00280004:
                    settings.setDescription(readString(length));
                    break;
                case 0x00280006:
                    settings.setOffset(readFirstUInt16(length));
                    break;
                case 0x00280008:
                    // An empty Number of Frames reads as 1.
                    settings.setPageCount((int) readNumber(length, 1));
                    break;
                case 0x00280010:
                    settings.setHeight(readFirstUInt16(length));
                    break;
                case 0x00280011:
                    settings.setWidth(readFirstUInt16(length));
                    break;
                case 0x00280100:
                    settings.setBitsPerSample(readFirstUInt16(length));
                    break;
                case 0x00280103:
                    settings.setStride(readFirstUInt16(length));
                    break;
                case 0x00281050:
                    // An empty center, width or intercept reads as 0, but an empty slope reads as
                    // 1.
                    settings.setResolutionX(readNumber(length, 0));
                    break;
                case 0x00281051:
                    settings.setResolutionY(readNumber(length, 0));
                    break;
                case 0x00281052:
                    settings.setScale(readNumber(length, 0));
                    break;
                case 0x00281053:
                    settings.setGamma(readNumber(length, 1));
                    break;
                case 0x00281201:
                    settings.setPalette(readBytes(length));
                    break;
                case 0x00281202:
                    settings.setExtraData(readBytes(length));
                    break;
                case 0x00281203:
                    settings.setLookupTable(readBytes(length));
                    break;
                default:
                    skip(length);
                    break;
            }
        }

        // The end of the stream was reached without the pixel data element.
        throw new ImageException("The DICOM pixel data is missing");
    }

    /**
     * Skips the items of an undefined-length element up to its sequence delimitation item.
     */
    private void skipSequence() {
        // A defined-length item is skipped in one step; an undefined-length item is walked by
        // skipItem.
        while (stream.getPosition() + 8 <= stream.getLength()) {
            int tag = readTag();
            long length = readUInt32();
            // (FFFE,E0DD) Sequence Delimitation Item; its length was already read above.
            if (tag == 0xFFFEE0DD) {
                return;
            }

            if (length != UNDEFINED_LENGTH) {
                skip(length);
            } else {
                skipItem();
            }
        }
    }

    /**
     * Skips the elements of an undefined-length item up to its item delimitation item.
     */
    private void skipItem() {
        while (stream.getPosition() + 8 <= stream.getLength()) {
            int tag = readTag();
            // (FFFE,E00D) Item Delimitation Item; its 4-byte length is consumed so that the next
            // tag lines up.
            if (tag == 0xFFFEE00D) {
                readUInt32();
                return;
            }

            // A nested undefined-length element goes back to skipSequence, so the two methods
            // recurse as deep as the nesting goes.
            String vr = explicitVr ? readVr() : null;
            long length = vr != null ? readHeaderLength(vr) : readUInt32();
            if (length == UNDEFINED_LENGTH) {
                skipSequence();
            } else {
                skip(length);
            }
        }
    }

    private int peekGroup() {
        long position = stream.getPosition();
        // Always little endian because only the meta group is peeked; the position is restored
        // afterwards.
        int group = readUInt16Le();
        stream.setPosition(position);
        return group;
    }

    /**
     * Group then element, each in the current byte order: little-endian bytes 28 00 10 00 give
     * 0x00280010.
     */
    private int readTag() {
        int group = readUInt16();
        return group << 16 | readUInt16();
    }

    private String readVr() {
        byte[] vr = new byte[2];
        readFully(vr);
        return new String(vr, StandardCharsets.US_ASCII);
    }

    /**
     * The value length after an explicit VR: 4 bytes (after 2 reserved) for the VRs that have them,
     * else 2.
     */
    private long readHeaderLength(String vr) {
        // These VRs take 2 reserved bytes and a 4-byte length; any other VR has a 2-byte length,
        // e.g. US with 02 00 gives 2.
        switch (vr) {
            case "OB":
            case "OD":
            case "OF":
            case "OL":
            case "OV":
            case "OW":
            case "SQ":
            case "SV":
            case "UC":
            case "UN":
            case "UR":
            case "UT":
            case "UV":
                skip(2);
                return readUInt32();
            default:
                return readUInt16();
        }
    }

    /**
     * The first value of a US element (0 for an empty one); further values are skipped.
     */
    private int readFirstUInt16(long length) {
        // An empty value, length 0, gives 0 and consumes nothing.
        if (length < 2) {
            skip(length);
            return 0;
        }

        int value = readUInt16();
        skip(length - 2);
        return value;
    }

    private double readNumber(long length, double defaultValue) {
        String text = readString(length);
        // Multi-valued text is split at the backslash and only the first value is kept: "40\400"
        // gives 40.
        int separator = text.indexOf('\\');
        if (separator >= 0) {
            text = text.substring(0, separator).trim();
        }

        try {
            // Unparsable text adds a warning and yields the default instead of throwing.
            return text.isEmpty() ? defaultValue : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            settings.getWarningCollection().addItem("Invalid number: " + text);
            return defaultValue;
        }
    }

    private String readString(long length) {
        // Zero bytes become spaces first, so trim also removes zero padding.
        return new String(readBytes(length), StandardCharsets.US_ASCII).replace('\0', ' ').trim();
    }

    private byte[] readBytes(long length) {
        byte[] bytes = new byte[(int) length];
        readFully(bytes);
        return bytes;
    }

    private int readUInt16() {
        byte[] b = readBytes(2);
        return bigEndian ? (b[0] & 0xFF) << 8 | (b[1] & 0xFF) : (b[1] & 0xFF) << 8 | (b[0] & 0xFF);
    }

    private int readUInt16Le() {
        byte[] b = readBytes(2);
        return (b[1] & 0xFF) << 8 | (b[0] & 0xFF);
    }

    private long readUInt32() {
        byte[] b = readBytes(4);
        // Masking with 0xFFFFFFFF restores the unsigned value after the int shift: FF FF FF FF
        // gives -1, then 0xFFFFFFFF, which is UNDEFINED_LENGTH.
        long value = bigEndian
                ? (b[0] & 0xFF) << 24 | (b[1] & 0xFF) << 16 | (b[2] & 0xFF) << 8 | (b[3] & 0xFF)
                : (b[3] & 0xFF) << 24 | (b[2] & 0xFF) << 16 | (b[1] & 0xFF) << 8 | (b[0] & 0xFF);
        return value & 0xFFFFFFFFL;
    }

    private void skip(long count) {
        // Clamped to the stream length, so an oversized length ends the callers' bounds checks
        // instead of seeking past the end.
        stream.setPosition(Math.min(stream.getPosition() + count, stream.getLength()));
    }

    private void readFully(byte[] buffer) {
        int read = 0;
        while (read < buffer.length) {
            int count = stream.read(buffer, read, buffer.length - read);
            if (count <= 0) {
                // A read returning 0 or less means the stream ended inside a value.
                throw new ImageException("Unexpected end of the DICOM data");
            }

            read += count;
        }
    }
}
