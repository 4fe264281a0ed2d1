/*
 * Marker rendering context type that adds no members to RenderContextBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.css3.RenderContextBase;

public interface MarkerRenderContext extends RenderContextBase
{
}
