/*
 * Gives SerializerSource callers a new PlotSettings from every createSerializer call, typed as
 * CadEntity2, and caches nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.plotentities.PlotSettings;

public class DxfObjectCode83 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new PlotSettings();
    }
}
