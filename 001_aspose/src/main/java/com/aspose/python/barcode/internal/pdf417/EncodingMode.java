/*
 * Four encoding modes, each tied to a fixed integer code 0 through 3.
 */
package com.aspose.python.barcode.internal.pdf417;

public enum EncodingMode {
    AUTO(0), TEXT(1), NUMERIC(2), BINARY(3);

    private final int code;

    public int getCode() {
        return code;
    }

    EncodingMode(int code){
        this.code = code;
    }
}
