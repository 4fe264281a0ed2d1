/*
 * Disposable drawing style that can point to a parent style and returns a PageArea from getBrush.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.drawing.PageArea;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public interface IDrawingStyle extends Disposable {
	IDrawingStyle getParentStyle();
	
	PageArea getBrush();
}
