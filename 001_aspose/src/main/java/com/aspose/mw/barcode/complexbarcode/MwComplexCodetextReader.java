package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.MaxiCodeCodetextMode2;
import com.aspose.barcode.complexbarcode.MaxiCodeCodetextMode3;
import com.aspose.barcode.complexbarcode.USADriveIdCodetext;
import com.aspose.barcode.complexbarcode.CodetextParser;
import com.aspose.barcode.complexbarcode.DataMatrixComplexBarcode;
import com.aspose.barcode.complexbarcode.Gs1Codetext;
import com.aspose.barcode.complexbarcode.Gs1DigitalLink;
import com.aspose.barcode.complexbarcode.HibcCombinedLic;
import com.aspose.barcode.complexbarcode.HibcLicCodetext;
import com.aspose.barcode.complexbarcode.HibcPasBarcode;
import com.aspose.barcode.complexbarcode.HibcPrimaryLic;
import com.aspose.barcode.complexbarcode.HibcSecondaryLic;
import com.aspose.barcode.complexbarcode.MailmarkComplexBarcode;
import com.aspose.barcode.complexbarcode.MaxiCodeComplexBarcode;
import com.aspose.barcode.complexbarcode.MaxiCodeStandardBarcode;
import com.aspose.barcode.complexbarcode.QrBillCodec;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Decodes complex codetexts from encoded codetext strings
 */
public class MwComplexCodetextReader extends MwJavaWrapper<CodetextParser> {
    /**
     * Nothing to set up; every decoder in this class is static.
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Try to decode the Swiss QR codetext from encoded codetext string
     * @param encodedCodetext The codetext string to process
     * @return the decoded Swiss QR codetext
     */
    public static MwSwissQRCodetext tryDecodeSwissQR(String encodedCodetext) throws MwBarcodeException {
        // When the decoder yields null, this returns null instead of raising an exception. The
        // other tryDecode methods follow the same rule.
        QrBillCodec r = CodetextParser.parseQrBill(encodedCodetext);
        return r == null ? null : new MwSwissQRCodetext(r);
    }

    /**
     * Try to decode the Mailmark Barcode codetext from encoded codetext string
     * @param encodedCodetext The codetext string to process
     * @return the decoded Mailmark 2D codetext
     */
    public static MwMailmark2DCodetext tryDecodeMailmark2D(String encodedCodetext) throws MwBarcodeException {
        // Null from the decoder gives null.
        DataMatrixComplexBarcode r = CodetextParser.parseDataMatrix(encodedCodetext);
        return r == null ? null : new MwMailmark2DCodetext(r);
    }

    /**
     * Try to decode the Mailmark codetext from encoded codetext string
     * @param encodedCodetext The codetext string to process
     * @return the decoded Mailmark codetext
     */
    public static MwMailmarkCodetext tryDecodeMailmark(String encodedCodetext) throws MwBarcodeException {
        // Null from the decoder gives null.
        MailmarkComplexBarcode r = CodetextParser.parseMailmark(encodedCodetext);
        return r == null ? null : new MwMailmarkCodetext(r);
    }

    /**
     * Try to decode the MaxiCode codetext from encoded codetext string
     * @param mode MaxiCode mode to process
     * @param encodedCodetext The codetext string to process
     * @return the decoded MaxiCode codetext
     * @remark {@link MaxiCodeCodetextMode2} class to parse codetext
     * @remark {@link MaxiCodeCodetextMode3} class to parse codetext
     * @remark {@link MwMaxiCodeStandardCodetext} class to parse codetext
     * @remark {@link MaxiCodeMode} modes info
     */
    public static MwMaxiCodeCodetext tryDecodeMaxiCode(int mode, String encodedCodetext) throws MwBarcodeException {
        // fromValue maps the int mode. How an unknown mode is handled is up to fromValue.
        MaxiCodeComplexBarcode r = CodetextParser.parseMaxiCode(MaxiCodeMode.fromValue(mode), encodedCodetext);
        if (r == null)
            return null;

        // Mode 2 and Mode 3 are checked first. Every other non-null result is cast to MaxiCodeStandardBarcode, so any
        // other subtype raises ClassCastException.
        if (r instanceof MaxiCodeCodetextMode2)
            return new MwMaxiCodeCodetextMode2((MaxiCodeCodetextMode2) r);
        else if (r instanceof MaxiCodeCodetextMode3)
            return new MwMaxiCodeCodetextMode3((MaxiCodeCodetextMode3) r);
        else
            return new MwMaxiCodeStandardCodetext((MaxiCodeStandardBarcode) r);
    }

    /**
     * Convert abstract value to Mode 2 class
     * @param value abstract value to convert
     * @return Mode 2 instance
     */
    public static MwMaxiCodeCodetextMode2 asMaxiCodeCodetextMode2(MwMaxiCodeCodetext value) {
        // Plain cast: a null value stays null, and a value of another MaxiCode subtype raises
        // ClassCastException.
        return (MwMaxiCodeCodetextMode2) value;
    }

    /**
     * Convert abstract value to Mode 3 class
     * @param value abstract value to convert
     * @return Mode 3 instance
     */
    public static MwMaxiCodeCodetextMode3 asMaxiCodeCodetextMode3(MwMaxiCodeCodetext value) {
        // Plain cast: a null value stays null, and a value of another subtype raises
        // ClassCastException.
        return (MwMaxiCodeCodetextMode3) value;
    }

    /**
     * Convert abstract value to Standard class
     * @param value abstract value to convert
     * @return Standard instance
     */
    public static MwMaxiCodeStandardCodetext asMaxiCodeStandardCodetext(MwMaxiCodeCodetext value) {
        // Plain cast: a null value stays null, and a value of another subtype raises
        // ClassCastException.
        return (MwMaxiCodeStandardCodetext) value;
    }

    /**
     * Try to decode the HIBC LIC codetext from encoded codetext string
     * @param encodedCodetext The codetext to parse
     * @return the decoded HIBC Labeler Identification Code codetext
     * @remark {@link MwHIBCLICPrimaryDataCodetext} to parse codetext
     * @remark {@link MwHIBCLICSecondaryAndAdditionalDataCodetext} to parse codetext
     * @remark {@link MwHIBCLICCombinedCodetext} to parse codetext
     */
    public static MwHIBCLICComplexCodetext tryDecodeHIBCLIC(String encodedCodetext) throws MwBarcodeException {
        // There is no separate null check because instanceof is false for null. A null result and
        // any type other than secondary, primary or combined both return null. Types are tested in that order,
        // so the first match wins.
        HibcLicCodetext r = CodetextParser.parseHibcLic(encodedCodetext);
        if (r instanceof HibcSecondaryLic)
            return new MwHIBCLICSecondaryAndAdditionalDataCodetext<>((HibcSecondaryLic) r);
        else if (r instanceof HibcPrimaryLic)
            return new MwHIBCLICPrimaryDataCodetext<>((HibcPrimaryLic) r);
        else if (r instanceof HibcCombinedLic)
            return new MwHIBCLICCombinedCodetext<>((HibcCombinedLic) r);
        else
            return null;
    }

    /**
     * Try to decode the HIBC PAS codetext from encoded codetext string
     * @param encodedCodetext The codetext to parse
     * @return the decoded HIBC Provider Applications Standard codetext
     * @remark {@link MwHIBCPASCodetext} to parse codetext
     */
    public static MwHIBCPASCodetext tryDecodeHIBCPAS(String encodedCodetext) throws MwBarcodeException {
        // Null from the decoder gives null.
        HibcPasBarcode r = CodetextParser.parseHibcPas(encodedCodetext);
        return r == null ? null : new MwHIBCPASCodetext<>(r);
    }

    /**
     * Try to decode the USA Driver's Licenses ID codetext from encoded codetext string
     * @param encodedCodetext The codetext to parse
     * @return the decoded USA Driver's Licenses ID codetext
     * @remark {@link USADriveIdCodetext} to parse codetext
     */
    public static MwUSADriveIdCodetext tryDecodeUSADriveId(String encodedCodetext) throws MwBarcodeException {
        // Null from the decoder gives null.
        USADriveIdCodetext r = CodetextParser.parseUsaDriveId(encodedCodetext);
        return r == null ? null : new MwUSADriveIdCodetext(r);
    }

    /**
     * Try to decode the GS1 128, GS1 Aztec, GS1 DataBar Stacked, GS1 DataBar Stacked Omnidirectional,
     * GS1 DataBar Truncated, GS1 QR codetext from encoded codetext string
     * @param encodedCodetext The codetext to parse
     * @return the decoded GS1 128, GS1 Aztec, GS1 DataBar Stacked, GS1 DataBar Stacked Omnidirectional,
     * GS1 DataBar Truncated, GS1 QR codetext
     */
    public static MwGS1Codetext tryDecodeGS1Codetext(String encodedCodetext) throws MwBarcodeException {
        // Null from the decoder gives null. The result is wrapped as a generic MwGS1Codetext.
        Gs1Codetext r = CodetextParser.parseGs1(encodedCodetext);
        return r == null ? null : new MwGS1Codetext<>(r);
    }

    /**
     * Try to decode the GS1 Digital Link codetext from encoded codetext string
     * @param encodedCodetext The codetext string to process
     * @return the decoded GS1 Digital Link codetext
     */
    public static MwGS1DigitalLink tryDecodeGS1DigitalLink(String encodedCodetext) throws MwBarcodeException {
        // Null from the decoder gives null.
        Gs1DigitalLink r = CodetextParser.parseGs1DigitalLink(encodedCodetext);
        return r == null ? null : new MwGS1DigitalLink(r);
    }
}
