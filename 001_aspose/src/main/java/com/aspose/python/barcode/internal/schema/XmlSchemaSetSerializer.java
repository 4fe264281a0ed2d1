/*
 * Serializer entry for a schema set: getName reports a fixed type name, and serialize passes the
 * same object and context to each child serializer in turn without writing anything itself.
 */
package com.aspose.python.barcode.internal.schema;

class XmlSchemaSetSerializer extends SchemaTypeSerializer {
    final SchemaSetSerializerOwner owner;

    XmlSchemaSetSerializer(SchemaSetSerializerOwner owner) {
        this.owner = owner;
    }

    @Override
    public String getName() {
        return "com.aspose.python.barcode.internal.ms.System.Xml.Schema.XmlSchemaSet";
    }

    @Override
    public void serialize(Object obj, SerializationContext context) {
        // Serialize children
        for (SchemaTypeSerializer child : children) {
            child.serialize(obj, context);
        }
    }
}
