/*
 * Resizes the palette held by the surface's resource table to the record's entry count, keeping
 * existing entries and filling any added slots; it runs in bounds passes too.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.metafileobjects.LogPalette;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ResizePaletteOperation;

import java.util.Arrays;

public class PaletteResizeRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        ResizePaletteOperation resizeRecord = TypeChecks.as(element, ResizePaletteOperation.class);
        // A null here means the element is not a ResizePaletteOperation, and it is rejected with
        // an ArgumentException naming both types.
        if (resizeRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        LogPalette colors = renderSurface.getTarget().getResourceTable().getRegion();
        // The old length is kept here because after setEntries the array reports the new length,
        // and it marks where filling starts.
        int length = colors.getEntries().length;
        // A negative count or a count equal to the current size leaves the palette as it is; a
        // smaller count truncates through Arrays.copyOf, dropping the tail.
        if (resizeRecord.getValue() >= 0 && colors.getEntries().length != resizeRecord.getValue()) {
            colors.setEntries(Arrays.copyOf(colors.getEntries(), resizeRecord.getValue()));
            // Only growth needs filling: growing 4 slots to 6 sets slots 4 and 5, which
            // Arrays.copyOf left as zero.
            if (length < colors.getEntries().length) {
                int i = length;
                while (i < colors.getEntries().length) {
                    // new palette slots start as opaque black
                    colors.getEntries()[i] = -16777216;
                    i++;
                }
            }
        }
    }
}
