/*
 * Relays validation events to every handler registered on it. SchemaCollectionHandlers installs it
 * as the collection's default handler, so one error reaches all listeners.
 */
package com.aspose.python.barcode.internal.schema;

class SchemaCollectionForwarder extends ValidationEventHandler {
    final SchemaCollectionHandlers owner;

    SchemaCollectionForwarder(SchemaCollectionHandlers owner) {
        this.owner = owner;
    }

    @Override
    public String getSourceName() {
        return "com.aspose.python.barcode.internal.ms.System.Xml.Schema.XmlSchemaCollection";
    }

    @Override
    public void handleEvent(Object sender, ValidationEventArgs e) {
        // Handlers run in list order, and an exception from one stops the rest from being called.
        for (ValidationEventHandler handler : this.handlers) {
            handler.handleEvent(sender, e);
        }
    }
}
