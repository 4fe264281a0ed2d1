/*
 * Ignores every element on both passes without any type check, so it never throws and changes no
 * state.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.wmf.Element2;

public class SkipRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
    }
}
