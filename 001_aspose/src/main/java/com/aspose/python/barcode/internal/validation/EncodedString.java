/*
 * Stores a string only in masked form. Each UTF-8 byte is XORed with a random byte, and that mask
 * byte is kept right after it, so the array is twice the byte count; decode XORs each pair back
 * together.
 */
package com.aspose.python.barcode.internal.validation;

import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.arrays.SubtractiveRandom;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

public class EncodedString {
    private byte[] xorData = null;

    /**
     * Constructor
     *
     * @param str string to be encoded
     */
    public EncodedString(String str) {
        encode(str);
    }

    EncodedString(EncodedString other) {
        this(other.decode());
    }

    private void encode(String str) {
        // The mask bytes come from a SubtractiveRandom seeded with EnvironmentHelper.getDefaultId.
        SubtractiveRandom rand = new SubtractiveRandom(EnvironmentHelper.getDefaultId());
        byte[] data = Encoding.getUTF8().getBytes(str);

        this.xorData = new byte[data.length * 2];
        for (var i = 0; i < data.length; i++) {
            this.xorData[i * 2 + 1] = (byte) (rand.nextInt(10, 254));
            // Example: data byte 0x41 with mask 0x0F is stored as 0x4E followed by 0x0F; decoding
            // gives 0x4E ^ 0x0F = 0x41.
            this.xorData[i * 2] = (byte) (data[i] ^ this.xorData[i * 2 + 1]);
        }

    }

    public String decode() {
        // Halving the length undoes the doubling in encode, giving one byte per stored pair.
        var result = new byte[this.xorData.length / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (this.xorData[i * 2] ^ this.xorData[i * 2 + 1]);
        }

        return Encoding.getUTF8().getString(result);
    }


}
