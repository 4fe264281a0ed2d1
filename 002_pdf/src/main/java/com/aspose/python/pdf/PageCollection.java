package com.aspose.python.pdf;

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

    PageCollection(ADocument document, PageTree pageTree, PageInfo defaultPageInfo)
    {
        this.document = document;
        this.pageTree = pageTree;
        this.defaultPageInfo = defaultPageInfo;
    }

    public int size()
    {
        return pageTree.getCount();
    }

    public int getCount()
    {
        return pageTree.getCount();
    }

    /** The page with the 1-based number. */
    public Page get_Item(int index)
    {
        return new Page(document, pageTree.getPage(index), index);
    }

    /** Adds an empty page at the end, of the document's default page size. */
    public Page add()
    {
        double width = defaultPageInfo.isLandscape() ? defaultPageInfo.getHeight() : defaultPageInfo.getWidth();
        double height = defaultPageInfo.isLandscape() ? defaultPageInfo.getWidth() : defaultPageInfo.getHeight();
        return new Page(document, pageTree.add(width, height), pageTree.getCount());
    }

    @Override
    public Iterator<Page> iterator()
    {
        List<Page> pages = new ArrayList<Page>();
        for (int i = 1; i <= size(); i++)
        {
            pages.add(get_Item(i));
        }
        return pages.iterator();
    }
}
