package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Represent a read operation result.
 */
public final class ReadResult extends EnumBase {

    /**
     * Successfully read.
     */
    public static final int SUCCESS = 0;

    /**
     * No more data.
     */
    public static final int NO_MORE_DATA = 1;

    /**
     * Failed.
     */
    public static final int FAILED = 2;

    /**
     * The outcome of one read, as one of the constants above (chunk readers).
     */
    public int status;

    /**
     * Whether the read succeeded (the CCITT row decoders' form of status).
     */
    public boolean ok;

    public String message;

    /**
     * The buffer read into; only its first count bytes are the data of this read.
     */
    public byte[] buffer;

    public int count;

    public ReadResult() {
    }

    /**
     * A copy that shares the buffer.
     */
    public ReadResult copy() {
        ReadResult result = new ReadResult();
        result.status = status;
        result.ok = ok;
        result.message = message;
        result.buffer = buffer;
        result.count = count;
        return result;
    }

    static {
        // The registered names and values must stay in step with the int constants above.
        register(new PlainInfo(ReadResult.class, Integer.class) {
            {
                addValue("Success", 0L);
                addValue("NoMoreData", 1L);
                addValue("Failed", 2L);
            }
        });
    }
}
