/*
 * Serves as a HandlerSource whose createHandler builds a fresh PatternEntity each time, so no two
 * calls share an object.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.cadtable.PatternEntity;

public class Bitmap implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new PatternEntity();
    }
}
