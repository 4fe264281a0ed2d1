/*
 * Declares the three conditional-processing attributes that an SVG element exposes under the
 * script name SVGTests, each read as a string list.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGStringList;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

/**
 * The SVG SVGTests interface.
 */
@DOMNoInterfaceObjectAttribute
@DOMNameAttribute(name = "SVGTests")
public interface ISVGTests {
    @DOMNameAttribute(name = "requiredFeatures")
    SVGStringList getRequiredFeatures();

    /**
     * Each getter hands back an SVGStringList, so callers read entries through that type.
     */
    @DOMNameAttribute(name = "requiredExtensions")
    SVGStringList getRequiredExtensions();

    @DOMNameAttribute(name = "systemLanguage")
    SVGStringList getSystemLanguage();
}
