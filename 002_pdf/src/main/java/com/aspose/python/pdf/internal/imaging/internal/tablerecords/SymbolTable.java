/*
 * Holds a symbol table's flags tag, name tag, list of DwgEntity entries and a dirty marker on top
 * of CadObject, and copies itself through deepClone. The constructor builds all three members and
 * passes the flags tag to addTag under the "AcDbSymbolTable" subclass name, while the name tag is
 * created with code 100 without being passed to addTag. The dirty marker starts false and is
 * changed only by markDirty, which sets it to true; nothing in the class resets it. deepClone
 * fills a freshly constructed instance and shares the source's entity objects instead of copying
 * them.
 */
package com.aspose.python.pdf.internal.imaging.internal.tablerecords;

import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfDictionaryEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class SymbolTable extends CadObject implements DeepCloneable {
    private ShortTag flags;
    private ObjectList<DwgEntity> entries;
    private StringTag name;
    /**
     * Starts false on every new instance and can only move to true, so once an instance is marked
     * it stays marked, and copies made by deepClone inherit the mark.
     */
    private boolean dirty = false;

    public SymbolTable() {
        this.name = new StringTag(100);
        this.flags = new ShortTag(70);
        this.entries = new ObjectList<DwgEntity>();
        addTag("AcDbSymbolTable", flags);
    }

    /**
     * Gets a value indicating whether this instance is dirty.
     */
    public final boolean isDirty() {
        return this.dirty;
    }

    /**
     * Gets the flags.
     */
    public final ShortTag getFlags() {
        return flags;
    }

    /**
     * Only swaps the field; addTag is not called again, so the tag handed to addTag in the
     * constructor is not replaced by this call.
     */
    public final void setFlags(ShortTag value) {
        flags = value;
    }

    /**
     * Gets the entries of the symbol table.
     */
    public final ObjectList<DwgEntity> getEntries() {
        return entries;
    }

    /**
     * Stores the caller's list object itself, so later additions through either reference change
     * the same list.
     */
    public final void setEntries(ObjectList<DwgEntity> value) {
        entries = value;
    }

    /**
     * Gets the name.
     */
    public final StringTag getName() {
        return name;
    }

    public final void setName(StringTag value) {
        name = value;
    }

    /**
     * Marks this instance as dirty.
     */
    public final void markDirty() {
        this.dirty = true;
    }

    /**
     * Deep clones this instance.
     */
    @Override
    public final Object deepClone() {
        // Running the constructor gives the clone its own name tag and its own empty entries list,
        // which the following steps fill instead of replacing.
        SymbolTable clone = new SymbolTable();

        // clone common fields
        clone.setHandle(getHandle());
        clone.setOwnerHandle(getOwnerHandle());

        //specific fields
        clone.flags = flags;

        // The flags assignment above makes both instances hold the same ShortTag object, so a
        // value change through either one shows in both; the dirty mark is copied only when set
        // because a new instance already starts clean.
        if (dirty) {
            clone.markDirty();
        }

        // The extended data is copied only when the source has some; the clone shares its
        // application entries.
        if (getExtensionData().getEntries().size() > 0) {
            clone.getExtensionData().getEntries().addRange(getExtensionData().getEntries());
        }

        // When the source name has no value, the clone keeps the empty code-100 tag from its
        // constructor rather than receiving an empty value.
        if (name.hasValue()) {
            clone.name.setValue(name.getValue());
        }

        // Each DwgEntity reference is appended as is, so both lists point at the same entity
        // objects; the finally block disposes the iterator when it implements Disposable, even if
        // the loop throws.
        Iterator<DwgEntity> entryIterator = entries.iterator();
        try {
            while (entryIterator.hasNext()) {
                DwgEntity entry = entryIterator.next();
                clone.entries.addItem(entry);
            }
        } finally {
            if(TypeChecks.isInstanceOf(entryIterator, Disposable.class)) {
                ((Disposable)entryIterator).dispose();
            }
        }

        // Walks every key of the source extension dictionary and rebuilds its list of dictionary
        // entries in the clone, with iterator disposal at each of the three loop levels handled
        // like the entries loop.
        Iterator<String> keyIterator = getExtensionDictionary().getEntries().getKeys().iterator();
        try {
            while (keyIterator.hasNext()) {
                String dictionaryEntryKey = keyIterator.next();

                // Creates the clone's list for a key only when it is absent, so a key already
                // present keeps its list and has the new entries appended to it rather than being
                // added a second time.
                if (!clone.getExtensionDictionary().getEntries().containsKey(dictionaryEntryKey)) {
                    clone.getExtensionDictionary().getEntries().addItem(dictionaryEntryKey, new ObjectList<DxfDictionaryEntry>());
                }

                Iterator<DxfDictionaryEntry> dictionaryEntryIterator = getExtensionDictionary().getEntries().get_Item(dictionaryEntryKey).iterator();
                try {
                    while (dictionaryEntryIterator.hasNext()) {
                        DxfDictionaryEntry dictionaryEntry = dictionaryEntryIterator.next();

                        // Each dictionary entry gets a new DxfDictionaryEntry with the same name,
                        // but the entities it holds are shared; for example, a key mapped to two
                        // entries holding three entities each yields two new entries in the clone
                        // that point at the same six entities.
                        DxfDictionaryEntry clonedDictionaryEntry = new DxfDictionaryEntry(dictionaryEntry.getName());

                        Iterator<DwgEntity> entityIterator = dictionaryEntry.getEntries().iterator();
                        try {
                            while (entityIterator.hasNext()) {
                                DwgEntity entity = entityIterator.next();

                                clonedDictionaryEntry.getEntries().addItem(entity);
                            }
                        } finally {
                            if(TypeChecks.isInstanceOf(entityIterator, Disposable.class)) {
                                ((Disposable)entityIterator).dispose();
                            }
                        }

                        clone.getExtensionDictionary().getEntries().get_Item(dictionaryEntryKey).addItem(clonedDictionaryEntry);
                    }
                } finally {
                    if(TypeChecks.isInstanceOf(dictionaryEntryIterator, Disposable.class)) {
                        ((Disposable)dictionaryEntryIterator).dispose();
                    }
                }
            }
        } finally {
            if(TypeChecks.isInstanceOf(keyIterator, Disposable.class)) {
                ((Disposable)keyIterator).dispose();
            }
        }

        return clone;
    }
}
