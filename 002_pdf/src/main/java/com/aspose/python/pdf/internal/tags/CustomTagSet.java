/*
 * Loads a list of custom tag schema references from an XML resource. loadFromArchive finds the
 * resource in a package, opens it and passes the stream to loadFromStream. That method loads the
 * XML and hands the first top-level CustomTags element to parse, which turns each CustomTag child
 * into a SchemaReference and stores them as an array. loadFromArchive and loadFromStream return
 * null when the resource or the root element is missing, so callers must check for null.
 */
package com.aspose.python.pdf.internal.tags;

import com.aspose.python.pdf.internal.packaging.ResourceStream;
import com.aspose.python.pdf.internal.packaging.ResourceEntry;
import com.aspose.python.pdf.internal.packaging.PackageSource;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.geometry3.FontUtils;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

class CustomTagSet
{
    /**
     * Null until parse runs; afterwards it is never null but may be empty.
     */
    private SchemaReference[] customTags;
    
    final SchemaReference[] getCustomTags() {
        return this.customTags;
    }
    
    final void setCustomTags(final SchemaReference[] value) {
        this.customTags = value;
    }
    
    CustomTagSet() {
    }
    
    /**
     * FontUtils.findEntry locates the entry from the folder name and candidate file ids. A null
     * entry means nothing matched, and null is returned without opening anything.
     */
    static CustomTagSet loadFromArchive(final PackageSource packageSource, final String codefontFolderName, final String... customTagsFileIds) {
        final ResourceEntry resourceEntry = FontUtils.findEntry(packageSource, codefontFolderName, customTagsFileIds);
        if (resourceEntry == null) {
            return null;
        }
        // The stream is owned here and disposed in finally, whether loading succeeds, returns null
        // or throws.
        final ResourceStream resourceStream = resourceEntry.openStream();
        try {
            return loadFromStream(resourceStream);
        }
        finally {
            if (resourceStream != null) {
                resourceStream.dispose();
            }
        }
    }
    
    // Returns null when the document has no top-level CustomTags node.
    static CustomTagSet loadFromStream(final Stream customTagsStream) {
        final XmlDocument customTagsDocument = new XmlDocument();
        customTagsDocument.load(customTagsStream);
        // Only direct children of the document are checked, so a CustomTags element nested deeper
        // is not found.
        final Iterator<XmlNode> iterator = customTagsDocument.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                final XmlNode xmlNode = iterator.next();
                if (StringHelper.areEqual(xmlNode.getName(), "CustomTags", (short)5)) {
                    // Returns at the first match; any later top-level CustomTags nodes are
                    // ignored.
                    return parse(xmlNode);
                }
            }
        }
        finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
        return null;
    }
    
    static CustomTagSet parse(final XmlNode customTagsNode) {
        final CustomTagSet customTagSet = new CustomTagSet();
        readCustomTags(customTagsNode, customTagSet);
        return customTagSet;
    }
    
    /**
     * CustomTag children are kept in document order; other child elements are skipped.
     */
    private static void readCustomTags(final XmlNode customTagsNode, final CustomTagSet customTagSet) {
        final GenericList<SchemaReference> genericList = new GenericList<SchemaReference>();
        final Iterator<XmlNode> iterator = customTagsNode.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                final XmlNode xmlNode = iterator.next();
                if (StringHelper.areEqual(xmlNode.getName(), "CustomTag", (short)5)) {
                    genericList.addItem(SchemaReference.parse(xmlNode));
                }
            }
        }
        finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
        // The array is stored only after the loop, so a partly read list is never kept if
        // iteration throws.
        customTagSet.setCustomTags(genericList.toArray(new SchemaReference[0]));
    }
}
