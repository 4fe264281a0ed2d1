/*
 * Holds Aztec symbol settings as a mutable set of fields with getters and setters, two of which
 * enforce rules: the error-correction percent is clamped into a fixed range, and the aspect ratio
 * must be positive. toString and hashCode both read every field through the getters, so a new
 * field must be added to both to keep them in step.
 */
package com.aspose.barcode.generation;

public class AztecOptions {
    /**
     * The constructor is package-private, so only code in com.aspose.barcode.generation can create
     * instances.
     */
    AztecOptions() {
    }
    /**
     * Both enum fields start at AUTO and the numeric fields at 0; hashCode calls getValue on the
     * two enum fields, so setting either one to null makes hashCode throw.
     */
    private com.aspose.barcode.generation.AztecEncodeMode encodeMode = com.aspose.barcode.generation.AztecEncodeMode.AUTO;
    private int layers = 0;
    private int width = 0;
    public final com.aspose.barcode.generation.AztecEncodeMode getEncodeMode() {
        return encodeMode;
    }
    public final void setEncodeMode(com.aspose.barcode.generation.AztecEncodeMode value) {
        encodeMode = value;
    }
    public final int getLayers() {
        return layers;
    }
    public final void setLayers(int value) {
        layers = value;
    }
    public final int getWidth() {
        return width;
    }
    public final void setWidth(int value) {
        width = value;
    }
    private int height = 0;
    public final int getHeight() {
        return height;
    }
    public final void setHeight(int value) {
        height = value;
    }
    private String text;
    public final String getText() {
        return text;
    }
    public final void setText(String value) {
        text = value;
    }
    /**
     * Starts at 23, set directly without the setter; 23 lies inside the 5..95 clamp range.
     */
    private int errorCorrectionPercent = InitialAztecErrorCorrectionPercent;
    public final int getErrorCorrectionPercent() {
        return errorCorrectionPercent;
    }
    public final void setErrorCorrectionPercent(int value) {
        // Values at or past a bound snap to it: 3 or 5 becomes 5, 100 or 95 becomes 95, and 50 is
        // kept as 50.
        if (value <= MinAztecErrorCorrectionPercent) {
            errorCorrectionPercent = MinAztecErrorCorrectionPercent;
        } else if (value >= MaxAztecErrorCorrectionPercent) {
            errorCorrectionPercent = MaxAztecErrorCorrectionPercent;
        } else {
            errorCorrectionPercent = value;
        }
    }
    private com.aspose.barcode.generation.AztecSymbolMode symbolMode = com.aspose.barcode.generation.AztecSymbolMode.AUTO;
    public final com.aspose.barcode.generation.AztecSymbolMode getSymbolMode() {
        return symbolMode;
    }
    public final void setSymbolMode(com.aspose.barcode.generation.AztecSymbolMode value) {
        symbolMode = value;
    }
    private int quietZone = 0;
    public final int getQuietZone() {
        return quietZone;
    }
    public final void setQuietZone(int value) {
        quietZone = value;
    }
    private boolean compact = false;
    public final boolean isCompact() {
        return compact;
    }
    public final void setCompact(boolean value) {
        compact = value;
    }
    /**
     * Stays at the float default 0 until set; the setter rejects 0 and negatives, so once set it
     * can never return to this starting value.
     */
    private float aspectRatio ;
    public final float getAspectRatio() {
        return aspectRatio;
    }
    public final void setAspectRatio(float value) {
        if (value <= 0) {
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        }
        aspectRatio = value;
    }
    @Override
    public String toString() {
        // Prints the fields by position in an order that differs from hashCode's; the ten
        // placeholders {0}..{9} must match the ten arguments.
        return com.aspose.python.barcode.internal.arrays.StringHelper.format("{0}; {1}; {2}; {3}; {4}; {5}; {6}; {7}; {8}; {9}", getSymbolMode(), getQuietZone(), getErrorCorrectionPercent(), getEncodeMode(), getLayers(), getWidth(), getHeight(), getText(), isCompact(), getAspectRatio());
    }
    @Override
    public final int hashCode() {
        // Mixes every field shown by toString. Symbol mode and encode mode must be non-null here,
        // or the calls on them throw NullPointerException; a null text contributes 0. The int products wrap silently on
        // overflow.
        int hashCode = -2013660515;
        hashCode = hashCode * -1521134295 + Integer.hashCode(getErrorCorrectionPercent());
        hashCode = hashCode * -1521134295 + Integer.hashCode(getSymbolMode().getValue());
        hashCode = hashCode * -1521134295 + Float.hashCode(getAspectRatio());
        hashCode = hashCode * -1521134295 + Integer.hashCode(getEncodeMode().getValue());
        hashCode = hashCode * -1521134295 + Integer.hashCode(getLayers());
        hashCode = hashCode * -1521134295 + Integer.hashCode(getWidth());
        hashCode = hashCode * -1521134295 + Integer.hashCode(getHeight());
        hashCode = hashCode * -1521134295 + java.util.Objects.hashCode(getText());
        hashCode = hashCode * -1521134295 + Integer.hashCode(getQuietZone());
        hashCode = hashCode * -1521134295 + Boolean.hashCode(isCompact());
        return hashCode;
    }
    /**
     * These constants are package-visible; the setter clamps against the min and max, and the
     * field initializer uses the initial value.
     */
    static final int InitialAztecErrorCorrectionPercent = 23;
    static final int MinAztecErrorCorrectionPercent = 5;
    static final int MaxAztecErrorCorrectionPercent = 95;
}
