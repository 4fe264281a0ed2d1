/*
 * Holds a color as three floats in a 20-byte record, read from bytes in the constructor and
 * written back in the same order by write. Unlike Lab16Color, it has no variant check or loaded
 * flag: any 20-byte array is parsed and every accessor works. toColor passes lightness, greenRed
 * and blueYellow straight to xyzToRgb as X, Y and Z, and fromColor stores the result of rgbToXyz
 * in them, so the fields round-trip through XYZ with no Lab step.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class Lab32Color extends ColorBase {
    private short format;
    private float lightness;
    private float greenRed;
    private float blueYellow;

    /**
     * All fields start at zero over a zeroed 20-byte buffer.
     */
    public Lab32Color() {
        this.setData(new byte[20]);
    }

    public Lab32Color(final byte[] data) {
        super();
        // Lengths other than 20 are rejected before parsing.
        if (data.length != 20) {
            throw new ArgumentRangeException(StringHelper.concat(new Object[]{"Invalid ", ObjectHelper.typeName(this), " data length"}));
        }
        this.setData(data);
        // Layout: type short at 0, the three floats at 2, 6 and 10, padding int at 14, enabled
        // short at 18; that is 2 + 12 + 4 + 2 = 20 bytes.
        this.lightness = ByteConverter.readFloat(data, 2);
        this.greenRed = ByteConverter.readFloat(data, 6);
        this.blueYellow = ByteConverter.readFloat(data, 10);
        this.setPadding(ByteConverter.readInt(data, 14));
        this.setEnabled(ValueConverter.ToBoolean(ByteConverter.readShort(this.getData(), 18)));
    }

    public final short getFormat() {
        return format;
    }

    public final float getLightness() {
        return lightness;
    }

    /**
     * No range check is made; any float is stored as given.
     */
    public final void setLightness(float value) {
        lightness = value;
    }

    public final float getGreenRed() {
        return greenRed;
    }

    public final void setGreenRed(float value) {
        greenRed = value;
    }

    public final float getBlueYellow() {
        return blueYellow;
    }

    public final void setBlueYellow(float value) {
        blueYellow = value;
    }

    @Override
    public short getType() {
        return 3;
    }

    @Override
    public final void setType(short value) {
        throw new NotImplementedException();
    }

    @Override
    public int getTypeTag() {
        return 1885890156;
    }

    @Override
    public int getElementSize() {
        return 4;
    }

    @Override
    public int getDataLength() {
        return 20;
    }

    @Override
    public Color2 toColor() {
        double x = lightness;
        double y = greenRed;
        double z = blueYellow;
        int argRed = 0;
        int argGreen = 0;
        int argBlue = 0;
        byte[] tmpTargetRed = new byte[]{(byte) argRed};
        byte[] tmpTargetGreen = new byte[]{(byte) argGreen};
        byte[] tmpTargetBlue = new byte[]{(byte) argBlue};
        ColorConverter.xyzToRgb(x, y, z, tmpTargetRed, tmpTargetGreen, tmpTargetBlue, 0);
        // Masking with 0xFF maps each filled signed byte to 0 to 255.
        argRed = tmpTargetRed[0] & 0xFF;
        argGreen = tmpTargetGreen[0] & 0xFF;
        argBlue = tmpTargetBlue[0] & 0xFF;
        return Color2.fromArgb(argRed, argGreen, argBlue);
    }

    @Override
    public void fromColor(Color2 value) {
        double x = 0.0;
        double y = 0.0;
        double z = 0.0;
        double[] tmpX = new double[]{x};
        double[] tmpY = new double[]{y};
        double[] tmpZ = new double[]{z};
        ColorConverter.rgbToXyz(value.getR() & 0xFF, value.getG() & 0xFF, value.getB() & 0xFF, tmpX, tmpY, tmpZ, 0);
        x = tmpX[0];
        y = tmpY[0];
        z = tmpZ[0];
        // ToSingle narrows each double XYZ value to float, so some precision can be lost before
        // the values are stored.
        lightness = ValueConverter.ToSingle(x);
        greenRed = ValueConverter.ToSingle(y);
        blueYellow = ValueConverter.ToSingle(z);
    }

    @Override
    public void write(OffsetStream stream, int resourcesVersion) {
        this.writeHeader(stream);
        // The body starts here, after the header, and ItemLengthHelper.writeLength gets this
        // position once the fields are out.
        long pos = stream.getPosition();
        stream.write(ByteConverter.toBytes(this.getType()));
        stream.write(ByteConverter.toBytes(this.lightness));
        stream.write(ByteConverter.toBytes(this.greenRed));
        stream.write(ByteConverter.toBytes(this.blueYellow));
        stream.write(ByteConverter.toBytes(this.getPadding()));
        // Cast to short so enabled takes two bytes, matching the read at offset 18.
        stream.write(ByteConverter.toBytes((short) (this.isEnabled() ? 1 : 0)));
        ItemLengthHelper.writeLength(stream, pos);
    }
}
