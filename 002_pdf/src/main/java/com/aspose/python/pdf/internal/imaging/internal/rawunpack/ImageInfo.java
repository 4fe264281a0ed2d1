package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * Colour data of a raw image: white balance multipliers, black and white levels, the 16-bit tone
 * curve, the DNG colour matrices and the flash and exposure values read from the maker notes.
 */
public class ImageInfo {
    private final float[] multipliers = new float[4];
    private final long[] blackLevels = new long[4];
    private final float[] neutral = new float[4];
    private final float[] whitePoint = new float[4];
    private final float[][] colorMatrix = new float[4][4];
    private final float[][] forwardMatrix = new float[4][4];
    private final float[][] calibration = new float[4][4];
    private final int[][] blockTable = new int[8][8];
    private final TileInfo tileInfo = new TileInfo();
    private int[] table = new int[0x10000];
    private long limit;
    private long profileSize;
    private long sampleFlags;
    private float flash;
    private float exposureBias;

    public float[] getMultipliers() {
        return multipliers;
    }

    public long[] getBlackLevels() {
        return blackLevels;
    }

    public float[] getNeutral() {
        return neutral;
    }

    public float[] getWhitePoint() {
        return whitePoint;
    }

    public float[][] getColorMatrix() {
        return colorMatrix;
    }

    public float[][] getForwardMatrix() {
        return forwardMatrix;
    }

    /** The camera calibration matrix of the DNG colour model. */
    public float[][] getCalibration() {
        return calibration;
    }

    public int[][] getBlockTable() {
        return blockTable;
    }

    public TileInfo getTileInfo() {
        return tileInfo;
    }

    /** The tone curve: 0x10000 entries mapping a raw value to a linear one. */
    public int[] getLookup() {
        return table;
    }

    public void setTable(int[] table) {
        this.table = table;
    }

    /** The white level: the largest raw value. */
    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public long getProfileSize() {
        return profileSize;
    }

    public void setProfileSize(long profileSize) {
        this.profileSize = profileSize;
    }

    public long getSampleFlags() {
        return sampleFlags;
    }

    public void setSampleFlags(long sampleFlags) {
        this.sampleFlags = sampleFlags;
    }

    public float getFlash() {
        return flash;
    }

    public void setFlash(float flash) {
        this.flash = flash;
    }

    public float getExposureBias() {
        return exposureBias;
    }

    public void setExposureBias(float exposureBias) {
        this.exposureBias = exposureBias;
    }
}
