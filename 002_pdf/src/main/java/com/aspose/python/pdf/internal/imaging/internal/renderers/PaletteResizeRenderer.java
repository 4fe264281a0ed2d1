package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.gdi.ColorTable;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.records.PaletteResizeRecord;

import java.util.Arrays;

public class PaletteResizeRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        PaletteResizeRecord resizeRecord = TypeChecks.as(element, PaletteResizeRecord.class);
        if (resizeRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        ColorTable colors = renderSurface.getTarget().getGraphicsState().getColors();
        // The original size is captured before the copy because it marks where the new slots
        // begin.
        int length = colors.getValues().length;
        // A negative count, or one equal to the current size, leaves the table untouched.
        if (resizeRecord.getCount() >= 0 && colors.getValues().length != resizeRecord.getCount()) {
            // Shrinking truncates the table and growing pads it with zeros, which the loop
            // overwrites. For example, 4 entries with a count of 6 fills slots 4 and 5.
            colors.setValues(Arrays.copyOf(colors.getValues(), resizeRecord.getCount()));
            if (length < colors.getValues().length) {
                int i = length;
                while (i < colors.getValues().length) {
                    // new palette slots start as opaque black
                    colors.getValues()[i] = -16777216;
                    i++;
                }
            }
        }
    }
}
