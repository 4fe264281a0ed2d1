/*
 * Reads an XYZ tag: after checking the signature and taking the reserved word, it reads three
 * 32-bit values into the x, y and z fields of a FloatRect; getXyz returns that same object.
 */
package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.util3.NumberUtil;

class XyzElement extends TagBase {
    //fields
    private FloatRect xyz;

    //constructors
    public XyzElement() {
        xyz = new FloatRect();
    }

    //implementation
    @Override
    public void read(TagReader reader) {
        signature = NumberUtil.toInt32(reader.readUInt32(), 10);
        validateSignature();
        reserved = reader.readUInt32();
        // Each value is divided by 65536, e.g. a raw 65536 gives 1.0.
        xyz.x = NumberUtil.toSingle(reader.readUInt32(), 10) / 65536.0f; // 2^16
        xyz.y = NumberUtil.toSingle(reader.readUInt32(), 10) / 65536.0f; // 2^16
        xyz.z = NumberUtil.toSingle(reader.readUInt32(), 10) / 65536.0f; // 2^16
    }

    @Override
    protected void validateSignature() {
        if (signature != 1482250784) {
            throw new TagSignatureException();
        }
    }

    public FloatRect getXyz() {
        return xyz;
    }
}
