/*
 * Brush that paints with the single color returned by getColor.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.brushes.Color2;

public interface ISolidBrush extends IBrush {
    Color2 getColor();
}
