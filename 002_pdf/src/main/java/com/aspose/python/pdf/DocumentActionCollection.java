/*
 * Mirrors the catalog's additional-actions (AA) dictionary for five document events. The
 * constructor reads any existing AA entries once into fields, and the getters return those fields.
 * Each setter stores its value and writes that action's engine object under its key into AA, which
 * getAdditionalActions creates on first need. Because the fields are never reread, AA changes made
 * elsewhere after construction do not show in the getters.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public final class DocumentActionCollection
{
    
    private PdfAction beforeSaving;
    private PdfAction beforeClosing;
    private PdfAction afterSaving;
    private PdfAction beforePrinting;
    private PdfAction afterPrinting;
    
    /**
     * The engine document whose root catalog holds AA. It is assigned at the end of the
     * constructor, and every setter needs it.
     */
    com.aspose.python.pdf.internal.apsconvert.EngineDocument engineDoc;
    
    /**
     * Returns the catalog's AA dictionary, creating and attaching an empty one when it is absent,
     * so later setters share the same dictionary.
     */
    private PdfDictionary getAdditionalActions()
    {
        PdfDictionary aaDict = AnnotationValueHelper.getDictionary(engineDoc.getRoot().toDictionary(), "AA");
        
        if (aaDict == null)
        {
            // create the AA dictionary and register it
            aaDict = new com.aspose.python.pdf.internal.dashing.PdfDictionary(engineDoc.getRoot());
            engineDoc.getRoot().toDictionary().set("AA", aaDict);
        }
        
        // make sure a JavaScript entry exists in the names
        PdfDictionary javaScript = AnnotationValueHelper.getOrAddDictionary(engineDoc.getRoot().toDictionary(), "Names/JavaScript");
        // A JavaScript name tree needs either a Names array or Kids. An empty Names array is added
        // only when neither exists, so existing entries are kept.
        if (!javaScript.containsKey("Names") && !javaScript.containsKey("Kids"))
        {
            javaScript.set("Names", new com.aspose.python.pdf.internal.dashing.PdfArray(engineDoc.getRoot()));
        }
        
        return aaDict;
    }
    public PdfAction getBeforeSaving()
    {
        return beforeSaving;
    }
    public void setBeforeSaving(PdfAction value)
    {
        beforeSaving = value;
        // Key WS holds the before-saving action. The other setters follow the same pattern with
        // WC, DS, WP and DP.
        getAdditionalActions().set("WS", beforeSaving.getEngineObject());
    }
    public PdfAction getBeforeClosing()
    {
        return beforeClosing;
    }
    public void setBeforeClosing(PdfAction value)
    {
        beforeClosing = value;
        getAdditionalActions().set("WC", beforeClosing.getEngineObject());
    }
    public PdfAction getAfterSaving()
    {
        return afterSaving;
    }
    public void setAfterSaving(PdfAction value)
    {
        afterSaving = value;
        getAdditionalActions().set("DS", afterSaving.getEngineObject());
    }
    public PdfAction getBeforePrinting()
    {
        return beforePrinting;
    }
    public void setBeforePrinting(PdfAction value)
    {
        beforePrinting = value;
        getAdditionalActions().set("WP", beforePrinting.getEngineObject());
    }
    public PdfAction getAfterPrinting()
    {
        return afterPrinting;
    }
    public void setAfterPrinting(PdfAction value)
    {
        afterPrinting = value;
        getAdditionalActions().set("DP", afterPrinting.getEngineObject());
    }
    
    public DocumentActionCollection(IDocument document)
    {
        // When the catalog has no AA entry, all five fields stay null.
        if (document.getEngineDoc().getRoot().toDictionary().containsKey("AA"))
        {
            PdfDictionary aaDict = document.getEngineDoc().getRoot().toDictionary().get("AA").toDictionary();
            // Each key's value is cast to PdfDictionary before PdfAction.fromDictionary builds the
            // action from it.
            beforeSaving = PdfAction.fromDictionary(TypeHelper.as(aaDict.get("WS"), PdfDictionary.class));
            beforeClosing = PdfAction.fromDictionary(TypeHelper.as(aaDict.get("WC"), PdfDictionary.class));
            afterSaving = PdfAction.fromDictionary(TypeHelper.as(aaDict.get("DS"), PdfDictionary.class));
            beforePrinting = PdfAction.fromDictionary(TypeHelper.as(aaDict.get("WP"), PdfDictionary.class));
            afterPrinting = PdfAction.fromDictionary(TypeHelper.as(aaDict.get("DP"), PdfDictionary.class));
        }
        
        this.engineDoc = document.getEngineDoc();
    }
}
