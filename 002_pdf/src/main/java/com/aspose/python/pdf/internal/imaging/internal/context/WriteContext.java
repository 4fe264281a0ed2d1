package com.aspose.python.pdf.internal.imaging.internal.context;

/**
 * What a record handler tells the writer about the record it just encoded (state): 0 write it and
 * count it, 1 stop with an error, 2 leave it out (the writer then sets 0 again).
 */
public class WriteContext {
    public int state;
}
