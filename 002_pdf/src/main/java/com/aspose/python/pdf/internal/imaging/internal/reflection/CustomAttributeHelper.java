/*
 * Looks up annotations on a MemberInfo by type. Every query ends in the three-argument
 * getCustomAttributes, which keeps the annotations that are instances of the requested class;
 * isDefined only tests that the result is not empty.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

/**
 * The attributes of a member: the Java annotations on it, filtered by type. Asking for Object
 * gives every annotation.
 */
final class CustomAttributeHelper {
    private CustomAttributeHelper() {
    }

    static Object[] getCustomAttributes(MemberInfo member, ReflectedType attributeType) {
        return getCustomAttributes(member, attributeType, false);
    }

    static Object[] getCustomAttributes(MemberInfo member, ReflectedType attributeType, boolean inherit) {
        // Checked before getClassObject, so a null type raises ArgumentNullException rather than a
        // NullPointerException.
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        Class<?> filter = attributeType.getClassObject();
        ArrayList<Object> found = new ArrayList<Object>();
        // The inherit flag takes no part here; results come only from member.getAnnotations().
        for (Annotation annotation : member.getAnnotations()) {
            if (filter.isInstance(annotation)) {
                found.add(annotation);
            }
        }
        // With no matching annotations this is a zero-length Object array, never null.
        return found.toArray();
    }

    static boolean isDefined(MemberInfo member, ReflectedType attributeType) {
        return getCustomAttributes(member, attributeType, false).length != 0;
    }

    static boolean isDefined(MemberInfo member, ReflectedType attributeType, boolean inherit) {
        return getCustomAttributes(member, attributeType, inherit).length != 0;
    }
}
