/*
 * Abstract base for tagged data blocks. Subclasses supply the signature, id, data length, flags
 * and body writing, while this class writes the header and reports its size. setLongKey records
 * whether a key is listed in keyTable, and with version 2 that listing raises the header size from
 * 12 to 16. toString shows the signature and id both as ASCII text and in hex, followed by the
 * data length.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import java.util.HashMap;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
 * Represents a data unit of psdImage block.
 */
public abstract class PsdBlock {

    public static final int SIGNATURE = 0x3842494D; // "8BIM"
    public static final int SIGNATURE_EXTENDED = 0x38423634; // "8B64"

    private static final int VERSION_LONG = 2;
    private static final int VERSION_SHORT = 1;

    /**
     * Used only as a set of keys: containsKey is the only lookup, and the stored byte values are
     * never read.
     */
    private static final HashMap<Integer, Byte> keyTable = new HashMap<Integer, Byte>();

    // keys whose length is written as 8 bytes in the extended format
    static {
        keyTable.put(1280144235, (byte) 0); // 'LMsk'
        keyTable.put(1282552118, (byte) 0); // 'Lr16'
        keyTable.put(1282552626, (byte) 0); // 'Lr32'
        keyTable.put(1281456498, (byte) 0); // 'Layr'
        keyTable.put(1299460406, (byte) 0); // 'Mt16'
        keyTable.put(1299460914, (byte) 0); // 'Mt32'
        keyTable.put(1299477102, (byte) 0); // 'Mtrn'
        keyTable.put(1097625704, (byte) 0); // 'Alph'
        keyTable.put(1179480939, (byte) 0); // 'FMsk'
        keyTable.put(1819175730, (byte) 0); // 'lnk2'
        keyTable.put(1178954084, (byte) 0); // 'FEid'
        keyTable.put(1180199268, (byte) 0); // 'FXid'
        keyTable.put(1350062916, (byte) 0); // 'PxSD'
    }

    /**
     * False until setLongKey receives a listed key; a later call with an unlisted key clears it
     * again.
     */
    private boolean longKeyFlag = false;
    private PsdHeader parent;

    protected PsdBlock() {
    }

    public abstract int getSignature();

    public abstract int getId();

    public abstract int getDataLength();

    public abstract int getFlags();

    public final boolean isLongKey() {
        return longKeyFlag;
    }

    public final PsdHeader getParent() {
        return parent;
    }

    public final void setParent(PsdHeader value) {
        parent = value;
    }

    @Override
    public String toString() {
        byte[] signatureBytes = ByteConverter.toBytes(getSignature());
        byte[] keyBytes = ByteConverter.toBytes(getId());
        String signature = CodePageEncoding.getEncodingByName("us-ascii").getString(signatureBytes, 0, signatureBytes.length);
        String key = CodePageEncoding.getEncodingByName("us-ascii").getString(keyBytes, 0, keyBytes.length);

        return StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), ". Signature: ", signature, " (0x", IntFormatter.format(getSignature(), "x"), ") ID: ", key, " (0x", IntFormatter.format(getId(), "x"), ") Length: 0x", IntFormatter.format(getDataLength(), "x")});
    }

    public abstract void writeData(OffsetStream stream, int pos);

    /**
     * Header size is four bytes each for signature, key and length, or 16 when the length takes
     * eight bytes. Version 2 with a listed key gives 16, and version 1 always gives 12.
     */
    public final int getLength(int version) {
        if ((version == VERSION_LONG) && longKeyFlag) {
            return 16;
        }

        return 12;
    }

    /**
     * Overwrites the flag on every call, so the last key passed decides the header size.
     */
    public final void setLongKey(int key) {
        longKeyFlag = keyTable.containsKey(key);
    }

    /**
     * Writes the header with the block's own signature; body bytes are left to writeData.
     */
    protected final void write(OffsetStream stream) {
        writeHeader(stream, getSignature());
    }

    /**
     * The length width depends on the signature passed here, not on the long key flag, so
     * getLength matches the written header only when the caller's choice of signature agrees with
     * the flag.
     */
    public final void writeHeader(OffsetStream streamContainer, int signature) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        byte[] signatureBuffer = ByteConverter.toBytes(signature);
        byte[] key = ByteConverter.toBytes(getId());
        byte[] length;
        // The extended signature selects the wider long encoding for the length field.
        if (signature == PsdBlock.SIGNATURE_EXTENDED) {
            length = ByteConverter.toBytesLong(getDataLength());
        } else {
            length = ByteConverter.toBytes(getDataLength());
        }

        // Written in the order signature, key, length, which is the header layout getLength
        // measures.
        streamContainer.write(signatureBuffer);
        streamContainer.write(key);
        streamContainer.write(length);
    }
}
