package com.aspose.python.pdf.internal.imaging.internal.metadata;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;

/**
 * The footer of a TGA 2.0 file (26 bytes, little-endian): the extension area offset, the
 * developer directory offset (4 bytes each, 0 when the part is absent) and the signature
 * "TRUEVISION-XFILE" followed by '.' and a zero byte.
 */
public class MetadataBlock {
    private static final byte[] SIGNATURE = "TRUEVISION-XFILE.\0".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

    private long extensionAreaOffset;
    private long developerAreaOffset;

    public final void setExtensionAreaOffset(long value) {
        extensionAreaOffset = value;
    }

    public final void setDeveloperAreaOffset(long value) {
        developerAreaOffset = value;
    }

    /**
     * The footer as it is written: 26 bytes.
     */
    public final byte[] getFooterBytes() {
        return toBytes();
    }

    public final byte[] toBytes() {
        byte[] result = new byte[8 + SIGNATURE.length];
        System.arraycopy(ByteConverter.getBytes((int) extensionAreaOffset), 0, result, 0, 4);
        System.arraycopy(ByteConverter.getBytes((int) developerAreaOffset), 0, result, 4, 4);
        System.arraycopy(SIGNATURE, 0, result, 8, SIGNATURE.length);
        return result;
    }

    public final MetadataBlock copy() {
        MetadataBlock block = new MetadataBlock();
        block.extensionAreaOffset = extensionAreaOffset;
        block.developerAreaOffset = developerAreaOffset;
        return block;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MetadataBlock)) {
            return false;
        }
        MetadataBlock other = (MetadataBlock) obj;
        return extensionAreaOffset == other.extensionAreaOffset && developerAreaOffset == other.developerAreaOffset;
    }

    @Override
    public int hashCode() {
        return (int) (extensionAreaOffset * 397) ^ (int) developerAreaOffset;
    }
}
