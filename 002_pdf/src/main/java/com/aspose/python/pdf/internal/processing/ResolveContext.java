package com.aspose.python.pdf.internal.processing;

/**
 Resolver context interface.
 */
public interface ResolveContext {
}
