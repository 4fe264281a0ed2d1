/*
 * Packs a list of 0/1 values into bytes, most significant bit first, and computes a 16-bit
 * checksum with the polynomial 0x1021 over a byte array. The two static methods are independent of
 * each other and keep no state between calls.
 */
package com.aspose.python.barcode.internal.gs1;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class Gs1Codec {
    /**
     * Each element equal to 1 sets the bit at the current position, and any other value leaves it
     * clear but still advances the position. Position 0 adds 128 and position 7 adds 1, so the
     * bits 1,0,1 followed by five 0s give 160, stored as -96 in a signed byte.
     */
    public static GenericList2<Byte> packBits(GenericList2<Byte> bits) {
        GenericList2<Byte> bArray = new GenericList2<Byte>();
        byte bVal = 0;
        int bitcount = 0;
        {
            Iterator<Byte> iterator = bits.getEnumerator();
            while (iterator.hasNext()) {
                byte b = (byte) iterator.next();
                if (b == 1) {
                    if (bitcount == 7) {
                        bVal += (byte) (1);
                    }
                    if (bitcount == 6) {
                        bVal += (byte) (2);
                    }
                    if (bitcount == 5) {
                        bVal += (byte) (4);
                    }
                    if (bitcount == 4) {
                        bVal += (byte) (8);
                    }
                    if (bitcount == 3) {
                        bVal += (byte) (16);
                    }
                    if (bitcount == 2) {
                        bVal += (byte) (32);
                    }
                    if (bitcount == 1) {
                        bVal += (byte) (64);
                    }
                    if (bitcount == 0) {
                        bVal += (byte) (128);
                    }
                }
                bitcount++;
                // After eight positions the byte is complete, so it is appended and the
                // accumulator and position reset.
                if (bitcount == 8) {
                    bArray.add(bVal);
                    bVal = 0;
                    bitcount = 0;
                }
            }
        }
        // A trailing partial byte is kept with its unused low bits zero, so 10 input bits yield 2
        // bytes. An empty input yields an empty list.
        if ((bitcount > 0) && (bitcount < 8)) {
            bArray.addItem(bVal);
        }
        return bArray;
    }

    /**
     * Each outer pass takes the next byte of kv, XORs it with the high part of crc, and moves the
     * result up eight bits into k. The inner loop then shifts k left eight times, XORing in the
     * polynomial whenever bit 15 is set.
     */
    public static int crc16(Byte[] kv, int len) {

        int polynomial = 0x1021;
        // crc starts at zero, so a len of 0 returns 0 without reading kv.
        int crc = 0;
        int index = 0;
        for (int counter = 0; NumberUtil.toInt(counter, 8) < len; ++counter) {
            int value = NumberUtil.toInt(0xff & NumberUtil.toUnsignedInt(kv[NumberUtil.toUnsignedInt(index, 8)] & 0xff, 8), 9);
            int k = NumberUtil.toInt(NumberUtil.toInt(NumberUtil.toInt(NumberUtil.toInt(crc, 8) >> 8 ^ NumberUtil.toUnsignedInt(value, 8), 9), 8) << 8, 9);
            for (int i = 0; NumberUtil.toInt(i, 8) < 8; ++i)
                if ((NumberUtil.toUnsignedInt(k, 8) & (0x8000)) != 0)
                    k = NumberUtil.toInt(NumberUtil.toInt(k, 8) << 1 ^ NumberUtil.toUnsignedInt(polynomial, 8), 9);
                else
                    k = NumberUtil.toInt(NumberUtil.toInt(k, 8) << 1, 9);
            crc = NumberUtil.toInt(NumberUtil.toInt(crc, 8) << 8 ^ NumberUtil.toUnsignedInt(k, 8), 9);
            index++;
        }
        return crc;
    }
}
