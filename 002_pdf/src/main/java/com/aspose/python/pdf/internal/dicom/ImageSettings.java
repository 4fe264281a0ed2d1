package com.aspose.python.pdf.internal.dicom;

import com.aspose.python.pdf.internal.imaging.internal.dicom4.TransferSyntaxInfo;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Contains specific settings and options.
 */
public final class ImageSettings {

    /**
     * The array is stored and returned as the same reference, so callers share it and see each
     * other's writes.
     */
    private byte[] data;

    public final byte[] getData() {
        return this.data;
    }

    public final void setData(byte[] value) {
        this.data = value;
    }

    private int offset;

    public final int getOffset() {
        return this.offset;
    }

    public final void setOffset(int value) {
        this.offset = value;
    }

    private boolean signed;

    public final boolean isSigned() {
        return this.signed;
    }

    public final void setSigned(boolean value) {
        this.signed = value;
    }

    /**
     * Created once in the constructor and never replaced; getWarningCollection hands out this live
     * list, while getWarnings returns the result of converting it.
     */
    private final ObjectList<String> warnings;

    /**
     * Gets the list of warning messages.
     */

    public final java.util.List<String> getWarnings() {
        return ObjectList.toJava(this.warnings);
    }

    public final ObjectList<String> getWarningCollection() {
        return this.warnings;
    }

    private int samplesPerPixel;

    /**
     * Gets or sets the samples number per pixel.
     */

    public final int getSamplesPerPixel() {
        return this.samplesPerPixel;
    }

    public final void setSamplesPerPixel(int value) {
        this.samplesPerPixel = value;
    }

    private int bitsPerSample;

    /**
     * Gets or sets count of bits per sample.
     */

    public final int getBitsPerSample() {
        return this.bitsPerSample;
    }

    public final void setBitsPerSample(int value) {
        this.bitsPerSample = value;
    }

    private String description;

    /**
     * Gets or sets description.
     */

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String value) {
        this.description = value;
    }

    private int width;

    /**
     * Gets or sets the image width.
     */

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int value) {
        this.width = value;
    }

    private int height;

    /**
     * Gets or sets the image height.
     */

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    private double resolutionX;

    /**
     * Gets or sets the horizontal resolution.
     */

    public final double getResolutionX() {
        return this.resolutionX;
    }

    public final void setResolutionX(double value) {
        this.resolutionX = value;
    }

    private double resolutionY;

    /**
     * Gets or sets the vertical resolution.
     */

    public final double getResolutionY() {
        return this.resolutionY;
    }

    public final void setResolutionY(double value) {
        this.resolutionY = value;
    }

    private int stride;

    /**
     * Gets or sets the stride.
     */

    public final int getStride() {
        return this.stride;
    }

    public final void setStride(int value) {
        this.stride = value;
    }

    private double scale;

    /**
     * Gets or sets the scale factor.
     */

    public final double getScale() {
        return this.scale;
    }

    public final void setScale(double value) {
        this.scale = value;
    }

    private double gamma;

    /**
     * Gets or sets the gamma value.
     */

    public final double getGamma() {
        return this.gamma;
    }

    public final void setGamma(double value) {
        this.gamma = value;
    }

    private int pageCount;

    /**
     * Gets or sets the number of pages.
     */

    public final int getPageCount() {
        return this.pageCount;
    }

    public final void setPageCount(int value) {
        this.pageCount = value;
    }

    /**
     * There is no setter, and the only constructor is reached through createDefault, which sets
     * this to true, so every instance reports enabled.
     */
    private boolean enabled;

    /**
     * Gets a value indicating whether this setting is enabled.
     */

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Like the other byte-array properties, the palette is kept by reference with no length check.
     */
    private byte[] palette;

    public final byte[] getPalette() {
        return this.palette;
    }

    public final void setPalette(byte[] value) {
        this.palette = value;
    }

    private byte[] extraData;

    /**
     * Gets or sets the extra data.
     */

    public final byte[] getExtraData() {
        return this.extraData;
    }

    public final void setExtraData(byte[] value) {
        this.extraData = value;
    }

    private byte[] lookupTable;

    /**
     * Gets or sets the lookup table.
     */

    public final byte[] getLookupTable() {
        return this.lookupTable;
    }

    public final void setLookupTable(byte[] value) {
        this.lookupTable = value;
    }

    private int frameCount;

    /**
     * Gets or sets the frame count.
     */

    public final int getFrameCount() {
        return this.frameCount;
    }

    public final void setFrameCount(int value) {
        this.frameCount = value;
    }

    /**
     * Each instance owns its own options object; copyOptionsTo copies its contents into another
     * object rather than sharing the reference.
     */
    private final TransferSyntaxInfo options = new TransferSyntaxInfo();

    /**
     * Gets the save options.
     */

    public final TransferSyntaxInfo getOptions() {
        return this.options;
    }

    /**
     * Copies the options to the specified destination.
     *
     * @param destination The destination.
     */
    public final void copyOptionsTo(TransferSyntaxInfo destination) {
        // A null destination fails here with a NullPointerException.
        destination.copyFrom(this.options);
    }

    /**
     * Private, so createDefault is the only way to get an instance and the warnings list is never
     * null.
     */
    private ImageSettings() {
        this.warnings = new ObjectList<String>();
    }

    /**
     * Defaults give 3 samples of 8 bits, which is 24 bits per pixel. Width, height, page count,
     * scale and resolution are left at zero for the caller or reader to fill in.
     */
    public static ImageSettings createDefault() {
        final ImageSettings settings = new ImageSettings();
        settings.setBitsPerSample(8);
        settings.setSamplesPerPixel(3);
        settings.setGamma(1);
        settings.enabled = true;
        return settings;
    }
}
