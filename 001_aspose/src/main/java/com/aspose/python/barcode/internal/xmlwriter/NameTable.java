/*
 * Hash table of AttrInfo entries, each bucket a chain linked through next and chosen by hash &
 * mask. find and getOrAdd match on hash, local name, prefix, namespace and particle info; on a
 * miss getOrAdd atomizes the three strings through the document's parse context and pushes a new
 * entry onto the head of its chain. The bucket count is a power of two that doubles once the
 * number of added entries reaches the mask.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.schema.ParticleInfo;

public class NameTable {
    private XmlDocument context;
    private ParseContext parseContext;
    private AttrInfo[] buckets;
    private int mask;
    private int count;

    private static final int INITIAL_CAPACITY = 64;

    public NameTable(XmlDocument context) {
        this.context = context;
        parseContext = context.getParseContext();
        buckets = new AttrInfo[INITIAL_CAPACITY];
        mask = INITIAL_CAPACITY - 1;
    }

    public final AttrInfo find(String prefix, String localName, String ns, ParticleInfo particleInfo) {
        // A null prefix or namespace counts as empty, so both methods find the same entries.
        if (prefix == null) prefix = StringHelper.empty;
        if (ns == null) ns = StringHelper.empty;

        int hash = AttrInfo.hashOf(localName);
        AttrInfo item = buckets[hash & mask];
        while (item != null) {
            // The == test is a shortcut for the same string instance, such as atomized names;
            // equalsString still matches equal text held in another instance.
            if (item.hashCode() == hash
                && (item.getLocalName() == localName || StringHelper.equalsString(item.getLocalName(), localName))
                && (item.getPrefix() == prefix || StringHelper.equalsString(item.getPrefix(), prefix))
                && (item.getNamespaceUri() == ns || StringHelper.equalsString(item.getNamespaceUri(), ns))
                && item.matches(particleInfo)) {
                return item;
            }
            item = item.next;
        }
        return null;
    }

    public final AttrInfo getOrAdd(String prefix, String localName, String ns, ParticleInfo particleInfo) {
        if (prefix == null) prefix = StringHelper.empty;
        if (ns == null) ns = StringHelper.empty;

        int hash = AttrInfo.hashOf(localName);
        AttrInfo item = buckets[hash & mask];
        while (item != null) {
            if (item.hashCode() == hash
                && (item.getLocalName() == localName || StringHelper.equalsString(item.getLocalName(), localName))
                && (item.getPrefix() == prefix || StringHelper.equalsString(item.getPrefix(), prefix))
                && (item.getNamespaceUri() == ns || StringHelper.equalsString(item.getNamespaceUri(), ns))
                && item.matches(particleInfo)) {
                return item;
            }
            item = item.next;
        }

        String atomPrefix = parseContext.atomize(prefix);
        String atomLocalName = parseContext.atomize(localName);
        String atomNs = parseContext.atomize(ns);

        int bucket = hash & mask;
        item = AttrInfo.create(atomPrefix, atomLocalName, atomNs, hash, context, buckets[bucket], particleInfo);
        buckets[bucket] = item;

        // Compares the count before the increment: with 64 buckets, mask 63, the 64th entry
        // triggers resize and count becomes 64.
        if (this.count++ == this.mask) {
            resize();
        }

        return item;
    }

    private void resize() {
        // num is the new mask, 63 becoming 127 for 128 buckets; existing AttrInfo objects are
        // relinked into bucket hashCode() & num, not recreated.
        int num = this.mask * 2 + 1;
        AttrInfo[] array = this.buckets;
        AttrInfo[] array2 = new AttrInfo[num + 1];
        for (int i = 0; i < array.length; i++) {
            AttrInfo attrInfo = array[i];
            while (attrInfo != null) {
                int bucket = attrInfo.hashCode() & num;
                AttrInfo next = attrInfo.next;
                attrInfo.next = array2[bucket];
                array2[bucket] = attrInfo;
                attrInfo = next;
            }
        }
        this.buckets = array2;
        this.mask = num;
    }
}
