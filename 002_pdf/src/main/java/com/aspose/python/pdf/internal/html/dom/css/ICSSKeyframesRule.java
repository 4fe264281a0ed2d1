/*
 * Declares the CSSKeyframesRule script interface, which adds the animation name and its keyframe
 * rules to ICSSRule.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * An @keyframes rule: a named animation and its keyframes.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "CSSKeyframesRule")
public interface ICSSKeyframesRule extends ICSSRule {
    @DOMNameAttribute(name = "name")
    String getName();

    /**
     * Exposed as cssRules; the getter is spelled getCSSRules.
     */
    @DOMNameAttribute(name = "cssRules")
    ICSSRuleList getCSSRules();
}
