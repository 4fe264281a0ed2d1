package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.engine.DocumentHandle;

/**
 * The document information (the trailer's Info dictionary): title, author, subject, keywords,
 * creator, producer and any other text entry. Setting a value makes the dictionary when the
 * document has none.
 */
public final class DocumentInfo
{
    private final DocumentHandle document;

    DocumentInfo(DocumentHandle document)
    {
        this.document = document;
    }

    /** Whether the information has an entry under the key. */
    public boolean containsKey(String key)
    {
        PdfDictionary info = document.getInfo();
        return info != null && info.find(key) != null;
    }

    /** The text under the key, or null when there is none (or it is no string). */
    public String get_Item(String key)
    {
        PdfDictionary info = document.getInfo();
        ContentItem value = info == null ? null : info.find(key);
        return value == null || value.toPdfString() == null ? null : value.toPdfString().getText();
    }

    /** Puts the text under the key; null removes the entry. */
    public void set_Item(String key, String value)
    {
        PdfDictionary info = document.getOrCreateInfo();
        info.set(key, value == null ? null : new PdfString(document.getRegistry(), value));
    }

    public String getTitle()
    {
        return get_Item("Title");
    }

    public void setTitle(String value)
    {
        set_Item("Title", value);
    }

    public String getAuthor()
    {
        return get_Item("Author");
    }

    public void setAuthor(String value)
    {
        set_Item("Author", value);
    }

    public String getSubject()
    {
        return get_Item("Subject");
    }

    public void setSubject(String value)
    {
        set_Item("Subject", value);
    }

    public String getKeywords()
    {
        return get_Item("Keywords");
    }

    public void setKeywords(String value)
    {
        set_Item("Keywords", value);
    }

    public String getCreator()
    {
        return get_Item("Creator");
    }

    public void setCreator(String value)
    {
        set_Item("Creator", value);
    }

    public String getProducer()
    {
        return get_Item("Producer");
    }
}
