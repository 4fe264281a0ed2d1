package com.aspose.python.pdf.internal.ms.System;

/**
 * A type whose instances compare by value with equals(T), which each implementation declares
 * beside equals(Object) (Java cannot declare equals(T) here: it erases to equals(Object)).
 *
 * @param <T> the type compared with.
 */
public interface IEquatable<T>
{
}
