package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.async2.IndexAttribute;
import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * Factory for creating output targets.
 */
@Deprecated
@IndexAttribute(index = 1)
public interface WriterFactory
{
    /**
     * Creates a new byte stream.
     *
     * @param pathUri Destination target URI.
     * @return Byte stream.
     */
    @Deprecated
    @IndexAttribute(index = 1)
    ByteStream create(ParsedUri pathUri);
}
