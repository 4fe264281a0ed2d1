/*
 * Reads a cmap subtable of mixed one- and two-byte codes: 256 keys choose a sub-header by first
 * byte, and each sub-header points at a slice of one shared glyph index array. readTable loads the
 * keys, the sub-headers and that array, recording stream offsets so getGlyphIndex can turn a
 * sub-header's position into an index into the array. buildGlyphTable then asks getGlyphIndex
 * about every char value. readTable must run first.
 */
package com.aspose.python.pdf.internal.imaging.internal.cmap;


import com.aspose.python.pdf.internal.imaging.internal.util.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontFlags;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontTableContext;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphEntry;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphMetrics;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphSource2;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphTable;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.Instantiator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Cmap subtable that maps single- and double-byte character codes through sub-headers.
 */
public class CmapFormat2 extends CmapSubtable {

    static {
        // Gives TypeChecks a factory that creates empty SubHeader instances.
        TypeChecks.register(SubHeader.class, new Instantiator() {

            public SubHeader newSubHeader() {
                return new SubHeader();
            }

            @Override
            public Object newInstance() {
                return newSubHeader();
            }
        });
    }

    private SubHeader[] subHeaders;

    /**
     * Indexed by a code's first byte; each value divided by 8 selects a sub-header, and a key of 0
     * means sub-header 0.
     */
    private final int[] subHeaderKeys = new int[256];

    private int[] glyphIndexArray;

    /**
     * Stream position of the lowest glyph index any sub-header reaches; getGlyphIndex subtracts it
     * to turn a stream address into an array index.
     */
    private long glyphArrayStart;


    public CmapFormat2(int platformId, int encodingId, FontTableContext context) {
        super(platformId, encodingId, context);
    }

    @Override
    public void readTable(BinaryReader reader) {
        // Two values are skipped before the key table.
        reader.readReversedInt();
        reader.readReversedInt();

        // Only the keys matter in this hashtable; its size after the 256 puts is the number of
        // distinct keys, which sets the number of sub-headers. If every key is 0 except one that
        // is 8, there are two.
        ObjectHashtable set = new ObjectHashtable();
        for (int i = 0; i < 256; i++) {
            subHeaderKeys[i] = reader.readReversedInt();
            set.put(subHeaderKeys[i], null);
        }

        subHeaders = new SubHeader[set.size()];

        // Starting the minimum high and the maximum at 0 lets the first sub-header set both the
        // lowest start and the highest end.
        glyphArrayStart = reader.getStream().getLength() - 1;
        long glyphArrayEnd = 0;

        for (int i = 0; i < subHeaders.length; i++) {
            subHeaders[i] = new SubHeader();
            subHeaders[i].firstCode = reader.readReversedInt();
            subHeaders[i].entryCount = reader.readReversedInt();
            subHeaders[i].idDelta = reader.readShort();
            subHeaders[i].idRangeOffset = reader.readReversedInt();
            // The stream position right after this sub-header's four fields is the base its
            // idRangeOffset counts from.
            subHeaders[i].glyphArrayOffset = reader.getStream().getPosition();

            // This sub-header's ids run from base + idRangeOffset for entryCount two-byte entries:
            // base 530, offset 6 and 10 entries cover 536 up to 556.
            long arrayStart = (reader.getStream().getPosition() + (subHeaders[i].idRangeOffset & 0xffffL));
            long arrayEnd = (reader.getStream().getPosition() + (subHeaders[i].idRangeOffset & 0xffffL) + (subHeaders[i].entryCount & 0xffffL) * 2);

            if (arrayStart < glyphArrayStart)
                glyphArrayStart = arrayStart;
            if (arrayEnd > glyphArrayEnd)
                glyphArrayEnd = arrayEnd;
        }

        // A single read covers every sub-header's slice, from the lowest start to the highest end
        // at two bytes per id; the stream is sought to the start and the ids are read in order.
        glyphIndexArray = new int[(int) ((glyphArrayEnd - glyphArrayStart) / 2)];
        reader.getStream().seek(glyphArrayStart, 0);
        for (long i = 0; i < glyphIndexArray.length; i++)
            glyphIndexArray[(int) i] = reader.readReversedInt();
        super.readTable(reader);
    }

    @Override
    public int getGlyphIndex(char characterCode) {
        // The code is split into bytes; for multi-byte encodings toByteSequence supplies the byte
        // sequence instead.
        byte[] bytes = ByteConverter.getBytes((short) characterCode);
        if (!isSingleByte())
            bytes = toByteSequence(characterCode);

        int index = bytes[0] & 0xff;
        int sub;
        int ch;
        // With two bytes, a first byte whose key selects sub-header 0 is a one-byte code and is
        // looked up itself; otherwise the second byte is looked up in the selected sub-header. A
        // single byte always uses sub-header 0.
        if (bytes.length > 1) {
            sub = subHeaderKeys[index] / 8;
            if (sub == 0)
                ch = index;
            else
                ch = bytes[1] & 0xff;
        } else {
            sub = 0;
            ch = index;
        }

        // A key that does not divide into a valid sub-header index gives glyph 0.
        if (sub < 0 || sub >= subHeaders.length)
            return 0;

        SubHeader subHeader = subHeaders[sub];
        if (subHeader.firstCode <= ch && ch < ((subHeader.firstCode + subHeader.entryCount) & 0xffff)) {
            // The sub-header's stream address minus glyphArrayStart, halved, is where its slice
            // starts in glyphIndexArray, and the code's distance from firstCode is added. With
            // glyphArrayStart 536, base 530, offset 6 and firstCode 0x40, code 0x42 gives (530 + 6
            // - 536) / 2 + 2 = 2.
            long glyphIndexAddress = ((subHeader.glyphArrayOffset + (subHeader.idRangeOffset & 0xffffl) - glyphArrayStart) / 2) + ((ch & 0xff) - (subHeader.firstCode & 0xffffl));
            if (glyphIndexAddress < 0 || glyphIndexAddress >= glyphIndexArray.length)
                return 0;

            // A zero id stays 0; any other id gets idDelta added, modulo 65536.
            int gindex = glyphIndexArray[(int) glyphIndexAddress] & 0xffff;
            if (gindex != 0)
                return (gindex + subHeader.idDelta) % 65536;
            return gindex;
        }
        return 0;

    }

    @Override
    public GlyphTable buildGlyphTable(GlyphSource2 glyphs) {
        GlyphTable result = new GlyphTable(((FontFlags) getFlags()).isUnicode());
        char c = 0;

        // Tries every char value from 0. The break comes before the increment because incrementing
        // a char at 0xFFFF wraps it to 0, and the loop would never end.
        while (true) {
            int glyphIndex = getGlyphIndex(c);
            if (glyphIndex > 0) {
                GlyphMetrics metrics = glyphs.getMetrics(glyphIndex);
                GlyphEntry glyph = new GlyphEntry(c, glyphIndex, metrics.getAdvanceWidth(), metrics.getLeftSideBearing());

                result.addGlyph(glyph);
                if (glyph.getGlyphIndex() == 0)
                    result.setFallbackGlyph(glyph);
            }

            if (c >= 0xffff)
                break;
            c++;
        }

        return result;
    }

    private static class SubHeader extends CloneableBase {

        public SubHeader() {
        }

        private int firstCode;
        private int entryCount;
        private short idDelta;
        private int idRangeOffset;
        private long glyphArrayOffset;

        public void copyInto(SubHeader target) {
            target.firstCode = this.firstCode;
            target.entryCount = this.entryCount;
            target.idDelta = this.idDelta;
            target.idRangeOffset = this.idRangeOffset;
            target.glyphArrayOffset = this.glyphArrayOffset;
        }

        public SubHeader duplicate() {
            SubHeader result = new SubHeader();
            copyInto(result);
            return result;
        }

        private boolean sameAs(SubHeader another) {
            return (another.firstCode == this.firstCode)
                    && (another.entryCount == this.entryCount)
                    && (another.idDelta == this.idDelta)
                    && (another.idRangeOffset == this.idRangeOffset)
                    && (another.glyphArrayOffset == this.glyphArrayOffset);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof SubHeader)) return false;
            return sameAs((SubHeader) obj);
        }

        @Override
        public int hashCode() {
            // Built only from the fields equals compares, so equal sub-headers hash the same.
            return (firstCode | entryCount) | ((idDelta ^ idRangeOffset) & (int) glyphArrayOffset);
        }

        /**
         * A method to create a clone of object.
         *
         * @return A clone of this object.
         */
        @Override
        public Object Clone() {
            return duplicate();
        }

        /**
         * Clones this object into the specified target.
         *
         * @param target A target object to clone into.
         */
        @Override
        public void CloneTo(Object target) {
            // A target that is not a SubHeader makes the cast throw ClassCastException.
            copyInto((SubHeader) target);
        }
    }

}
