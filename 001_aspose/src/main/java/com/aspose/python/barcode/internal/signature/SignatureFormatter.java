/*
 * Contract for turning reflected classes, members and types into strings. MemberNameCollector
 * calls the field, constructor and method formatters. formatType renders a single type, and
 * formatTypes renders a comma-joined list of types.
 */
package com.aspose.python.barcode.internal.signature;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * The signature formatter interface.
 *
 * Implement this interface to change signature-formatting-behavior.
 */
public interface SignatureFormatter
{
    String formatClass(Class clazz);

    String formatMethod(Method method);

    String formatConstructor(Constructor ctor);

    String formatField(Field field);

    String formatTypes(Type[] types);

    String formatType(Type type);
}
