package com.aspose.python.barcode.internal.xmpbase;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.StringComparer;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 * XMP schema
 */
public class XmpSchema extends XmpValueBase {
    private final String prefix;
    private final String namespaceUri;
    protected final HashDictionary<String, Object> properties;

    /**
     * Initializes a new instance of the {@link XmpSchema} class.
     *
     * @param prefix       prefix for the namespace.
     * @param namespaceUri the namespace.
     * @throws ArgumentNullException prefix or namespace.
     */
    public XmpSchema(String prefix, String namespaceUri) {
        // Null and empty strings are both rejected, so getPrefix and getNamespaceUri always return
        // a non-empty string.
        if (StringHelper.isNullOrEmpty(prefix))
            throw new ArgumentNullException("prefix");
        if (StringHelper.isNullOrEmpty(namespaceUri))
            throw new ArgumentNullException("namespaceUri");
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        // Keys compare ordinally ignoring case, so "xmpG:Mode" and "xmpG:mode" name the same
        // property.
        this.properties = new HashDictionary<>(StringComparer.getOrdinalIgnoreCase());
    }

    /**
     * Gets the value of prefix
     *
     * @return the prefix
     */
    public final String getPrefix() {
        return this.prefix;
    }

    /**
     * Gets the value of namespaceUri
     *
     * @return the namespaceUri
     */
    public final String getNamespaceUri() {
        return this.namespaceUri;
    }

    /**
     * Sets the value of a property.
     *
     * @param propertyName  the name of the property
     * @param propertyValue the value
     */
    public final void setProperty(String propertyName, Object propertyValue) {
        // New names are added and existing names are overwritten, so each case-insensitive name
        // keeps a single entry.
        if (!this.properties.containsKey(propertyName)) {
            this.properties.add(propertyName, propertyValue);
        } else {
            this.properties.set(propertyName, propertyValue);
        }
    }

    @Override
    public String toXmpString() {
        MutableText data = new MutableText();
        Iterator iterator = this.properties.getEntryEnumerator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, Object> current = (KeyValuePair<String, Object>) iterator.next();
                // Entries with null values are left out. Key "xmpG:mode" with value 1 gives
                // "<xmpG:mode>1</xmpG:mode>" and a newline. Output order follows the dictionary
                // enumerator.
                if (current.getValue() != null)
                    data.appendFormat("<{0}>{1}</{0}>{2}", current.getKey(), current.getValue(), '\n');
            }
        } finally {
            // release the enumerator when it holds resources
            if (NumberUtil.is(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        return data.toString();
    }
}
