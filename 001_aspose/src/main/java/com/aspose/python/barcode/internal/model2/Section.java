/*
 * Part of a document, pointing back to it and holding a title, summary and profiles.
 */
package com.aspose.python.barcode.internal.model2;

/**
 * Document section.
 */
public class Section
{
    public Document2 document;

    public String title;

    public String summary;

    public Profile[] profiles;
}
