package com.aspose.python.pdf.internal.imaging.internal.rawdecoder;

/**
 * Stand-in: no raw camera decoder is part of this program (see the README). DecodeFlags: the flags a raw
 * decoder derives for a load (ByteReadUtil.decodeFlags); the stand-in never makes one.
 */
public class DecodeFlags {
    private final long flags;

    public DecodeFlags(long flags) {
        this.flags = flags;
    }

    public long getFlags() {
        return flags;
    }
}
