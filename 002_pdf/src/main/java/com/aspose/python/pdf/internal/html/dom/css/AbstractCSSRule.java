/*
 * Base for CSS rule objects. It holds the owning style sheet, the enclosing rule and a numeric
 * rule kind. Equality and hashing depend only on the kind and on the text that each subclass
 * returns from getCSSText. Two rules with the same kind and text are therefore equal even when
 * they belong to different sheets or parents.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.cascade.CSSStyleSheetImpl;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ShortHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

public abstract class AbstractCSSRule extends DOMObject implements ICSSRule {
	
	/**
	 * Kind codes that a rule can report through getType; no code 10 is defined here, so
	 * VIEWPORT_RULE follows FONT_FEATURE_VALUES_RULE with a gap.
	 */
	public static final short UNKNOWN_RULE = 0;
	public static final short STYLE_RULE = 1;
	
	public static final short CHARSET_RULE = 2;
	public static final short IMPORT_RULE = 3;
	
	public static final short MEDIA_RULE = 4;
	public static final short FONT_FACE_RULE = 5;
	public static final short PAGE_RULE = 6;
	
	public static final short MARGIN_RULE = 7;
	public static final short NAMESPACE_RULE = 8;
	
	
	public static final short FONT_FEATURE_VALUES_RULE = 9;
	public static final short VIEWPORT_RULE = 11;
	
	/**
	 * Kept as the concrete CSSStyleSheetImpl so getOwnerStyleSheet needs no cast;
	 * getParentStyleSheet returns the same object as the interface type.
	 */
	private final CSSStyleSheetImpl styleSheet;
    private final ICSSRule parentRule;
    private final short type;

    /**
     * The cast throws ClassCastException if styleSheet is some other ICSSStyleSheet
     * implementation, while null passes through unchanged.
     */
    protected AbstractCSSRule(ICSSStyleSheet styleSheet, ICSSRule parentRule, short type) {
        this.styleSheet = (CSSStyleSheetImpl) styleSheet;
        this.parentRule = parentRule;
        this.type = type;
    }

    /**
     * Static helpers over ObjectHelper.equals; notEqual is always the exact negation of areEqual.
     */
    public static boolean areEqual(AbstractCSSRule left, AbstractCSSRule right) {
    	return ObjectHelper.equals(left, right);
    }
    
    public static boolean notEqual(AbstractCSSRule left, AbstractCSSRule right) {
    	return !ObjectHelper.equals(left, right);
    }
    
    @Override
    public short getType() {
        return this.type;
    }

    @Override
    public abstract String getCSSText();

    @Override
    public abstract void setCSSText(String value);
    
    public CSSStyleSheetImpl getOwnerStyleSheet() {
        return this.styleSheet;
    }
    
    @Override
    public ICSSStyleSheet getParentStyleSheet() {
        return this.styleSheet;
    }

    @Override
    public ICSSRule getParentRule() {
        return this.parentRule;
    } 

    protected boolean equalsRule(AbstractCSSRule other) {
        // Compares only text and kind, not sheet or parent, and calls getCSSText on both rules, so
        // each subclass's serialization decides equality.
        return ObjectHelper.equals(getCSSText(), other.getCSSText()) && this.type == other.type;
    }

    @Override
    public int hashCode() {
        final String cssText = getCSSText();
        // Null text counts as 0, so a rule with null text hashes to just the type's hash; equal
        // rules share text and type, which keeps hashCode consistent with equals.
        return ((cssText != null ? cssText.hashCode() : 0) * 397) ^ ShortHelper.getHashCode(this.type);
    }

    @Override
    public boolean equals(Object obj) {
    	// A null or non-rule argument gives null and returns false; identity returns true before
    	// any text is built, and the type check avoids serializing rules of different kinds.
    	AbstractCSSRule other = TypeHelper.tryCast(obj, AbstractCSSRule.class);
        if (ObjectHelper.referenceEquals(null, other)) {
			return false;
		}

        if (ObjectHelper.referenceEquals(this, other)) {
			return true;
		}

        if (other.getType() != this.getType()) {
			return false;
		}

        return equalsRule(other);
    }

}
