/*
 * Reads an offset-based lut tag: after the header, five 32-bit offsets measured from the tag start
 * locate, in array order, M curves, a matrix, B curves, a CLUT and A curves. A zero offset marks
 * an absent element, whose LutTag field then stays null. Each element is reached by seeking, so
 * the elements may sit in any order in the data.
 */
package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.icc2.ProfileReader;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;

/**
 * The Class LutBtoATag.
 */
class LutBtoATag extends LutTag {


    /**
     * Reads the specified stream.
     *
     * @param stream The stream.
     */
    public void read(ProfileReader stream) {
        // Taken before the signature because every offset is relative to the first byte of the
        // tag.
        long initialPos = stream.getPosition();
        typeSignature = (int) stream.readUInt32();
        checkSignature();
        reserved = stream.readUInt32();
        inputChannels = stream.readByte();
        outputChannels = stream.readByte();
        // Skips the two padding bytes after the channel counts.
        stream.readUInt16();
        long[] offsets = stream.readUInt32s(5);
        if ((offsets[0] & 0xffffffffL) != 0) {
            stream.seek(initialPos + (offsets[0] & 0xffffffffL));
            readCurves(getOrCreateCurvesM(), stream);
        }
        if ((offsets[1] & 0xffffffffL) != 0) {
            stream.seek(initialPos + (offsets[1] & 0xffffffffL));
            // Twelve fixed-point values are read for the matrix element.
            getOrCreateMatrix(stream.readS15Fixed16s(12));
        }
        if ((offsets[2] & 0xffffffffL) != 0) {
            stream.seek(initialPos + (offsets[2] & 0xffffffffL));
            readCurves(getOrCreateCurvesB(), stream);
        }
        if ((offsets[3] & 0xffffffffL) != 0) {
            stream.seek(initialPos + (offsets[3] & 0xffffffffL));
            // Passes zero for both Clut.create arguments; the CLUT data is then consumed by the
            // CLUT's own read.
            getOrCreateClut((byte) 0, (byte) 0).read(stream);
        }
        if ((offsets[4] & 0xffffffffL) != 0) {
            stream.seek(initialPos + (offsets[4] & 0xffffffffL));
            readCurves(getOrCreateCurvesA(), stream);
        }
    }


    protected void checkSignature() {
        if (typeSignature != TagType.LUT_BTOA_TYPE) {
            throw new ColorTransformException();
        }
    }

    private static void readCurves(ToneCurve[] curves, ProfileReader stream) {
        for (byte i = 0; (i & 0xff) < curves.length; i++) {
            // Peeks at the signature and then seeks back, because each curve's read checks its own
            // signature. Each curve starts at the 4-byte boundary after the previous one.
            long pos = stream.getPosition();
            int curveSignature = (int) stream.readUInt32();
            stream.seek(pos);
            if ((curveSignature != TagType.CURVE_TYPE) && (curveSignature != TagType.PARAMETRIC_CURVE_TYPE)) {
                // Any other curve type aborts the whole read, leaving the later curves and
                // elements unread.
                throw new ArgumentException("Only CurveType and ParametricCurveType tags can be here");
            }
            curves[i & 0xff] = (ToneCurve) Tag.createTag(curveSignature);
            curves[i & 0xff].read(stream);
            stream.align();
        }
    }


}
