/*
 * Hands out LayoutEntry serializers via SerializerSource; each createSerializer call allocates a
 * separate one, and nothing is cached.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.layouts.LayoutEntry;

public class DxfObjectCode47 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new LayoutEntry();
    }
}
