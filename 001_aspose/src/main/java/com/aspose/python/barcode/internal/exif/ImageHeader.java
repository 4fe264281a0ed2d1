/*
 * Holds header fields for raster descriptors, copied from a WMF header record. The copied values
 * can then be read and overwritten through the plain getters and setters.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.wmf.WmfHeader;

public final class ImageHeader
{
    //region Instance Fields
    private short offsetX;
    private short offsetY;
    private short stride;
    private int dataSize;
    private short bitCount;
    private int colorCount;
    private short type;
    //endregion Instance Fields

    //region Constructors

    /**
     Constructor
     @param record Source record.
     */
    public ImageHeader(WmfHeader record)
    {
        // Fields are filled by fixed pairing, not by matching names. OffsetX takes the record
        // type, stride the version, dataSize the size, offsetY the word count, colorCount the max
        // record, bitCount the object count, and type the parameter count. Any code that reads
        // these getters depends on this exact pairing.
        offsetX = record.getType();
        stride = record.getVersion();
        dataSize = record.getSize();
        offsetY = record.getWordCount();
        colorCount = record.getMaxRecord();
        bitCount = record.getObjectCount();
        type = record.getParamCount();
    }

    //endregion Constructors

    //region Methods
    public short getOffsetX()
    {
        return offsetX;
    }

    public void setOffsetX(short value)
    {
        offsetX = value;
    }

    public short getOffsetY()
    {
        return offsetY;
    }

    public void setOffsetY(short value)
    {
        offsetY = value;
    }

    public short getStride()
    {
        return stride;
    }

    public void setStride(short value)
    {
        stride = value;
    }

    public int getDataSize()
    {
        return dataSize;
    }

    public void setDataSize(int value)
    {
        dataSize = value;
    }

    public short getBitCount()
    {
        return bitCount;
    }

    public void setBitCount(short value)
    {
        bitCount = value;
    }

    public int getColorCount()
    {
        return colorCount;
    }

    public void setColorCount(int value)
    {
        colorCount = value;
    }

    public short getType()
    {
        return type;
    }

    public void setType(short value)
    {
        type = value;
    }

    //endregion Methods
}
