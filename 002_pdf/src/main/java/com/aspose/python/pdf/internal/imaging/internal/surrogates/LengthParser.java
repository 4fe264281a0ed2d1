package com.aspose.python.pdf.internal.imaging.internal.surrogates;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Writes objects to a stream and reads them back, using the handlers of its registry for the types
 * registered there.
 */
public interface LengthParser {
    void write(ByteStream stream, Object graph);

    Object read(ByteStream stream);

    void setRegistry(ObjectSerializerRegistry registry);
}
