/*
 * Looks up localized objects, strings and streams by culture. Resource sets are loaded either from
 * a resource provider or from files under a directory. They are cached in a culture-to-set table
 * that is shared by every manager built with the same provider and base name. Lookups take a
 * static monitor, load the set for the requested culture and then walk parent cultures until the
 * neutral or invariant one. Cultures that yield no set are recorded per table in a static map, so
 * later lookups return null at once. close closes every cached set and empties the shared table.
 */
package com.aspose.python.barcode.internal.resources;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.InstanceFactory;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.Version;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.collections.Hashtable;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.MissingManifestResourceException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NullReferenceException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.PathHelper;
import com.aspose.python.barcode.internal.reflect.AssemblyName;
import com.aspose.python.barcode.internal.reflect.ResourceProvider;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

@Immutable
public class ResourceManager
{
    /**
     * One static monitor serializes getObject, getString, getResourceSet and the load in
     * getResourceStream across all instances, because their tables and the recursive loading are
     * shared.
     */
    static final Object lock = new Object();
    /**
     * Maps a key built in getResourceSetTable to a culture-to-set table; reads and writes happen
     * while synchronized on this table itself.
     */
    static Hashtable sharedResourceSets = new Hashtable();
    /**
     * Cultures for which no set was found. This is static and keyed by culture; each entry records
     * which culture-to-set tables missed that culture.
     */
    static Hashtable missingCultures = Hashtable.synchronizedTable(new Hashtable());

    public static int formatVersion = 1;
    public static int magicNumber = 0xBEEFCACE;

    /**
     * Builds the cache key and returns the shared table for it, creating it on first use. Example:
     * vendor code "V" and base name "Strings" give "V!Strings". Managers that produce the same key
     * share one cache, so their loads and their close affect each other.
     */
    static Hashtable getResourceSetTable(ResourceProvider assembly, String baseName)
    {
        synchronized (sharedResourceSets)
        {
            String name = StringHelper.empty;
            if (assembly != null)
                name = assembly.getVendorCode();
            else
                name = StringHelper.concatAll(DigitFormat.format(baseName.hashCode()), "@@");

            // With an empty base name, the suffix is "!" plus the hash of the prefix built so far,
            // not a name.
            if (baseName == null || StringHelper.equalsString(baseName, StringHelper.empty))
                name = StringHelper.concat(name, StringHelper.concatObjects("!", name.hashCode()));
            else
                name = StringHelper.concat(name, StringHelper.concatAll("!", baseName));

            // An absent key yields a null table here. A new synchronized table is then stored, so
            // every later manager with this key receives this same instance.
            Hashtable table = NumberUtil.safeCast(sharedResourceSets.get(name), Hashtable.class);

            if (table == null)
            {
                table = Hashtable.synchronizedTable(new Hashtable());
                sharedResourceSets.put(name, table);
            }

            return table;
        }
    }

    /**
     * Prefix for resource file names; the type constructor takes it from the type's name.
     */
    protected String baseName;
    protected ResourceProvider assembly;
    /**
     * Shared culture-to-set cache from getResourceSetTable; it is also the identity key for this
     * manager's entries in missingCultures.
     */
    protected Hashtable resourceSets;
    private boolean ignoreCase;
    /**
     * Set only by the type constructor. Only that path passes a source to loadResourceFrom and
     * prefixes a namespace in getQualifiedName.
     */
    private RuntimeType resourceSource;
    /**
     * Type instantiated for each loaded set, with the stream or file path as its constructor
     * argument.
     */
    private RuntimeType resourceSetType = NumberUtil.typeOf(DefaultResourceSet.class);
    private String resourceDir;
    /**
     * Culture whose resources live in the invariant file. It also stops the parent walk in
     * getObject and getString.
     */
    private Culture neutralCulture;
    private int retryCount;

    /**
     * Leaves resourceSets null, so loadResourceSet and close throw NullReferenceException until a
     * subclass assigns it.
     */
    protected ResourceManager()
    {

    }

    /**
     * Derives the base name and provider from the given type, so lookups go through the provider
     * branch of loadResourceSet.
     */
    public ResourceManager(RuntimeType resourceSource)
    {
        if (resourceSource == null)
            throw new ArgumentNullException("resourceSource");

        this.resourceSource = resourceSource;
        this.baseName = resourceSource.getName();
        this.assembly = resourceSource.getAssembly();
        this.resourceSets = ResourceManager.getResourceSetTable(this.assembly, this.baseName);
        this.neutralCulture = ResourceManager.getNeutralResourcesCulture(this.assembly);
    }

    public ResourceManager(String baseName, ResourceProvider assembly)
    {
        if (baseName == null)
            throw new ArgumentNullException("baseName");

        if (assembly == null)
            throw new ArgumentNullException("assembly");

        this.baseName = baseName;
        this.assembly = assembly;
        this.resourceSets = ResourceManager.getResourceSetTable(this.assembly, this.baseName);
        this.neutralCulture = ResourceManager.getNeutralResourcesCulture(this.assembly);
    }

    /**
     * A null argument keeps the field's current type, DefaultResourceSet unless changed. With
     * checkType true, any type not assignable to ResourceSet is rejected.
     */
    private RuntimeType resolveResourceSetType(RuntimeType resourceSetType, boolean checkType)
    {
        if (resourceSetType == null)
            return this.resourceSetType;

        if (checkType && !NumberUtil.typeOf(ResourceSet.class).isAssignableFrom(resourceSetType))
            throw new ArgumentException(StringHelper.concatAll("Type parameter", " must refer to a subclass of",
                " ResourceSet."), "usingResourceSet");

        return resourceSetType;
    }

    public ResourceManager(String baseName, ResourceProvider assembly, RuntimeType usingResourceSet)
    {
        if (baseName == null)
            throw new ArgumentNullException("baseName");

        if (assembly == null)
            throw new ArgumentNullException("assembly");

        this.baseName = baseName;
        this.assembly = assembly;
        this.resourceSets = ResourceManager.getResourceSetTable(this.assembly, this.baseName);
        this.resourceSetType = resolveResourceSetType(usingResourceSet, true);
        this.neutralCulture = ResourceManager.getNeutralResourcesCulture(this.assembly);
    }

    /**
     * Directory mode: assembly stays null, so the cache key hashes the combined path, and
     * loadResourceSet reads files from disk. neutralCulture is not resolved here.
     */
    private ResourceManager(String baseName, String resourceDir, RuntimeType usingResourceSet)
    {
        if (baseName == null)
            throw new ArgumentNullException("baseName");

        if (resourceDir == null)
            throw new ArgumentNullException("resourceDir");

        this.baseName = baseName;
        this.resourceDir = resourceDir;
        this.resourceSetType = resolveResourceSetType(usingResourceSet, false);
        this.resourceSets = ResourceManager.getResourceSetTable(this.assembly, PathHelper.combine(resourceDir, baseName));
    }

    public static ResourceManager create(String baseName, String resourceDir, RuntimeType resourceSet)
    {
        return new ResourceManager(baseName, resourceDir, resourceSet);
    }

    public String getBaseName()
    {
        return baseName;
    }

    public boolean isIgnoreCase()
    {
        return ignoreCase;
    }

    public void setIgnoreCase(boolean value)
    {
        this.ignoreCase = value;
    }

    public RuntimeType getResourceSetType()
    {
        return resourceSetType;
    }

    public Object getObject(String name)
    {
        return getObject(name, null);
    }

    /**
     * First tries the set for the requested culture. loadResourceSet, called with tryParents, may
     * already return a parent's set for it. If that set lacks the name, the loop climbs parent
     * cultures one at a time. It stops after checking the neutral or invariant culture, and
     * returns null if no set has the name.
     */
    public Object getObject(String name, Culture culture)
    {
        if (name == null)
            throw new ArgumentNullException("name");

        if (culture == null)
            culture = Culture.getCurrentCulture();

        synchronized (lock)
        {
            ResourceSet resourceSet = this.loadResourceSet(culture, true, true);
            Object resource;

            if (resourceSet != null)
            {
                resource = resourceSet.getObject(name, ignoreCase);
                if (resource != null)
                    return resource;
            }

            // Example: when the requested culture's parent is the neutral culture, this loop runs
            // exactly once, checking that parent.
            do
            {
                culture = culture.getParent();
                resourceSet = this.loadResourceSet(culture, true, true);

                if (resourceSet != null)
                {
                    resource = resourceSet.getObject(name, ignoreCase);
                    if (resource != null)
                        return resource;
                }
            }
            while (!culture.equals(this.neutralCulture) && !culture.equals(Culture.getInvariantCulture()));

            return null;
        }
    }

    /**
     * Unlike getObject and getString, a null culture is rejected here rather than replaced by the
     * current culture.
     */
    public ResourceSet getResourceSet(Culture culture, boolean createIfNotExists, boolean tryParents)
    {
        if (culture == null)
            throw new ArgumentNullException("culture");

        synchronized (lock)
        {
            return loadResourceSet(culture, createIfNotExists, tryParents);
        }
    }

    public String getString(String name)
    {
        return getString(name, null);
    }

    /**
     * Same culture walk as getObject, but each set is asked for a string instead of an object.
     */
    public String getString(String name, Culture culture)
    {
        if (name == null)
            throw new ArgumentNullException("name");

        if (culture == null)
            culture = Culture.getCurrentCulture();

        synchronized (lock)
        {
            ResourceSet resourceSet = loadResourceSet(culture, true, true);
            String str = null;

            if (resourceSet != null)
            {
                str = resourceSet.getString(name, ignoreCase);
                if (str != null)
                    return str;
            }

            do
            {
                culture = culture.getParent();
                resourceSet = loadResourceSet(culture, true, true);

                if (resourceSet != null)
                {
                    str = resourceSet.getString(name, ignoreCase);
                    if (str != null)
                        return str;
                }
            }
            while (!culture.equals(this.neutralCulture) && !culture.equals(Culture.getInvariantCulture()));

            return null;
        }
    }

    /**
     * Example: base name "Strings" gives "Strings.fr-FR.resources" for a culture named "fr-FR" and
     * "Strings.resources" for the invariant culture.
     */
    protected String getResourceFileName(Culture culture)
    {
        if (culture == null)
            throw new NullReferenceException();

        if (culture.equals(Culture.getInvariantCulture()))
            return StringHelper.concatAll(baseName, ".resources");

        return StringHelper.concatAll(baseName, ".", culture.getName(), ".resources");
    }

    /**
     * In directory mode the file name is placed under resourceDir; otherwise it is returned bare.
     */
    private String getResourceLocation(Culture culture)
    {
        if (resourceDir != null)
            return PathHelper.combine(resourceDir, getResourceFileName(culture));

        return getResourceFileName(culture);
    }

    /**
     * Qualifies the file name with the source type's namespace and scans the provider's resource
     * directory names. It loads the first entry that compares equal under the invariant culture,
     * and returns null when none matches.
     */
    private ByteStream findResource(ResourceProvider assembly, String resourceFile)
    {
        resourceFile = this.getQualifiedName(resourceFile);

        for (String name : assembly.getResourceDirectories())
        {
            if (StringHelper.compareWithCulture(resourceFile, name, true, Culture.getInvariantCulture()) == 0)
            {
                return assembly.loadResource(name);
            }
        }

        return null;
    }

    public ByteStream getResourceStream(String name)
    {
        return getResourceStream(name, (Culture) null);
    }

    /**
     * Only the set load runs under the static lock; the stream is read from the set after the lock
     * is released.
     */
    public ByteStream getResourceStream(String name, Culture culture)
    {
        if (name == null)
            throw new ArgumentNullException("name");

        if (culture == null)
            culture = Culture.getCurrentCulture();

        ResourceSet resourceSet;

        synchronized (lock)
        {
            resourceSet = this.loadResourceSet(culture, true, true);
        }

        return resourceSet != null ? resourceSet.getStream(name, ignoreCase) : null;
    }

    /**
     * Order matters. A cached set returns first, then a recorded miss returns null, and only then
     * is a source consulted. A resolved set, even one inherited from a parent, is cached under
     * this culture's key. A failed lookup is recorded as missing, so repeated calls do no further
     * loading.
     */
    protected ResourceSet loadResourceSet(Culture culture, boolean createIfNotExists, boolean tryParents)
    {
        if (culture == null)
            throw new ArgumentNullException("key");

        Object stream = null;

        if (resourceSets == null)
            throw new NullReferenceException();

        ResourceSet rs = (ResourceSet) resourceSets.get(culture);
        if (rs != null)
            return rs;

        if (isMissing(culture))
            return null;

        if (assembly != null)
        {
            // The neutral culture's resources are read from the invariant file name.
            Culture userParentCulture = culture;
            if (culture.equals(neutralCulture))
                userParentCulture = Culture.getInvariantCulture();

            String resourceFileName = getResourceFileName(userParentCulture);
            if (userParentCulture.equals(Culture.getInvariantCulture()))
            {
                // Tries the source type's location first and falls back to scanning the provider's
                // resource directory by qualified name.
                stream = assembly.loadResourceFrom(resourceSource, resourceFileName);
                if (stream == null)
                    stream = this.findResource(assembly, resourceFileName);
            }
            else
                throw new NotImplementedException();

            // A set is built only when a stream was found and createIfNotExists is true.
            if (stream != null && createIfNotExists)
            {
                Object[] args = new Object[]
                    {
                        stream };
                rs = (ResourceSet) InstanceFactory.createInstance(resourceSetType, args);
            }
            else if (userParentCulture.equals(Culture.getInvariantCulture()))
                throw createMissingResourceException(resourceFileName);
        }
        else if (resourceDir != null || baseName != null)
        {
            String resourceFileName = getResourceLocation(culture);
            // In directory mode a set is built from the file path only when the file exists and
            // creation is allowed. A missing invariant file throws, because no culture further up
            // the chain could supply resources.
            if (createIfNotExists && FileHelper.fileExists(resourceFileName))
            {
                Object[] args1 = new Object[]
                    {
                        resourceFileName };
                rs = (ResourceSet) InstanceFactory.createInstanceFromName(resourceSetType, args1);
            }
            else if (culture.equals(Culture.getInvariantCulture()))
            {
                String msg = StringHelper.format(StringHelper.concatAll("Could not find any ",
                    "resources appropriate for the specified culture ", "(or the neutral culture) on disk.{0}",
                    "baseName: {1}  locationInfo: {2}  fileName: {3}"),
                    new Object[]
                    {
                            EnvironmentHelper.newLine, baseName, "<null>",
                            getResourceFileName(culture) });
                throw new MissingManifestResourceException(msg);
            }
        }

        // The recursion climbs one parent per call and stops at the invariant culture. Each level
        // caches its own result, so the whole chain fills in one pass.
        if (rs == null && tryParents && !culture.equals(Culture.getInvariantCulture()))
            rs = loadResourceSet(culture.getParent(), createIfNotExists, tryParents);

        // Misses are recorded only when no set came from this culture or any parent tried.
        if (rs != null)
            resourceSets.put(culture, rs);
        else
            addMissing(culture);

        return rs;
    }

    /**
     * A culture counts as missing only for this manager's table. Another table that missed the
     * same culture does not affect this check.
     */
    private boolean isMissing(Culture culture)
    {
        synchronized (missingCultures)
        {
            Map tables = (Map) missingCultures.get(culture);
            return tables != null && tables.containsKey(resourceSets);
        }
    }

    private void addMissing(Culture culture)
    {
        synchronized (missingCultures)
        {
            Map tables = (Map) missingCultures.get(culture);
            if (tables == null)
            {
                // Identity comparison keys the entry by this exact table instance, so distinct
                // tables with equal contents are never confused.
                tables = new IdentityHashMap();
                missingCultures.put(culture, tables);
            }
            tables.put(resourceSets, Boolean.TRUE);
        }
    }

    /**
     * Closes every cached set and then empties the table. Because the table is shared, other
     * managers with the same key lose their cached sets too, while recorded misses remain.
     */
    public void close()
    {
        synchronized (this)
        {
            if (resourceSets == null)
                throw new NullReferenceException();

            Iterator iterator = resourceSets.keys().iterator();
            while (iterator.hasNext())
                ((ResourceSet) resourceSets.get(iterator.next())).close();

            resourceSets.clear();
        }
    }

    /**
     * Uses the first NeutralResourcesLanguage attribute on the provider and falls back to the
     * invariant culture when there is none. The provider must be non-null.
     */
    protected static Culture getNeutralResourcesCulture(ResourceProvider assembly)
    {
        Object[] attrs = assembly.getCustomAttributes(NumberUtil.typeOf(NeutralResourcesLanguage.class), false);

        if (attrs.length == 0)
            return Culture.getInvariantCulture();

        NeutralResourcesLanguage attr = (NeutralResourcesLanguage) attrs[0];
        return new Culture(attr.culture());
    }

    /**
     * Builds a Version from the first SatelliteVersion attribute's version, or returns null when
     * the provider has none.
     */
    protected static Version getFallbackLocation(ResourceProvider assembly)
    {
        Object[] attrs = assembly.getCustomAttributes(NumberUtil.typeOf(SatelliteVersion.class), false);

        if (attrs.length == 0)
            return null;

        SatelliteVersion attr = (SatelliteVersion) attrs[0];
        return new Version(attr.version());
    }

    /**
     * The message names the qualified resource file and the provider's metadata name. It uses an
     * empty string when there is no provider or no metadata.
     */
    private MissingManifestResourceException createMissingResourceException(String name)
    {
        AssemblyName assembly = this.assembly != null ? this.assembly.getMetadata() : null;
        Object[] args = new Object[]
            {
                getQualifiedName(name),
                assembly != null ? assembly.getName() : StringHelper.empty };

        String msg = StringHelper.format(
            StringHelper.concatAll("Could not find any resources ", "appropriate for the specified culture or the ",
                "neutral culture.  Make sure \"{0}\" was correctly ", "embedded or linked into assembly \"{1}\" at ",
                "compile time, or that all the satellite assemblies ", "required are loadable and fully signed."),
            args);
        return new MissingManifestResourceException(msg);
    }

    /**
     * Example: namespace "com.x" and name "Strings.resources" give "com.x.Strings.resources".
     * Without a source type, or with an empty namespace, the name is returned unchanged.
     */
    private String getQualifiedName(String name)
    {
        String aname = null;
        if (resourceSource != null)
        {
            String ns = resourceSource.getNamespace();

            if (ns != null && ns.length() > 0)
            {
                name = StringHelper.concatAll(ns, ".", name);
            }
        }

        return name;
    }
}
