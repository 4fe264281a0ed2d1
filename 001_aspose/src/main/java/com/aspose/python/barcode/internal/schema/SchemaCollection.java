package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections.SynchronizedTable;
import com.aspose.python.barcode.internal.xmlexceptions.XmlSchemaException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.settings.ScriptSupport;
import com.aspose.python.barcode.internal.threading.Timeouts;
import com.aspose.python.barcode.internal.util3.NamedItemList;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.ReaderAdapter;
import com.aspose.python.barcode.internal.xmlwriter.StringTable;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlResolver;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A cache of XML schemas, keyed by their target namespace.
 */
@Deprecated
public final class SchemaCollection implements ICollection {
    /// <summary>
    /// Control accessing entryTable with single lock
    /// </summary>
    private ReentrantLock lock;
    private boolean useLock = true;

    /**
     * Passed to tryLock as milliseconds in putEntry.
     */
    private int lockTimeout = Timeouts.infinite;

    ValidationEventHandler defaultHandler;

    /**
     * While null, parse errors are rethrown by reportError; adding the first handler installs
     * defaultHandler here, and errors are passed to handlers from then on.
     */
    ValidationEventHandler errorHandler = null;
    private SynchronizedTable entryTable;
    private ResolverCache resolverCache;
    private XmlResolver defaultOptions = null;
    /**
     * Readers that share this table also share one ResolverCache; a reader with any other table
     * gets a new cache on each load.
     */
    private ParseContext nameTable; // Xml Reader name table

    /**
     * Building this list assigns defaultHandler on this collection, so that field is set before
     * either constructor body runs.
     */
    public final NamedItemList<ValidationEventHandler> handlerListener = new SchemaCollectionHandlers(this);

    public SchemaCollection() {
        this(new StringTable());
    }


    public SchemaCollection(ParseContext nametable) {
        if (nametable == null) {
            throw new ArgumentNullException("nametable");
        }
        this.nameTable = nametable;
        // Keyed by target namespace; lookups map a null namespace to the empty string.
        this.entryTable = SynchronizedTable.synchronize(new SynchronizedTable());
        this.defaultOptions = ScriptSupport.createDefaultResolver();
        // Always true here, so the lock is always created and putEntry always goes through it.
        useLock = true;
        if (useLock) {
            lock = new ReentrantLock();
        }
    }

    @Override
    public final int size() {
        return entryTable.size();
    }

    /**
     * Gets the name table used when loading schemas.
     */

    public final ParseContext getNameTable() {
        {
            return this.nameTable;
        }

    }

    /**
     * Sets the XmlResolver that is used for resolving URIs while loading schemas.
     */

    public final void setOptions(XmlResolver value) {
        defaultOptions = value;
    }

    /**
     * Adds the schema found at the given URI.
     *
     * @param targetNamespace The namespace of the schema.
     * @param schemaUri       The URI of the schema to add.
     * @return XmlSchema The schema that was added, or null if it could not be added.
     */

    public final XmlSchema parseUri(String targetNamespace, String schemaUri) {
        // An empty URI is rejected like null and reported as an ArgumentNullException for "uri".
        if (schemaUri == null || schemaUri.length() == 0) {
            throw new ArgumentNullException("uri");
        }
        ReaderAdapter wrapper = new ReaderAdapter(schemaUri, this.nameTable);
        // The same resolver is given to the reader and passed on to the parser.
        wrapper.setResolver(defaultOptions);
        XmlSchema schema = null;
        // The reader is closed in finally, whether parsing fails, returns null after a reported
        // error or succeeds.
        try {
            schema = this.readSchemaWith(targetNamespace, wrapper, defaultOptions);
            while (wrapper.advance()) {
                // Read to the end of the document.
            }
        } finally {
            wrapper.close();
        }
        return schema;
    }


    /**
     * Adds a schema read from the specified reader.
     *
     * @param targetNamespace The namespace of the schema.
     * @param input           The reader that supplies the schema.
     * @return XmlSchema The schema that was added, or null if it could not be added.
     */


    public final XmlSchema readSchema(String targetNamespace, XmlReader input) {
        return readSchemaWith(targetNamespace, input, defaultOptions);
    }

    /**
     * A parse error goes to reportError: with no handler it propagates, and with one this returns
     * null and nothing is stored.
     */
    public final XmlSchema readSchemaWith(String targetNamespace, XmlReader input, XmlResolver options) {
        if (input == null) {
            throw new ArgumentNullException("reader");
        }

        ParseContext readerNameTable = ((XmlReader) input).getParseContext();
        ParticleCollection particles = new ParticleCollection();
        // The resolver cache is shared only when the reader uses this collection's name table.
        SchemaParser parser = new SchemaParser(0, readerNameTable, this.getResolver(readerNameTable),
                this.errorHandler);
        parser.setOptions(options);
        int parserKind;
        try {
            parserKind = parser.parse((XmlReader) input, targetNamespace);
        } catch (XmlSchemaException xse) {
            reportError(xse);
            return null;
        }

        // When parse returns 3, the parsed schema is stored with an empty particle collection set
        // to the same kind; otherwise only the parser's particles are stored, with no schema.
        if (parserKind == 3) {
            particles.setKind(3);
            XmlSchema consolidatedSchema = parser.getSchema();
            return storeSchema(targetNamespace, particles, consolidatedSchema, true, options);
        } else {
            parser.getParticles();
            particles = parser.getParticles();
            return storeSchema(targetNamespace, particles, null, true, options);
        }
    }

    /**
     * Adds the given schema to the SchemaCollection under its target namespace.
     *
     * @param newSchema The XmlSchema to add.
     * @return XmlSchema The schema that was added, or null if it could not be added.
     */

    public final XmlSchema refresh(XmlSchema newSchema) {
        return refreshWith(newSchema, defaultOptions);
    }

    /**
     * The key comes from the schema itself; storeSchema may change a null namespace to "" after
     * processing.
     */
    public final XmlSchema refreshWith(XmlSchema schema, XmlResolver options) {
        if (schema == null) {
            throw new ArgumentNullException("Schema");
        }
        ParticleCollection particles = new ParticleCollection();
        particles.setKind(3);
        return storeSchema(schema.getTargetNamespace(), particles, schema, true, options);
    }

    /**
     * Copies all the namespaces and schemas from the specified SchemaCollection into the current one.
     *
     * @param outerSet The SchemaCollection containing the namespaces and schemas to add to the current SchemaCollection.
     */

    public final void addAll(SchemaCollection outerSet) {
        if (outerSet == null) {
            throw new ArgumentNullException("Schema");
        }
        // Adding a collection to itself does nothing. Otherwise the same SchemaEntry objects end
        // up in both tables, and an entry with a namespace already present replaces it.
        if (this == outerSet) {
            return;
        }
        IDictionaryEnumerator de = outerSet.entryTable.getEnumerator();
        while (de.hasNext()) {
            SchemaEntry entry = ((SchemaEntry) de.currentValue());
            this.putEntry(entry.getName(), entry);
        }
    }

    /**
     * Gets the schema associated with the specified namespace URI.
     *
     * @param targetNamespace The namespace URI of the schema to return.
     * @return The XmlSchema or null if a schema associated with the specified namespace URI does not exist
     * in the SchemaCollection.
     */

    public final XmlSchema getSchema(String targetNamespace) {
        // A null namespace is looked up under the empty-string key.
        SchemaEntry entry = (SchemaEntry) entryTable.get((targetNamespace != null ? targetNamespace : StringHelper.empty));
        return entry == null ? null : entry.getType();
    }

    /**
     * Returns a value indicating whether the specified XmlSchema exists in the SchemaCollection.
     *
     * @param schema The XmlSchema to check.
     * @return boolean true if the specified XmlSchema exists in the SchemaCollection; otherwise, false.
     */

    public final boolean containsSchema(XmlSchema schema) {
        if (schema == null) {
            throw new ArgumentNullException("Schema");
        }
        return getSchema(schema.getTargetNamespace()) != null;
    }

    /**
     * Returns a value indicating whether the specified targetNamespace exists in the SchemaCollection.
     *
     * @param targetNamespace The namespace being checked.
     * @return boolean true if the specified targetNamespace exists in the SchemaCollection; otherwise, false.
     */

    public final boolean containsNamespace(String targetNamespace) {
        return entryTable.get((targetNamespace != null ? targetNamespace : StringHelper.empty)) != null;
    }

    /**
     * Returns an enumerator over the schemas in the SchemaCollection.
     *
     * @return enumerator An IEnumerator over the schemas.
     */

    public final IEnumerator enumerateSchemas() {
        return new SchemaEnumerator(this.entryTable);
    }

    public final SchemaEnumerator schemaIterator() {
        return new SchemaEnumerator(this.entryTable);
    }


    /**
     * Returns the particles stored for the requested targetNamespace.
     *
     * @param targetNamespace The namespace to extract the particles from.
     * @return ParticleCollection The particles for the specified targetNamespace, or null if there is no entry.
     */

    public final ParticleCollection getEntryData(String targetNamespace) {
        SchemaEntry entry = (SchemaEntry) entryTable.get((targetNamespace != null ? targetNamespace : StringHelper.empty));
        return (entry == null ? null : ((SchemaEntry) entry).getParticles());
    }


    /**
     * Adds the specified namespace and schema to the SchemaCollection.
     *
     * @param targetNamespace The target namespace for the schema to add.
     * @param particles       The particles to store with the schema.
     * @param schema          The XmlSchema to add to the SchemaCollection.
     * @param flag            Whether a schema of depth zero is processed before it is stored.
     * @return XmlSchema The schema that was added, or null if it could not be added.
     */

    public final XmlSchema addSchema(String targetNamespace,
                                     ParticleCollection particles,
                                     XmlSchema schema,
                                     boolean flag) {
        return storeSchema(targetNamespace, particles, schema, flag, defaultOptions);
    }

    /**
     * Stores only when the error count ends at 0. Schema path: a depth-0 schema with flag set is
     * serialized first, and failure adds 1. The depth, read after that step, is then added, so
     * depth 0 with success gives 0 and is stored, while depth 2 gives 2 and returns null. Particle
     * path: the key is interned through the name table, and any nonzero particle count returns
     * null. On success the schema argument is returned, which is null in the particle path, so
     * null alone does not mean failure.
     */
    private XmlSchema storeSchema(String targetNamespace,
                                  ParticleCollection particles,
                                  XmlSchema schema,
                                  boolean flag,
                                  XmlResolver options) {
        int errorCount = 0;
        if (schema != null) {
            if ((schema.getDepth() == 0) && flag) {
                if (!schema.serialize(this, options, particles, targetNamespace, this.errorHandler, nameTable, true)) {
                    ++errorCount;
                }
                // The schema's own namespace overrides the argument, and null becomes "".
                targetNamespace = schema.getTargetNamespace() == null ? StringHelper.empty : schema.getTargetNamespace();

            }
            errorCount += schema.getDepth();
        } else {
            errorCount += particles.getCount();

            targetNamespace = this.getNameTable().intern(targetNamespace);
        }

        if (errorCount != 0) {
            return null;
        }

        // Replaces any entry already under this namespace, so the last store for a namespace wins.
        SchemaEntry entry = new SchemaEntry();
        ((SchemaEntry) entry).setName(targetNamespace);
        ((SchemaEntry) entry).setParticles(particles);
        ((SchemaEntry) entry).setType(schema);

        this.putEntry(targetNamespace, entry);
        return schema;
    }


    /**
     * Put entry for synchronize each access to entryTable
     *
     * @param targetNamespace
     * @param entry
     */

    private void putEntry(String targetNamespace, SchemaEntry entry) {

        // The old entry is removed before the new one is put, while the lock is held.
        boolean locked = false;
        try {
            // find schema in cache
            if (useLock) {
                if (lockTimeout == Timeouts.infinite) {
                    lock.lockInterruptibly();
                    locked = true;
                } else {
                    locked = lock.tryLock(lockTimeout, TimeUnit.MILLISECONDS);
                }
                if (!locked) {
                    return;
                }
            }
            if (this.entryTable.get(targetNamespace) != null) {
                this.entryTable.remove(targetNamespace);
            }
            // add under this name
            this.entryTable.put(targetNamespace, entry);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        } finally {
            if (locked) {
                lock.unlock();
            }
        }
    }


    /**
     * Wraps the exception for the handler, with this collection as sender; without a handler it is
     * rethrown unchanged.
     */
    private void reportError(XmlSchemaException exception) {
        if (errorHandler != null) {
            errorHandler.handleEvent(this, new ValidationEventArgs(exception));
        } else {
            throw exception;
        }
    }

    /**
     * Gets the handler for validation events raised while loading schemas.
     */

    public final ValidationEventHandler getErrorHandler() {
        return this.errorHandler;
    }

    public final void setErrorHandler(ValidationEventHandler handler) {
        this.errorHandler = handler;
    }

    /**
     * Returns a cache to use for resolving schema references.
     */

    public final ResolverCache getResolver(ParseContext reader) {

        // A foreign name table gets a throwaway cache; the shared cache is created lazily on first
        // use with the collection's own table.
        if (this.nameTable != reader) {
            return new ResolverCache(reader);
        } else {
            if (this.resolverCache == null) {
                this.resolverCache = new ResolverCache(this.nameTable);
            }
            return this.resolverCache;
        }

    }

    /**
     * Writes schemas from index onward. A fixed-size array that fills up raises
     * ArgumentOutOfRangeException partway, and elements already written stay written.
     */
    @Override
    public final void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        SchemaEnumerator enumerator = this.schemaIterator();
        while (enumerator.hasNext()) {
            if (index == array.length() && array.isFixedSize()) {
                throw new ArgumentOutOfRangeException("index");
            }
            array.setElement(enumerator.next(), index++);
        }
    }

    public final void copySchemas(XmlSchema[] array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // A negative index is rejected before anything is copied.
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }

        SchemaEnumerator enumerator = this.schemaIterator();
        while (enumerator.hasNext()) {
            XmlSchema element = (XmlSchema) enumerator.next();

            if (element == null) {
                continue;
            }

            // Reaching the end of the array raises ArgumentOutOfRangeException, and elements
            // already written stay written.
            if (index == array.length) {
                throw new ArgumentOutOfRangeException("index");
            }

            array[index++] = element;
        }
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    /**
     * Gets the number of schemas in the collection.
     *
     * @return The number of schemas in the collection.
     */

    public final int getCount() {
        return this.entryTable.size();
    }

    /**
     * Synchronizing on this object does not take the ReentrantLock used by putEntry.
     */
    @Override
    public final Object syncRoot() {
        return this;
    }

    @Override
    public IEnumerator enumerator() {
        return this.schemaIterator();
    }

    @Override
    public Iterator iterator() {

        return this.schemaIterator();

    }
}
