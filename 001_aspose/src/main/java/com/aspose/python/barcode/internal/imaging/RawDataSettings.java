/*
 * Mutable description of how raw pixel bytes are laid out. It holds a colour model, palette,
 * depth, converter, transformer, offset and line size. Only setSettings checks its argument,
 * rejecting null. The other setters accept any value, including null or negative numbers.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Converter;
import com.aspose.python.barcode.internal.pipeline.Transformer;

public class RawDataSettings
{
    private Buffer palette;
    private int depth;
    private Converter format;
    private Transformer filter;
    private int offset;
    /**
     * Bytes per row. RawDataProcessor requires it to be at least the bytes a rectangle's row
     * spans.
     */
    private int lineSize;
    /**
     * Its getTotalBits gives the bits per pixel used by RawDataProcessor; getSettings returns null
     * until a value is set.
     */
    private ColorModel2 settings;

    public final ColorModel2 getSettings()
    {
        return settings;
    }

    public final void setSettings(ColorModel2 value)
    {
        if (value == null)
            throw new ArgumentNullException("value");

        settings = value;
    }

    public final Buffer getPalette()
    {
        return palette;
    }

    public final void setPalette(Buffer value)
    {
        palette = value;
    }

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }

    public final Converter getFormat()
    {
        return format;
    }

    public final void setFormat(Converter value)
    {
        format = value;
    }

    public final Transformer getFilter()
    {
        return filter;
    }

    public final void setFilter(Transformer value)
    {
        filter = value;
    }

    public final int getOffset()
    {
        return offset;
    }

    public final void setOffset(int value)
    {
        offset = value;
    }

    public final int getLineSize()
    {
        return lineSize;
    }

    public final void setLineSize(int value)
    {
        lineSize = value;
    }

}
