/*
 * Declares the operations that a tagged PDF content object offers: reading its structure text
 * state, its internal structure tree root and its root structure element, setting the document
 * language and title, and creating structure elements of each listed kind. Callers get new
 * elements through the create methods. The interface holds no state and fixes no order of calls.
 */
package com.aspose.python.pdf.tagged;

import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.ArtElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.BlockQuoteElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.PartElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.CaptionElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.PrivateElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.DivElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.IndexElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.TOCIElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTBodyElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTDElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTHeadElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTFootElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTRElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTHElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.ListElement;
import com.aspose.python.pdf.internal.tagelement.StructTreeRootElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureTextState;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureElement;

/**
 * Return types come from the grouping, bls and ils element packages, plus figure, formula and
 * form. Some are written fully qualified instead of imported, which does not change the types.
 */
public interface ITaggedContent
{
    /**
     * Only a getter is declared for the structure text state; no matching setter exists in this
     * interface.
     */
    StructureTextState getStructureTextState();

    /**
     * Exposes a StructTreeRootElement from an internal package, while getRootElement returns the
     * public StructureElement type. The two are separate accessors, and the interface does not
     * state how they relate.
     */
    StructTreeRootElement getStructTreeRootElement();

    StructureElement getRootElement();

    /**
     * Language and title are write-only through this interface, since no getters for either are
     * declared here.
     */
    void setLanguage(String language);

    void setTitle(String title);

    /**
     * Factory methods follow. Each takes no arguments except one header overload, and each returns
     * an element of the type its name gives.
     */
    PartElement createPartElement();

    ArtElement createArtElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.SectElement createSectElement();

    DivElement createDivElement();

    BlockQuoteElement createBlockQuoteElement();

    CaptionElement createCaptionElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.TOCElement createTOCElement();

    TOCIElement createTOCIElement();

    IndexElement createIndexElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.NonStructElement createNonStructElement();

    PrivateElement createPrivateElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.bls.ParagraphElement createParagraphElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.bls.HeaderElement createHeaderElement();

    /**
     * This overload accepts a level as an int. The interface sets no allowed range, so the valid
     * values depend on the implementation.
     */
    com.aspose.python.pdf.tagged.logicalstructure.elements.bls.HeaderElement createHeaderElement(int level);

    ListElement createListElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableElement createTableElement();

    TableTHeadElement createTableTHeadElement();

    TableTBodyElement createTableTBodyElement();

    TableTFootElement createTableTFootElement();

    TableTRElement createTableTRElement();

    TableTHElement createTableTHElement();

    TableTDElement createTableTDElement();

    /**
     * Factories for the ils package start here and run through createWarichuElement.
     */
    com.aspose.python.pdf.tagged.logicalstructure.elements.ils.SpanElement createSpanElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.ils.QuoteElement createQuoteElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.ils.NoteElement createNoteElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.ils.ReferenceElement createReferenceElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.ils.BibEntryElement createBibEntryElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.ils.CodeElement createCodeElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.ils.LinkElement createLinkElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.ils.AnnotElement createAnnotElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.ils.RubyElement createRubyElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.ils.WarichuElement createWarichuElement();

    /**
     * Figure, formula and form elements come directly from the elements package, outside the
     * grouping, bls and ils families.
     */
    com.aspose.python.pdf.tagged.logicalstructure.elements.FigureElement createFigureElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.FormulaElement createFormulaElement();

    com.aspose.python.pdf.tagged.logicalstructure.elements.FormElement createFormElement();
}
