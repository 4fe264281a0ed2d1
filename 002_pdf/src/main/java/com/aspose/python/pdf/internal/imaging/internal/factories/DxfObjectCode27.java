/*
 * Produces DictionaryWithDefault serializers through SerializerSource, constructing a distinct
 * instance on each createSerializer call with no state kept here.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithDefault;

public class DxfObjectCode27 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new DictionaryWithDefault();
    }
}
