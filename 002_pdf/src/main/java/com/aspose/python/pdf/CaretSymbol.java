package com.aspose.python.pdf;

/**
 * The symbol a caret annotation shows with its caret (its Sy entry): none, or a paragraph symbol.
 */
public enum CaretSymbol {
    None,
    Paragraph
}
