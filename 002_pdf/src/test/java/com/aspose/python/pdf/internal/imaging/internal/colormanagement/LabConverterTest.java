/*
 * Converts a dark Lab colour to XYZ and back in place, in the same array, and expects lightness 5
 * again within 0.01.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormanagement;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LabConverterTest {
    @Test
    void aDarkLabColourComesBackFromXyzUnchanged() {
        float[] lab = {5f, 0f, 0f};
        LabConverter.labToXyzArray(lab);
        LabConverter.xyzToLabArray(lab);
        assertEquals(5f, lab[0], 0.01f);
    }
}
