package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.Field;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.WidgetAnnotation;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Shared page operations, each offered for file paths and for streams. Page numbers are 1-based.
 * Stream overloads close the caller's input and output streams before returning, even when the
 * operation fails.
 */
abstract class APdfFileEditor extends BaseFacade implements IPdfFileEditor {

	private boolean cancelRequested = false;

	/**
	 * Copied into newly created result documents through setOptimizeSize by several operations.
	 * The in-place branches use getOptimizeSize instead.
	 */
	protected boolean optimizeSize = false;

	private int corruptedCount = 0;

    @Override
    public boolean append(InputStream inputPdf, InputStream[] portPdf, int startPage, int endPage, OutputStream resultPdf)
    {
        try
        {
            // The documents are closed only if every step succeeds. The caller's streams are
            // closed in the finally block whatever happens.
            IDocument srcPdf = openDocumentFromStream(inputPdf);
            IDocument[] targetPdf = loadDocuments(portPdf);
            appendPageRange(srcPdf, targetPdf, startPage, endPage);
            saveToStream(srcPdf, resultPdf);
            // The port documents can be closed only after srcPdf is saved, since their pages were
            // appended to it.
            for (IDocument tmpDoc : targetPdf)
            {
                if (tmpDoc != null)
                {
                    tmpDoc.close();
                }
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (portPdf != null)
            {
                closeStreams(portPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    @Override
    public boolean append(String inputFile, String[] portFile, int startPage, int endPage, String resultFile)
    {
        IDocument srcPdf = openDocumentFromPath(inputFile);
        IDocument[] targetPdf = openDocuments(portFile);
        appendPageRange(srcPdf, targetPdf, startPage, endPage);
        saveToPath(srcPdf, resultFile);
        for (IDocument tmpDoc : targetPdf)
        {
            if (tmpDoc != null)
            {
                tmpDoc.close();
            }
        }
        if (srcPdf != null)
        {
            srcPdf.close();
        }
        return true;
    }

    @Override
    public boolean append(String inputFile, String portFile, int startPage, int endPage, String resultFile)
    {
        // Wraps the single port file into a one-element array and uses the array overload.
        return append(inputFile, new String[] { portFile }, startPage, endPage, resultFile);
    }

    @Override
    public boolean append(InputStream inputPdf, InputStream portPdf, int startPage, int endPage, OutputStream resultPdf)
    {
        // Wraps the single port stream into a one-element array and uses the array overload.
        return append(inputPdf, new InputStream[] { portPdf }, startPage, endPage, resultPdf);
    }


    @Override
    public boolean insert(String inputFile, int insertLocation, String portFile, int startPage, int endPage, String resultFile)
    {
        // The page range is turned into an explicit page list, so range and list calls share one
        // code path.
        int[] pageNumber = buildPageNumbers(startPage, endPage);
        return insert(inputFile, insertLocation, portFile, pageNumber, resultFile);
    }


    @Override
    public boolean insert(InputStream inputPdf, int insertLocation, InputStream portPdf, int startPage, int endPage, OutputStream resultPdf)
    {
        int[] pageNumber = buildPageNumbers(startPage, endPage);
        return insert(inputPdf, insertLocation, portPdf, pageNumber, resultPdf);
    }

    @Override
    public boolean insert(String inputFile, int insertLocation, String portFile, int[] pageNumber, String resultFile)
    {
        IDocument srcPdf = openDocumentFromPath(inputFile);
        IDocument targetPdf = openDocumentFromPath(portFile);
        // Both documents are closed even if insertion or saving throws.
        try
        {
            insertPagesWithForm(srcPdf, insertLocation, targetPdf, pageNumber);
            saveToPath(srcPdf, resultFile);
        }
        finally
        {
            if (targetPdf != null)
            {
                targetPdf.close();
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
        }
        return true;
    }

    @Override
    public boolean insert(InputStream inputPdf, int insertLocation, InputStream portPdf, int[] pageNumber, OutputStream resultPdf)
    {
        IDocument srcPdf = openDocumentFromStream(inputPdf);
        IDocument targetPdf = openDocumentFromStream(portPdf);
        try
        {
            insertPagesWithForm(srcPdf, insertLocation, targetPdf, pageNumber);
            saveToStream(srcPdf, resultPdf);
        }
        finally
        {
            if (targetPdf != null)
            {
                targetPdf.close();
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (portPdf != null)
            {
                closeStream(portPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    protected void insertPagesWithForm(IDocument srcPdf, int insertLocation, IDocument targetPdf, int[] pageNumber)
    {
        GenericList<Page> pageList = new GenericList<Page>();
        // The wrapper is created from srcPdf before any page or field is moved, and it is used
        // only after the insertion.
        InternalHelper.XfaMergeWrapper wrapper = new InternalHelper.XfaMergeWrapper(srcPdf);
        for (int pageIndex : pageNumber)
        {
            // Each requested page is checked against the port document before it is fetched.
            // Repeated numbers add the same page more than once.
            int p = pageIndex;
            checkPageNumber(targetPdf, p);
            pageList.addItem(targetPdf.getPages().get_Item(p));
        }
        SimpleDictionary<String, String> noteDic = new SimpleDictionary<String, String>();
        Iterator iterator = targetPdf.getForm().iterator();
        while (iterator.hasNext())
        {
            WidgetAnnotation field = (WidgetAnnotation) iterator.next();
            if (field instanceof Field)
            {
                Field f = (Field)field;
                // A field is renamed only when the source form already holds a field with the same
                // partial name and unique fields are requested. Otherwise the name stays as it is,
                // even if it clashes.
                if (srcPdf.getForm().get(f.getPartialName()) != null && getKeepFieldsUnique())
                {
                    String oldSuffix = null;
					String[] tmpRef_oldSuffix = new String[1];
					String oriFdName = splitBracketSuffix(f.getPartialName(), tmpRef_oldSuffix);
					oldSuffix = tmpRef_oldSuffix[0];
                    String newSuffix = "";
                    String strNewName = "";
                    int n = 0;
                    getUniqueSuffix();
                    String oriName = f.getPartialName();
                    // Try numbered suffixes until the field name no longer clashes with the source form
                    do
                    {
                        n++;
                        newSuffix = StringHelper.replace(getUniqueSuffix(), "%NUM%", Int32.toString(n));
                        strNewName = combineFieldName(f.getPartialName(), newSuffix);
                    }
                    while (srcPdf.getForm().get(strNewName) != null);
                    // The key is the field's old partial name, so this entry must be recorded
                    // before the rename on the next line. The value is built from the name with
                    // its bracket suffix split off, so it can differ from strNewName.
                    noteDic.setItem(f.getPartialName(), combineFieldName(oriFdName, newSuffix));
                    f.setPartialName(strNewName);
                }
            }
        }
        // Pages is 1-based (page 1 is the first page), so inserting at insertLocation + 1 puts the
        // new pages right after page insertLocation. For example, insertLocation 2 makes the first
        // inserted page the new page 3.
        srcPdf.getPages().insert(insertLocation + 1, pageList);
        // The form merge runs after the pages are in place and gets noteDic, which relates each
        // old field name to its renamed form. resynAcroForm runs last, once both pages and fields
        // have been merged.
        wrapper.append(targetPdf, noteDic);
        wrapper.resynAcroForm();
    }


    @Override
    public boolean delete(String inputFile, int[] pageNumber, String resultFile)
    {
        IDocument srcPdf = openDocumentFromPath(inputFile);
        // A null result means nothing is written and the method returns false. Both documents are
        // still closed in the finally block.
        IDocument targetPdf = keepPages(srcPdf, pageNumber);
        try
        {
            if (targetPdf != null)
            {
                saveToPath(targetPdf, resultFile);
                return true;
            }
            else
            {
                return false;
            }
        }
        finally
        {
            if (srcPdf != null)
            {
                srcPdf.close();
            }
            srcPdf = null;
            if (targetPdf != null)
            {
                targetPdf.close();
            }
            targetPdf = null;
        }
    }

    @Override
    public boolean delete(InputStream inputPdf, int[] pageNumber, OutputStream resultPdf)
    {
        try
        {
            IDocument srcPdf = openDocumentFromStream(inputPdf);
            IDocument targetPdf = keepPages(srcPdf, pageNumber);
            if (targetPdf != null)
            {
                saveToStream(targetPdf, resultPdf);
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
            if (targetPdf != null)
            {
                targetPdf.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }


    @Override
    public boolean extract(String inputFile, int startPage, int endPage, String resultFile)
    {
        int[] pageNumber = buildPageNumbers(startPage, endPage);
        return extract(inputFile, pageNumber, resultFile);
    }

    /**
     * Pages are added in the order given, and a repeated number adds that page again. Optional
     * content is copied after the pages are in destDoc, using a copier for the destination
     * catalog. Structure is copied last, and only when requested.
     */
    protected void copyPages(IDocument sourceDoc, IDocument destDoc, int[] pageNumber)
    {
        GenericList<Page> pageList = new GenericList<Page>();
        for (int pageIndex : pageNumber)
        {
            int p = pageIndex;
            checkPageNumber(sourceDoc, p);
            pageList.addItem(sourceDoc.getPages().get_Item(p));
        }
        destDoc.getPages().add(pageList);
        copyOptionalContent(sourceDoc, destDoc, pageNumber, createCopier((PdfCatalog)destDoc.getEngineDoc().getCatalog()));
        if (getCopyLogicalStructure())
        {
            StructTreeMerger.copyPageStructure(sourceDoc, destDoc, pageNumber);
        }
    }

    private PdfDictionary getOrCreateDictionary(PdfDictionary dic, String name)
    {
        return findOrCreateDictionary(dic, name, true);
    }

    /**
     * Returns null for a null dic. When the entry is absent, or yields no dictionary, and create
     * is true, a new dictionary is put under name. dic must really be a PdfCatalog, since it is
     * cast to one.
     */
    private PdfDictionary findOrCreateDictionary(PdfDictionary dic, String name, boolean create)
    {
        if (dic == null)
        {
            return null;
        }
        PdfDictionary subDic = null;
        if (dic.contains(name))
        {
            subDic = dic.get(name).getDictionary();
        }
        if (subDic == null && create)
        {
            subDic = PdfObjectFactory.createDictionaryValue((PdfCatalog) dic);
            dic.put(name, subDic);
        }
        return subDic;
    }

    private ContentArray getOrCreateArray(PdfDictionary dic, String name)
    {
        return findOrCreateArray(dic, name, true);
    }

    /**
     * Same rules as findOrCreateDictionary, but for arrays: null for a null dic, and a new array
     * is put under name when none is found and create is true. dic must be a PdfCatalog.
     */
    private ContentArray findOrCreateArray(PdfDictionary dic, String name, boolean create)
    {
        if (dic == null)
        {
            return null;
        }
        ContentArray arr = null;
        if (dic.contains(name))
        {
            arr = dic.get(name).getArray();
        }
        if (arr == null && create)
        {
            arr = PdfObjectFactory.createArray((PdfCatalog) dic);
            dic.put(name, arr);
        }
        return arr;
    }


    @Override
    public boolean extract(String inputFile, int[] pageNumber, String resultFile)
    {
        IDocument srcPdf = null;
        IDocument targetPdf = null;
        try
        {
            // The documents are opened inside the try block, so whichever of them exists is closed
            // on failure.
            srcPdf = openDocumentFromPath(inputFile);
            targetPdf = InternalHelper.createDocument();
            copyPages(srcPdf, targetPdf, pageNumber);
            saveToPath(targetPdf, resultFile);
        }
        finally
        {
            if (srcPdf != null)
            {
                srcPdf.close();
            }
            if (targetPdf != null)
            {
                targetPdf.close();
            }
        }
        return true;
    }


    @Override
    public boolean extract(InputStream inputPdf, int startPage, int endPage, OutputStream resultPdf)
    {
        int[] pageNumber = buildPageNumbers(startPage, endPage);
        return extract(inputPdf, pageNumber, resultPdf);
    }


    @Override
    public boolean extract(InputStream inputPdf, int[] pageNumber, OutputStream resultPdf)
    {
        IDocument srcPdf = openDocumentFromStream(inputPdf);
        IDocument targetPdf = InternalHelper.createDocument();
        copyPages(srcPdf, targetPdf, pageNumber);
        saveToStream(targetPdf, resultPdf);
        if (srcPdf != null)
        {
            srcPdf.close();
        }
        if (targetPdf != null)
        {
            targetPdf.close();
        }
        return true;
    }

    protected void copyFirstPages(IDocument sourceDoc, IDocument destDoc, int endPage)
    {
        GenericList<Page> pageList = new GenericList<Page>();
        checkPageNumber(sourceDoc, endPage);
        // checkPageNumber has already validated endPage. The loop is still capped by the page
        // count and copies pages 1 through endPage.
        for (int i = 1; i <= endPage && i <= sourceDoc.getPages().size(); i++)
        {
            pageList.addItem(sourceDoc.getPages().get_Item(i));
        }
        destDoc.getPages().add(pageList);
    }


    @Override
    public boolean splitFromFirst(String inputFile, int location, String resultFile)
    {
        IDocument srcPdf = openDocumentFromPath(inputFile);
        checkPageNumber(srcPdf, location);
		// With logical structure on, the opened source is trimmed in place and saved, so the
		// output keeps whatever the source carries beyond its pages. The other branch builds a new
		// document from copied pages.
		if (getCopyLogicalStructure())
        {
            // Pages are deleted from the last one down so that page numbers not yet visited keep
            // their positions. For example, with 5 pages and location 2, this deletes pages 5, 4
            // and 3 and keeps pages 1 and 2.
            for (int p = srcPdf.getPages().size(); p > location; p--)
            {
                srcPdf.getPages().delete(p);
            }
            if (getOptimizeSize() == true)
            {
                srcPdf.optimize();
            }
            saveToPath(srcPdf, resultFile);
        }
        else
        {
            IDocument targetPdf = InternalHelper.createDocument();
            MemoryStream ms = new MemoryStream();
            try
            {
                // The conversion is done only for a PDF/A source and uses the source's format. Its
                // output stream is never read and is disposed right after.
                if (srcPdf.isPdfaCompliant())
                {
                    targetPdf.convertInternal(ms, srcPdf.getPdfFormat(), ConvertErrorAction.None);
                }
            }
            finally
            {
                if (ms != null)
                {
                    ms.dispose();
                }
            }

            targetPdf.setOptimizeSize(this.optimizeSize);
            copyFirstPages(srcPdf, targetPdf, location);
            saveToPath(targetPdf, resultFile);
            targetPdf.close();
        }
        srcPdf.close();
        return true;
    }


    @Override
    public boolean splitFromFirst(InputStream inputPdf, int location, OutputStream resultPdf)
    {
        try
        {
            IDocument srcPdf = openDocumentFromStream(inputPdf);
            checkPageNumber(srcPdf, location);
			if (getCopyLogicalStructure())
            {
                for (int p = srcPdf.getPages().size(); p > location; p--)
                {
                    srcPdf.getPages().delete(p);
                }
                if (getOptimizeSize() == true)
                {
                    srcPdf.optimize();
                }
                saveToStream(srcPdf, resultPdf);
            }
            else
            {
                IDocument targetPdf = InternalHelper.createDocument();
                copyFirstPages(srcPdf, targetPdf, location);
                saveToStream(targetPdf, resultPdf);
                if (targetPdf != null)
                {
                    targetPdf.close();
                }
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    protected void copyPagesToEnd(IDocument sourceDoc, IDocument destDoc, int startPage)
    {
        GenericList<Page> pageList = new GenericList<Page>();
        // Copies every page from startPage through the last page, after checking startPage against
        // the source.
        checkPageNumber(sourceDoc, startPage);
        for (int i = startPage; i <= sourceDoc.getPages().size() && i <= sourceDoc.getPages().size(); i++)
        {
            pageList.addItem(sourceDoc.getPages().get_Item(i));
        }
        destDoc.getPages().add(pageList);
    }


    @Override
    public boolean splitToEnd(String inputFile, int location, String resultFile)
    {
        IDocument srcPdf = openDocumentFromPath(inputFile);
        checkPageNumber(srcPdf, location);
		if (getCopyLogicalStructure())
        {
            // Deleting downward from location - 1 removes everything before location. For example,
            // location 4 deletes pages 3, 2 and 1, so the former page 4 becomes page 1.
            for (int p = location - 1; p >= 1; p--)
            {
                srcPdf.getPages().delete(p);
            }
            if (getOptimizeSize() == true)
            {
                srcPdf.optimize();
            }
            saveToPath(srcPdf, resultFile);
        }
        else
        {
            IDocument targetPdf = InternalHelper.createDocument();
            copyPagesToEnd(srcPdf, targetPdf, location);
            saveToPath(targetPdf, resultFile);
            if (targetPdf != null)
            {
                targetPdf.close();
            }
        }
        if (srcPdf != null)
        {
            srcPdf.close();
        }
        return true;
    }


    @Override
    public boolean splitToEnd(InputStream inputPdf, int location, OutputStream resultPdf)
    {
        try
        {
            IDocument srcPdf = openDocumentFromStream(inputPdf);
            checkPageNumber(srcPdf, location);
			if (getCopyLogicalStructure())
            {
                for (int p = location - 1; p >= 1; p--)
                {
                    srcPdf.getPages().delete(p);
                }
                if (getOptimizeSize() == true)
                {
                    srcPdf.optimize();
                }
                saveToStream(srcPdf, resultPdf);
            }
            else
            {
                IDocument targetPdf = InternalHelper.createDocument();
                targetPdf.setOptimizeSize(this.optimizeSize);
                copyPagesToEnd(srcPdf, targetPdf, location);
                saveToStream(targetPdf, resultPdf);
                targetPdf.close();
            }
            if (srcPdf != null)
            {
                srcPdf.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }


    @Override
    public boolean makeBooklet(String inputPdf, String resultPdf)
    {
        IDocument resultDoc = InternalHelper.createDocument();
        resultDoc.setOptimizeSize(this.optimizeSize);
        IDocument srcDoc = openDocumentFromPath(inputPdf);
        // The first page's rectangle gives the sheet size, so the source must have at least one
        // page.
        Page FristPage = srcDoc.getPages().get_Item(1);
        // [0] holds the left page numbers, [1] the right ones
        int[][] bookletPages = getBookletPageNumbers(srcDoc.getPages().size());
        arrangeSideBySide(srcDoc, resultDoc, bookletPages[0], bookletPages[1], FristPage.getRect().getHeight(), FristPage.getRect().getWidth());
        saveToPath(resultDoc, resultPdf);
        srcDoc.close();
        resultDoc.close();
        return true;
    }

    @Override
    public boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            resultDoc.setOptimizeSize(this.optimizeSize);
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            Page FristPage = srcDoc.getPages().get_Item(1);
            int[][] bookletPages = getBookletPageNumbers(srcDoc.getPages().size());
            arrangeSideBySide(srcDoc, resultDoc, bookletPages[0], bookletPages[1], FristPage.getRect().getHeight(), FristPage.getRect().getWidth());
            saveToStream(resultDoc, resultPdf);
            srcDoc.close();
            resultDoc.close();
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }


    @Override
    public boolean makeBooklet(String inputPdf, String resultPdf, PageSize pageSize)
    {
        IDocument resultDoc = InternalHelper.createDocument();
        IDocument srcDoc = openDocumentFromPath(inputPdf);
        int[][] bookletPages = getBookletPageNumbers(srcDoc.getPages().size());
        arrangeSideBySide(srcDoc, resultDoc, bookletPages[0], bookletPages[1], pageSize.getWidth(), pageSize.getHeight());
        saveToPath(resultDoc, resultPdf);
        srcDoc.close();
        if (resultDoc != null)
        {
            resultDoc.close();
        }
        return true;
    }


    @Override
    public boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf, PageSize pageSize)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            int[][] bookletPages = getBookletPageNumbers(srcDoc.getPages().size());
            arrangeSideBySide(srcDoc, resultDoc, bookletPages[0], bookletPages[1], pageSize.getWidth(), pageSize.getHeight());
            saveToStream(resultDoc, resultPdf);
            srcDoc.close();
            if (resultDoc != null)
            {
                resultDoc.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }


    @Override
    public boolean makeBooklet(String inputPdf, String resultPdf, int[] leftPages, int[] rightPages)
    {
        IDocument resultDoc = InternalHelper.createDocument();
        IDocument srcDoc = openDocumentFromPath(inputPdf);
        Page FristPage = srcDoc.getPages().get_Item(1);
        arrangeSideBySide(srcDoc, resultDoc, leftPages, rightPages, FristPage.getRect().getHeight(), FristPage.getRect().getWidth());
        saveToPath(resultDoc, resultPdf);
        srcDoc.close();
        if (resultDoc != null)
        {
            resultDoc.close();
        }
        return true;
    }

    @Override
    public boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf, int[] leftPages, int[] rightPages)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            Page FristPage = srcDoc.getPages().get_Item(1);
            arrangeSideBySide(srcDoc, resultDoc, leftPages, rightPages, FristPage.getRect().getHeight(), FristPage.getRect().getWidth());
            saveToStream(resultDoc, resultPdf);
            srcDoc.close();
            if (resultDoc != null)
            {
                resultDoc.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }


    @Override
    public boolean makeBooklet(String inputPdf, String resultPdf, PageSize pageSize, int[] leftPages, int[] rightPages)
    {
        IDocument resultDoc = InternalHelper.createDocument();
        IDocument srcDoc = openDocumentFromPath(inputPdf);
        arrangeSideBySide(srcDoc, resultDoc, leftPages, rightPages, pageSize.getWidth(), pageSize.getHeight());
        saveToPath(resultDoc, resultPdf);
        if (srcDoc != null)
        {
            srcDoc.close();
        }
        if (resultDoc != null)
        {
            resultDoc.close();
        }
        return true;
    }


    @Override
    public boolean makeBooklet(InputStream inputPdf, OutputStream resultPdf, PageSize pageSize, int[] leftPages, int[] rightPages)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            arrangeSideBySide(srcDoc, resultDoc, leftPages, rightPages, pageSize.getWidth(), pageSize.getHeight());
            saveToStream(resultDoc, resultPdf);
            if (srcDoc != null)
            {
                srcDoc.close();
            }
            if (resultDoc != null)
            {
                resultDoc.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }


    @Override
    public boolean makeNUp(String inputPdf, String resultPdf, int columns, int rows)
    {
        IDocument resultDoc = InternalHelper.createDocument();
        resultDoc.setOptimizeSize(this.optimizeSize);
        IDocument srcDoc = openDocumentFromPath(inputPdf);
        // Negative sizes are passed where the PageSize overload passes explicit width and height.
        arrangeGrid(srcDoc, resultDoc, columns, rows, -1.0, -1.0);
        saveToPath(resultDoc, resultPdf);
        if (srcDoc != null)
        {
            srcDoc.close();
        }
        resultDoc.close();
        return true;
    }

    @Override
    public boolean makeNUp(InputStream inputPdf, OutputStream resultPdf, int columns, int rows)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            resultDoc.setOptimizeSize(false);
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            arrangeGrid(srcDoc, resultDoc, columns, rows, -1.0, -1.0);
            saveToStream(resultDoc, resultPdf);
            if (srcDoc != null)
            {
                srcDoc.close();
            }
            resultDoc.close();
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }


    @Override
    public boolean makeNUp(InputStream inputPdf, OutputStream resultPdf, int columns, int rows, PageSize pageSize)
    {
        try
        {
            IDocument resultDoc = InternalHelper.createDocument();
            IDocument srcDoc = openDocumentFromStream(inputPdf);
            arrangeGrid(srcDoc, resultDoc, columns, rows, pageSize.getWidth(), pageSize.getHeight());
            saveToStream(resultDoc, resultPdf);
            if (resultDoc != null)
            {
                resultDoc.close();
            }
            if (srcDoc != null)
            {
                srcDoc.close();
            }
        }
        finally
        {
            if (inputPdf != null)
            {
                closeStream(inputPdf);
            }
            if (resultPdf != null)
            {
                closeOutputStream(resultPdf);
            }
        }
        return true;
    }

    @Override
    public boolean makeNUp(String firstInputFile, String secondInputFile, String outputFile)
    {
        return makeNUp(new String[] {firstInputFile, secondInputFile}, outputFile, false);
    }


    @Override
    public boolean makeNUp(InputStream firstInputStream, InputStream secondInputStream, OutputStream outputStream)
    {
        return makeNUp(new InputStream[] {firstInputStream, secondInputStream}, outputStream, false);
    }


    @Override
    public boolean makeNUp(String[] inputFiles, String outputFile, boolean isSidewise)
    {
        GenericList<IDocument> sourceDocs = new GenericList<IDocument>();
        try
        {
            // Documents are added one at a time, so the finally block closes every document opened
            // before a failure.
            for (String inputFile : inputFiles)
            {
                sourceDocs.addItem(openDocumentFromPath(inputFile));
            }

            IDocument outputDoc = InternalHelper.createDocument();
            outputDoc.setOptimizeSize(this.optimizeSize);
            // outputDoc is closed before the source documents, whether arranging or saving
            // succeeds or not.
            try
            {
                arrangePages(sourceDocs, outputDoc, isSidewise);
                saveToPath(outputDoc, outputFile);
            }
            finally
            {
                outputDoc.close();
            }
        }
        finally
        {
            Iterator iterator = sourceDocs.iterator();
            while (iterator.hasNext())
            {
                // Null entries are skipped when closing.
                IDocument doc = (IDocument) iterator.next();
                if (doc != null)
                {
                    doc.close();
                }
            }
        }

        return true;
    }

}
