package com.aspose.python.pdf.internal.font;

/** A font table whose content is parsed into fields, which may fail and leave it unparsed. */
interface Parsable
{
    boolean isParsed();
}
