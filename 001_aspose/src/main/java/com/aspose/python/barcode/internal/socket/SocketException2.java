/*
 * Exception carrying a socket error code. The int constructor stores the code and puts it in the
 * message, so 10054 gives "SocketException ErrorCode: 10054". The no-argument form leaves
 * getErrorCode at 0.
 */
package com.aspose.python.barcode.internal.socket;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.exceptions.SystemException;

@Immutable
public class SocketException2 extends SystemException {

    private int errorCode;

    public SocketException2() {
        super("SocketException");
    }

    public SocketException2(int errorCode) {
        super("SocketException ErrorCode: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
