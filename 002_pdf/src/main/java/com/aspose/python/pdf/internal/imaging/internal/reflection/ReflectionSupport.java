/*
 * An empty public class with no fields, methods or declared constructors.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

public class ReflectionSupport {
}
