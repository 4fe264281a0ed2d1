/*
 * A schema directive tagged with kind 1 that carries only an optional annotation. Both
 * setAnnotationDecl and the SchemaNode override setAnnotation write the one field that
 * getAnnotation reads.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.model2.Annotation2;

import com.aspose.python.barcode.internal.state.XmlChild;

public class SchemaInclude extends SchemaDirective {
    private Annotation2 annotation;

    @XmlChild(name = "annotation", type = Annotation2.class)
    public final Annotation2 getAnnotation() {
        return annotation;
    }

    @XmlChild(name = "annotation", type = Annotation2.class)
    public final void setAnnotationDecl(Annotation2 value) {
        annotation = value;
    }

    /**
     * Replaces the SchemaNode no-op, so an annotation passed through the base type is kept.
     */
    @Override
    public void setAnnotation(Annotation2 item) {
        annotation = item;
    }

    public SchemaInclude() {
        setKind(1);
    }
}
