/*
 * Makes read-only CSS identifier values. of wraps any name in a new private Keyword, and Values
 * holds six shared keywords. A Keyword answers only the text queries getCSSText and
 * getStringValue, and both give back the name with its case as given. Each setter throws a
 * no-modification DOMException, and each numeric, counter, rect or color getter throws an
 * invalid-access one. Equality ignores case, so keywords from different sources compare by name,
 * not by identity.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.DOMException;

/**
 * CSS keyword values (identifiers such as none, auto, hidden). Two keyword values are equal when
 * their names are, without regard to case.
 */
public final class CSSKeywords {
    /**
     * An instance of Values; its constants are static, so they can just as well be reached through
     * the class name.
     */
    public static final Values DEFAULT = new Values();

    private CSSKeywords() {
    }

    /**
     * The keyword value of the name.
     */
    public static CSSPrimitiveValue of(String name) {
        // Makes a new Keyword on each call, so compare results with equals, not ==. For example,
        // of("AUTO").equals(Values.AUTO) is true, while of("AUTO") == Values.AUTO is false.
        return new Keyword(name);
    }

    public static final class Values {
        public static final CSSPrimitiveValue AUTO = new Keyword("auto");
        public static final CSSPrimitiveValue NONE = new Keyword("none");
        public static final CSSPrimitiveValue HIDDEN = new Keyword("hidden");
        public static final CSSPrimitiveValue VISIBLE = new Keyword("visible");
        public static final CSSPrimitiveValue INHERIT = new Keyword("inherit");
        public static final CSSPrimitiveValue INITIAL = new Keyword("initial");

        private Values() {
        }
    }

    private static final class Keyword extends CSSPrimitiveValue {
        private final String name;

        Keyword(String name) {
            // Every keyword has the primitive type CSS_IDENT, whatever its name.
            super(CSS_IDENT);
            this.name = name;
        }

        @Override
        public String getCSSText() {
            return name;
        }

        @Override
        public void setCSSText(String value) {
            throw readOnly();
        }

        @Override
        public String getStringValue() {
            return name;
        }

        @Override
        public void setStringValue(int stringType, String stringValue) {
            throw readOnly();
        }

        @Override
        public float getFloatValue(int unitType) {
            throw invalidAccess();
        }

        @Override
        public void setFloatValue(int unitType, float floatValue) {
            throw readOnly();
        }

        @Override
        public int getIntValue(int unitType) {
            throw invalidAccess();
        }

        @Override
        public void setIntValue(int unitType, int intValue) {
            throw readOnly();
        }

        @Override
        public Counter getCounterValue() {
            throw invalidAccess();
        }

        @Override
        public Rect getRectValue() {
            throw invalidAccess();
        }

        @Override
        public RGBColor getRGBColorValue() {
            throw invalidAccess();
        }

        @Override
        public boolean equals(Object obj) {
            // Ignores case, so "None" equals "none". Only another Keyword can be equal, even if
            // some other value has the same text.
            return obj instanceof Keyword && ((Keyword) obj).name.equalsIgnoreCase(name);
        }

        @Override
        public int hashCode() {
            // Lower-cases the name before hashing, so names that equalsIgnoreCase treats as equal,
            // such as "None" and "none", get the same hash.
            return name.toLowerCase().hashCode();
        }

        private static DOMException readOnly() {
            // Returns the exception instead of throwing it, so each caller can write throw
            // readOnly() and the compiler sees that the method ends there.
            return new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, "NoModificationAllowedError", "The value is read-only.");
        }

        private static DOMException invalidAccess() {
            // Used by the getters that have no keyword meaning; like readOnly, it returns the
            // exception for the caller to throw.
            return new DOMException(DOMException.INVALID_ACCESS_ERR, "InvalidAccessError", "The value is a keyword.");
        }
    }
}
