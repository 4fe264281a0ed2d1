/*
 * Models the opening xpacket instruction by its packet id and writes it with a byte-order mark as
 * the begin value. Ids are compared through StringHelper.equalsComparison, null and empty ids
 * count as equal, and hashCode lowercases the id.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class XmpPacketHeader implements Hashable<XmpPacketHeader>, XmlSerializable {
    private String privatepacketId;

    public XmpPacketHeader() {
    }

    public XmpPacketHeader(String packetId) {
        setPacketId(packetId);
    }

    public final String getPacketId() {
        return privatepacketId;
    }

    public final void setPacketId(String value) {
        privatepacketId = value;
    }

    @Override
    public final String serialize() {
        // Unlike XmpConstants.HEADER_START, this output puts a space before ?> and no newline
        // after it.
        return StringHelper.format("<?{0} begin=\"{1}\" id=\"{2}\" ?>",
                new Object[]{XmpConstants.PACKET_NAME, XmpConstants.BOM, this.getPacketId()});
    }

    public final boolean isEqualTo(XmpPacketHeader other) {
        if (other == null) return false;
        // Covers the same string instance and both ids being null.
        if (TypeHelper.referenceEquals(this.getPacketId(), other.getPacketId())) return true;
        // An empty id equals a null id; only one of them missing means not equal.
        if (StringHelper.isNullOrEmpty(this.getPacketId()) &&
                StringHelper.isNullOrEmpty(other.getPacketId())) return true;
        if (StringHelper.isNullOrEmpty(this.getPacketId()) ||
                StringHelper.isNullOrEmpty(other.getPacketId())) return false;
        return StringHelper.equalsComparison(this.getPacketId(), other.getPacketId(), (short) 5);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        return isEqualTo(NumberUtil.as(obj, XmpPacketHeader.class));
    }

    @Override
    public int hashCode() {
        int res = 13;
        res += "XmpHeader".hashCode();
        if (this.getPacketId() != null) {
            // Lowercased so ids differing only in case hash alike; a null id adds nothing.
            res += StringHelper.toLowerCase(this.getPacketId()).hashCode();
        }
        return res;
    }
}
