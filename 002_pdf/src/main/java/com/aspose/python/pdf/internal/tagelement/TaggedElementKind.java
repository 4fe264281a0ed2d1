/*
 * Defines a fixed catalogue of tagged-structure element kinds and the rules for building and
 * nesting them. Class initialization runs each constant's private constructor in declaration
 * order. Each constructor adds the new kind to a shared tag-name registry, which forName later
 * reads to turn a tag string such as "TD" back into its constant. createElement hands the context
 * and content item to the kind's factory, which forwards to a TaggedContent creation method,
 * either directly or as a task scheduled through AsyncInvoker. allowsChild decides nesting first
 * by the parent's category and then by fixed list, table and caption overrides.
 */
package com.aspose.python.pdf.internal.tagelement;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.logicalstructure.elements.Element;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyNotFoundException2;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.threading.AsyncInvoker;
import com.aspose.python.pdf.internal.threading.AsyncTask;
import com.aspose.python.pdf.tagged.TaggedContent;
import com.aspose.python.pdf.tagged.TaggedContext;

/**
 * A closed set of structure element kinds, one static constant per tag. Each kind carries its tag
 * name, a category that drives nesting rules, and a factory that builds the matching
 * Element. The constructor is private, so these constants are the only instances, and
 * allowsChild can compare kinds with ==.
 */
public final class TaggedElementKind {
    // Declared before the constants below, whose constructors register themselves here
    private static final HashDictionary<String, TaggedElementKind> registry
            = new HashDictionary<String, TaggedElementKind>();

    /**
     * First of the GROUPING kinds. Like every constant here it is built during class
     * initialization, after registry exists, and registers itself under "Document", so
     * forName("Document") returns this object. Being GROUPING, it gets true from allowsChild for
     * any child kind.
     */
    public static final TaggedElementKind document
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "Document", // tagName
            new ElementFactory() // factory
            {
                // Returns a fixed text naming the TaggedContent method that create forwards to,
                // with its parameter types; nothing is computed. The same pattern repeats in every
                // constant below.
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateDocumentElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                // Called by createElement, or by the task built in scheduleCreate. It passes
                // context and primitive through unchanged and returns whatever
                // createDocumentElementInternal returns, so any checking of those arguments
                // happens there.
                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createDocumentElementInternal(context, primitive);
                }
            });

    /**
     * A GROUPING kind. part.allowsChild(span) and part.allowsChild(table) both return true,
     * because the grouping branch sets allow to true and none of the list, table or caption
     * overrides names part.
     */
    public static final TaggedElementKind part
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "Part", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreatePartElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createPartElementInternal(context, primitive);
                }
            });

    /**
     * Registered under "Art". The key is the exact tagName string passed here, so forName must be
     * given that same string to find this kind.
     */
    public static final TaggedElementKind art
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "Art", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateArtElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createArtElementInternal(context, primitive);
                }
            });

    /**
     * Among these constants, and apart from the caption step, only GROUPING parents such as this
     * one accept a GROUPING child. For example, sect.allowsChild(div) is true while
     * paragraph.allowsChild(div) is false.
     */
    public static final TaggedElementKind sect
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "Sect", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateSectElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createSectElementInternal(context, primitive);
                }
            });

    /**
     * Its GROUPING category also decides what may contain it. A BLOCK, INLINE or ILLUSTRATION
     * parent rejects div, so span.allowsChild(div) is false.
     */
    public static final TaggedElementKind div
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "Div", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateDivElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createDivElementInternal(context, primitive);
                }
            });

    /**
     * Its category is GROUPING, so nesting treats it like div. paragraph.allowsChild(blockQuote)
     * returns false, while blockQuote.allowsChild(paragraph) returns true.
     */
    public static final TaggedElementKind blockQuote
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "BlockQuote", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateBlockQuoteElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createBlockQuoteElementInternal(context, primitive);
                }
            });

    /**
     * GROUPING, yet the last step of allowsChild lets it sit under table, list and any
     * ILLUSTRATION kind. table.allowsChild(caption) goes false by the BLOCK rule, stays false
     * under the table override, then turns true. Other BLOCK or INLINE parents, such as tableRow,
     * still reject it.
     */
    public static final TaggedElementKind caption
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "Caption", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateCaptionElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createCaptionElementInternal(context, primitive);
                }
            });

    /**
     * GROUPING with no override of its own, so toc.allowsChild accepts tocItem and every other
     * kind alike; no rule limits it to TOCI children.
     */
    public static final TaggedElementKind toc
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "TOC", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateTOCElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createTOCElementInternal(context, primitive);
                }
            });

    /**
     * Registered under "TOCI", which differs from the field name. forName("TOCI") finds it, while
     * forName("tocItem") throws KeyNotFoundException2.
     */
    public static final TaggedElementKind tocItem
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "TOCI", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateTOCIElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createTOCIElementInternal(context, primitive);
                }
            });

    /**
     * GROUPING, so index.allowsChild(reference) is true from the grouping branch alone.
     */
    public static final TaggedElementKind index
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "Index", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateIndexElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createIndexElementInternal(context, primitive);
                }
            });

    /**
     * nonStruct.allowsChild(figure) is true. figure.allowsChild(nonStruct) is false, because an
     * ILLUSTRATION parent accepts only ILLUSTRATION children apart from caption.
     */
    public static final TaggedElementKind nonStruct
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "NonStruct", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateNonStructElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createNonStructElementInternal(context, primitive);
                }
            });

    /**
     * The field cannot be named private, a Java keyword, but its registry key is "Private", so
     * forName("Private") returns this constant.
     */
    public static final TaggedElementKind privateElement
            = new TaggedElementKind(ElementCategory.GROUPING, // category
            "Private", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreatePrivateElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createPrivateElementInternal(context, primitive);
                }
            });

    /**
     * First BLOCK kind. A BLOCK parent rejects only GROUPING children, so
     * paragraph.allowsChild(span), paragraph.allowsChild(table) and paragraph.allowsChild(figure)
     * are true, and paragraph.allowsChild(sect) is false.
     */
    public static final TaggedElementKind paragraph
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "P", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateParagraphElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createParagraphElementInternal(context, primitive);
                }
            });

    /**
     * Registered under the single letter "H". The numbered headings below are separate constants
     * with their own tags, and allowsChild does not relate them, so header.allowsChild(h1) is true
     * under the BLOCK rule.
     */
    public static final TaggedElementKind header
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "H", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateHeaderElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createHeaderElementInternal(context, primitive);
                }
            });

    /**
     * h1 through h6 share the BLOCK category and differ only in tag and factory target. Nothing
     * here orders heading levels, so h2.allowsChild(h1) is true.
     */
    public static final TaggedElementKind h1
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "H1", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateH1ElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createH1ElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind h2
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "H2", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateH2ElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createH2ElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind h3
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "H3", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateH3ElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createH3ElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind h4
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "H4", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateH4ElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createH4ElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind h5
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "H5", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateH5ElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createH5ElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind h6
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "H6", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateH6ElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createH6ElementInternal(context, primitive);
                }
            });

    /**
     * BLOCK by category, but allowsChild overrides the category result for this exact object. Only
     * listItem is accepted, plus caption through the final step, so list.allowsChild(paragraph) is
     * false even though the BLOCK rule gave true.
     */
    public static final TaggedElementKind list
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "L", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateListElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createListElementInternal(context, primitive);
                }
            });

    /**
     * Overridden to accept only listLabel and listBody, so listItem.allowsChild(span) is false.
     * The caption step does not apply, because listItem is neither table, list nor ILLUSTRATION.
     */
    public static final TaggedElementKind listItem
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "LI", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateListLIElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createListLIElementInternal(context, primitive);
                }
            });

    /**
     * No override names listLabel as a parent, so it follows the plain BLOCK rule:
     * listLabel.allowsChild(span) is true and listLabel.allowsChild(div) is false.
     */
    public static final TaggedElementKind listLabel
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "Lbl", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateListLblElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createListLblElementInternal(context, primitive);
                }
            });

    /**
     * Also governed only by its category. listBody.allowsChild(list) is true, which lets lists
     * nest through the chain list, listItem, listBody, list.
     */
    public static final TaggedElementKind listBody
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "LBody", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateListLBodyElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createListLBodyElementInternal(context, primitive);
                }
            });

    /**
     * The table override accepts tableHead, tableBody, tableFoot and tableRow, and the caption
     * step adds caption. table.allowsChild(tableData) is false, so cells must sit inside tableRow.
     */
    public static final TaggedElementKind table
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "Table", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateTableElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createTableElementInternal(context, primitive);
                }
            });

    /**
     * tableHead, tableBody and tableFoot share one override that accepts only tableRow, so
     * tableHead.allowsChild(tableHeader) is false.
     */
    public static final TaggedElementKind tableHead
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "THead", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateTableTHeadElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createTableTHeadElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind tableBody
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "TBody", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateTableTBodyElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createTableTBodyElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind tableFoot
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "TFoot", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateTableTFootElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createTableTFootElementInternal(context, primitive);
                }
            });

    /**
     * Accepts only tableHeader and tableData, so tableRow.allowsChild(paragraph) is false. The
     * full chain table, tableBody, tableRow, tableData passes every check.
     */
    public static final TaggedElementKind tableRow
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "TR", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateTableTRElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createTableTRElementInternal(context, primitive);
                }
            });

    /**
     * Registered as "TH". Like tableData, as a parent it is limited only by the BLOCK rule.
     */
    public static final TaggedElementKind tableHeader
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "TH", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateTableTHElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createTableTHElementInternal(context, primitive);
                }
            });

    /**
     * No override names tableData as a parent, so cell content follows the BLOCK rule:
     * tableData.allowsChild(paragraph) is true and tableData.allowsChild(sect) is false.
     */
    public static final TaggedElementKind tableData
            = new TaggedElementKind(ElementCategory.BLOCK, // category
            "TD", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateTableTDElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createTableTDElementInternal(context, primitive);
                }
            });

    /**
     * First INLINE kind. An INLINE parent rejects GROUPING and BLOCK children, so
     * span.allowsChild(link) and span.allowsChild(figure) are true while
     * span.allowsChild(paragraph) is false.
     */
    public static final TaggedElementKind span
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "Span", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateSpanElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createSpanElementInternal(context, primitive);
                }
            });

    /**
     * INLINE, so quote.allowsChild(quote) is true. Outside the list and table overrides,
     * allowsChild has no check that stops a kind from nesting inside itself.
     */
    public static final TaggedElementKind quote
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "Quote", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateQuoteElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createQuoteElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind note
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "Note", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateNoteElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createNoteElementInternal(context, primitive);
                }
            });

    /**
     * INLINE. A GROUPING parent such as div or a BLOCK parent such as paragraph accepts it, while
     * figure.allowsChild(reference) is false.
     */
    public static final TaggedElementKind reference
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "Reference", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateReferenceElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createReferenceElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind bibEntry
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "BibEntry", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateBibEntryElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createBibEntryElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind code
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "Code", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateCodeElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createCodeElementInternal(context, primitive);
                }
            });

    /**
     * link.allowsChild(annot) is true because both are INLINE. link.allowsChild(listItem) is false
     * because listItem is BLOCK.
     */
    public static final TaggedElementKind link
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "Link", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateLinkElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createLinkElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind annot
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "Annot", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateAnnotElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createAnnotElementInternal(context, primitive);
                }
            });

    /**
     * ruby is INLINE and has no override. ruby.allowsChild accepts rubyRb, rubyRt and rubyRp, but
     * also span or any other INLINE or ILLUSTRATION kind.
     */
    public static final TaggedElementKind ruby
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "Ruby", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateRubyElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createRubyElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind rubyRb
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "RB", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateRubyRBElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createRubyRBElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind rubyRt
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "RT", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateRubyRTElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createRubyRTElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind rubyRp
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "RP", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateRubyRPElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createRubyRPElementInternal(context, primitive);
                }
            });

    /**
     * Same pattern as ruby: warichuWt and warichuWp are ordinary INLINE kinds with no parent rule
     * tying them to warichu.
     */
    public static final TaggedElementKind warichu
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "Warichu", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateWarichuElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createWarichuElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind warichuWt
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "WT", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateWarichuWTElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createWarichuWTElementInternal(context, primitive);
                }
            });

    public static final TaggedElementKind warichuWp
            = new TaggedElementKind(ElementCategory.INLINE, // category
            "WP", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateWarichuWPElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createWarichuWPElementInternal(context, primitive);
                }
            });

    /**
     * First ILLUSTRATION kind. An ILLUSTRATION parent accepts only ILLUSTRATION children plus
     * caption, so figure.allowsChild(formula) and figure.allowsChild(caption) are true and
     * figure.allowsChild(span) is false.
     */
    public static final TaggedElementKind figure
            = new TaggedElementKind(ElementCategory.ILLUSTRATION, // category
            "Figure", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateFigureElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createFigureElementInternal(context, primitive);
                }
            });

    /**
     * As a child, formula passes the category rule of every parent category shown. The list and
     * table overrides still reject it, so table.allowsChild(formula) is false.
     */
    public static final TaggedElementKind formula
            = new TaggedElementKind(ElementCategory.ILLUSTRATION, // category
            "Formula", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateFormulaElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createFormulaElementInternal(context, primitive);
                }
            });

    /**
     * Last constant. forName("Form") and forName("Formula") find different kinds, because registry
     * keys are whole tag strings.
     */
    public static final TaggedElementKind form
            = new TaggedElementKind(ElementCategory.ILLUSTRATION, // category
            "Form", // tagName
            new ElementFactory() // factory
            {
                public String describe() {
                    return "Aspose.Pdf.Tagged.TaggedContent.CreateFormElementInternal(Aspose.Pdf.Tagged.TaggedContext,Aspose.Pdf.Engine.Data.IPdfPrimitive)";
                }

                @Override
                public Element create(TaggedContext context, ContentItem primitive) {
                    return TaggedContent.createFormElementInternal(context, primitive);
                }
            });

    /**
     * Fixed at construction. allowsChild compares it with == on both the parent and the child.
     */
    private final ElementCategory category;

    public final ElementCategory getCategory() {
        return category;
    }

    /**
     * Key under which the constructor registers this kind, and the text that toString returns.
     */
    private final String tagName;

    public final String getTagName() {
        return tagName;
    }

    /**
     * Not final, but in this class only the constructor assigns it. createElement checks it for
     * null before use.
     */
    private TaggedElementKind.ElementFactory factory;

    /**
     * Private, so only the constant initializers above run it. The fields are assigned before
     * registration so that this.tagName is already set when it is read as the registry key.
     */
    private TaggedElementKind(ElementCategory category, String tagName, TaggedElementKind.ElementFactory factory) {
        this.category = category;
        this.tagName = tagName;
        this.factory = factory;

        registry.set_Item(this.tagName, this);

    }

    /**
     * Maps a tag string back to its constant through the registry filled during class
     * initialization. Calling it initializes the class first, so every constant has registered
     * before the lookup runs. forName("TR") returns tableRow; an undeclared tag such as "Foo"
     * throws KeyNotFoundException2 rather than returning null.
     */
    public static TaggedElementKind forName(String tag) {
        // tryGetValue writes the found kind into this one-element array, which serves as its out
        // slot; the boolean it returns decides the branch.
        TaggedElementKind[] tempReference_result = {null};
        boolean result = registry.tryGetValue(tag, tempReference_result);
        TaggedElementKind result1 = tempReference_result[0];
        if (result) {
            return result1;
        } else {
            throw new KeyNotFoundException2();
        }
    }

    /**
     * Returns the tag, so string concatenation or logging of a kind shows, for example, "TD" for
     * tableData.
     */
    @Override
    public String toString() {
        return getTagName();
    }

    /**
     * Creates the element object for one kind. Each constant supplies its own anonymous subclass
     * whose create forwards to the matching TaggedContent method. The Delegate base holds the
     * results of creations run through scheduleCreate.
     */
    abstract static class ElementFactory extends Delegate {
        /**
         * Implemented by each constant's anonymous subclass. createElement calls it synchronously,
         * while scheduleCreate calls it from the task's run.
         */
        public abstract Element create(TaggedContext context, ContentItem primitive);

        /**
         * Starts creation through AsyncInvoker.begin and returns the handle that getResult needs
         * later. The task is built with this factory, the callback and the state. The parameters
         * are final so the anonymous task can capture them.
         */
        public final ValueHolder scheduleCreate(final TaggedContext context, final ContentItem primitive,
                                                AsyncCallback callback, Object state) {
            return AsyncInvoker.begin(
                    new AsyncTask(this, callback, state) {
                        @Override
                        public void run() {
                            // pushResult is called on the outer factory, not on the task, so the
                            // Element lands where getResult's peekResult reads it.
                            ElementFactory.this.pushResult(ElementFactory.this.create(context, primitive));
                        }
                    }
            );

        }

        /**
         * Pass the handle returned by scheduleCreate on this same factory. AsyncInvoker.end runs
         * before the stored value is read, and the cast to Element matches what run pushed from
         * create.
         */
        public final Element getResult(ValueHolder handle) {
            AsyncInvoker.end(this, handle);

            return (Element) peekResult();
        }
    }

    /**
     * Synchronous path that builds the element directly through the factory on the calling thread.
     * Every constant declared above passes a factory, so for them the first branch is taken. A
     * kind without one throws NotSupportedException3 with a message such as CreateElement for 'P'
     * not implemented.
     */
    public final Element createElement(TaggedContext context, ContentItem primitive) {
        if (factory != null) {
            return factory.create(context, primitive);
        } else {
            throw new NotSupportedException3(StringHelper.concat(new String[]{"CreateElement for '", getTagName(), "' not implemented"}));
        }
    }

    /**
     * Decides in two stages, and later stages overwrite allow instead of combining with it. The
     * category stage starts from true, so a parent whose category matches none of the four
     * branches accepts everything. The override stage then replaces the result for list, listItem,
     * table, the three table sections and tableRow. The final caption step can turn a rejection
     * back into true. A null child throws NullPointerException in the BLOCK, INLINE and
     * ILLUSTRATION branches.
     */
    public final boolean allowsChild(TaggedElementKind child) {
        boolean allow = true;
        // GROUPING parents accept every category. allow was already true, so this branch mainly
        // keeps the later else-if branches from running.
        if (category == ElementCategory.GROUPING) {
            allow = true;
        } else if (category == ElementCategory.BLOCK) {
            // BLOCK parent: paragraph with child sect gives false, and with span gives true.
            allow = child.category != ElementCategory.GROUPING;
        } else if (category == ElementCategory.INLINE) {
            // INLINE parent: only children outside GROUPING and BLOCK pass, so span with figure
            // gives true and span with paragraph gives false.
            allow = child.category != ElementCategory.GROUPING && child.category != ElementCategory.BLOCK;
        } else if (category == ElementCategory.ILLUSTRATION) {
            // ILLUSTRATION parent: an exact category match is required, so figure with formula
            // gives true and figure with span gives false; for caption the result is reversed
            // later by the caption step.
            allow = child.category == ElementCategory.ILLUSTRATION;
        }

        // list
        if (this == list) {
            // Overwrites the category result: list with paragraph becomes false even though the
            // BLOCK rule gave true.
            allow = child == listItem;
        }
        if (this == listItem) {
            // Only the label and body kinds may sit directly in a list item; listItem with
            // paragraph gives false.
            allow = child == listLabel || child == listBody;
        }

        // table
        if (this == table) {
            // Row groups and bare rows only; any other child, including tableData, gives false
            // here.
            allow = child == tableHead || child == tableBody || child == tableFoot || child == tableRow;
        }
        if (this == tableHead || this == tableBody || this == tableFoot) {
            // One rule for all three row groups: only tableRow may appear directly inside them.
            allow = child == tableRow;
        }
        if (this == tableRow) {
            // Cells only: tableRow with tableData gives true, and with paragraph gives false.
            allow = child == tableHeader || child == tableData;
        }

        // caption
        if (child == caption && (category == ElementCategory.ILLUSTRATION || this == table || this == list)) {
            // Runs after every override, so it takes precedence over them. For table with caption,
            // allow goes false, then false, then true here. tableRow and listItem are not covered,
            // so they still reject caption.
            allow = true;
        }
        return allow;
    }
}
