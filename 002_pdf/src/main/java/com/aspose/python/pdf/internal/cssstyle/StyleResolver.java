/*
 * Resolves a numbered style property for one layout node into a LengthBase by trying sources in a
 * fixed order: applicability, declared values, keyword redirects, the element's computed CSS
 * style, and finally the property's descriptor. Each resolver holds its node's LayoutKey and a
 * parent resolver, so inherited and default values reach up the chain through getParentValue and
 * getDefaultValue. A static map, built once, ties some property ids to CSS categories, and only
 * ids in it get the applicability check and the computed-style read. Declared and computed values
 * pass through computeValue, which converts them with the descriptor and reports conversion errors
 * instead of throwing.
 */
package com.aspose.python.pdf.internal.cssstyle;

import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cssproperty.CSSPropertyCategory;
import com.aspose.python.pdf.internal.descriptors.PropertyDescriptor;
import com.aspose.python.pdf.internal.dom2.LayoutKey;
import com.aspose.python.pdf.internal.exceptions.StyleValueException;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.validation.PropertyValidator;
import com.aspose.python.pdf.internal.values.LengthBase;

public abstract class StyleResolver {
	/**
	 * Used with the synchronized getter so the static property map is built just once across
	 * threads.
	 */
	private static final Object lock = new Object();

    /**
     * Null until first use, then shared by all resolvers; nothing in this class changes it after
     * it is filled.
     */
    private static HashDictionary<Integer, CSSPropertyCategory> propertyMap = null;
    /**
     * Fills the map on the first call. Several ids share one category: 238 is stored with the
     * category of 280, 57 with that of 86, and 59 with that of 205, so each pair reads the same
     * computed-style entry.
     */
    private static synchronized HashDictionary<Integer, CSSPropertyCategory> getPropertyMap() {
        if (propertyMap == null) {
            synchronized (lock) {
                if (propertyMap == null) {
                    propertyMap = new HashDictionary<>();
                    propertyMap.addItem(3, CSSPropertyCategory.PROPERTY_3);
                    propertyMap.addItem(4, CSSPropertyCategory.PROPERTY_4);
                    propertyMap.addItem(5, CSSPropertyCategory.PROPERTY_5);
                    propertyMap.addItem(6, CSSPropertyCategory.PROPERTY_6);
                    propertyMap.addItem(7, CSSPropertyCategory.PROPERTY_7);
                    propertyMap.addItem(18, CSSPropertyCategory.PROPERTY_18);
                    propertyMap.addItem(19, CSSPropertyCategory.PROPERTY_19);
                    propertyMap.addItem(20, CSSPropertyCategory.PROPERTY_20);
                    propertyMap.addItem(25, CSSPropertyCategory.PROPERTY_25);
                    propertyMap.addItem(26, CSSPropertyCategory.PROPERTY_26);
                    propertyMap.addItem(27, CSSPropertyCategory.PROPERTY_27);
                    propertyMap.addItem(35, CSSPropertyCategory.PROPERTY_35);
                    propertyMap.addItem(36, CSSPropertyCategory.PROPERTY_36);
                    propertyMap.addItem(37, CSSPropertyCategory.PROPERTY_37);
                    propertyMap.addItem(28, CSSPropertyCategory.PROPERTY_28);
                    propertyMap.addItem(29, CSSPropertyCategory.PROPERTY_29);
                    propertyMap.addItem(30, CSSPropertyCategory.PROPERTY_30);
                    propertyMap.addItem(21, CSSPropertyCategory.PROPERTY_21);
                    propertyMap.addItem(31, CSSPropertyCategory.PROPERTY_31);
                    propertyMap.addItem(142, CSSPropertyCategory.PROPERTY_142);
                    propertyMap.addItem(141, CSSPropertyCategory.PROPERTY_141);
                    propertyMap.addItem(144, CSSPropertyCategory.PROPERTY_144);
                    propertyMap.addItem(139, CSSPropertyCategory.PROPERTY_139);
                    propertyMap.addItem(114, CSSPropertyCategory.PROPERTY_114);
                    propertyMap.addItem(117, CSSPropertyCategory.PROPERTY_117);
                    propertyMap.addItem(115, CSSPropertyCategory.PROPERTY_115);
                    propertyMap.addItem(116, CSSPropertyCategory.PROPERTY_116);
                    propertyMap.addItem(38, CSSPropertyCategory.PROPERTY_38);
                    propertyMap.addItem(196, CSSPropertyCategory.PROPERTY_196);
                    propertyMap.addItem(108, CSSPropertyCategory.PROPERTY_108);
                    propertyMap.addItem(168, CSSPropertyCategory.PROPERTY_168);
                    propertyMap.addItem(210, CSSPropertyCategory.PROPERTY_210);
                    propertyMap.addItem(206, CSSPropertyCategory.PROPERTY_206);
                    propertyMap.addItem(194, CSSPropertyCategory.PROPERTY_194);
                    propertyMap.addItem(189, CSSPropertyCategory.PROPERTY_189);
                    propertyMap.addItem(134, CSSPropertyCategory.PROPERTY_134);
                    propertyMap.addItem(128, CSSPropertyCategory.PROPERTY_128);
                    propertyMap.addItem(129, CSSPropertyCategory.PROPERTY_129);
                    propertyMap.addItem(121, CSSPropertyCategory.PROPERTY_121);
                    propertyMap.addItem(123, CSSPropertyCategory.PROPERTY_123);
                    propertyMap.addItem(208, CSSPropertyCategory.PROPERTY_208);
                    propertyMap.addItem(234, CSSPropertyCategory.PROPERTY_234);
                    propertyMap.addItem(11, CSSPropertyCategory.PROPERTY_11);
                    propertyMap.addItem(204, CSSPropertyCategory.PROPERTY_204);
                    propertyMap.addItem(201, CSSPropertyCategory.PROPERTY_201);
                    propertyMap.addItem(200, CSSPropertyCategory.PROPERTY_200);
                    propertyMap.addItem(61, CSSPropertyCategory.PROPERTY_61);
                    propertyMap.addItem(135, CSSPropertyCategory.PROPERTY_135);
                    propertyMap.addItem(136, CSSPropertyCategory.PROPERTY_136);
                    propertyMap.addItem(237, CSSPropertyCategory.PROPERTY_237);
                    propertyMap.addItem(64, CSSPropertyCategory.PROPERTY_64);
                    propertyMap.addItem(69, CSSPropertyCategory.PROPERTY_69);
                    propertyMap.addItem(280, CSSPropertyCategory.PROPERTY_280);
                    propertyMap.addItem(74, CSSPropertyCategory.PROPERTY_74);
                    propertyMap.addItem(76, CSSPropertyCategory.PROPERTY_76);
                    propertyMap.addItem(77, CSSPropertyCategory.PROPERTY_77);
                    propertyMap.addItem(78, CSSPropertyCategory.PROPERTY_78);
                    propertyMap.addItem(79, CSSPropertyCategory.PROPERTY_79);
                    propertyMap.addItem(279, CSSPropertyCategory.PROPERTY_279);
                    propertyMap.addItem(236, CSSPropertyCategory.PROPERTY_236);
                    propertyMap.addItem(41, CSSPropertyCategory.PROPERTY_41);
                    propertyMap.addItem(49, CSSPropertyCategory.PROPERTY_49);
                    propertyMap.addItem(50, CSSPropertyCategory.PROPERTY_50);
                    propertyMap.addItem(51, CSSPropertyCategory.PROPERTY_51);
                    propertyMap.addItem(53, CSSPropertyCategory.PROPERTY_53);
                    propertyMap.addItem(54, CSSPropertyCategory.PROPERTY_54);
                    propertyMap.addItem(56, CSSPropertyCategory.PROPERTY_56);
                    propertyMap.addItem(109, CSSPropertyCategory.PROPERTY_109);
                    propertyMap.addItem(112, CSSPropertyCategory.PROPERTY_112);
                    propertyMap.addItem(238, CSSPropertyCategory.PROPERTY_280);
                    propertyMap.addItem(186, CSSPropertyCategory.PROPERTY_186);
                    propertyMap.addItem(190, CSSPropertyCategory.PROPERTY_190);
                    propertyMap.addItem(195, CSSPropertyCategory.PROPERTY_195);
                    propertyMap.addItem(242, CSSPropertyCategory.PROPERTY_242);
                    propertyMap.addItem(198, CSSPropertyCategory.PROPERTY_198);
                    propertyMap.addItem(147, CSSPropertyCategory.PROPERTY_147);
                    propertyMap.addItem(146, CSSPropertyCategory.PROPERTY_146);
                    propertyMap.addItem(145, CSSPropertyCategory.PROPERTY_145);
                    propertyMap.addItem(217, CSSPropertyCategory.PROPERTY_217);
                    propertyMap.addItem(218, CSSPropertyCategory.PROPERTY_218);
                    propertyMap.addItem(153, CSSPropertyCategory.PROPERTY_153);
                    propertyMap.addItem(81, CSSPropertyCategory.PROPERTY_81);
                    propertyMap.addItem(80, CSSPropertyCategory.PROPERTY_80);
                    propertyMap.addItem(219, CSSPropertyCategory.PROPERTY_219);
                    propertyMap.addItem(253, CSSPropertyCategory.PROPERTY_253);
                    propertyMap.addItem(230, CSSPropertyCategory.PROPERTY_230);
                    propertyMap.addItem(229, CSSPropertyCategory.PROPERTY_229);
                    propertyMap.addItem(227, CSSPropertyCategory.PROPERTY_227);
                    propertyMap.addItem(228, CSSPropertyCategory.PROPERTY_228);
                    propertyMap.addItem(192, CSSPropertyCategory.PROPERTY_192);
                    propertyMap.addItem(199, CSSPropertyCategory.PROPERTY_199);
                    propertyMap.addItem(86, CSSPropertyCategory.PROPERTY_86);
                    propertyMap.addItem(57, CSSPropertyCategory.PROPERTY_86);
                    propertyMap.addItem(205, CSSPropertyCategory.PROPERTY_205);
                    propertyMap.addItem(59, CSSPropertyCategory.PROPERTY_205);
                    propertyMap.addItem(261, CSSPropertyCategory.PROPERTY_261);
                }
            }
        }
        return propertyMap;
    }

    /**
     * Returns a descriptor only for ids 1 through 282. Anything else, including 0, negative ids
     * and ids carrying high bits, yields null, and every caller then returns null.
     */
    private static PropertyDescriptor getPropertyDescriptor(final int propertyId) {
        if (propertyId >= 1 && propertyId <= 282) {
            return LayoutKey.getDescriptor(propertyId);
        }
        return null;
    }

    /**
     * Both parent and default lookups are allowed, which is also the only flag pair
     * CachingStyleResolver stores.
     */
    public LengthBase getComputedValue(final int propertyId) {
        return this.resolveValue(propertyId, true, true);
    }

    /**
     * Sources are tried in a fixed order and the first one that applies wins. The flags reach the
     * redirected lookups, the computed-style read and the final descriptor call, while the
     * applicability and declared-value steps ignore them.
     */
    public LengthBase resolveValue(final int propertyId, final boolean allowParent, final boolean allowDefault) {
        // The low nine bits select the descriptor; the remaining bits are passed on to it.
        PropertyDescriptor descriptor = getPropertyDescriptor(propertyId & 0x1FF);
        // For id 0x203 the descriptor is that of 3, while the property map and the declared values
        // are still looked up with the full 0x203.
        if (descriptor != null) {
            // A mapped property whose category the validator deems not applicable to this node
            // gets the descriptor's initial value, even if the node declares its own.
            if (getPropertyMap().containsKey(propertyId)
                    && !this.validator.isApplicable(getPropertyMap().get_Item(propertyId), this.source)) {
                return this.computeValue(descriptor.getName(), descriptor.getInitialValue(), descriptor);
            }
            // A declared value wins over redirects and computed style. If it fails conversion the
            // result is null, and the later steps are not tried.
            if (this.source.getDeclaredValues().containsKey(propertyId)) {
                return this.computeValue(descriptor.getName(), this.source.getDeclaredValues().get_Item(propertyId),
                        descriptor);
            }
            // The keyword of computed property 208 picks another id, which is resolved with the
            // same flags; if 208 resolves to null, this step is skipped.
            if (descriptor.hasPrimaryRedirect()) {
                LengthBase primaryKey = this.getComputedValue(208);
                if (primaryKey != null) {
                    return this.resolveValue(descriptor.getPrimaryRedirect(primaryKey.getKeyword()),
                            allowParent, allowDefault);
                }
            }
            // Works like the primary redirect but is keyed by property 257, and is reached only
            // when no primary redirect was taken.
            if (descriptor.hasSecondaryRedirect()) {
                LengthBase secondaryKey = this.getComputedValue(257);
                if (secondaryKey != null) {
                    return this.resolveValue(descriptor.getSecondaryRedirect(secondaryKey.getKeyword()),
                            allowParent, allowDefault);
                }
            }
            // Needs both an element and a map entry. When defaults are not allowed,
            // getComputedCssValue returns null for an unspecified value, so the result is then
            // null.
            if (this.source.getElement() != null && getPropertyMap().containsKey(propertyId)) {
                return this.computeValue(descriptor.getName(),
                        getComputedCssValue(propertyId, allowDefault), descriptor);
            }
            // Only the bits above the low nine reach the descriptor: 0x203 passes 0x200, and a
            // plain 3 passes 0.
            return descriptor.resolve(propertyId & 0xFFFFFE00, this, allowParent, allowDefault);
        } else {
            return null;
        }
    }

    /**
     * Reads the category's value from the element's computed style. The value is returned when it
     * was specified or when defaults are allowed, and null otherwise.
     */
    private CSSValue getComputedCssValue(final int propertyId, final boolean includeDefault) {
        CSSPropertyCategory category = getPropertyMap().get_Item(propertyId);
        ComputedStyle computedStyle = this.element.getComputedStyle();
        CSSValue value = computedStyle.getValue(category);
        if (computedStyle.getValueState(category).isSpecified()) {
            return value;
        }
        if (includeDefault) {
            return value;
        }
        return null;
    }

    /**
     * Follows resolveValue but skips the applicability check, and passes false for parent and
     * default wherever resolveValue passes its flags.
     */
    public LengthBase getValueWithoutDefault(final int propertyId) {
        PropertyDescriptor descriptor = getPropertyDescriptor(propertyId & 0x1FF);
        if (descriptor != null) {
            if (this.source.getDeclaredValues().containsKey(propertyId)) {
                return this.computeValue(descriptor.getName(), this.source.getDeclaredValues().get_Item(propertyId),
                        descriptor);
            }
            if (descriptor.hasPrimaryRedirect()) {
                // The redirect keyword is read without a null check, so property 208 must resolve
                // to a value whenever this branch is reached.
                return this.getValueWithoutDefault(descriptor.getPrimaryRedirect(this.getComputedValue(208).getKeyword()));
            }
            if (descriptor.hasSecondaryRedirect()) {
                // This target goes through getComputedValue, so parent and default values are
                // allowed here, and property 257 must resolve to a value.
                return this.getComputedValue(descriptor.getSecondaryRedirect(this.getComputedValue(257).getKeyword()));
            }
            if (this.source.getElement() != null && getPropertyMap().containsKey(propertyId)) {
                return this.computeValue(descriptor.getName(),
                        getComputedCssValue(propertyId, false), descriptor);
            }
            return descriptor.resolve(propertyId & 0xFFFFFE00, this, false, false);
        } else {
            return null;
        }
    }

    /**
     * Null input gives null without calling the descriptor. A StyleValueException is reported
     * through the source's error reporter at its error level, tagged with s and the descriptor
     * name, and also yields null.
     */
    private LengthBase computeValue(final String s, final CSSValue cssValue, final PropertyDescriptor descriptor) {
        try {
            if (cssValue == null) {
                return null;
            }
            return descriptor.convert(this, cssValue, this.source.getConversionContext());
        } catch (StyleValueException exception) {
            this.source.getErrorReporter().report(this, this.source.getSourceInfo(), s, descriptor.getName(), exception, this.source.errorLevel);
            return null;
        }
    }

    /**
     * The node being resolved; it supplies declared values, the conversion context and error
     * reporting.
     */
    private final LayoutKey source;
    /**
     * Captured from source at construction and used for computed-style reads.
     */
    private final Element element;
    private final PropertyValidator validator;

    public LayoutKey getSource() {
        return this.source;
    }

    /**
     * Null for a root resolver.
     */
    public LayoutKey getParentSource() {
        if (this.parent != null) {
            return this.parent.getSource();
        }
        return null;
    }

    /**
     * Null at the root of the chain, where getParentValue falls back to defaults.
     */
    protected StyleResolver parent;

    public StyleResolver getParent() {
        return this.parent;
    }

    /**
     * Inherited properties take the parent's computed value and the rest take the descriptor
     * default. The id is not masked here, so 0x203 (515) finds no descriptor and yields null.
     */
    public LengthBase getResolvedValue(final int propertyId) {
        PropertyDescriptor descriptor = getPropertyDescriptor(propertyId);
        if (descriptor != null && descriptor.isInherited()) {
            return this.getParentValue(propertyId);
        }
        return this.getDefaultValue(propertyId);
    }

    /**
     * At the root, where there is no parent, the descriptor default is used instead.
     */
    public LengthBase getParentValue(final int propertyId) {
        if (this.parent != null) {
            return this.parent.getComputedValue(propertyId);
        }
        return this.getDefaultValue(propertyId);
    }

    /**
     * The descriptor computes its default with this resolver as context.
     */
    private LengthBase getDefaultValue(final int propertyId) {
        PropertyDescriptor descriptor = getPropertyDescriptor(propertyId);
        if (descriptor != null) {
            return descriptor.getDefaultValue(this);
        }
        return null;
    }

    /**
     * The element is read from source once, here; parent is null for the root resolver.
     */
    public StyleResolver(final LayoutKey source, final StyleResolver parent) {
        this.validator = PropertyValidator.getInstance();
        this.source = source;
        this.element = source.getElement();
        this.parent = parent;
    }
}
