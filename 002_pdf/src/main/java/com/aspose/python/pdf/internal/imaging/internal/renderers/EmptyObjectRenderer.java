/*
 * Does nothing in either pass for any record it is given, so the target and the surface extent
 * stay unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.wmf.Element2;

public class EmptyObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode, RenderSurface surface)
    {

    }

}
