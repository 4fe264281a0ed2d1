package com.aspose.python.barcode.internal.cmap;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import java.util.HashMap;
import com.aspose.python.barcode.internal.font.FontMetrics2;
import com.aspose.python.barcode.internal.font.FontTable;
import com.aspose.python.barcode.internal.font.GlyphInfo;
import com.aspose.python.barcode.internal.font.HorizontalMetric;
import com.aspose.python.barcode.internal.font.HorizontalMetrics;
import com.aspose.python.barcode.internal.util2.BinaryReader;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;
import com.aspose.python.barcode.internal.util3.ValueProvider;

// Sub-table format 2 - High-byte mapping table
public class HighByteTable extends CmapTable {
    private SubHeader[] subHeaders; // one per distinct sub header key
    private int[] subHeaderKeys; // 256 entries, each value / 8 is a sub header index
    private int[] glyphIds; // glyph id array
    private long baseOffset; // stream offset of the first glyph id


    static {
        NumberUtil.registerProvider(SubHeader.class, new ValueProvider() {
            @Override
            public Object get() {
                return create();
            }

            public SubHeader create() {
                return new SubHeader();
            }
        });
    }

    public HighByteTable(int platformId, int encodingId, FontTable table)  {
        super(platformId, encodingId, table);
        this.subHeaderKeys = new int[256];
    }

    @Override
    public void read(BinaryReader reader) {
        reader.readUShort(); // length
        reader.readUShort(); // language
        HashMap<Integer, Integer> subHeaderList = new HashMap<Integer, Integer>();
        for (int i = 0; i < 256; i += 1) {
            subHeaderKeys[i] = (reader.readUShort() & 0xffff);
            subHeaderList.put(subHeaderKeys[i], null);
        }

        subHeaders = (SubHeader[]) SystemArray.unwrap(SystemArray.wrap(NumberUtil.getProvider(SubHeader.class), subHeaderList.size()));
        baseOffset = reader.getStream().length() - 1;
        long ofsMax = 0;
        for (int i = 0; i < subHeaders.length; i += 1) {
            subHeaders[i] = new SubHeader();
            subHeaders[i].firstCode = reader.readUShort();
            subHeaders[i].entryCount = reader.readUShort();
            subHeaders[i].idDelta = reader.readShort();
            subHeaders[i].idRangeOffset = reader.readUShort();
            subHeaders[i].glyphOffset = reader.getStream().position() - 2;
            long ofs1 = ((subHeaders[i].glyphOffset + (subHeaders[i].idRangeOffset & 0xffff)));
            long ofs2 = ((subHeaders[i].glyphOffset + (subHeaders[i].idRangeOffset & 0xffff)) + (2 * (subHeaders[i].entryCount & 0xffff)));
            if (ofs1 < baseOffset) {
                baseOffset = ofs1;
            }

            if (ofs2 > ofsMax) {
                ofsMax = ofs2;
            }
        }

        glyphIds = new int[(int)((ofsMax - baseOffset) / 2)];
        reader.getStream().seek(baseOffset, 0);
        for (long i = 0; i < glyphIds.length; i += 1) {
            glyphIds[(int)i] = reader.readUShort();
        }

        super.read(reader);
    }

    @Override
    public int getGlyphIndex(char g) {
        byte[] b2 = ByteConverter.shortToBytes((short)g);
        if (!usesBig5()) {
            b2 = encodeChar(g);
        }

        byte b1 = b2[0];

        int subId = 0;
        if (b2.length > 1) {
            subId = this.subHeaderKeys[b1 & 0xff] / 8;
        }

        if (subId == 0) {
            b1 = b2[0];
        }
        else {
            b1 = b2[1];
        }

        SubHeader h = subHeaders[subId].duplicate();
        if ((h.firstCode & 0xffff) <= (b1 & 0xff) && (b1 & 0xff) < ((h.firstCode & 0xffff) + (h.entryCount & 0xffff))) {
            long ofs = ((h.glyphOffset + (h.idRangeOffset & 0xffff)) - baseOffset) / 2;
            long pos = ofs + ((b1 & 0xff) - (h.firstCode & 0xffff));
            int glyphId = (this.glyphIds[(int)pos]) & 0xffff;
            if (glyphId != 0)
                glyphId = (glyphId + h.idDelta) % 0x10000;

            return glyphId;
        }
        else
            return 0;
    }

    @Override
    public FontMetrics2 buildCharMap(HorizontalMetrics h) {
        FontMetrics2 coll = new FontMetrics2(((com.aspose.python.barcode.internal.font.CmapTable)getTable()).hasWindowsUnicode());
        for (char c = 0; c <= 65535; c += 1) {
            int gIndex = this.getGlyphIndex(c);
            if (gIndex > 0) {
                HorizontalMetric metric = h.getHMetric(gIndex).copy();
                GlyphInfo info = new GlyphInfo(c, gIndex, metric.advanceWidth & 0xffff, metric.leftSideBearing);
                coll.add(info);
                if (info.getRefCount() == 0) {
                    coll.addReverse(info);
                }
            }

            if (c >= 65535) {
                break;
            }
        }

        return coll;
    }

    private static class SubHeader extends TypedBase {
        public SubHeader() {
        }

        public int firstCode; // first valid low-byte for this sub-header

        public int entryCount; // number of valid low bytes

        public short idDelta; // added to non-zero glyph ids

        public int idRangeOffset; // offset from glyphOffset to the first glyph id

        public long glyphOffset; // stream position of this sub-header's idRangeOffset field

        public void copyTo(SubHeader p) {
            SubHeader res = p == null ? new SubHeader() : p;
            res.firstCode = firstCode;
            res.entryCount = entryCount;
            res.idDelta = idDelta;
            res.idRangeOffset = idRangeOffset;
            res.glyphOffset = glyphOffset;
        }

        public SubHeader duplicate() {
            SubHeader res = new SubHeader();
            copyTo(res);
            return res;
        }

        private boolean sameAs(SubHeader res) {
            return (res.firstCode == this.firstCode) && (res.entryCount == this.entryCount) && (res.idDelta == this.idDelta) && (res.idRangeOffset == this.idRangeOffset) && (res.glyphOffset == this.glyphOffset);
        }

        /**
         Clones instance.

         @return Cloned instance.
         */
        @Override
        public Object clone() {
            return duplicate();
        }

        /**
         Compares current instance to other one.

         @param obj The instance compared to the current one.
         @return True if the current instance is equal to an other one.
         */
        @Override
        public boolean equals(Object obj) {
            if (TypeHelper.isSameReference(null, obj)) {
                return false;
            }

            if (TypeHelper.isSameReference(this, obj)) {
                return true;
            }

            if (!(obj instanceof SubHeader)) {
                return false;
            }

            return sameAs((SubHeader)obj);
        }

        /**
         Compares two instances.

         @param p1 First instance.
         @param p2 Second instance.
         @return True if first instance is equal to second one; otherwise - false.
         */
        public static boolean isEqual(SubHeader p1, SubHeader p2) {
            return p1.equals(p2);
        }

        /**
         Makes a rough copy of current instance of object.

         @return Shallow copy of an object.
         */
        @Override
        public Object Clone() {
            return duplicate();
        }

        /**
         Makes a rough copy of current instance of object.

         @param p Instance.
         */
        @Override
        public void CloneTo(Object p) {
            copyTo((SubHeader) p);
        }
    }
}
