package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.itemindex.PageTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The pages of a document, numbered from 1, over the document's page tree. */
public final class PageCollection implements Iterable<Page>
{
    private final ADocument document;
    private final PageTree pageTree;
    private final PageInfo defaultPageInfo;
    /** The pages made so far, by number less one, so that a page keeps what is set on it (paragraphs...). */
    private final List<Page> made = new ArrayList<Page>();

    PageCollection(ADocument document, PageTree pageTree, PageInfo defaultPageInfo)
    {
        this.document = document;
        this.pageTree = pageTree;
        this.defaultPageInfo = defaultPageInfo;
    }

    /** The document the pages belong to. */
    ADocument getDocument()
    {
        return document;
    }

    public int size()
    {
        return pageTree.getCount();
    }

    public int getCount()
    {
        return pageTree.getCount();
    }

    /**
     * The page with the 1-based number; the same object each time while the page stays at the number.
     * Without a licence (evaluation mode), only the first four pages are handed out.
     */
    public Page get_Item(int index)
    {
        ADocument.checkLimit(document.getEngineDoc().getCore(), index);
        return getUnrestricted(index);
    }

    /** The page with the 1-based number, past the evaluation limit: for the library's own work on the pages. */
    public Page getUnrestricted(int index)
    {
        ContentItem engineObj = pageTree.getPage(index);
        while (made.size() < pageTree.getCount())
        {
            made.add(null);
        }
        Page page = made.get(index - 1);
        if (page == null || page.getEngineObj().toDictionary() != engineObj.toDictionary())
        {
            page = new Page(document, engineObj, index);
            made.set(index - 1, page);
        }
        return page;
    }

    /**
     * The page whose page object this is; null when the object is no page of the document. It is
     * handed out as get_Item hands it out.
     */
    public Page findByPdfObject(com.aspose.python.pdf.internal.dashing.PdfObjectRef pageObject)
    {
        com.aspose.python.pdf.internal.dashing.PdfDictionary dictionary = pageObject == null ? null : pageObject.toDictionary();
        if (dictionary == null)
        {
            return null;
        }
        for (int i = 1; i <= pageTree.getCount(); i++)
        {
            if (pageTree.getPage(i).toDictionary() == dictionary)
            {
                return get_Item(i);
            }
        }
        return null;
    }

    /** Adds an empty page at the end, of the document's default page size. */
    public Page add()
    {
        return insert(pageTree.getCount() + 1);
    }

    /**
     * Inserts an empty page of the document's default page size so that it becomes the page with the
     * 1-based number; the pages from there on move one number up.
     */
    public Page insert(int index)
    {
        double width = defaultPageInfo.isLandscape() ? defaultPageInfo.getHeight() : defaultPageInfo.getWidth();
        double height = defaultPageInfo.isLandscape() ? defaultPageInfo.getWidth() : defaultPageInfo.getHeight();
        pageTree.insert(index, width, height);
        if (index - 1 < made.size())
        {
            made.add(index - 1, null);
            for (int i = index; i < made.size(); i++)
            {
                if (made.get(i) != null)
                {
                    made.get(i).setNumber(i + 1);
                }
            }
        }
        return getUnrestricted(index);
    }

    /**
     * Adds a copy of the page, of this document or of another, at the end and returns it. The
     * page's entries (contents, resources, boxes, rotation, annotations ...) are copied into this
     * document, with those it inherits from its page tree (Resources, MediaBox, CropBox, Rotate);
     * its annotations point at the new page (P).
     */
    public Page add(Page page)
    {
        copyPage(page, pageTree.add(0, 0), pageCopier());
        return getUnrestricted(pageTree.getCount());
    }

    /**
     * Adds copies of the pages at the end, in their order (see {@link #add(Page)}); a link or
     * other reference from one of them to another points at that page's copy.
     */
    public void add(Iterable<Page> pages)
    {
        Copier copier = pageCopier();
        for (Page page : snapshot(pages))
        {
            copyPage(page, pageTree.add(0, 0), copier);
        }
    }

    /**
     * Inserts copies of the pages (see {@link #add(Page)}) so that the first becomes the page with
     * the 1-based number; the pages from there on move up.
     */
    public void insert(int index, Iterable<Page> pages)
    {
        Copier copier = pageCopier();
        for (Page page : snapshot(pages))
        {
            copyPage(page, insert(index).getEnginePage(), copier);
            // The page was handed out empty: it is made again from the copied entries.
            made.set(index - 1, null);
            index++;
        }
    }

    /** Deletes the pages with the 1-based numbers, the highest first so that none shifts another. */
    public void delete(Integer[] numbers)
    {
        Integer[] sorted = numbers.clone();
        java.util.Arrays.sort(sorted, java.util.Collections.reverseOrder());
        for (Integer number : sorted)
        {
            delete(number.intValue());
        }
    }

    /** The pages taken out first, so that adding to the collection they come from can't run on. */
    private static List<Page> snapshot(Iterable<Page> pages)
    {
        List<Page> list = new ArrayList<Page>();
        for (Page page : pages)
        {
            list.add(page);
        }
        return list;
    }

    /**
     * A copier into this document that leaves a stub for each page it meets, to be pointed at the
     * page's copy once that page is copied (see {@link #copyPage}).
     */
    private Copier pageCopier()
    {
        Copier copier = document.getDefaultCopier();
        copier.setRestrictedKeys(new String[]{"Parent", "P"});
        copier.setUseStubs(true);
        return copier;
    }

    /**
     * Copies the page's entries into the page object target of this document's page tree, and
     * records target as the page's copy.
     */
    private void copyPage(Page page, com.aspose.python.pdf.internal.dashing.PdfObjectRef target, Copier copier)
    {
        com.aspose.python.pdf.internal.dashing.PdfDictionary source = page.getEngineDict();
        com.aspose.python.pdf.internal.dashing.PdfDictionary targetDict = target.toDictionary();
        com.aspose.python.pdf.internal.dashing.PdfObjectRef sourceRef = page.getEnginePage();
        if (sourceRef != null)
        {
            copier.recordXref(sourceRef.getRegistry(), sourceRef.getObjectId(), sourceRef.getGeneration(), target);
        }
        for (String key : source.getKeys())
        {
            if (!"Parent".equals(key))
            {
                targetDict.set(key, copier.duplicate(source.get(key), "Resources".equals(key) || "Contents".equals(key)));
            }
        }
        for (String key : new String[]{"Resources", "MediaBox", "CropBox", "Rotate"})
        {
            ContentItem inherited = source.containsKey(key) ? null : PageTree.getInherited(source, key);
            if (inherited != null)
            {
                targetDict.set(key, copier.duplicate(inherited, "Resources".equals(key)));
            }
        }
        ContentItem annots = targetDict.find("Annots");
        if (annots != null && annots.toArray() != null)
        {
            for (ContentItem annotation : annots.toArray())
            {
                if (annotation.toDictionary() != null)
                {
                    annotation.toDictionary().set("P", target);
                }
            }
        }
    }

    /** Deletes the page with the 1-based number; the pages after it move one number down. */
    public void delete(int index)
    {
        pageTree.remove(index);
        if (index - 1 < made.size())
        {
            made.remove(index - 1);
            for (int i = index - 1; i < made.size(); i++)
            {
                if (made.get(i) != null)
                {
                    made.get(i).setNumber(i + 1);
                }
            }
        }
    }

    /** Lets the selector visit each annotation of every page. */
    public void accept(AnnotationSelector visitor)
    {
        for (Page page : this)
        {
            page.accept(visitor);
        }
    }

    /** The pages in order; each is handed out as get_Item hands it out. */
    @Override
    public Iterator<Page> iterator()
    {
        return new Iterator<Page>()
        {
            private int next = 1;

            @Override
            public boolean hasNext()
            {
                return next <= size();
            }

            @Override
            public Page next()
            {
                if (!hasNext())
                {
                    throw new java.util.NoSuchElementException();
                }
                return get_Item(next++);
            }
        };
    }
}
