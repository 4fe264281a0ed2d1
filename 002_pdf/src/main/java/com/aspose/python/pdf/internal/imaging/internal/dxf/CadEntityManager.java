/*
 * Keeps a drawing's object list, entity list and per-type counters in step as items are added and
 * removed, and hands out handles from a hex seed stored in the drawing header. The public entry
 * points detachEntity, setTables, removeEntity and removeObject check their argument and then
 * dispatch on a numeric type code. Raster images and image definitions go through private helpers
 * that also maintain the image dictionary, reactor objects and the ClassEntry counters kept in
 * plotSettings under codes 7, 8 and 9. Any other code, apart from a few plainly stored entity
 * types and object code 53, raises NotSupportedException. setDatabase must be called before any
 * image definition is handled, because the image dictionary lookup reads that field.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.HexFormat;
import com.aspose.python.pdf.internal.ms.System.Predicate;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadRasterImage;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ClassEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgMaterial;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfDictionaryEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ImageDefinition;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RasterImageDefReactor;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithEntries;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/// <summary>
/// Adds and removes entities and objects of a drawing and keeps handles and counters up to date.
/// </summary>
public class CadEntityManager extends Layout2 {
    /// <summary>
    /// Root dictionary the image dictionary is registered in.
    /// </summary>
    private DictionaryWithEntries database;

    /// <summary>
    /// Next free handle, kept in header variable 152.
    /// </summary>
    private String getHandleSeed() {
        // Reads the seed as the first item of the list stored under key 152; the header must hold
        // such a list whose first item is a StringTag, or the casts fail.
        return ((StringTag) ((ObjectList) getDrawingHeader().getValues().get(152)).get_Item(0)).getValue();
    }

    /**
     * Overwrites the value of that same tag in place, so the header itself carries the updated
     * seed.
     */
    private void setHandleSeed(String value) {
        ((StringTag) ((ObjectList) getDrawingHeader().getValues().get(152)).get_Item(0)).setValue(value);
    }

    public final DictionaryWithEntries getDatabase() {
        return database;
    }

    /**
     * getOrCreateImageDictionary dereferences this field, so it must be set before images or image
     * definitions are added or removed.
     */
    public final void setDatabase(DictionaryWithEntries value) {
        database = value;
    }

    /// <summary>
    /// Gets the ACAD_IMAGE_DICT dictionary, creating it when it is missing.
    /// </summary>

    private DictionaryWithEntries getOrCreateImageDictionary() {
        // One-element array used as an out parameter: tryGetEntry fills tag[0] when the entry
        // exists.
        final StringTag[] tag = new StringTag[1];
        if (database.tryGetEntry("ACAD_IMAGE_DICT", tag)) {
            // When the root dictionary lists the entry, its value is taken as a handle, and the
            // object in objects with that same handle is returned.
            return (DictionaryWithEntries) objects.find(new Predicate<CadEntity2>() {
                @Override
                public boolean test(CadEntity2 x) {
                    return (StringHelper.areEqual(x.getHandle(), (String) tag[0].getValue()));
                }
            });
        }
        //Create new dictionary
        ObjectList reactors = new ObjectList();
        // A new dictionary gets an ACAD_REACTORS extension entry holding one link that carries the
        // root dictionary's handle; its owner handle is set to the same root.
        DxfDictionaryEntry reactor = new DxfDictionaryEntry("ACAD_REACTORS");
        DwgEntity reactorLink = new DwgEntity(5, 330, database.getHandle());
        reactor.getEntries().addItem(reactorLink);
        reactors.addItem(reactor);
        // Takes a fresh handle from the seed, which advances it by one.
        String hstring = nextHandle();
        DictionaryWithEntries obj = new DictionaryWithEntries();
        obj.setHandle(hstring);
        obj.setCloningFlag((short) 1);
        obj.setOwnerHandle(database.getHandle());
        // The reactors list is stored in the extension data under an empty key.
        obj.getExtensionData().getEntries().addItem(StringHelper.EMPTY, reactors);
        // The new dictionary joins the drawing's objects alongside the image definitions it will
        // own.
        objects.addItem(obj);
        return obj;
    }

    /**
     * Returns the ClassEntry in plotSettings whose code equals tableNumber, or creates one with
     * ClassEntry.create and appends it when none exists; callers pass 7, 8 or 9 and move the
     * counter by one.
     */
    private ClassEntry getOrCreateCounter(final int tableNumber) {
        ClassEntry counter = plotSettings.find(new Predicate<ClassEntry>() {
            @Override
            public boolean test(ClassEntry x) {
                return (x.getCode() == tableNumber);
            }
        });
        if (counter != null) {
            return counter;
        }
        counter = ClassEntry.create(tableNumber);
        plotSettings.addItem(counter);
        return counter;
    }

    /// <summary>
    /// Finds the raster images that refer to the image definition.
    /// </summary>

    private ObjectList<DxfEntity> findImageEntities(final ImageDefinition imageDef) {
        // Matches only entities that are CadRasterImage and whose image definition handle equals
        // the definition's handle; other entity types are rejected before any comparison.
        return entities.findAll(new Predicate<DxfEntity>() {
            @Override
            public boolean test(DxfEntity x) {
                CadRasterImage img = TypeChecks.as(x, CadRasterImage.class);
                if (img == null) {
                    return false;
                }
                return StringHelper.areEqual(img.getImageDefHandle(), imageDef.getHandle());
            }
        });
    }

    /**
     * Registers an image definition: it becomes owned by the image dictionary, is listed there
     * under its name with a code-350 tag holding its handle, gets a back-reference to the
     * dictionary, raises the code-8 counter and joins objects. The definition needs a handle
     * first, which setTables assigns before calling.
     */
    private void addImageReference(ImageDefinition imageDef) {
        DictionaryWithEntries imageDict = getOrCreateImageDictionary();
        imageDef.setOwnerHandle(imageDict.getHandle());
        StringTag tag = (StringTag) TagFactory.create(350);
        tag.setObjectValue(imageDef.getHandle());
        // Keys and values are appended together, so a name and its tag share an index.
        imageDict.getKeys().addItem(imageDef.getName());
        imageDict.getValues().addItem(tag);
        imageDef.setDictionary(imageDict);
        ClassEntry imageDefCounter = getOrCreateCounter(8);
        imageDefCounter.getCounter().setValue(Integer.valueOf(imageDefCounter.getCounter().getValue() + 1));
        //add to list of objects
        objects.addItem(imageDef);
    }

    private void removeImageDefinition(ImageDefinition imageDef) {
        // Images using this definition are removed first, through removeImage, so each image's
        // lookup of the definition in objects still succeeds and the image and reactor counters
        // drop once per image.
        Iterator<DxfEntity> en = findImageEntities(imageDef).iterator();
        try {
            while (en.hasNext()) {
                DxfEntity d = en.next();
                CadRasterImage im = (CadRasterImage) d;
                removeImage(im);
            }
        }

        finally {
            // Disposes the iterator only when it implements Disposable.
            if (TypeChecks.is(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }

        DictionaryWithEntries imageDict = getOrCreateImageDictionary();
        // The entry is removed by the definition's handle, the value addImageReference stored in
        // the tag.
        imageDict.removeEntry(imageDef.getHandle());
        ClassEntry imageDefCounter = getOrCreateCounter(8);
        // Counter 8 goes down by one, balancing the increment in addImageReference.
        imageDefCounter.getCounter().setValue(Integer.valueOf(imageDefCounter.getCounter().getValue() - 1));
        //IMAGE_DEF remove from list of objects
        objects.removeItem(imageDef);
    }

    private void addImage(final CadRasterImage img) {

        // An image must name its definition, and that definition must already be in objects;
        // either miss throws ArgumentException before anything changes.
        if (StringHelper.isNullOrEmpty(img.getImageDefHandle())) {
            throw new ArgumentException("IMAGE_DEF must be definied", "CadRasterImage.ImageDefReference");
        }

        ImageDefinition imageDef =
                (ImageDefinition) objects.find(new Predicate<CadEntity2>() {
                    @Override
                    public boolean test(CadEntity2 x) {
                        return (StringHelper.areEqual(x.getHandle(), img.getImageDefHandle()));
                    }
                });
        if (imageDef == null) {
            throw new ArgumentException("You've tried to add IMAGE that contains unknown IMAGE_DEF",
                    "CadRasterImage.ImageDefReference");
        }

        // Each added image gets its own reactor with a fresh handle. Its image handle and owner
        // handle are both the image's handle, so the image needs a handle first; detachEntity
        // assigns one.
        RasterImageDefReactor reactor = new RasterImageDefReactor();
        reactor.setHandle(nextHandle());
        reactor.setImageHandle(img.getHandle());
        reactor.setOwnerHandle(img.getHandle());

        // Links the reactor to the definition and the reactor's handle to the image, so each side
        // can be reached from the other.
        imageDef.setReactor(reactor);
        img.setImageDefReactorHandle(reactor.getHandle());

        //increment reactors counter
        ClassEntry rasterDefReactorCounter = getOrCreateCounter(9);
        rasterDefReactorCounter.getCounter().setValue(Integer.valueOf(rasterDefReactorCounter.getCounter().getValue() + 1));
        objects.addItem(reactor);

        //increment image counter
        ClassEntry imageCounter = getOrCreateCounter(7);
        // Two counters move for each image: code 9 for its reactor and code 7 for the image
        // itself; removeImage reverses both.
        imageCounter.getCounter().setValue(Integer.valueOf(imageCounter.getCounter().getValue() + 1));
        // add to entities
        entities.addItem(img);
    }

    private void removeImage(final CadRasterImage img) {

        ImageDefinition imageDef =
                (ImageDefinition) objects.find(new Predicate<CadEntity2>() {
                    @Override
                    public boolean test(CadEntity2 x) {
                        return (StringHelper.areEqual(x.getHandle(), img.getImageDefHandle()));
                    }
                });
        // The reactor is looked up and detached from the definition only when the image has a
        // reactor handle; without one, only the image counter and the entity list change.
        if (!StringHelper.isNullOrEmpty(img.getReactorHandle())) {
            RasterImageDefReactor reactor =
                    (RasterImageDefReactor) objects.find(new Predicate<CadEntity2>() {
                        @Override
                        public boolean test(CadEntity2 x) {
                            return (StringHelper.areEqual(x.getHandle(), img.getReactorHandle()));
                        }
                    });

            imageDef.removeReactor(reactor);
            //decrement reactors counter
            ClassEntry rasterDefReactorCounter = getOrCreateCounter(9);
            rasterDefReactorCounter.getCounter().setValue(Integer.valueOf(rasterDefReactorCounter.getCounter().getValue() - 1));
            objects.removeItem(reactor);
        }

        //decrement image counter
        ClassEntry imageCounter = getOrCreateCounter(7);
        // The image counter drops and the image leaves entities in every case.
        imageCounter.getCounter().setValue(Integer.valueOf(imageCounter.getCounter().getValue() - 1));
        entities.removeItem(img);
    }

    /// <summary>
    /// Assigns the next handle to the object.
    /// </summary>
    /// <param name="cadBase">Object.</param>
    public final void assignHandle(CadObject cadBase) {
        // Replaces any handle the object already had and uses up one seed value.
        if (cadBase == null) {
            throw new ArgumentNullException("cadBase");
        }
        cadBase.setHandle(nextHandle());
    }

    /// <summary>
    /// Gets a next handle.
    /// </summary>
    /// <returns>The next handle.</returns>
    public final String nextHandle() {
        // Returns the current seed and stores the seed plus one, parsed as hex and formatted with
        // "X"; for example, seed "1F" (31) is returned and 32 is stored in hex. Each call advances
        // the seed by exactly one.
        String nextHandle = getHandleSeed();
        setHandleSeed(HexFormat.format(ValueConverter.ToInt64(getHandleSeed(), 16) + 1, "X"));
        return nextHandle;
    }

    @Override
    public void removeEntity(DxfEntity entity) {
        if (entity == null) {
            throw new ArgumentNullException("entity");
        }

        // An entity that has no handle and is not in the list has nothing to undo, so the call
        // returns without change.
        if (StringHelper.isNullOrEmpty(entity.getHandle()) && (!entities.containsItem(entity))) {
            return;
        }

        // Type 14 goes through removeImage, so its reactor and counters are undone; the listed
        // plain types are only removed from entities; any other type throws NotSupportedException.
        switch (TypeChecks.as(entity, CadEntity.class).getEntityType()) {
            case 14:
                removeImage((CadRasterImage) entity);
                break;
            case 1:
            case 4:
            case 10:
            case 31:
            case 49:
            case 50:
            case 51:
                entities.removeItem(entity);
                break;
            default:
                throw new NotSupportedException();
        }
    }

    /**
     * Adds the entity to the drawing: it assigns a missing handle, rejects an entity already in
     * entities, fills in a default owner and then dispatches on entity type.
     */
    public final void detachEntity(DxfEntity entity) {
        if (entity == null) {
            throw new ArgumentNullException("entity");
        }

        if (StringHelper.isNullOrEmpty(entity.getHandle())) {
            assignHandle((CadObject) entity);
        }
        if (entities.containsItem(entity)) {
            throw new InvalidOperationException("The entity has been already added before.");
        }

        if (StringHelper.isNullOrEmpty(entity.getOwnerHandle())) {
            // An entity without an owner is given the handle of the extended-data item keyed by
            // the Model layout's handle.
            DwgMaterial modelLayout = getLayoutMap().getLayout("Model");
            entity.setOwnerHandle(getExtendedData().get_Item(modelLayout.getHandle()).getHandle());
        }

        switch (TypeChecks.as(entity, CadEntity.class).getEntityType()) {
            case 1:
            case 4:
            case 10:
            case 31:
            case 49:
            case 50:
            case 51:
                entities.addItem(entity);
                break;
            // Type 14 goes through addImage, which creates its reactor and throws if its image
            // definition is not among the objects.
            case 14:
                addImage((CadRasterImage) entity);
                break;
            default:
                throw new NotSupportedException();
        }
    }

    /**
     * Adds a drawing object and assigns a handle first. Type 52 is registered as an image
     * definition, type 53 is appended as is, and any other type throws NotSupportedException.
     */
    public final void setTables(CadEntity2 obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        if (StringHelper.isNullOrEmpty(obj.getHandle())) {
            assignHandle((CadObject) obj);
        }
        if (objects.containsItem(obj)) {
            throw new InvalidOperationException("The object has been already added before.");
        }


        switch (obj.getTypeCode()) {
            case 52:
                addImageReference((ImageDefinition) obj);
                break;
            case 53:
                objects.addItem(obj);
                break;
            default:
                throw new NotSupportedException();
        }
    }

    public final void removeObject(CadEntity2 obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }

        // Returns without change for an unlisted object with no handle, as removeEntity does. Only
        // type 52 can be removed, and removing it also removes every image that uses it.
        if (StringHelper.isNullOrEmpty(obj.getHandle()) && (!objects.containsItem(obj))) {
            return;
        }

        switch (obj.getTypeCode()) {
            case 52:
                removeImageDefinition((ImageDefinition) obj);
                break;
            default:
                throw new NotSupportedException();
        }
    }

}
