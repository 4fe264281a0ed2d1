package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.OffsetWindowOrgOperation;

/**
 * Moves the window origin by an offset-window-origin record's offset. Nothing branches on
 * boundsMode, so the origin changes in the bounds pass as well as the draw pass.
 */
public class TransformObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        OffsetWindowOrgOperation t = TypeChecks.tryCast(record, OffsetWindowOrgOperation.class);
        if (t == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        // The record's offset is converted to the point type the mapping state takes, and the
        // window origin moves by it.
        surface.getTarget()
                .getRenderState()
                .setWindowOriginFrom(GeometryConverter.convert(t.getPoint()));
    }

}
