package com.aspose.python.pdf;

/**
 * Base abstract class that is inherited by classes that contain options
 * for text search and replacement in PDF document.
 * 
 * Classes that inherit this class:
 * <see cref = "TextSearchOptions"/> and:
 * <see cref = "TextReplaceOptions"/>.
 */
public abstract class TextOptions {
}
