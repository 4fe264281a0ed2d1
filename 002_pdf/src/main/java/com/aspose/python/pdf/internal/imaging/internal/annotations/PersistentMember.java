/*
 * Marker annotation, kept at runtime, that ObjectStateSerializer looks for on fields, accessor
 * methods or properties to decide which members to capture as nested state.
 */
package com.aspose.python.pdf.internal.imaging.internal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD, ElementType.METHOD }) @Retention(RetentionPolicy.RUNTIME)
public @interface PersistentMember
{
}
