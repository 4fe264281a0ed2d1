/*
 * Exports a DataMatrix generator with custom bar and back colours to XML, imports it back, and
 * requires the same codetext, type and colours, plus byte-identical PNG output.
 */
package com.aspose.mw.barcode.generation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.EncodeTypes;

import org.junit.jupiter.api.Test;

class GeneratorSettingsXmlTest {

    @Test
    void exportedSettingsImportBackToTheSameImage() throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(EncodeTypes.DATA_MATRIX.getIndex(), "Settings round trip");
        // Colours are ARGB integers; the FF alpha byte makes both colours opaque.
        generator.getParameters().getBarcode().setBarColor(0xFF003366);
        generator.getParameters().setBackColor(0xFFFFEECC);

        MwBarcodeGenerator imported = MwBarcodeGenerator.importFromXml(generator.exportToXml());

        assertEquals(generator.getCodeText(), imported.getCodeText());
        assertEquals(generator.getBarcodeType(), imported.getBarcodeType());
        assertEquals(generator.getParameters().getBarcode().getBarColor(), imported.getParameters().getBarcode().getBarColor());
        assertEquals(generator.getParameters().getBackColor(), imported.getParameters().getBackColor());
        // Byte equality of the two PNGs also covers any setting the XML round trip might lose that
        // the field checks above do not compare.
        assertArrayEquals(generator.generateBarCodeImageBytes(BarCodeImageFormat.PNG.getValue()),
                imported.generateBarCodeImageBytes(BarCodeImageFormat.PNG.getValue()));
    }
}
