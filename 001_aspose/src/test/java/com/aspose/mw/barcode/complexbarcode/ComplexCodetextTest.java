/*
 * Round-trips each complex codetext kind through MwComplexCodetextReader: a wrapper is filled with
 * fields, its constructed codetext is decoded, and every field read back is compared with what was
 * set. Swiss QR bills, Mailmark, HIBC LIC (primary, secondary and combined) and MaxiCode mode 2
 * each get their own test. Some HIBC tests decode fixed strings instead, covering the MMYY and
 * Julian YYJJJ date forms. Each test builds its own objects, so the tests share no state and can
 * run in any order.
 */
package com.aspose.mw.barcode.complexbarcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Each complex codetext is built through its wrapper, turned into codetext and decoded back by
 * MwComplexCodetextReader.
 */
class ComplexCodetextTest {

    /**
     * Fills the account, amount, currency, a structured creditor and a message, then checks that
     * each field survives construction and decoding. The same bill is then reused to check
     * creditor reference generation.
     */
    @Test
    void swissQrBillDecodesToTheSameFields() throws Exception {
        MwSwissQRCodetext codetext = new MwSwissQRCodetext();
        MwSwissQRBill bill = codetext.getBill();
        bill.setAccount("CH9300762011623852957");
        bill.setAmount(1949.75);
        bill.setCurrency("CHF");
        // The creditor uses street and house number as separate fields, unlike the address lines
        // used in the alternative-scheme test.
        MwAddress creditor = new MwAddress();
        creditor.setName("Robert Schneider AG");
        creditor.setStreet("Rue du Lac");
        creditor.setHouseNo("1268");
        creditor.setPostalCode("2501");
        creditor.setTown("Biel");
        creditor.setCountryCode("CH");
        bill.setCreditor(creditor);
        bill.setUnstructuredMessage("Order 42");

        // getConstructedCodetext builds the newline-separated payload from the bill's current
        // fields, so it must run after all the setters.
        String text = codetext.getConstructedCodetext();
        // The amount line has two decimals after a dot and no group separator.
        assertTrue(text.contains("\n1949.75\nCHF\n"), text);
        MwSwissQRCodetext decoded = MwComplexCodetextReader.tryDecodeSwissQR(text);

        MwSwissQRBill read = decoded.getBill();
        assertEquals("CH9300762011623852957", read.getAccount());
        // The amount is compared as a double; 1949.75 is exact in binary, so exact equality holds.
        assertEquals(1949.75, read.getAmount());
        assertEquals("CHF", read.getCurrency());
        assertEquals("Order 42", read.getUnstructuredMessage());
        assertEquals("Robert Schneider AG", read.getCreditor().getName());
        assertEquals("Rue du Lac", read.getCreditor().getStreet());
        assertEquals("1268", read.getCreditor().getHouseNo());
        assertEquals("2501", read.getCreditor().getPostalCode());
        assertEquals("Biel", read.getCreditor().getTown());
        assertEquals("CH", read.getCreditor().getCountryCode());
        // Text that starts like a Swiss QR header but stops after three lines decodes to null
        // rather than throwing.
        assertNull(MwComplexCodetextReader.tryDecodeSwissQR("SPC\n0100\n1"));
        // Check digits below ten keep their leading zero.
        bill.createAndSetCreditorReference("A4");
        // Worked check: A4 followed by RF00, with letters mapped to numbers (A=10, R=27, F=15),
        // gives 104271500; that mod 97 is 89, and 98 minus 89 is 9, padded to 09.
        assertEquals("RF09A4", bill.getReference());
    }

    /**
     * Builds a bill with an account, an address-line creditor and one alternative scheme, but no
     * amount, message or bill information, to check that the scheme is not lost next to the empty
     * fields.
     */
    @Test
    void swissQrAlternativeSchemeWithoutBillInformationDecodes() throws Exception {
        MwSwissQRCodetext codetext = new MwSwissQRCodetext();
        MwSwissQRBill bill = codetext.getBill();
        bill.setAccount("CH9300762011623852957");
        MwAddress creditor = new MwAddress();
        creditor.setName("Robert Schneider AG");
        creditor.setAddressLine1("Rue du Lac 1268");
        creditor.setAddressLine2("2501 Biel");
        creditor.setCountryCode("CH");
        bill.setCreditor(creditor);
        bill.setAlternativeSchemes(java.util.List.of(new MwAlternativeScheme("eBill/B/peter@sample.ch")));

        MwSwissQRBill read = MwComplexCodetextReader.tryDecodeSwissQR(codetext.getConstructedCodetext()).getBill();
        // The empty bill information line keeps the scheme on its own line.
        assertEquals("", read.getBillInformation());
        assertEquals(1, read.getAlternativeSchemes().size());
        assertEquals("eBill/B/peter@sample.ch", read.getAlternativeSchemes().get(0).getInstruction());
    }

    /**
     * Sets every Mailmark field, decodes the constructed text and compares each field. The class
     * is read back through getClass_ because getClass is taken by Object.
     */
    @Test
    void mailmarkDecodesToTheSameFields() throws Exception {
        MwMailmarkCodetext codetext = new MwMailmarkCodetext();
        codetext.setFormat(4);
        codetext.setVersionID(1);
        codetext.setClass("0");
        codetext.setSupplychainID(384224);
        codetext.setItemID(16563762);
        codetext.setDestinationPostCodePlusDPS("EF61AH8T7");

        MwMailmarkCodetext decoded = MwComplexCodetextReader.tryDecodeMailmark(codetext.getConstructedCodetext());

        assertEquals(4, decoded.getFormat());
        assertEquals(1, decoded.getVersionID());
        assertEquals("0", decoded.getClass_());
        assertEquals(384224, decoded.getSupplychainID());
        assertEquals(16563762, decoded.getItemID());
        assertEquals("EF61AH8T7", decoded.getDestinationPostCodePlusDPS());
    }

    /**
     * Combines primary data (labeler, product, unit of measure) with secondary data (expiry, lot,
     * quantity) in one codetext, and expects the decoder to return the combined subtype.
     */
    @Test
    void hibcLicCombinedDecodesToTheSameFields() throws Exception {
        MwHIBCLICCombinedCodetext<?> codetext = new MwHIBCLICCombinedCodetext<>();
        MwPrimaryData primary = new MwPrimaryData();
        primary.setLabelerIdentificationCode("A999");
        primary.setProductOrCatalogNumber("1234");
        primary.setUnitOfMeasureID(1);
        codetext.setPrimaryData(primary);
        MwSecondaryAndAdditionalData secondary = new MwSecondaryAndAdditionalData();
        // The expiry is given as a local date-time string, the same form the decoder reports.
        secondary.setExpiryDate("2029-12-31T00:00:00");
        secondary.setLotNumber("LOT123");
        secondary.setQuantity(30);
        codetext.setSecondaryAndAdditionalData(secondary);

        MwHIBCLICComplexCodetext decoded = MwComplexCodetextReader.tryDecodeHIBCLIC(codetext.getConstructedCodetext());

        assertTrue(decoded instanceof MwHIBCLICCombinedCodetext);
        MwHIBCLICCombinedCodetext<?> combined = (MwHIBCLICCombinedCodetext<?>) decoded;
        assertEquals("A999", combined.getPrimaryData().getLabelerIdentificationCode());
        assertEquals("1234", combined.getPrimaryData().getProductOrCatalogNumber());
        assertEquals(1, combined.getPrimaryData().getUnitOfMeasureID());
        assertEquals("2029-12-31T00:00:00", combined.getSecondaryAndAdditionalData().getExpiryDate());
        assertEquals("LOT123", combined.getSecondaryAndAdditionalData().getLotNumber());
        assertEquals(30, combined.getSecondaryAndAdditionalData().getQuantity());
        // The decoded codetext keeps the default type; drawn as Aztec, the source still equals it
        // and hashes alike.
        codetext.setBarcodeType(com.aspose.barcode.generation.EncodeTypes.HIBC_AZTEC_LIC.getIndex());
        assertTrue(combined.equals(codetext));
        // The native objects' hash codes must also match, so hashing ignores the barcode type just
        // as equality does.
        assertEquals(codetext.getNativeObject().hashCode(), combined.getNativeObject().hashCode());
    }

    /**
     * Decodes a fixed secondary-data string: after the plus sign, $$ introduces the expiry 0327
     * (March 2027), followed by the lot number LOT42 and two trailing characters.
     */
    @Test
    void hibcLicMonthYearExpiryDecodes() throws Exception {
        // Expiry format 1 is MMYY, with no day: it reads as the month's first day.
        MwHIBCLICSecondaryAndAdditionalDataCodetext<?> decoded =
            (MwHIBCLICSecondaryAndAdditionalDataCodetext<?>) MwComplexCodetextReader.tryDecodeHIBCLIC("+$$0327LOT42LH");
        assertEquals("2027-03-01T00:00:00", decoded.getData().getExpiryDate());
        assertEquals("LOT42", decoded.getData().getLotNumber());
        // Constructing again from the decoded data gives back the exact input, so the decoded
        // codetext keeps enough to rebuild the MMYY form.
        assertEquals("+$$0327LOT42LH", decoded.getConstructedCodetext());
    }

    /**
     * initFromString fills an existing codetext without going through the reader. After the plus
     * sign come the four-character labeler code, then the product number, then unit-of-measure
     * digit 1 and one final character.
     */
    @Test
    void hibcLicPrimaryInitFromStringGivesTheTextsData() throws Exception {
        MwHIBCLICPrimaryDataCodetext<?> codetext = new MwHIBCLICPrimaryDataCodetext<>();
        codetext.initFromString("+A123BJC5D6E71G");
        assertEquals("A123", codetext.getData().getLabelerIdentificationCode());
        assertEquals("BJC5D6E7", codetext.getData().getProductOrCatalogNumber());
        assertEquals(1, codetext.getData().getUnitOfMeasureID());
    }

    @Test
    void hibcLicJulianSecondaryDataDecodes() throws Exception {
        // Secondary data that starts with a digit is a YYJJJ date followed by the lot number.
        MwHIBCLICSecondaryAndAdditionalDataCodetext<?> decoded =
            (MwHIBCLICSecondaryAndAdditionalDataCodetext<?>) MwComplexCodetextReader.tryDecodeHIBCLIC("+05271LOT123LS");
        // Worked date: year 05 is 2005, and day 271 is 28 September, since January through August
        // add up to 243 days and 271 minus 243 is 28.
        assertEquals("2005-09-28T00:00:00", decoded.getData().getExpiryDate());
        assertEquals("LOT123", decoded.getData().getLotNumber());
        // The link character L, just before the last character, is exposed as a char.
        assertEquals('L', decoded.getLinkCharacter());
    }

    /**
     * Builds a mode 2 MaxiCode with a nine-digit postal code, country 56, service 999 and a
     * standard second message, then decodes it.
     */
    @Test
    void maxiCodeMode2DecodesToTheSameFields() throws Exception {
        MwMaxiCodeCodetextMode2 codetext = new MwMaxiCodeCodetextMode2();
        codetext.setPostalCode("524032140");
        codetext.setCountryCode(56);
        codetext.setServiceCategory(999);
        MwMaxiCodeStandardSecondMessage message = new MwMaxiCodeStandardSecondMessage();
        message.setMessage("Test message");
        codetext.setSecondMessage(message);

        // The decoder takes the mode as an argument alongside the text, so the source's getMode is
        // passed in.
        MwMaxiCodeCodetext decoded = MwComplexCodetextReader.tryDecodeMaxiCode(codetext.getMode(), codetext.getConstructedCodetext());

        // asMaxiCodeCodetextMode2 narrows the general decoded result to the mode 2 type for the
        // field checks.
        MwMaxiCodeCodetextMode2 mode2 = MwComplexCodetextReader.asMaxiCodeCodetextMode2(decoded);
        assertEquals("524032140", mode2.getPostalCode());
        assertEquals(56, mode2.getCountryCode());
        assertEquals(999, mode2.getServiceCategory());
        assertEquals("Test message", mode2.getSecondMessage().getMessage());
    }
}
