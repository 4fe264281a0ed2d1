package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

/**
 * A node that holds other nodes (an array's items, a structure's fields), in their order.
 */
public interface XmpArrayNode extends Iterable<IXmpNode> {
    int getCount();

    IXmpNode getItem(int index);

    IXmpNode[] toItemArray();

    void addItem(IXmpNode item);

    void removeItem(IXmpNode item);

    void removeItemAt(int index);

    Enumerator<IXmpNode> iterator();
}
