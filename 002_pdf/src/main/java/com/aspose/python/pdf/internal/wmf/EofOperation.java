package com.aspose.python.pdf.internal.wmf;

/**
 * The META_EOF record (function 0), which ends the metafile.
 */
public class EofOperation extends Element2 {
}
