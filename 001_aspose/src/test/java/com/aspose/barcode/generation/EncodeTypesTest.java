/*
 * Checks that is1D classes the expanded stacked DataBar type as a linear, one-dimensional
 * symbology.
 */
package com.aspose.barcode.generation;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class EncodeTypesTest
{
    @Test
    void expandedStackedDataBarIsLinear()
    {
        assertTrue(EncodeTypes.is1D(EncodeTypes.DATABAR_EXPANDED_STACKED));
    }
}
