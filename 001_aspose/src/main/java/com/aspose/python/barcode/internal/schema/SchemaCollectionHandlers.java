/*
 * Backs the collection's handlerListener list. Adding or removing an item registers or unregisters
 * a handler on the collection's error handler, and the constructor creates the forwarding default
 * for that purpose.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.util3.NamedItemList;

class SchemaCollectionHandlers extends NamedItemList {
    final SchemaCollection schema;

    SchemaCollectionHandlers(SchemaCollection schema) {
        this.schema = schema;
        this.schema.defaultHandler = new SchemaCollectionForwarder(this);
    }

    /**
     * A null handler is ignored. The first real handler makes the forwarder the error handler,
     * after which reportError in SchemaCollection passes failures to handlers instead of throwing.
     * If setErrorHandler installed another handler earlier, the new one is added to that handler
     * instead.
     */
    public void addHandler(ValidationEventHandler handler) {
        if (handler != null) {
            if (this.schema.errorHandler == null) {
                this.schema.errorHandler = this.schema.defaultHandler;
            }
            this.schema.errorHandler.addHandler(handler);
        }
    }

    public void removeHandler(ValidationEventHandler handler) {
        this.schema.errorHandler.removeHandler(handler);
    }

    @Override
    public void remove(IdentifiedObject identity) {
        removeHandler((ValidationEventHandler) identity);
    }

    /**
     * Both overrides cast the identity, so anything that is not a ValidationEventHandler fails
     * with ClassCastException.
     */
    @Override
    public void addIfAbsent(IdentifiedObject identity) {
        addHandler((ValidationEventHandler) identity);
    }
}
