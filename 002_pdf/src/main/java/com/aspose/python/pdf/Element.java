package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

/// This class represents logical element. Using this class structure tree can be navigated and modified.
public abstract class Element {
    /**
     * engineDict holds every entry read and written by this element; engineObject stays null
     * unless the element was built from an indirect reference.
     */
    PdfDictionary engineDict;
    PdfObjectRef engineObject;
    private Element parent;
	private ElementCollection children;

    /// Gets the children elements of this instance.
    /// An {@link ElementCollection} containing the children.
	public final ElementCollection getChildren() {
        // Children are read from the K entry only once, on first access. Later edits to K made
        // directly through engineDict do not show up in an existing collection.
        if (children == null) {
            children = new ElementCollection(this);
        }
        return children;
    }

    /// Returns the internal PDF dictionary type.
    /// String representation of PDF element.
    String getType() {
        // Returns "UnknownType" when the Type entry is missing, so callers never get null here.
        return engineDict.containsKey("Type") ? engineDict.get("Type").toString() : "UnknownType";
    }

    void setType(String value) {
        engineDict.put("Type", new PdfName2(value));
    }

    /// Returns the structure type (S entry) of the element.
    String getStructureType() {
        // Returns "UnknownStructureElement" when the S entry is missing, rather than null.
        return engineDict.containsKey("S") ? engineDict.get("S").toString() : "UnknownStructureElement";
    }

    /// Gets the parent of this element.
    /// The parent element, or <c>null</c> for root.
	final Element getParent() {
        return this.parent;
    }

    private SimpleDictionary<String, String> attributes;

    /// Gets the element's attributes read from the A entry.
	SimpleDictionary<String, String> getAttributes() {
        // Attributes are parsed once and then cached, so a later change to the A entry is not
        // picked up.
        if (attributes != null) {
            return attributes;
        }

        // Without an A entry the result is null, not an empty dictionary.
        if (engineDict.containsKey("A")) {
            attributes = new SimpleDictionary<>();
            ContentItem attr = engineDict.get("A");
            // Only a single attribute dictionary is handled. An A entry that is an array or a
            // number throws NotSupportedException.
            if (attr.asArray() != null) {
                throw new NotSupportedException();
            }

            if (attr.asDictionary() != null) {
                for (KeyValuePair<String, ContentItem> attrEntry : attr
                        .asDictionary()) {
                    attributes.addItem(attrEntry.getKey(),
                            attributeValueToString(attrEntry.getValue()));
                }
            } else if (attr.asNumber() != null) {
                throw new NotSupportedException();
            }
        }
        return attributes;
    }

    // Arrays are joined into a comma-separated list.
    private String attributeValueToString(ContentItem value) {
        // Non-array values are returned as text. Array items are joined with the separator between
        // items only: an array of 1, 2, 3 becomes "1,2,3".
        if (!value.isArray()) {
            return value.toString();
        }
        TextBuilder2 builder = new TextBuilder2();
        ContentArray arr = value.asArray();
        int i = 0;
        for (ContentItem item : arr) {
            builder.append(item.toString());
            if (i < arr.size() - 1) {
                builder.append(",");
            }
            i++;
        }

        return builder.toString();
    }

    /// Gets or sets the identifier for the language used in element's content.

    /// <value>A language tag.</value>
    public String getLang() {
        // A missing Lang entry gives an empty string, not null.
        return engineDict.containsKey("Lang") ? engineDict.get("Lang").toString() : StringHelper.Empty;
    }

    public void setLang(String value) {
        engineDict.put("Lang", new PdfString(engineDict, value));
    }

    /// Gets or sets the text associated with element's content.

    /// <value>Text.</value>
    public String getActualText() {
        return engineDict.containsKey("ActualText") ? engineDict.get("ActualText").toString() : StringHelper.Empty;
    }

    public void setActualText(String value) {
        engineDict.put("ActualText", new PdfString(engineDict, value));
    }

    /// Gets or sets an alternate description of elements that cannot be identified
    /// or represented in the logical structure.
    /// <value>Description.</value>
    public String getAlt() {
        return engineDict.containsKey("Alt") ? engineDict.get("Alt").toString() : StringHelper.Empty;
    }

    public void setAlt(String value) {
        engineDict.put("Alt", new PdfString(engineDict, value));
    }

    /// Gets or sets an abbreviated text used when element is part of an expression.
    /// <value>Abbreviation.</value>
    public String getE() {
        return engineDict.containsKey("E") ? engineDict.get("E").toString() : StringHelper.Empty;
    }

    public void setE(String value) {
        engineDict.put("E", new PdfString(engineDict, value));
    }

    Element(PdfDictionary engineDict, Element parent) {
        this.parent = parent;
        this.engineDict = engineDict;
    }

    Element(PdfObjectRef obj, Element parent) {
        this(obj.asDictionary(), parent);
        // Only this constructor sets engineObject. ElementCollection.remove uses it to choose
        // between detaching by reference and detaching by dictionary.
        engineObject = obj;
    }

    /// Removes this element from its parent.
    public final void remove() {
        // A root element has no parent, so calling remove on it does nothing.
        if (this.getParent() == null) {
            return;
        }

        this.getParent().getChildren().remove(this);
    }
}
