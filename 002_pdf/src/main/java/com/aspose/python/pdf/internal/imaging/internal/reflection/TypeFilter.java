package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;

/**
 * Decides whether a type is kept by a filtered type lookup.
 */
public interface TypeFilter {
    boolean matches(ReflectedType type, Object filterCriteria);
}
