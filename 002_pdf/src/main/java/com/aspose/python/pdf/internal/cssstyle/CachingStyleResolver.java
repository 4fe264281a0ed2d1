/*
 * Puts a per-resolver memo in front of StyleResolver.resolveValue. A lookup that allows both
 * parent and default values is computed once by the base class and kept for this instance. Other
 * flag combinations go straight to the base class.
 */
package com.aspose.python.pdf.internal.cssstyle;

import com.aspose.python.pdf.internal.dom2.LayoutKey;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.values.LengthBase;

public class CachingStyleResolver extends StyleResolver {
    private final HashDictionary<Integer, LengthBase> cache;

    @Override
    public LengthBase resolveValue(final int propertyId, final boolean allowParent, final boolean allowDefault) {
        // The cache is checked before the flags, so once an id is stored, later calls get that
        // value whatever flags they pass.
        if (cache.containsKey(propertyId)) {
            return cache.get_Item(propertyId);
        }
        // Only lookups that allow both parent and default values are cached.
        if (allowParent && allowDefault) {
            this.cache.addItem(propertyId, super.resolveValue(propertyId, allowParent, allowDefault));
            return cache.get_Item(propertyId);
        }
        return super.resolveValue(propertyId, allowParent, allowDefault);
    }

    public CachingStyleResolver(final LayoutKey layoutKey, final StyleResolver styleResolver) {
        super(layoutKey, styleResolver);
        this.cache = new HashDictionary<>();
    }
}
