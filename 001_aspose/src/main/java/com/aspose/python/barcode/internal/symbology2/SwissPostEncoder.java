/*
 * Classifies a Swiss postal code text as domestic, international or additional-service mail,
 * reshapes it into that type's fixed form and encodes it through the postal base encoder.
 * detectMailType picks the type from the cleaned text. formatForType builds the canonical text and
 * adds a checksum for international items. getText passes that text to the base encoder, then
 * replaces the encoded text with a dotted or spaced display form.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;
import com.aspose.python.barcode.internal.validation.CharFilter;
import com.aspose.python.barcode.internal.options.Code128Options;

public class SwissPostEncoder extends PostalEncoderBase {
    /**
     * Four-digit codes that mark additional-service mail when the cleaned input matches one of
     * them exactly.
     */
    private final GenericList2<String> knownCodes = new GenericList2<>();

    public SwissPostEncoder(Code128Options options) {
        super(options);
        knownCodes.add3("0327");
        knownCodes.add3("0322");
        knownCodes.add3("0340");
        knownCodes.add3("0341");
        knownCodes.add3("0610");
        knownCodes.add3("1007");
        knownCodes.add3("2512");
        knownCodes.add3("0328");
        knownCodes.add3("0470");
        knownCodes.add3("0203");
    }

    private int detectMailType(String codeText) {
        final String code = BarcodeValidator.clean(codeText);

        // Exact matches are checked before length; any other text of length 8 or 9 counts as
        // international, and everything else counts as domestic.
        if (knownCodes.contains(code)) {
            return MailType.ADDITIONAL_SERVICE;
        }

        if (code.length() == 8 || code.length() == 9) {
            return MailType.INTERNATIONAL_MAIL;
        }

        return MailType.DOMESTIC_MAIL;
    }

    public String formatForType(String codeText, int mailType) {
        String result = "";

        if (mailType == MailType.DOMESTIC_MAIL) {
            // Domestic codes keep only digits, with 18 passed as the length argument.
            result = CharFilter.filter(codeText, CharFilter.DIGITS, 18);
        }

        if (mailType == MailType.INTERNATIONAL_MAIL) {
            String letter = "";

            // First letter other than 'R' in the code, ignoring the country suffix
            for (char ch : StringHelper.toCharArray(StringHelper.replaceString(codeText, "CH", ""))) {
                final char ch2 = CharHelper.toUpper(ch);

                // Letters other than 'R' qualify; if none is found the letter defaults to 'N', so
                // "RR12345678CH" gets the prefix "RN".
                if (ch2 != 'R' && BarcodeValidator.isAlphaChar(ch2, true)) {
                    letter = CharHelper.charToString(ch2);
                    break;
                }
            }

            if ("".equals(letter)) {
                letter = "N";
            }

            // Only digits go into the checksum and the body, with 8 passed as the length argument.
            String code = CharFilter.filter(codeText, "0123456789", 8);
            ChecksumCalculator calc = new ChecksumFactory().forEncodeType(getSettings().getBarcode(), code);
            if (calc != null) {
                String calculateResult = calc.calculate();
                if (calculateResult != null) {
                    setChecksum(calculateResult);
                    code = StringHelper.concat(code, calculateResult);
                }
            }

            // The result is "R", the letter, the digits plus any checksum, then "CH".
            result = StringHelper.concat(StringHelper.concatAll(new String[]{"R", letter, code}), "CH");

        }

        if (mailType == MailType.ADDITIONAL_SERVICE) {
            result = CharFilter.filter(codeText, "0123456789", 4);
        }

        // With text display on, any reshaping is an error, so the input has to be in the canonical
        // form already.
        if (!StringHelper.equalsString(result, codeText) && this.getSettings().getShowText()) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }

        return result;
    }

    @Override
    public String getText(String codeText) {
        final int mailType = detectMailType(codeText);
        codeText = formatForType(codeText, mailType);
        String result = super.getText(codeText);

        if (mailType == MailType.DOMESTIC_MAIL) {
            // Each insert shifts later positions, so the 18 digits 123456789012345678 become
            // 12.34.567890.12345678.
            codeText = StringHelper.insertAt(codeText, 2, ".");
            codeText = StringHelper.insertAt(codeText, 5, ".");
            this.setEncodedText(StringHelper.insertAt(codeText, 12, "."));
        } else if (mailType == MailType.INTERNATIONAL_MAIL) {
            // With 8 digits and a one-digit checksum, RN123456789CH becomes RN 123 456 789 CH.
            codeText = StringHelper.insertAt(codeText, 2, " ");
            codeText = StringHelper.insertAt(codeText, 6, " ");
            codeText = StringHelper.insertAt(codeText, 10, " ");
            this.setEncodedText(StringHelper.insertAt(codeText, 14, " "));
        } else {
            this.setEncodedText(codeText);
        }

        return result;
    }

    /**
     * Plain int constants for the mail types, with display names registered through EnumBase.
     */
    public static final class MailType extends EnumBase {
        private MailType() { }

        public static final int DOMESTIC_MAIL = 0;
        public static final int INTERNATIONAL_MAIL = 1;
        public static final int ADDITIONAL_SERVICE = 2;
        static {
            EnumBase.register(new EnumBase.PlainInfo(MailType.class, Integer.class) {
                { addValue("DomesticMail", 0L);
                    addValue("InternationalMail", 1L);
                    addValue("AdditionalService", 2L); }
            });
        }
    }
}
