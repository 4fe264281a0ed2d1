package com.aspose.python.pdf.internal.imaging.internal.predictor;

/**
 * The header of one VP8 macroblock: segment, skip flag, luma and chroma modes, the 16 sub-block
 * modes, the reference frame, and the motion vector with its split partitioning and sub-block
 * vectors. Partitioning 4 means one vector for the whole macroblock.
 */
public class Vp8Macroblock {
    private byte segment;
    private boolean skip;
    private int mode;
    private byte uvMode;
    private byte refFrame;
    private int partitioning = 4;
    private final byte[] subModes = new byte[16];
    private final byte[] aboveSubModes = new byte[4];
    private MotionVector mv = MotionVector.zero();
    private final MotionVector[] subMvs = new MotionVector[16];

    public Vp8Macroblock() {
        for (int i = 0; i < subMvs.length; i++) {
            subMvs[i] = MotionVector.zero();
        }
    }

    public byte getSegment() {
        return segment;
    }

    public void setSegment(byte value) {
        segment = value;
    }

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean value) {
        skip = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    public byte getUvMode() {
        return uvMode;
    }

    public void setUvMode(byte value) {
        uvMode = value;
    }

    public byte getRefFrame() {
        return refFrame;
    }

    public void setRefFrame(byte value) {
        refFrame = value;
    }

    public int getPartitioning() {
        return partitioning;
    }

    public void setPartitioning(int value) {
        partitioning = value;
    }

    public byte[] getSubModes() {
        return subModes;
    }

    public void setSubMode(int index, byte value) {
        subModes[index] = value;
    }

    /**
     * Sets all 16 sub-block modes to the bytes of packed; every byte of packed holds the same mode.
     */
    public void fillSubModes(int packed) {
        java.util.Arrays.fill(subModes, (byte) packed);
        java.util.Arrays.fill(aboveSubModes, (byte) packed);
    }

    /**
     * Takes the bottom row of the macroblock above as the above context of this one.
     */
    public void setAbove(Vp8Macroblock above) {
        System.arraycopy(above.subModes, 12, aboveSubModes, 0, 4);
    }

    /**
     * The sub-block mode context of each column: the modes above, replaced row by row as this
     * macroblock's modes are read.
     */
    public byte[] getAboveSubModes() {
        return aboveSubModes;
    }

    public MotionVector getMv() {
        return mv;
    }

    public void setMv(MotionVector value) {
        mv = value.Clone();
    }

    public MotionVector[] getSubMvs() {
        return subMvs;
    }

    public void setSubMv(int index, MotionVector value) {
        value.copyTo(subMvs[index]);
    }
}
