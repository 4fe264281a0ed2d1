/*
 * Contract for handing out output streams by name and extension, optionally per page, with each
 * stream passed back through releaseStream and the provider itself disposable.
 */
package com.aspose.python.pdf.internal.html.io;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public interface ICreateStreamProvider extends Disposable
{
    Stream getStream(String name, String extension);

    Stream getStream(String name, String extension, int page);

    void releaseStream(Stream stream);
}
