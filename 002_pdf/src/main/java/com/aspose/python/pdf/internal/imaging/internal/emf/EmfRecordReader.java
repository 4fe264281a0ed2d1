/*
 * Reads a binary record stream one record at a time. Each record is a little-endian type dword,
 * then a size dword that counts the 8 header bytes, then a payload of the remaining bytes.
 * setStream must be called before readRecord. readRecord reads the header with readDword, fills a
 * payload buffer through the looping readBytes, maps the type number to a record object through a
 * large switch and hands that object the payload via m1. A size cap, 65536 by default and
 * changeable through setMaxRecordSize, is checked before any payload buffer is allocated; the
 * pendingRecords list is shared state that readRecord drains, oldest first, before it touches the
 * stream again.
 */
package com.aspose.python.pdf.internal.imaging.internal.emf;

import com.aspose.python.pdf.internal.imaging.internal.p626.z3;
import com.aspose.python.pdf.internal.imaging.internal.path3.z11;
import com.aspose.python.pdf.internal.imaging.internal.path3.z13;
import com.aspose.python.pdf.internal.imaging.internal.path3.z15;
import com.aspose.python.pdf.internal.imaging.internal.path3.z18;
import com.aspose.python.pdf.internal.imaging.internal.path3.z19;
import com.aspose.python.pdf.internal.imaging.internal.path3.z20;
import com.aspose.python.pdf.internal.imaging.internal.path3.z24;
import com.aspose.python.pdf.internal.imaging.internal.path3.z31;
import com.aspose.python.pdf.internal.imaging.internal.path3.z32;
import com.aspose.python.pdf.internal.imaging.internal.path3.z33;
import com.aspose.python.pdf.internal.imaging.internal.path3.z34;
import com.aspose.python.pdf.internal.imaging.internal.path3.z35;
import com.aspose.python.pdf.internal.imaging.internal.path3.z36;
import com.aspose.python.pdf.internal.imaging.internal.path3.z38;
import com.aspose.python.pdf.internal.imaging.internal.path3.z4;
import com.aspose.python.pdf.internal.imaging.internal.path3.z41;
import com.aspose.python.pdf.internal.imaging.internal.path3.z42;
import com.aspose.python.pdf.internal.imaging.internal.path3.z43;
import com.aspose.python.pdf.internal.imaging.internal.path3.z44;
import com.aspose.python.pdf.internal.imaging.internal.path3.z45;
import com.aspose.python.pdf.internal.imaging.internal.path3.z47;
import com.aspose.python.pdf.internal.imaging.internal.path3.z6;
import com.aspose.python.pdf.internal.imaging.internal.p632.z7;
import com.aspose.python.pdf.internal.imaging.internal.p633.z5;
import com.aspose.python.pdf.internal.imaging.internal.p635.z10;
import com.aspose.python.pdf.internal.imaging.internal.p635.z12;
import com.aspose.python.pdf.internal.imaging.internal.p635.z14;
import com.aspose.python.pdf.internal.imaging.internal.p635.z16;
import com.aspose.python.pdf.internal.imaging.internal.p635.z17;
import com.aspose.python.pdf.internal.imaging.internal.p635.z21;
import com.aspose.python.pdf.internal.imaging.internal.p635.z22;
import com.aspose.python.pdf.internal.imaging.internal.p635.z23;
import com.aspose.python.pdf.internal.imaging.internal.p635.z25;
import com.aspose.python.pdf.internal.imaging.internal.p635.z26;
import com.aspose.python.pdf.internal.imaging.internal.p635.z27;
import com.aspose.python.pdf.internal.imaging.internal.p635.z28;
import com.aspose.python.pdf.internal.imaging.internal.p635.z29;
import com.aspose.python.pdf.internal.imaging.internal.p635.z30;
import com.aspose.python.pdf.internal.imaging.internal.p635.z8;
import com.aspose.python.pdf.internal.imaging.internal.p635.z9;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance reads one stream in order. Replacing the stream with setStream leaves any records
 * queued in pendingRecords, and the next readRecord still returns those before reading the new
 * stream.
 */
public class EmfRecordReader {
    /**
     * Upper bound, in bytes, on a record's payload, which is the size field minus 8. It is
     * package-private, so code in this package can read or change it directly. A value of 0 admits
     * only header-only records, and any negative value makes every record fail the check.
     */
    int maxRecordSize;
    /**
     * Null until setStream is called. Calling readRecord on a null stream fails inside its try
     * block with a NullPointerException from read, which comes out as the wrapped reading error.
     */
    private InputStream stream = null;
    private int offset = 0;
    /**
     * Records waiting to be returned, in first-in first-out order. readRecord removes index 0
     * before it reads anything new from the stream.
     */
    private List<z3> pendingRecords = new ArrayList<>();

    public EmfRecordReader() {
        maxRecordSize = 65536;
    }

    /**
     * Rejects null with the unchecked InvalidParameterException. The stream is stored as given,
     * not wrapped or buffered, and this class never closes it, so the caller keeps ownership.
     */
    public void setStream(InputStream stream) throws com.aspose.python.pdf.internal.imaging.internal.p690.z2 {
        if (stream == null) {
            throw new InvalidParameterException("stream cannot be null");
        }
        this.stream = stream;
    }

    /**
     * Returns the next record: a queued one if any, otherwise one decoded from the stream. On a
     * stream already at its end, readDword throws, so the caller gets the wrapped error rather
     * than null.
     */
    public z3 readRecord() throws com.aspose.python.pdf.internal.imaging.internal.p690.z2 {
        // Queued records take priority. This branch sits outside the try, so it never touches the
        // stream.
        if (pendingRecords.size() > 0) {
            z3 r = pendingRecords.get(0);
            pendingRecords.remove(0);
            return r;
        }

        try {
            // The two header dwords arrive in a fixed order: type first, then size.
            int recordType = readDword();
            // The size field counts the whole record including its 8-byte header, so subtracting 8
            // gives the payload length. For example, a size field of 20 yields a 12-byte payload,
            // and a size of 8 yields an empty one.
            int recordSize = readDword() - 8;
            // Checked before allocation, so a corrupt size cannot cause a huge array. A size field
            // under 8, or one of 0x80000008 or more that readDword returns as a negative int,
            // gives a negative length and is rejected. A field of 0x80000000 minus 8 wraps to
            // 2147483640, which the upper bound rejects unless maxRecordSize was raised that high.
            if ((recordSize < 0) || (recordSize > maxRecordSize)) {
                throw new com.aspose.python.pdf.internal.imaging.internal.p690.z2("Error reading file.");
            }

            byte[] recordData = new byte[recordSize];
            // readBytes can return fewer bytes when the stream ends early, and a short payload is
            // treated as an error here. A zero-length payload passes, since 0 is not less than 0.
            if (readBytes(recordData) < recordSize) {
                throw new IOException("Error reading record data");
            }

            z3 record = null;
            // The mapping goes by type number alone; the payload is not inspected to choose the
            // class. The size check has already run, so a record of any type consumes exactly its
            // payload and the next header starts where expected.
            switch (recordType) {
                case 1:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p630.z2();
                    break;
                case 2:
                    record = new z42();
                    break;
                case 3:
                    record = new z11();
                    break;
                case 4:
                    record = new z13();
                    break;
                case 5:
                    record = new z44();
                    break;
                case 6:
                    record = new z15();
                    break;
                case 7:
                    record = new z6();
                    break;
                case 8:
                    record = new z4();
                    break;
                case 9:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p635.z2();
                    break;
                case 10:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p635.z3();
                    break;
                case 11:
                    record = new z30();
                    break;
                case 12:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p635.z1();
                    break;
                case 13:
                    record = new z17();
                    break;
                case 14:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p630.z1();
                    break;
                case 15:
                    record = new z18();
                    break;
                case 16:
                    record = new z23();
                    break;
                case 17:
                    record = new z22();
                    break;
                case 18:
                    record = new z16();
                    break;
                case 19:
                    record = new z25();
                    break;
                case 20:
                    record = new z26();
                    break;
                case 21:
                    record = new z27();
                    break;
                case 22:
                    record = new z28();
                    break;
                case 23:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p635.z18();
                    break;
                case 24:
                    record = new z29();
                    break;
                case 25:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p635.z15();
                    break;
                case 26:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p628.z4();
                    break;
                case 27:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p635.z6();
                    break;
                case 28:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p628.z6();
                    break;
                case 29:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p628.z1();
                    break;
                case 30:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p628.z3();
                    break;
                case 31:
                    record = new z12();
                    break;
                case 32:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p635.z13();
                    break;
                case 33:
                    record = new z10();
                    break;
                case 34:
                    record = new z9();
                    break;
                case 35:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p636.z2();
                    break;
                case 36:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p636.z1();
                    break;
                case 37:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p633.z3();
                    break;
                case 38:
                    record = new z7();
                    break;
                case 39:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p632.z2();
                    break;
                case 40:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p633.z1();
                    break;
                case 41:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z22();
                    break;
                case 42:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z27();
                    break;
                case 43:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z16();
                    break;
                case 44:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z17();
                    break;
                case 45:
                    record = new z24();
                    break;
                case 46:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z26();
                    break;
                case 47:
                    record = new z38();
                    break;
                case 48:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p633.z4();
                    break;
                case 49:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p632.z6();
                    break;
                case 50:
                    record = new z5();
                    break;
                case 51:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p633.z2();
                    break;
                case 52:
                    record = new z8();
                    break;
                case 53:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z28();
                    break;
                case 54:
                    record = new z35();
                    break;
                case 55:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z25();
                    break;
                case 56:
                    record = new z47();
                    break;
                case 57:
                    record = new z14();
                    break;
                case 58:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p635.z24();
                    break;
                case 59:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p634.z2();
                    break;
                case 60:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p634.z4();
                    break;
                case 61:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p634.z3();
                    break;
                case 62:
                    record = new z31();
                    break;
                case 63:
                    record = new z19();
                    break;
                case 64:
                    record = new z20();
                    break;
                case 65:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p634.z5();
                    break;
                case 66:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p634.z6();
                    break;
                case 67:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p628.z5();
                    break;
                case 68:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p634.z1();
                    break;
                case 70:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p629.z1();
                    break;
                case 71:
                    record = new z32();
                    break;
                case 72:
                    record = new z33();
                    break;
                case 73:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p635.z5();
                    break;
                case 74:
                    record = new z36();
                    break;
                case 75:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p628.z2();
                    break;
                case 76:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p627.z2();
                    break;
                case 77:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p627.z6();
                    break;
                case 78:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p627.z3();
                    break;
                case 79:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p627.z4();
                    break;
                case 80:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p627.z5();
                    break;
                case 81:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p627.z7();
                    break;
                case 82:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p632.z4();
                    break;
                case 83:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z29();
                    break;
                case 84:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z30();
                    break;
                case 85:
                    record = new z41();
                    break;
                case 86:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z10();
                    break;
                case 87:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z12();
                    break;
                case 88:
                    record = new z43();
                    break;
                case 89:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z14();
                    break;
                case 90:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z5();
                    break;
                case 91:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z3();
                    break;
                case 92:
                    record = new z45();
                    break;
                case 93:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p632.z5();
                    break;
                case 94:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p632.z3();
                    break;
                case 95:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p632.z8();
                    break;
                case 96:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z7();
                    break;
                case 97:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p631.z9();
                    break;
                case 98:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p635.z20();
                    break;
                case 104:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p635.z7();
                    break;
                case 114:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p627.z1();
                    break;
                case 115:
                    record = new z21();
                    break;
                case 118:
                    record = new z34();
                    break;
                // Numbers without a case, such as 69, 99 or 116, fall here. The type number is
                // passed to this class so it travels with the payload.
                default:
                    record = new com.aspose.python.pdf.internal.imaging.internal.p625.z1(recordType);
                    break;
            }

            // The payload is handed over as the whole buffer, from offset 0 at full length. For an
            // empty payload this is a zero-length array, not null.
            record.m1(recordData, 0, recordData.length);
            // This is only reached when the queue was empty, because the early return above
            // handles a non-empty queue. So the record added is the same one taken back out, and
            // the queue ends empty again.
            if (record instanceof com.aspose.python.pdf.internal.imaging.internal.p630.z1) {
                // pass the record through the pending queue
                pendingRecords.add(record);
                record = pendingRecords.get(0);
                pendingRecords.remove(0);
            }
            return record;
        } catch (Exception e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.p690.z2("Error reading Emf metafile", e);
        }
    }

    /**
     * Assembles four bytes in little-endian order. Each pass shifts the value right by 8 and puts
     * the new byte in the top 8 bits, so the first byte ends in the lowest position. For bytes 01
     * 02 03 04 the value goes 0x01000000, 0x02010000, 0x03020100, 0x04030201.
     */
    private int readDword() throws IOException {
        int value = 0;
        for (int i = 0; i < 4; ++i) {
            // The unsigned shift keeps the sign bit from spreading into earlier bytes when a byte
            // of 0x80 or more sits on top.
            value = value >>> 8;
            int b = stream.read();
            if (b >= 0) {
                // read returns 0 to 255 on success, so b << 24 fills only the top byte. A final
                // byte of 0x80 or higher makes the returned int negative.
                value |= (b << 24);
            } else {
                // End of stream partway through a dword is an error. Bytes already consumed are
                // not pushed back.
                throw new IOException("Error reading DWORD");
            }
        }
        return value;
    }

    /**
     * Convenience form that fills the whole buffer from index 0.
     */
    private int readBytes(byte[] buffer) throws IOException {
        return readBytes(buffer, 0, buffer.length);
    }

    /**
     * Loops because a single read may return fewer bytes than asked. It stops when the request is
     * met or a read returns 0 or end of stream, and returns the count actually stored. Asking for
     * 10 bytes when the stream yields 6 and then ends returns 6.
     */
    private int readBytes(byte[] buffer, int start, int number) throws IOException {
        int bytesRead = 0;
        int currentRead = 1;
        while ((number > 0) && (currentRead > 0)) {
            currentRead = stream.read(buffer, start, number);
            // End of stream (-1) becomes 0, so it adds nothing to the totals and ends the loop
            // through the currentRead > 0 test.
            if (currentRead < 0) {
                currentRead = 0;
            }
            bytesRead += currentRead;
            number -= currentRead;
            start += currentRead;
        }
        return bytesRead;
    }

    /**
     * No validation is done. The value applies to every later readRecord call, and a negative
     * value makes all of them fail the size check.
     */
    public void setMaxRecordSize(int value) {
        maxRecordSize = value;
    }
}
