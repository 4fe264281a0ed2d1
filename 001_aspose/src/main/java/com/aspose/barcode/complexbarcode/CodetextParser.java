/*
 * Turns codetext strings into parsed barcode objects: each method creates the matching codetext
 * type, fills it through initFromString (or a static parse or fromCodetext call), and returns it.
 * The methods differ in how they report failure. The QR bill and both HIBC parsers return null on
 * a RuntimeException, and the DataMatrix, Mailmark and MaxiCode parsers return null on any
 * Exception. The USA drive ID parser lets its exceptions reach the caller, and both GS1 parsers
 * wrap any Throwable in a RuntimeException.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.MaxiCodeMode;

public final class CodetextParser {
    private CodetextParser() {
    }

    /**
     * Only unchecked failures are turned into null; an Error thrown by initFromString still
     * propagates to the caller.
     */
    public static QrBillCodec parseQrBill(String codetext) {
        QrBillCodec result = new QrBillCodec();
        try {
            result.initFromString(codetext);
            return result;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Catching Exception means both checked and unchecked parse failures give null rather than a
     * half-filled object.
     */
    public static DataMatrixComplexBarcode parseDataMatrix(String codetext) {
        DataMatrixComplexBarcode result = new DataMatrixComplexBarcode();
        try {
            result.initFromString(codetext);
            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    public static MailmarkComplexBarcode parseMailmark(String codetext) {
        MailmarkComplexBarcode result = new MailmarkComplexBarcode();
        try {
            result.initFromString(codetext);
            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    public static MaxiCodeComplexBarcode parseMaxiCode(MaxiCodeMode mode, String codetext) {
        MaxiCodeComplexBarcode result;
        // MODE_2 and MODE_3 get their own codetext classes, and any other mode uses the standard
        // class with the mode recorded before parsing. A null mode makes the switch throw
        // NullPointerException outside the try, so it is not turned into null.
        switch (mode) {
            case MODE_2:
                result = new MaxiCodeCodetextMode2();
                break;
            case MODE_3:
                result = new MaxiCodeCodetextMode3();
                break;
            default:
                MaxiCodeStandardBarcode standardBarcode = new MaxiCodeStandardBarcode();
                standardBarcode.setMode(mode);
                result = standardBarcode;
                break;
        }

        try {
            result.initFromString(codetext);
            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    public static HibcLicCodetext parseHibcLic(String codetext) {
        try {
            // Both the static parse and the following initFromString run on the same text inside
            // the try, so a RuntimeException from either yields null.
            HibcLicCodetext result = HibcLicCodetext.parse(codetext);
            result.initFromString(codetext);
            return result;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    public static HibcPasBarcode parseHibcPas(String codetext) {
        HibcPasBarcode result = new HibcPasBarcode();
        try {
            result.initFromString(codetext);
            return result;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * A BarCodeException is rethrown as it is, and no other exception type is caught, so every
     * parse failure reaches the caller.
     */
    public static USADriveIdCodetext parseUsaDriveId(String codetext) {
        USADriveIdCodetext codetextResult = new USADriveIdCodetext();
        try {
            codetextResult.initFromString(codetext);
            return codetextResult;
        } catch (BarCodeException ex) {
            throw ex;
        }
    }

    /**
     * Checked exceptions and Errors are wrapped as well, keeping the original message and cause.
     */
    public static Gs1Codetext parseGs1(String codetext) {
        Gs1Codetext result = new Gs1Codetext();
        try {
            result.initFromString(codetext);
            return result;
        } catch (Throwable ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    /**
     * Failures from fromCodetext are wrapped the same way as in parseGs1.
     */
    public static Gs1DigitalLink parseGs1DigitalLink(String codetext) {
        try {
            return Gs1DigitalLink.fromCodetext(codetext);
        } catch (Throwable ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
}
