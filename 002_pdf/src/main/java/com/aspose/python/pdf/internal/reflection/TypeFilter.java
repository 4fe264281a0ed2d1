package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.ms.System.SystemType;

/**
 * Decides whether a type is kept by a filtered type lookup.
 */
public interface TypeFilter {
    boolean matches(SystemType type, Object filterCriteria);
}
