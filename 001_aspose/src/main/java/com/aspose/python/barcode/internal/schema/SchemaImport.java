/*
 * A schema directive tagged with kind 2 that carries a namespace URI attribute and an optional
 * annotation child. setAnnotationDecl, used for the annotated child mapping, and setAnnotation,
 * the SchemaNode override, both write the same field. An annotation stored either way is returned
 * by getAnnotation.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.model2.Annotation2;

import com.aspose.python.barcode.internal.state.XmlAttribute;
import com.aspose.python.barcode.internal.state.XmlChild;

public class SchemaImport extends SchemaDirective {
    private String namespace;

    private Annotation2 annotation;

    @XmlAttribute(name = "namespace", type = "anyURI")
    public final String getNamespace() {
        return namespace;
    }

    /**
     * The value is stored as given, and nothing checks that it is a valid anyURI.
     */
    @XmlAttribute(name = "namespace", type = "anyURI")
    public final void setNamespace(String value) {
        namespace = value;
    }

    @XmlChild(name = "annotation", type = Annotation2.class)
    public final Annotation2 getAnnotation() {
        return annotation;
    }

    @XmlChild(name = "annotation", type = Annotation2.class)
    public final void setAnnotationDecl(Annotation2 value) {
        annotation = value;
    }

    /**
     * Overrides the no-op in SchemaNode, so generic code that passes an annotation to any node
     * stores it here.
     */
    @Override
    public void setAnnotation(Annotation2 item) {
        annotation = item;
    }
    
    /**
     * SchemaInclude uses kind 1, which lets code that reads the kind tell the two directives
     * apart.
     */
    public SchemaImport() {
        setKind(2);
    }
}
