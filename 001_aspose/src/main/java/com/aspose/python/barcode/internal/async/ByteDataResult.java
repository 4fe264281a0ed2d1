/*
 * Completion arguments that add the received byte array to the error, cancel flag and user state
 * held by CompletedArgs.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.async2.CompletedArgs;

public class ByteDataResult extends CompletedArgs
{
    private byte[] data;

    ByteDataResult( byte[] data, Exception error, boolean canceled, Object userState )
    {
        super( error, canceled, userState );
        this.data = data;
    }

    public byte[] getData()
    {
        return data;
    }
}
