/*
 * Adds an optional second symbol to BaseRenderer. The constructors store its data, label and
 * caption, and getChildRenderer hands the base class a plain BaseRenderer built from them. No
 * add-on data means no child renderer.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.LayoutProvider;

/**
 * A renderer that may draw an add-on symbol (the EAN/UPC supplement) to the right of its bars:
 * the add-on bars are secondaryData, shown with secondaryLabel in secondaryCaption.
 */
public abstract class LabeledRenderer extends BaseRenderer {
    protected final String secondaryData;
    protected final String secondaryLabel;
    protected final CaptionSettings secondaryCaption;

    /**
     * supplementText and supplementCaption are kept as secondaryLabel and secondaryCaption.
     * secondaryData may be null or empty, which turns the add-on off.
     */
    public LabeledRenderer(BarcodeSettings settings, String data, String label, CaptionSettings textOptions,
            String secondaryData, String supplementText, CaptionSettings supplementCaption, TextLayouter resources) {
        super(settings, data, label, textOptions, resources);
        this.secondaryData = secondaryData;
        this.secondaryLabel = supplementText;
        this.secondaryCaption = supplementCaption;
    }

    /**
     * Same as the constructor above, but also passes encodeType on to BaseRenderer.
     */
    public LabeledRenderer(BarcodeSettings settings, String data, String label, CaptionSettings textOptions,
            String secondaryData, String supplementText, CaptionSettings supplementCaption, TextLayouter resources,
            EncodeTypeInfo encodeType) {
        super(settings, data, label, textOptions, resources, encodeType);
        this.secondaryData = secondaryData;
        this.secondaryLabel = supplementText;
        this.secondaryCaption = supplementCaption;
    }

    /**
     * The add-on renderer, or null when there is no add-on.
     */
    protected LayoutProvider createTextElement() {
        // Null and empty data are treated alike, so an empty add-on string draws no symbol at all
        // rather than an empty one.
        if (StringHelper.isNullOrEmpty(secondaryData)) {
            return null;
        }
        // A new renderer is built on each call. It shares this renderer's settings and resources,
        // so only the data, label and caption differ.
        return new BaseRenderer(settings, secondaryData, secondaryLabel, secondaryCaption, resources);
    }

    @Override
    protected LayoutProvider getChildRenderer() {
        return createTextElement();
    }
}
