package com.aspose.python.pdf.internal.cssvalues;

/**
 * A url() value (CSS_URI); getStringValue is the URL as written, not resolved.
 */
public class UrlValue extends ReadOnlyPrimitiveValue {
    private final String url;

    public UrlValue(String url) {
        super(CSS_URI);
        this.url = url;
    }

    @Override
    public String getStringValue() {
        return url;
    }

    @Override
    public String getCSSText() {
        return serialize(url);
    }

    /**
     * url("...") with quotes, backslashes and control characters escaped, as CSS serializes a URL.
     */
    public static String serialize(String url) {
        StringBuilder text = new StringBuilder("url(\"");
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '"' || c == '\\')
                text.append('\\').append(c);
            else if (c < 0x20 || c == 0x7f)
                text.append('\\').append(Integer.toHexString(c)).append(' ');
            else
                text.append(c);
        }
        return text.append("\")").toString();
    }
}
