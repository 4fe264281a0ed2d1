package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.css.NumericValue;

/**
 * Default CSS values.
 */
public final class CSSDefaults {
    private CSSDefaults() {
    }

    public static final class PrimitiveValues {
        /**
         * The alpha of a color given without one: fully opaque.
         */
        public static final CSSPrimitiveValue DEFAULT_ALPHA = NumericValue.of(1f, CSSPrimitiveValue.CSS_NUMBER);

        private PrimitiveValues() {
        }
    }
}
