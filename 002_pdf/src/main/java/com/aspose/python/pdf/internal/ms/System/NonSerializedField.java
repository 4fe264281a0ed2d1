package com.aspose.python.pdf.internal.ms.System;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that serialization skips, as .NET's [NonSerialized].
 */
@Target(ElementType.FIELD) @Retention(RetentionPolicy.RUNTIME)
public @interface NonSerializedField
{
}
