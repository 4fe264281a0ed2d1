package com.aspose.python.pdf.internal.ms.System;

/**
 * The root of the value types in the type model: a type that derives from it is a value type,
 * not a reference type.
 */
public abstract class ValueType {
}
