/*
 * Indexed and named access to rule lists, plus an enabled setter.
 */
package com.aspose.python.pdf.internal.html.window;

public interface IStyleSheetSet {
    void setEnabled(boolean enabled);

    int getLength();

    IRuleList getItem(int index);

    IRuleList getItem(String name);
}
