package com.aspose.python.pdf.internal.processing;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.InputStream;

/**
 * The three flags tell callers how to read the value: getPath for paths, the stream methods for
 * streams, the value itself for text.
 */
public interface DataSource {
    /**
     Gets flag that signify data source is path.

     @return {@code true} if path, otherwise {@code false}.
     */
    boolean isPath();

    /**
     Gets flag that signify data source is stream.

     @return {@code true} if stream, otherwise {@code false}.
     */
    boolean isStream();

    /**
     Gets flag that signify data source is text.

     @return {@code true} if text, otherwise {@code false}.
     */
    boolean isText();

    /**
     Gets represented value.
     */
    Object getValue();

    /**
     Gets path to data source.
     */
    String getPath();

    /**
     Opens stream to get data.

     @return Represented stream.
     */
    InputStream getInputStream();

    /**
     * Stream form of the source, as the library Stream type rather than java.io.
     */
    Stream getStream();
}
