/*
 * Abstract contract with no state or code of its own: subclasses answer declaration lookups,
 * record entities, process node batches, report errors, reset and close.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.xmlwriter.XmlNodeItem;

public abstract class XmlHandler {
    public abstract boolean isDeclared(String first, String second, String third);

    public abstract void declareEntity(String first, String second, String third, String fourth);

    public abstract boolean hasMore();

    public abstract void processAll(XmlNodeItem[] nodes);

    public abstract void reportError(String message);

    public abstract void reset();

    public abstract void close();
}
