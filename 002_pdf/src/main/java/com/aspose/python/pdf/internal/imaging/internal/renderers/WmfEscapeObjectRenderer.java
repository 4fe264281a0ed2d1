/*
 * Accepts only escape records. Any other type raises ArgumentException naming both types. An
 * escape record goes straight to Preconditions.fail in either pass, so nothing before that call
 * changes the target or the extent.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.EscapeOperation;

public class WmfEscapeObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        EscapeOperation fd = TypeChecks.tryCast(record, EscapeOperation.class);
        if (fd == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }

        // boundsMode is not checked, so both passes reach this call. Its effect is set by
        // Preconditions.
        Preconditions.fail("render WmfEscape not implemented.");
    }

}
