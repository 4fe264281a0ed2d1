/*
 * Presents the Content-Type entry of a caller-supplied name/value collection as a media type and a
 * charset, both read from and written back to that one header string.
 */
package com.aspose.python.pdf.internal.html.net.headers;

import com.aspose.python.pdf.internal.html.MimeType;
import com.aspose.python.pdf.internal.treebuilder.CharsetExtractor;
import com.aspose.python.pdf.internal.collections.NameValueCollection;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class ContentTypeHeaderValue extends NameValueHeaderValue
    {
        public ContentTypeHeaderValue(NameValueCollection collection)
        {
            super("Content-Type", collection);
        }

        public String getCharSet()
        {
            // CharsetExtractor parses the raw header value; when it yields no encoding the getter
            // returns null.
            CodePageEncoding enc = CharsetExtractor.extract(getValue());
            if (enc != null)
                return enc.getEncodingName();
            return null;
        }
        public void setCharSet(String value) { setValue(StringHelper.format("{0}; charset={1}", new Object[]{getMediaType(), value})); }

        public MimeType getMediaType()
        {
            return getValue() == null ? null : MimeType.to_MimeType(getValue());
        }

        public void setMediaType(MimeType value)
        {
            // The charset is read before the value is overwritten, so changing the media type
            // keeps an existing charset parameter.
            String charset = getCharSet();

            if (!StringHelper.isNullOrEmpty(charset))
                setValue(StringHelper.format("{0}; charset={1}", new Object[]{value, charset}));
            else
                setValue(StringHelper.format("{0}", new Object[]{value}));
        }

    }
