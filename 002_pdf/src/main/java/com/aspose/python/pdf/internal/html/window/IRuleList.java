/*
 * Rule collection with selector, CSS and style text, a length, and item lookup by index or by
 * name.
 */
package com.aspose.python.pdf.internal.html.window;

public interface IRuleList {
    String getSelectorText();

    String getCssText();

    String getStyleText();

    int getLength();

    IStyleSheet2 getItem(int index);

    IStyleSheet2 getItem(String name);
}
