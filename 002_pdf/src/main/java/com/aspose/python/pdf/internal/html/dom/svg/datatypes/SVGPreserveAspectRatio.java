package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.errors.DOMErrors;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

/**
 * 
 * SVGPreserveAspectRatio -- defines how to handle making a preserved aspect ratio (un)match another previewport 
 * aspect ratio.
 *
 **/
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPreserveAspectRatio")
public class SVGPreserveAspectRatio extends SVGValueType {

    /*
     * unknown enumeration value. 
     */
    @DOMNameAttribute(name = "SVG_PRESERVEASPECTRATIO_UNKNOWN")
    public static final int SVG_PRESERVEASPECTRATIO_UNKNOWN = 0;
    /*
     * don't preserve aspect ratio. 
     */
    @DOMNameAttribute(name = "SVG_PRESERVEASPECTRATIO_NONE")
    public static final int SVG_PRESERVEASPECTRATIO_NONE = 1;

    /*
     * force uniform scaling. 
     * Align the min-x of the element's viewbox with the smallest X value of the viewport. 
     * Align the min-y of the element's viewbox with the smallest Y value of the viewport. 
     */
    @DOMNameAttribute(name = "SVG_PRESERVEASPECTRATIO_XMINYMIN")
    public static final int SVG_PRESERVEASPECTRATIO_XMINYMIN = 2;
    /*
     * same as xMinYMin, but align mid-x instead. 
     */
    @DOMNameAttribute(name = "SVG_PRESERVEASPECTRATIO_XMIDYMIN")
    public static final int SVG_PRESERVEASPECTRATIO_XMIDYMIN = 3;
    /*
     * same as xMinYMin, but align max-x instead. 
     */
    @DOMNameAttribute(name = "SVG_PRESERVEASPECTRATIO_XMAXYMIN")
    public static final int SVG_PRESERVEASPECTRATIO_XMAXYMIN = 4;
    /*
     * same as xMinYMin, but align mid-y instead. 
     */
    @DOMNameAttribute(name = "SVG_PRESERVEASPECTRATIO_XMINYMID")
    public static final int SVG_PRESERVEASPECTRATIO_XMINYMID = 5;
    /*
     * same as xMinYMin, but align mid-x and mid-y. 
     */
    @DOMNameAttribute(name = "SVG_PRESERVEASPECTRATIO_XMIDYMID")
    public static final int SVG_PRESERVEASPECTRATIO_XMIDYMID = 6;
    /*
     * same as xMinYMin, but align max-x and mid-y. 
     */
    @DOMNameAttribute(name = "SVG_PRESERVEASPECTRATIO_XMAXYMID")
    public static final int SVG_PRESERVEASPECTRATIO_XMAXYMID = 7;
    /*
     * same as xMinYMin, but align min-x and max-y. 
     */
    @DOMNameAttribute(name = "SVG_PRESERVEASPECTRATIO_XMINYMAX")
    public static final int SVG_PRESERVEASPECTRATIO_XMINYMAX = 8;
    /*
     * same as xMinYMin, but align mid-x and max-y. 
     */
    @DOMNameAttribute(name = "SVG_PRESERVEASPECTRATIO_XMIDYMAX")
    public static final int SVG_PRESERVEASPECTRATIO_XMIDYMAX = 9;
    /*
     * same as xMinYMin, but align max-x and max-y. 
     */
    @DOMNameAttribute(name = "SVG_PRESERVEASPECTRATIO_XMAXYMAX")
    public static final int SVG_PRESERVEASPECTRATIO_XMAXYMAX = 10;

    /*
     * unknown enumeration value. 
     */
    @DOMNameAttribute(name = "SVG_MEETORSLICE_UNKNOWN")
    public static final int SVG_MEETORSLICE_UNKNOWN = 0;
    /*
     * scale so graphics fit inside alignment rectangle. 
     */
    @DOMNameAttribute(name = "SVG_MEETORSLICE_MEET")
    public static final int SVG_MEETORSLICE_MEET = 1;
    /*
     * scale so graphics fill alignment rectangle. 
     */
    @DOMNameAttribute(name = "SVG_MEETORSLICE_SLICE")
    public static final int SVG_MEETORSLICE_SLICE = 2;


    /**
     * align holds one of the SVG_PRESERVEASPECTRATIO_* codes and meetOrSlice one of the
     * SVG_MEETORSLICE_* codes. In both sets UNKNOWN is 0.
     */
    private int align, meetOrSlice;


    /**
     * The constructor stores both codes as given, without the range check the setters apply.
     * UNKNOWN or out-of-range codes can enter only through here.
     */
    public SVGPreserveAspectRatio(int align, int meetOrSlice) {
        this.align = align;
        this.meetOrSlice = meetOrSlice;
    }

    @DOMNameAttribute(name = "align")
    public int getAlign() {
        return align;
    }

    @DOMNameAttribute(name = "align")
    public void setAlign(int value) {
        if (isReadOnly()) {
            throw DOMErrors.noModificationAllowed();
        }
        // UNKNOWN and codes above XMAXYMAX are dropped silently, with no error. The range test
        // looks only at the low 16 bits, so -1 (0xffff = 65535) is dropped.
        if (value == SVG_PRESERVEASPECTRATIO_UNKNOWN || (value & 0xffff) > SVG_PRESERVEASPECTRATIO_XMAXYMAX) {
            // ignore
            return;
        }

        // The field is written and setField called only when the code differs. Assigning the
        // current code reports no change.
        if (!ObjectHelper.equals(Integer.valueOf(align), Integer.valueOf(value))) {
            align = value;
            setField("Align");
        }
    }


    @DOMNameAttribute(name = "meetOrSlice")
    public int getMeetOrSlice() {
        return meetOrSlice;
    }


    @DOMNameAttribute(name = "meetOrSlice")
    public void setMeetOrSlice(int value) {
        if (isReadOnly()) {
            throw DOMErrors.noModificationAllowed();
        }
        // This is the same filter as setAlign: UNKNOWN and anything above SLICE are ignored
        // without an error.
        if (value == SVG_MEETORSLICE_UNKNOWN || (value & 0xffff) > SVG_MEETORSLICE_SLICE) {
            // ignore
            return;
        }
        if (!ObjectHelper.equals(Integer.valueOf(meetOrSlice), Integer.valueOf(value))) {
            meetOrSlice = value;
            setField("MeetOrSlice");
        }
    }

    @Override
    public Object deepClone() {
        // Both codes are plain ints, so the copy shares no state with this object.
        return new SVGPreserveAspectRatio(align, meetOrSlice);
    }
}
