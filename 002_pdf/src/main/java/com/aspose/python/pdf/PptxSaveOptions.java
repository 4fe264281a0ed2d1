package com.aspose.python.pdf;

/**
 * Class provides set of options for conversion PDF to PPTX.
 */
public class PptxSaveOptions extends UnifiedSaveOptions {
    private int imageResolution;
    private ConversionProgressEventHandler customProgressHandler;

    /**
     * Defaults are the Pptx format, 192 resolution and no progress handler. The boolean options
     * keep Java's default of false.
     */
    public PptxSaveOptions() {
        this.saveFormat = SaveFormat.Pptx;
        this.imageResolution = 192;
        this.customProgressHandler = null;
    }

    /**
     * Gets PPTX saving type
     * False: PDF will be converted to text slides
     * True: PDF will be converted to in-pictures slides
     * @return
     */
    public boolean getSlidesAsImages() {
        return this.slidesAsImages;
    }

    /**
     * Sets PPTX saving type
     * False: PDF will be converted to text slides
     * True: PDF will be converted to in-pictures slides
     * @param value
     */
    public void setSlidesAsImages(boolean value) {
        this.slidesAsImages = value;
    }

    /**
     * Defaults to false, meaning text slides.
     */
    private boolean slidesAsImages;

    /**
     * Gets a value indicating whether image resolution. This is used when pdf will be converted to images.
     * Default value is 192.
     * @return
     */
    public final int getImageResolution() {
        return this.imageResolution;
    }

    /**
     * Sets a value indicating whether image resolution. This is used when pdf will be converted to images.
     * Default value is 192.
     * @param value
     */
    public final void setImageResolution(int value) {
        // Stored as given, with no range check here.
        this.imageResolution = value;
    }

    /**
     * Gets if it is necessary to split every slide into 2 parts when saving PDF as PPTX.
     * @return
     */
    public boolean getSeparateImages() {
        return this.separateImages;
    }

    /**
     * Sets if it is necessary to split every slide into 2 parts when saving PDF as PPTX.
     * @param value
     */
    public void setSeparateImages(boolean value) {
        this.separateImages = value;
    }

    /**
     * Defaults to false, so slides are not split unless this is set.
     */
    private boolean separateImages;

    /**
     * Gets a value indicating whether PDFs textboxes will be optimized. This is used when
     * pdf will be converted to pptx with editable text.
     * Default value is false.
     * @return
     */
    public final boolean isOptimizeTextBoxes() {
        return this.optimizeTextBoxes;
    }

    /**
     * Sets a value indicating whether PDFs textboxes will be optimized. This is used when
     * pdf will be converted to pptx with editable text.
     * Default value is false.
     * @param value
     */
    public final void setOptimizeTextBoxes(boolean value) {
        this.optimizeTextBoxes = value;
    }

    /**
     * Defaults to false, matching the documented default.
     */
    private boolean optimizeTextBoxes;

    /**
     * Event handler for custom progress
     * @return
     */
    public final ConversionProgressEventHandler getCustomProgressHandler() {
        return this.customProgressHandler;
    }

    /**
     * Event handler for custom progress
     * @param value
     */
    public final void setCustomProgressHandler(ConversionProgressEventHandler value) {
        // Null means no custom progress handler is used.
        this.customProgressHandler = value;
    }

}
