/*
 * Generic list of IStyleSheet2 entries that adds a count and lookup by index or by name.
 */
package com.aspose.python.pdf.internal.html.window;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

public interface IStyleSheetList2 extends GenericList2<IStyleSheet2> {
    int getCount();

    IStyleSheet2 getItem(int index);

    IStyleSheet2 getItem(String name);
}
