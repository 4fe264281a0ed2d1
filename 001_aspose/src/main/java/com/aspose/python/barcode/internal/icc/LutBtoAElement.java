/*
 * Reads a LUT tag whose parts are located through five offsets measured from the tag's first byte:
 * input curves, matrix, M curves, CLUT and output curves. Each part is read only when its offset
 * is non-zero, and the reader jumps to each one, so parts may lie in any order and the final
 * position is wherever the last part read ended. Nested curves may be CurveType or
 * ParametricCurveType and are built through TagFactory.
 */
package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.util3.NumberUtil;

class LutBtoAElement extends TagBase {
    //fields
    private int inputCount;

    //implementation
    @Override
    public void read(TagReader reader) {
        // Captured before the signature so offsets count from the tag start, e.g. basePos 200 with
        // offset 32 reads that part at 232.
        long basePos = reader.getPosition();
        signature = NumberUtil.toInt32(reader.readUInt32(), 10);
        validateSignature();
        reserved = reader.readUInt32();
        inputChannels = reader.readByte();
        gridPoints = reader.readByte();
        inputCount = reader.readUInt16();
        // Offset 0 fills getInputCurves, 1 the 12-value matrix, 2 getCurvesM, 3 the CLUT and 4
        // getOutputCurves.
        long[] offsets = reader.readUInt32Array(5);
        // B curves
        if (NumberUtil.toUInt32(Long.valueOf(offsets[0]), 10) != 0) {
            reader.setPosition(basePos + NumberUtil.toInt64(Long.valueOf(offsets[0]), 10));
            readCurveList(getInputCurves(), reader);
        }
        // Matrix
        if (NumberUtil.toUInt32(Long.valueOf(offsets[1]), 10) != 0) {
            reader.setPosition(basePos + NumberUtil.toInt64(Long.valueOf(offsets[1]), 10));
            setMatrix(reader.readS15Fixed16Array(12));
        }
        // M curves
        if (NumberUtil.toUInt32(Long.valueOf(offsets[2]), 10) != 0) {
            reader.setPosition(basePos + NumberUtil.toInt64(Long.valueOf(offsets[2]), 10));
            readCurveList(getCurvesM(), reader);
        }
        // CLUT
        if (NumberUtil.toUInt32(Long.valueOf(offsets[3]), 10) != 0) {
            reader.setPosition(basePos + NumberUtil.toInt64(Long.valueOf(offsets[3]), 10));
            // Zero sizes are passed and read is called instead of readLut, unlike Lut8Element,
            // which passes sizes taken from its header.
            createClut((byte) 0, (byte) 0).read(reader);
        }
        // A curves
        if (NumberUtil.toUInt32(Long.valueOf(offsets[4]), 10) != 0) {
            reader.setPosition(basePos + NumberUtil.toInt64(Long.valueOf(offsets[4]), 10));
            readCurveList(getOutputCurves(), reader);
        }
    }

    @Override
    protected void validateSignature() {
        if (signature != 1833058592) {
            throw new TagSignatureException();
        }
    }

    /**
     * Curves sit back to back, each padded to a 4-byte boundary after its data.
     */
    private static void readCurveList(CurveBase[] list, TagReader reader) {
        for (byte i = 0; NumberUtil.toInt32(i, 6) < list.length; i++) {
            long pos = reader.getPosition();
            // The type is peeked and the position restored so the element's own read sees its
            // signature.
            int type = NumberUtil.toInt32(reader.readUInt32(), 10);
            reader.setPosition(pos);
            if (type != 1668641398 &&
                    type != 1885434465) {
                throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Only CurveType and ParametricCurveType tags can be here");
            }
            list[NumberUtil.toInt32(i, 6)] = (CurveBase) TagElement.create(type);
            list[NumberUtil.toInt32(i, 6)].read(reader);
            long len = reader.getPosition() - pos;
            // Skips padding after the curve, e.g. a 14-byte curve skips (4 - 2) % 4 = 2 bytes, and
            // a 16-byte one skips none.
            reader.setPosition(reader.getPosition() + (4 - len % 4) % 4);
        }
    }
}
