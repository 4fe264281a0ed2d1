package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.colors.PaletteColor;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;

/**
 * A CDR outline (pen) record ('outl'), filed by id in the document's outline table, where the text
 * reader looks its runs' outlines up. The handler (PictPixmapHandler) reads three shorts (version,
 * package type and data), the width (horizontal resolution), a stretch factor (vertical
 * resolution), the angle, the colour (palette), the dash indices, stride and row count; the text
 * reader builds one from the character properties (line type 0, width, colour).
 */
public class ColorElement extends Element2 {
    private int id;
    private short version;
    private short packageType;
    private short packageData;
    private double horizontalResolution;
    private double verticalResolution;
    private double rotationAngle;
    private PaletteColor palette;
    private ByteBuffer2 polyIndices;
    private int stride;
    private int rowCount;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short value) {
        version = value;
    }

    public short getPackageType() {
        return packageType;
    }

    public void setPackageType(short value) {
        packageType = value;
    }

    public short getPackageData() {
        return packageData;
    }

    public void setPackageData(short value) {
        packageData = value;
    }

    public double getHorizontalResolution() {
        return horizontalResolution;
    }

    public void setHorizontalResolution(double value) {
        horizontalResolution = value;
    }

    public double getVerticalResolution() {
        return verticalResolution;
    }

    public void setVerticalResolution(double value) {
        verticalResolution = value;
    }

    public double getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(double value) {
        rotationAngle = value;
    }

    public PaletteColor getPalette() {
        return palette;
    }

    public void setPalette(PaletteColor value) {
        palette = value;
    }

    public ByteBuffer2 getPolyIndices() {
        return polyIndices;
    }

    public void setPolyIndices(ByteBuffer2 value) {
        polyIndices = value;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int value) {
        stride = value;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int value) {
        rowCount = value;
    }
}
