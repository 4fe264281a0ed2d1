/*
 * The only public way to build a NamedDestinationCollection, whose constructor is package-private.
 */
package com.aspose.python.pdf.nameddestinations;

import com.aspose.python.pdf.IDocument;

public class NamedDestinationCollectionFactory {
    /**
     * Private so the factory is never instantiated.
     */
    private NamedDestinationCollectionFactory(){}
    public static NamedDestinationCollection create(IDocument document){
        return new NamedDestinationCollection(document);
    }
}
