/*
 * Scans a PDF item list: it first passes the list to scanSequence, then walks each cursor not
 * already in the filter. Reference items become ReferenceRequests on the shared ResourceQueue,
 * items the recognizer accepts are added to the filter, and any other item aborts the scan.
 * Pictures among the secondary items go to processPicture.
 */
package com.aspose.python.pdf.internal.textlayout2;

import com.aspose.python.pdf.internal.htmlcontext.DocumentContext;

import com.aspose.python.pdf.internal.layout3.ElementSequence;
import com.aspose.python.pdf.internal.layout3.ItemFilter;
import com.aspose.python.pdf.internal.layout3.LayoutCursor;
import com.aspose.python.pdf.internal.layout3.PdfItemList;
import com.aspose.python.pdf.internal.layout3.PictureElement;
import com.aspose.python.pdf.internal.layout3.ReferenceItem;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.requests.ReferenceRequest;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

class PdfContentScanner extends ContentProcessorBase {
    private ItemList recognizer;


    public PdfContentScanner(DocumentContext ctx) {
        super(ctx);
        recognizer = RecognizerFactory.create(ctx);
    }


    @Override
    protected boolean scan(PdfItemList itemList, ItemFilter filter) {
        boolean result = true;


        // The cast requires the list to be an ElementSequence, otherwise a ClassCastException is
        // thrown before any item is examined.
        scanSequence((ElementSequence) itemList, filter);


        for (LayoutCursor itemCursor : itemList) {
            if (filter.contains(itemCursor)) {
                continue;
            }


            // References are queued for later processing instead of being recognized here.
            ReferenceItem refItem = TypeHelper.safeCast(itemCursor.getItem(), ReferenceItem.class);
            if (refItem != null) {
                registerEntry(refItem);
            } else if (recognizer.canRecognize(itemCursor.getItem())) {
                filter.add(itemCursor);
            } else {
                // One unrecognized item stops the whole scan, so later items and all secondary
                // pictures are left unprocessed.
                throw new CharacterException("Can not recognize pdf document");
            }
        }


        if (itemList.getSecondaryItems() != null) {
            Iterator iterator = itemList.getSecondaryItems().iterator();
            while (iterator.hasNext()) {
                // Secondary items that are not pictures are skipped.
                PictureElement picture = TypeHelper.safeCast(((LayoutCursor) iterator.next()).getItem(), PictureElement.class);
				if (picture != null) {
					processPicture(picture);
				}
            }
        }


        // The result is never changed, so the method returns true whenever it finishes without an
        // exception.
        return result;
    }


    private void registerEntry(ReferenceItem refItem) {
        ResourceQueue queue = ResourceQueue.getInstance();
        queue.enqueue(new ReferenceRequest(refItem));
    }
}
