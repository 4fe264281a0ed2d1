/*
 * Holds WebP encoding settings as plain fields, filled with Java defaults by the no-arg
 * constructor or with a preset-tuned set by the int constructor. Only four fields have setters,
 * and none of them checks its range; validate applies the ranges later and throws on the first bad
 * field. copyInto writes every field into another instance, and copy, Clone and CloneTo build on
 * it. equals compares every field, while hashCode mixes five of them.
 */
package com.aspose.python.pdf.internal.imaging.internal.webp;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

public class WebPConfig extends CloneableBase {
    private boolean autoFilter;
    private int alphaFiltering;
    private int alphaQuality;
    private boolean lossless;
    private boolean exact;
    private int filterSharpness;
    private int filterStrength;
    private boolean strongFilter;
    private int imageHint;
    private boolean sharpYuv;
    private boolean emulateJpeg;
    private int method;
    private int nearLossless;
    /**
     * Four zeros after the preset constructor and null after the no-arg one; copyInto shares this
     * array by reference, and equals compares it by content through ObjectHelper.deepEquals.
     */
    private int[] reservedValues;
    private int partitionLimit;
    private int partitions;
    private int pass;
    private int preprocessing;
    private float quality;
    private int segments;
    private boolean useThreads;
    private int snsStrength;
    private float targetPsnr;
    private int targetSize;
    private boolean reservedFlag;

    /**
     * Leaves every field at its Java default, so segments and pass are 0 and validate rejects the
     * object until it is filled; copy uses this constructor and then overwrites all fields through
     * copyInto.
     */
    public WebPConfig() {
    }

    public boolean getAutoFilter() {
        return this.autoFilter;
    }

    public void setAutoFilter(boolean autoFilter) {
        this.autoFilter = autoFilter;
    }

    public int getAlphaFiltering() {
        return this.alphaFiltering;
    }

    public int getAlphaQuality() {
        return this.alphaQuality;
    }

    public boolean getLossless() {
        return this.lossless;
    }

    public boolean getExact() {
        return this.exact;
    }

    public int getFilterSharpness() {
        return this.filterSharpness;
    }

    public int getFilterStrength() {
        return this.filterStrength;
    }

    public boolean getStrongFilter() {
        return this.strongFilter;
    }

    public int getImageHint() {
        return this.imageHint;
    }

    public boolean getSharpYuv() {
        return this.sharpYuv;
    }

    public void setSharpYuv(boolean sharpYuv) {
        this.sharpYuv = sharpYuv;
    }

    public boolean getEmulateJpeg() {
        return this.emulateJpeg;
    }

    public int getMethod() {
        return this.method;
    }

    /**
     * Stores the value as given; a method outside 0..6 is only reported when validate runs.
     */
    public void setMethod(int method) {
        this.method = method;
    }

    public int getNearLossless() {
        return this.nearLossless;
    }

    public int getPartitionLimit() {
        return this.partitionLimit;
    }

    public int getPartitions() {
        return this.partitions;
    }

    public int getPass() {
        return this.pass;
    }

    public int getPreprocessing() {
        return this.preprocessing;
    }

    public float getQuality() {
        return this.quality;
    }

    /**
     * No range check here; validate rejects values below 0 or above 100.
     */
    public void setQuality(float quality) {
        this.quality = quality;
    }

    public int getSegments() {
        return this.segments;
    }

    public boolean getUseThreads() {
        return this.useThreads;
    }

    public int getSnsStrength() {
        return this.snsStrength;
    }

    public float getTargetPsnr() {
        return this.targetPsnr;
    }

    public int getTargetSize() {
        return this.targetSize;
    }

    /**
     * Sets a fixed default for every field, then lets the switch adjust a few of them. Preset 0,
     * negative values and anything above 5 keep the defaults: quality 80, method 4, filterStrength
     * 60, snsStrength 50 and segments 4.
     */
    public WebPConfig(int preset) {
        this.autoFilter = true;
        this.alphaFiltering = 1;
        this.alphaQuality = 100;
        this.lossless = false;
        this.exact = false;
        this.filterSharpness = 0;
        this.filterStrength = 60;
        this.strongFilter = true;
        this.imageHint = 0;
        this.sharpYuv = false;
        this.emulateJpeg = false;
        this.method = 4;
        this.nearLossless = 100;
        this.reservedValues = new int[4];
        this.partitionLimit = 0;
        this.partitions = 0;
        this.pass = 1;
        this.preprocessing = 0;
        this.quality = 80.0f;
        this.segments = 4;
        this.useThreads = false;
        this.snsStrength = 50;
        this.targetPsnr = 0.0f;
        this.targetSize = 0;
        this.reservedFlag = false;
        // Adjusts the defaults for the given preset.
        switch (preset) {
            case 1:
                this.snsStrength = 80;
                this.filterSharpness = 4;
                this.filterStrength = 35;
                // preprocessing starts at 0, so clearing bit 1 (value 2) with & -3 leaves it at 0;
                // the step only has an effect if the starting value changes.
                this.preprocessing &= -3;
                return;
            case 2:
                this.snsStrength = 80;
                this.filterSharpness = 3;
                this.filterStrength = 30;
                // Setting bit 1 turns preprocessing from 0 into 2, still inside the 0..7 that
                // validate allows.
                this.preprocessing |= 2;
                return;
            case 3:
                // Unlike presets 1, 2, 4 and 5, this one leaves preprocessing untouched.
                this.snsStrength = 25;
                this.filterSharpness = 6;
                this.filterStrength = 10;
                return;
            case 4:
                this.snsStrength = 0;
                this.filterStrength = 0;
                this.preprocessing &= -3;
                return;
            case 5:
                this.snsStrength = 0;
                this.filterStrength = 0;
                this.preprocessing &= -3;
                // The only preset that lowers segments, from 4 to 2, which stays within validate's
                // lower bound of 1.
                this.segments = 2;
                return;
            default:
                return;
        }
    }

    /**
     * Checks the fields in a fixed order and throws ArgumentOutOfRangeException for the first one
     * outside its range, so a config with several bad values reports only the earliest. The preset
     * constructor's defaults pass every check.
     */
    public void validate() {
        if (this.quality < 0.0f || this.quality > 100.0f) {
            throw new ArgumentOutOfRangeException(StringHelper.format("Quality error. The value must be within the [0..100]. Present value={0}", new Object[]{Float.valueOf(this.quality)}));
        }
        if (this.targetSize < 0) {
            throw new ArgumentOutOfRangeException(StringHelper.format("TargetSize error. The value must be within the >=0. Present value={0}", new Object[]{Integer.valueOf(this.targetSize)}));
        }
        if (this.targetPsnr < 0.0f) {
            throw new ArgumentOutOfRangeException(StringHelper.format("TargetPsnr error. The value must be within the >=0. Present value={0}", new Object[]{Float.valueOf(this.targetPsnr)}));
        }
        // The bounds are inclusive: method 6 passes and 7 throws.
        if (this.method < 0 || this.method > 6) {
            throw new ArgumentOutOfRangeException(StringHelper.format("Method error. The value must be within the [0..6]. Present value={0}", new Object[]{Integer.valueOf(this.method)}));
        }
        // segments must be 1..4; the 0 left by the no-arg constructor throws here.
        if (this.segments < 1 || this.segments > 4) {
            throw new ArgumentOutOfRangeException(StringHelper.format("Segments error. The value must be within the [0..4]. Present value={0}", new Object[]{Integer.valueOf(this.segments)}));
        }
        if (this.snsStrength < 0 || this.snsStrength > 100) {
            throw new ArgumentOutOfRangeException(StringHelper.format("SnsStrength error. The value must be within the [0..100]. Present value={0}", new Object[]{Integer.valueOf(this.snsStrength)}));
        }
        if (this.filterStrength < 0 || this.filterStrength > 100) {
            throw new ArgumentOutOfRangeException(StringHelper.format("FilterStrength error. The value must be within the [0..100]. Present value={0}", new Object[]{Integer.valueOf(this.filterStrength)}));
        }
        if (this.filterSharpness < 0 || this.filterSharpness > 7) {
            throw new ArgumentOutOfRangeException(StringHelper.format("FilterSharpness error. The value must be within the [0..7]. Present value={0}", new Object[]{Integer.valueOf(this.filterSharpness)}));
        }
        if (this.pass < 1 || this.pass > 10) {
            throw new ArgumentOutOfRangeException(StringHelper.format("Pass error. The value must be within the [0..10]. Present value={0}", new Object[]{Integer.valueOf(this.pass)}));
        }
        if (this.preprocessing < 0 || this.preprocessing > 7) {
            throw new ArgumentOutOfRangeException(StringHelper.format("Preprocessing error. The value must be within the [0..7]. Present value={0}", new Object[]{Integer.valueOf(this.preprocessing)}));
        }
        if (this.partitions < 0 || this.partitions > 3) {
            throw new ArgumentOutOfRangeException(StringHelper.format("Partitions error. The value must be within the [0..3]. Present value={0}", new Object[]{Integer.valueOf(this.partitions)}));
        }
        if (this.partitionLimit < 0 || this.partitionLimit > 100) {
            throw new ArgumentOutOfRangeException(StringHelper.format("PartitionLimit error. The value must be within the [0..100]. Present value={0}", new Object[]{Integer.valueOf(this.partitionLimit)}));
        }
        // Only a lower bound applies to alphaFiltering, so any non-negative value passes.
        if (this.alphaFiltering < 0) {
            throw new ArgumentOutOfRangeException(StringHelper.format("AlphaFiltering error. The value must be within the >=0. Present value={0}", new Object[]{Integer.valueOf(this.alphaFiltering)}));
        }
        if (this.alphaQuality < 0 || this.alphaQuality > 100) {
            throw new ArgumentOutOfRangeException(StringHelper.format("AlphaQuality error. The value must be within the [0..100]. Present value={0}", new Object[]{Integer.valueOf(this.alphaQuality)}));
        }
        if (this.nearLossless < 0 || this.nearLossless > 100) {
            throw new ArgumentOutOfRangeException(StringHelper.format("NearLossless error. The value must be within the [0..100]. Present value={0}", new Object[]{Integer.valueOf(this.nearLossless)}));
        }
        // Only values of 4 and above are rejected; this check sets no lower bound.
        if (this.imageHint >= 4) {
            throw new ArgumentOutOfRangeException(StringHelper.format("ImageHint error. The value must be within the < WebPImageHint.Last. Present value={0}", new Object[]{Integer.valueOf(this.imageHint)}));
        }
    }

    /**
     * Assigns each field of this object onto the target and overwrites all of its state. The
     * target must be non-null. reservedValues is copied as a reference, so later changes to that
     * array show in both objects.
     */
    public void copyInto(WebPConfig webPConfig) {
        webPConfig.autoFilter = this.autoFilter;
        webPConfig.alphaFiltering = this.alphaFiltering;
        webPConfig.alphaQuality = this.alphaQuality;
        webPConfig.lossless = this.lossless;
        webPConfig.exact = this.exact;
        webPConfig.filterSharpness = this.filterSharpness;
        webPConfig.filterStrength = this.filterStrength;
        webPConfig.strongFilter = this.strongFilter;
        webPConfig.imageHint = this.imageHint;
        webPConfig.sharpYuv = this.sharpYuv;
        webPConfig.emulateJpeg = this.emulateJpeg;
        webPConfig.method = this.method;
        webPConfig.nearLossless = this.nearLossless;
        webPConfig.reservedValues = this.reservedValues;
        webPConfig.partitionLimit = this.partitionLimit;
        webPConfig.partitions = this.partitions;
        webPConfig.pass = this.pass;
        webPConfig.preprocessing = this.preprocessing;
        webPConfig.quality = this.quality;
        webPConfig.segments = this.segments;
        webPConfig.useThreads = this.useThreads;
        webPConfig.snsStrength = this.snsStrength;
        webPConfig.targetPsnr = this.targetPsnr;
        webPConfig.targetSize = this.targetSize;
        webPConfig.reservedFlag = this.reservedFlag;
    }

    /**
     * Builds a fresh instance with the no-arg constructor and fills it through copyInto, so the
     * result equals this object while sharing its reservedValues array.
     */
    public WebPConfig copy() {
        WebPConfig webPConfig = new WebPConfig();
        copyInto(webPConfig);
        return webPConfig;
    }

    /**
     * Compares every field with ==, including the two floats. A NaN quality or targetPsnr
     * therefore makes two configs unequal, while 0.0f and -0.0f count as equal.
     */
    private boolean isSameAs(WebPConfig webPConfig) {
        return webPConfig.autoFilter == this.autoFilter && webPConfig.alphaFiltering == this.alphaFiltering && webPConfig.alphaQuality == this.alphaQuality && webPConfig.lossless == this.lossless && webPConfig.exact == this.exact && webPConfig.filterSharpness == this.filterSharpness && webPConfig.filterStrength == this.filterStrength && webPConfig.strongFilter == this.strongFilter && webPConfig.imageHint == this.imageHint && webPConfig.sharpYuv == this.sharpYuv && webPConfig.emulateJpeg == this.emulateJpeg && webPConfig.method == this.method && webPConfig.nearLossless == this.nearLossless && ObjectHelper.deepEquals(webPConfig.reservedValues, this.reservedValues) && webPConfig.partitionLimit == this.partitionLimit && webPConfig.partitions == this.partitions && webPConfig.pass == this.pass && webPConfig.preprocessing == this.preprocessing && webPConfig.quality == this.quality && webPConfig.segments == this.segments && webPConfig.useThreads == this.useThreads && webPConfig.snsStrength == this.snsStrength && webPConfig.targetPsnr == this.targetPsnr && webPConfig.targetSize == this.targetSize && webPConfig.reservedFlag == this.reservedFlag;
    }

    @Override
    public boolean equals(Object obj) {
        // Returning early on the same reference keeps equals reflexive even when a float field
        // holds NaN, which isSameAs alone would reject.
        if (obj == this) {
            return true;
        }
        if (obj instanceof WebPConfig) {
            return isSameAs((WebPConfig) obj);
        }
        // null and objects of other types fall through to false, since instanceof is false for
        // them.
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only five int fields, all of which equals also compares, so equal configs always
        // hash alike. With the preset 0 defaults, 1 & 100 is 0, 60 & 0 is 0 and filterSharpness is
        // 0, giving 0; preset 1 sets filterSharpness to 4, giving 4.
        return (this.alphaFiltering & this.alphaQuality) ^ this.filterSharpness ^ (this.filterStrength & this.partitionLimit);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // The cast throws ClassCastException when obj is not a WebPConfig, and a null obj fails on
        // the first field write in copyInto.
        copyInto((WebPConfig) obj);
    }
}
