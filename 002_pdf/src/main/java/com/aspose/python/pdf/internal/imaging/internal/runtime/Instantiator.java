package com.aspose.python.pdf.internal.imaging.internal.runtime;

/**
 * Creates the default instance of a value type (a struct), registered with TypeChecks.register, so
 * that a new array of that type holds default instances rather than nulls.
 */
public interface Instantiator
{
    Object newInstance();
}
