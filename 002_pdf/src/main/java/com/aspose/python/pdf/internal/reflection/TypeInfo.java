package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.ms.System.SystemType;

/**
 * A type together with its reflection details, as .NET's System.Reflection.TypeInfo.
 */
public abstract class TypeInfo extends SystemType {
}
