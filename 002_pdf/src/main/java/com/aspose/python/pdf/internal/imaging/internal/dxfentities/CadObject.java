package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;

/**
 * Base of the objects of a CAD drawing. It keeps the object's group tags per subclass name
 * (AcDbEntity, AcDbLine, ...), each subclass's tags by group code in the order they were added,
 * which is the order the writer writes them in.
 */
public abstract class CadObject {
    /**
     * Subclass name to that subclass's tags by group code.
     */
    public final Dictionary<String, DictionaryObject<EntityItem>> propertiesBySubclass =
            new Dictionary<String, DictionaryObject<EntityItem>>();

    /**
     * The object's type name, set with its type code.
     */
    public final ObjectTypeName objectType = new ObjectTypeName();

    private String handle;

    private String ownerHandle;

    private final DxfDictionary extensionDictionary = new DxfDictionary();

    private final AppEntryTable extensionData = new AppEntryTable();

    /**
     * The object's handle: hexadecimal text (group 5) that other objects refer to it by.
     */
    public String getHandle() {
        return handle;
    }

    public void setHandle(String value) {
        handle = value;
    }

    /**
     * The owner reference written after the 102 groups (the writer writes it as one text line).
     */
    public String getOwnerHandle() {
        return ownerHandle;
    }

    public void setOwnerHandle(String value) {
        ownerHandle = value;
    }

    /**
     * The object's 102 groups (extension dictionary, reactors, application groups) by key.
     */
    public final DxfDictionary getExtensionDictionary() {
        return extensionDictionary;
    }

    /**
     * The object's extended data (XData): the 1001 application groups, written last in the record
     * with DwgObjectWriter.writeAppEntries.
     */
    public final AppEntryTable getExtensionData() {
        return extensionData;
    }

    /**
     * Adds a tag to the tags of the subclass; a tag with the same group code is replaced.
     */
    public final void addTag(String subclassName, EntityItem tag) {
        DictionaryObject<EntityItem> tags;
        if (propertiesBySubclass.containsKey(subclassName)) {
            tags = propertiesBySubclass.get_Item(subclassName);
        } else {
            tags = new DictionaryObject<EntityItem>();
            propertiesBySubclass.set_Item(subclassName, tags);
        }
        tags.put(tag.getTag(), tag);
    }

    /**
     * Removes the tag from the tags of the subclass, if it is the one held under its group code.
     */
    public final void removeTag(String subclassName, EntityItem tag) {
        if (propertiesBySubclass.containsKey(subclassName)) {
            DictionaryObject<EntityItem> tags = propertiesBySubclass.get_Item(subclassName);
            if (tags.get(tag.getTag()) == tag) {
                tags.remove(tag.getTag());
            }
        }
    }

    /**
     * Initializes this object from a prototype: the handle is taken over and its tags are added to
     * this object's tags under the same subclass names, shared rather than copied. Subclasses take
     * over their own fields.
     */
    public void copyFrom(CadObject source) {
        this.handle = source.handle;
        for (String subclassName : source.propertiesBySubclass.getKeys()) {
            for (DictionaryObject.Entry<EntityItem> entry : source.propertiesBySubclass.get_Item(subclassName)) {
                addTag(subclassName, entry.getValue());
            }
        }
    }

    /**
     * Hands this object to the visitor's general handler; subclasses with a handler of their own
     * override it.
     */
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
