/*
 * Validates a 29-character Australia Post eParcel code field by field and then hands it to the
 * postal base encoder. getText runs validate first, so any bad field throws a BarCodeException
 * before the encoded text is set. On success, the shown text becomes "AP Article ID: " plus the
 * 16-character article number taken from the middle of the code. The unchanged code then goes to
 * the base class for encoding. validate cuts the code into eleven fixed-width fields and checks
 * them from left to right, stopping at the first failure.
 */
package com.aspose.python.barcode.internal.symbology2;


import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;

public class AustraliaPostEParcelCode extends PostalEncoderBase {
    private static final String helpText = "\r\n" +
            "    Australia Post ID / RSD Trigger: 3-digit which must be always '997'.\r\n" +
            "    RSD Application ID: 3-digit, '016' for eParcel Post returns or '001' for all other services.\r\n" +
            "    Product Code: 2-digit numeric ID that defines the eParcel sub-product type. This should be associated with the appropriate Charge code.\r\n" +
            "    Eye-readable Article No. (16-chars):\r\n" +
            "        Merchant Location ID: 3-alphanumeric identifier provided by Australia Post to uniquely identify a lodgement location. A single customer may have multiple location IDs.\r\n" +
            "        Consignment Suffix: 7-digit ID which is provided by the customer. Allows a possible 10000000 cons. per Merchant Location before reuse of numbers is required.\r\n" +
            "        Article Suffix: 2-digit Position of article in consignment (eg. 01 is the first article, 02 the second etc. up to 20).\r\n" +
            "        Service Code: 2-digit numeric ID that defines any special delivery conditions: 'Signature compulsory', 'Partial delivery allowed', 'Cash To Collect' or 'Call For Returns'.\r\n" +
            "        Last Article Indicator: 1-digit which indicates whether the article is the last of an eParcel consignment or not. Used by the scanner software to support the Consignment Management process: 1 = Not the last article in a multi-parcels con, 2 = Single consignment or last article in a multi-parcels consignment.\r\n" +
            "        Human readable check digit: 1-digit which is used to verify the validity of the eye-readable Article ID.\r\n" +
            "    Available character: 1-digit which must be always '0'\r\n" +
            "    Destination postcode: 4-digit as defined in the delivery address. Used for automated sorting of parcels.";

    /**
     * The Code128 options are handed straight to PostalEncoderBase; this class adds no instance
     * fields of its own.
     */
    public AustraliaPostEParcelCode(com.aspose.python.barcode.internal.options.Code128Options optionsField) {
        super(optionsField);
    }

    @Override
    public String getText(String code) {
        // Validation comes first so that an invalid code throws before any encoded text is stored.
        validate(code);
        // substringRange takes a start and a length, so this keeps the 16 characters from index 8
        // to 23: Merchant Location ID, Consignment Suffix, Article Suffix, Service Code, Last
        // Article Indicator and check digit. For "99700112ABC123456701022503000" the shown text is
        // "AP Article ID: ABC1234567010225".
        setEncodedText(StringHelper.concatAll(new String[] { "AP Article ID: ", StringHelper.substringRange(code, 8, 16)}));
        // The base encoder receives the whole 29-character code, not just the article number.
        return super.getText(code);
    }

    /**
     * Each check compares one field against its rule and throws on the first failure, so the
     * reported field is the leftmost bad one, after the overall length check.
     */
    private void validate(String code) {
        // This layout text is appended to every error message, so the caller sees the expected
        // format next to the reason for the failure.
        final String helpText = "\r\n" +
            "    Australia Post ID / RSD Trigger: 3-digit which must be always '997'.\r\n" +
            "    RSD Application ID: 3-digit, '016' for eParcel Post returns or '001' for all other services.\r\n" +
            "    Product Code: 2-digit numeric ID that defines the eParcel sub-product type. This should be associated with the appropriate Charge code.\r\n" +
            "    Eye-readable Article No. (16-chars):\r\n" +
            "        Merchant Location ID: 3-alphanumeric identifier provided by Australia Post to uniquely identify a lodgement location. A single customer may have multiple location IDs.\r\n" +
            "        Consignment Suffix: 7-digit ID which is provided by the customer. Allows a possible 10000000 cons. per Merchant Location before reuse of numbers is required.\r\n" +
            "        Article Suffix: 2-digit Position of article in consignment (eg. 01 is the first article, 02 the second etc. up to 20).\r\n" +
            "        Service Code: 2-digit numeric ID that defines any special delivery conditions: 'Signature compulsory', 'Partial delivery allowed', 'Cash To Collect' or 'Call For Returns'.\r\n" +
            "        Last Article Indicator: 1-digit which indicates whether the article is the last of an eParcel consignment or not. Used by the scanner software to support the Consignment Management process: 1 = Not the last article in a multi-parcels con, 2 = Single consignment or last article in a multi-parcels consignment.\r\n" +
            "        Human readable check digit: 1-digit which is used to verify the validity of the eye-readable Article ID.\r\n" +
            "    Available character: 1-digit which must be always '0'\r\n" +
            "    Destination postcode: 4-digit as defined in the delivery address. Used for automated sorting of parcels.";
        // message holds the shared prefix plus the layout text. Each throw below combines it with
        // the library version and a field-specific reason using the pattern "{1}{2}{2}{0}":
        // message first, then the version twice, then the reason.
        String message = StringHelper.format("AustralianPost eParcel barcode generation error: {0}", new Object[] {helpText});
        String version = com.aspose.python.barcode.internal.encoding2.LibraryInfo.getVersion();
        // The field widths 3+3+2+3+7+2+2+1+1+1+4 add up to 29, so passing this check keeps every
        // substringRange call below inside the string.
        if (code.length() != 29) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Barcode length is incorrect.", message, version}));
        }

        // The fields start at 0, 3, 6, 8, 11, 18, 20, 22, 23, 24 and 25; each one begins where the
        // previous one ends, with no gaps or overlaps.
        String f0 = StringHelper.substringRange(code, 0, 3);
        String f1 = StringHelper.substringRange(code, 3, 3);
        String f2 = StringHelper.substringRange(code, 6, 2);
        String f3 = StringHelper.substringRange(code, 8, 3);
        String f4 = StringHelper.substringRange(code, 11, 7);
        String f5 = StringHelper.substringRange(code, 18, 2);
        String f6 = StringHelper.substringRange(code, 20, 2);
        String f7 = StringHelper.substringRange(code, 22, 1);
        String f8 = StringHelper.substringRange(code, 23, 1);
        String f9 = StringHelper.substringRange(code, 24, 1);
        String f10 = StringHelper.substringRange(code, 25, 4);

        // Only two fields are fixed literals: the trigger must be exactly "997" here, and the
        // available character must be exactly "0" further down. The other fields are checked only
        // for character class.
        if (!"997".equals(f0)) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Australia Post ID / RSD Trigger is incorrect.", message, version}));
        }
        // Any three digits are accepted for the RSD Application ID, so "001" and "123" both pass.
        if (!BarcodeValidator.isDigits(f1) || f1.length() != 3) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"RSD Application ID is incorrect.", message, version}));
        }
        if (!BarcodeValidator.isDigits(f2) || f2.length() != 2) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Product Code is incorrect.", message, version}));
        }
        // The Merchant Location ID is the one field allowed to hold letters; every other variable
        // field must be all digits.
        if (!BarcodeValidator.isAlphanumeric(f3, true) || f3.length() != 3) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Merchant Location ID is incorrect.", message, version}));
        }
        if (!BarcodeValidator.isDigits(f4) || f4.length() != 7) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Consignment Suffix is incorrect.", message, version}));
        }
        if (!BarcodeValidator.isDigits(f5) || f5.length() != 2) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Article Suffix is incorrect.", message, version}));
        }
        if (!BarcodeValidator.isDigits(f6) || f6.length() != 2) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Service Code is incorrect.", message, version}));
        }
        if (!BarcodeValidator.isDigits(f7) || f7.length() != 1) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Last Article Indicator is incorrect.", message, version}));
        }
        if (!BarcodeValidator.isDigits(f8) || f8.length() != 1) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Human readable check digit is incorrect.", message, version}));
        }
        if (!"0".equals(f9)) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Available character is incorrect.", message, version}));
        }
        // The last four characters form the destination postcode; a code ending in "0ABCD" passes
        // every earlier field and fails here.
        if (!BarcodeValidator.isDigits(f10) || f10.length() != 4) {
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[] {"Destination postcode is incorrect.", message, version}));
        }
    }
}
