/*
 * Defines the callback that handles one EMF record while a metafile image is drawn onto a
 * Graphics2, sharing a RenderState across calls.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.exif.MetafileImage;
import com.aspose.python.barcode.internal.exif.RenderState;
import com.aspose.python.barcode.internal.metafile.EmfRecord;

public interface Renderer {

    boolean render(
            MetafileImage image,
            EmfRecord record,
            Graphics2 graphics,
            RenderState renderState);
}
