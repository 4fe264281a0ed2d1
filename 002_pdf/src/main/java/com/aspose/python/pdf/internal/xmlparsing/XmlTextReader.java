/*
 * Only lets an AnnotationReader be built from a Stream. It adds no behaviour.
 */
package com.aspose.python.pdf.internal.xmlparsing;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * An AnnotationReader on a stream.
 */
public class XmlTextReader extends AnnotationReader {
    public XmlTextReader(Stream stream) {
        super(stream);
    }
}
