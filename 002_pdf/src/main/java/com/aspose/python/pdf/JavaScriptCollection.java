package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.nametree.NameTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The document-level scripts: the catalog's JavaScript name tree (Names/JavaScript), each name
 * mapped to a JavaScript action (S JavaScript, JS the script).
 */
public final class JavaScriptCollection
{
    private final PdfDictionary catalog;

    JavaScriptCollection(PdfDictionary catalog)
    {
        this.catalog = catalog;
    }

    /** The tree's root; made (with the Names dictionary) when create is set and it is missing. */
    private PdfDictionary root(boolean create)
    {
        ContentItem names = catalog.find("Names");
        if (names == null || names.toDictionary() == null)
        {
            if (!create)
            {
                return null;
            }
            names = new PdfDictionary(catalog);
            catalog.set("Names", names);
        }
        ContentItem tree = names.toDictionary().find("JavaScript");
        if (tree == null || tree.toDictionary() == null)
        {
            if (!create)
            {
                return null;
            }
            tree = new PdfDictionary(catalog);
            names.toDictionary().set("JavaScript", tree);
        }
        return tree.toDictionary();
    }

    /** The names of the scripts, in key order (a new list: changing it changes nothing). */
    public List<String> getKeys()
    {
        List<String> keys = new ArrayList<String>();
        PdfDictionary root = root(false);
        if (root != null)
        {
            for (String key : new NameTree(root).getDictionary().getKeys())
            {
                keys.add(key);
            }
            Collections.sort(keys);
        }
        return keys;
    }

    /** Puts the script under the name (replacing the script the name had). */
    public void set_Item(String key, String value)
    {
        PdfDictionary action = new PdfDictionary(catalog);
        action.set("S", new PdfName2("JavaScript"));
        action.set("JS", new PdfString(catalog, value));
        new NameTree(root(true)).add(key, action);
    }
}
