package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

/**
 * Code 39 Full ASCII: every ASCII character becomes one or two Code 39 characters ($, %, / or +
 * followed by a letter), which are then drawn as Code 39. Subclasses that write other linear
 * symbologies override encode.
 */
public class LinearBarcodeWriter extends Code39Encoder2 {
    public LinearBarcodeWriter(BaseBarcodeOptions settings) {
        super(settings);
    }

    @Override
    public String getText(String codeText) {
        return encode(codeText);
    }

    /**
     * Characters above 127 cannot be written; they are an error when the text is shown and are
     * dropped otherwise.
     */
    protected void validateText(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 127 && getSettings().getShowText()) {
                throw new BarCodeException(getInvalidCodetextMessage());
            }
        }
    }

    /**
     * The encoded text is the input as given.
     */
    protected void prepareText(String text) {
        setEncodedText(text);
    }

    /**
     * Writes the text as Code 39 bars: start, the full ASCII pairs, the mod 43 check character
     * when the checksum is asked for, stop.
     */
    public String encode(String text) {
        validateText(text);
        prepareText(text);
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c <= 127) {
                data.append(toFullAscii(c));
            }
        }

        String result = START_CHAR + data;
        if (getChecksumMode() == EnableChecksum.YES) {
            ChecksumCalculator calc = new ChecksumFactory().forEncodeType(getSettings().getBarcode(), data.toString());
            if (calc != null) {
                String checksum = calc.calculate();
                if (checksum != null) {
                    setChecksum(checksum);
                    if (isTextAllowed()) setEncodedText(getText() + checksum);
                    result = StringHelper.concat2(result, checksum);
                }
            }
        }
        return toBars(result + STOP_CHAR);
    }

    /**
     * The Code 39 characters that stand for one ASCII character.
     */
    public static String toFullAscii(char c) {
        if (c == 0) {
            return "%U";
        }
        if (c <= 26) {
            return "$" + (char) ('A' + c - 1);
        }
        if (c <= 31) {
            return "%" + (char) ('A' + c - 27);
        }
        if (c == ' ' || c == '-' || c == '.' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c);
        }
        if (c <= ',') {
            return "/" + (char) ('A' + c - '!');
        }
        if (c == '/') {
            return "/O";
        }
        if (c == ':') {
            return "/Z";
        }
        if (c <= '?') {
            return "%" + (char) ('F' + c - ';');
        }
        if (c == '@') {
            return "%V";
        }
        if (c <= '_') {
            return "%" + (char) ('K' + c - '[');
        }
        if (c == '`') {
            return "%W";
        }
        if (c <= 'z') {
            return "+" + (char) ('A' + c - 'a');
        }
        return "%" + (char) ('P' + c - '{');
    }
}
