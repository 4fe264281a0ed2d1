package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.tablestyles.TableStyle;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * Each createSerializer call returns a new TableStyle; nothing is cached here.
 */
public class DxfObjectCode75 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new TableStyle();
    }
}
