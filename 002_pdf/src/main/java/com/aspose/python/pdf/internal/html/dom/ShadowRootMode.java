/*
 * Defines the two shadow root modes as int constants and registers the matching value-name pairs
 * with EnumBase. The private constructor prevents instances.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Modes of a shadow root: open or closed.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "ShadowRootMode")
public final class ShadowRootMode extends EnumBase {
    static {
        register(new ValueNameMapper(ShadowRootMode.class, Integer.class) {
            {
                // These numbers must match the Open and Closed constants below, since ShadowRoot
                // keeps its mode as a plain int.
                addValue("Open", 0L);
                addValue("Closed", 1L);
            }
        });
    }

    public static final int Open = 0;
    public static final int Closed = 1;

    private ShadowRootMode() {
    }
}
