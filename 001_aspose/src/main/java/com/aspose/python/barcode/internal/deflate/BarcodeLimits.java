/*
 * Holds shared static int limits for the package; totalCodes is derived from the others as
 * byteValues + 1 + distanceCodes, that is 256 + 1 + 29 = 286.
 */
package com.aspose.python.barcode.internal.deflate;

class BarcodeLimits {
    static int maxCodeBits = 15;
    static int maxLengthCodes = 19;
    static int maxLiteralCodes = 30;
    static int byteValues = 256;
    static int distanceCodes = 29;
    static int totalCodes = byteValues + 1 + distanceCodes;
    static int minMatchLength = 7;
    static int lengthBits = 16;
    static int distanceBits = 17;
    static int codeLengthBits = 18;
}
