/*
 * Holds the options passed to MutationObserver.observe: which kinds of change to report
 * (childList, attributes, characterData), whether to include the subtree, whether to keep old
 * attribute or text values, and an optional list of attribute names. All flags start false and the
 * filter starts null. observe may switch attributes or characterData on when an old-value flag or
 * filter needs it. Copies are made field by field with ObjectCloner, so each registration keeps
 * its own instance.
 */
package com.aspose.python.pdf.internal.html.dom.mutations;

import com.aspose.python.pdf.internal.cloning.ObjectCloner;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

public class MutationObserverInit extends ObjectBase<MutationObserverInit> {
    private boolean auto_ChildList;
    private boolean auto_Attributes;
    private boolean auto_CharacterData;
    private boolean auto_Subtree;
    private boolean auto_AttributeOldValue;
    private boolean auto_CharacterDataOldValue;
    /**
     * Null means no filter; when set, observe turns attributes on.
     */
    private IGenericList<String> auto_AttributeFilter;

    /**
     * Delegates to the instance equals, so a null obj1 throws NullPointerException.
     */
    public static boolean equals(MutationObserverInit obj1, MutationObserverInit obj2) {
        return obj1.equals(obj2);
    }

    public boolean getChildList() {
        return auto_ChildList;
    }

    public void setChildList(boolean value) {
        auto_ChildList = value;
    }

    public boolean getAttributes() {
        return auto_Attributes;
    }

    public void setAttributes(boolean value) {
        auto_Attributes = value;
    }

    public boolean getCharacterData() {
        return auto_CharacterData;
    }

    public void setCharacterData(boolean value) {
        auto_CharacterData = value;
    }

    public boolean getSubtree() {
        return auto_Subtree;
    }

    public void setSubtree(boolean value) {
        auto_Subtree = value;
    }

    public boolean getAttributeOldValue() {
        return auto_AttributeOldValue;
    }

    public void setAttributeOldValue(boolean value) {
        auto_AttributeOldValue = value;
    }

    public boolean getCharacterDataOldValue() {
        return auto_CharacterDataOldValue;
    }

    public void setCharacterDataOldValue(boolean value) {
        auto_CharacterDataOldValue = value;
    }

    public IGenericList<String> getAttributeFilter() {
        return auto_AttributeFilter;
    }

    public void setAttributeFilter(IGenericList<String> value) {
        auto_AttributeFilter = value;
    }

    @Override
    public void CloneTo(MutationObserverInit that) {
        // Overwrites every field of that, which lets observe update an existing registration's
        // options in place.
        ObjectCloner.copyFields(this, that);
    }

    @Override
    public MutationObserverInit Clone() {
        // Builds a fresh instance and fills it through CloneTo.
        final MutationObserverInit that = new MutationObserverInit();
        CloneTo(that);
        return that;
    }

    @Override
    public Object clone() {
        return this.Clone();
    }

    private boolean EqualsByValue(MutationObserverInit that) {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // Null gives false, the same reference gives true, and any other type gives false before
        // the value comparison.
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof MutationObserverInit))
            return false;
        return EqualsByValue((MutationObserverInit) obj);
    }
}
