/*
 * Decodes TIFF strips with a StreamDecoder from the lzw package, using the level set through
 * setLevel. prepareStrip builds a new decoder for each strip and decodeStrip reads from it, so
 * setLevel must come before prepareStrip, and prepareStrip before decodeStrip.
 */
package com.aspose.python.barcode.internal.tiff6;

import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.Settings;
import com.aspose.python.barcode.internal.lzw2.TileDecoder;

/**
 * Strip loader that decodes each strip with a
 * {@link com.aspose.python.barcode.internal.lzw.StreamDecoder} configured
 * with {@code level}.
 */
public class ConfiguredStripReader extends StripLoader
{

    private int level;

    private com.aspose.python.barcode.internal.lzw.StreamDecoder decoder;

    public ConfiguredStripReader(
        com.aspose.python.barcode.internal.imageoptions.TiffOptions options,
        int width,
        int height,
        ItemState state)
    {
        super(options, width, height, state);
    }

    public final int getLevel()
    {
        return level;
    }

    public final void setLevel(int value)
    {
        level = value;
    }

    @Override
    protected void prepareStrip(TileDecoder tile)
    {
        // The level is read only when the decoder is created, so changing it affects the next
        // prepareStrip call and not the current strip.
        decoder = new com.aspose.python.barcode.internal.lzw.StreamDecoder(tile, level);
        decoder.onStart();
    }

    @Override
    protected Settings decodeStrip(byte[] memory, int offset)
    {
        return decoder.decode(memory, offset);
    }
}
