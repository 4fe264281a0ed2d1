package com.aspose.python.pdf.facades;
import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.DestinationFactory;
import com.aspose.python.pdf.ExplicitDestination;
import com.aspose.python.pdf.FitBExplicitDestination;
import com.aspose.python.pdf.FitBHExplicitDestination;
import com.aspose.python.pdf.FitBVExplicitDestination;
import com.aspose.python.pdf.FitExplicitDestination;
import com.aspose.python.pdf.FitHExplicitDestination;
import com.aspose.python.pdf.FitRExplicitDestination;
import com.aspose.python.pdf.FitVExplicitDestination;
import com.aspose.python.pdf.IAppointment;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.NamedDestination;
import com.aspose.python.pdf.OutlineCollection;
import com.aspose.python.pdf.OutlineItemCollection;
import com.aspose.python.pdf.XYZExplicitDestination;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.logging.LogHelper;
import com.aspose.python.pdf.internal.objects.ArrayObject;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.objects.DictionaryObject;
import com.aspose.python.pdf.internal.objects.DocumentObject;
import com.aspose.python.pdf.internal.objects.IndirectItem;
import com.aspose.python.pdf.internal.dashing.IndirectObject;
import com.aspose.python.pdf.internal.objects.IntegerObject;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.objects.StringObject;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Common base for the file-editor facade; it holds the option flags and the helpers that carry
 * named destinations, document JavaScript and outlines from a source document into a target.
 */
abstract class APdfFileEditor extends BaseFacade implements IPdfFileEditor {
    private static final Logger LOGGER = LogHelper.getLogger(APdfFileEditor.class.getName());
    static final String INVALID_PAGE_RANGE = "Invalid page range";
    private boolean mergeDuplicateOutlines = false;
    private boolean checkBounds = true;
    protected boolean optimizeSize = false;
    private boolean autoMerge = true;
    private boolean debugMode = false;
    private GenericList<PdfFileEditor.CorruptedItem> corruptedItems = null;

    // Write-only stream that drops the written data and only tracks its position.
    private static class DiscardingStream extends Stream {
        private long position = 0;

        @Override
        public void write(byte[] buffer, int offset, int count) {
            /* discard */
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
            /* no-op */
        }

        @Override
        public long getPosition() {
            return position;
        }

        @Override
        public void setPosition(long value) {
            position = value;
        }

        @Override
        public long getLength() {
            return position;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long seek(long offset, int origin) {
            // Origin 0 sets the position and 1 moves it relative to the current one. End-relative
            // seeking (2) throws because no data is kept, and any other origin leaves the position
            // unchanged.
            switch (origin) {
                case 0:
                    position = offset;
                    break;
                case 1:
                    position += offset;
                    break;
                case 2:
                    throw new NotSupportedException();
                default:
                    break;
            }
            return position;
        }
    }

    // Name arrays hold key/value pairs, so only every second entry is a key.
    private int findInsertIndex(ContentArray array, String key, int start) {
        int index = start;
        while (index < array.count()) {
            String s = getStringAt(array, index);
            if (s == null || StringHelper.compare(s, key) > 0) {
                break;
            }
            index += 2;
        }
        return index;
    }

    /**
     * Copies a plain key-to-value dictionary into a sorted name array. Each index returned becomes
     * the next start, so the search resumes where the previous insert landed rather than at the
     * front.
     */
    private void copyNameTreeEntries(PdfDictionary dict, ContentArray array, Copier copier) {
        int index = 0;
        for (String key : dict.getKeys()) {
            ContentItem item = copier.duplicate(dict.get(key));
            // Values that are not already indirect are wrapped in a new indirect object numbered
            // by the target array's registrar.
            if (item.toIndirect() == null) {
                item = new IndirectObject(array, array.getRegistrar().nextObjectNumber(), 0, item);
            }
            index = findInsertIndex(array, key, index);
            if (index > array.count()) {
                array.add(new StringObject(array, key));
                array.add(item);
            } else {
                array.insert(new StringObject(array, key), index);
                array.insert(item, index + 1);
            }
        }
    }

    /**
     * Merges a flat key/value array into the target, applying renames to the keys. A trailing key
     * with no value is copied without an item.
     */
    private void copyNameArray(ContentArray source, ContentArray target, Copier copier,
                               HashDictionary<String, String> renames) {
        int index = 0;
        for (int j = 0; j < source.count(); j += 2) {
            String key = getStringAt(source, j);
            String newKey = key;
            String[] newKeyRef = new String[1];
            // A key with no entry in renames, or a null renames map, is kept as it is.
            if (renames != null && key != null && renames.tryGetValue(key, newKeyRef)) {
                newKey = newKeyRef[0];
            }
            ContentItem item = null;
            if (j + 1 < source.count()) {
                item = copier.duplicate(source.get(j + 1));
            }
            index = findInsertIndex(target, newKey, index);
            if (index > target.count()) {
                target.add(new StringObject(TypeHelper.castAs(target, DocumentObject.class), newKey));
                target.add(item);
            } else {
                target.insert(new StringObject(TypeHelper.castAs(target, DocumentObject.class), newKey),
                        index);
                if (item != null)
                    target.insert(item, index + 1);
            }
        }
    }

    /**
     * Returns null when the key is missing and create is false. When it creates a value, the
     * dictionary gets an indirect wrapper, but the direct object is what gets returned. Only the
     * dictionary and array types produce a new value; an existing value is returned as stored,
     * whatever its type.
     */
    private ContentItem getOrCreateValue(DocumentObject catalog, PdfDictionary dict, String key, SystemType type,
                                         boolean create) {
        ContentItem item = null;
        if (!dict.containsKey(key)) {
            if (create) {
                if (type == TypeHelper.typeOf(PdfDictionary.class))
                    item = new DictionaryObject(catalog);
                if (type == TypeHelper.typeOf(ContentArray.class))
                    item = new ArrayObject(catalog);
                dict.put(key, new IndirectObject(catalog, catalog.getRegistrar().nextObjectNumber(), 0, item));
            }
        } else {
            item = dict.get(key);
        }
        return item;
    }

    /**
     * Path must be non-empty. Every element except the last has to resolve to a dictionary,
     * otherwise null is returned. With {"Names","Dests","Names"}, this walks catalog/Names/Dests
     * and returns its Names array, creating missing levels when create is true.
     */
    private ContentItem getOrCreatePath(DocumentObject catalog, PdfDictionary dict, String[] path, SystemType type,
                                        boolean create) {
        for (int i = 0; i < SystemArray.wrap((Object)path).getLength() - 1; i++) {
            ContentItem item = getOrCreateValue(catalog, dict, path[i], TypeHelper.typeOf(PdfDictionary.class),
                    create);
            if (item == null)
                return null;
            dict = item.toDictionary();
            if (dict == null)
                return null;
        }
        return getOrCreateValue(catalog, dict, path[SystemArray.wrap((Object)path).getLength() - 1], type, create);
    }

    /**
     * Flattens the whole tree into one target array. A node's Names entry is used in preference to
     * its Kids. Kids that are not dictionaries are skipped, and a node with neither entry
     * contributes nothing.
     */
    private void copyNameTree(PdfDictionary dict, ContentArray array, Copier copier,
                              HashDictionary<String, String> renames) {
        if (dict.containsKey("Names")) {
            copyNameArray(dict.get("Names").toArray(), array, copier, renames);
        } else if (dict.containsKey("Kids")) {
            for (ContentItem item : dict.get("Kids").toArray()) {
                if (item.toDictionary() != null) {
                    copyNameTree(item.toDictionary(), array, copier, renames);
                }
            }
        }
    }

    private void copyDestinations(IDocument source, IDocument target, Copier copier,
                                  HashDictionary<String, String> renames) {
        // The source lookup passes a null catalog, which is only used when creating, and that
        // never happens with create false.
        PdfDictionary sourceDict = source.getEngineDoc().getCatalog().toDictionary();
        PdfDictionary targetDict = target.getEngineDoc().getCatalog().toDictionary();
        DocumentObject targetCatalog = TypeHelper.castAs(targetDict, DocumentObject.class);
        PdfDictionary dests = null;
        ContentItem item = getOrCreatePath(null, sourceDict, new String[]{"Names", "Dests"},
                TypeHelper.typeOf(PdfDictionary.class), false);
        if (item != null)
            dests = item.toDictionary();
        // The Names/Dests name tree takes precedence over a catalog-level Dests dictionary.
        // Renames apply only to the name tree branch.
        if (dests != null) {
            copyNameTree(dests, getOrCreatePath(targetCatalog, targetDict,
                            new String[]{"Names", "Dests", "Names"},
                            TypeHelper.typeOf(ContentArray.class), true).toArray(),
                    copier, renames);
        } else if (sourceDict.containsKey("Dests")) {
            item = sourceDict.get("Dests");
            if (item.toDictionary() != null) {
                ContentArray array = getOrCreatePath(targetCatalog, targetDict,
                        new String[]{"Names", "Dests", "Names"},
                        TypeHelper.typeOf(ContentArray.class), true).toArray();
                copyNameTreeEntries(item.toDictionary(), array, copier);
            }
        }
    }

    private void copyJavaScriptNames(IDocument source, IDocument target, Copier copier,
                                     HashDictionary<String, String> renames) {
        PdfDictionary sourceDict = source.getEngineDoc().getCatalog().toDictionary();
        PdfDictionary targetDict = target.getEngineDoc().getCatalog().toDictionary();
        DocumentObject targetCatalog = TypeHelper.castAs(targetDict, DocumentObject.class);
        PdfDictionary names = null;
        ContentItem item = getOrCreatePath(null, sourceDict, new String[]{"Names", "JavaScript"},
                TypeHelper.typeOf(PdfDictionary.class),
                false);
        if (item != null)
            names = item.toDictionary();
        if (names != null) {
            copyNameTree(names, getOrCreatePath(targetCatalog, targetDict,
                            new String[]{"Names", "JavaScript", "Names"},
                            TypeHelper.typeOf(ContentArray.class), true).toArray(),
                    copier, renames);
        }
    }

    /**
     * No renames are passed, so script names keep their original keys.
     */
    private void copyJavaScript(IDocument source, IDocument target, Copier copier) {
        copyJavaScriptNames(source, target, copier, null);
    }

    private OutlineItemCollection findOutlineItem(OutlineCollection collection, String title) {
        for (OutlineItemCollection item : collection) {
            if (StringHelper.areEqual(item.getTitle(), title))
                return item;
        }
        return null;
    }

    /**
     * Only names, strings and numbers can match. Numbers count as equal within 1e-05. Mixed kinds,
     * such as a name against a string, and arrays or dictionaries always compare as different.
     */
    private boolean sameDestination(ContentItem item1, ContentItem item2) {
        if (item1.toName() != null && item2.toName() != null)
            return StringHelper.areEqual(item1.toName().getValue(), item2.toName().getValue());
        if (item1.toPdfString() != null && item2.toPdfString() != null)
            return StringHelper.areEqual(item1.toPdfString().toString(), item2.toPdfString().toString());
        if (item1.toNumber() != null && item2.toNumber() != null)
            return MathHelper.abs(item1.toNumber().toDouble() - item2.toNumber().toDouble()) < 1e-05;
        return false;
    }

    /**
     * Requires the same key count and a matching value for every key. A null dictionary on either
     * side never matches.
     */
    private boolean sameDictionary(PdfDictionary dict1, PdfDictionary dict2) {
        if (dict1 == null || dict2 == null)
            return false;
        if (dict1.getKeys().size() != dict2.getKeys().size())
            return false;
        for (String key : dict1.getKeys()) {
            ContentItem item1 = dict1.get(key);
            ContentItem item2 = dict2.get(key);
            if (item1 == null || item2 == null)
                return false;
            if (!sameDestination(item1, item2))
                return false;
        }
        return true;
    }

    private boolean sameAction(OutlineItemCollection first,
                               OutlineItemCollection second) {
        return sameDictionary(first.getEngineObj().toDictionary().get("A").toDictionary(),
                second.getEngineObj().toDictionary().get("A").toDictionary());
    }

    /**
     * Shifts page-numbered explicit destinations by offset and applies renames to named ones. For
     * example, page 3 in the source becomes page 13 when offset is 10.
     */
    private void remapOutlineDestination(OutlineItemCollection collection, int offset, GenericList<Integer> visited,
                                         HashDictionary<String, String> renames) {
        if (collection.getEngineDict().containsKey("A") && collection.getEngineDict().get("A").toDictionary() != null) {
            PdfDictionary action = collection.getEngineDict().get("A").toDictionary();
            if (action.containsKey("D")) {
                NamedDestination dest = TypeHelper.castAs(DestinationFactory.create(action.get("D")),
                        NamedDestination.class);
                if (dest != null) {
                    String name =
                            dest.getName();
                    String[] newNameRef = new String[1];
                    // The action's D entry is always rewritten as a string, even when it held a
                    // name.
                    if (renames != null && renames.tryGetValue(name, newNameRef))
                        name = newNameRef[0];
                    action.put("D", new StringObject(TypeHelper.castAs(action, DocumentObject.class),
                            name));
                }
            }
        }
        if (collection.getEngineDict().containsKey("Dest")) {
            IAppointment dest = DestinationFactory.create(collection.getEngineDict().getRaw("Dest"));
            if (dest instanceof ExplicitDestination) {
                ExplicitDestination explicitDest = (ExplicitDestination)dest;
                int pageNum = explicitDest.getPageNumber();
                // Only destinations that carry a page number but no resolved page object are
                // shifted. An explicit subclass not listed below is left untouched.
                if (pageNum > 0 && explicitDest.getPage() == null) {
                    if (explicitDest instanceof XYZExplicitDestination) {
                        collection.setDestination(new XYZExplicitDestination(pageNum + offset,
                                ((XYZExplicitDestination)explicitDest).getLeft(),
                                ((XYZExplicitDestination)explicitDest).getTop(),
                                ((XYZExplicitDestination)explicitDest).getZoom()));
                    } else if (explicitDest instanceof FitExplicitDestination) {
                        collection.setDestination(new FitExplicitDestination(pageNum + offset));
                    } else if (explicitDest instanceof FitRExplicitDestination) {
                        collection.setDestination(new FitRExplicitDestination(pageNum + offset,
                                ((FitRExplicitDestination)explicitDest).getLeft(),
                                ((FitRExplicitDestination)explicitDest).getBottom(),
                                ((FitRExplicitDestination)explicitDest).getRight(),
                                ((FitRExplicitDestination)explicitDest).getTop()));
                    } else if (explicitDest instanceof FitBHExplicitDestination) {
                        collection.setDestination(new FitBHExplicitDestination(pageNum + offset,
                                ((FitBHExplicitDestination)explicitDest).getTop()));
                    } else if (explicitDest instanceof FitHExplicitDestination) {
                        collection.setDestination(new FitHExplicitDestination(pageNum + offset,
                                ((FitHExplicitDestination)explicitDest).getTop()));
                    } else if (explicitDest instanceof FitVExplicitDestination) {
                        collection.setDestination(new FitVExplicitDestination(pageNum + offset,
                                ((FitVExplicitDestination)explicitDest).getLeft()));
                    } else if (explicitDest instanceof FitBVExplicitDestination) {
                        collection.setDestination(new FitBVExplicitDestination(pageNum + offset,
                                ((FitBVExplicitDestination)explicitDest).getLeft()));
                    } else if (explicitDest instanceof FitBExplicitDestination) {
                        collection.setDestination(new FitBExplicitDestination(pageNum + offset));
                    }
                }
            } else if (TypeHelper.isInstance(dest, NamedDestination.class)) {
                NamedDestination dest2 =
                        (NamedDestination)dest;
                if (dest2 != null) {
                    String[] newKeyRef = new String[1];
                    // Renames must be non-null whenever an outline item has a named Dest. The
                    // replacement keeps the original kind, name or string.
                    if (renames.tryGetValue(dest2.getName(), newKeyRef)) {
                        ContentItem item = InternalHelper.getEngineObject(dest2);
                        if (item instanceof PdfName)
                            collection.getEngineDict().put("Dest",
                                    PdfObjectFactory.createNameObject(newKeyRef[0]));
                        else if (item instanceof PdfString)
                            collection.getEngineDict().put("Dest",
                                    PdfObjectFactory.createStringValue(newKeyRef[0],
                                    collection.getEngineObj()));
                    }
                }
            }
        }
        // Object ids already seen stop the descent into children, so cyclic outline links cannot
        // recurse forever.
        if (visited.containsItem(collection.getEngineObj().getObjectId()))
            return;
        visited.addItem(collection.getEngineObj().getObjectId());
        for (OutlineItemCollection item : collection) {
            remapOutlineDestination(item, offset, visited, renames);
        }
    }

    /**
     * Appends the source's top-level outline items to the target, following the Next chain of the
     * duplicated first item.
     */
    private void copyOutlines(IDocument source, IDocument target, Copier copier,
                              HashDictionary<String, String> renames) {
        if (source.getEngineDoc().getCatalog().toDictionary().containsKey("Outlines") &&
                !InternalHelper.isEmpty(source.getOutlines())) {
            try {
                InternalHelper.beginUpdate(target.getOutlines());
                OutlineItemCollection collection = source.getOutlines().getFirst();
                IndirectItem current = copier.duplicate(collection.getEngineObj()).toIndirect();
                while (current != null) {
                    String title = collection.getTitle();
                    boolean append = true;
                    IndirectItem next = null;
                    if (current.toDictionary().containsKey("Next"))
                        next = current.toDictionary().get("Next").toIndirect();
                    if (getMergeDuplicateOutlines()) {
                        OutlineItemCollection sameOutline = findOutlineItem(target.getOutlines(), title);
                        if (sameOutline != null) {
                            // An item with the same title and the same action is skipped as a
                            // duplicate. The same title with a different action is still appended.
                            append = !sameAction(collection, sameOutline);
                        }
                    }
                    if (append) {
                        OutlineItemCollection collection2 = new OutlineItemCollection(current);
                        // The offset is the target's page count at this moment.
                        remapOutlineDestination(collection2, target.getPages().size(),
                                new GenericList<Integer>(), renames);
                        InternalHelper.add(target.getOutlines(), collection2, false);
                    }
                    current = next;
                }
                InternalHelper.endUpdate(target.getOutlines());
            } catch (RuntimeException e) {
                // Any runtime failure is logged and swallowed. Items already added stay in the
                // target, and endUpdate is not reached.
                LOGGER.log(Level.INFO, "Exception occur", e);
            }
        }
    }

    // Moves the "Nums" array of a flat number tree into a single kid node.
    private void fixNumberTree(PdfDictionary dict) {
        // A tree that already has Kids is left unchanged. Otherwise the dictionary must hold a
        // Nums array.
        if (dict.containsKey("Kids"))
            return;
        ContentArray nums = dict.get("Nums").toArray();
        ContentArray kids = PdfObjectFactory.createArray((DocumentObject)dict);
        PdfDictionary kid = PdfObjectFactory.createDictionary((DocumentObject)dict);
        int min = 0;
        int max = 0;
        int[] minRef = new int[]{0};
        int[] maxRef = new int[]{0};
        boolean limitsFound = findNumberLimits(nums, minRef, maxRef);
        min = minRef[0];
        max = maxRef[0];
        // Limits are written only when findNumberLimits reports that it found them.
        if (limitsFound) {
            ContentArray limits = PdfObjectFactory.createArray(kids);
            limits.add(new IntegerObject(max));
            limits.add(new IntegerObject(min));
            kid.add("Limits", limits);
        }
        kid.add("Nums", nums);
        kids.add(kid);
        dict.add("Kids", kids);
        // The same Nums array now lives under the kid, so it is dropped from the root to leave a
        // single copy.
        dict.remove("Nums");
    }

}
