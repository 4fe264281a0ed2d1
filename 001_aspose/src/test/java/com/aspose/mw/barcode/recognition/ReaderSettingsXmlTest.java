/*
 * Round-trips a reader's settings through XML export and import, checking that the timeout,
 * quality preset, a changed minimal X dimension and the read types come back unchanged.
 */
package com.aspose.mw.barcode.recognition;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ReaderSettingsXmlTest {

    @Test
    void exportedSettingsImportBack() throws Exception {
        MwBarCodeReader reader = new MwBarCodeReader();
        reader.setTimeout(4321);
        MwQualitySettings quality = MwQualitySettings.getHighQuality();
        // A fractional value shows the width survives the XML text without rounding.
        quality.setMinimalXDimension(2.5f);
        reader.setQualitySettings(quality);

        MwBarCodeReader imported = MwBarCodeReader.importFromXml(reader.exportToXml());

        assertEquals(4321, imported.getTimeout());
        assertEquals(quality.getBarcodeQuality(), imported.getQualitySettings().getBarcodeQuality());
        assertEquals(2.5f, imported.getQualitySettings().getMinimalXDimension());
        // Read types are never set here, so this compares the no-argument constructor's default.
        assertEquals(reader.getBarCodeReadType(), imported.getBarCodeReadType());
    }
}
