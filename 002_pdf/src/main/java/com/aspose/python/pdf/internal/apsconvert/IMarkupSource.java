package com.aspose.python.pdf.internal.apsconvert;

/**
 * Marks the annotations that carry markup of their own (contents, title, pop-up): the markup
 * annotations and screen annotations. The callers name only the type.
 */
public interface IMarkupSource {
}
