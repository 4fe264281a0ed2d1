package com.aspose.python.barcode.internal.graphics3;

import com.aspose.python.barcode.internal.drawing2.BrushDescriptor;
import com.aspose.python.barcode.internal.drawing2.LineStyle;
import com.aspose.python.barcode.internal.constants2.PolyFillType;

import java.awt.Composite;
import java.awt.Paint;
import java.awt.Stroke;

/// <summary>
/// Interface for converting platform specific graphics primitives.
/// </summary>
public interface GraphicsConverter
{
    /// <summary>
    /// Converts composite.
    /// </summary>
    /// <param name="composite">The composite to convert from.</param>
    /// <returns>Corresponding composite mode blend in the form of <see cref="PolyFillType"/></returns>
    PolyFillType convertComposite(Composite composite);

    /// <summary>
    /// Converts stroke.
    /// </summary>
    /// <param name="stroke">Stroke to convert from</param>
    /// <returns>Corresponding <see cref="LineStyle"/>, or null if conversion fails.</returns>
    LineStyle convertStroke(Stroke stroke);

    /// <summary>
    /// Converts Paint object to the corresponding BrushDescriptor.
    /// </summary>
    /// <param name="paint">Paint object to convert from.</param>
    /// <returns>The corresponding <see cref="BrushDescriptor"/> object, or null if convertion fails.</returns>
    BrushDescriptor convertPaint(Paint paint);
}
