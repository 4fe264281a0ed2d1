package com.aspose.python.pdf.internal.imaging.internal.awtgraphics;

import com.aspose.python.pdf.internal.imaging.internal.enums.GraphicsOperation;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.StrokeInfo;

import java.awt.Composite;
import java.awt.Paint;
import java.awt.Stroke;

/**
 * For objects conversions between standard AWT and library specific ones.
 */
public interface GraphicsConverter
{
	/**
	 * Converts a standard AWT composite to an internal java-specific one.
	 *
	 * @param composite the standard java composite
	 * @return the corresponding internal composite or null if not convertible.
	 */
	GraphicsOperation convertComposite(Composite composite);

	/**
	 * Converts a standard AWT stroke to an internal java-specific one.
	 *
	 * @param stroke the standard java stroke
	 * @return the corresponding internal stroke or null if not convertible.
	 */
	StrokeInfo convertStroke(Stroke stroke);

	/**
	 * Converts a standard AWT paint to an internal java-specific one.
	 *
	 * @param paint the standard java paint
	 * @return the corresponding internal paint or null if not convertible.
	 */
	Brush2 convertPaint(Paint paint);
}
