package com.aspose.python.pdf.facades;

/**
 * The kind of a stamp found on a page (StampInfo): an image drawn directly, or a form.
 */
public enum StampType {
    Image,
    Form
}
