/*
 * Turns a SetTextJustificationOperation record into a MappingState.Dimensions value and installs
 * it as the target render state's text justification; nothing is drawn.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.metafile.MappingState;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.SetTextJustificationOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Handles SetTextJustificationOperation records on every pass, whatever rolledBack is.
 */
public class DimensionsObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {

        SetTextJustificationOperation dimension = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, SetTextJustificationOperation.class);
        // A wrong element type throws an ArgumentException before the mapping state is touched.
        if (dimension == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        MappingState mappingState = surface.getTarget().getRenderState();

        // A new Dimensions object is built each time. The earlier text justification is replaced as
        // a whole, never edited in place.
        MappingState.Dimensions uncustomize = new MappingState.Dimensions();
        // The record's second value becomes the height and its first the width: first 5 and second
        // 3 give width 5, height 3.
        uncustomize.setHeight(dimension.getSecond());
        uncustomize.setWidth(dimension.getFirst());
        // Setting the justification only after both fields are filled means the state never
        // receives a half-built Dimensions object.
        mappingState.setTextJustification(uncustomize);
    }
}
