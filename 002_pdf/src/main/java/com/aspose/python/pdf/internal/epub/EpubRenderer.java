/*
 * Renders laid-out documents into a PDF. Drawing, path and state callbacks from the rendering base
 * class go straight to the current page of a PdfDocument writer, and the nested PdfGraphicContext
 * writes each state change into that page's content stream. While elements are rendered, the
 * renderer records three things: the page on which each source document starts, the position of
 * each element id, and link annotations whose targets are not yet known. For the top-level
 * document, prepareDocument finds a navigation template. endDocument then points the collected
 * links at their recorded targets, builds the outline from the template, and closes the writer.
 */
package com.aspose.python.pdf.internal.epub;

import com.aspose.python.pdf.internal.html.rendering.pdf.PdfRenderingOptions;

import com.aspose.python.pdf.internal.actions.GoToAction;
import com.aspose.python.pdf.internal.imaging.internal.actions.UriAction;
import com.aspose.python.pdf.internal.drawing.Color2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.drawing2d.Matrix;
import com.aspose.python.pdf.internal.fonts.PdfFont;
import com.aspose.python.pdf.internal.bitmap.ValueFormatter;
import com.aspose.python.pdf.internal.curves.ButtonField2;
import com.aspose.python.pdf.internal.curves.ComboBoxField2;
import com.aspose.python.pdf.internal.forms.FormField;
import com.aspose.python.pdf.internal.forms.ListField;
import com.aspose.python.pdf.internal.curves.MarkerShape;
import com.aspose.python.pdf.internal.forms.TextInputField;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.shading.ColorSpace2;
import com.aspose.python.pdf.internal.graphics.ExtGState;
import com.aspose.python.pdf.internal.html.HTMLAnchorElement;
import com.aspose.python.pdf.internal.html.HTMLElement;
import com.aspose.python.pdf.internal.html.HTMLLIElement;
import com.aspose.python.pdf.internal.html.HTMLTemplateElement;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.drawing.IBrush;
import com.aspose.python.pdf.internal.html.io.ICreateStreamProvider;
import com.aspose.python.pdf.internal.html.net.UrlResolver;
import com.aspose.python.pdf.internal.html.rendering.FormControlRenderer;
import com.aspose.python.pdf.internal.html.rendering.GraphicContext;
import com.aspose.python.pdf.internal.html.rendering.RenderingDevice;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Uri;
import com.aspose.python.pdf.internal.primitives.ColorConverter;
import com.aspose.python.pdf.internal.primitives.Matrix2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.io.OutputStream;
import java.util.Iterator;

public class EpubRenderer extends RenderingDevice<EpubRenderer.PdfGraphicContext, PdfRenderingOptions> {
    /**
     * Created in beginDocument only when null and set back to null after the top-level endDocument
     * closes it, so nested documents share one writer. Every drawing method uses it without a null
     * check, so it must exist before any page is drawn.
     */
    private PdfDocument writer;
    /**
     * Outer key is the base URL of a source document; inner key is an element id. For each id only
     * the first position seen is kept, which is the one used as the link and outline target.
     */
    private HashDictionary<String, HashDictionary<String, Destination>> destinations =
            new HashDictionary<String, HashDictionary<String, Destination>>();
    /**
     * Maps a document base URL to the page number that was current when the first element of that
     * document began. Readers subtract one from the stored number to index the page reference and
     * page size lists.
     */
    private HashDictionary<String, Integer> pageNumbers = new HashDictionary<String, Integer>();
    /**
     * Internal links that are waiting for a target. Links whose href is a well-formed URI get
     * their action at once and are never added here.
     */
    private GenericList<LinkEntry> links = new GenericList<LinkEntry>();
    /**
     * Base URI of the document being rendered, set in beginDocument. beginElement uses it as the
     * key for both page numbers and destinations.
     */
    private String baseUrl;
    /**
     * Shared by walkNavigation and resolveLinks, so link URLs and document keys are resolved the
     * same way when they are compared.
     */
    private UrlResolver urlResolver = new UrlResolver();
    /**
     * Root of the navigation markup found by findNavigationTemplate. While it is null,
     * buildOutline adds nothing.
     */
    private Node templateNode;

    /**
     * Each constructor without options passes a new default PdfRenderingOptions. The output
     * target, whether a stream provider, file path or stream, is handed to the base class.
     */
    public EpubRenderer(ICreateStreamProvider streamProvider) {
        this(new PdfRenderingOptions(), streamProvider);
    }

    public EpubRenderer(PdfRenderingOptions configuration, ICreateStreamProvider streamProvider) {
        super(configuration, streamProvider);
    }

    public EpubRenderer(String outputFile) {
        this(new PdfRenderingOptions(), outputFile);
    }

    public EpubRenderer(PdfRenderingOptions configuration, String outputFile) {
        super(configuration, outputFile);
    }

    public EpubRenderer(Stream outputStream) {
        this(new PdfRenderingOptions(), outputStream);
    }

    public EpubRenderer(OutputStream outputStream) {
        this(new PdfRenderingOptions(), outputStream);
    }

    public EpubRenderer(PdfRenderingOptions configuration, Stream outputStream) {
        super(configuration, outputStream);
    }

    public EpubRenderer(PdfRenderingOptions configuration, OutputStream outputStream) {
        super(configuration, outputStream);
    }

    @Override
    protected String getDefaultExtension() {
        return ".pdf";
    }

    /**
     * Only two opposite corners are mapped, so the result is the axis-aligned span between them.
     * Example with the page flip (1,0,0,-1,0,800): the corners (10,20) and (110,70) map to
     * (10,780) and (110,730), which gives x 10, y 730, width 100 and height 50.
     */
    private static RectangleF transformRect(Matrix matrix, RectangleF bounds) {
        PointF[] corners = new PointF[2];
        corners[0] = new PointF(bounds.getLeft(), bounds.getTop());
        corners[1] = new PointF(bounds.getRight(), bounds.getBottom());
        matrix.transformPoints(corners);
        return new RectangleF(
                MathHelper.min(corners[0].getX(), corners[1].getX()),
                MathHelper.min(corners[0].getY(), corners[1].getY()),
                MathHelper.abs(corners[0].getX() - corners[1].getX()),
                MathHelper.abs(corners[0].getY() - corners[1].getY()));
    }

    /**
     * Returns null for null or empty input, which makes walkNavigation skip the item. Line breaks
     * become spaces and only the ends are trimmed. Example: "\n Intro\r\n" becomes "  Intro  " and
     * then "Intro".
     */
    private static String cleanText(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            return null;
        }
        String tmp = StringHelper.replace(text, '\n', ' ');
        tmp = StringHelper.replace(tmp, '\r', ' ');
        return StringHelper.trim(tmp);
    }

    /**
     * Returns the first child element whose tag name passes the comparison, or null if none does.
     * Every child is cast to Element. The iterator is disposed in finally on both the found path
     * and the not-found path.
     */
    private static Element findChild(Element parent, String localName) {
        Iterator iterator = parent.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Element child = (Element) iterator.next();
                if (StringHelper.equalsWithComparison(child.getTagName(), localName, (short) 5)) {
                    return child;
                }
            }
            return null;
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Extra states pushed by saveState are popped first, so the page's save and restore operators
     * stay nested in step with the base stack. bypassMatrix is on only while the base save runs: a
     * matrix set during that call is stored without writing any operators. The finally block turns
     * it off again even if the base call throws.
     */
    @Override
    public void saveGraphicContext() {
        restoreStates();
        writer.getCurrentPage().saveState();
        try {
            getGraphicContext().setBypassMatrix(true);
            super.saveGraphicContext();
        } finally {
            getGraphicContext().setBypassMatrix(false);
        }
    }

    @Override
    public void restoreGraphicContext() {
        // The extra states must be popped before the page state saved by saveGraphicContext.
        // Otherwise this restore would close the wrong level.
        restoreStates();
        writer.getCurrentPage().restoreState();
        super.restoreGraphicContext();
    }

    @Override
    public void addRect(RectangleF rc) {
        // Adds the rectangle to the current path on the page. It is only painted or clipped when a
        // later fill, stroke or clip call comes.
        writer.getCurrentPage().addRect(rc.copy());
    }

    @Override
    protected void initializeGraphicContext() {
        super.initializeGraphicContext();
        // The context needs this back-reference because setFillBrush, setStrokeBrush and
        // applyGraphicsState call restoreStates and saveState on the renderer.
        getGraphicContext().setRenderer(this);
    }

    @Override
    public void beginDocument(Document document) {
        // Set before the base call, so that any element callbacks made for this document are keyed
        // under its URL.
        baseUrl = document.getBaseURI();
        super.beginDocument(document);
        // Only the first document creates the writer. Documents that begin while it is still open
        // write into the same PDF.
        if (writer == null) {
            writer = new PdfDocument(getOptions(), getStreamProvider(), this);
        }
    }

    @Override
    public boolean beginElement(Element element, RectangleF position) {
        // Only the first element of each document records a page number, so a document maps to the
        // page where its content starts.
        if (element != null && !StringHelper.isNullOrEmpty(baseUrl) && !pageNumbers.containsKey(baseUrl)) {
            pageNumbers.set_Item(baseUrl, getCurrentPageNumber());
        }
        HTMLElement targetHTMLElement = TypeHelper.safeCast(element, HTMLElement.class);
        // Elements with an id are recorded as targets only when they are HTML elements and a base
        // URL is known.
        if (targetHTMLElement != null && !StringHelper.isNullOrEmpty(targetHTMLElement.getId_Rename_Namesake()) && !StringHelper.isNullOrEmpty(baseUrl)) {
            // The one-element arrays act as out parameters for tryGetValue.
            HashDictionary<String, Destination>[] pages = new HashDictionary[]{null};
            if (!destinations.tryGetValue(baseUrl, pages)) {
                pages[0] = new HashDictionary<String, Destination>();
                destinations.set_Item(baseUrl, pages[0]);
            }
            Destination[] destination = {null};
            pages[0].tryGetValue(targetHTMLElement.getId_Rename_Namesake(), destination);
            // When an id repeats within one document, the first occurrence stays the target.
            if (destination[0] == null) {
                // The destination stores the current page reference and the top-left corner of the
                // element box, mapped into PDF space by the current matrix.
                pages[0].set_Item(targetHTMLElement.getId_Rename_Namesake(),
                        new Destination(writer.getCurrentPage().getReference(),
                                transformBox(position.copy()).getLocation()
                                        .copy()));
            }
        }
        // If the element becomes a form field, the field is added to the page tree. The method
        // then returns true only for button fields, so all other form fields return false.
        FormField field = FormControlRenderer.renderFormElement(element, position.copy(), getGraphicContext());
        if (field != null) {
            emitObject(field);
            return TypeHelper.isInstanceOf(field, ButtonField2.class);
        } else if (element != null && StringHelper.equalsWithComparison(element.getTagName(), "", (short) 3) && targetHTMLElement != null) {
            collectLink(targetHTMLElement, position.copy());
        }
        return true;
    }

    private void collectLink(HTMLElement element, RectangleF box) {
        // Elements without an href produce no annotation.
        if (!element.hasAttribute("href")) {
            return;
        }
        // The annotation is placed at once, in page space, with no action. An internal link gets
        // its action later in resolveLinks.
        LinkAnnotation annotation = writer.getCurrentPage().addLinkAnnotation(transformBox(box.copy()).copy(), null);
        String href = element.getAttribute("href");
        // Hrefs that pass the URI check get a URI action now and are not kept for resolution.
        if (Uri.isWellFormedUriString(href, 1)) {
            annotation.setAction(new UriAction(href));
        } else {
            UrlResolver urlResolver = new UrlResolver();
            // If the split gives fewer than two parts, the whole href is the document and the
            // fragment is empty. Otherwise the first part is the document and the second is the
            // fragment, but only when there are exactly two parts; three or more parts leave the
            // fragment empty.
            String[] linkTarget = StringHelper.split(href, new char[]{}, (short) 1);
            String document;
            String fragment;
            if (linkTarget.length < 2) {
                document = href;
                fragment = "";
                // The document part is resolved against the element's own base URI. resolveLinks
                // compares the result with the resolved document keys.
                links.addItem(new LinkEntry(annotation, urlResolver.resolve(element.getBaseURI(), document), fragment));
            } else {
                document = linkTarget[0];
                fragment = (linkTarget.length == 2) ? linkTarget[1] : StringHelper.EMPTY;
                links.addItem(new LinkEntry(annotation, urlResolver.resolve(element.getBaseURI(), document), fragment));
            }
        }
    }

    @Override
    public void beginPage(SizeF pageSize) {
        // The base class, then the writer, start the page. The state is saved before the flip so
        // that the restore in endPage removes the flip together with the page's other state.
        super.beginPage(pageSize.copy());
        writer.startPage(pageSize.copy());
        saveGraphicContext();

        // PDF space starts at the bottom left, so the y axis is flipped
        getGraphicContext().transform(new Matrix(1, 0, 0, -1, 0, pageSize.getHeight()));
        initializePage(pageSize.copy());
    }

    @Override
    public void clip(int clipRule) {
        // Clipping, stroking, path building and filling go directly to the current page's path
        // with the given rule and add no state of their own.
        writer.getCurrentPage().clip(clipRule);
    }

    @Override
    public void stroke() {
        writer.getCurrentPage().stroke();
    }

    @Override
    public void cubicBezierTo(PointF c1, PointF c2, PointF c3) {
        // Each point is passed as a copy.
        writer.getCurrentPage().cubicBezierTo(c1.copy(), c2.copy(), c3.copy());
    }

    @Override
    public void drawImage(byte[] content, int length, RectangleF position) {
        // The save and restore around the image keep any state changes made while it is drawn on
        // this image alone.
        saveGraphicContext();
        writer.getCurrentPage().drawImage(content, position.copy());
        restoreGraphicContext();
    }

    @Override
    public void prepareDocument() {
        // Only the top-level document supplies the navigation template, and it is found before the
        // base class prepares the document.
        if (isTopLevel()) {
            findNavigationTemplate();
        }
        super.prepareDocument();
    }

    @Override
    public void endDocument() {
        // Links must be given their actions, and the outline built, before the writer is closed.
        // buildOutline matches navigation entries against the same links list, so it also runs
        // before the clearing below.
        if (isTopLevel()) {
            resolveLinks();
            buildOutline();
            writer.close();
            writer = null;
        }
        // These collections are cleared at the end of every document, top-level or not.
        destinations.clear();
        links.clear();
        pageNumbers.clear();
        super.endDocument();
    }

    @Override
    public void strokeText(String text, PointF topLeft) {

    }

    @Override
    public void endElement(Element element) {
    }

    /**
     * Dispatches on the runtime type to the matching page-tree method, using the current page. The
     * first type that matches wins; fields of any other type, and null, add nothing.
     */
    private void emitObject(FormField field) {
        if (field != null) {
            TextInputField o = TypeHelper.safeCast(field, TextInputField.class);
            if (o != null) {
                writer.getPageTree().addTextInputField(o, writer.getCurrentPage());
                return;
            }
            ButtonField2 o2 = TypeHelper.safeCast(field, ButtonField2.class);
            if (o2 != null) {
                writer.getPageTree().addButtonField(o2, writer.getCurrentPage());
                return;
            }
            ListField o3 = TypeHelper.safeCast(field, ListField.class);
            if (o3 != null) {
                writer.getPageTree().addListField(o3, writer.getCurrentPage());
                return;
            }
            MarkerShape o4 = TypeHelper.safeCast(field, MarkerShape.class);
            if (o4 != null) {
                writer.getPageTree().addMarkerShape(o4, writer.getCurrentPage());
                return;
            }
            ComboBoxField2 o5 = TypeHelper.safeCast(field, ComboBoxField2.class);
            if (o5 != null) {
                writer.getPageTree().addComboBoxField(o5, writer.getCurrentPage());
                return;
            }
        }
    }

    @Override
    public void endPage() {
        // Pops the state saved in beginPage, including the coordinate flip, before the writer ends
        // the page.
        restoreGraphicContext();
        writer.endPage();
        super.endPage();
    }

    @Override
    public void fillAndStroke(int clipRule) {
        writer.getCurrentPage().fillAndStroke(clipRule);
    }

    @Override
    public void fillText(String url, PointF target) {
        // Writes the text at the given point on the current page.
        writer.getCurrentPage().fillText(url, target.copy());
    }

    @Override
    public void moveTo(PointF ctl1) {
        writer.getCurrentPage().moveTo(ctl1.copy());
    }

    @Override
    public void lineTo(PointF endPoint) {
        writer.getCurrentPage().lineTo(endPoint.copy());
    }

    @Override
    public void closePath() {
        writer.getCurrentPage().closePath();
    }

    @Override
    public void fill(int clipRule) {
        writer.getCurrentPage().fill(clipRule);
    }

    /**
     * Pushes a page state that the base stack does not know about. saveDepth counts these so
     * restoreStates can pop them later.
     */
    public void saveState() {
        writer.getCurrentPage().saveState();
        getGraphicContext().setSaveDepth(getGraphicContext().getSaveDepth() + 1);
    }

    /**
     * Pops every extra state. Example: saveDepth 2 leads to two restoreState calls and ends at 0.
     * With depth 0 the loop does nothing.
     */
    public void restoreStates() {
        while (getGraphicContext().getSaveDepth() > 0) {
            getGraphicContext().setSaveDepth(getGraphicContext().getSaveDepth() - 1);
            writer.getCurrentPage().restoreState();
        }
    }

    /**
     * When the matrix is null or the identity, the box is returned as given; otherwise it is
     * mapped through transformRect.
     */
    private RectangleF transformBox(RectangleF source) {
        if ((getGraphicContext().getTransformationMatrix() != null) && !getGraphicContext().getTransformationMatrix().isIdentity()) {
            return transformRect(getGraphicContext().getTransformationMatrix(), source.copy());
        }
        return source;
    }

    // Adds an outline item for every navigation entry whose target was rendered
    private void walkNavigation(Element root, int level,
                                PropertyGetter<Element, Boolean> isNavigableItem,
                                PropertyGetter<Element, String> getItemSource,
                                PropertyGetter<Element, String> getItemTitle) {
        // A null root ends the walk for this branch.
        if (root == null) {
            return;
        }
        // level grows only on navigable items, so it counts the navigable ancestors of each item.
        // Example: a non-navigable root stays at 0, its navigable child is added at 1, and a
        // navigable grandchild is added at 2.
        if (isNavigableItem.invoke(root)) {
            ++level;
            String itemSource = getItemSource.invoke(root);
            String itemTitle = cleanText(getItemTitle.invoke(root));
            // An item without a source or a title adds no outline entry, but its children are
            // still walked below.
            if (!StringHelper.isNullOrEmpty(itemSource) && !StringHelper.isNullOrEmpty(itemTitle)) {
                Url uri;
                String fragment;
                // The source is split and resolved in the same way as in collectLink, so the
                // result can be compared with link URLs.
                String[] linkTarget = StringHelper.split(itemSource, new char[]{}, (short) 1);
                if (linkTarget.length < 2) {
                    fragment = StringHelper.EMPTY;
                    uri = urlResolver.resolve(root.getBaseURI(), itemSource);
                } else {
                    itemSource = linkTarget[0];
                    fragment = (linkTarget.length == 2) ? linkTarget[1] : StringHelper.EMPTY;
                    uri = urlResolver.resolve(root.getBaseURI(), itemSource);
                }
                // An outline item is added only when some collected link has the same URL. The
                // document or id must also have been recorded during rendering.
                boolean foundNode = false;
                Iterator linkIterator = links.iterator();
                try {
                    while (linkIterator.hasNext()) {
                        LinkEntry linkItem = (LinkEntry) linkIterator.next();
                        if (uri.equals(linkItem.getUrl())) {
                            // With no fragment, the entry points to the top of the first page of
                            // the matching document. The x is 0 and the y is the page height,
                            // which is the top edge in PDF space.
                            if (StringHelper.isNullOrEmpty(fragment)) {
                                Iterator fileIterator = destinations.iterator();
                                try {
                                    while (fileIterator.hasNext()) {
                                        KeyValuePair<String, HashDictionary<String, Destination>> fileItem =
                                                (KeyValuePair<String, HashDictionary<String, Destination>>) fileIterator.next();
                                        Integer[] page = {0};
                                        if (linkItem.getUrl().equals(urlResolver.resolve(fileItem.getKey(), "")) && pageNumbers.tryGetValue(fileItem.getKey(), page)) {
                                            writer.getCatalog().addOutlineItem(itemTitle, level, new PageDestination(writer.getOptions().getPageReferences().get_Item(page[0] - 1), new PointF(0, writer.getOptions().getPageSizes().get_Item(page[0] - 1).getHeight())));
                                            foundNode = true;
                                            break;
                                        }
                                    }
                                } finally {
                                    if (TypeHelper.isInstanceOf(fileIterator, Disposable.class)) {
                                        ((Disposable) fileIterator).dispose();
                                    }
                                }
                            } else if (StringHelper.areEqual(fragment, linkItem.getFragment())) {
                                Iterator fileIterator = destinations.iterator();
                                try {
                                    while (fileIterator.hasNext()) {
                                        KeyValuePair<String, HashDictionary<String, Destination>> fileItem =
                                                (KeyValuePair<String, HashDictionary<String, Destination>>) fileIterator.next();
                                        Destination[] destination = {null};
                                        if (linkItem.getUrl().equals(urlResolver.resolve(fileItem.getKey(), ""))
                                                && fileItem.getValue().tryGetValue(linkItem.getFragment(), destination)) {
                                            writer.getCatalog().addOutlineItem(itemTitle, level, new PageDestination(destination[0].getPageName(), destination[0].getMatrix().copy()));
                                            foundNode = true;
                                            break;
                                        }
                                    }
                                } finally {
                                    if (TypeHelper.isInstanceOf(fileIterator, Disposable.class)) {
                                        ((Disposable) fileIterator).dispose();
                                    }
                                }
                            }
                        }
                        // The search stops at the first match, so each navigation item adds at
                        // most one outline entry.
                        if (foundNode) {
                            break;
                        }
                    }
                } finally {
                    if (TypeHelper.isInstanceOf(linkIterator, Disposable.class)) {
                        ((Disposable) linkIterator).dispose();
                    }
                }
            }
        }
        // Children are walked even for skipped items, passing the level after any increment made
        // for this item.
        Iterator childIterator = root.getChildren().iterator();
        try {
            while (childIterator.hasNext()) {
                walkNavigation((Element) childIterator.next(), level, isNavigableItem, getItemSource, getItemTitle);
            }
        } finally {
            if (TypeHelper.isInstanceOf(childIterator, Disposable.class)) {
                ((Disposable) childIterator).dispose();
            }
        }
    }

    // The navigation markup is kept as the content of a template element in the head
    private void findNavigationTemplate() {
        // Only the first child of the template content is used as the navigation root. If no
        // template is found, templateNode keeps its current value.
        HTMLTemplateElement template = TypeHelper.safeCast(getDocument().querySelector("head template"), HTMLTemplateElement.class);
        if (template != null && template.getContent().getFirstChild() != null) {
            templateNode = template.getContent().getFirstChild();
        }
    }

    // Navigation entries are either navPoint elements or list items, depending on the root element
    private void buildOutline() {
        if (templateNode == null) {
            return;
        }
        // The test on the root's local name chooses how items are recognized. One mode uses
        // navPoint elements with content and navLabel children; the other uses list items
        // containing an anchor.
        if (StringHelper.equalsWithComparison(templateNode.getLocalName(), "", (short) 5)) {
            walkNavigation(
                    TypeHelper.safeCast(templateNode, Element.class), 0,
                    new PropertyGetter<Element, Boolean>() {
                        @Override
                        public Boolean invoke(Element docObject) {
                            // Tag names are matched with the same comparison mode that findChild
                            // uses.
                            return StringHelper.equalsWithComparison(docObject.getTagName(), "navPoint", (short) 5);
                        }
                    },
                    new PropertyGetter<Element, String>() {
                        @Override
                        public String invoke(Element docObject) {
                            // The source is the src attribute of the first content child, or null
                            // when there is no such child.
                            Element content = findChild(docObject, "content");
                            return content != null ? content.getAttribute("src") : null;
                        }
                    },
                    new PropertyGetter<Element, String>() {
                        @Override
                        public String invoke(Element docObject) {
                            // getTextContent includes line breaks, which cleanText turns into
                            // spaces.
                            Element navLabel = findChild(docObject, "navLabel");
                            return navLabel != null ? navLabel.getTextContent() : null;
                        }
                    }
            );
        } else {
            walkNavigation(
                    TypeHelper.safeCast(templateNode, Element.class), 0,
                    new PropertyGetter<Element, Boolean>() {
                        @Override
                        public Boolean invoke(Element docObject) {
                            // Any HTMLLIElement is an item, at any depth below the root.
                            return TypeHelper.isInstanceOf(docObject, HTMLLIElement.class);
                        }
                    },
                    new PropertyGetter<Element, String>() {
                        @Override
                        public String invoke(Element docObject) {
                            // The matched child is cast to HTMLAnchorElement, and its resolved
                            // href is the source.
                            Element anchorElement = findChild(docObject, "");
                            return anchorElement != null ? ((HTMLAnchorElement) anchorElement).getHref() : null;
                        }
                    },
                    new PropertyGetter<Element, String>() {
                        @Override
                        public String invoke(Element docObject) {
                            // The title is the text of the same matched child, not the whole list
                            // item.
                            Element anchorElement = findChild(docObject, "");
                            return anchorElement != null ? anchorElement.getTextContent() : null;
                        }
                    }
            );
        }
    }

    // Points the collected internal link annotations at their rendered targets
    private void resolveLinks() {
        // Each link is compared with every recorded document whose resolved URL equals the link
        // URL. The loop does not stop at a match, so a later matching document replaces an action
        // set by an earlier one. Links with no match keep their null action.
        Iterator linkIterator = links.iterator();
        try {
            while (linkIterator.hasNext()) {
                LinkEntry linkEntry = (LinkEntry) linkIterator.next();
                Iterator destinationIterator = destinations.iterator();
                try {
                    while (destinationIterator.hasNext()) {
                        KeyValuePair<String, HashDictionary<String, Destination>> linkDestinationItem =
                                (KeyValuePair<String, HashDictionary<String, Destination>>) destinationIterator.next();
                        Destination[] destinationItem = {null};
                        if (linkEntry.getUrl().equals(urlResolver.resolve(linkDestinationItem.getKey(), ""))) {
                            Integer[] linkTargetPage = {0};
                            // With an empty fragment, the link goes to the top of the document's
                            // first page, as in walkNavigation. The stored page number minus one
                            // selects the page reference and page size.
                            if (StringHelper.isNullOrEmpty(linkEntry.getFragment()) && pageNumbers.tryGetValue(linkDestinationItem.getKey(), linkTargetPage)) {
                                linkEntry.getAnnotation().setAction(new GoToAction(
                                        new PageDestination(writer.getOptions().getPageReferences().get_Item(linkTargetPage[0] - 1),
                                                new PointF(0, writer.getOptions().getPageSizes().get_Item(linkTargetPage[0] - 1).getHeight()))));
                            } else if (linkDestinationItem.getValue().tryGetValue(linkEntry.getFragment(), destinationItem)) {
                                linkEntry.getAnnotation().setAction(new GoToAction(new PageDestination(destinationItem[0].getPageName(), destinationItem[0].getMatrix().copy())));
                            }
                        }
                    }
                } finally {
                    if (TypeHelper.isInstanceOf(destinationIterator, Disposable.class)) {
                        ((Disposable) destinationIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(linkIterator, Disposable.class)) {
                ((Disposable) linkIterator).dispose();
            }
        }
    }

    @Override
    protected Class<PdfGraphicContext> getGraphicContextClass() {
        // Makes the base class create PdfGraphicContext instances for this renderer.
        return PdfGraphicContext.class;
    }

    /**
     * Keeps the base graphic state and, at the same time, writes each change into the content
     * stream of contentStream. That field and the renderer must be set before any of the setters
     * below are called.
     */
    public static class PdfGraphicContext extends GraphicContext implements Cloneable {
        /**
         * The fill and stroke color, together with the paint kind, are compared against new
         * requests so that repeated identical settings write nothing.
         */
        private Color2 fillColor = Color2.getBlack().copy();
        private ColorSpace2 fillPaint = ColorSpace2.getNone();
        private Color2 strokeColor = Color2.getBlack().copy();
        private ColorSpace2 strokePaint = ColorSpace2.getNone();
        /**
         * The constant alpha currently in force for fill and stroke. Each new graphics state
         * created for alpha carries both values.
         */
        private float fillAlpha = 1f;
        private float strokeAlpha = 1f;
        private boolean alphaApplied;
        private int lineStyle;
        private float leading;
        private PdfPage contentStream;
        /**
         * Number of extra page states pushed through EpubRenderer.saveState that restoreStates has
         * not yet popped.
         */
        private int saveDepth;
        private EpubRenderer renderer;
        /**
         * While true, setTransformationMatrix only stores the value and writes nothing.
         */
        private boolean bypassMatrix;

        public EpubRenderer getRenderer() {
            return renderer;
        }

        public void setRenderer(EpubRenderer value) {
            renderer = value;
        }

        public int getSaveDepth() {
            return saveDepth;
        }

        public void setSaveDepth(int value) {
            this.saveDepth = value;
        }

        public boolean isBypassMatrix() {
            return bypassMatrix;
        }

        public void setBypassMatrix(boolean value) {
            bypassMatrix = value;
        }

        public PdfPage getContentStream() {
            return contentStream;
        }

        public void setContentStream(PdfPage value) {
            contentStream = value;
        }

        @Override
        public IBrush getFillBrush() {
            return super.getFillBrush();
        }

        @Override
        public void setFillBrush(IBrush value) {
            // Extra states, including any alpha state, are popped before the new brush is applied,
            // so the brush is written at the base nesting level.
            getRenderer().restoreStates();
            contentStream.getImageDrawer().applyBrush(value, false);
            super.setFillBrush(value);
        }

        @Override
        public int getLineCap() {
            return super.getLineCap();
        }

        @Override
        public void setLineCap(int value) {
            // The style value is translated to an output code: 0 stays 0, 1 becomes 2, 2 becomes
            // 1, and any other value gives 0. Example: value 1 writes code 2.
            super.setLineCap(value);
            int code = 0;
            switch (value) {
                case 0:
                    code = 0;
                    break;
                case 1:
                    code = 2;
                    break;
                case 2:
                    code = 1;
                    break;
            }
            contentStream.getContents().write("", ValueFormatter.intToCurrentString(code));
        }

        @Override
        public int getLineJoin() {
            return super.getLineJoin();
        }

        @Override
        public void setLineJoin(int value) {
            // Uses the same translation as setLineCap: 1 and 2 are swapped, 0 is kept, and any
            // other value becomes 0.
            super.setLineJoin(value);
            int code = 0;
            switch (value) {
                case 0:
                    code = 0;
                    break;
                case 1:
                    code = 2;
                    break;
                case 2:
                    code = 1;
                    break;
            }
            contentStream.getContents().write("", ValueFormatter.intToCurrentString(code));
        }

        @Override
        public float getLineWidth() {
            return super.getLineWidth();
        }

        @Override
        public void setLineWidth(float value) {
            // The base value is updated first; then the width is formatted into the content
            // stream.
            super.setLineWidth(value);
            contentStream.getContents().write("", StreamWriter.formatValue(value));
        }

        @Override
        public float getMiterLimit() {
            return super.getMiterLimit();
        }

        @Override
        public void setMiterLimit(float value) {
            super.setMiterLimit(value);
            contentStream.getContents().write("", StreamWriter.formatValue(value));
        }

        @Override
        public IBrush getStrokeBrush() {
            return super.getStrokeBrush();
        }

        @Override
        public void setStrokeBrush(IBrush value) {
            getRenderer().restoreStates();
            // Same order as setFillBrush; the true flag selects the stroke side.
            contentStream.getImageDrawer().applyBrush(value, true);
            super.setStrokeBrush(value);
        }

        @Override
        public void transform(Matrix matrix) {
            // The matrix is written to the stream as a concatenation and then combined into the
            // tracked matrix. The first transform stores a copy instead.
            float[] raw = matrix.getElements();
            contentStream.getContents().writeMatrix(new Matrix2(raw[0], raw[1], raw[2], raw[3], raw[4], raw[5]), "");
            if (super.getTransformationMatrix() != null) {
                super.getTransformationMatrix().multiply(matrix);
            } else {
                super.setTransformationMatrix(matrix.copy());
            }
        }

        @Override
        public Matrix getTransformationMatrix() {
            return super.getTransformationMatrix();
        }

        @Override
        public void setTransformationMatrix(Matrix value) {
            // When bypassing, only the stored matrix changes. Otherwise a change happens only if
            // the current matrix is non-null, not the identity and invertible; in every other case
            // the call changes nothing.
            if (isBypassMatrix()) {
                super.setTransformationMatrix(value);
            } else if ((super.getTransformationMatrix() != null) && !super.getTransformationMatrix().isIdentity()
                    && super.getTransformationMatrix().isInvertible()) {
                // undo the current matrix, then apply the page flip followed by the new matrix
                super.getTransformationMatrix().invert();
                float[] raw = super.getTransformationMatrix().getElements();
                contentStream.getContents().writeMatrix(new Matrix2(raw[0], raw[1], raw[2], raw[3], raw[4], raw[5]), "");
                // The flip is built from the page height, as in beginPage, so the new value is
                // again applied in top-left page coordinates. The stored matrix becomes the flip
                // multiplied with the value.
                Matrix matrix = new Matrix(1, 0, 0, -1, 0, contentStream.getHeight());
                matrix.multiply(value);
                raw = matrix.getElements();
                contentStream.getContents().writeMatrix(new Matrix2(raw[0], raw[1], raw[2], raw[3], raw[4], raw[5]), "");
                super.setTransformationMatrix(matrix);
            }
        }

        @Override
        public GraphicContext deepClone() {
            // memberwiseClone copies fields shallowly, so the clone shares the brushes, colors and
            // contentStream. Only the matrix is given its own copy.
            PdfGraphicContext clone = (PdfGraphicContext) memberwiseClone();
            if (getTransformationMatrix() != null) {
                clone.setTransformationMatrix(getTransformationMatrix().copy());
            }
            saveDepth = 0;
            return clone;
        }

        public boolean hasTransparency() {
            // True while either the fill alpha or the stroke alpha is below 1.
            return (fillAlpha < 1f) || (strokeAlpha < 1f);
        }

        public float getLeading() {
            return leading;
        }

        public void setLeading(float value) {
            leading = value;
        }

        private void applyGraphicsState(ExtGState extGState) {
            // Each graphics state is pushed inside an extra page state. This raises saveDepth, so
            // restoreStates can undo it.
            getRenderer().saveState();
            contentStream.getContents().write("", extGState.getName());
        }

        public void setPaintColor(Color2 color, boolean fillBrush) {
            if (fillBrush) {
                // A request for the same solid color that is already in force returns before
                // writing anything.
                if ((fillPaint == ColorSpace2.getSolidColor())
                        && Color2.areEqual(color, fillColor)) {
                    return;
                }

                fillPaint = ColorSpace2.getSolidColor();
                color.copyTo(fillColor);
            } else {
                if ((strokePaint == ColorSpace2.getSolidColor())
                        && Color2.areEqual(color, strokeColor)) {
                    return;
                }

                strokePaint = ColorSpace2.getSolidColor();
                color.copyTo(strokeColor);
            }
            // Alpha comes from the color's low byte. Example: A = 128 gives 128/255, about 0.502,
            // for the chosen side; the other side keeps its current alpha in the new state.
            if ((color.getA() & 0xFF) < 255) {
                ExtGState gs = contentStream.getResources().getGraphicsStates().create();
                float newFillAlpha = (color.getA() & 0xFF) / 255f;
                if (fillBrush) {
                    fillAlpha = newFillAlpha;
                } else {
                    strokeAlpha = newFillAlpha;
                }
                gs.setStrokeAlpha(strokeAlpha);
                gs.setFillAlpha(fillAlpha);
                applyGraphicsState(gs);
                alphaApplied = true;
            } else if (hasTransparency()) {
                ExtGState gs = contentStream.getResources().getGraphicsStates().create();
                if (fillBrush) {
                    fillAlpha = 1;
                } else {
                    strokeAlpha = 1;
                }
                gs.setStrokeAlpha(strokeAlpha);
                gs.setFillAlpha(fillAlpha);
                applyGraphicsState(gs);
            }

            contentStream.getContents()
                    .write("{0} {1}", StreamWriter.formatColor(ColorConverter.toPdfColor(color.copy())), fillBrush ? "" : "");
        }

        public void setFont2(PdfFont font) {
            // The font name is written with the current font size of the base state.
            contentStream.getContents().write("", font.getName(), StreamWriter.formatValue(getFontSize()));
        }

        public void applyCharacterSpacing() {
            contentStream.getContents().write("", StreamWriter.formatValue(getCharacterSpacing()));
        }

        public void setLineStyle(int value) {
            // A repeated value writes nothing.
            if (value == lineStyle) {
                return;
            }
            this.lineStyle = value;
            contentStream.getContents().write("", ValueFormatter.intToCurrentString(value));
        }

        public void applyLeading(float value) {
            // Unlike setLeading, this method also writes the value, but only when it differs from
            // the stored leading.
            if (value == leading) {
                return;
            }
            leading = value;
            contentStream.getContents().write("", StreamWriter.formatValue(value));
        }

        public void setFontResource(ColorSpace2 fontResource, boolean isFillingBrush) {
            if (isFillingBrush) {
                // Resources are compared by identity. A different resource replaces the tracked
                // paint for its side, so a later call to setPaintColor will write a color again.
                if (fontResource == fillPaint) {
                    return;
                }
                fillPaint = fontResource;
            } else {
                if (fontResource == strokePaint) {
                    return;
                }
                strokePaint = fontResource;
            }
            contentStream.getContents()
                    .write("/{0} {1}", fontResource.getName(), isFillingBrush ? "" : "");
        }

        @Override
        protected Object memberwiseClone() {
            // Object.clone gives a shallow copy. The exception can only occur if Cloneable were
            // removed, and it is rethrown unchecked.
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * An annotation together with its resolved target document URL and its fragment. The fragment
     * is empty when the href has none.
     */
    private static class LinkEntry {
        private final LinkAnnotation annotation;
        private final Url url;
        private final String fragment;

        public LinkEntry(LinkAnnotation annotation, Url url, String fragment) {
            this.annotation = annotation;
            this.fragment = fragment;
            this.url = url;
        }

        public LinkAnnotation getAnnotation() {
            return annotation;
        }

        public Url getUrl() {
            return url;
        }

        public String getFragment() {
            return fragment;
        }
    }

    /**
     * A link target: the name of a page reference and a point in PDF page space.
     */
    private static class Destination {
        private final String pageName;
        private final PointF matrix = new PointF();

        public Destination(String pageName, PointF matrix) {
            this.pageName = pageName;
            // The point is copied into this object's own field, so later changes to the argument
            // do not affect the destination.
            matrix.copyTo(this.matrix);
        }

        public String getPageName() {
            return pageName;
        }

        public PointF getMatrix() {
            return matrix;
        }
    }
}
