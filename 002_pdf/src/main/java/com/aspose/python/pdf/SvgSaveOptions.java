/*
 * Holds the settings for saving a document as SVG; the constructor marks the save format as Svg.
 * The settings are a strategy callback for embedded images, flags for directory-style and zipped
 * output and for pixel scaling, and an image-type enum that SvgImageSavingInfo carries to that
 * callback. The enum keeps its own integer codes, and getByValue maps a code back to a constant.
 */
package com.aspose.python.pdf;

public class SvgSaveOptions extends UnifiedSaveOptions {

    /**
     * Enum specifying the type of image in external svg image.
     */
    public enum SvgExternalImageType {
        Jpeg(0),
        Png(1),
        Bmp(2),
        Gif(3),
        Tiff(4),
        Unknown(5);

        private final int value;

        SvgExternalImageType(int newValue) {
            this.value = newValue;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code matches;
         * for example 4 gives Tiff. A code outside 0 to 5 throws IllegalArgumentException rather
         * than falling back to Unknown.
         */
        public static SvgExternalImageType getByValue(int value) {
            for (SvgExternalImageType type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("No SvgExternalImageType with value " + value);
        }
    }

    /**
     * Interface describing custom strategy of embedded images saving. Used in {@link SvgSaveOptions}.
     *
     */
    public interface EmbeddedImagesSavingStrategy {
        /**
         * Receives the details of one embedded image as an SvgImageSavingInfo and returns a String
         * to the caller.
         */
        String invoke(SvgImageSavingInfo savingInfo);
    }

    /**
     * Stays null until a strategy is set, so callers reading it must allow for no custom strategy.
     */
    private EmbeddedImagesSavingStrategy customStrategyOfEmbeddedImagesSaving = null;
    public EmbeddedImagesSavingStrategy getCustomStrategyOfEmbeddedImagesSaving() {
        return customStrategyOfEmbeddedImagesSaving;
    }

    public void setCustomStrategyOfEmbeddedImagesSaving(EmbeddedImagesSavingStrategy value) {
        customStrategyOfEmbeddedImagesSaving = value;
    }

    private boolean treatTargetFileNameAsDirectory = false;
    public boolean isTreatTargetFileNameAsDirectory() {
        return treatTargetFileNameAsDirectory;
    }

    public void setTreatTargetFileNameAsDirectory(boolean value) {
        treatTargetFileNameAsDirectory = value;
    }

    private boolean compressOutputToZipArchive = false;
    public boolean isCompressOutputToZipArchive() {
        return compressOutputToZipArchive;
    }

    public void setCompressOutputToZipArchive(boolean value) {
        compressOutputToZipArchive = value;
    }

    /**
     * Defaults to true, while every other flag in this class defaults to false.
     */
    private boolean scaleToPixels = true;

    public boolean isScaleToPixels() {
        return scaleToPixels;
    }

    public void setScaleToPixels(boolean value) {
        scaleToPixels = value;
    }

    /**
     * Initializes a new instance of the {@link SvgSaveOptions}.
     */
    public SvgSaveOptions() {
        super();
        // Runs after the base constructor, so Svg replaces any format the base left in saveFormat.
        saveFormat = SaveFormat.Svg;
    }

    /**
     * Options for saving embedded images.
     */
    public static class SvgImageSavingInfo extends ResourceSavingInfo {
        public SvgImageSavingInfo() {
            // Tags the resource as an image for the base class. imageType stays null until
            // setImageType is called.
            super(NodeLevelResourceType.Image);
        }

        private SvgExternalImageType imageType;
        public SvgExternalImageType getImageType() {
            return imageType;
        }

        public void setImageType(SvgExternalImageType value) {
            imageType = value;
        }
    }
}
