/*
 * Maps a one-channel byte value to a three-byte colour through a ColorTransform built from a
 * source profile and a destination profile, and remembers each result by input byte. The
 * constructor adds the source profile before the destination one. convert reuses the same two
 * instance buffers on every call, so calls on one instance share them. Because the keys are bytes,
 * the cache holds at most 256 entries.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.colormanagement.ColorTransform;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CachedColorTransform {
    private ColorTransform transform;
    private final double[] inputBuffer = new double[1];
    private final double[] outputBuffer = new double[3];
    private final HashDictionary<Byte, byte[]> colorCache = new HashDictionary<>();

    public CachedColorTransform(ByteStream sourceProfile, ByteStream destinationProfile, boolean firstFlag, boolean secondFlag) {
        this.transform = new ColorTransform(true, firstFlag, secondFlag);
        this.transform.addProfile(sourceProfile);
        this.transform.addProfile(destinationProfile);
    }

    public final void convert(byte value, byte[] result) {
        byte[][] cached = {null};
        boolean missing = !this.colorCache.tryGetValue(Byte.valueOf(value), cached);
        byte[] color = cached[0];
        if (missing) {
            color = new byte[3];
            // The unsigned byte is scaled into 0..1, so 128 becomes about 0.502.
            this.inputBuffer[0] = (value & 255) / 255.0d;
            this.transform.transform(this.inputBuffer, this.outputBuffer);
            // Each output channel is scaled back by 255 with 0.5 added for rounding. The checks
            // below store values above 255 as byte -1 (255 unsigned) and negative values as 0.
            int first = NumberUtil.toInt32((this.outputBuffer[0] * 255.0d) + 0.5d, 14);
            int second = NumberUtil.toInt32((this.outputBuffer[1] * 255.0d) + 0.5d, 14);
            int third = NumberUtil.toInt32((this.outputBuffer[2] * 255.0d) + 0.5d, 14);
            if (first > 255) {
                color[0] = -1;
            } else if (first < 0) {
                color[0] = 0;
            } else {
                color[0] = (byte) first;
            }
            if (second > 255) {
                color[1] = -1;
            } else if (second < 0) {
                color[1] = 0;
            } else {
                color[1] = (byte) second;
            }
            if (third > 255) {
                color[2] = -1;
            } else if (third < 0) {
                color[2] = 0;
            } else {
                color[2] = (byte) third;
            }
            this.colorCache.add(Byte.valueOf(value), color);
        }
        // result must hold at least three bytes; the cached array is only copied from, never
        // handed out.
        result[0] = color[0];
        result[1] = color[1];
        result[2] = color[2];
    }
}
