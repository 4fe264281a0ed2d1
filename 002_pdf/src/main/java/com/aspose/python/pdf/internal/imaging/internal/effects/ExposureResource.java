/*
 * Writes the exposure adjustment block: after the header, a two-byte version, then three floats
 * for exposure, offset and gamma correction, in that order. The defaults leave the image
 * unchanged, and the setters store values without checking their range.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The exposure adjustment of a layer ('expA'): version 1, then exposure, offset and gamma
 * correction as floats. A new one changes nothing: exposure 0, offset 0, gamma 1.
 */
public class ExposureResource extends AdjustmentResource {

    public static final int TYPE_ID = 0x65787041; // 'expA'

    private static final short VERSION = 1;

    private float exposure;
    private float offset;
    /**
     * Gamma 1 is the neutral value, so a new resource has no effect.
     */
    private float gammaCorrection = 1f;

    public float getExposure() {
        return this.exposure;
    }

    public void setExposure(float value) {
        this.exposure = value;
    }

    public float getOffset() {
        return this.offset;
    }

    public void setOffset(float value) {
        this.offset = value;
    }

    public float getGammaCorrection() {
        return this.gammaCorrection;
    }

    public void setGammaCorrection(float value) {
        this.gammaCorrection = value;
    }

    @Override
    public int getSignature() {
        return PsdBlock.SIGNATURE;
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        // A 2-byte version plus three 4-byte floats: 2 + 12 = 14.
        return 14;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        // The write order is the field order of the block; changing it moves values into other
        // fields.
        stream.write(ByteConverter.toBytes(VERSION));
        stream.write(ByteConverter.toBytes(this.exposure));
        stream.write(ByteConverter.toBytes(this.offset));
        stream.write(ByteConverter.toBytes(this.gammaCorrection));
    }
}
