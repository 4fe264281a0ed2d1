/*
 * Moves an ICC profile in and out of JPEG APP2 segments. writeProfile rewinds the source and
 * splits it into chunks of at most 65515 bytes, each written as its own segment with an
 * identifier, its 1-based number and the total count. readProfile reads one segment, checks the
 * identifier text and writes the bytes after the two count bytes into the profile buffer this
 * object keeps, so calling it once per segment gathers the chunks in reading order.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.exceptions2.ChecksumException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.numerics.FixedMath;

public class IccProfile {
    private final ByteBuffer2 profile;
    private static final int MAX_SEGMENT_LENGTH = 65515;
    
    public IccProfile() {
        this.profile = new ByteBuffer2();
    }
    
    public ByteBuffer2 getProfile() {
        return this.profile;
    }
    
    public static void writeProfile(final ByteStream source, final ByteStream console) {
        source.seek(0L, 0);
        // A 100000-byte source gives 2 segments, one of 65515 bytes and one of 34485; number and
        // total are stored as one byte each.
        final long segmentsCount = FixedMath.ceilDiv((int)source.getLength(), 65515);
        for (int segmentCounter = 1; segmentCounter <= segmentsCount; ++segmentCounter) {
            // APP2 marker (0xFFE2)
            console.writeByte((byte)(-1));
            console.writeByte((byte)(-30));
            final ByteBuffer2 segmentBuffer = new ByteBuffer2();
            try {
                final byte[] segment = new byte[65515];
                final int bytesRead = source.read(segment, 0, segment.length);
                final byte[] identifier = { 73, 67, 67, 95, 80, 82, 79, 70, 73, 76, 69, 0 };
                segmentBuffer.write(identifier, 0, identifier.length);
                segmentBuffer.writeByte((byte)segmentCounter);
                segmentBuffer.writeByte((byte)segmentsCount);
                segmentBuffer.write(segment, 0, bytesRead);
                // The length counts itself, the 12 identifier bytes, the two count bytes and the
                // data, so a full chunk gives 65531, which fits in 16 bits.
                final int segmentLength = (int)segmentBuffer.getLength() + 2;
                console.writeByte((byte)(segmentLength >> 8 & 0xFF));
                console.writeByte((byte)(segmentLength & 0xFF));
                console.write(segmentBuffer.toArray(), 0, (int)segmentBuffer.getLength());
            }
            finally {
                if (segmentBuffer != null) {
                    segmentBuffer.close();
                }
            }
        }
    }
    
    public void readProfile(final MarkerReader reader) {
        int n = 0;
        final int[] lengthHolder = { 0 };
        reader.readWord(lengthHolder);
        final int markerLength = lengthHolder[0];
        final int length = markerLength - 2;
        final byte[] header = new byte[12];
        final ByteBuffer2 buffer = new ByteBuffer2();
        // Loops until the whole payload, the segment length minus its 2-byte length word, is read,
        // since a read can return fewer bytes than asked; running out of data throws.
        for (int bytes2Read = length; bytes2Read > 0; bytes2Read -= n) {
            final byte[] buff = new byte[length];
            if (!reader.hasData()) {
                throw new ConversionException("Cannot parse file.", new ChecksumException("Not enough data in stream."));
            }
            n = reader.readBytes(buff, bytes2Read);
            buffer.write(buff, 0, n);
        }
        buffer.seek(0L, 0);
        buffer.read(header, 0, header.length);
        final String s = Encoding.getASCII().getString(header, 0, header.length);
        // A segment whose header does not start with this text is consumed but adds nothing to the
        // profile.
        if (s.startsWith("ICC_PROFILE")) {
            // skip the segment number and segment count bytes
            buffer.readByte();
            buffer.readByte();
            this.profile.write(buffer.getBuffer(), (int)buffer.getPosition(), (int)(buffer.getLength() - buffer.getPosition()));
        }
    }
}
