/*
 * Reads an 8-bit LUT tag strictly in stream order: header, channel and grid counts, a 3x3 matrix,
 * input curves, CLUT and output curves. Subclasses change only the entry count, curve format and
 * CLUT entry width through the protected hooks. applyOverride either installs the stored matrix
 * through setMatrix or overwrites it, then defers to TagBase.
 */
package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.util3.NumberUtil;

class Lut8Element extends TagBase {
    private byte outputChannels;
    /**
     * Nine signed 15.16 fixed-point values filled by read; applyOverride writes into this array,
     * so read must run first.
     */
    private float[] matrix; // 3x3

    @Override
    public void read(TagReader reader) {
        signature = NumberUtil.toInt32(reader.readUInt32(), 10);
        validateSignature();
        reserved = reader.readUInt32();
        inputChannels = reader.readByte();
        gridPoints = reader.readByte();
        // The byte after gridPoints is passed to createClut as the CLUT grid size.
        byte clutGridPoints = reader.readByte();
        outputChannels = reader.readByte();
        matrix = reader.readS15Fixed16Array(9);
        // Both counts are taken before any curve data; Lut8 reads no bytes here and uses 256,
        // while Lut16 reads two 16-bit counts.
        int entriesInput = readEntryCount(reader);
        int entriesOutput = readEntryCount(reader);
        // Input curves, CLUT and output curves lie back to back with no offsets, so this order
        // must match the stream.
        readCurves(getInputCurves(), reader, entriesInput);
        createClut(clutGridPoints, getBytesPerEntry()).readLut(reader);
        readCurves(getOutputCurves(), reader, entriesOutput);
    }

    @Override
    protected void validateSignature() {
        if (signature != 1835430961) {
            throw new TagSignatureException();
        }
    }

    private void readCurves(CurveBase[] curves, TagReader reader, int entries) {
        // Each slot gets a new CurveElement from TagFactory whose table is set directly, with no
        // curve signature read from the stream.
        for (byte i = 0; NumberUtil.toInt32(i, 6) < curves.length; i++) {
            curves[NumberUtil.toInt32(i, 6)] =
                    (CurveBase) TagElement.create(1668641398);
            curves[NumberUtil.toInt32(i, 6)].setTable(readTable(reader, entries));
        }
    }

    @Override
    public void applyOverride(int type, int intent) {
        if (type == 1482250784) {
            // The matrix is installed only when nothing is stashed yet and getCurveSet() is null,
            // so a repeated call does not overwrite the saved matrixElement.
            if ((savedMatrixElement == null) && (getCurveSet() == null)) {
                savedMatrixElement = matrixElement;
                matrixElement = null;
                setMatrix(matrix);
            }
        } else {
            // diagonal of 1/65536, all other entries zero
            float v = 1.5258789e-05F;
            matrix[8] = v;
            matrix[4] = v;
            matrix[0] = v;
            matrix[7] = 0.0f;
            matrix[6] = 0.0f;
            matrix[5] = 0.0f;
            matrix[3] = 0.0f;
            matrix[2] = 0.0f;
            matrix[1] = 0.0f;
        }
        super.applyOverride(type, intent);
    }

    protected int readEntryCount(TagReader reader) {
        // Fixed count with no bytes read; Lut16Element overrides this to read the count from the
        // data.
        return 256;
    }

    protected float[] readTable(TagReader reader, int entryCount) {
        // Each byte is divided by 255, e.g. 51 gives 0.2.
        return reader.readUFixed8Array(NumberUtil.toInt32(Integer.valueOf(entryCount), 8));
    }

    protected byte getBytesPerEntry() {
        return 1;
    }
}
