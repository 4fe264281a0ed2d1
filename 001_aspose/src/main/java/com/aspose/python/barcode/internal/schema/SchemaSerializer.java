/*
 * Serializes a schema object graph: createWriter supplies a SchemaXmlWriter, and write expects
 * that writer back along with an XmlSchema object, which it hands to the writer's writeObject.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.state.SchemaXmlWriter;
import com.aspose.python.barcode.internal.state.XmlObjectWriter;
import com.aspose.python.barcode.internal.serialization.XmlSerializerBase;

class SchemaSerializer extends XmlSerializerBase {
    @Override
    protected void write(Object o, XmlObjectWriter writer) {
        ((writer instanceof SchemaXmlWriter ? (SchemaXmlWriter) writer : null)).writeObject((XmlSchema) o);
    }

    @Override
    protected XmlObjectWriter createWriter() {
        return new SchemaXmlWriter();
    }
}
