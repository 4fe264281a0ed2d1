/*
 * Progress arguments carrying raw byte counts plus the percentage handed to ProgressArgs.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.async2.ProgressArgs;

public class ProgressEventArgs extends ProgressArgs
{
    private long bytesTransferred;
    private long totalBytes;

    ProgressEventArgs(long bytesTransferred, long totalBytes, Object userState)
    {
        // A total of -1 gives 0 percent; otherwise 50 of 200 bytes gives 50*100/200 = 25.
        super((totalBytes != -1) ? (int)(bytesTransferred * 100 / totalBytes) : 0, userState);
        this.bytesTransferred = bytesTransferred;
        this.totalBytes = totalBytes;
    }

    public long getBytesTransferred()
    {
        return bytesTransferred;
    }

    public long getTotalBytes()
    {
        return totalBytes;
    }
}
