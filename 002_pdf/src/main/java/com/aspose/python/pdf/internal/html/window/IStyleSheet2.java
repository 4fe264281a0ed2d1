/*
 * Named entry with a value, a priority string and a nested rule list.
 */
package com.aspose.python.pdf.internal.html.window;

public interface IStyleSheet2 {
    String getName();

    String getValue();

    String getPriority();

    IRuleList getStyle();
}
