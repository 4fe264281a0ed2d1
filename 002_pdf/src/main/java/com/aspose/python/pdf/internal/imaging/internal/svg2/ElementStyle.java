/*
 * Holds an opacity starting at 1 and a paint starting at the ArgbColor default.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;

class ElementStyle
{
	float opacity = 1f;
	ArgbColor paint = ArgbColor.getDefault();
}
