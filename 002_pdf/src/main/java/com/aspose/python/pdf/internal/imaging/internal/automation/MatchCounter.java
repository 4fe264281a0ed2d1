/*
 * Declares counting against either a CssElement or a CssResourceResolver, each giving an int, plus
 * a long total from getTotal.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

import com.aspose.python.pdf.internal.imaging.internal.css.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.css.CssResourceResolver;

public interface MatchCounter {
    int count(CssElement element);

    int count(CssResourceResolver context);

    long getTotal();
}
