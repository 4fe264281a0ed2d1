/*
 * Builds an application/x-www-form-urlencoded body from an ordered list of name/value pairs. The
 * constructor encodes the pairs into bytes before the base class stores them, and then sets a
 * header to the form media type.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Uri;
import com.aspose.python.pdf.internal.validation.ArgumentGuard;

import java.util.Iterator;

public class FormUrlEncodedContent extends ByteArrayContent {
    public FormUrlEncodedContent(GenericList2<KeyValuePair<String, String>> nameValueCollection) {
        super(getContentByteArray(nameValueCollection));
        getHeaders().setByHttpRequestHeader(12, "application/x-www-form-urlencoded");
    }

    /**
     * Pairs are joined as name=value with '&' between them, in list order, and duplicates are
     * kept. Example: [("a b","1"),("c",null)] gives 'a+b=1&c='. An empty list yields zero bytes.
     */
    private static byte[] getContentByteArray(GenericList2<KeyValuePair<String, String>> nameValueCollection) {
        ArgumentGuard.notNull(nameValueCollection, "nameValueCollection");
        TextBuilder2 content = new TextBuilder2();
        Iterator iterator = nameValueCollection.iterator();

        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, String> pair = (KeyValuePair<String, String>) iterator.next();
                // Each pair appends at least '=', so a non-empty builder means a pair came before
                // and a separator is due.
                if (content.getLength() > 0) {
                    content.append('&');
                }
                content.append(encode(pair.getKey()));
                content.append('=');
                content.append(encode(pair.getValue()));
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return DEFAULT_HTTP_ENCODING.getBytes(content.toString());
    }

    private static String encode(String data) {
        data = data != null ? data : StringHelper.EMPTY;
        // Spaces escape to %20 and are then turned into '+'. A null name or value encodes as
        // empty.
        return StringHelper.replace(Uri.escapeDataString(data), "%20", "+");
    }
}
