/*
 * Root of a loaded catalog, holding its info, sections and labels.
 */
package com.aspose.python.barcode.internal.model2;

/**
 * Catalog document.
 */
public class Document2
{
    public Info info;

    public Section[] sections;

    public Label[] labels;
}
