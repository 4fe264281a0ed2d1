package com.aspose.mw.barcode.recognition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.mw.barcode.generation.MwBarcodeGenerator;
import org.junit.jupiter.api.Test;

/**
 * Reading the one-row and stacked symbologies of the generator's own images, typed (unlicensed:
 * the texts come back masked).
 */
class LinearSymbologiesReadTest
{
    private static final int PNG = 3;

    private static byte[] generate(int encodeType, String text, double modulePixels) throws Exception
    {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(encodeType, text);
        generator.getParameters().getBarcode().getXDimension().setPixels(modulePixels);
        return generator.generateBarCodeImageBytes(PNG);
    }

    @Test
    void readsTheTwoOfFiveFamilyAndMsi() throws Exception
    {
        // Standard, IATA, Matrix and DataLogic 2 of 5 and MSI (generator type, reader type): all
        // five digits come back, the masked text keeping the first four.
        int[][] types = {{18, 16}, {22, 20}, {20, 18}, {59, 62}, {25, 23}};
        for (int[] type : types)
        {
            MwBarCodeResult[] found = new MwBarCodeReader(generate(type[0], "12345", 3), new int[] {type[1]}).readBarCodes();
            assertEquals(1, found.length, "results for type " + type[1]);
            assertEquals(type[1], found[0].getCodeType());
            assertTrue(found[0].getCodeText(null).startsWith("1234*"), found[0].getCodeText(null));
        }
    }

    @Test
    void readsDataBarStackedAndLimitedPatchCodeAndCode16K() throws Exception
    {
        // Generator type, reader type, module size, code text and the masked text's shown start:
        // a stacked top row of 5 modules, Limited's wide side characters, the reader's patch
        // patterns and Code 16K's rows stacked one below the other.
        Object[][] cases = {
            {53, 54, 4, "(01)00123456789012", "(01)00123456*"},
            {45, 44, 3, "(01)00123456789012", "(01)00123456*"},
            {51, 46, 3, "Patch III", "Patch I*"},
            {31, 52, 3, "Hello16K", "Hello1*"},
        };
        for (Object[] c : cases)
        {
            MwBarCodeResult[] found = new MwBarCodeReader(generate((Integer) c[0], (String) c[3], (Integer) c[2]), new int[] {(Integer) c[1]}).readBarCodes();
            assertEquals(1, found.length, "results for type " + c[1]);
            assertEquals(c[1], found[0].getCodeType());
            assertTrue(found[0].getCodeText(null).startsWith((String) c[4]), found[0].getCodeText(null));
        }
    }

    @Test
    void code16KEncodesUnderscoreAndGraveAccent() throws Exception
    {
        // Values 63 and 64 of code set B are the underscore and the grave accent.
        MwBarCodeResult[] found = new MwBarCodeReader(generate(31, "a_b`c1234", 3), new int[] {52}).readBarCodes();
        assertEquals(1, found.length);
        assertTrue(found[0].getCodeText(null).startsWith("a_b`c"), found[0].getCodeText(null));
    }

    @Test
    void code16KEncodesDigitPairsWithALeadingZero() throws Exception
    {
        // Code set C keys the values 0 to 9 as "00" to "09": "0505" is the pair 05 twice.
        MwBarCodeResult[] found = new MwBarCodeReader(generate(31, "0505", 3), new int[] {52}).readBarCodes();
        assertEquals(1, found.length);
        assertTrue(found[0].getCodeText(null).startsWith("05"), found[0].getCodeText(null));
    }

    @Test
    void anIsmnReadAsIsbnIsNotTypedIsbn() throws Exception
    {
        // ISMN numbers start with 9790, inside ISBN's prefix 979: read as ISBN, the symbol stays a
        // plain EAN-13, as an ISBN read as ISMN does.
        MwBarCodeResult[] found = new MwBarCodeReader(generate(17, "979000012345", 3), new int[] {15}).readBarCodes();
        assertEquals(1, found.length);
        assertEquals(9, found[0].getCodeType());
    }

    @Test
    void highAndMaxQualityReadAPlainCode128() throws Exception
    {
        // Their locator cells are 10 pixels, less than a bar or space of 4 modules at 3 pixels.
        for (MwQualitySettings quality : new MwQualitySettings[] {MwQualitySettings.getHighQuality(), MwQualitySettings.getMaxQuality()})
        {
            MwBarCodeReader reader = new MwBarCodeReader(generate(6, "Hello123", 3), new int[] {6});
            reader.setQualitySettings(quality);
            MwBarCodeResult[] found = reader.readBarCodes();
            assertEquals(1, found.length);
            assertTrue(found[0].getCodeText(null).startsWith("Hello1*"), found[0].getCodeText(null));
        }
    }

    @Test
    void code128AtFourAndFivePixelModulesReadsItsFullSizeText() throws Exception
    {
        // At 4-5 px the third-size copy (1.33-1.67 px modules) reads a wrong text that passes the
        // check; the clean full-size read must outweigh it (typed, and with all types).
        Object[][] cases = {{"ABCDEF123456", 5, 6}, {"PS9VB6lJZry", 4, 99}};
        for (Object[] c : cases)
        {
            MwBarCodeResult[] found = new MwBarCodeReader(generate(6, (String) c[0], (Integer) c[1]), new int[] {(Integer) c[2]}).readBarCodes();
            assertEquals(1, found.length);
            StringBuilder text = new StringBuilder();
            for (MwCode128DataPortion portion : found[0].getExtended().getCode128().getCode128DataPortions())
            {
                text.append(portion.getData());
            }
            assertEquals(c[0], text.toString());
        }
    }

    @Test
    void code128AtOnePixelModulesReadsItsOwnText() throws Exception
    {
        // Under the mark the trace found a character window three pixels inside the last one: the
        // extra character's substituted values passed the check and the longer read won.
        MwBarCodeResult[] found = new MwBarCodeReader(generate(6, "HkWD4n1X", 1), new int[] {6}).readBarCodes();
        assertEquals(1, found.length);
        StringBuilder text = new StringBuilder();
        for (MwCode128DataPortion portion : found[0].getExtended().getCode128().getCode128DataPortions())
        {
            text.append(portion.getData());
        }
        assertEquals("HkWD4n1X", text.toString());
    }

    @Test
    void code128ThatFailsUnderTheMarkGivesNoOtherTypeInAnAllTypesRead() throws Exception
    {
        // EAN-13 and DataLogic 2 of 5 found their guards or stop inside the bars: their quiet zone
        // must hold no more bars running the same way.
        Object[][] cases = {{"TdV5Jl-1aQ6cc9", 5.0}, {"BC9RSTPzMdk38", 4.5}};
        for (Object[] c : cases)
        {
            for (MwBarCodeResult found : new MwBarCodeReader(generate(6, (String) c[0], (Double) c[1]), new int[] {99}).readBarCodes())
            {
                assertEquals(6, found.getCodeType(), found.getCodeText(null));
            }
        }
    }
}
