package com.aspose.python.pdf.internal.imaging.internal.codec;

/**
 * Decoder of a bare JPEG 2000 codestream (.j2k: no boxes, so no embedded colour profile).
 */
public class J2kDecoder extends DecoderBase {
    public J2kDecoder(int bufferSize) {
        super(bufferSize);
    }
}
