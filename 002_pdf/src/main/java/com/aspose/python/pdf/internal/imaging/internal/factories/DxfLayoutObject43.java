/*
 * Implements SerializerSource by constructing a new DictionaryWithEntries on each createSerializer
 * call and returning it as a CadEntity2.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithEntries;

public class DxfLayoutObject43 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new DictionaryWithEntries();
    }
}
