/*
 * Represents one printable document and raises its print events. The constructor builds four
 * handler lists, each of which installs its dispatcher or chained handler into the matching
 * package-private handler field, then sets up default printer settings, page settings built from
 * them and a PrintRenderer processor. print hands the document to the processor, whose execute
 * calls back into fireBeginPrint, fireQuery, firePage and fireEndPrint with this document as
 * sender. Page settings given through setPageSettings stay fixed, while otherwise
 * setPrinterSettings refreshes them from the printer.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.async2.PriorityAttribute;
import com.aspose.python.barcode.internal.async2.ThreadSafeAttribute;
import com.aspose.python.barcode.internal.async2.ValueAttribute;
import com.aspose.python.barcode.internal.util3.NamedItemList;

public class PrintDocument implements CloseableIterator
{
    private PageSettings pageSettings;
    private Printer printerSettings;
    private PrintProcessor processor;
    private String documentName;
    private boolean useMargins;
    /**
     * Set once setPageSettings is called and never cleared here; while it is false,
     * setPrinterSettings replaces pageSettings with the printer's page range.
     */
    private boolean settingsSet;
    PrintTaskAction beginPrintHandler;
    /**
     * Public handler lists: adding to beginPrint, endPrint or pageEvent makes the matching fire
     * method run the new item, because the list's dispatcher is already installed as the handler.
     */
    public final NamedItemList<PrintTaskAction> beginPrint;
    PrintTaskAction endPrintHandler;
    public final NamedItemList<PrintTaskAction> endPrint;
    PrintSettingsAction pageHandler;
    public final NamedItemList<PrintSettingsAction> pageEvent;
    PrintHandler queryHandler;
    public final NamedItemList<PrintHandler> queryEvent;
    
    public PrintDocument()
    {
        super();
        // Each list constructor stores its dispatcher into this document, so after these four
        // lines every handler field is non-null.
        this.beginPrint = new BeginPrintList(this);
        this.endPrint = new EndPrintList(this);
        this.pageEvent = new PageList(this);
        this.queryEvent = new QueryList(this);
        this.documentName = "document";
        this.printerSettings = new Printer();
        // Built from printerSettings, so that field has to be assigned first.
        this.pageSettings = new PageSettings(this.printerSettings);
        this.processor = new PrintRenderer();
        this.useMargins = false;
    }
    
    /**
     * The whole print cycle runs through the processor; getProcessor recreates a PrintRenderer if
     * setProcessor was given null.
     */
    public void print()
    {
        this.getProcessor().execute(this);
    }
    
	@Override
    public String toString()
    {
        return StringHelper.concatAll(new String[]{"[PrintDocument ", this.getDocumentName(), "]"});
    }
    
    @PriorityAttribute(value = 0)
    @ThreadSafeAttribute(enabled = false)
    public PageSettings getPageSettings()
    {
        return this.pageSettings;
    }
    
    @PriorityAttribute(value = 0)
    @ThreadSafeAttribute(enabled = false)
    public void setPageSettings(PageSettings value)
    {
        // A null argument becomes a fresh PageSettings, yet still counts as set, so later printer
        // changes no longer replace it.
        if ((value == null))
        {
            value = new PageSettings();
        }
        
        this.pageSettings = value;
        this.settingsSet = true;
    }
    
    @ValueAttribute(stringValue = "document", classValue = String.class)
    public String getDocumentName()
    {
        return this.documentName;
    }
    
    @ValueAttribute(stringValue = "document", classValue = String.class)
    public void setDocumentName(String value)
    {
        if ((value == null))
        {
            // Null becomes the empty string, not the default name document.
            value = "";
        }
        
        this.documentName = value;
    }
    
    @PriorityAttribute(value = 0)
    @ThreadSafeAttribute(enabled = false)
    public PrintProcessor getProcessor()
    {
        // Falls back to a new PrintRenderer, so print never sees a null processor.
        if ((this.processor == null))
        {
            this.processor = new PrintRenderer();
        }
        
        return this.processor;
    }
    
    @PriorityAttribute(value = 0)
    @ThreadSafeAttribute(enabled = false)
    public void setProcessor(PrintProcessor value)
    {
        this.processor = value;
    }
    
    @PriorityAttribute(value = 0)
    @ThreadSafeAttribute(enabled = false)
    public Printer getPrinterSettings()
    {
        return this.printerSettings;
    }
    
    @PriorityAttribute(value = 0)
    @ThreadSafeAttribute(enabled = false)
    public void setPrinterSettings(Printer value)
    {
        // Null is replaced by a fresh Printer, so printerSettings is never null after this call.
        if ((value == null))
        {
            value = new Printer();
        }
        
        this.printerSettings = value;
        // Only while setPageSettings has never been called do the document's page settings follow
        // the new printer's page range.
        if ((!this.settingsSet))
        {
            this.pageSettings = this.printerSettings.getPageRange();
        }
    }
    
    @ValueAttribute(enabled = false, classValue = boolean.class)
    public boolean isUseMargins()
    {
        // Latches: once the printer's page range has a top or left margin above 0, each read sets
        // the flag again, so a top margin of 10 returns true even after setUseMargins(false). Only
        // top and left are tested, and they come from the printer settings rather than from
        // getPageSettings.
        if (this.printerSettings.getPageRange().getMargins().getTop() > 0 || this.printerSettings.getPageRange().getMargins().getLeft() > 0)
        {
            this.useMargins = true;
        }
        
        return this.useMargins;
    }
    
    @ValueAttribute(enabled = false, classValue = boolean.class)
    public void setUseMargins(boolean value)
    {
        this.useMargins = value;
    }
    
    /**
     * After construction the handler is the BeginPrintDispatcher, so this runs every action in
     * beginPrint with this document as sender.
     */
    protected void fireBeginPrint(PageCounter console)
    {
        if ((this.beginPrintHandler != null))
        {
            this.beginPrintHandler.execute(this, console);
        }
    }
    
    protected void fireEndPrint(PageCounter console)
    {
        if ((this.endPrintHandler != null))
        {
            this.endPrintHandler.execute(this, console);
        }
    }
    
    protected void firePage(PrintSettingsState psp)
    {
        if ((this.pageHandler != null))
        {
            this.pageHandler.execute(this, psp);
        }
    }
    
    /**
     * Passes to the handler QueryList installed; printPages calls this before each page and stops
     * once the region reports done.
     */
    protected void fireQuery(PrinterRegion args)
    {
        if ((this.queryHandler != null))
        {
            this.queryHandler.handle(this, args);
        }
    }
    
    /**
     * Empty, so closing a document has no effect and it can still be printed afterwards.
     */
    @Override
    public void close()
    {
    }
    
}
