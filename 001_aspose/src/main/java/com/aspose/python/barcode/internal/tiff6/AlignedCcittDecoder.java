/*
 * Strip loader that decodes each strip with a ZlibDecoder built over that strip's TileDecoder,
 * using the alignment flag fixed at construction. prepareStrip must run before decodeStrip,
 * because decodeStrip reads the decoder that prepareStrip stores.
 */
package com.aspose.python.barcode.internal.tiff6;

import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.Settings;
import com.aspose.python.barcode.internal.lzw.ZlibDecoder;
import com.aspose.python.barcode.internal.lzw2.TileDecoder;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

public class AlignedCcittDecoder extends StripLoader
{
  private final boolean useAlignment;
  /**
   * Replaced on every prepareStrip call and null until the first one.
   */
  private ZlibDecoder decoder;
  
  public AlignedCcittDecoder(TiffOptions options, int width, int height, ItemState state, boolean useAlignment)
  {
    super(options, width, height, state);
    
    this.useAlignment = useAlignment;
  }
  
  @Override
  protected void prepareStrip(TileDecoder reader)
  {
    decoder = new ZlibDecoder(reader, useAlignment);
  }
  
  @Override
  protected Settings decodeStrip(byte[] data, int length)
  {
    return decoder.decode(data, 0, length);
  }
}
