/*
 * Parses and stores the preserveAspectRatio attribute as an SVGAnimatedPreserveAspectRatio holding
 * two integer codes, one for the alignment keyword and one for meet or slice. The static tables
 * translate keywords into codes. The default string "xMidYMid meet" is split into its two parts
 * the first time a default is needed. parseValue goes through getAnimatedPreserveAspectRatio,
 * which replaces missing or invalid parts with these defaults.
 */
package com.aspose.python.pdf.internal.svganimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedValue;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPreserveAspectRatio;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.svgattributes.BaseAnimator;

public class PreserveAspectRatioAnimator extends BaseAnimator {

    /**
     * Keyword-to-code tables shared by all instances; the codes start at 1, and these codes are
     * what SVGPreserveAspectRatio receives.
     */
    public static final HashDictionary<String, Integer> alignments = new HashDictionary<>();
    public static final HashDictionary<String, Integer> meetOrSlices;

    static {
        alignments.addItem("none", 1);
        alignments.addItem("xMinYMin", 2);
        alignments.addItem("xMidYMin", 3);
        alignments.addItem("xMaxYMin", 4);
        alignments.addItem("xMinYMid", 5);
        alignments.addItem("xMidYMid", 6);
        alignments.addItem("xMaxYMid", 7);
        alignments.addItem("xMinYMax", 8);
        alignments.addItem("xMidYMax", 9);
        alignments.addItem("xMaxYMax", 10);

        meetOrSlices = new HashDictionary<>();
        meetOrSlices.addItem("meet", 1);
        meetOrSlices.addItem("slice", 2);
    }

    /**
     * Both fields are filled together by parseDefaultValue; a null alignValue means the default
     * has not been split yet.
     */
    private String alignValue;

    private String meetOrSliceValue;

    public PreserveAspectRatioAnimator(SVGElement element) {
        super(element, "preserveAspectRatio", "xMidYMid meet");
    }

    private void parseDefaultValue() {
        // With the constructor's default, the first token is "xMidYMid" and the second is "meet".
        String[] splitted = StringHelper.split(getDefaultValue(), new char[0], (short) 1);
        alignValue = splitted[0];
        meetOrSliceValue = splitted[1];
    }

    private String getDefaultAlign() {
        if (alignValue == null) {
            parseDefaultValue();
        }
        return alignValue;
    }

    private String getDefaultMeetOrSlice() {
        // Tests alignValue rather than meetOrSliceValue, which is enough because parseDefaultValue
        // sets both at once.
        if (alignValue == null) {
            parseDefaultValue();
        }
        return meetOrSliceValue;
    }

    public SVGAnimatedPreserveAspectRatio getAnimatedPreserveAspectRatio(String value) {
        String align = null;
        String meetOrSlice = null;
        if (value == null) {
            align = getDefaultAlign();
            meetOrSlice = getDefaultMeetOrSlice();
        } else {
            String[] splitted = StringHelper.split(value, new char[0], (short) 1);
            // More than two tokens, or none, discard the input entirely. A single token keeps the
            // given alignment and takes the default meet or slice, so "xMinYMax" becomes codes 8
            // and 1.
            if (splitted.length > 2 || splitted.length < 1) {
                align = getDefaultAlign();
                meetOrSlice = getDefaultMeetOrSlice();
            } else if (splitted.length == 1) {
                align = splitted[0];
                meetOrSlice = getDefaultMeetOrSlice();
            } else {
                align = splitted[0];
                meetOrSlice = splitted[1];
            }
        }
        // If either keyword is unknown, both are reset, so "xMinYMin bogus" yields the default
        // codes 6 and 1 rather than 2 and 1.
        if (!alignments.containsKey(align) || !meetOrSlices.containsKey(meetOrSlice)) {
            align = getDefaultAlign();
            meetOrSlice = getDefaultMeetOrSlice();
        }
        int alignVal = alignments.get_Item(align);
        int meetOrSliceVal = meetOrSlices.get_Item(meetOrSlice);

        return (SVGAnimatedPreserveAspectRatio) createAnimatedValue(new SVGPreserveAspectRatio(alignVal, meetOrSliceVal));
    }

    protected SVGAnimatedPreserveAspectRatio createAnimatedPreserveAspectRatio(SVGPreserveAspectRatio ratio,
            PropertyGetter<SVGPreserveAspectRatio, SVGPreserveAspectRatio> valueGetter) {
        return new SVGAnimatedPreserveAspectRatio(ratio, getValueGetter());
    }

    /**
     * Updates the align and meetOrSlice codes on the existing base object instead of replacing it.
     */
    protected void setBaseRatio(SVGPreserveAspectRatio ratio) {
        ((SVGAnimatedPreserveAspectRatio) getAnimatedValue()).getBaseVal().setAlign(ratio.getAlign());
        ((SVGAnimatedPreserveAspectRatio) getAnimatedValue()).getBaseVal().setMeetOrSlice(ratio.getMeetOrSlice());
    }

    @Override
    protected void setBaseValue(Object value) {
        setBaseRatio((SVGPreserveAspectRatio) value);
    }

    @Override
    protected SVGAnimatedValue createAnimatedValue(Object value, PropertyGetter valueGetter) {
        return createAnimatedPreserveAspectRatio((SVGPreserveAspectRatio) value, valueGetter);
    }

    @Override
    public Object parseValue(String value) {
        return getAnimatedPreserveAspectRatio(value);
    }
}
