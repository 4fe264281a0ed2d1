/*
 * Exposes page-editing operations on PDF documents and sends each result to an HttpServletResponse
 * instead of to a file. Each public method opens its sources from file paths or input streams
 * through base-class helpers, then builds a new document or changes the opened one, and passes it
 * to writeToResponse. That helper converts the document and saves it with the attachmentName,
 * contentDisposition and saveOptions state inherited from APdfFileEditor. After writing, the
 * documents are closed, and the InputStream overloads also close their input streams in finally
 * blocks. Each method returns true whenever it finishes without throwing.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

import java.io.InputStream;

import javax.servlet.http.HttpServletResponse;

/**
 * The base class supplies the opening, copying and arranging helpers and the save settings, so
 * this class mainly sequences open, edit, write and close for each operation.
 */
public final class PdfFileEditorWeb
  extends APdfFileEditor
  implements IPdfFileEditor
{
  // Prepares the document for output and streams it into the servlet response.
  private void writeToResponse(IDocument document, javax.servlet.http.HttpServletResponse response)
  {
    // The format conversion has to run before save, or the response gets the unconverted document.
    convertDocument(document);
    InternalHelper.toDocumentWeb(document).save(response, attachmentName, contentDisposition, saveOptions);
  }
  
  public boolean concatenate(String[] inputFiles, javax.servlet.http.HttpServletResponse response)
  {
    // The disk-buffer option is refused because the output here is a response, not a file; the
    // check runs before any document is opened, so nothing is left to close when it throws.
    if (isUseDiskBuffer()) {
      throw new ArgumentException2("UseDiskBuffer option is applicable only for saving into file. Please use Concatenate(string[], string) method.");
    }
    IDocument target = InternalHelper.createDocument();
    IDocument[] sources = openDocuments(inputFiles);
    // concatenateDocuments receives the target in a one-slot array, so it can put a different
    // document there; the result is therefore read back from slot 0 rather than taken from target.
    IDocument[] targetHolder = { target };
    concatenateDocuments(sources, targetHolder);
    IDocument result = targetHolder[0];
    // Writing has to come before any close, because the documents must still be open while they
    // are saved.
    writeToResponse(result, response);
    if (result != null) {
      result.close();
    }
    // Source documents are closed only after the merged result is written, and null slots from
    // openDocuments are skipped.
    for (IDocument source : sources) {
      if (source != null) {
        source.close();
      }
    }
    return true;
  }
  
  public boolean concatenate(InputStream[] inputStream, javax.servlet.http.HttpServletResponse response)
  {
    // This is the same disk-buffer rule as the path overload, checked before the try so that the
    // caller's streams are not closed when it throws.
    if (isUseDiskBuffer()) {
      throw new ArgumentException2("UseDiskBuffer option is applicable only for saving into file. Please use Concatenate(string[], string) method.");
    }
    try
    {
      IDocument target = InternalHelper.createDocument();
      IDocument[] sources = loadDocuments(inputStream);
      IDocument[] targetHolder = { target };
      // The merge uses the same one-slot array as the path overload, and the written document
      // comes from that slot.
      concatenateDocuments(sources, targetHolder);
      IDocument result = targetHolder[0];
      writeToResponse(result, response);
      if (result != null) {
        result.close();
      }
      for (IDocument source : sources) {
        if (source != null) {
          source.close();
        }
      }
    }
    finally
    {
      // The caller's input streams are closed here even if loading or merging fails, so they
      // cannot be reused after this call.
      if (inputStream != null) {
        closeStreams(inputStream);
      }
    }
    return true;
  }
  
  public boolean append(InputStream inputStream, InputStream[] portStreams, int startPage, int endPage, javax.servlet.http.HttpServletResponse response)
  {
    try
    {
      IDocument document = openDocumentFromStream(inputStream);
      IDocument[] portDocuments = loadDocuments(portStreams);
      // appendPageRange adds the startPage to endPage pages of every port document onto document
      // itself, so the changed input document is the one written.
      appendPageRange(document, portDocuments, startPage, endPage);
      writeToResponse(document, response);
      for (IDocument portDocument : portDocuments) {
        if (portDocument != null) {
          portDocument.close();
        }
      }
      if (document != null) {
        document.close();
      }
    }
    finally
    {
      // The main stream and all port streams are closed whether or not appending succeeded.
      if (inputStream != null) {
        closeStream(inputStream);
      }
      if (portStreams != null) {
        closeStreams(portStreams);
      }
    }
    return true;
  }
  
  public boolean append(String inputFile, String[] portFiles, int startPage, int endPage, javax.servlet.http.HttpServletResponse response)
  {
    IDocument document = openDocumentFromPath(inputFile);
    IDocument[] portDocuments = openDocuments(portFiles);
    // This is the same in-place append as the stream overload, working on documents opened from
    // paths.
    appendPageRange(document, portDocuments, startPage, endPage);
    writeToResponse(document, response);
    for (IDocument portDocument : portDocuments)
    {
      portDocument.close();
    }
    if (document != null) {
      document.close();
    }
    return true;
  }
  
  public boolean insert(String inputFile, int insertLocation, String portFile, int[] pageNumber, javax.servlet.http.HttpServletResponse response)
  {
    IDocument document = openDocumentFromPath(inputFile);
    IDocument portDocument = openDocumentFromPath(portFile);
    // insertPagesWithForm adds the listed pageNumber pages of portDocument into document at
    // insertLocation, and document is then written in place.
    insertPagesWithForm(document, insertLocation, portDocument, pageNumber);
    writeToResponse(document, response);
    if (document != null) {
      document.close();
    }
    if (portDocument != null) {
      portDocument.close();
    }
    return true;
  }
  
  public boolean insert(InputStream inputStream, int insertLocation, InputStream portStream, int[] pageNumber, javax.servlet.http.HttpServletResponse response)
  {
    try
    {
      IDocument document = openDocumentFromStream(inputStream);
      IDocument portDocument = openDocumentFromStream(portStream);
      // The stream version does the same insertion; both input streams are released in the finally
      // block below.
      insertPagesWithForm(document, insertLocation, portDocument, pageNumber);
      writeToResponse(document, response);
      if (document != null) {
        document.close();
      }
      if (portDocument != null) {
        portDocument.close();
      }
    }
    finally
    {
      if (inputStream != null) {
        closeStream(inputStream);
      }
      if (portStream != null) {
        closeStream(portStream);
      }
    }
    return true;
  }
  
  public boolean delete(String inputFile, int[] pageNumber, javax.servlet.http.HttpServletResponse response)
  {
    IDocument document = openDocumentFromPath(inputFile);
    // deletePages returns the document without the listed pages, which is the one written. If it
    // returns null, the response gets no body, yet the method still returns true.
    IDocument result = deletePages(document, pageNumber);
    if (result != null) {
      writeToResponse(result, response);
    }
    if (result != null) {
      result.close();
    }
    if (document != null) {
      document.close();
    }
    return true;
  }
  
  public boolean delete(InputStream inputStream, int[] pageNumber, javax.servlet.http.HttpServletResponse response)
  {
    try
    {
      IDocument document = openDocumentFromStream(inputStream);
      // As in the path overload, a null result from deletePages leaves the response without a
      // body.
      IDocument result = deletePages(document, pageNumber);
      if (result != null) {
        writeToResponse(result, response);
      }
      if (result != null) {
        result.close();
      }
      if (document != null) {
        document.close();
      }
    }
    finally
    {
      if (inputStream != null) {
        closeStream(inputStream);
      }
    }
    return true;
  }
  
  public boolean extract(InputStream inputStream, int[] pageNumber, javax.servlet.http.HttpServletResponse response)
  {
    try
    {
      IDocument document = openDocumentFromStream(inputStream);
      IDocument target = InternalHelper.createDocument();
      // copyPages copies only the listed pages into a new empty document, so the output holds just
      // those pages and the source stays unchanged.
      copyPages(document, target, pageNumber);
      writeToResponse(target, response);
      if (target != null) {
        target.close();
      }
      if (document != null) {
        document.close();
      }
    }
    finally
    {
      if (inputStream != null) {
        closeStream(inputStream);
      }
    }
    return true;
  }
  
  public boolean extract(String inputFile, int[] pageNumber, javax.servlet.http.HttpServletResponse response)
  {
    IDocument document = openDocumentFromPath(inputFile);
    IDocument target = InternalHelper.createDocument();
    // The path version performs the same copy into a fresh target document.
    copyPages(document, target, pageNumber);
    writeToResponse(target, response);
    if (target != null) {
      target.close();
    }
    if (document != null) {
      document.close();
    }
    return true;
  }
  
  public boolean splitFromFirst(String inputFile, int location, javax.servlet.http.HttpServletResponse response)
  {
    IDocument document = openDocumentFromPath(inputFile);
    IDocument target = InternalHelper.createDocument();
    // copyFirstPages fills the new target with the leading pages of document, bounded by location;
    // the source is only read.
    copyFirstPages(document, target, location);
    writeToResponse(target, response);
    if (target != null) {
      target.close();
    }
    if (document != null) {
      document.close();
    }
    return true;
  }
  
  public boolean splitFromFirst(InputStream inputStream, int location, javax.servlet.http.HttpServletResponse response)
  {
    try
    {
      IDocument document = openDocumentFromStream(inputStream);
      IDocument target = InternalHelper.createDocument();
      // This is the same leading-page copy as the path overload.
      copyFirstPages(document, target, location);
      writeToResponse(target, response);
      if (target != null) {
        target.close();
      }
      if (document != null) {
        document.close();
      }
    }
    finally
    {
      if (inputStream != null) {
        closeStream(inputStream);
      }
    }
    return true;
  }
  
  public boolean splitToEnd(InputStream inputStream, int location, javax.servlet.http.HttpServletResponse response)
  {
    try
    {
      IDocument document = openDocumentFromStream(inputStream);
      IDocument target = InternalHelper.createDocument();
      // copyPagesToEnd fills the new target with the pages from location through the end of
      // document.
      copyPagesToEnd(document, target, location);
      writeToResponse(target, response);
      if (target != null) {
        target.close();
      }
      if (document != null) {
        document.close();
      }
    }
    finally
    {
      if (inputStream != null) {
        closeStream(inputStream);
      }
    }
    return true;
  }
  
  public boolean splitToEnd(String inputFile, int location, javax.servlet.http.HttpServletResponse response)
  {
    IDocument document = openDocumentFromPath(inputFile);
    IDocument target = InternalHelper.createDocument();
    // This is the same tail copy as the stream overload, working on a document opened from a path.
    copyPagesToEnd(document, target, location);
    writeToResponse(target, response);
    if (target != null) {
      target.close();
    }
    if (document != null) {
      document.close();
    }
    return true;
  }
  
  public boolean makeBooklet(String inputFile, PageSize pageSize, int[] leftPages, int[] rightPages, javax.servlet.http.HttpServletResponse response)
  {
    IDocument target = InternalHelper.createDocument();
    IDocument document = openDocumentFromPath(inputFile);
    // The caller's leftPages and rightPages lists decide which source pages go on each side, and
    // the width and height of pageSize set the size of the output pages.
    arrangeSideBySide(document, target, leftPages, rightPages, pageSize.getWidth(), pageSize.getHeight());
    writeToResponse(target, response);
    if (target != null) {
      target.close();
    }
    if (document != null) {
      document.close();
    }
    return true;
  }
  
  public boolean makeBooklet(InputStream inputStream, PageSize pageSize, int[] leftPages, int[] rightPages, javax.servlet.http.HttpServletResponse response)
  {
    try
    {
      IDocument target = InternalHelper.createDocument();
      IDocument document = openDocumentFromStream(inputStream);
      arrangeSideBySide(document, target, leftPages, rightPages, pageSize.getWidth(), pageSize.getHeight());
      writeToResponse(target, response);
      // Here the source is closed before the target, unlike the path overload; both are closed
      // only after writing.
      if (document != null) {
        document.close();
      }
      if (target != null) {
        target.close();
      }
    }
    finally
    {
      if (inputStream != null) {
        closeStream(inputStream);
      }
    }
    return true;
  }
  
  public boolean makeBooklet(String inputFile, PageSize pageSize, javax.servlet.http.HttpServletResponse response)
  {
    IDocument target = InternalHelper.createDocument();
    IDocument document = openDocumentFromPath(inputFile);
    // With no page lists given, buildPageOrder derives them from the page count, with slot 0 used
    // for the left pages and slot 1 for the right pages.
    int[][] pageOrder = buildPageOrder(document.getPages().size());
    arrangeSideBySide(document, target, pageOrder[0], pageOrder[1], pageSize.getWidth(), pageSize.getHeight());
    writeToResponse(target, response);
    if (target != null) {
      target.close();
    }
    if (document != null) {
      document.close();
    }
    return true;
  }
  
  public boolean makeBooklet(InputStream inputStream, PageSize pageSize, javax.servlet.http.HttpServletResponse response)
  {
    // The finally block closes the documents opened here and inputStream, even if an operation
    // throws.
    IDocument target = null;
    IDocument document = null;
    try
    {
      // Both documents are assigned inside the try, so a failure in createDocument or the open
      // still reaches the null-guarded closes in finally.
      target = InternalHelper.createDocument();
      document = openDocumentFromStream(inputStream);
      // As in the path overload, the left and right lists come from the source's page count.
      int[][] pageOrder = buildPageOrder(document.getPages().size());
      arrangeSideBySide(document, target, pageOrder[0], pageOrder[1], pageSize.getWidth(), pageSize.getHeight());
      writeToResponse(target, response);
    }
    finally
    {
      if (document != null) {
        document.close();
      }
      if (target != null) {
        target.close();
      }
      if (inputStream != null) {
        closeStream(inputStream);
      }
    }
    return true;
  }
  
  public boolean makeNUp(InputStream inputStream, int x, int y, PageSize pageSize, javax.servlet.http.HttpServletResponse response)
  {
    try
    {
      IDocument target = InternalHelper.createDocument();
      IDocument document = openDocumentFromStream(inputStream);
      // arrangeGrid lays source pages into an x by y grid on output pages sized by pageSize.
      arrangeGrid(document, target, x, y, pageSize.getWidth(), pageSize.getHeight());
      writeToResponse(target, response);
      if (target != null) {
        target.close();
      }
      if (document != null) {
        document.close();
      }
    }
    finally
    {
      if (inputStream != null) {
        closeStream(inputStream);
      }
    }
    return true;
  }
  
  public boolean makeNUp(String inputFile, int x, int y, PageSize pageSize, javax.servlet.http.HttpServletResponse response)
  {
    IDocument target = InternalHelper.createDocument();
    IDocument document = openDocumentFromPath(inputFile);
    // This is the same grid layout as the stream overload, reading the source from a path.
    arrangeGrid(document, target, x, y, pageSize.getWidth(), pageSize.getHeight());
    writeToResponse(target, response);
    if (target != null) {
      target.close();
    }
    if (document != null) {
      document.close();
    }
    return true;
  }
  
  public boolean makeNUp(String inputFile, int x, int y, javax.servlet.http.HttpServletResponse response)
  {
    IDocument target = InternalHelper.createDocument();
    IDocument document = openDocumentFromPath(inputFile);
    // No PageSize is given, so -1.0 is passed for both width and height; every overload without a
    // size hands arrangeGrid this value.
    arrangeGrid(document, target, x, y, -1.0D, -1.0D);
    writeToResponse(target, response);
    if (target != null) {
      target.close();
    }
    if (document != null) {
      document.close();
    }
    return true;
  }
  
  public boolean makeNUp(InputStream inputStream, int x, int y, javax.servlet.http.HttpServletResponse response)
  {
    try
    {
      IDocument target = InternalHelper.createDocument();
      IDocument document = openDocumentFromStream(inputStream);
      // The stream overload without a size passes the same -1.0 width and height.
      arrangeGrid(document, target, x, y, -1.0D, -1.0D);
      writeToResponse(target, response);
      if (target != null) {
        target.close();
      }
      if (document != null) {
        document.close();
      }
    }
    finally
    {
      if (inputStream != null) {
        closeStream(inputStream);
      }
    }
    return true;
  }
  
  public boolean resizeContents(String source, int[] pages, IPdfFileEditor.ContentsResizeParameters parameters, javax.servlet.http.HttpServletResponse response)
  {
    // The document is built directly with the Document constructor rather than through the
    // base-class open helpers.
    IDocument doc = new Document(source);
    if (pages == null) {
      // A null page list is replaced by numbers built from 1 and the page count, so a 4-page
      // document passes 1 and 4 to buildPageNumbers.
      pages = buildPageNumbers(1, doc.getPages().size());
    }
    // The base-class resizeContents changes doc in place, and the same doc is then written.
    resizeContents(doc, pages, parameters);
    writeToResponse(doc, response);
    if (doc != null) {
      doc.close();
    }
    return true;
  }
  
  public boolean resizeContents(Stream source, int[] pages, IPdfFileEditor.ContentsResizeParameters parameters, javax.servlet.http.HttpServletResponse response)
  {
    // source is the library's own Stream type, not a java.io.InputStream, and unlike the
    // InputStream overloads this method does not close it.
    IDocument doc = new Document(source);
    if (pages == null) {
      pages = buildPageNumbers(1, doc.getPages().size());
    }
    resizeContents(doc, pages, parameters);
    writeToResponse(doc, response);
    if (doc != null) {
      doc.close();
    }
    return true;
  }
}
