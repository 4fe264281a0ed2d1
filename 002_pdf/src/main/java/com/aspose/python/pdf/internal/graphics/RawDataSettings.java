package com.aspose.python.pdf.internal.graphics;

/**
 * How raw pixel data is laid out and converted: its pixel format, the bytes of one line, the
 * palette of indexed data, the index used for colors the palette lacks, the dithering method and
 * the converters for indexed and custom conversions.
 */
public class RawDataSettings
{
    private PixelFormat pixelDataFormat;
    private int lineSize;
    private ColorPalette3 colorPalette;
    private int fallbackIndex;
    private int ditheringMethod;
    private IndexedMapFiller indexedColorConverter;
    private CustomColorConverter customColorConverter;

    public PixelFormat getPixelDataFormat()
    {
        return pixelDataFormat;
    }

    public void setPixelDataFormat(PixelFormat value)
    {
        pixelDataFormat = value;
    }

    public int getLineSize()
    {
        return lineSize;
    }

    public void setLineSize(int value)
    {
        lineSize = value;
    }

    public ColorPalette3 getColorPalette()
    {
        return colorPalette;
    }

    public void setColorPalette(ColorPalette3 value)
    {
        colorPalette = value;
    }

    public int getFallbackIndex()
    {
        return fallbackIndex;
    }

    public void setFallbackIndex(int value)
    {
        fallbackIndex = value;
    }

    public int getDitheringMethod()
    {
        return ditheringMethod;
    }

    public void setDitheringMethod(int value)
    {
        ditheringMethod = value;
    }

    public IndexedMapFiller getIndexedColorConverter()
    {
        return indexedColorConverter;
    }

    public void setIndexedColorConverter(IndexedMapFiller value)
    {
        indexedColorConverter = value;
    }

    public CustomColorConverter getCustomColorConverter()
    {
        return customColorConverter;
    }

    public void setCustomColorConverter(CustomColorConverter value)
    {
        customColorConverter = value;
    }
}
