package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.reflection.TypeInfo;

/**
 * Exposes a held object with its type info and null/empty state.
 */
public interface ValueHolder {
    Object getObject();

    TypeInfo getTypeInfo();

    boolean isNullable();

    boolean isEmpty();
}
