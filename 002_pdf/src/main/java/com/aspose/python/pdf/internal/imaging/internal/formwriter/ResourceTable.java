/*
 * Keeps binary resources keyed by integer ids and reuses an id when the same bytes are added
 * again. It writes all entries as one Resources block. Each entry caches a hash of its data, so a
 * lookup by content compares hashes first and whole arrays only when the hashes match. A lookup by
 * id scans the list in insertion order.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.hashing.ByteHasher;
import com.aspose.python.pdf.internal.imaging.internal.util.TypeUtils;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Arrays;
import java.util.Iterator;

public class ResourceTable
{
    /**
     * Entries are kept in insertion order, and both searches return the first match.
     */
    private final ObjectList<ResourceEntry> items = new ObjectList<>();
    /**
     * Ids handed out by getOrAddId start at 1 and rise by one for each new entry.
     */
    private int nextId = 1;
    private final SerializationContext owner;
    
    public ResourceTable(SerializationContext owner)
    {
        this.owner = owner;
    }
    
    /**
     * Stores the entry under the caller's id as given, without checking existing ids and without
     * changing nextId.
     */
    public void add(int id, byte[] data)
    {
        items.addItem(new ResourceEntry(id, data));
    }
    
    // Returns the id of an entry with the same data, adding a new entry if none exists
    public int getOrAddId(byte[] data)
    {
        ResourceEntry[] entryHolder = {null};
        boolean found = findByHash(data, entryHolder);
        ResourceEntry entry = entryHolder[0];
        if (found)
            return entry.getId();
        // For example, adding distinct arrays A then B yields ids 1 and 2, and adding an equal
        // copy of A afterwards returns 1 again.
        entry = new ResourceEntry(nextId++, data);
        items.addItem(entry);
        return entry.getId();
    }
    
    public byte[] getData(int id)
    {
        ResourceEntry[] entryHolder = {null};
        if (findById(id, entryHolder))
            return entryHolder[0].getData();
        // An unknown id throws ArgumentException rather than returning null.
        throw new ArgumentException(StringHelper.format("Key '{0}' is not found.", new Object[]{Integer.valueOf(id)}));
    }
    
    private boolean findByHash(byte[] data, ResourceEntry[] entryHolder)
    {
        int hash = hashOf(data);

        Iterator i = items.iterator();
        try
        {
            while (i.hasNext())
            {
                ResourceEntry entry2 = (ResourceEntry)i.next();
                // Equal hashes alone are not enough; Arrays.equals confirms that the bytes match.
                if (entry2.getHash() == hash && Arrays.equals(entry2.getData(), data))
                {
                    entryHolder[0] = entry2;
                    return true;
                }
            }
        }
        finally
        {
            if (TypeUtils.isInstance(i, Disposable.class))
                ((Disposable)i).dispose();
        }
        entryHolder[0] = null;
        return false;
    }
    
    private boolean findById(int key, ResourceEntry[] entryHolder)
    {
        Iterator i = items.iterator();
        try
        {
            while (i.hasNext())
            {
                ResourceEntry entry2 = (ResourceEntry)i.next();
                if (entry2.getId() == key)
                {
                    entryHolder[0] = entry2;
                    return true;
                }
            }
        }
        finally
        {
            if (TypeUtils.isInstance(i, Disposable.class))
                ((Disposable)i).dispose();
        }
        entryHolder[0] = null;
        return false;
    }
    
    private static int hashOf(byte[] data)
    {
        return ByteHasher.hash(data).hashCode();
    }
    
    void writeResources()
    {
        // An empty table writes no Resources entry at all.
        if (items.size() == 0)
            return;
        ElementWriter writer = TypeUtils.castTo(owner, ElementWriter.class);
        // Only an ElementWriter owner provides an ObjectWriter, so nothing is written for any
        // other owner.
        if (writer == null)
            return;
        ObjectWriter objectWriter = writer.getWriter();
        objectWriter.beginEntry("Resources");
        
        Iterator i = items.iterator();
        try
        {
            while (i.hasNext())
            {
                ResourceEntry entry = (ResourceEntry)i.next();
                objectWriter.beginEntry("Resource");
                objectWriter.writeIntValue("Id", entry.getId());
                // The data is written as a Base64 string directly after the Id value, inside the
                // same Resource entry.
                objectWriter.writeRaw(ValueConverter.toBase64String(entry.getData()));
                objectWriter.endEntry();
            }
        }
        finally
        {
            if (TypeUtils.isInstance(i, Disposable.class))
                ((Disposable)i).dispose();
        }
        objectWriter.endEntry();
    }
    
    private static class ResourceEntry
    {
        /**
         * Stays 0 when data is null, because the constructor hashes only non-null arrays.
         */
        private int hash;
        private final int id;
        private final byte[] data;
        
        public ResourceEntry(int id, byte[] data)
        {
            this.id = id;
            this.data = data;
            if (data != null)
                this.hash = hashOf(data);
        }
        
        public int getHash()
        {
            return hash;
        }
        
        public int getId()
        {
            return id;
        }
        
        public byte[] getData()
        {
            return data;
        }
    }
}
