/*
 * Base type for parsed segments and the parser of their headers. SegmentReader.readSegment first
 * builds a SegmentHeader, which reads its fields straight from the reader. It then passes the
 * header to a Segment subclass, whose constructor validates the segment number and calls init,
 * which runs the overridable parse. Table segments named in the header's referred list are looked
 * up through the reader and cached on first use.
 */
package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.Arrays;

class Segment {

    /**
     * Filled lazily with only the referred segments that are TableDecoder instances, so indexes
     * used by getReferredData count table segments alone.
     */
    private GenericList<Segment> referredSegments = null;

    protected SegmentReader reader;

    protected SegmentHeader headerField;

    /**
     * Empty hook that subclasses override. It runs from the Segment constructor, before any
     * subclass field initializers have run.
     */
    protected void parse() {
    }

    private static final int INITIAL_FLAG = 1;


    protected short segmentFlags;

    static final class CodingMethod extends EnumBase {

        public static final int HUFFMAN = 0;
        public static final int ARITHMETIC = 1;

        static {
            register(new ValueNameMapper(CodingMethod.class, Integer.class) {
                {
                    addValue("Huffman", HUFFMAN);
                    addValue("Arithmetic", ARITHMETIC);
                }
            });
        }

        private CodingMethod() {
        }
    }

    protected void init() {
        parse();
    }

    /**
     * Resolves each referred number through reader.getSegment, which checks the parent reader
     * first. Numbers that resolve to nothing or to a non-table segment are skipped.
     */
    private void loadReferredTables() {
        if (referredSegments == null) referredSegments = new GenericList<Segment>();
        for (int i = 0; i < getReferredSegments().length; i++) {
            Segment chunk = TypeHelper.cast(reader.getSegment(getReferredSegments()[i]), Segment.class);
            if (chunk instanceof TableDecoder) {
                referredSegments.addItem(chunk);
            }
        }
    }

    /**
     * Index 0 is the first referred table segment. Any index outside the loaded count throws
     * InvalidSegmentException.
     */
    protected HuffmanTable getReferredData(int index) {
        if (referredSegments == null) loadReferredTables();
        if (index >= 0 && index < referredSegments.size())
            return TypeHelper
                    .cast(referredSegments.get_Item(index), TableDecoder.class)
                    .loadReferredSegments();
        else
            throw new InvalidSegmentException("Invalid code table index");
    }

    /**
     * Yields 1 when bit 0 of segmentFlags is clear and 0 when it is set.
     */
    protected int getInvertedFlag() {
        return (segmentFlags & INITIAL_FLAG) == 0 ? 1 : 0;
    }

    int getSegmentNumber() {
        return headerField.getSegmentNumber();
    }

    int getFlags() {
        return headerField.getType();
    }

    int getType() {
        return headerField.getDataLength();
    }

    int[] getReferredSegments() {
        return headerField.getReferredSegments();
    }

    /**
     * Tests the bit valued 2 in the header type. readSegments attaches segments for which this
     * holds to the current page information segment.
     */
    boolean isPageAssociationLong() {
        return (headerField.getType() & 2) != 0;
    }

    /**
     * Header numbers are read as 4-byte big-endian values, so a set top bit gives a negative
     * number, which is rejected before parsing starts.
     */
    public Segment(SegmentHeader header) {
        reader = header.getReader();
        headerField = header;
        if (headerField.getSegmentNumber() < 0) {
            throw new InvalidSegmentException("Invalid code table index");
        }
        init();
    }

    static class SegmentHeader {
        /**
         * Caps the initial referral array size so a huge declared count does not allocate up
         * front. The array grows only as numbers are actually read.
         */
        private static final int LARGE_SEGMENT_LIMIT = 64;
        private int segmentNumber;

        int getSegmentNumber() {
            return segmentNumber;
        }

        private int flags;

        int getFlags() {
            return flags;
        }

        private int type;

        int getType() {
            return type;
        }

        private int dataLength;

        int getDataLength() {
            return dataLength;
        }

        private int[] referredSegmentNumbers;

        int[] getReferredSegments() {
            return referredSegmentNumbers;
        }

        private SegmentReader reader;

        SegmentReader getReader() {
            return reader;
        }

        SegmentHeader(SegmentReader reader) {
            this.reader = reader;
            parse();
        }

        /**
         * Fields are read in order with reader.readBits, whose argument is a byte count: a 4-byte
         * number, a flag byte, the referral count and retain bytes, the referred numbers, the page
         * association and a 4-byte data length. A read that sets the reader's end flag throws
         * MalformedDataException at the next check, which readSegment catches.
         */
        void parse() {
            segmentNumber = getReader().readBits(4);
            if (getReader().isEndOfData()) {
                throw new MalformedDataException();
            }
            flags = getReader().readBits(1);
            // The low six flag bits give the type, and the bit valued 64 later selects the page
            // association width.
            type = flags & 63;
            if (getReader().isEndOfData()) {
                throw new MalformedDataException();
            }
            int b = getReader().readBits(1);
            // The top three bits of this byte give the count directly for 0..4, and 7 selects the
            // long form.
            int referredSegmentCount = b >> 5;
            if (referredSegmentCount == 5 || referredSegmentCount == 6) {
                throw new InvalidSegmentException("Segment count can not be 5 or 6");
            } else if (referredSegmentCount == 7) {
                // The long form extends the byte to four bytes, takes the low 29 bits as the
                // count, and skips (count + 8) >> 3 retain bytes, so a count of 20 skips 3.
                b = (b << 24) | getReader().readBits(3);
                referredSegmentCount = b & 0x1FFFFFFF;
                int retain = ((referredSegmentCount + 8) >> 3);
                for (int i = 0; i < retain; i++) {
                    if (getReader().isEndOfData()) {
                        throw new MalformedDataException();
                    }
                    getReader().readBits(1); // Retain bits n-1
                }
            }
            if (getReader().isEndOfData()) {
                throw new MalformedDataException();
            }
            // The width of each referred number depends on this segment's own number: 256 or less
            // uses one byte, 65536 or less two, and anything larger four.
            int rSize = 4;
            if (segmentNumber <= 256) {
                rSize = 1;
            } else if (segmentNumber <= 65536) {
                rSize = 2;
            }
            referredSegmentNumbers = new int[Math.min(referredSegmentCount, LARGE_SEGMENT_LIMIT)];
            for (int i = 0; i < referredSegmentCount; i++) {
                if (getReader().isEndOfData()) {
                    throw new MalformedDataException();
                }
                // The array doubles, capped at the count, so a count of 200 grows it from 64 to
                // 128 and then to 200.
                if (i == referredSegmentNumbers.length) {
                    int newLength = (int) Math.min((long) referredSegmentNumbers.length * 2, referredSegmentCount);
                    referredSegmentNumbers = Arrays.copyOf(referredSegmentNumbers, newLength);
                }

                referredSegmentNumbers[i] = getReader().readBits(rSize);
            }
            // The page association is 4 bytes when flag bit 64 is set and 1 otherwise. It is read
            // to advance the stream and is then unused.
            int pSize = (flags & 64) == 0 ? 1 : 4;
            int pageAssociation = getReader().readBits(pSize); // Page Association
            if (getReader().isEndOfData()) {
                throw new MalformedDataException();
            }
            dataLength = getReader().readBits(4); // Data length
        }
    }
}
