package com.aspose.python.barcode.internal.imaging;

/**
 * The value a code token carries: either a text or, with isCode set, a code marker.
 */
public class TokenValue {
    public boolean isCode;

    public String text;

    public TokenValue copy() {
        TokenValue result = new TokenValue();
        copyTo(result);
        return result;
    }

    public void copyTo(TokenValue target) {
        target.isCode = isCode;
        target.text = text;
    }
}
