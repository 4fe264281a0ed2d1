package com.aspose.python.pdf;

/**
 * Implements methods and properties which customize saving to DOC and DOCX formats.
 */
public class DocSaveOptions extends UnifiedSaveOptions implements IPipelineOptions {

    /**
     * Gets or sets compatibility level to start text recognition.
     */
    public RecognitionMode getMode() {
        return mode;
    }

    public void setMode(RecognitionMode value) {
        mode = value;
    }

    private RecognitionMode mode;
    private float relativeHorizontalProximity;
    private boolean recognizeBullets;
    private boolean addReturnToLineEnd;
    private int imageResolutionX;
    private int imageResolutionY;
    private DocFormat format;
    private int batchSize;
    /**
     * Has no default, so it stays null until it is set.
     */
    private String memorySaveModePath;
    private boolean convertType3Fonts;
    private boolean reSaveFonts;
    /**
     * These two fields are package-private and have no setters except the one for the line
     * distance.
     */
    boolean preserveLayout;
    float maxDistanceBetweenTextLines;

    /**
     * Initializes a new instance of the DocSaveOptions class.
     */
    public DocSaveOptions() {
        // Defaults: text boxes, 1.5 word proximity, 300x300 image resolution, DOC output, batches
        // of 100.
        mode = RecognitionMode.Textbox;
        relativeHorizontalProximity = 1.5f;
        recognizeBullets = false;
        addReturnToLineEnd = true;
        imageResolutionX = 300;
        imageResolutionY = 300;
        // format and saveFormat both start as Doc; setFormat changes only format, never
        // saveFormat.
        format = DocFormat.Doc;
        batchSize = 100;
        convertType3Fonts = false;
        reSaveFonts = true;
        preserveLayout = false;
        saveFormat = SaveFormat.Doc;
        // Set through the setter; 0.25 matches the documented default.
        setMaxDistanceBetweenTextLines(0.25F);
    }

    /**
     * Gets or sets horizontal distance between words.
     */
    public float getRelativeHorizontalProximity() {
        return relativeHorizontalProximity;
    }

    /**
     * Gets distance between lines that should be identified as vertical (new paragraph).
     * Default value = 0.25
     */
    public float getMaxDistanceBetweenTextLines() {
        return maxDistanceBetweenTextLines;
    }

    public void setMaxDistanceBetweenTextLines(float value) {
        maxDistanceBetweenTextLines = value;
    }

    public void setRelativeHorizontalProximity(float value) {
        // Like the other setters here, stores the value with no range check.
        relativeHorizontalProximity = value;
    }

    /**
     * Gets or sets whether to recognize bullets while converting.
     */
    public boolean isRecognizeBullets() {
        return recognizeBullets;
    }

    public void setRecognizeBullets(boolean value) {
        recognizeBullets = value;
    }

    /**
     * When true, paragraph break characters will be added at the end of each paragraph.
     */
    public boolean isAddReturnToLineEnd() {
        return addReturnToLineEnd;
    }

    public void setAddReturnToLineEnd(boolean value) {
        addReturnToLineEnd = value;
    }

    /**
     * Gets image horizontal resolution.
     */
    public int getImageResolutionX() {
        return imageResolutionX;
    }

    public void setImageResolutionX(int value) {
        imageResolutionX = value;
    }

    /**
     * Gets or sets image vertical resolution.
     */
    public int getImageResolutionY() {
        return imageResolutionY;
    }

    public void setImageResolutionY(int value) {
        imageResolutionY = value;
    }

    /**
     * Gets or sets desired doc format (DOC or DOCX)
     */
    public DocFormat getFormat() {
        return format;
    }

    public void setFormat(DocFormat value) {
        format = value;
    }

    @Override
    public final int getBatchSize() {
        return batchSize;
    }

    @Override
    public final void setBatchSize(int value) {
        batchSize = value;
    }

    public final String getMemorySaveModePath() {
        return memorySaveModePath;
    }

    public final void setMemorySaveModePath(String value) {
        memorySaveModePath = value;
    }

    public final boolean isConvertType3Fonts() {
        return convertType3Fonts;
    }

    public final void setConvertType3Fonts(boolean value) {
        convertType3Fonts = value;
    }

    public final boolean isReSaveFonts() {
        return reSaveFonts;
    }

    public final void setReSaveFonts(boolean value) {
        reSaveFonts = value;
    }

    public enum DocFormat {
        /**
         * These numbers are what getValue returns and what getByValue matches.
         */
        Doc(0),
        DocX(1);

        private final int value;

        private DocFormat(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }

        /**
         * A number with no match throws IllegalArgumentException.
         */
        public static DocFormat getByValue(int value) {
            for (DocFormat enumInstance : DocFormat.values()) {
                if (enumInstance.getValue() == value) {
                    return enumInstance;
                }
            }
            throw new IllegalArgumentException("No DocFormat with value " + value);
        }
    }

    /**
     * Specifies text analyzing algorithm the engine has to use (flow layout, fixed layout or enhanced flow layout).
     */
    public enum RecognitionMode {
        /**
         * Fixed layout. Text elements organized to the text boxes.
         */
        Textbox(0),
        /**
         * Flow layout. Text elements organized to the paragraphs.
         */
        Flow(1),
        /**
         * Enhanced flow
         */
        EnhancedFlow(2);

        private final int value;

        private RecognitionMode(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }

        /**
         * A number with no match throws IllegalArgumentException.
         */
        public static RecognitionMode getByValue(int value) {
            for (RecognitionMode enumInstance : RecognitionMode.values()) {
                if (enumInstance.getValue() == value) {
                    return enumInstance;
                }
            }
            throw new IllegalArgumentException("No RecognitionMode with value " + value);
        }
    }

    /**
     * Null by default, meaning no custom progress handler is set.
     */
    private UnifiedSaveOptions.ConversionProgressEventHandler customProgressHandler = null;

    public UnifiedSaveOptions.ConversionProgressEventHandler getCustomProgressHandler() {
        return customProgressHandler;
    }

    public void setCustomProgressHandler(UnifiedSaveOptions.ConversionProgressEventHandler customProgressHandler) {
        this.customProgressHandler = customProgressHandler;
    }
}
