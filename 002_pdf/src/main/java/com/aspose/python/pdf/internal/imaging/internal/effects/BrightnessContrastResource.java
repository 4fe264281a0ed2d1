/*
 * Holds the values of a brightness/contrast adjustment and writes them back as a fixed-size block.
 * writeData writes the block header through the inherited write, then exactly the 8 bytes that
 * getDataLength reports. If a field is added or resized, both methods must change together. The
 * signature is the shared PsdBlock one, and the key is TYPE_ID.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The brightness/contrast adjustment of a layer ('brit'): brightness, contrast and mean value as
 * shorts, then the Lab-only flag and a padding byte.
 */
public class BrightnessContrastResource extends AdjustmentResource {

    public static final int TYPE_ID = 0x62726974; // 'brit'

    private short brightness;
    private short contrast;
    /**
     * Starts at 127, the middle of 0..255, while brightness and contrast start at 0.
     */
    private short meanValue = 127;
    private boolean labColorOnly;

    public short getBrightness() {
        return this.brightness;
    }

    public void setBrightness(short value) {
        this.brightness = value;
    }

    public short getContrast() {
        return this.contrast;
    }

    public void setContrast(short value) {
        this.contrast = value;
    }

    public short getMeanValue() {
        return this.meanValue;
    }

    public void setMeanValue(short value) {
        this.meanValue = value;
    }

    public boolean isLabColorOnly() {
        return this.labColorOnly;
    }

    public void setLabColorOnly(boolean value) {
        this.labColorOnly = value;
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
        // Three 2-byte shorts (6 bytes), plus the flag byte and the padding byte: 6 + 1 + 1 = 8.
        return 8;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        // Writes the header first. The writes below then add 2 + 2 + 2 + 2 bytes, which is the 8
        // that getDataLength returns.
        write(stream);
        stream.write(ByteConverter.toBytes(this.brightness));
        stream.write(ByteConverter.toBytes(this.contrast));
        stream.write(ByteConverter.toBytes(this.meanValue));
        // True is written as 1 and false as 0, then a zero padding byte that keeps the data length
        // even.
        stream.write(new byte[] { (byte) (this.labColorOnly ? 1 : 0), 0 });
    }
}
