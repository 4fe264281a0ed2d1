/*
 * Gives list- and map-style access to the files held in the catalog's Names/EmbeddedFiles name
 * tree. Lookups go through getNamesDictionary, getEmbeddedFilesRoot and the cached NameTree from
 * getNameTree, which throws KeyNotFoundException2 while the tree is absent. Each entry read out is
 * turned into a FileSpecification by getOrCreateSpecification, which caches it by object number
 * and hands back a placeholder when the FileSafetyChecker tests fail. The add methods first create
 * the tree with ensureEmbeddedFilesTree. delete() strips the file streams and clears the cached
 * tree, so getNameTree fails again until something is added.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.cache.SimpleDictionary;

import com.aspose.python.pdf.internal.nametrees.NameTreeEntry;
import com.aspose.python.pdf.internal.itemindex.DestinationNode;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyNotFoundException2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.helpers.Unsupported;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.nametree.NameTree;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;

import java.util.List;
import java.util.logging.Logger;

/// Represents the embedded files collection in a PDF document.
public class EmbeddedFileCollection implements Iterable<FileSpecification> {
    private static final Logger logger = LoggerFactory.getLogger(EmbeddedFileCollection.class.getName());

    /// Gets a value indicating whether access to the collection is synchronized (thread-safe).

    /// <returns>Always false.</returns>
    public boolean isSynchronized() {
        return false;
    }

    private Object syncRoot = new Object();

    // Specifications already created, keyed by object number.
    private HashDictionary<Integer, FileSpecification> cache = new HashDictionary<>();

    /// Gets an object that can be used to synchronize access to the collection.
    public Object getSyncRoot() {
        return this.syncRoot;
    }


    /// Gets the number of elements contained in the <see cref="T:Aspose.Pdf.EmbeddedFileCollection"/>.

    /// <returns>The number of elements contained in the <see cref="T:Aspose.Pdf.EmbeddedFileCollection"/>.</returns>
    public int size() {
        try {
            // getNameTree throws KeyNotFoundException2 when the document has no EmbeddedFiles
            // entry; that case counts as zero files.
            return getNameTree().size();
        } catch (KeyNotFoundException2 ex) {
            return 0;
        }
    }

    /// Gets a value indicating whether the <see cref="T:Aspose.Pdf.EmbeddedFileCollection"/> is read-only.

    /// <returns>Always false.</returns>
    @Unsupported
    public boolean isReadOnly() {
        return false;
    }

    /// Copies the elements of the collection to an array, starting at the given index.
    public void copyTo(FileSpecification[] array, int index) {
        // Writes files to consecutive slots starting at index, in name-tree order; with index 2
        // and three files, slots 2, 3 and 4 are filled.
        for (FileSpecification file : this) {
            SystemArray.wrap(array).setValue(file, index++);
        }
    }

    /// Returns an enumerator that iterates through the <see cref="T:Aspose.Pdf.EmbeddedFileCollection"/>.
    @Override
    public ResettableIterator<FileSpecification> iterator() {
        // Each call takes a fresh entry list. getFileSpecEntries returns an empty list when there
        // is no EmbeddedFiles root, so iterating such a document yields nothing instead of
        // throwing.
        return new EmbeddedFileIterator(this, getFileSpecEntries());
    }
	public Enumerator<FileSpecification> iterator_Rename_Namesake() {
		return new EmbeddedFileIterator(this, getFileSpecEntries());
	}

    /**
     * Converts entries lazily through the owner's getOrCreateSpecification, so iterated files
     * share the cache and the safety substitution with indexed access.
     */
    private static class EmbeddedFileIterator extends GenericList.ListEnumerator {
        private GenericList.ListEnumerator<ContentItem> entries;
        private int index = 0;
        private EmbeddedFileCollection owner;

        public EmbeddedFileIterator(EmbeddedFileCollection owner, GenericList<ContentItem> items) {
            this.owner = owner;
            this.entries = items.iterator();
        }


        @Override
        public boolean hasNext() {
            index++;
            return entries.hasNext();
        }

        @Override
        public void reset() {
            // Rewinds the underlying entry iterator, so the same entries can be walked again
            // without rebuilding the list.
            index = 0;
            entries.reset();
        }

        public FileSpecification nextFile() {
            return owner.getOrCreateSpecification(entries.next());
        }

        @Override
        public void dispose() {

        }

        @Override
        public void remove() {
            // Removal through the iterator is not supported; use deleteByKey or delete instead.
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return nextFile();
        }
    }

    EmbeddedFileCollection() {

    }

    EngineDocument document;

    /**
     * Keeps the engine document, whose catalog every later lookup and every new object number
     * comes from.
     */
    EmbeddedFileCollection(IDocument document) {
        this.document = document.getEngineDoc();
        initialize();
    }

    private void initialize() {

    }

    // Object number of the entry, its EF or its EF/F, or -1 if none is indirect.
    private int getObjectNumber(ContentItem entry){
        // -1 means no indirect part was found. A direct specification whose EF is a direct
        // dictionary holding F = 25 0 R yields 25.
        int oNumber = -1;
        if (entry != null) {
            if (entry.asIndirect() != null) {
                oNumber = entry.asIndirect().getObjectNumber();
            } else{
                if  (entry.asDictionary() != null && entry.asDictionary().containsKey("EF")) {
                    ContentItem ef = entry.asDictionary().get("EF");
                    if (ef.asIndirect() != null) {
                        oNumber = ef.asIndirect().getObjectNumber();
                    } else  if (ef.asDictionary() != null && ef.asDictionary().containsKey("F")){
                        ContentItem file = ef.asDictionary().get("F");
                        if (file.asIndirect() != null) {
                            oNumber = file.asIndirect().getObjectNumber();
                        }
                    }
                }
            }
        }
        return oNumber;
    }

    private FileSpecification getOrCreateSpecification(ContentItem entry) {
        int oNumber = getObjectNumber(entry);
        FileSpecification file = null;
        // Entries with no indirect part (-1) are never cached, so each read builds a new
        // FileSpecification for them.
        if (oNumber != -1 && this.cache.containsKey(oNumber)) {
            file = this.cache.get_Item(oNumber);
        } else {
            file = new FileSpecification(entry);
            if (oNumber != -1) {
                // The real specification is cached before validation, so a rejected file stays in
                // the cache and is checked again on each read.
                this.cache.set_Item(oNumber, file);
            }
        }
        // The single-element array serves as an output slot that validate fills with the
        // placeholder.
        FileSpecification[] malwareFile = {null};
        if (!validate(file, malwareFile)) {
            return malwareFile[0];
        }
        return file;
    }

    private FileSpecification getByIndex(int index) {
        // Indexing is 1-based: with three files, 1 to 3 are accepted, 0 and 4 throw, and index 3
        // reads getItem(2).
        if (index <= 0 || index > getNameTree().size()) {
            throw new ArgumentOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the embedded files count.");
        }

        FileSpecification file = getOrCreateSpecification(getNameTree().getItem(index - 1));
        // prepare runs on the specification that came back, which may already be the placeholder
        // if the first check failed.
        file.prepare();

        FileSpecification[] malwareFile = {null};
        if (!this.validate(file, malwareFile)) {
            return malwareFile[0];
        }
        return file;
    }

    // Returns false and a placeholder specification when the file is not safe.
    private boolean validate(FileSpecification file, FileSpecification[] malwareFile) {
        // The slot is cleared first, so it is null whenever true is returned.
        malwareFile[0] = null;
        if (FileSafetyChecker.isSafe(file.getName()) && FileSafetyChecker.isSafe(file.getContentsInternal())) {
            return true;
        }
        // The placeholder has an empty stream, an empty name and a fixed description, and it is
        // returned in place of the real specification.
        malwareFile[0] = new FileSpecification(new MemoryStream(), "",
                "The file contains a virus or potentially unwanted program.");
        return false;
    }

    private FileSpecification getByKey(String key) {
        ContentItem item = getNameTree().getValue(key);
        // A missing key or a value that is not a dictionary gives null rather than an exception.
        if (item == null || item.asDictionary() == null) {
            return null;
        }
        FileSpecification file = getOrCreateSpecification(item.asDictionary());
        file.prepare();
        return file;
    }

    private String getFileName(ContentItem fileNameItem) {
        // Names and strings give their raw value; any other object falls back to toString.
        if (fileNameItem.asName() != null) {
            return fileNameItem.asName().getValue();
        } else if (fileNameItem.asString() != null) {
            return fileNameItem.asString().getValue();
        }
        return fileNameItem.toString();
    }

    /// Throws KeyNotFoundException2 when no embedded files exist in the document.
    public FileSpecification get_Item(int index) {
        return getByIndex(index);
    }

    public FileSpecification get_Item(String name) {
        return getByKey(name);
    }

    public boolean isEmbeddedFilesExist() {
        // getNamesDictionary(false) never writes to the catalog, so this check has no side
        // effects.
        return getNamesDictionary(false).containsKey("EmbeddedFiles");
    }

    void ensureEmbeddedFilesTree() {
        if (!isEmbeddedFilesExist()) {
            // The new tree is a single leaf with an empty Names array. It becomes an indirect
            // object with the registry's next object number and generation 0.
            // getNamesDictionary(true) puts a Names dictionary into the catalog when none is
            // there.
            PdfDictionary namesDict = new PdfDictionary(
                    TypeHelper.cast(document.getCatalog(), PdfCatalog.class));
            namesDict.put("Names", new PdfArray(TypeHelper.cast(document
                    .getCatalog(), PdfCatalog.class)));
            getNamesDictionary(true).set("EmbeddedFiles",
                    new PdfReference(TypeHelper.cast(document.getCatalog(), PdfCatalog.class),
							document.getCatalog().getRegistry().nextObjectNumber(), 0, namesDict));
        }
    }

    public void add(FileSpecification file) {
        ensureEmbeddedFilesTree();

        file.prepare();
        String fileName = null;
        // The counter starts one past the current count, so with two files and "a.txt" taken, the
        // keys tried are "a.txt-003", then "a.txt-004", and so on.
        int i = size() + 1;
        // Only the file-name part of the path is used as the base key, so directory components do
        // not appear in the tree.
        String probe = Path2.getFileName(file.getName());
        for (fileName = probe; getNameTree().getValue(fileName) != null; i++) {
            fileName = StringHelper.concat(new Object[]{probe, Character.valueOf('-'),
                    Int32.toFormattedString(i, "D3")});
        }

        getNameTree().add(fileName, file.toPdfObject(document.getCatalog()));

        initialize();
    }

    public void add(String key, FileSpecification file) {
        ensureEmbeddedFilesTree();

        file.prepare();
        // Unlike add(file), the key is used as given, with no probe for an existing entry.
        getNameTree().add(key, file.toPdfObject(document.getCatalog()));

        initialize();
    }

    /**
     * The catalog's Names dictionary, which holds the root of the embedded files (EmbeddedFiles);
     * for a document without one, an empty one, put in the catalog when asked to create it.
     */
    private PdfDictionary getNamesDictionary(boolean create) {
        PdfDictionary catalog = document.getCatalog().getCatalog();
        ContentItem names = catalog.find("Names");
        // A missing Names entry, or one that is not a dictionary, is treated as absent; with
        // create set, it is replaced by the new empty dictionary.
        if (names == null || names.toDictionary() == null) {
            PdfDictionary dictionary = new PdfDictionary(document.getCatalog());
            if (create) {
                catalog.set("Names", dictionary);
            }
            return dictionary;
        }
        return names.toDictionary();
    }

    /** The root node of the embedded files; null when the document has none. */
    private DestinationNode getEmbeddedFilesRoot() {
        ContentItem root = getNamesDictionary(false).find("EmbeddedFiles");
        // A new DestinationNode is built on each call, so it reflects the current catalog rather
        // than the cached NameTree.
        return root == null || root.toDictionary() == null ? null : new DestinationNode(root.toDictionary());
    }

    private NameTree namesTree;

    NameTree getNameTree() {
        // The tree wrapper is built once and reused. It throws KeyNotFoundException2 when the
        // catalog has no EmbeddedFiles entry.
        if (namesTree == null) {
            if (!getNamesDictionary(false).containsKey("EmbeddedFiles")){
                throw new KeyNotFoundException2();
            }
            // The wrapper stays cached until delete() sets namesTree to null.
            namesTree = new NameTree(getNamesDictionary(false).get("EmbeddedFiles"));

        }
        return namesTree;
    }

    private GenericList<ContentItem> getFileSpecEntries() {
        DestinationNode namesTree = getEmbeddedFilesRoot();
        // No root means an empty list, which is what lets iteration work on a document without
        // embedded files.
        if (namesTree == null) {
            return new GenericList<ContentItem>();
        }
        TypeHelper.cast(namesTree.getValue(),
                PdfDictionary.class);
        return getNameTree().getEntries();
    }

    void fixNames() {
        // Expects an EmbeddedFiles root to exist; getEmbeddedFilesRoot returns null otherwise.
        fixNamesRecursive(TypeHelper.cast(getEmbeddedFilesRoot().getValue(), PdfDictionary.class));
    }

    // Replaces direct values in Names arrays with indirect objects.
    private void fixNamesRecursive(ContentItem item) {
        if (item.asDictionary() != null) {
            // Intermediate nodes are walked through Kids first, then the node's own Names leaf
            // entries are handled.
            if (item.asDictionary().containsKey("Kids")) {
                for (ContentItem child : item.asDictionary().get("Kids").asArray()) {
                    this.fixNamesRecursive(child);
                }
            }

            if (item.asDictionary().containsKey("Names")) {
                ContentArray a = item.asDictionary().get("Names").asArray();
                // Names alternates key and value, so only odd indices are values. In [(a.txt)
                // <<...>> (b.txt) 7 0 R], index 1 is wrapped and index 3 is already indirect.
                for (int i = 1; i < a.size(); i+=2) {
                    ContentItem c = a.get(i);
                    if (c.asIndirect() == null) {
                        // The direct value becomes the content of a new reference with the next
                        // object number and generation 0, then replaces the value in place.
                        PdfReference ind = new PdfReference(TypeHelper.cast(document.getCatalog(), PdfCatalog.class), 
                                document.getCatalog().getRegistry().nextObjectNumber(), 
                                0, c);
                        a.set(i, ind);
                    }
                }
            }
        }
    }

    public void deleteByKey(String key) {
        // Removes by name-tree key, not by the file name stored in F.
        getNameTree().remove(key);
    }

	public final List<String> getKeys() {
        return GenericList.toJava(getKeyList());
    }

    GenericList<String> getKeyList() {
        GenericList<String> res = new GenericList<>();
        // Keys are copied into a new list, so changing the result does not change the tree.
        for (String key : getNameTree().getDictionary().getKeys()) {
            res.addItem(key);
        }
        return res;
    }

    public final FileSpecification findByName(String name) {
        // Matches name against each specification's F entry, not against the tree key. The first
        // match is returned through get_Item(key), so prepare and the safety check apply; null
        // means no match.
        SimpleDictionary<String,ContentItem> map = getNameTree().getDictionary();
        for (String key : map.getKeys()) {
            ContentItem item = map.getItem(key);
            if ((item.asDictionary() != null)
                    && StringHelper.equals(getFileName(item.asDictionary()
                            .get("F")), name)) {
                return this.get_Item(key);
            }
        }

        return null;
    }

    /// Throws KeyNotFoundException2 when no embedded files exist in the document.
    public void delete(String name) {
        // Deletes the first entry whose F matches name. The later remove(name) also drops an entry
        // whose key equals name, so up to two entries can go.
        SimpleDictionary<String,ContentItem> map = getNameTree().getDictionary();
        for (String key : map.getKeys()) {
            ContentItem item = map.getItem(key);
            if ((item.asDictionary() != null)
                    && StringHelper.equals(getFileName(item.asDictionary()
                            .get("F")), name)) {
                this.deleteByKey(key);
                break;
            }
        }

        getNameTree().remove(name);
        initialize();
    }

    private void removeEmbeddedFileRefs(DestinationNode node) {
        if (node.getNames() != null) {
            NameTreeEntry[] items = node.getNames();
            // Walks each leaf's entries from last to first. For every non-null value, it removes
            // the indirect EF/F stream from its registry and then drops EF, so each value must
            // have EF with an indirect F.
            for (int i = SystemArray.wrap(items).getLength() - 1; i >= 0; i--) {
                if (!items[i].getValue().isNull()) {
                    PdfObjectRef F = items[i].getValue().asDictionary().getValue("EF")
                            .asDictionary().getValue("F").asIndirect();
                    F.getRegistry().removeObject(F);
                    items[i].getValue().asDictionary()
                            .remove("EF");
                }
            }
        }
        if (node.getKids() != null) {
            DestinationNode[] nodes = node.getKids();
            // Kids are processed recursively, so every leaf of the tree is reached.
            for (DestinationNode child : nodes) {
                this.removeEmbeddedFileRefs(child);
            }
        }
    }

    public void delete() {
        if (getEmbeddedFilesRoot() != null) {
            removeEmbeddedFileRefs(getEmbeddedFilesRoot());
            // Removing the EmbeddedFiles entry and clearing namesTree together makes getNameTree
            // throw and size return 0 until add rebuilds the tree.
            getNamesDictionary(false).remove("EmbeddedFiles");
            namesTree = null;
        }
    }

    /// Not supported; always throws.
    @Unsupported
    public boolean remove(FileSpecification item) {
        throw new NotImplementedException("Remove");
    }

    /// Not supported; always throws.
    @Unsupported
    public boolean contains(FileSpecification item) {
        throw new NotImplementedException("Contains");
    }

    /// Removes all items from the collection.

    @Unsupported
    public void clear() {
        // Clearing strips every file stream and the whole EmbeddedFiles tree, exactly as delete()
        // does.
        delete();
    }
}
