package com.aspose.python.pdf.internal.imaging.internal.collections;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;

/**
 * The non-generic stack (last in, first out) of objects that the renderers save their states on:
 * push, pop, peek and size come from GenericStack.
 */
public class StateStack extends GenericStack<Object> {
}
