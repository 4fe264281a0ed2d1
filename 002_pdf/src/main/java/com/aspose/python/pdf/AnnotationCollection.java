package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;

import java.util.Iterator;

/**
 * The annotations of a page, over its Annots array, numbered from 1. Each is handed out as the kind of
 * annotation its Subtype names. Without a licence (evaluation mode), only the first four are handed out.
 */
public final class AnnotationCollection implements Iterable<Annotation>
{
    private final Page page;

    AnnotationCollection(Page page)
    {
        this.page = page;
    }

    public int size()
    {
        ContentArray annots = page.getAnnotsArray();
        return annots == null ? 0 : annots.size();
    }

    /** The annotation with the 1-based number. */
    public Annotation get_Item(int index)
    {
        ADocument.checkLimit(page.getEngineDoc().getCore(), index);
        ContentArray annots = page.getAnnotsArray();
        ContentItem item = annots.get(index - 1);
        if (item.toReference() == null && item.toDictionary() != null)
        {
            // A direct annotation dictionary becomes an indirect object: an annotation is known by its reference.
            item = annots.getRegistry().add(item);
            annots.set(index - 1, item);
        }
        Annotation annotation = Annotation.createAnnotation(item.toReference(), page);
        annotation.setPage(page);
        return annotation;
    }

    /** Puts the annotation on the page: at the end of its Annots, with the page as its P. */
    public void add(Annotation annotation)
    {
        ContentArray annots = page.getAnnotsArray();
        if (annots == null)
        {
            annots = new PdfArray(page.getEngineDict());
            page.setAnnotsArray(annots);
        }
        annots.add(annotation.getEngineObj());
        annotation.setPage(page);
    }

    /** Takes the annotation off the page. */
    public void delete(Annotation annotation)
    {
        ContentArray annots = page.getAnnotsArray();
        if (annots == null)
        {
            return;
        }
        for (int i = 0; i < annots.size(); i++)
        {
            ContentItem item = annots.get(i);
            if (item.isReference() && item.toReference().getObjectNumber() == annotation.getEngineObj().getObjectNumber())
            {
                annots.removeAt(i);
                return;
            }
        }
    }

    /** The annotations in order; each is handed out as get_Item hands it out. */
    @Override
    public Iterator<Annotation> iterator()
    {
        return new Iterator<Annotation>()
        {
            private int next = 1;

            @Override
            public boolean hasNext()
            {
                return next <= size();
            }

            @Override
            public Annotation next()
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
