/*
 * Completion event arguments that add a byte payload to the error, cancelled flag and user state
 * held by CompletedArgs.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.async2.CompletedArgs;

public class EncodedBlockError extends CompletedArgs {
    private byte[] payload;

    EncodedBlockError(byte[] payload, Exception error, boolean cancelled, Object userState) {
        super(error, cancelled, userState);
        this.payload = payload;
    }

    public byte[] getPayload() { return payload; }
}
