package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.state.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.TransformElement;

/**
 * Applies a transform record to the target's matrix. Nothing branches on boundsMode, so the matrix
 * changes in the bounds pass as well as the draw pass.
 */
public class TransformObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        TransformElement t = TypeChecks.tryCast(record, TransformElement.class);
        if (t == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        // The record's transform is converted to the matrix type that the target's matrix holder
        // accepts.
        surface.getTarget()
                .getMatrix()
                .setMatrix(GeometryConverter.toMatrix(t.getTransform()));
    }

}
