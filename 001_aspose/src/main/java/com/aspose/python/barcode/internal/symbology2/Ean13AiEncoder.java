/*
 * Turns a 13- or 14-digit number given under the "01" AI into a bracketed GS1 element string and
 * passes it to the GS1 base encoder. getText calls encodeAi. encodeAi calls normalize, which
 * removes an optional bracketed AI through extractAi and checks length and digits. For 13 digits a
 * check character is then appended; for 14 digits at CONTENT level the supplied one is verified.
 * The rebuilt "(01)…" string is stored as encoded text before the base class parses it again.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.validation.BarcodeValidator;
import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationException;
import com.aspose.python.barcode.internal.gs12.ChecksumValidator;
import com.aspose.python.barcode.internal.options.Code128Options;

public class Ean13AiEncoder extends Gs1BaseEncoder {

    public Ean13AiEncoder(Code128Options options, com.aspose.barcode.generation.ValidationOptions
            validationOptions) {
        super(options, validationOptions);
    }

    /**
     * Names the AI code that must appear inside the input's brackets and is written back in front
     * of the output. It is protected and not final, so a subclass can override it along with
     * getDataLength.
     */
    protected String aiPrefix() {
        return "01";
    }

    /**
     * Digit count without the check digit; normalize accepts this length or one more.
     */
    protected int getDataLength() {
        return 13;
    }

    @Override
    protected String normalize(String text) {
        String result = extractAi(text, aiPrefix(), "Wrong format of input string.");

        // Accepts 13 digits, where the check digit is still to be computed, or 14, where it is
        // supplied. Any other length, including empty input, is rejected before the digit test
        // runs.
        if (result.length() != getDataLength() && result.length() != getDataLength() + 1) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        boolean checked = BarcodeValidator.isDigits(
                result);
        if (!checked) {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        return result;
    }

    /**
     * Returns the trimmed text unchanged when it holds no brackets. Otherwise it needs exactly one
     * "(" and one ")", in that order, with the text between them equal to ai, and it returns what
     * follows ")". For example, "(01)4006381333931" yields "4006381333931", while "(02)123" fails
     * with the "Only (01) AI code is allowed." message.
     */
    protected final String extractAi(String text, String ai, String errorMessage) {
        text = StringHelper.trim(text);
        int openingBracket = -1;
        int closingBracket = -1;

        for (int index = 0; index < text.length(); ++index) {
            if (text.charAt(index) == '(') {
                if (openingBracket == -1) {
                    openingBracket = index;
                } else {
                    throw new BarCodeException(errorMessage);
                }
            }

            char currentChar = text.charAt(index);
            if (currentChar == ')') {
                if (closingBracket == -1) {
                    closingBracket = index;
                } else {
                    throw new BarCodeException(errorMessage);
                }
            }
        }

        // Both brackets must be present. A lone "(" or a lone ")" reaches one of the two outer
        // else branches and throws.
        if (openingBracket != -1 || closingBracket != -1) {
            if (openingBracket >= 0 || closingBracket < 0) {
                if (openingBracket < 0 || closingBracket >= 0) {
                    if (closingBracket < openingBracket) {
                        throw new BarCodeException(errorMessage);
                    } else if (!StringHelper.equalsString(StringHelper.substringRange(text, openingBracket + 1, closingBracket - openingBracket - 1), ai)) {
                        throw new BarCodeException(StringHelper.concatAll(new String[]{errorMessage, " Only (", ai, ") AI code is allowed."}));
                    } else {
                        return StringHelper.substringFromIndex(text, closingBracket + 1);
                    }
                } else {
                    throw new BarCodeException(errorMessage);
                }
            } else {
                throw new BarCodeException(errorMessage);
            }
        } else {
            return text;
        }
    }

    public final String encodeAi(String text) {
        String data = normalize(text);

        // Exactly getDataLength digits means the check digit is missing, so the EAN_13 calculator
        // supplies one and only its first character is appended. A 14-digit input keeps its own
        // last digit.
        if (data.length() == getDataLength()) {
            ChecksumFactory checksumFactory = new ChecksumFactory();
            ChecksumCalculator checksumCalculator = checksumFactory.forEncodeType(EncodeTypes.EAN_13, data);

            if (checksumCalculator != null) {
                String checkSum = checksumCalculator.calculate();

                if (checkSum != null) {
                    data = StringHelper.concatObjects(new Object[]{data, checkSum.charAt(0)});
                }
            }
        } else if (this.syntax == com.aspose.barcode.generation.Gs1ValidationLevel.CONTENT && !ChecksumValidator.isValidCheckDigit(data)) {
            // A supplied check digit is verified only at CONTENT level; at other levels the 14
            // digits are used as given.
            throw new ValidationException(ValidationErrorCode.INVALID_CHECKSUM, this.aiPrefix(), StringHelper.concatAll(new String[]{"Invalid check digit for AI ", this.aiPrefix(), "."}));
        }
        // Prepends the AI, then inserts "(" at index 0 to give "(01…" and ")" at index 3 to give
        // "(01)…". Thirteen input digits plus one check character give an 18-character result.
        return StringHelper.insertAt(StringHelper.insertAt(StringHelper.concatAll(new String[]{this.aiPrefix(), data}), 0, "("), 3, ")");    }

    @Override
    public String getText(String text) {
        // The bracketed string becomes the encoded text. The no-argument getText value is then
        // what the base encoder parses into elements, and the base stores that text again.
        String result = encodeAi(text);
        setEncodedText(result);
        return super.getText(getText());
    }
}
