/*
 * Holds one Lab color as a 20-byte record whose 16-bit components are scaled by 100, so lightness
 * 0 to 10000 stands for L 0 to 100. The byte constructor parses the record only when its variant
 * short is 7. Otherwise it keeps the raw bytes and leaves loaded false, and every Lab getter and
 * setter then throws through ensureLoaded. write follows the same split: it serialises the fields
 * when loaded and hands off to ColorBase otherwise. toColor and fromColor convert through XYZ with
 * ColorConverter, dividing or multiplying the components by 100.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class Lab16Color extends ColorBase {
    private short lightness;
    private short greenRed;
    private short blueYellow;
    /**
     * Read at offset 10 and written back unchanged; no accessor exposes it.
     */
    private short extra;
    /**
     * True once the fields hold a parsed or default record; it gates ensureLoaded and picks the
     * path in write.
     */
    private boolean loaded;
    private short variant;

    /**
     * Starts as an all-zero record marked as variant 7 and loaded, so the Lab accessors work and
     * write serialises the fields.
     */
    public Lab16Color() {
        this.setData(new byte[20]);
        this.variant = 7;
        this.loaded = true;
    }

    public Lab16Color(byte[] data) {
        super();
        // Any length other than 20 is rejected before anything is parsed.
        if (data.length != 20) {
            throw new ArgumentRangeException(StringHelper.concat(new Object[]{"Invalid ", ObjectHelper.typeName(this), " data length"}));
        }
        else {
            this.loaded = false;
            this.setData(data);
            // Layout: type short at 0, variant at 2, lightness, greenRed, blueYellow and extra as
            // shorts at 4 to 10, padding int at 12, enabled int at 16.
            this.variant = ByteConverter.readShort(this.getData(), 2);
            // Only variant 7 is parsed; for any other value the Lab fields stay zero and loaded
            // stays false, so the accessors throw and write falls back to ColorBase.
            if (this.variant != 7) {
                this.setData(data);
                return;
            }
            this.lightness = ByteConverter.readShort(this.getData(), 4);
            this.greenRed = ByteConverter.readShort(this.getData(), 6);
            this.blueYellow = ByteConverter.readShort(this.getData(), 8);
            this.extra = ByteConverter.readShort(this.getData(), 10);
            this.setPadding(ByteConverter.readInt(this.getData(), 12));
            this.setEnabled(ValueConverter.ToBoolean(ByteConverter.readInt(this.getData(), 16)));
            this.loaded = true;
        }
    }

    public final short getVariant() {
        return this.variant;
    }

    public final short getLightness() {
        this.ensureLoaded();
        return lightness;
    }

    public final void setLightness(short value) {
        this.ensureLoaded();
        // Accepts 0 to 10000, which is L from 0 to 100 in hundredths; for example 5000 means L 50.
        if (value >= 0 && value <= 10000) {
            lightness = value;
        }
        else {
            throw new ArgumentRangeException("L Color must be in range from 0 to 10000");
        }
    }

    public final short getGreenRed() {
        this.ensureLoaded();
        return greenRed;
    }

    public final void setGreenRed(short value) {
        this.ensureLoaded();
        // Accepts -12800 to 12700, the a axis from -128 to 127 in hundredths.
        if (value >= -12800 && value <= 12700) {
            greenRed = value;
        }
        else {
            throw new ArgumentRangeException("A Color must be in range -12800 >= a <= 12700");
        }
    }

    public final short getBlueYellow() {
        this.ensureLoaded();
        return blueYellow;
    }

    public final void setBlueYellow(short value) {
        this.ensureLoaded();
        // Same hundredths range as greenRed, applied to the b axis.
        if (value >= -12800 && value <= 12700) {
            blueYellow = value;
        }
        else {
            throw new ArgumentRangeException("B Color must be in range -12800 >= b <= 12700");
        }
    }

    @Override
    public short getType() {
        // Written as the first short of the record by write.
        return 2;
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
        double x = 0.0;
        double y = 0.0;
        double z = 0.0;
        double[] tmpX = new double[]{x};
        double[] tmpY = new double[]{y};
        double[] tmpZ = new double[]{z};
        // Single-element arrays act as out-parameters that ColorConverter fills at index 0; the
        // components are divided by 100, so lightness 5000 with 0 on both axes enters as L 50, a
        // 0, b 0.
        ColorConverter.labToXyz(this.getLightness() / 100.0, this.getGreenRed() / 100.0, this.getBlueYellow() / 100.0, tmpX, tmpY, tmpZ, 0);
        x = tmpX[0];
        y = tmpY[0];
        z = tmpZ[0];
        int argRed = 0;
        int argGreen = 0;
        int argBlue = 0;
        byte[] tmpTargetRed = new byte[]{(byte) argRed};
        byte[] tmpTargetGreen = new byte[]{(byte) argGreen};
        byte[] tmpTargetBlue = new byte[]{(byte) argBlue};
        ColorConverter.xyzToRgb(x, y, z, tmpTargetRed, tmpTargetGreen, tmpTargetBlue, 0);
        // Masking with 0xFF turns the signed byte into 0 to 255, so a filled byte of -1 becomes
        // 255.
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
        // The same masking passes each channel to rgbToXyz as 0 to 255 rather than as a signed
        // byte.
        ColorConverter.rgbToXyz(value.getR() & 0xFF, value.getG() & 0xFF, value.getB() & 0xFF, tmpX, tmpY, tmpZ, 0);
        x = tmpX[0];
        y = tmpY[0];
        z = tmpZ[0];
        double l = 0.0;
        double a = 0.0;
        double b = 0.0;
        double[] tmpL = new double[]{l};
        double[] tmpA = new double[]{a};
        double[] tmpB = new double[]{b};
        ColorConverter.xyzToLab(x, y, z, tmpL, tmpA, tmpB, 0);
        l = tmpL[0];
        a = tmpA[0];
        b = tmpB[0];
        // Results are scaled by 100 and rounded, so L 53.24 is stored as 5324; the fields are
        // assigned directly, without the setters' range checks or the loaded test.
        lightness = (short) TypeChecks.toInt(MathUtils.round(l * 100));
        greenRed = (short) TypeChecks.toInt(MathUtils.round(a * 100));
        blueYellow = (short) TypeChecks.toInt(MathUtils.round(b * 100));
    }

    @Override
    public void write(OffsetStream stream, int resourcesVersion) {
        // An unloaded record has only zero fields, so its output comes from ColorBase instead.
        if (!this.loaded) {
            super.write(stream, resourcesVersion);
            return;
        }
        this.writeHeader(stream);
        // The position after the header marks where the body starts, and
        // ItemLengthHelper.writeLength receives it once the fields are written.
        long pos = stream.getPosition();
        stream.write(ByteConverter.toBytes(this.getType()));
        // Field order matches the offsets the byte constructor reads, so a written record parses
        // back; variant is 7 here because only loaded records reach this point.
        stream.write(ByteConverter.toBytes(this.variant));
        stream.write(ByteConverter.toBytes(this.lightness));
        stream.write(ByteConverter.toBytes(this.greenRed));
        stream.write(ByteConverter.toBytes(this.blueYellow));
        stream.write(ByteConverter.toBytes(this.extra));
        stream.write(ByteConverter.toBytes(this.getPadding()));
        // Enabled is stored as a full int, 1 or 0, matching the int read at offset 16.
        stream.write(ByteConverter.toBytes(this.isEnabled() ? 1 : 0));
        ItemLengthHelper.writeLength(stream, pos);
    }

    private void ensureLoaded() {
        if (!this.loaded) {
            throw new NotImplementedException("Read or write of property not supported for this color space or resource version");
        }
    }
}
