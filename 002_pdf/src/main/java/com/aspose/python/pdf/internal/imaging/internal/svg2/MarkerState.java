/*
 * Package-visible marker settings with defaults: an empty color, visible, indices and rotation at
 * -1, an empty matrix, and scales and sizes of 1.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.util.ByteArrayUtil;

class MarkerState
{
	Color2 color = Color2.EMPTY;
	boolean visible = true;
	int startIndex = -1;
	int endIndex = -1;
	float[] matrix = ByteArrayUtil.EMPTY_FLOATS;
	float rotation = -1f;
	float offsetX = 0.0f;
	float scaleX = 1f;
	float scaleY = 1f;
	float sizeX = 1f;
	float sizeY = 1f;
}
