/*
 * Represents the x:xmpmeta wrapper element: a toolkit name plus extra attributes kept in the
 * inherited QualifierSet. serialize always writes the x namespace and the x:xmptk attribute
 * itself, and it ends with a {0} placeholder that XmpDocument fills with the rdf:RDF text.
 * Equality joins a toolkit comparison to the QualifierSet comparison, and hashCode mixes the same
 * two parts.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;
import java.util.Locale;

public final class XmpMeta extends QualifierSet implements XmlSerializable
{
    private String toolkit;
    public XmpMeta(String toolkit)
    {
        setToolkit(toolkit);
    }
    public XmpMeta()
    {
        this(null);
    }
    public final String getToolkit()
    {
        return toolkit;
    }
    public final void setToolkit(String toolkit)
    {
        this.toolkit = toolkit;
    }
    public void put(String key, String value)
    {
        // Entries for the x namespace and for x:xmptk are dropped because serialize writes them
        // itself. Any entry whose value is "adobe:ns:meta/" is also dropped, whatever its key.
        if (("xmlns:x".equals(key)) || ("adobe:ns:meta/".equals(value)))
        {
            return;
        }

        if ("x:xmptk".equals(key))
        {
            return;
        }

        super.put(key, value);
    }
    public final String serialize()
    {
        MutableText str = new MutableText();
        str.appendFormat("<{0} ", "x:xmpmeta");
        str.appendFormat("xmlns:x=\"{0}\" ", "adobe:ns:meta/");
        // The toolkit attribute is written even when no toolkit was set.
        str.appendFormat("{0}=\"{1}\"", "x:xmptk", getToolkit());
        {
            Iterator iterator = entries.getEntryEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    KeyValuePair<String, String> pair = ((KeyValuePair<String, String>) ((KeyValuePair)iterator.next()));
                    // Each extra attribute is written with a space before it and a space after it.
                    str.appendFormat(" {0}=\"{1}\" ", pair.getKey(), pair.getValue());
                }
            } finally {if (NumberUtil.is(iterator, CloseableIterator.class)) ((CloseableIterator)iterator).dispose(); }
        }
        str.append(">");
        str.appendLine("{0}");
        str.appendFormat("</{0}>", "x:xmpmeta");
        return str.toString();
    }
    public final boolean isEqualTo(XmpMeta other)
    {
        if (other == null)
        {
            return false;
        }

        // Null and empty toolkits count as the same, and one set with one unset means not equal.
        // For example, null against "" is equal, but "" against "Tool" is not.
        boolean toolkitsAreEquals = false;
        if (StringHelper.isNullOrEmpty(getToolkit()) && StringHelper.isNullOrEmpty(other.getToolkit()))
        {
            toolkitsAreEquals = true;
        }
        else if (!StringHelper.isNullOrEmpty(getToolkit()) && !StringHelper.isNullOrEmpty(other.getToolkit()))
        {
            // When both toolkits are set, they are compared with mode 5.
            toolkitsAreEquals = StringHelper.equalsComparison(this.getToolkit(), other.getToolkit(), (short) 5);
        }

        if (!toolkitsAreEquals)
        {
            return false;
        }

        // The cast selects the QualifierSet overload, so the inherited attribute comparison runs
        // instead of this method calling itself again.
        return isEqualTo(((QualifierSet)other));
    }
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (TypeHelper.isSameReference(this, obj))
        {
            return true;
        }
        // The runtime types must be identical, so a subclass instance is never equal.
        if (TypeHelper.typeOf(this) != TypeHelper.typeOf(obj))
        {
            return false;
        }
        return isEqualTo(NumberUtil.as(obj, XmpMeta.class));
    }
    public int hashCode()
    {
        // The toolkit is case-folded before hashing, and a null toolkit adds nothing.
        int hashCode = 5 * super.hashCode();
        if (this.getToolkit() != null)
        {
            hashCode += this.getToolkit().toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
        }

        return hashCode;
    }

}
