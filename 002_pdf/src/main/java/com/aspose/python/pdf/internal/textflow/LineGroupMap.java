/*
 * Groups text lines by y value, keeping one list per distinct y that can be found either by its y
 * or by its index in the inherited pair list.
 */
package com.aspose.python.pdf.internal.textflow;

import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.PairList;

/**
 * A map of {@link TextLine} groups keyed by Y value.
 */
public class LineGroupMap extends PairList<Double, TextLineList> {
    private SimpleDictionary<Double, TextLineList> index = new SimpleDictionary<Double, TextLineList>();

    LineGroupMap() {
    }

    public void addLine(double y, TextLine line) {
        TextLineList ul = index.getItem(y);
        if (ul == null) {
            ul = new TextLineList();
            index.addItem(y, ul);
            // The same list object goes into both structures, so lines appended later also show
            // through getGroupAt.
            super.addItem(y, ul);
        }
        ul.addItem(line);
    }

    public TextLineList getGroup(double y) {
        return index.getItem(y);
    }

    public TextLineList getGroupAt(int index) {
        return getValues().get_Item(index);
    }
}
