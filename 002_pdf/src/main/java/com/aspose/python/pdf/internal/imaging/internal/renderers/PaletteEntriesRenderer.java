/*
 * Copies a run of palette entries from the record into the palette held by the surface's resource
 * table, starting at the record's start index, in bounds passes as well as drawing passes.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.metafileobjects.LogPalette;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ByteArrayObject;

public class PaletteEntriesRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        ByteArrayObject marker = TypeChecks.as(element, ByteArrayObject.class);
        // A null here means the element is not a ByteArrayObject, and it is rejected with an
        // ArgumentException naming both types.
        if (marker == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        LogPalette colors = renderSurface.getTarget().getResourceTable().getRegion();
        int startIndex = marker.getStart();
        for (int i = 0; i < marker.getPalette().getEntries().length; i++) {
            int index = startIndex + i;
            // Targets outside the palette are skipped one by one rather than failing: with start
            // 254, four entries and a 256-slot palette, entries 0 and 1 land in slots 254 and 255
            // and entries 2 and 3 are dropped; a negative start drops the leading entries the same
            // way.
            if (index < 0 || index >= colors.getEntries().length) {
                continue;
            }
            colors.getEntries()[index] = marker.getPalette().getEntries()[i];
        }
    }
}
