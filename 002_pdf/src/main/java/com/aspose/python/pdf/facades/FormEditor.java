package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.IDocument;

import java.io.InputStream;
import java.io.OutputStream;

/** 
 This class is used to add, move, decorate and remove form fields of PDF files.
*/
public final class FormEditor extends AFormEditor {
    /** 
     Initializes a new instance of the FormEditor class.
 
        Please specify the input pdf file with bindPdf when using this constructor.
    */
    public FormEditor() {
        super();
    }

    /** 
     Initializes a new instance of the FormEditor class on a given document.
 
     @param document The Document being operated on.
    */
    public FormEditor(IDocument document) {
        super(document);
    }

    /** 
     Initializes a new instance of the FormEditor class from an input pdf stream and save to an output pdf stream when
     calling the Save method.
 
     @param srcStream Input pdf stream.
     @param destStream Output pdf stream.
    */
    public FormEditor(InputStream srcStream, OutputStream destStream) {
        super(srcStream, destStream);
    }

    /** 
     Initializes a new instance of the FormEditor class from an input pdf file and save to an output pdf file when
     calling the Save method.
 
     @param srcFileName Input pdf file.
     @param destFileName Output pdf file.
    */
    @Deprecated
    public FormEditor(String srcFileName, String destFileName) {
        super(srcFileName, destFileName);
    }

    /** 
     Initializes a new instance of the FormEditor class on a given document and save to an output pdf file when
     calling the Save method.
 
     @param document The Document being operated on.
     @param destFileName Output pdf file.
    */
    @Deprecated
    public FormEditor(IDocument document, String destFileName) {
        super(document, destFileName);
    }

    /** 
     Initializes a new instance of the FormEditor class on a given document and save to an output pdf stream when
     calling the Save method.
 
     @param document The Document being operated on.
     @param destStream Output pdf stream.
    */
    public FormEditor(IDocument document, OutputStream destStream) {
        super(document, destStream);
    }
}
