package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.gdi.ColorTable;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.drawing3.Marker;

public class PaletteEntriesRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        Marker marker = TypeChecks.as(element, Marker.class);
        if (marker == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        ColorTable colors = renderSurface.getTarget().getGraphicsState().getColors();
        // Entry i is written to slot startIndex + i.
        int startIndex = marker.getStartIndex();
        for (int i = 0; i < marker.getEntries().getValues().length; i++) {
            int index = startIndex + i;
            // Slots outside the table are skipped and the table is never grown. For example, with
            // 4 slots, a start of 2 and 3 entries, slots 2 and 3 are written and the last entry is
            // dropped. A negative start drops the leading entries.
            if (index < 0 || index >= colors.getValues().length) {
                continue;
            }
            colors.getValues()[index] = marker.getEntries().getValues()[i];
        }
    }
}
