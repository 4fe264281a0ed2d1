/*
 * Wraps a PDF object reference whose value is a linearization parameter dictionary, and exposes
 * its entries as typed getter and setter pairs that read and write through getDictionary. One
 * constructor adopts an existing object reference. The other takes the next object number from the
 * catalog's document at generation 0 and fills a new dictionary with Linearized set to 1 and
 * initial number and array entries. Only getEighthEntry checks for a missing key, and then it
 * returns a shared zero that resetCache clears and getZeroValue creates again on next use.
 */
package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Implementation of linearization parameter dictionary.
 */
public class LinearizedDictionary extends PdfReference implements Linearizable {
    
    /**
     * Every caller of the fallback gets this same object until resetCache discards it.
     */
    private static PdfNumber cachedZero = PdfObjectFactory.createInteger(0);
    
    public LinearizedDictionary(PdfObjectRef objectRef) {
        // The reference is cast to PdfCatalog for the first argument, and its object number,
        // generation and holder are reused.
        super(
            TypeHelper.cast(objectRef, PdfCatalog.class), 
            objectRef.getObjectNumber(), 
            objectRef.getGeneration(), 
            objectRef.getHolder());
    }
    
    public LinearizedDictionary(PdfCatalog catalog) {
        // Building a new dictionary takes a fresh object number from the document, so each call
        // gives a distinct object.
        super(catalog, catalog.getDocument().getNextObjectNumber(), 0);
        
        PdfDictionary dict = PdfObjectFactory.createDictionaryValue(catalog);
        this.setValue(dict);
        
        dict.add("Linearized", PdfObjectFactory.createInteger(1));
        dict.add("", PdfObjectFactory.createInteger(0));
        // 000 is an octal literal equal to zero, so the array starts with two zeros.
        dict.add("", PdfObjectFactory.createArray(catalog, new double[]{0, 000}));
        dict.add("", PdfObjectFactory.createInteger(0));
        dict.add("", PdfObjectFactory.createInteger(0));
        dict.add("", PdfObjectFactory.createInteger(0));
        dict.add("", PdfObjectFactory.createInteger(0));
        // The last initial entry is 1, while every other numeric entry except Linearized starts at
        // zero.
        dict.add("", PdfObjectFactory.createInteger(1));
    }
    
    /**
     * Every getter and setter below reads or writes through this view of the reference's value.
     */
    public PdfDictionary getDictionary() {
        return this.asArrayObject();
    }
    
    @Override
    public PdfNumber getLinearized() {
        // asTrailerObject converts the stored entry to the PdfNumber that the interface returns.
        return getDictionary().get("Linearized").asTrailerObject();
    }
    public void setLinearized(PdfNumber value) {
        getDictionary().put("Linearized", value);
    }
    
    @Override
    public PdfNumber getSecondEntry() {
        return getDictionary().get("").asTrailerObject();
    }
    @Override
    public void setSecondEntry(PdfNumber value) {
        getDictionary().put("", value);
    }
    
    @Override
    public ContentArray getThirdEntry() {
        // This entry is converted with asDictionaryObject to a ContentArray rather than to a
        // number.
        return getDictionary().get("").asDictionaryObject();
    }
    @Override
    public void setThirdEntry(ContentArray value) {
        getDictionary().put("", value);
    }
    
    @Override
    public PdfNumber getFourthEntry() {
        return getDictionary().get("").asTrailerObject();
    }
    @Override
    public void setFourthEntry(PdfNumber value) {
        getDictionary().put("", value);
    }
    
    @Override
    public PdfNumber getFifthEntry() {
        return getDictionary().get("").asTrailerObject();
    }
    @Override
    public void setFifthEntry(PdfNumber value) {
        getDictionary().put("", value);
    }
    
    @Override
    public PdfNumber getSixthEntry() {
        return getDictionary().get("").asTrailerObject();
    }
    @Override
    public void setSixthEntry(PdfNumber value) {
        getDictionary().put("", value);
    }
    
    @Override
    public PdfNumber getSeventhEntry() {
        return getDictionary().get("").asTrailerObject();
    }
    @Override
    public void setSeventhEntry(PdfNumber value) {
        getDictionary().put("", value);
    }
    
    /**
     * Falls back to a shared zero value when the entry is missing.
     */
    @Override
    public PdfNumber getEighthEntry() {
        if (this.getDictionary().containsKey(""))
            return getDictionary().get("").asTrailerObject();
        return getZeroValue();
    }
    @Override
    public void setEighthEntry(PdfNumber value) {
        getDictionary().put("", value);
    }
    
    private static PdfNumber getZeroValue() {
        // The zero is created again on first use after resetCache has set it to null.
        if (LinearizedDictionary.cachedZero == null) {
            LinearizedDictionary.cachedZero = PdfObjectFactory.createInteger(0);
        }
        return LinearizedDictionary.cachedZero;
    }

    
    public static void resetCache() {
        // After a reset, the next fallback in getEighthEntry gets a new zero object rather than
        // the earlier one.
        cachedZero = null;
    }
}
