/*
 * Collects the annotations on a member that are instances of a requested type, and answers whether
 * there is at least one. FieldEntry's attribute methods go through it.
 */
package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.SystemType;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

/**
 * The attributes of a member: the Java annotations on it, filtered by type. Asking for Object
 * gives every annotation.
 */
final class AttributeQuery {
    private AttributeQuery() {
    }

    static Object[] getCustomAttributes(MemberInfo member, SystemType attributeType, boolean inherit) {
        // A null type is refused before any lookup, so isDefined throws as well rather than
        // returning false.
        if (attributeType == null) {
            throw new ArgumentNullException2("attributeType");
        }
        Class<?> filter = attributeType.getRuntimeClass();
        ArrayList<Object> found = new ArrayList<Object>();
        for (Annotation annotation : member.getAnnotations()) {
            // isInstance matches annotations of the requested interface and its subtypes; with
            // Object, every annotation passes.
            if (filter.isInstance(annotation)) {
                found.add(annotation);
            }
        }
        return found.toArray();
    }

    static boolean isDefined(MemberInfo member, SystemType attributeType, boolean inherit) {
        return getCustomAttributes(member, attributeType, inherit).length != 0;
    }
}
