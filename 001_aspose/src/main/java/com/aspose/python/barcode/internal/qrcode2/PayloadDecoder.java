/*
 * Checks a binary container and returns the payload bytes at its end, or null. decode reads the
 * header in a fixed order: total length, payload length, a format code that formatOf maps to a
 * QrVersion constant, flags, and a 16-bit signature placed between two skipped blocks. It then
 * skips four length-prefixed sections, plus extra sections for VERSION21 and VERSION22 only. The
 * payload is accepted only when it ends exactly at the end of the data, and the flags then decide
 * whether it is rejected or XOR-unscrambled.
 */
package com.aspose.python.barcode.internal.qrcode2;

import com.aspose.python.barcode.internal.payloadrecords.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.util2.BitUtils;

/// <summary>
/// Extracts the payload from a binary container whose header holds the total length, the payload length,
/// a format code and flags. Payloads flagged as scrambled are XOR-unscrambled.
/// </summary>
public class PayloadDecoder {

    private final static int FormatCode1 = 0x00010000;
    private final static int FormatCode2 = 0x00020001;
    private final static int FormatCode3 = 0x00020002;

    private final static short Signature = 0x504C;
    /**
     * Both flags are tested with BitUtils.hasBits, so a flag counts as set when any of its mask
     * bits appears in the flags word.
     */
    static private final int FlagReject = 4;
    private final static int FlagUnscramble = 0x10000000;

    private final static byte XorKey = 0x50;

    /**
     * Returns the payload, or null when the data is empty, malformed or flagged as rejected.
     */
    public static byte[] decode(byte[] data) {
        if (data == null || data.length == 0)
            return null;

        ByteBuffer2 buffer = new ByteBuffer2(data);
        try {
            BinaryReader reader = new BinaryReader(buffer);
            try {
                // The first 32-bit field must equal the length of the whole stream. For a 300-byte
                // array it must read 300, or decoding stops with null.
                if (reader.readInt32() != reader.getBaseStream().length()) return null;
                int payloadLength = reader.readInt32();
                // Any code other than the three format constants maps to UNKNOWN, which ends
                // decoding with null.
                int version = formatOf(reader.readInt32());
                if (version == QrVersion.UNKNOWN) return null;

                int flags = reader.readInt32();

                reader.getBaseStream().seek(reader.getBaseStream().position() + 18); // Skip non-relevant fields
                if (reader.readInt16() != Signature) return null;
                reader.getBaseStream().seek(reader.getBaseStream().position() + 46); // Skip non-relevant fields

                // Skip four length-prefixed sections
                short len = reader.readInt16();
                // The first three sections are each skipped as their prefixed length plus two more
                // bytes. The fourth skips only its prefixed length.
                reader.getBaseStream().seek(reader.getBaseStream().position() + len + 2);
                len = reader.readInt16();
                reader.getBaseStream().seek(reader.getBaseStream().position() + len + 2);
                len = reader.readInt16();
                reader.getBaseStream().seek(reader.getBaseStream().position() + len + 2);
                len = reader.readInt16();
                reader.getBaseStream().seek(reader.getBaseStream().position() + len);

                // Versions 21 and 22 carry additional fields that are skipped
                if (version == QrVersion.VERSION21 || version == QrVersion.VERSION22) {
                    // Both versions skip two bytes and one 16-bit-prefixed section. VERSION22 then
                    // also skips ten bytes, another prefixed section and four bytes, and then a
                    // block whose length comes from a 32-bit field.
                    reader.getBaseStream().seek(reader.getBaseStream().position() + 2);
                    len = reader.readInt16();
                    reader.getBaseStream().seek(reader.getBaseStream().position() + len);
                    if (version == QrVersion.VERSION22) {
                        reader.getBaseStream().seek(reader.getBaseStream().position() + 10);
                        len = reader.readInt16();
                        reader.getBaseStream().seek(reader.getBaseStream().position() + len);
                        reader.getBaseStream().seek(reader.getBaseStream().position() + 4);
                        int extraLength = reader.readInt32();
                        reader.getBaseStream().seek(reader.getBaseStream().position() + extraLength);
                    }
                }

                // The payload must end exactly at the end of the data
                if (reader.getBaseStream().position() + payloadLength != reader.getBaseStream().length())
                    return null;

                // Reached only after the end-of-data check: a position of 260 in a 300-byte array
                // needs a payloadLength of 40. A set reject flag still returns null for data that
                // passes every structural check.
                if (BitUtils.hasBits(flags, FlagReject)) return null;
                // The read starts where the header walk stopped, exactly payloadLength bytes
                // before the end.
                byte[] payload = reader.readBytes(payloadLength);

                // Unscrambling changes the array in place, so the caller gets the unscrambled
                // bytes.
                if (BitUtils.hasBits(flags, FlagUnscramble)) unscramble(payload);

                return payload;
            } finally {
                // The nested finally blocks close the reader and then the buffer on every exit,
                // including each early null return.
                reader.close();
            }
        } finally {
            buffer.close();
        }
    }

    /**
     * Maps the three known format codes to their QrVersion constants and returns UNKNOWN for
     * anything else.
     */
    private static int formatOf(int formatCode) {
        switch (formatCode) {
		case FormatCode1:
			return QrVersion.VERSION10;
		case FormatCode2:
			return QrVersion.VERSION21;
		case FormatCode3:
			return QrVersion.VERSION22;
		default:
			return QrVersion.UNKNOWN;
        }
    }

    /**
     * Masking with 0xff keeps the low eight bits, so each byte is simply XORed with XorKey. XOR is
     * its own inverse, so a second call restores the original bytes, and an empty array is left
     * unchanged.
     */
    private static void unscramble(byte[] bytes) {
        for (int i = 0; i < bytes.length; ++i) {
            bytes[i] = (byte) ((bytes[i] & 0xff) ^ XorKey);
        }
    }
}
