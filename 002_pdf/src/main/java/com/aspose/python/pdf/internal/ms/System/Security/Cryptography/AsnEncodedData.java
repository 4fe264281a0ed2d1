package com.aspose.python.pdf.internal.ms.System.Security.Cryptography;

/** DER-encoded data, with the object identifier of what it encodes (null when not known). */
public class AsnEncodedData {
    protected Oid _oid;
    protected byte[] _raw;

    protected AsnEncodedData() {
    }

    public AsnEncodedData(byte[] rawData) {
        this._raw = rawData;
    }

    public Oid getOid() {
        return _oid;
    }

    public byte[] getRawData() {
        return _raw;
    }

    public void setRawData(byte[] value) {
        _raw = value;
    }

    /** Takes the object identifier and the bytes of the other data. */
    public void copyFrom(AsnEncodedData asnEncodedData) {
        _oid = asnEncodedData._oid == null ? null : new Oid(asnEncodedData._oid);
        _raw = asnEncodedData._raw;
    }

    /** The data as text; data of no known kind shows its bytes. */
    public String toString(boolean multiLine) {
        return formatUnkownData(_raw);
    }

    /** The bytes as two lower-case hex digits each, separated by spaces ("30 0d"); empty for none. */
    protected String formatUnkownData(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(String.format("%02x", data[i] & 0xFF));
            }
        }
        return sb.toString();
    }
}
