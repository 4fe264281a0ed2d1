/*
 * Keeps the child elements of one structure element in step with its K entry. The constructor
 * reads K once through loadChildren, and items is not reread after that. remove drops the element
 * from items first, and only then deletes it from the owner's K entry and releases it with
 * ReferenceTracker.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.tracking.ReferenceTracker;

/// A strongly-typed resizable list of Element. Controls PDF logical structure tree.
public class ElementCollection implements GenericList2<Element> {
	private final Element owner;
	private final GenericList<Element> items;

/// Gets the number of child elements loaded from the K entry of the parent.
public final int getCount() {
        return items.size();
    }

    ElementCollection(final Element parent) {
        owner = parent;
        items = new GenericList<Element>();
        // loadChildren adds to items, so it must run after items is assigned.
        loadChildren();
    }

	public final boolean remove(Element item) {
        if (owner == null) {
            return false;
        }

        // An element that is not in items returns false and leaves the K entry untouched.
        if (!items.removeItem(item)) {
            return false;
        }

        // An element built from a reference carries engineObject, so that reference is what is
        // matched in K; otherwise its direct dictionary is matched and released.
        if (item.engineObject != null) {
            removeFromKids(owner.engineDict, item.engineObject);
            ReferenceTracker.release(item.engineObject);
        } else {
            removeFromKids(owner.engineDict, item.engineDict);
            ReferenceTracker.release(item.engineDict);
        }
        return true;
    }

	/**
	 * When K is an array, only the matching kid is removed. A lone indirect or dictionary K is
	 * removed whole, without comparing it to item.
	 */
	private static void removeFromKids(PdfDictionary dict, ContentItem item){
        ContentArray kids = dict.get("K").asArray();
        if (kids != null) {
            if (item.asIndirect() != null) {
                kids.remove(item.asIndirect());
            } else {
                kids.remove(item);
            }
        } else if (dict.get("K").asIndirect() != null || dict.get("K").asDictionary() != null) {
            dict.remove("K");
        }
    }

	@Override
	public final Enumerator<Element> iterator() {
        return items.iterator();
    }
    public final Element get_Item(int index){ return items.get_Item(index);}

	// Only indirect kids of a K array, or a single non-MCR dictionary kid, become elements.
	private void loadChildren() {
        final PdfDictionary dict = owner.engineDict;
        if (!dict.containsKey("K")) {
            return;
        }

        if (dict.get("K").asArray() != null) {
            final ContentArray kids = dict.get("K").asArray();
            // For K = [12 0 R, 3, 15 0 R] this yields two elements, because the integer kid is
            // skipped.
            for (int i = 0; i < kids.size(); ++i) {
                if (kids.get(i).asIndirect() != null) {
                    this.items
                            .addItem(ElementFactory.create(kids.get(i).asIndirect(),
                                    this.owner));
                }
            }
        } else {
            final PdfDictionary kid = dict.get("K").asDictionary();
            boolean isDict = kid != null;
            // A dictionary whose Type is MCR is a marked-content reference, not a structure
            // element, so it is not added.
            boolean isMcr = isDict && kid.containsKey("Type") && "MCR"
                    .equals(kid.getValue("Type").toString());
            if (isDict && !isMcr) {
                this.items.addItem(ElementFactory.create(kid, this.owner));
            }
        }
    }

}
