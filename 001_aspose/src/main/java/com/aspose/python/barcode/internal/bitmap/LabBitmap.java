/*
 * Converts ARGB pixels from an IntBitmap into three parallel float planes that share the index y *
 * width + x, and answers per-pixel achromatic tests on them. The IntBitmap constructor passes the
 * source to LabConversionTask, which splits the pixel array into ranges run through
 * ParallelRunner. For each pixel, rgbToLab blends the pixel over white using its alpha, turns sRGB
 * into linear light, converts that to XYZ and then to CIE Lab, and stores lightness, chroma and
 * hue. So lChannel holds L, the plane named aChannel holds chroma, and the plane named bChannel
 * holds hue in degrees.
 */
package com.aspose.python.barcode.internal.bitmap;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.tuples.Triple;

public class LabBitmap {
    /**
     * All three arrays are width * height long; the getters below return them directly, not
     * copies.
     */
    protected float[] lChannel;
    protected float[] aChannel;
    protected float[] bChannel;

    protected int width;
    protected int height;

    public FloatTriple getPixel(int x, int y) {
        // The triple is a new object, so changing it does not write back; use setPixel for that.
        return new FloatTriple(lChannel[this.width * y + x],aChannel[this.width * y + x], bChannel[this.width * y + x]);
    }

    public void setPixel(int x, int y, FloatTriple value){
        this.lChannel[this.width * y + x] = value.first;
        this.aChannel[this.width * y + x] = value.second;
        this.bChannel[this.width * y + x] = value.third;
    }

    /**
     * Width of bitmap
     */
    public int getWidth() { return this.width; }

    /**
     * Height of bitmap
     */
    public int getHeight() { return this.height; }

    public float[] getLChannel() {
        return lChannel;
    }

    public float[] getAChannel() {
        return aChannel;
    }

    public float[] getBChannel() {
        return bChannel;
    }

    /**
     * Hue plays no part. With L 50 and chroma 4 the pixel is achromatic; with L 50 and chroma 20
     * it is not; with L 98 it is achromatic at any chroma.
     */
    public boolean isAchromaticIndex(int index) {
        if (lChannel[index] <= ACHROMATIC_THRESHOLD_BLACK || lChannel[index] >= ACHROMATIC_THRESHOLD_WHITE) {
            return true;
        }
        if (aChannel[index] <= ACHROMATIC_THRESHOLD_COLOR) {
            return true;
        }
        return false;

    }

    /**
     * The same test as isAchromaticIndex, with the index worked out from coordinates.
     */
    public boolean isAchromaticAt(int x, int y) {
        if (lChannel[y * width + x] <= ACHROMATIC_THRESHOLD_BLACK || lChannel[y * width + x] >= ACHROMATIC_THRESHOLD_WHITE) {
            return true;
        }
        if (aChannel[y * width + x] <= ACHROMATIC_THRESHOLD_COLOR) {
            return true;
        }
        return false;
    }


    public LabBitmap(int width, int height){
        this.width = width;
        this.height = height;

        this.lChannel = new float[this.width * this.height];
        this.aChannel = new float[this.width * this.height];
        this.bChannel = new float[this.width * this.height];
    }

    public LabBitmap(int width, int height, FloatTriple fill) {
        this.width = width;
        this.height = height;

        this.lChannel = new float[this.width * this.height];
        this.aChannel = new float[this.width * this.height];
        this.bChannel = new float[this.width * this.height];

        for (int i = 0; i < this.lChannel.length; i++) {
            this.lChannel[i] = fill.first;
            this.aChannel[i] = fill.second;
            this.bChannel[i] = fill.third;
        }
    }

    public LabBitmap(LabBitmap other) {
        this.width = other.width;
        this.height = other.height;

        this.lChannel = new float[other.lChannel.length];
        System.arraycopy(other.lChannel, 0, this.lChannel, 0, this.lChannel.length);
        this.aChannel = new float[other.aChannel.length];
        System.arraycopy(other.aChannel, 0, this.aChannel, 0, this.aChannel.length);
        this.bChannel = new float[other.bChannel.length];
        System.arraycopy(other.bChannel, 0, this.bChannel, 0, this.bChannel.length);
    }

    /**
     * The planes from the task are adopted as they are. width and height are read straight from
     * the source's fields, so the source must keep pixels.length equal to width * height.
     */
    public LabBitmap(IntBitmap source) {
        this.width = source.width;
        this.height = source.height;

        Triple<float[], float[], float[]> result = (new LabConversionTask(source)).compute();

        this.lChannel = result.first;
        this.aChannel = result.second;
        this.bChannel = result.third;
    }

    // constants
    private static final float xn = 95.047f;
    /**
     * Together with xn, these are the D65 reference white, so a white pixel gives X/xn, Y/yn and
     * Z/zn all close to 1 before the pivot.
     */
    private static final float yn = 100.000f;
    private static final float zn = 108.883f;

    /**
     * These are the CIE Lab split constants: below epsilon, labPivot uses the straight-line
     * segment with kappa instead of the cube root.
     */
    private static final float epsilon = 0.008856f;
    private static final float kappa = 903.3f;

    // helper functions
    static private float gammaExpand(int color_component) {
        // This is sRGB linearization. 255 gives 1.0, and 10 gives c of about 0.0392, below
        // 0.04045, so it returns about 0.00304.
        float c = color_component / 255.0f;
        return (c < 0.04045) ? (c / 12.92f) : (float)(MathHelper.pow((c + 0.055) / (1.055), 2.4));
    }

    static private float labPivot(float t) {
        // For example, t = 1 gives 1, so L = 116 - 16 = 100 for white; t = 0 gives 16/116, so L =
        // 0 for black.
        return (t > epsilon) ? (float)(MathHelper.pow(t, 1.0 / 3.0)) : (float)((kappa * t + 16) / 116.0);
    }

    static private Triple<Float, Float, Float> rgbToLab(int color) {
        // The cast to byte and the & 0xff give the alpha as 0..255; factor is its fraction, so
        // alpha 255 keeps the colour and alpha 0 turns any pixel into white.
        float factor = ((byte)(color >> 24) & 0xff) * 1.0f / 255.0f;
        byte r_bg = (byte)(color >> 16);
        byte g_bg = (byte)(color >> 8);
        byte b_bg = (byte)(color);
        // Each channel is blended over white (255). With alpha 128 and red 0, red comes out at
        // about 127. The float is cut to a byte, so 128..255 become negative bytes, and the & 0xff
        // below turns them back.
        r_bg = (byte)((r_bg & 0xff) * factor + 255.0f * (1 - factor));
        g_bg = (byte)((g_bg & 0xff) * factor + 255.0f * (1 - factor));
        b_bg = (byte)((b_bg & 0xff) * factor + 255.0f * (1 - factor));

        float r = gammaExpand(r_bg & 0xff);
        float g = gammaExpand(g_bg & 0xff);
        float b = gammaExpand(b_bg & 0xff);

        // The linear RGB-to-XYZ matrix, scaled to 0..100 and divided by the reference white before
        // the pivot.
        float x = labPivot((100 * (0.4124f * r + 0.3576f * g + 0.1805f * b)) / xn);
        float y = labPivot((100 * (0.2126f * r + 0.7152f * g + 0.0722f * b)) / yn);
        float z = labPivot((100 * (0.0193f * r + 0.1192f * g + 0.9505f * b)) / zn);

        // Rounding can push 116 * y - 16 slightly below zero for black, so L is clamped at 0.
        float l = MathHelper.max(0.0f, 116.0f * y - 16.0f);
        float a = 500.0f * (x - y);
        float b1 = 200.0f * (y - z);

        float c = (float)(MathHelper.sqrt(MathHelper.pow(a, 2.0) + MathHelper.pow(b1, 2.0)));
        // Hue is atan2 in degrees; % 360 keeps the sign, so a = 0 and b1 = -10 give -90, and the
        // line below turns that into 270.
        float h = (float)(MathHelper.atan2(b1, a) * (180.0 / Math.PI)) % 360;
        if (h < 0) {
            h += 360.0f;
        }

        // The result is lightness, chroma and hue, not L, a and b; the planes store exactly these
        // three.
        return new Triple<Float, Float, Float>(l, c, h);
    }

    /**
     * Fills the same three planes as LabConversionTask, by calling rgbToLab for each index in one
     * pass on the calling thread.
     */
    private Triple<float[], float[], float[]> toLabChannels(IntBitmap source){

        Triple<float[], float[], float[]> result = new Triple<float[], float[], float[]>(
            new float[source.pixels.length],
            new float[source.pixels.length],
            new float[source.pixels.length]
        );

        for (int i = 0; i < source.pixels.length; i++) {
            Triple<Float, Float, Float> labComponents = rgbToLab(source.pixels[i]);

            result.first[i] = labComponents.first;
            result.second[i] = labComponents.second;
            result.third[i] = labComponents.third;
        }

        return result;
    }

    /**
     * compute allocates the result planes, then hands this task to the runner, which calls execute
     * once per work item. Each work item writes only its own index range of the shared planes.
     */
    private static class LabConversionTask implements ItemTask {
        private IntBitmap source;
        private Triple<float[], float[], float[]> result;

        public LabConversionTask(IntBitmap source) {
            this.source = source;
        }

        public Triple<float[], float[], float[]> compute() {
            this.result = new Triple<float[], float[], float[]>(
                    new float[source.pixels.length],
                    new float[source.pixels.length],
                    new float[source.pixels.length]
            );

            // One work item per million pixels, and at least one: 2.5 million pixels give 2 items
            // and 500 thousand give 1.
            int itemsCount = MathHelper.max(source.pixels.length / LabBitmap.LAB_CONVERSION_CHUNK_LENGTH, 1);
            ParallelRunner.defaultRunner.runWithLimit(itemsCount, this);

            return this.result;
        }

        @Override
        public void execute(WorkItem workItem) {

            // Rounds up so the ranges cover every pixel: 2,500,001 pixels over 2 items give a
            // chunk of 1,250,001, so item 1 covers [1,250,001, 2,500,001).
            int chunkSize = source.pixels.length / workItem.count;
            if (source.pixels.length % workItem.count != 0) {
                chunkSize += 1;
            }

            int start = workItem.index * chunkSize;
            // Cuts the last range at the array end. With more items than pixels, a late item's
            // start is past the end, so its loop does not run; an empty pixel array gives chunk 0
            // and no work.
            int end = MathHelper.min(start + chunkSize, source.pixels.length);
            int len = end - start;

            for (int i = start; i < end; i++) {
                Triple<Float, Float, Float> labComponents = LabBitmap.rgbToLab(source.pixels[i]);

                result.first[i] = labComponents.first;
                result.second[i] = labComponents.second;
                result.third[i] = labComponents.third;
            }
        }
    }

    /**
     * Returns a new bitmap built by the copy constructor, which takes its own copy of each plane;
     * it is typed Object, so callers cast.
     */
    public Object copy(){
        return new LabBitmap(this);
    }

    /**
     * The same bounds that FloatTriple.isAchromatic uses: L at most 3 or at least 97, or chroma at
     * most 5.
     */
    private static final float ACHROMATIC_THRESHOLD_BLACK = 3.0f;
    private static final float ACHROMATIC_THRESHOLD_WHITE = 97.0f;
    private static final float ACHROMATIC_THRESHOLD_COLOR = 5.0f;
    private static final int LAB_CONVERSION_CHUNK_LENGTH = 1000000;
}
