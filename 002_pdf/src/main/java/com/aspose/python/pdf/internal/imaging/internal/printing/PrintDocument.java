/*
 * Holds a print job's page settings, printer settings, controller and four events. print hands the
 * document to the controller, which calls back through onStarting, onPrintError, onPrintPage and
 * onFinished. Page settings follow the printer settings until setPrintSettings is called
 * explicitly. When each public Event field is constructed, it installs its dispatcher into the
 * matching package-private handler field, so the on* methods reach every subscriber.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.attributes.DefaultAttribute;
import com.aspose.python.pdf.internal.imaging.internal.attributes.IndexAttribute;
import com.aspose.python.pdf.internal.imaging.internal.annotations.TransientAttribute;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.html.dom.events.Event;

public class PrintDocument implements Disposable {
	private PageSettings printSettings;
    private PrinterSettings defaultSettings;
    private PrintController controller;
    private String documentName;
    private boolean printSettingsAssigned;
    private boolean marginsSet;

	/**
	 * Page settings are built from this document's own printer settings. Field initializers,
	 * including the event fields, run before this body.
	 */
	public PrintDocument() {
		documentName = "document";
        defaultSettings = new PrinterSettings();
        printSettings = new PageSettings(defaultSettings);
        controller = new DefaultPrintController();

        marginsSet = false;
	}
	
	PrintEventHandler printStartingHandler;
	public final Event<PrintEventHandler> printStarting = new PrintStartingEvent(this);
	
	PrintEventHandler printFinishedHandler;
	public final Event<PrintEventHandler> printFinished = new PrintFinishedEvent(this);
	
	PrintPageHandler pagePrintingHandler;
	public final Event<PrintPageHandler> pagePrinting = new PrintPageEvent(this);
	
	DelegateHandler printErrorHandler;
	public final Event<DelegateHandler> printError = new MulticastDelegate(this);
	
	public void print()
    {
        getController().printDocument(this);
    }
	
    @Override
    public String toString()
    {
        return StringHelper.concat(new String[]{"[PrintDocument ", getDocumentName(), "]"});
    }
	
    @IndexAttribute(index = 0)
    @TransientAttribute(false)
	public PageSettings getPrintSettings() {
		return this.printSettings;
	}
    
    @IndexAttribute(index = 0)
    @TransientAttribute(false)
    public void setPrintSettings(PageSettings value) {
    	// Null becomes a fresh PageSettings. Either way, the flag stops setDefaultSettings from
    	// replacing these page settings later.
    	if (value == null) {
    		value = new PageSettings();
        }
    	this.printSettings = value;
        printSettingsAssigned = true;
    }
    
    
    @DefaultAttribute(defaultValue = "document", type = String.class)
    public String getDocumentName() {
        return this.documentName;
    }
    
    @DefaultAttribute(defaultValue = "document", type = String.class)
    public void setDocumentName(String value) {
        // Null is stored as an empty name, so toString never concatenates null.
        if (value == null) {
            value = "";
        }
        this.documentName = value;
    }

    @IndexAttribute(index = 0)
    @TransientAttribute(false)
	public PrintController getController() {
		// Setting a null controller is allowed; a new DefaultPrintController is created on the
		// next read.
		if (controller == null) {
			controller = new DefaultPrintController();
        }
        return controller;
	}
    
    @IndexAttribute(index = 0)
    @TransientAttribute(false)
    public void setController(PrintController value) {
    	this.controller = value;
    }
    
    @IndexAttribute(index = 0)
    @TransientAttribute(false)
    public PrinterSettings getDefaultSettings() {
        return this.defaultSettings;
    }
    
    @IndexAttribute(index = 0)
    @TransientAttribute(false)
    public void setDefaultSettings(PrinterSettings value) {
    	// Null becomes a fresh PrinterSettings. Page settings switch to the new printer's defaults
    	// only while setPrintSettings has never been called.
    	if (value == null) {
    		value = new PrinterSettings();
    	}
    	this.defaultSettings = value;
    	if (!this.printSettingsAssigned) {
    		this.printSettings = this.defaultSettings.getDefaultPageSettings();
        }
    }
    
    @DefaultAttribute(value = false, type = boolean.class)
    public boolean hasMargins() 
    {
    	// Sticky: once the default page settings show a top or left margin above zero, marginsSet
    	// stays true until setMarginsSet(false). Right and bottom margins are not checked, and the
    	// margins of printSettings are not consulted.
    	if (defaultSettings.getDefaultPageSettings().getMargins().getTop() > 0 || defaultSettings.getDefaultPageSettings().getMargins().getLeft() > 0) {
    		marginsSet = true;
        }
        return marginsSet;
    }
    
    @DefaultAttribute(value = false, type = boolean.class)
    public void setMarginsSet(boolean value)
    {
    	this.marginsSet = value;
    }
    
	/**
	 * Each on* method does nothing when its handler field is null; otherwise it forwards to the
	 * dispatcher, which calls every subscriber in list order.
	 */
	protected void onStarting(PrintEventArgs eventArgs) {
		if (printStartingHandler != null)
			printStartingHandler.invoke(this, eventArgs);
	}
	
	protected void onFinished(PrintEventArgs eventArgs) {
		if (printFinishedHandler != null)
			printFinishedHandler.invoke(this, eventArgs);
	}
	
	protected void onPrintPage(PrintPageState pageInfo) {
		if (pagePrintingHandler != null)
			pagePrintingHandler.onPage(this, pageInfo);
	}
	
	protected void onPrintError(EventArgs eventArgs) {
		if (printErrorHandler != null)
			printErrorHandler.invoke(this, eventArgs);
	}

	@Override
	public void dispose() {}
}
