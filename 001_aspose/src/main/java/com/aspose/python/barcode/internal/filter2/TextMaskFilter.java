/*
 * Hides part of the decoded text for barcode types that the license validator does not report as
 * licensed. maskItems builds a new list from maskItem results, keeping the input order. maskItem
 * asks the validator about the result's type name and, unless the state comes back Licensed,
 * replaces the copy's text with a masked form plus a decoded suffix. maskText keeps the leading
 * characters and replaces the trailing maskRatio share with maskChar.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.validation.EncodedString;
import com.aspose.python.barcode.internal.validation.LicenseValidator;
import com.aspose.python.barcode.internal.validation.TypeNames;
import com.aspose.python.barcode.internal.licensing.LicenseState;
import com.aspose.python.barcode.internal.tuples.Holder;

import java.util.ArrayList;
import java.util.List;

public class TextMaskFilter {
    /**
     * Share of trailing characters to replace; with the 0.3 default, a 10-character text loses its
     * last 3.
     */
    protected double maskRatio = 0.3;
    protected char maskChar = '*';
    protected LicenseValidator decoder;


    protected List<DecodeResult> maskItems(List<DecodeResult> items) {
        List masked = new ArrayList();
        for (int i = 0; i < items.size(); ++i) {
            masked.add(maskItem(items.get(i)));
        }

        return masked;
    }

    protected DecodeResult maskItem(DecodeResult result) {
        DecodeResult copy = result.copy();
        Holder state = new Holder(LicenseState.Unknown);
        Holder encoded = new Holder(null);
        // state starts as Unknown and counts as unlicensed unless the validator sets it to
        // Licensed. encoded is read below as an EncodedString, so the validator must fill it
        // whenever the type is not licensed.
        decoder.checkLicenseWithDetails(new Holder<String>(TypeNames.decodeName(result.type)), state, encoded);
        // Not licensed for this type: mask the end of the text and append the decoded suffix
        if (LicenseState.Licensed != state.value) {
            // The masked text is built from the original result's text, not from the copy, and the
            // suffix is appended after the mask characters.
            copy.text = maskText(result.text) + ((EncodedString) encoded.value).decode();
            if (copy instanceof DetailedResult) {
                ((DetailedResult) copy).label = "";
            }
        }

        return copy;
    }

    protected String maskText(String text) {
        if (text.length() <= 0) {
            return text;
        } else {
            StringBuilder builder = new StringBuilder();
            int length = text.length();
            // At least one character is always masked. Length 2 gives 0.6, truncated to 0 and
            // raised to 1, so "AB" becomes "A*". Length 10 gives 3, so "ABCDEFGHIJ" becomes
            // "ABCDEFG***".
            int mask = Math.max((int) ((double) length * this.maskRatio), 1);
            builder.append(text.substring(0, length - mask));

            for (int i = 0; i < mask; ++i) {
                builder.append(this.maskChar);
            }

            return builder.toString();
        }
    }

    public TextMaskFilter(LicenseValidator validator) {
        this.decoder = validator;
    }
}
