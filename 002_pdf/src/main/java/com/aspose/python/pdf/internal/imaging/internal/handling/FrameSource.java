/*
 * Callbacks used by readItems: readBody for mode 1, readSection for each tagged section with its
 * payload size, and readIndexed to store the result by key.
 */
package com.aspose.python.pdf.internal.imaging.internal.handling;

import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;

public interface FrameSource<TCmxObject> {

    void readBody(OperatorContext context, TCmxObject item);

    void readSection(OperatorContext context, TCmxObject item, byte b, int byteCount);

    void readIndexed(OperatorContext context, TCmxObject item, int itemCount);

}
