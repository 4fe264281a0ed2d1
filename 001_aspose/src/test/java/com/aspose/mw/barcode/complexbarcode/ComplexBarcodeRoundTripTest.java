/*
 * Each test builds a codetext and generates a PNG. read then recognises it restricted to one
 * decode type and asserts exactly one result of that type. For types whose read text is masked,
 * assertUnmaskedStart compares the prefix, and the tests check that decoders reject a text missing
 * its needed tail. The Swiss QR bill is read in full with ZXing instead. A few tests only check
 * that generation gives an image ImageIO can load.
 */
package com.aspose.mw.barcode.complexbarcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.complexbarcode.HIBCPASDataLocation;
import com.aspose.barcode.complexbarcode.HIBCPASDataType;
import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.mw.barcode.generation.MwAztecExtCodetextBuilder;
import com.aspose.mw.barcode.generation.MwBarcodeGenerator;
import com.aspose.mw.barcode.generation.MwDataMatrixExtCodetextBuilder;
import com.aspose.mw.barcode.generation.MwHanXinExtCodetextBuilder;
import com.aspose.mw.barcode.generation.MwMaxiCodeExtCodetextBuilder;
import com.aspose.mw.barcode.generation.MwQrExtCodetextBuilder;
import com.aspose.mw.barcode.recognition.MwBarCodeReader;
import com.aspose.mw.barcode.recognition.MwBarCodeResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

/**
 * Complex and extended codetexts generated, read back by MwBarCodeReader and decoded by
 * MwComplexCodetextReader, unlicensed: the reader gives Code 39 in full, but masks the end of
 * every other text and appends its evaluation note, so the text before the mask is compared.
 */
class ComplexBarcodeRoundTripTest {

    /**
     * Format index passed to both generators; the bytes they return are loaded with ImageIO and
     * ZXing as images.
     */
    private static final int PNG = 3;

    private static byte[] generate(IMwComplexCodetext<?> codetext) throws Exception {
        // The complex generator returns the image as Base64 text, decoded to bytes here.
        return Base64.getDecoder().decode(new MwComplexBarcodeGenerator(codetext).generateBarCodeImage(PNG));
    }

    private static byte[] generate(EncodeTypeInfo type, String codetext, int encodeMode) throws Exception {
        // Types are compared by reference with the EncodeTypes constants. The encode mode goes to
        // that symbology's own parameters, and any other type, Han Xin or Mailmark, falls to the
        // last branch, which sets the Han Xin mode.
        MwBarcodeGenerator generator = new MwBarcodeGenerator(type.getIndex(), codetext);
        if (type == EncodeTypes.QR) {
            generator.getParameters().getBarcode().getQR().setEncodeMode(encodeMode);
        } else if (type == EncodeTypes.DATA_MATRIX) {
            generator.getParameters().getBarcode().getDataMatrix().setEncodeMode(encodeMode);
        } else if (type == EncodeTypes.AZTEC) {
            generator.getParameters().getBarcode().getAztec().setEncodeMode(encodeMode);
            generator.getParameters().getBarcode().getXDimension().setPixels(3);
        } else if (type == EncodeTypes.MAXI_CODE) {
            generator.getParameters().getBarcode().getMaxiCode().setEncodeMode(encodeMode);
        } else if (type == EncodeTypes.DOT_CODE) {
            generator.getParameters().getBarcode().getDotCode().setEncodeMode(encodeMode);
        } else {
            generator.getParameters().getBarcode().getHanXin().setEncodeMode(encodeMode);
        }
        return generator.generateBarCodeImageBytes(PNG);
    }

    private static String read(byte[] image, SingleDecodeType type) throws Exception {
        // Recognition is restricted to the one expected type; the type name is the failure message
        // when the count is not 1.
        MwBarCodeResult[] found = new MwBarCodeReader(image, new int[] {type.getTypeIndex()}).readBarCodes();
        assertEquals(1, found.length, type.getTypeName());
        assertEquals(type.getTypeIndex(), found[0].getCodeType());
        return found[0].getCodeText(null);
    }

    /** The read text keeps at least half of the expected text unmasked. */
    private static void assertUnmaskedStart(String expected, String read) {
        // With no '*' in the text, indexOf gives -1, which is below expected.length() / 2, so a
        // read text without a mask fails.
        int mask = read.indexOf('*');
        // For a 20-character expected text with the mask at index 12, 12 >= 10 holds and the first
        // 12 read characters must start the expected text; the read text is the failure message.
        assertTrue(mask >= expected.length() / 2 && expected.startsWith(read.substring(0, mask)), read);
    }

    /** An independent decoder reads the whole symbol. */
    private static String readAll(byte[] image, BarcodeFormat format) throws Exception {
        // Restricting ZXing to one format and marking the image as holding only the symbol lets it
        // decode the clean generated PNG directly.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, List.of(format));
        // HybridBinarizer turns the luminance image into black and white before decoding.
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        BufferedImageLuminanceSource source = new BufferedImageLuminanceSource(ImageIO.read(new ByteArrayInputStream(image)));
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
    }

    @Test
    void swissQrBillRoundTrip() throws Exception {
        MwSwissQRCodetext codetext = new MwSwissQRCodetext();
        MwSwissQRBill bill = codetext.getBill();
        bill.setAccount("CH9300762011623852957");
        bill.setAmount(1949.75);
        bill.setCurrency("CHF");
        MwAddress creditor = new MwAddress();
        creditor.setName("Robert Schneider AG");
        creditor.setStreet("Rue du Lac");
        creditor.setHouseNo("1268");
        creditor.setPostalCode("2501");
        creditor.setTown("Biel");
        creditor.setCountryCode("CH");
        bill.setCreditor(creditor);
        bill.setUnstructuredMessage("Order 42");
        // The constructed text is taken before generation; it is the expected value for both the
        // masked prefix and the full ZXing decode.
        String text = codetext.getConstructedCodetext();
        byte[] image = generate(codetext);

        // The reader's text is masked, so only its start can be compared.
        String read = read(image, DecodeType.QR);
        assertUnmaskedStart(text, read);
        // The masked text has lost the bill's trailer.
        assertNull(MwComplexCodetextReader.tryDecodeSwissQR(read));
        // The ZXing read carries the whole text, so it decodes to a bill whose constructed text
        // matches the original.
        MwSwissQRCodetext decoded = MwComplexCodetextReader.tryDecodeSwissQR(readAll(image, BarcodeFormat.QR_CODE));
        assertEquals(text, decoded.getConstructedCodetext());
        assertEquals("Robert Schneider AG", decoded.getBill().getCreditor().getName());
    }

    @Test
    void hibcLicRoundTrip() throws Exception {
        MwHIBCLICPrimaryDataCodetext<?> codetext = new MwHIBCLICPrimaryDataCodetext<>();
        MwPrimaryData data = new MwPrimaryData();
        data.setLabelerIdentificationCode("A999");
        data.setProductOrCatalogNumber("1234");
        data.setUnitOfMeasureID(1);
        codetext.setData(data);
        String text = codetext.getConstructedCodetext();

        // The same codetext object is reused and only its barcode type changes between
        // generations.
        codetext.setBarcodeType(EncodeTypes.HIBC_CODE_39_LIC.getIndex());
        // Code 39 is read unmasked, so the full decode yields the primary data fields.
        MwHIBCLICPrimaryDataCodetext<?> decoded = (MwHIBCLICPrimaryDataCodetext<?>)
            MwComplexCodetextReader.tryDecodeHIBCLIC(read(generate(codetext), DecodeType.CODE_39));
        assertEquals("A999", decoded.getData().getLabelerIdentificationCode());
        assertEquals("1234", decoded.getData().getProductOrCatalogNumber());
        assertEquals(1, decoded.getData().getUnitOfMeasureID());
        // Read with every type, the LIC text is not taken for PAS, whose text starts with "+/".
        assertEquals(DecodeType.HIBC_CODE_39_LIC.getTypeIndex(), new MwBarCodeReader(generate(codetext), new int[] {99}).readBarCodes()[0].getCodeType());

        // Pairs of generation type and the decode type the reader should report; for these the
        // text is masked.
        Object[][] types = {
            {EncodeTypes.HIBC_CODE_128_LIC, DecodeType.HIBC_CODE_128_LIC},
            {EncodeTypes.HIBC_DATA_MATRIX_LIC, DecodeType.HIBC_DATA_MATRIX_LIC},
            {EncodeTypes.HIBCQRLIC, DecodeType.HIBCQRLIC}};
        for (Object[] type : types) {
            codetext.setBarcodeType(((EncodeTypeInfo) type[0]).getIndex());
            String read = read(generate(codetext), (SingleDecodeType) type[1]);
            assertUnmaskedStart(text, read);
            // The masked LIC text lacks its tail, so decoding gives null.
            assertNull(MwComplexCodetextReader.tryDecodeHIBCLIC(read));
        }
    }

    @Test
    void hibcPasRoundTrip() throws Exception {
        MwHIBCPASCodetext<?> codetext = new MwHIBCPASCodetext<>();
        codetext.setDataLocation(HIBCPASDataLocation.PATIENT);
        codetext.addRecord(HIBCPASDataType.PATIENT_IDENTIFICATION, "12345ABCD");
        String text = codetext.getConstructedCodetext();

        // Code 39 PAS is read in full and decodes to the same constructed text.
        codetext.setBarcodeType(EncodeTypes.HIBC_CODE_39_PAS.getIndex());
        assertEquals(text, MwComplexCodetextReader.tryDecodeHIBCPAS(read(generate(codetext), DecodeType.CODE_39)).getConstructedCodetext());
        codetext.setBarcodeType(EncodeTypes.HIBC_CODE_128_PAS.getIndex());
        // Code 128 PAS is masked, so only its prefix is checked.
        assertUnmaskedStart(text, read(generate(codetext), DecodeType.HIBC_CODE_128_PAS));
        // Read as LIC, the PAS text ("+/") is not typed LIC but stays a plain Code 128 (or Code 39).
        assertEquals(DecodeType.CODE_128.getTypeIndex(), new MwBarCodeReader(generate(codetext), new int[] {DecodeType.HIBC_CODE_128_LIC.getTypeIndex()}).readBarCodes()[0].getCodeType());
        codetext.setBarcodeType(EncodeTypes.HIBC_CODE_39_PAS.getIndex());
        assertEquals(DecodeType.CODE_39.getTypeIndex(), new MwBarCodeReader(generate(codetext), new int[] {DecodeType.HIBC_CODE_39_LIC.getTypeIndex()}).readBarCodes()[0].getCodeType());
    }

    @Test
    void maxiCodeRoundTrip() throws Exception {
        MwMaxiCodeStandardSecondMessage text = new MwMaxiCodeStandardSecondMessage();
        text.setMessage("Test message");
        MwMaxiCodeStructuredSecondMessage structured = new MwMaxiCodeStructuredSecondMessage();
        assertEquals("", structured.getIdentifiers());
        structured.setYear(97);
        structured.add("634 ALPHA DRIVE");
        structured.add("PITTSBURGH");
        // Three cases run in step with the messages below: mode 2 with a standard second message,
        // mode 3 with the same one, and mode 2 with the structured one.
        MwMaxiCodeStructuredCodetext<?>[] codetexts = {new MwMaxiCodeCodetextMode2(), new MwMaxiCodeCodetextMode3(), new MwMaxiCodeCodetextMode2()};
        MwMaxiCodeSecondMessage<?>[] messages = {text, text, structured};
        for (int i = 0; i < codetexts.length; i++) {
            MwMaxiCodeStructuredCodetext<?> codetext = codetexts[i];
            // Mode 3 gets the alphanumeric postal code and mode 2 the numeric nine-digit one, as
            // the MaxiCode standard modes require.
            codetext.setPostalCode(i == 1 ? "B1050" : "524032140");
            codetext.setCountryCode(56);
            codetext.setServiceCategory(999);
            codetext.setSecondMessage(messages[i]);
            String read = read(generate(codetext), DecodeType.MAXI_CODE);
            assertUnmaskedStart(codetext.getConstructedCodetext(), read);

            // The primary message stands before the mask, so the masked text decodes to it.
            MwMaxiCodeStructuredCodetext<?> decoded = (MwMaxiCodeStructuredCodetext<?>)
                MwComplexCodetextReader.tryDecodeMaxiCode(codetext.getMode(), read);
            // The decoder was told the mode, so a match here shows the decoded object is of the
            // same mode.
            assertEquals(codetext.getMode(), decoded.getMode());
            assertEquals(codetext.getPostalCode(), decoded.getPostalCode());
            assertEquals(56, decoded.getCountryCode());
            assertEquals(999, decoded.getServiceCategory());
        }
    }

    @Test
    void mailmark2DRoundTrip() throws Exception {
        MwMailmark2DCodetext codetext = new MwMailmark2DCodetext();
        codetext.setUPUCountryID("JGB ");
        codetext.setInformationTypeID("0");
        codetext.setVersionID("1");
        codetext.setclass("1");
        codetext.setSupplyChainID(123);
        codetext.setItemID(1234);
        codetext.setDestinationPostCodeAndDPS("QWE1");
        codetext.setRTSFlag("0");
        codetext.setReturnToSenderPostCode("QWE2");
        codetext.setCustomerContent("CUSTOMER CONTENT");

        // The fixed fields stand before the mask; the customer content is masked.
        MwMailmark2DCodetext decoded = MwComplexCodetextReader.tryDecodeMailmark2D(read(generate(codetext), DecodeType.DATA_MATRIX));
        assertEquals("JGB ", decoded.getUPUCountryID());
        assertEquals(123, decoded.getSupplyChainID());
        assertEquals(1234, decoded.getItemID());
        // Compared after trim, so trailing spaces in the decoded field do not matter.
        assertEquals("QWE1", decoded.getDestinationPostCodeAndDPS().trim());
    }

    @Test
    void usaDriveIdRoundTrip() throws Exception {
        MwUSADriveIdCodetext codetext = new MwUSADriveIdCodetext();
        codetext.setIssuerIdentificationNumber("636000");
        codetext.setAAMVAVersionNumber("10");
        codetext.setJurisdictionVersionNumber("00");
        codetext.setNumberOfEntries(1);
        codetext.addSubfileDesignator(new MwUSADriveIdCodetext.MwSubfileProperties("DL"));
        MwUSADriveIdCodetext.MwMandatoryFields fields = codetext.getMandatoryElements();
        fields.setVehicleClass("C");
        fields.setRestrictionCodes("NONE");
        fields.setEndorsementCodes("NONE");
        fields.setFamilyName("SAMPLE");
        fields.setFirstName("JOHN");
        fields.setMiddleName("Q");
        fields.setDateOfBirth("1980-01-02");
        fields.setSex(1);
        fields.setEyeColor(1);
        fields.setHeight("068 IN");
        fields.setAddressStreet1("123 MAIN STREET");
        fields.setAddressCity("ANYTOWN");
        fields.setAddressState("VA");
        fields.setAddressPostalCode("123450000");
        fields.setCustomerIDNumber("T64235789");
        fields.setDocumentDiscriminator("DD1234");
        fields.setCountryIdentification(1);
        fields.setFamilyNameTruncation("N");
        fields.setFirstNameTruncation("N");
        fields.setMiddleNameTruncation("N");
        // The driver ID text is carried in PDF417.
        String read = read(generate(codetext), DecodeType.PDF_417);
        assertUnmaskedStart(codetext.getConstructedCodetext(), read);

        // The header and the first elements stand before the mask.
        MwUSADriveIdCodetext decoded = MwComplexCodetextReader.tryDecodeUSADriveId(read);
        assertEquals("636000", decoded.getIssuerIdentificationNumber());
        assertEquals("SAMPLE", decoded.getMandatoryElements().getFamilyName());
        assertEquals("JOHN", decoded.getMandatoryElements().getFirstName());
        assertEquals("1980-01-02", decoded.getMandatoryElements().getDateOfBirth());

        // Setting an element under an ID that is already there replaces it.
        MwUSADriveIdJurisdSubfile subfile = codetext.getJurisdictionSpecificSubfile();
        // The second set under "ZVA" must replace the first rather than add a second element.
        for (String value : new String[] {"01", "02"}) {
            MwUSADriveIdJurisdSubfile.MwDataElement element = new MwUSADriveIdJurisdSubfile.MwDataElement();
            element.setElementID("ZVA");
            element.setValue(value);
            subfile.set("ZVA", element);
        }
        // Only the value set last is found under the ID.
        assertEquals("02", subfile.get("ZVA").getValue());
    }

    @Test
    void extendedCodetextsReadBack() throws Exception {
        MwQrExtCodetextBuilder qr = new MwQrExtCodetextBuilder();
        com.aspose.mw.barcode.MwQrExtCodetextBuilder older = new com.aspose.mw.barcode.MwQrExtCodetextBuilder();
        qr.addPlainCodetext("Plain");
        older.addPlainCodetext("Plain");
        qr.addECICodetext(26, "Ünïcode");
        older.addECICodetext(26, "Ünïcode");
        qr.addCodetextWithCompactionMode(1, "12345");
        older.addCodetextWithCompactionMode(1, "12345");
        // The builder in the parent package must give the same extended codetext for the same
        // calls.
        assertEquals(qr.getExtendedCodetext(), older.getExtendedCodetext());
        // The expected read text is the segment texts joined, without their ECI or mode markers.
        assertUnmaskedStart("PlainÜnïcode12345",
            read(generate(EncodeTypes.QR, qr.getExtendedCodetext(), QREncodeMode.EXTENDED.getValue()), DecodeType.QR));

        // Data Matrix takes a segment in a chosen encode mode, here C40.
        MwDataMatrixExtCodetextBuilder dataMatrix = new MwDataMatrixExtCodetextBuilder();
        dataMatrix.addPlainCodetext("Plain");
        dataMatrix.addECICodetext(26, "Ünïcode");
        dataMatrix.addCodetextWithEncodeMode(DataMatrixEncodeMode.C40.getValue(), "C40 TEXT");
        assertUnmaskedStart("PlainÜnïcodeC40 TEXT",
            read(generate(EncodeTypes.DATA_MATRIX, dataMatrix.getExtendedCodetext(), DataMatrixEncodeMode.EXTENDED_CODETEXT.getValue()), DecodeType.DATA_MATRIX));

        MwAztecExtCodetextBuilder aztec = new MwAztecExtCodetextBuilder();
        aztec.addPlainCodetext("Plain");
        aztec.addECICodetext(26, "Ünïcode");
        assertUnmaskedStart("PlainÜnïcode",
            read(generate(EncodeTypes.AZTEC, aztec.getExtendedCodetext(), AztecEncodeMode.EXTENDED.getValue()), DecodeType.AZTEC));

        MwMaxiCodeExtCodetextBuilder maxiCode = new MwMaxiCodeExtCodetextBuilder();
        maxiCode.addPlainCodetext("Hello");
        maxiCode.addECICodetext(26, "Ünïcode");
        assertUnmaskedStart("HelloÜnïcode",
            read(generate(EncodeTypes.MAXI_CODE, maxiCode.getExtendedCodetext(), MaxiCodeEncodeMode.EXTENDED.getValue()), DecodeType.MAXI_CODE));
    }

    /** A MaxiCode ECI from 32 up takes two codewords, the first with the prefix bits 10. */
    @Test
    void maxiCodeTwoCodewordEciReadsBack() throws Exception {
        MwMaxiCodeExtCodetextBuilder maxiCode = new MwMaxiCodeExtCodetextBuilder();
        maxiCode.addPlainCodetext("Hello");
        // 32 is the lowest ECI in the two-codeword range, so this is the boundary case.
        maxiCode.addECICodetext(32, "World");
        String extended = maxiCode.getExtendedCodetext();
        assertUnmaskedStart("HelloWorld", read(generate(EncodeTypes.MAXI_CODE, extended, MaxiCodeEncodeMode.EXTENDED.getValue()), DecodeType.MAXI_CODE));
    }

    /** A Mailmark destination whose outward code is one letter and one digit (FNNLLNLSS) generates. */
    @Test
    void mailmarkShortOutwardCodeGenerates() throws Exception {
        // Only generation is checked here; the codetext is passed as it is, and the encode mode
        // goes to the Han Xin branch of generate.
        byte[] image = generate(EncodeTypes.MAILMARK, "41038422416563762B11AA1A  ", 0);
        // A positive width shows the returned bytes load as an image; the symbol is not read back.
        assertTrue(ImageIO.read(new ByteArrayInputStream(image)).getWidth() > 0);
    }

    /** Han Xin extended and Mailmark complex code texts generate from their specification tables. */
    @Test
    void symbologiesFromSpecificationTablesGenerate() throws Exception {
        MwHanXinExtCodetextBuilder hanXin = new MwHanXinExtCodetextBuilder();
        hanXin.addText("Plain");
        MwMailmarkCodetext mailmark = new MwMailmarkCodetext();
        // Format, version, class, supply chain ID, item ID and destination are set before
        // generation; the generator builds the symbol from them.
        mailmark.setFormat(4);
        mailmark.setVersionID(1);
        mailmark.setClass("0");
        mailmark.setSupplychainID(384224);
        mailmark.setItemID(16563762);
        mailmark.setDestinationPostCodePlusDPS("EF61AH8T ");

        // Both symbols are only checked to load as images, not read back.
        assertTrue(ImageIO.read(new ByteArrayInputStream(generate(mailmark))).getWidth() > 0);
        assertTrue(ImageIO.read(new ByteArrayInputStream(generate(EncodeTypes.HAN_XIN, hanXin.getExtendedCodetext(), 5))).getWidth() > 0);
    }
}
