/*
 * Splits form-encoded text into decoded name-value pairs and joins such pairs back into text. Each
 * pair is a two-element array holding the name and then the value, and parse and serialize share
 * no state.
 */
package com.aspose.python.pdf.internal.urlquery;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.urlmodel.UrlHelper;

import java.nio.charset.StandardCharsets;

/**
 * Parses and serializes application/x-www-form-urlencoded text ("a=1&b=x+y") as name-value
 * pairs, as the URL standard does: "+" stands for a space and percent-escapes are decoded as
 * UTF-8.
 */
public class QueryParser {
    public GenericList<String[]> parse(String input) {
        GenericList<String[]> pairs = new GenericList<String[]>();
        if (input == null)
            return pairs;
        // The -1 limit keeps trailing empty pieces, and the length check drops them along with
        // runs of '&', so "a=1&&b&" gives two pairs.
        for (String sequence : input.split("&", -1)) {
            if (sequence.length() == 0)
                continue;
            // Only the first '=' splits, so "a=b=c" gives name "a" and value "b=c"; with no '='
            // the value is empty.
            int equals = sequence.indexOf('=');
            String name = equals < 0 ? sequence : sequence.substring(0, equals);
            String value = equals < 0 ? "" : sequence.substring(equals + 1);
            pairs.addItem(new String[]{decode(name), decode(value)});
        }
        return pairs;
    }

    private static String decode(String text) {
        // '+' becomes a space before percent-decoding, so an escaped "%2B" still comes out as a
        // literal '+'.
        return new String(UrlHelper.percentDecode(text.replace('+', ' ')), StandardCharsets.UTF_8);
    }

    public String serialize(GenericList<String[]> pairs) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < pairs.size(); i++) {
            if (i > 0)
                output.append('&');
            encode(output, pairs.get_Item(i)[0]);
            // The '=' is written even for an empty value, so parsing "b" and serializing gives
            // "b=".
            output.append('=');
            encode(output, pairs.get_Item(i)[1]);
        }
        return output.toString();
    }

    private static void encode(StringBuilder output, String text) {
        for (int i = 0; i < text.length(); ) {
            // Walking by code point hands a surrogate pair to percentEncode as one character.
            int c = text.codePointAt(i);
            if (c == ' ')
                output.append('+');
            else
                UrlHelper.percentEncode(output, c, UrlHelper.FORM_SET);
            i += Character.charCount(c);
        }
    }
}
