/*
 * Declares an object exposing a style sheet, a settable content string and a settable TimeStamped
 * value. It also has two accepts checks against a resolver, one with a TargetInfo and one with a
 * name, and a describe call.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

import com.aspose.python.pdf.internal.imaging.internal.css.CssResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.css.CssStyleSheet;

public interface ContentHandler {
    CssStyleSheet getStyleSheet();

    String getContent();

    void setContent(String value);

    TimeStamped getTimeStamped();

    void setTimeStamped(TimeStamped value);

    boolean accepts(CssResourceResolver resolver, TargetInfo target);

    boolean accepts(CssResourceResolver resolver, String name);

    String describe(CssResourceResolver resolver);
}
