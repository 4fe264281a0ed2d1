/*
 * Wraps a finder pattern's element widths and copies them, in order, into a new CodewordList on
 * each toList call.
 */
package com.aspose.python.barcode.internal.databar;

import com.aspose.python.barcode.internal.codewords.CodewordList;

public class ElementPattern {
    public int[] widths;

    public ElementPattern(int[] w) {
        widths = w;
    }

    public CodewordList toList() {
        CodewordList list = new CodewordList();
        for (int w : widths) {
            list.add(w);
        }
        return list;
    }
}
