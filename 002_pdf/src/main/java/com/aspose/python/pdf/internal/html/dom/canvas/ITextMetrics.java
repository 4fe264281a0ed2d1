/*
 * Result type of measureText, exposed under the DOM name TextMetrics and carrying only the
 * measured width.
 */
package com.aspose.python.pdf.internal.html.dom.canvas;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;

@DOMNameAttribute(name = "TextMetrics")
public interface ITextMetrics
{

    @DOMNameAttribute(name = "width")
    double getWidth();
}
