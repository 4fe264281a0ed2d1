package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.engine.DocumentHandle;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * The document information (the trailer's Info dictionary): title, author, subject, keywords,
 * creator, producer and any other text entry. Setting a value makes the dictionary when the
 * document has none.
 */
public final class DocumentInfo implements Iterable<KeyValuePair<String, String>>
{
    /** The keys the PDF format defines for the information; the others are user-defined. */
    private static final List<String> PREDEFINED_KEYS = Arrays.asList("Title", "Author", "Subject", "Keywords",
            "Creator", "Producer", "CreationDate", "ModDate", "Trapped");

    private final DocumentHandle document;

    public DocumentInfo(DocumentHandle document)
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

    /** Puts the text under the key, in place of any entry the key has. */
    public void addItem(String key, String value)
    {
        set_Item(key, value);
    }

    /** Removes the entry under the key; false when there is none. */
    public boolean removeItemByKey(String key)
    {
        if (!containsKey(key))
        {
            return false;
        }
        document.getInfo().remove(key);
        return true;
    }

    /** Removes every entry. */
    public void clear()
    {
        PdfDictionary info = document.getInfo();
        if (info != null)
        {
            for (String key : new ArrayList<String>(info.getKeys()))
            {
                info.remove(key);
            }
        }
    }

    /** Removes the user-defined entries, keeping those under the predefined keys. */
    public void clearCustomData()
    {
        PdfDictionary info = document.getInfo();
        if (info != null)
        {
            for (String key : new ArrayList<String>(info.getKeys()))
            {
                if (!isPredefinedKey(key))
                {
                    info.remove(key);
                }
            }
        }
    }

    /** Whether the key is one the PDF format defines (Title, Author, ..., Trapped). */
    public static boolean isPredefinedKey(String key)
    {
        return PREDEFINED_KEYS.contains(key);
    }

    /** The text entries, key and text, in the dictionary's order. */
    @Override
    public Iterator<KeyValuePair<String, String>> iterator()
    {
        List<KeyValuePair<String, String>> entries = new ArrayList<KeyValuePair<String, String>>();
        PdfDictionary info = document.getInfo();
        if (info != null)
        {
            for (String key : info.getKeys())
            {
                String value = get_Item(key);
                if (value != null)
                {
                    entries.add(new KeyValuePair<String, String>(key, value));
                }
            }
        }
        return entries.iterator();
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

    public void setProducer(String value)
    {
        set_Item("Producer", value);
    }

    /** The creation date, or null when there is none or it is no PDF date. */
    public Date getCreationDate()
    {
        return parseDate(get_Item("CreationDate"));
    }

    public void setCreationDate(Date value)
    {
        set_Item("CreationDate", formatDate(value));
    }

    /** The date of the last change, or null when there is none or it is no PDF date. */
    public Date getModDate()
    {
        return parseDate(get_Item("ModDate"));
    }

    public void setModDate(Date value)
    {
        set_Item("ModDate", formatDate(value));
    }

    /** A PDF date, D:YYYYMMDDHHmmSS with the offset from UTC as +HH'mm'. */
    public static String formatDate(Date value)
    {
        if (value == null)
        {
            return null;
        }
        String text = new SimpleDateFormat("'D:'yyyyMMddHHmmssZ").format(value);
        return text.substring(0, text.length() - 2) + "'" + text.substring(text.length() - 2) + "'";
    }

    /** Reads a PDF date; the parts after the year may be left out, and a missing offset is UTC. */
    public static Date parseDate(String text)
    {
        if (text == null)
        {
            return null;
        }
        String value = text.startsWith("D:") ? text.substring(2) : text;
        StringBuilder digits = new StringBuilder();
        int i = 0;
        while (i < value.length() && Character.isDigit(value.charAt(i)) && digits.length() < 14)
        {
            digits.append(value.charAt(i++));
        }
        if (digits.length() < 4)
        {
            return null;
        }
        // Month and day default to 01, the time to 00:00:00.
        String defaults = "00000101000000";
        digits.append(defaults.substring(digits.length()));
        String zone = "UTC";
        if (i < value.length() && (value.charAt(i) == '+' || value.charAt(i) == '-'))
        {
            String offset = value.substring(i + 1).replace("'", "");
            zone = "GMT" + value.charAt(i) + (offset.length() >= 2 ? offset.substring(0, 2) : "00")
                    + ":" + (offset.length() >= 4 ? offset.substring(2, 4) : "00");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone(zone));
        try
        {
            return format.parse(digits.toString());
        }
        catch (ParseException e)
        {
            return null;
        }
    }
}
