/*
 * Converts a content entry into a list of StructureItem objects. buildItems checks the entry's
 * forms in a fixed order: array first, then marked-content number, then dictionary. Arrays go
 * through buildArrayItems, which treats each element the same way. Dictionaries go to createItem
 * to pick an item class, and numbers go to buildMarkedItem. The same ctx is handed to every item
 * created, and createItem also reads the role map from ctx's structure tree root.
 */
package com.aspose.python.pdf.internal.metadata;

import com.aspose.python.pdf.internal.structure.BlockElement;
import com.aspose.python.pdf.internal.structure.DivisionElement;
import com.aspose.python.pdf.internal.structure.GenericElement;
import com.aspose.python.pdf.internal.structure.IllustrationElement;
import com.aspose.python.pdf.internal.structure.InlineElement;
import com.aspose.python.pdf.internal.structure.MarkedContentReferenceItem;
import com.aspose.python.pdf.internal.structure.ObjectReferenceItem;
import com.aspose.python.pdf.internal.structure.StructureItem;
import com.aspose.python.pdf.internal.structure.StructureNode;
import com.aspose.python.pdf.internal.pdfobjects.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.pdfobjects.PdfNumber;
import com.aspose.python.pdf.internal.writer.PdfObject;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class StructureItemFactory {
    /**
     * Returns an empty list when contentItem is null or has none of the three forms. An entry that
     * has both an array and a number is handled only as an array.
     */
    public static GenericList<StructureItem> buildItems(
            PdfObject contentItem, 
            StructureItem ctx) {
        GenericList items = new GenericList<StructureItem>();
        if (contentItem != null) {
            PdfArray contentArray;
            if ((contentArray = contentItem.getContentArray()) != null) {
                items.addRange(buildArrayItems(contentArray, ctx));
            }
            else {
                PdfNumber markedContentRef;
                if ((markedContentRef = contentItem.getMarkedContentRef()) != null) {
                    items.addItem(buildMarkedItem(markedContentRef, ctx));
                }
                else {
                    PdfDictionary dict;
                    if ((dict = contentItem.getDictionary()) != null) {
                        items.addItem(createItem(contentItem, ctx));
                    }
                }
            }
        }
        return items;
    }
    
    private static GenericList<StructureItem> buildArrayItems(
            PdfArray contentArray, 
            StructureItem ctx) {
        GenericList items = new GenericList<StructureItem>();
        // Within an array, each element is tested as a dictionary before being tested as a
        // marked-content number. Elements that are neither are dropped silently, so an array
        // holding a dictionary, the number 3 and anything else yields two items.
        for (int i = 0; i < contentArray.size(); ++i) {
            PdfDictionary dict;
            if ((dict = contentArray.get(i).getDictionary()) != null) {
                items.addItem(createItem(contentArray.get(i), ctx));
            }
            else {
                PdfNumber markedContentRef;
                if ((markedContentRef = contentArray.get(i).getMarkedContentRef()) != null) {
                    items.addItem(buildMarkedItem(markedContentRef, ctx));
                }
            }
        }
        return items;
    }
    
    // Picks the item class from the dictionary's Type, or else from the standard role of its S entry.
    private static StructureItem createItem(PdfObject contentItem, StructureItem ctx) {
        StructureNode item;
        PdfDictionary dict = contentItem.getDictionary();
        // Type MCR and OBJR are checked before any role lookup, so such dictionaries ignore their
        // S entry.
        if (dict.containsKey("Type")&&("MCR").equals(dict.getItem("Type").toString())) {
            item = new MarkedContentReferenceItem(contentItem, ctx);
        } else if (dict.containsKey("Type")&&("OBJR").equals(dict.getItem("Type").toString())) {
            item = new ObjectReferenceItem(contentItem, ctx);
        } else {
            // The role is resolved through the structure tree root's role map, so ctx must be
            // non-null here. A dictionary without S passes null as the name.
            String role = StandardRoles.resolveStandardRole(dict.containsKey("S") ? dict.getValue("S").toString() : null, ctx.getStructureTreeRoot().getRoleMap());
            // The first matching group wins if a role falls in more than one. Roles in no group
            // become GenericElement.
            if (StandardRoles.isDivisionTag(role)) {
                item = new DivisionElement(contentItem, ctx);
            } else if (StandardRoles.isBlockTag(role)) {
                item = new BlockElement(contentItem, ctx);
            } else if (StandardRoles.isInlineTag(role)) {
                item = new InlineElement(contentItem, ctx);
            } else if (StandardRoles.isIllustrationTag(role)) {
                item = new IllustrationElement(contentItem, ctx);
            } else {
                item = new GenericElement(contentItem, ctx);
            }
        }
        return item;
    }
    
    /**
     * A bare number becomes a marked-content reference item, the same class used for Type MCR
     * dictionaries.
     */
    private static StructureItem buildMarkedItem(PdfNumber markedContentRef, StructureItem ctx) {
        return new MarkedContentReferenceItem(markedContentRef, ctx);
    }
}
