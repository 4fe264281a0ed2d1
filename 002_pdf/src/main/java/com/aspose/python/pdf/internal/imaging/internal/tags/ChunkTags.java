/*
 * Collects int constants for four-byte chunk and signature codes, so that a whole code can be
 * compared as a single int.
 */
package com.aspose.python.pdf.internal.imaging.internal.tags;

// Four-character chunk codes, read as little-endian integers
public final class ChunkTags
{
    private ChunkTags() { }

    public static final int Clpt = 0x74706C63;
    public static final int Cmpr = 0x72706D63;
    public static final int CPng = 0x676E5043;
    public static final int Grp = 0x20707267;
    public static final int List = 0x5453494C;
    public static final int Lnkg = 0x676B6E6C;
    public static final int Obj = 0x206A626F;
    public static final int Page = 0x65676170;
    /**
     * These three have a zero top byte, so only their low three bytes are nonzero.
     */
    public static final int CdrUpper = 0x00524443;
    public static final int CdrLower = 0x00726463;
    public static final int CdrMixed = 0x00724443;
    public static final int Stlt = 0x746C7473;
    public static final int Vect = 0x74636576;
    public static final int Riff = 0x46464952;
    public static final int ZipLocalHeader = 0x04034b50;
}
