/*
 * Sets a region clip. It fetches the object at the record's region index, converts it to a Region,
 * and applies it to the graphics state with the record's clip mode.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.emfplusconvert.RegionConverter;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.errors.RecordFormatException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BrushContainer;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.metafile2.RegionRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class ShadingOperator
  implements Handler
{
  @Override
  public void handle(EmfPlusRecord record, RecordWriter emfPlusReplayer, Metafile metafile)
  throws RecordFormatException
  {
    RegionRecord obj = (RegionRecord)record;
    // The object at the masked index (0..255) is cast to BrushContainer, so that slot must hold
    // one or the cast throws. The converted Region is what setClipRegion receives below.
    Region newRect = RegionConverter.convertRegion(
      (BrushContainer)emfPlusReplayer.getObject(
      obj
      .getRegionIndex() & 0xFF));
    
    // Read as unsigned like the other clip modes, so a byte of -1 gives 255.
    int clipMode = obj.getMode() & 0xFF;
    emfPlusReplayer.getGraphics().setClipRegion(newRect, clipMode);
  }
}
