package com.aspose.python.pdf.internal.tagelement;

/**
 * The category of a structure element kind, which decides the kinds it may hold
 * (TaggedElementKind.allowsChild): grouping, block-level, inline-level or illustration elements.
 */
public enum ElementCategory {
    GROUPING,
    BLOCK,
    INLINE,
    ILLUSTRATION
}
