/*
 * Describes a requested font with eight values read from a property set and interns each
 * description in a static cache. create reads the values, builds a candidate and returns the
 * cache's result for it. equals and hashCode both cover all eight fields. match turns the weight
 * and style keywords into a numeric weight and a style name, then passes them to the font manager
 * together with the display texts of the names and the flags integer.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.fontcache.FontManager;
import com.aspose.python.pdf.internal.fontmatch.FontMatch;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.parsing.PropertySet;
import com.aspose.python.pdf.Measure;
import com.aspose.python.pdf.internal.drawing3.ObjectRef;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class FontSpec
{
    /**
     * Shared by all instances; create hands every new candidate to its intern method.
     */
    private static ObjectCache cache = new ObjectCache();

    private ValueList names;
    private KeywordValue stretch;
    private KeywordValue variant;
    private KeywordValue style;
    private KeywordValue flags;
    private KeywordValue weight;
    public Measure encoding;
    public ObjectRef outline;
    /**
     * -1 means the hash is not computed yet. hashCode stores its result here on the first call and
     * returns the stored value on later calls.
     */
    private int hashValue = -1;

    private FontSpec(ValueList names, KeywordValue stretch, KeywordValue variant, KeywordValue style,
            KeywordValue flags, KeywordValue weight, Measure encoding, ObjectRef outline) {
        this.names = names;
        this.stretch = stretch;
        this.variant = variant;
        this.style = style;
        this.flags = flags;
        this.weight = weight;
        this.encoding = encoding;
        this.outline = outline;
    }

    public static FontSpec create(PropertySet fontDic) {
        // The casts expect keys 101 and 102 and 105 through 108 to resolve to a ValueList and
        // keyword values; any other type throws ClassCastException here.
        ValueList name = (ValueList) fontDic.get(101);
        KeywordValue stretch = (KeywordValue) fontDic.get(102);
        KeywordValue variant = (KeywordValue) fontDic.get(105);
        KeywordValue style_ = (KeywordValue) fontDic.get(106);
        KeywordValue flags = (KeywordValue) fontDic.get(107);
        KeywordValue weight = (KeywordValue) fontDic.get(108);
        ObjectRef outline = fontDic.get(104).getObjectRef();
        Measure encoding = fontDic.get(103).getMeasure();
        FontSpec value = new FontSpec(name, stretch, variant, style_, flags, weight, encoding, outline);
        // Interning may return an earlier equal instance instead of the one just built. Callers
        // should use the returned reference.
        value = (FontSpec) cache.intern(value);
        return value;
    }

    private String[] nameArray() {
        String value[];
        // Each list item is converted with toDisplayText in list order, so the font manager
        // receives the names in the order given.
        GenericList names = this.names.toList();
        value = new String[names.size()];
        for (int i = 0, count = names.size(); i < count; i++) {
            value[i] = ((Value) names.get_Item(i)).toDisplayText();
        }
        return value;
    }

    // Name property
    public String getFamilyName() {
        // Returns only the first entry of the name list, while match passes the whole list.
        return names.items.get_Item(0).toDisplayText();
    }

    // Stretch property
    public int getStretch() {
        return stretch.getIntValue();
    }

    // Variant property
    public int getVariant() {
        return variant.getIntValue();
    }

    // Style property
    public int getStyle() {
        return style.getIntValue();
    }

    // Flags property
    public int getFlags() {
        return flags.getIntValue();
    }

    // Weight property
    public int getWeight() {
        return weight.getIntValue();
    }

    // Encoding property
    public Measure getEncoding() {
        return encoding;
    }

    // Outline property
    public ObjectRef getOutline() {
        return outline;
    }

    public FontMatch[] match(FontManager fontman) {
        // Convert the weight keyword to a numeric weight.
        int weightInFontConfig;
        // Keyword values 169 through 177 map in order to weights 100 through 900 in steps of 100,
        // so 175 gives 700. Any other value falls back to 400.
        switch (weight.getIntValue()) {
            case 169:
                weightInFontConfig = 100;
                break;
            case 170:
                weightInFontConfig = 200;
                break;
            case 171:
                weightInFontConfig = 300;
                break;
            case 172:
                weightInFontConfig = 400;
                break;
            case 173:
                weightInFontConfig = 500;
                break;
            case 174:
                weightInFontConfig = 600;
                break;
            case 175:
                weightInFontConfig = 700;
                break;
            case 176:
                weightInFontConfig = 800;
                break;
            case 177:
                weightInFontConfig = 900;
                break;
            default:
                weightInFontConfig = 400;
                break;
        }

        String translatedStyle;
        // Values 164, 165 and 166 map to "italic", "oblique" and "backslant". Any other value
        // becomes "normal".
        switch (style.getIntValue()) {
            case 164:
                translatedStyle = "italic";
                break;
            case 165:
                translatedStyle = "oblique";
                break;
            case 166:
                translatedStyle = "backslant";
                break;
            default:
                translatedStyle = "normal";
                break;
        }

        // The flags keyword's integer is passed unchanged as the bits argument.
        int bits = flags.getIntValue();
        return fontman.match(nameArray(), translatedStyle, weightInFontConfig, bits);
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check skips the field comparisons. A null result from asType, such as for
        // an object that is not a FontSpec, makes the method return false.
        if (this == obj)
            return true;
        FontSpec other = TypeHelper.asType(obj, FontSpec.class);
        if (other == null)
            return false;
        return (ObjectHelper.areEqual(names, other.names) && ObjectHelper.areEqual(stretch, other.stretch)
                && ObjectHelper.areEqual(encoding, other.encoding) && ObjectHelper.areEqual(outline, other.outline)
                && ObjectHelper.areEqual(variant, other.variant) && ObjectHelper.areEqual(style, other.style)
                && ObjectHelper.areEqual(flags, other.flags) && ObjectHelper.areEqual(weight, other.weight));
    }

    @Override
    public int hashCode() {
        // Combines the eight fields with a 17/37 multiply-and-add scheme in a fixed order. If the
        // result happens to be -1, it is recomputed on each call, with the same value every time.
        if (hashValue == -1) {
            int prime = 37;
            int hash = 17;
            hash = prime * hash + ObjectHelper.hash(this.encoding);
            hash = prime * hash + ObjectHelper.hash(this.outline);
            hash = prime * hash + ObjectHelper.hash(this.names);
            hash = prime * hash + ObjectHelper.hash(this.stretch);
            hash = prime * hash + ObjectHelper.hash(this.variant);
            hash = prime * hash + ObjectHelper.hash(this.style);
            hash = prime * hash + ObjectHelper.hash(this.flags);
            hash = prime * hash + ObjectHelper.hash(this.weight);
            hashValue = hash;
        }
        return hashValue;
    }
}
