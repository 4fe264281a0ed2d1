/*
 * Reads a fixed-order lut tag: header, channel counts, grid size, a padding byte, nine matrix
 * values, two curve entry counts, then input curves, CLUT and output curves. The matrix values are
 * only kept here and become the LutTag matrix when setRange runs, so setRange must follow read.
 * Lut16Tag changes field and entry widths by overriding readEntryCount, readTable,
 * getBytesPerEntry and checkSignature.
 */
package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.icc2.ProfileReader;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;

/**
 * The Class Lut8Tag.
 */
public class Lut8Tag extends LutTag {

    /**
     * Matrix coefficients read from the tag
     */
    private float[] matrixCoefficients;

    /**
     * Reads the specified stream.
     *
     * @param stream The stream.
     */
    public void read(ProfileReader stream) {
        typeSignature = (int) stream.readUInt32();
        checkSignature();
        reserved = stream.readUInt32();
        inputChannels = stream.readByte();
        outputChannels = stream.readByte();
        byte gridPointCount = stream.readByte();
        stream.readByte();
        this.matrixCoefficients = stream.readS15Fixed16s(9);
        // Both counts are taken before any table because the curves and CLUT follow them in the
        // stream; this class reads no bytes for them and uses 256.
        int entryCountA = readEntryCount(stream);
        int entryCountB = readEntryCount(stream);
        readCurves(getOrCreateCurvesM(), stream, entryCountA);
        getOrCreateClut(gridPointCount, getBytesPerEntry()).readTable(stream);
        // With chained left true, the M array is sized by input channels and the A array by output
        // channels.
        readCurves(getOrCreateCurvesA(), stream, entryCountB);
    }


    public void setRange(long min, long max) {
        getOrCreateMatrix(matrixCoefficients);
        super.setRange(min, max);
    }

    protected void checkSignature() {
        if (typeSignature != TagType.LUT8_TYPE) {
            throw new ColorTransformException();
        }
    }

    protected int readEntryCount(ProfileReader stream) {
        return 256;
    }

    protected float[] readTable(ProfileReader stream, int count) {
        return stream.readNormalizedBytes(count & 0xFFFF);
    }

    private void readCurves(ToneCurve[] curves, ProfileReader stream, int entryCount) {
        for (byte i = 0; (i & 0xff) < curves.length; i++) {
            curves[i & 0xff] = (ToneCurve) Tag.createTag(TagType.CURVE_TYPE);
            curves[i & 0xff].setTable(readTable(stream, entryCount));
        }
    }

    protected byte getBytesPerEntry() {
        return 1;
    }


}
