package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.AnnotationSelector;
import com.aspose.python.pdf.Border;
import com.aspose.python.pdf.BorderStyleConverter;
import com.aspose.python.pdf.CaretAnnotation;
import com.aspose.python.pdf.CaretSymbolConverter;
import com.aspose.python.pdf.CircleAnnotation;
import com.aspose.python.pdf.CommonFigureAnnotation;
import com.aspose.python.pdf.Dash;
import com.aspose.python.pdf.Direction;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.FileAttachmentAnnotation;
import com.aspose.python.pdf.FileIconConverter;
import com.aspose.python.pdf.FileSpecification;
import com.aspose.python.pdf.FitExplicitDestination;
import com.aspose.python.pdf.FitHExplicitDestination;
import com.aspose.python.pdf.FreeTextAnnotation;
import com.aspose.python.pdf.GoToAction;
import com.aspose.python.pdf.GoToRemoteAction;
import com.aspose.python.pdf.GoToURIAction;
import com.aspose.python.pdf.HighlightAnnotation;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InkAnnotation;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.JavascriptAction;
import com.aspose.python.pdf.LaunchAction;
import com.aspose.python.pdf.LineAnnotation;
import com.aspose.python.pdf.LineEndingConverter;
import com.aspose.python.pdf.LinkAnnotation;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.MovieAnnotation;
import com.aspose.python.pdf.NamedAction;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.OutlineItemCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PrintScaling;
import com.aspose.python.pdf.PageLayout;
import com.aspose.python.pdf.PageMode;
import com.aspose.python.pdf.PdfAction;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.PolygonAnnotation;
import com.aspose.python.pdf.PolylineAnnotation;
import com.aspose.python.pdf.PopupAnnotation;
import com.aspose.python.pdf.PredefinedAction;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.SoundAnnotation;
import com.aspose.python.pdf.SoundIconConverter;
import com.aspose.python.pdf.SquareAnnotation;
import com.aspose.python.pdf.SquigglyAnnotation;
import com.aspose.python.pdf.StampAnnotation;
import com.aspose.python.pdf.StampIconConverter;
import com.aspose.python.pdf.StrikeOutAnnotation;
import com.aspose.python.pdf.TextAnnotation;
import com.aspose.python.pdf.TextEditOptions;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.TextFragmentAbsorber;
import com.aspose.python.pdf.TextIconConverter;
import com.aspose.python.pdf.TextMarkupAnnotation;
import com.aspose.python.pdf.TextReplaceOptions;
import com.aspose.python.pdf.TextSearchOptions;
import com.aspose.python.pdf.TextState;
import com.aspose.python.pdf.UnderlineAnnotation;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.EMC;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class to provide the basic API which allows to edit the content of PDF files: links, annotations, attachments,
 * bookmarks, viewer preferences, images, text and stamps.
 */
public final class PdfContentEditor extends SaveableFacade {
    private static final Logger logger7 = LoggerFactory.getLogger(PdfContentEditor.class.getName());
    private TextSearchOptions searchOptions = new TextSearchOptions(false);
    private TextEditOptions editOptions = new TextEditOptions(TextEditOptions.NoCharacterAction.UseStandardFont);
    private TextReplaceOptions replaceOptions = new TextReplaceOptions(TextReplaceOptions.Scope.REPLACE_FIRST);
    private SimpleDictionary<Integer, StampEntry[]> stampCache = new SimpleDictionary<Integer, StampEntry[]>();
    private ReplaceTextStrategy replaceStrategy = new ReplaceTextStrategy();
    private static final String hiddenStampTag = "HiddenStamp";

    /**
     * Gets the TextSearchOptions of search strategy.
     * 
     * @return TextSearchOptions.
     */
    public TextSearchOptions getTextSearchOptions() {
        return searchOptions;
    }

    /**
     * Sets the TextSearchOptions of search strategy.
     * 
     * @param value TextSearchOptions.
     */
    public void setTextSearchOptions(TextSearchOptions value) {
        if (value != null) {
            searchOptions = value;
            replaceStrategy.setRegularExpressionUsed(searchOptions.isRegularExpressionUsed());
        }
    }

    /**
     * Gets the TextEditOptions of search strategy.
     * 
     * @return TextEditOptions.
     */
    public TextEditOptions getTextEditOptions() {
        return editOptions;
    }

    /**
     * Sets the TextEditOptions of search strategy.
     * 
     * @param value TextEditOptions.
     */
    public void setTextEditOptions(TextEditOptions value) {
        if (value != null) {
            editOptions = value;

            switch (editOptions.getNoCharacterBehavior()) {
                case ReplaceAnyway:
                    replaceStrategy.setNoCharacterBehavior(ReplaceTextStrategy.NoCharacterAction.ReplaceAnyway);
                    break;
                case ThrowException:
                    replaceStrategy.setNoCharacterBehavior(ReplaceTextStrategy.NoCharacterAction.ThrowException);
                    break;
                case UseStandardFont:
                    replaceStrategy.setNoCharacterBehavior(ReplaceTextStrategy.NoCharacterAction.UseStandardFont);
                    break;
            }
        }
    }

    /**
     * Gets the TextReplaceOptions of search strategy.
     * 
     * @return TextReplaceOptions.
     */
    public TextReplaceOptions getTextReplaceOptions() {
        return replaceOptions;
    }

    /**
     * Sets the TextReplaceOptions of search strategy.
     * 
     * @param value TextReplaceOptions.
     */
    public void setTextReplaceOptions(TextReplaceOptions value) {
        if (value != null) {
            replaceOptions = value;

            switch (replaceOptions.getReplaceScope()) {
                case REPLACE_FIRST:
                    replaceStrategy.setReplaceScope(ReplaceTextStrategy.Scope.ReplaceFirst);
                    break;
                case REPLACE_ALL:
                    replaceStrategy.setReplaceScope(ReplaceTextStrategy.Scope.ReplaceAll);
                    break;
            }
        }
    }

    /**
     * Gets the strategy for replacing text sequences.
     * 
     * @return ReplaceTextStrategy.
     */
    public ReplaceTextStrategy getReplaceTextStrategy() {
        return replaceStrategy;
    }

    /**
     * Sets the strategy for replacing text sequences.
     * 
     * @param value ReplaceTextStrategy.
     */
    public void setReplaceTextStrategy(ReplaceTextStrategy value) {
        // The listener is moved from the old strategy to the new one, so that only the current
        // strategy pushes changes. linkDocument then copies the new strategy's settings into the
        // search, edit and replace options.
        if (value != null) {
            if (replaceStrategy != null) {
                replaceStrategy.changeHandlers.remove(strategyListener);
            }
            replaceStrategy = value;
            replaceStrategy.changeHandlers.add(strategyListener);
            linkDocument();
        }
    }

    /**
     * Chains named actions as Next actions of action. With skipFirst, actions[0] is already used
     * as the main action and is not added again. For example, [A, B, C] with skipFirst gives a
     * main action A followed by B and C. A null array or one with nothing left after skipping adds
     * nothing.
     */
    private void addActions(PdfAction action, PredefinedAction[] actions, boolean skipFirst) {
        if (actions != null && actions.length > (skipFirst ? 1 : 0)) {
            action.getNext().add(new NamedAction(actions[skipFirst ? 1 : 0]));
            for (int i = skipFirst ? 2 : 1; i < actions.length; i++)
                action.getNext().add(new NamedAction(actions[i]));
        }
    }

    private void addActions(PdfAction action, PredefinedAction[] actions) {
        addActions(action, actions, false);
    }

    public PdfContentEditor() {
        this(null);
    }

    /**
     * A document passed in by the caller is not owned, so close() leaves it open. The field
     * initializer of ownsDocument runs after super returns and before this body, so the false set
     * here is the value that counts. The strategy listener field is also initialized by then,
     * which is why it can be registered here.
     */
    public PdfContentEditor(IDocument document) {
        super(document);
        ownsDocument = false;

        replaceStrategy.changeHandlers.add(strategyListener);
    }

    private EventHandler strategyListener = new EventHandler() {
        @Override
        public void invoke(Object sender, EventArgs e) {
            onStrategyChanged(sender, e);
        }
    };

    private void onStrategyChanged(Object sender, EventArgs e) {
        linkDocument();
    }

    // Copies the settings of the replace strategy into the search, edit and replace options.
    private void linkDocument() {
        // Options and strategy are kept in step in both directions. The option setters push into
        // the strategy, and changes to the strategy are copied back here.
        if (searchOptions == null)
            searchOptions = new TextSearchOptions(replaceStrategy.isRegularExpressionUsed());
        searchOptions.setRegularExpressionUsed(replaceStrategy.isRegularExpressionUsed());

        switch (replaceStrategy.getNoCharacterBehavior()) {
            case ReplaceAnyway:
                editOptions.setNoCharacterBehavior(TextEditOptions.NoCharacterAction.ReplaceAnyway);
                break;
            case ThrowException:
                editOptions.setNoCharacterBehavior(TextEditOptions.NoCharacterAction.ThrowException);
                break;
            case UseStandardFont:
                editOptions.setNoCharacterBehavior(TextEditOptions.NoCharacterAction.UseStandardFont);
                break;
        }

        switch (replaceStrategy.getReplaceScope()) {
            case ReplaceFirst:
                replaceOptions.setReplaceScope(TextReplaceOptions.Scope.REPLACE_FIRST);
                break;
            case ReplaceAll:
                replaceOptions.setReplaceScope(TextReplaceOptions.Scope.REPLACE_ALL);
                break;
        }

    }

    /**
     * Binds system file (path) to object instance
     * 
     * @param inputFile Name of file, contains input PDF to work on.
     */
    @Override
    public void bindPdf(String inputFile) {
        // Closes a previously owned document before binding a new one. The document loaded from
        // this path is owned, so close() will close it.
        close();

        super.bindPdf(inputFile);
        ownsDocument = true;
        resetStampCache();
    }

    void bindStream2(Stream stream) {
        // The document loaded from this stream is owned, so close() will close it.
        close();

        super.loadStream(stream);
        ownsDocument = true;
        resetStampCache();
    }

    /**
     * Binds stream of input information to object instance
     * 
     * @param inputStream Stream, contains input PDF to work on.
     */
    @Override
    public void bindPdf(InputStream inputStream) {
        // The stream's document is owned and closed by close().
        close();

        super.bindStream(Stream.fromJava(inputStream));
        ownsDocument = true;
        resetStampCache();
    }

    public List<Annotation> extractLink() {
        checkInitialized();
        // The link annotation on page 1 only serves as the type the selector matches. The document
        // needs at least one page.
        AnnotationSelector selector = new AnnotationSelector(new LinkAnnotation(getDocument().getPages().get_Item(1), Rectangle.getTrivial()));
        getDocument().getPages().accept(selector);
        return selector.getSelected();
    }

    /**
     * Creates link of web address
     * 
     * @param rect ;Rectangle   crop rec;
     * @param url ;String   url string
     * @param originalPage ;int      the original page number
     * @param clr ;Color  color
     * @param actionName the desired actions
     */
    public void createWebLink(java.awt.Rectangle rect, String url, int originalPage, Color clr, PredefinedAction[] actionName) {
        checkInitialized();
        GoToURIAction action = new GoToURIAction(url);
        addActions(action, actionName);
        LinkAnnotation annotation = new LinkAnnotation(getDocument().getPages().get_Item(originalPage), Rectangle.fromRect(rect));

        annotation.setColor(com.aspose.python.pdf.Color.fromRgb(clr));

        annotation.setAction(action);
        getDocument().getPages().get_Item(originalPage).getAnnotations().add(annotation);
    }

    /**
     * Creates link of web address
     * 
     * @param rect ;Rectangle   crop rec;
     * @param url ;String   url string
     * @param originalPage ;int      the original page number
     * @param clr ;Color  color
     */
    public void createWebLink(java.awt.Rectangle rect, String url, int originalPage, Color clr) {
        createWebLink(rect, url, originalPage, clr, null);
    }

    /**
     * Creates link of web address
     * 
     * @param rect ;Rectangle   crop rec;
     * @param url ;String   url string
     * @param originalPage ;int      the original page number
     */
    public void createWebLink(java.awt.Rectangle rect, String url, int originalPage) {
        createWebLink(rect, url, originalPage, Color.BLACK, null);
    }

    /**
     * Creates link of local page
     * 
     * @param rect ;RectangLe crop rec;
     * @param desPage ;int desPage page number to be jumped;
     * @param originalPage ;int originalPage the original page number;
     * @param clr color;
     * @param actionName the desired actions;
     */
    public void createLocalLink(java.awt.Rectangle rect, int desPage, int originalPage, Color clr, PredefinedAction[] actionName) {
        checkInitialized();
        LinkAnnotation annotation = new LinkAnnotation(getDocument().getPages().get_Item(originalPage), Rectangle.fromRect(rect));
        // An empty color leaves the annotation color unset. With actions, the link uses a
        // GoToAction. Without them, it uses a FitExplicitDestination to desPage.
        if (!Color2.wrap(clr).isEmpty()) {
            annotation.setColor(com.aspose.python.pdf.Color.fromRgb(clr));
        }
        if (actionName != null && actionName.length > 0) {
            GoToAction action = new GoToAction(getDocument().getPages().get_Item(desPage));
            addActions(action, actionName);
            annotation.setAction(action);
        } else
            annotation.setDestination(new FitExplicitDestination(getDocument().getPages().get_Item(desPage)));

        getDocument().getPages().get_Item(originalPage).getAnnotations().add(annotation);
    }

    /**
     * Creates link of local page
     * 
     * @param rect ;RectangLe crop rec;
     * @param desPage ;int desPage page number to be jumped;
     * @param originalPage ;int originalPage the original page number;
     * @param clr color;
     */
    public void createLocalLink(java.awt.Rectangle rect, int desPage, int originalPage, Color clr) {
        createLocalLink(rect, desPage, originalPage, clr, null);
    }

    /**
     * Creates link of another PDF File.
     * 
     * @param rect ;Rectangle crop rec
     * @param remotePdf ;String the PDF file path
     * @param originalPage ;int the original page number
     * @param destinationPage ;int the desitination page number
     * @param clr the color
     * @param actionName the desired actions
     */
    public void createPdfDocumentLink(java.awt.Rectangle rect, String remotePdf, int originalPage, int destinationPage, Color clr, PredefinedAction[] actionName) {
        checkInitialized();
        LinkAnnotation annotation = new LinkAnnotation(getDocument().getPages().get_Item(originalPage), Rectangle.fromRect(rect));

        GoToRemoteAction action = new GoToRemoteAction(remotePdf, destinationPage);
        addActions(action, actionName);

        annotation.setColor(com.aspose.python.pdf.Color.fromRgb(clr));
        annotation.setAction(action);

        getDocument().getPages().get_Item(originalPage).getAnnotations().add(annotation);
    }

    /**
     * Creates link of another PDF File.
     * 
     * @param rect ;Rectangle crop rec
     * @param remotePdf ;String the PDF file path
     * @param originalPage ;int the original page number
     * @param destinationPage ;int the desitination page number
     * @param clr the color
     */
    public void createPdfDocumentLink(java.awt.Rectangle rect, String remotePdf, int originalPage, int destinationPage, Color clr) {
        createPdfDocumentLink(rect, remotePdf, originalPage, destinationPage, clr, null);
    }

    /**
     * Creates link of another PDF File.
     * 
     * @param rect ;Rectangle crop rec
     * @param remotePdf ;String the PDF file path
     * @param originalPage ;int the original page number
     * @param destinationPage ;int the desitination page number
     */
    public void createPdfDocumentLink(java.awt.Rectangle rect, String remotePdf, int originalPage, int destinationPage) {
        checkInitialized();
        LinkAnnotation annotation = new LinkAnnotation(getDocument().getPages().get_Item(originalPage), Rectangle.fromRect(rect));
        annotation.setAction(new GoToRemoteAction(remotePdf, destinationPage));

        getDocument().getPages().get_Item(originalPage).getAnnotations().add(annotation);
    }

    /**
     * Creates link of other actions.
     * 
     * @param rect ;Rectangle crop rec
     * @param originalPage ;int the original page number
     * @param color the color
     * @param actionName the name of action
     */
    public void createCustomActionLink(java.awt.Rectangle rect, int originalPage, Color color, PredefinedAction[] actionName) {
        checkInitialized();
        // Without at least one action there is nothing to run, so no link is created.
        // actionName[0] becomes the main action and the rest are chained after it.
        if (actionName == null || actionName.length == 0)
            return;
        LinkAnnotation annotation = new LinkAnnotation(getDocument().getPages().get_Item(originalPage), Rectangle.fromRect(rect));
        annotation.setColor(com.aspose.python.pdf.Color.fromRgb(color));

        NamedAction action = new NamedAction(actionName[0]);
        addActions(action, actionName, true);

        annotation.setAction(action);

        getDocument().getPages().get_Item(originalPage).getAnnotations().add(annotation);
    }

    /**
     * Creates link of application
     * 
     * @param rect ;Rectangle rec
     * @param application ;String application path
     * @param page ;int the page number
     * @param clr the color
     * @param actionName the name of actions
     */
    public void createApplicationLink(java.awt.Rectangle rect, String application, int page, Color clr, PredefinedAction[] actionName) {
        checkInitialized();
        LaunchAction action = new LaunchAction(application);
        addActions(action, actionName);
        LinkAnnotation annotation = new LinkAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rect));
        annotation.setColor(com.aspose.python.pdf.Color.fromRgb(clr));

        annotation.setAction(action);

        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Creates link of application
     * 
     * @param rect ;Rectangle rec
     * @param application ;String application path
     * @param page ;int the page number
     * @param clr the color
     */
    public void createApplicationLink(java.awt.Rectangle rect, String application, int page, Color clr) {

        createApplicationLink(rect, application, page, clr, null);
    }

    /**
     * Creates link of application.
     * 
     * @param rect ;Rectangle crop rec
     * @param application ;String the path of application
     * @param page ;int the page
     */
    public void createApplicationLink(java.awt.Rectangle rect, String application, int page) {
        createApplicationLink(rect, application, page, Color.WHITE, null);
    }

    /**
     * Creates link of JavaScript.
     * 
     * @param code ;String JavaScript code
     * @param rect ;Rectangle rec
     * @param originalPage ;int The original page number
     * @param color The color
     */
    public void createJavaScriptLink(String code, java.awt.Rectangle rect, int originalPage, Color color) {
        checkInitialized();

        LinkAnnotation annotation = new LinkAnnotation(getDocument().getPages().get_Item(originalPage), Rectangle.fromRect(rect));
        annotation.setColor(com.aspose.python.pdf.Color.fromRgb(color));

        annotation.setAction(new JavascriptAction(code));

        getDocument().getPages().get_Item(originalPage).getAnnotations().add(annotation);
    }

    /**
     * Creates annotation of text
     * 
     * @param rect RecTangle rec
     * @param title String the title
     * @param contents String the contents
     * @param open boolean can be open
     * @param icon String the icon
     * @param page Int The page number
     */
    public void createText(java.awt.Rectangle rect, String title, String contents, boolean open, String icon, int page) {
        checkInitialized();
        Page page1 = getDocument().getPages().get_Item(page);
        TextAnnotation annotation = new TextAnnotation(page1, Rectangle.fromRect(rect));
        annotation.setTitle(title);
        annotation.setContents(contents);
        annotation.setOpen(open);
        annotation.setIcon(TextIconConverter.toEnum(icon));
        page1.getAnnotations().add(annotation);
    }

    /**
     * Creates annotation of free text
     * 
     * @param rect Rectangle rec
     * @param contents String contents
     * @param page Int the page number
     */
    public void createFreeText(java.awt.Rectangle rect, String contents, int page) {
        checkInitialized();
        FreeTextAnnotation annotation = new FreeTextAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rect), null);
        annotation.setContents(contents);

        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Creates annotation of markup
     * 
     * @param rect Rectangle rec
     * @param contents String the contents
     * @param type int the type: 0: Highlight | 1: Underline | 2: StrikeOut | 3: Squiggly
     * @param page Int the page number
     * @param clr Color the color
     */
    public void createMarkup(java.awt.Rectangle rect, String contents, int type, int page, Color clr) {
        TextMarkupAnnotation annotation = null;
        Page page1 = getDocument().getPages().get_Item(page);
        Rectangle rectangle = Rectangle.fromRect(rect);
        // Only types 0 to 3 create an annotation.
        switch (type) {
            case 0:
                annotation = new HighlightAnnotation(page1, rectangle);
                break;
            case 1:
                annotation = new UnderlineAnnotation(page1, rectangle);
                break;
            case 2:
                annotation = new StrikeOutAnnotation(page1, rectangle);
                break;
            case 3:
                annotation = new SquigglyAnnotation(page1, rectangle);
                break;
        }
        annotation.setContents(contents);
        annotation.setColor(com.aspose.python.pdf.Color.fromRgb(clr));

        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Creates annotation of popup
     * 
     * @param rect Rectangle rec
     * @param contents String contents
     * @param open boolean can be open or not
     * @param page Int the page number
     */
    public void createPopup(java.awt.Rectangle rect, String contents, boolean open, int page) {
        checkInitialized();
        PopupAnnotation annotation = new PopupAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rect));
        annotation.setContents(contents);
        annotation.setOpen(open);

        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Creates annotation of file attachment
     * 
     * @param rect RecTangle rec
     * @param contents String contents
     * @param filePath String the path of file
     * @param page Int the page number
     * @param name String the name
     */
    public void createFileAttachment(java.awt.Rectangle rect, String contents, String filePath, int page, String name) {
        checkInitialized();
        FileAttachmentAnnotation annotation = new FileAttachmentAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rect),
                new FileSpecification(filePath));
        annotation.setContents(contents);
        annotation.setIcon(FileIconConverter.toEnum(name));
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    void createFileAttachment2(java.awt.Rectangle rectangle, String contents, String filePath, int page, String name, double opacity) {
        checkInitialized();
        FileAttachmentAnnotation annotation = new FileAttachmentAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rectangle),
                new FileSpecification(filePath));
        annotation.setContents(contents);
        annotation.setOpacity(opacity);
        annotation.setIcon(FileIconConverter.toEnum(name));
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);

    }

    /**
     * Creates annotation of file attachment
     * 
     * @param rect RecTangle rec
     * @param contents String contents
     * @param attachmentStream InputStream the stream of file
     * @param attachmentName String the name of the attachment
     * @param page Int the page number
     * @param name String the name
     */
    public void createFileAttachment(java.awt.Rectangle rect, String contents, InputStream attachmentStream, String attachmentName, int page, String name) {
        createFileAttachment4(rect, contents, Stream.fromJava(attachmentStream), attachmentName, page, name);
    }

    private void createFileAttachment4(java.awt.Rectangle rectangle, String contents, Stream stream, String attachmentName, int page, String name) {
        checkInitialized();
        FileAttachmentAnnotation annotation = new FileAttachmentAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rectangle),
                new FileSpecification(stream, attachmentName));
        annotation.setContents(contents);
        annotation.setIcon(FileIconConverter.toEnum(name));
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);

    }

    void createFileAttachment3(java.awt.Rectangle rectangle, String contents, Stream stream, String attachmentName, int page, String name, double opacity) {
        checkInitialized();
        FileAttachmentAnnotation annotation = new FileAttachmentAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rectangle),
                new FileSpecification(stream, attachmentName));
        annotation.setContents(contents);
        annotation.setOpacity(opacity);
        annotation.setIcon(FileIconConverter.toEnum(name));
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Add document attachment
     * 
     * @param fileAttachmentPath String path
     * @param description String description
     */
    public void addDocumentAttachment(String fileAttachmentPath, String description) {
        checkInitialized();

        FileSpecification specification = new FileSpecification(fileAttachmentPath, description);
        getDocument().getEmbeddedFiles().add(specification);
    }

    /**
     * Add document attachment
     * 
     * @param fileAttachmentStream InputStream contents of the attachment
     * @param fileAttachmentName String name of the attachment
     * @param description String description
     */
    public void addDocumentAttachment(InputStream fileAttachmentStream, String fileAttachmentName, String description) {
        Stream stream = Stream.fromJava(fileAttachmentStream);
        // The stream is rewound so that its whole content is embedded, even if it was read before.
        stream.setPosition(0);
        addEmbeddedFile(stream, fileAttachmentName, description);
    }

    void addEmbeddedFile(Stream stream, String name, String description) {
        checkInitialized();

        FileSpecification specification = new FileSpecification(stream, name, description);
        getDocument().getEmbeddedFiles().add(specification);
    }

    /**
     * Delete all the attachments which the document has
     */
    public void deleteAttachments() {
        checkInitialized();

        // Embedded files are removed first. Then every file attachment annotation is removed page
        // by page. The annotation passed to the selector only serves as the type to match.
        getDocument().getEmbeddedFiles().delete();

        AnnotationSelector selector = new AnnotationSelector(
                new FileAttachmentAnnotation(getDocument().getPages().get_Item(1), Rectangle.getTrivial(), new FileSpecification()));

        for (Page page : getDocument().getPages()) {
            page.accept(selector);
            // Deleting from the last selected item down keeps the remaining indexes valid. The
            // selection is cleared after each page so that the next page starts empty.
            for (int i = selector.getSelected().size() - 1; i >= 0; i--)
                page.getAnnotations().delete(TypeHelper.cast(selector.getSelected().get(i), Annotation.class));
            selector.getSelected().clear();
        }
    }

    /**
     * Creates annotation of line
     * 
     * @param rect RecTangle rec
     * @param contents String contents
     * @param x1 Float the starting point of x
     * @param y1 Float the starting point of y
     * @param x2 Float the ending point of x
     * @param y2 Float the ending point of y
     * @param page Int the page number
     * @param border Int the border
     * @param clr Color the color
     * @param borderStyle String the border style
     * @param dashArray Int the dash array
     * @param LEArray String the LeArray
     */

    public void createLine(java.awt.Rectangle rect, String contents, float x1, float y1, float x2, float y2, int page, int border, Color clr,
            String borderStyle, int[] dashArray, String[] LEArray) {
        checkInitialized();
        LineAnnotation annotation = new LineAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rect), new Point(x1, y1),
                new Point(x2, y2));
        annotation.setContents(contents);

        Border border1 = new Border(annotation);
        border1.setWidth(border);

        annotation.setColor(com.aspose.python.pdf.Color.fromRgb(clr));
        border1.setStyle(BorderStyleConverter.toEnum(borderStyle));
        if (dashArray != null && dashArray.length > 0) {
            // A single dash value is used for both the on and off lengths. For example, [3] gives
            // Dash(3, 3). Values after the second are ignored.
            border1.setDash(new Dash(dashArray[0], dashArray.length > 1 ? dashArray[1] : dashArray[0]));
        }
        if (LEArray != null && LEArray.length > 0) {
            // The first name sets the starting line ending and the second sets the ending one.
            // Further names are ignored.
            annotation.setStartingStyle(LineEndingConverter.toEnum(LEArray[0]));
            if (LEArray.length > 1) {
                annotation.setEndingStyle((LineEndingConverter.toEnum(LEArray[1])));
            }
        }
        annotation.setBorder(border1);
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Creates annotation of square or circle
     * 
     * @param rect RecTangle rec
     * @param contents String contents
     * @param clr Color the color
     * @param square boolean square or not
     * @param page the page number
     * @param borderWidth borderWidth
     */
    public void createSquareCircle(java.awt.Rectangle rect, String contents, Color clr, boolean square, int page, int borderWidth) {
        checkInitialized();
        CommonFigureAnnotation annotation;

        if (square) {
            annotation = new SquareAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rect));
        } else {
            annotation = new CircleAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rect));
        }

        annotation.setContents(contents);

        annotation.setColor(com.aspose.python.pdf.Color.fromRgb(clr));
        annotation.setBorder(new Border(annotation));
        annotation.getBorder().setWidth(borderWidth);

        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Drawing curve
     * 
     * @param lineInfo LineInfo Configuration of curve
     * @param page int page number
     * @param annotRect Rectangle  The rectangle of the annotation
     * @param annotContents String
     */
    public void drawCurve(LineInfo lineInfo, int page, java.awt.Rectangle annotRect, String annotContents) {
        checkInitialized();
        java.util.List list = new ArrayList();
        // Coordinates are read as x,y pairs, and an odd trailing value is dropped. For example,
        // [0, 0, 10, 5, 20] gives the points (0,0) and (10,5). All points form one ink stroke.
        int pointCount = lineInfo.getVerticeCoordinate().length / 2;
        Point[] points = new Point[pointCount];
        for (int i = 0; i < pointCount; i++) {
            points[i] = new Point(lineInfo.getVerticeCoordinate()[2 * i], lineInfo.getVerticeCoordinate()[2 * i + 1]);
        }
        list.add(points);

        InkAnnotation annotation = new InkAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(annotRect), list);
        annotation.setBorder(new Border(annotation));
        if (lineInfo.getVisibility()) {
            annotation.getBorder().setWidth(lineInfo.getLineWidth());
            annotation.getBorder().setStyle(lineInfo.getBorderStyle());
            if (lineInfo.getLineDashPattern() != null && lineInfo.getLineDashPattern().length != 0) {

                annotation.getBorder().setDash(
                        new Dash(lineInfo.getLineDashPattern()[0], lineInfo.getLineDashPattern().length > 1 ? lineInfo.getLineDashPattern()[1]
                                : lineInfo.getLineDashPattern()[0]));

            }
            annotation.setColor(com.aspose.python.pdf.Color.fromRgb(lineInfo.getLineColor()));

        } else {
            // An invisible curve keeps a border of width 0 and no color.
            annotation.getBorder().setWidth(0);
        }
        annotation.setContents(annotContents);
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Creating a polygon
     * 
     * @param lineInfo LineInfo   Configuration of polygon
     * @param page     int          The page number
     * @param annotRect Rectangle The rectangle of the annotation
     * @param annotContents         The contents
     */
    public void createPolygon(LineInfo lineInfo, int page, java.awt.Rectangle annotRect, String annotContents) {
        checkInitialized();
        int pointCount = lineInfo.getVerticeCoordinate().length / 2;
        Point[] points = new Point[pointCount];
        for (int i = 0; i < pointCount; i++) {
            points[i] = new Point(lineInfo.getVerticeCoordinate()[2 * i], lineInfo.getVerticeCoordinate()[2 * i + 1]);
        }
        PolygonAnnotation annotation = new PolygonAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(annotRect), points);
        // An invisible polygon gets no border and no color at all.
        if (lineInfo.getVisibility()) {

            Border border = new Border(annotation);
            border.setWidth(lineInfo.getLineWidth());
            border.setStyle(lineInfo.getBorderStyle());
            if (lineInfo.getLineDashPattern() != null && lineInfo.getLineDashPattern().length != 0) {

                border.setDash(
                        new Dash(lineInfo.getLineDashPattern()[0], lineInfo.getLineDashPattern().length > 1 ? lineInfo.getLineDashPattern()[1]
                                : lineInfo.getLineDashPattern()[0]));

            }
            annotation.setBorder(border);
            annotation.setColor(com.aspose.python.pdf.Color.fromRgb(lineInfo.getLineColor()));

        }

        annotation.setContents(annotContents);
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Creating a polyLine
     * 
     * @param lineInfo LineInfo Configuration of polyLine
     * @param page     int          The page number
     * @param annotRect Rectangle The rectangle of the annotation
     * @param annotContents    String     The contents
     */
    public void createPolyLine(LineInfo lineInfo, int page, java.awt.Rectangle annotRect, String annotContents) {
        checkInitialized();
        int pointCount = lineInfo.getVerticeCoordinate().length / 2;
        Point[] points = new Point[pointCount];
        for (int i = 0; i < pointCount; i++) {
            points[i] = new Point(lineInfo.getVerticeCoordinate()[2 * i], lineInfo.getVerticeCoordinate()[2 * i + 1]);
        }
        PolylineAnnotation annotation = new PolylineAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(annotRect), points);

        // An invisible polyline gets no border and no color at all.
        if (lineInfo.getVisibility()) {

            Border border = new Border(annotation);
            border.setWidth(lineInfo.getLineWidth());
            border.setStyle(lineInfo.getBorderStyle());
            if (lineInfo.getLineDashPattern() != null && lineInfo.getLineDashPattern().length != 0) {

                border.setDash(
                        new Dash(lineInfo.getLineDashPattern()[0], lineInfo.getLineDashPattern().length > 1 ? lineInfo.getLineDashPattern()[1]
                                : lineInfo.getLineDashPattern()[0]));

            }
            annotation.setBorder(border);
            annotation.setColor(com.aspose.python.pdf.Color.fromRgb(lineInfo.getLineColor()));

        }
        annotation.setContents(annotContents);
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Creating a Caret
     * 
     * @param page      int               The page number
     * @param annotRect Rectangle     The rectangle of the annotation
     * @param caretRect Rectangle   The rectangle of the caret
     * @param symbol    String            The symbol
     * @param annotContents String      The contents
     * @param color     The color
     */
    public void createCaret(int page, java.awt.Rectangle annotRect, java.awt.Rectangle caretRect, String symbol, String annotContents, Color color) {
        checkInitialized();
        // The caret is created with caretRect, then its rectangle is replaced by annotRect.
        CaretAnnotation annotation = new CaretAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(caretRect));
        annotation.setSymbol(CaretSymbolConverter.toEnum(symbol));
        annotation.setRect(Rectangle.fromRect(annotRect));
        annotation.setContents(annotContents);
        annotation.setColor(com.aspose.python.pdf.Color.fromRgb(color));
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Creating a rubberStamp
     * 
     * @param page      int               The page number
     * @param annotRect Rectangle     The rectangle of the annotation
     * @param icon      String             The name of the stamp icon
     * @param annotContents String       The contents
     * @param color     The color
     */
    public void createRubberStamp(int page, java.awt.Rectangle annotRect, String icon, String annotContents, Color color) {
        checkInitialized();

        StampAnnotation annotation = new StampAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(annotRect));

        annotation.setIcon(StampIconConverter.toEnum(icon));

        annotation.setContents(annotContents);
        annotation.setColor(com.aspose.python.pdf.Color.fromRgb(color));
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Creating a Rubber Stamp Annotation
     * 
     * @param page           int                      the page number to add the stamp. 1 - first page of document.
     * @param annotRect      Rectangle              the rectangle to place the stamp
     * @param annotContents  The contents
     * @param color          The color
     * @param appearanceFile String          the path of the image file
     */
    public void createRubberStamp(int page, java.awt.Rectangle annotRect, String annotContents, Color color, String appearanceFile) {
        InputStream stream = null;

        try {
            // The image stream is closed in finally. Any failure, including a missing file, is
            // logged and rethrown as a RuntimeException.
            stream = new FileInputStream(appearanceFile);
            try {
                createRubberStamp(page, annotRect, annotContents, color, stream);
            } finally {
                if (stream != null)
                    stream.close();
            }
        } catch (Exception e) {
            logger7.log(Level.INFO, "Exception occur", e);
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * @param page            int             The page number
     * @param annotRect       Rectangle          The rectangle of the annotation
     * @param annotContents     String             The contents
     * @param color The color
     * @param appearanceStream InputStream          The appearance image
     */
    public void createRubberStamp(int page, java.awt.Rectangle annotRect, String annotContents, Color color, InputStream appearanceStream) {
        checkInitialized();
        StampAnnotation annotation = new StampAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(annotRect));
        annotation.setImage(appearanceStream);
        annotation.setContents(annotContents);
        annotation.setColor(com.aspose.python.pdf.Color.fromRgb(color));
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Adding bookmarks
     * 
     * @param title        String title
     * @param color        The color
     * @param boldFlag    bool     boldFlag
     * @param italicFlag    bool   italicFlag
     * @param file                 File value
     * @param actionType         String GoToR, Launch, GoTo, URI
     * @param destination     String the destination: GoToR and GoTo expect the page number, URI expects the destination
     */
    public void createBookmarksAction(String title, Color color, boolean boldFlag, boolean italicFlag, String file, String actionType, String destination) {
        checkInitialized();
        OutlineItemCollection collection = new OutlineItemCollection(getDocument().getOutlines());
        collection.setTitle(title);
        collection.setColor(color);
        collection.setBold(boldFlag);
        collection.setItalic(italicFlag);
        PdfAction action = null;
        // With an unknown actionType, action stays null and the bookmark is added without an
        // action. Launch uses only file, URI uses only destination, and GoToR and GoTo parse
        // destination as a page number.
        switch (actionKeys.getIndex(actionType)) {
            case 0:
                try {
                    // A destination that is not a number falls back to page 1 of the remote file.
                    int pageIndex = Int32.parse(destination);
                    action = new GoToRemoteAction(file, pageIndex);
                } catch (RuntimeException e) {
                    logger7.log(Level.INFO, "Exception occur", e);
                    action = new GoToRemoteAction(file, 1);
                }
                break;
            case 1:
                action = new LaunchAction(file);
                break;
            case 2:
                try {
                    int pageIndex = Int32.parse(destination);
                    // A non-numeric destination, or a page number that get_Item rejects, falls
                    // back to a link to page 1. The view fits the page width with its top at the
                    // page height.
                    Page page = getDocument().getPages().get_Item(pageIndex);
                    action = new GoToAction(page);
                    ((GoToAction) action).setDestination(new FitHExplicitDestination(page, page.getRect().getHeight()));
                } catch (RuntimeException e) {
                    logger7.log(Level.INFO, "Exception occur", e);
                    action = new GoToAction(getDocument().getPages().get_Item(1));
                }
                break;
            case 3:
                action = new GoToURIAction(destination);
        }
        collection.setAction(action);
        getDocument().getOutlines().add(collection);
    }

    /**
     * Positions in this table are the case numbers used below. 0 to 3 are bookmark action types,
     * and 4 to 9 are the document event names. Reordering the names changes which branch each name
     * selects. A name not found in the table matches no case.
     */
    private static final NameTable actionKeys = new NameTable("GoToR", "Launch", "GoTo", "URI", "DO", "WC", "WS", "DS", "WP", "DP");
    public static final String DOCUMENT_OPEN = "DO";
    public static final String DOCUMENT_CLOSE = "WC";
    public static final String DOCUMENT_WILL_SAVE = "WS";
    public static final String DOCUMENT_SAVED = "DS";
    public static final String DOCUMENT_WILL_PRINT = "WP";
    public static final String DOCUMENT_PRINTED = "DP";

    /**
     * Add additional action while opening the document
     * 
     * @param eventType       String DO---Document Open WC--Will Close WS---Will Save DS--Did Save WP--Will Print DP--Did Print
     * @param code              String value
     */
    public void addDocumentAdditionalAction(String eventType, String code) {
        checkInitialized();
        JavascriptAction action = new JavascriptAction(code);
        // An eventType outside the six document event names sets nothing.
        switch (actionKeys.getIndex(eventType)) {
            case 4:
                getDocument().setOpenAction(action);
                break;
            case 5:
                getDocument().getActions().setBeforeClosing(action);
                break;
            case 6:
                getDocument().getActions().setBeforeSaving(action);
                break;
            case 7:
                getDocument().getActions().setAfterSaving(action);
                break;
            case 8:
                getDocument().getActions().setBeforePrinting(action);
                break;
            case 9:
                getDocument().getActions().setAfterPrinting(action);
                break;
        }
    }

    /**
     * Removing document open action
     */
    public void removeDocumentOpenAction() {
        checkInitialized();
        getDocument().setOpenAction(null);
    }

    /**
     * Change viewer preferences
     * 
     * @param viewerAttribution int 1 single page 2 one column 4 two column left 8 two column right 16 use none 32 use outlines 64 use thumbs 128 full screen 256
     * hide toolbar 512 hide menubar 1024 hide window u i 2048 fit window 4096 center window 8192 non full screen use none 16384 non full screen use outlines 32768
     * non full screen use thumbs 65536 l 2 r 131072 r 2 l 262144 display doc title 524288 full screen use o c 1048576 use o c 2097152 use attachments 4194304
     * simplex 8388608 duplex flip short edge 16777216 duplex flip long edge 33554432 print scaling none 67108864 print scaling application default 134217728 pick
     * tray by p d f size
     */
    public void changeViewerPreference(int viewerAttribution) {
        checkInitialized();
        // Exactly one flag value is handled per call. A combined value such as 256|2048 matches no
        // case and changes nothing, so settings from getViewerPreference have to be applied one
        // bit at a time.
        switch (viewerAttribution) {
            case 1:
                getDocument().setPageLayout(PageLayout.SinglePage);
                break;
            case 2:
                getDocument().setPageLayout(PageLayout.OneColumn);
                break;
            case 4:
                getDocument().setPageLayout(PageLayout.TwoColumnLeft);
                break;
            case 8:
                getDocument().setPageLayout(PageLayout.TwoColumnRight);
                break;
            case 16:
                getDocument().setPageMode(PageMode.UseNone);
                break;
            case 32:
                getDocument().setPageMode(PageMode.UseOutlines);
                break;
            case 64:
                getDocument().setPageMode(PageMode.UseThumbs);
                break;
            case 128:
                getDocument().setPageMode(PageMode.FullScreen);
                break;
            case 256:
                getDocument().setHideToolBar(true);
                break;
            case 512:
                getDocument().setHideMenubar(true);
                break;
            case 1024:
                getDocument().setHideWindowUI(true);
                break;
            case 2048:
                getDocument().setFitWindow(true);
                break;
            case 4096:
                getDocument().setCenterWindow(true);
                break;
            case 8192:
                getDocument().setNonFullScreenPageMode(PageMode.UseNone);
                break;
            case 16384:
                getDocument().setNonFullScreenPageMode(PageMode.UseOutlines);
                break;
            case 32768:
                getDocument().setNonFullScreenPageMode(PageMode.UseThumbs);
                break;
            case 65536:
                getDocument().setDirection(Direction.L2R);
                break;
            case 131072:
                getDocument().setDirection(Direction.R2L);
                break;
            case 262144:
                getDocument().setDisplayDocTitle(true);
                break;
            case 524288:
                // This value sets the full-screen page mode together with the non-full-screen mode
                // UseOC.
                getDocument().setPageMode(PageMode.FullScreen);
                getDocument().setNonFullScreenPageMode(PageMode.UseOC);
                break;
            case 1048576:
                getDocument().setPageMode(PageMode.UseOC);
                break;
            case 2097152:
                getDocument().setPageMode(PageMode.UseAttachments);
                break;
            case 4194304:
                getDocument().setDuplex(0);
                break;
            case 8388608:
                getDocument().setDuplex(1);
                break;
            case 16777216:
                getDocument().setDuplex(2);
                break;
            case 33554432:
                getDocument().setPrintScaling(PrintScaling.None);
                break;
            case 67108864:
                getDocument().setPrintScaling(PrintScaling.AppDefault);
                break;
            case 134217728:
                getDocument().setPickTrayByPdfSize(true);
                break;
        }
    }

    /**
     * Getting viewer preferences
     */
    public int getViewerPreference() {
        checkInitialized();
        // Returns every active preference as one OR-ed value. For example, a hidden toolbar plus
        // fit window gives 256|2048 = 2304. UseOC as the non-full-screen mode is reported as
        // 524288, whatever the full-screen page mode is.
        int i = 0;
        if (getDocument().isHideToolBar()) {
            i |= 256;
        }

        if (getDocument().isHideMenubar()) {
            i |= 512;
        }
        if (getDocument().isHideWindowUI()) {
            i |= 1024;
        }
        if (getDocument().isFitWindow()) {
            i |= 2048;
        }
        if (getDocument().isCenterWindow()) {
            i |= 4096;
        }
        if (getDocument().isDisplayDocTitle()) {
            i |= 262144;
        }
        switch (getDocument().getDirection()) {

            case L2R:
                i |= 65536;
                break;
            case R2L:
                i |= 131072;
                break;
        }

        switch (getDocument().getPageMode()) {
            case FullScreen:
                i |= 128;
                break;
            case UseAttachments:
                i |= 2097152;
                break;
            case UseNone:
                i |= 16;
                break;
            case UseOC:
                i |= 1048576;
                break;
            case UseOutlines:
                i |= 32;
                break;
            case UseThumbs:
                i |= 64;
                break;
        }

        switch (getDocument().getNonFullScreenPageMode()) {
            case UseNone:
                i |= 8192;
                break;
            case UseOC:
                i |= 524288;
                break;
            case UseOutlines:
                i |= 16384;
                break;
            case UseThumbs:
                i |= 32768;
                break;
        }

        switch (getDocument().getPageLayout()) {
            case OneColumn:
                i |= 2;
                break;
            case SinglePage:
                i |= 1;
                break;
            case TwoColumnLeft:
                i |= 4;
                break;
            case TwoColumnRight:
                i |= 8;
                break;
        }

        switch (getDocument().getDuplex()) {
            case 0:
                i |= 4194304;
                break;
            case 1:
                i |= 8388608;
                break;
            case 2:
                i |= 16777216;
                break;
        }

        switch (getDocument().getPrintScaling()) {
            case PrintScaling.None:
                i |= 33554432;
                break;
            case PrintScaling.AppDefault:
                i |= 67108864;
                break;
        }

        if (getDocument().isPickTrayByPdfSize()) {
            i |= 134217728;
        }
        return i;
    }

    /**
     * Replace a desired image with another image file
     * 
     * @param pageNumber int page number
     * @param index int the index of desired image
     * @param imageFile String path of new image
     */
    public void replaceImage(int pageNumber, int index, String imageFile) {
        checkInitialized();
        GenericList<XImage> images = new GenericList<XImage>();

        new PdfExtractor().collectResourceImages(images, getDocument(), pageNumber, pageNumber);

        // index is 1-based within the images collected for this page. A value outside 1..count
        // returns without changes.
        if (index <= 0 || index > images.size()) {
            return;
        }

        try {
            FileInputStream stream = new FileInputStream(imageFile);
            try {
                TypeHelper.cast(images.get_Item(index - 1), XImage.class).replace(stream);
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                    logger7.log(Level.INFO, "Exception occur", e);
                }
            }
        } catch (FileNotFoundException e) {
            logger7.log(Level.INFO, "Exception occur", e);
            // A missing image file is rethrown unchecked. An error while closing the stream is
            // only logged.
            throw new RuntimeException(e);
        }
    }

    /**
     * Delete the images
     * 
     * @param pageNumber int page number indicate which page
     * @param index int[] the indexes of the images
     */
    public void deleteImage(int pageNumber, int[] index) {
        checkInitialized();
        if (index == null || index.length == 0)
            throw new ArgumentException2("Invalid index contents");

        // Indexes are 1-based and are processed from the highest down, so each deletion happens
        // above the positions still to be processed. Values outside 1..count are skipped.
        SystemArray.sort(SystemArray.wrap(index));

        GenericList<XImage> images = new GenericList<XImage>();

        new PdfExtractor().collectResourceImages(images, getDocument(), pageNumber, pageNumber);

        for (int i = index.length - 1; i >= 0; i--) {
            if (index[i] - 1 < 0 || index[i] > images.size())
                continue;

            TypeHelper.cast(images.get_Item(index[i] - 1), XImage.class).delete();
        }
    }

    /**
     * Delete all the images
     */
    public void deleteImage() {
        checkInitialized();

        for (Page page : getDocument().getPages()) {
            page.getResources().getImages().delete();
        }
    }

    /**
     * Replacing text on desired pages
     * 
     * @param srcString     String Source string
     * @param thePage         int The page to be replaced
     * @param destString String Destination string
     * @param textState    TextState  Contents attribute
     */
    public boolean replaceText(String srcString, int thePage, String destString, TextState textState) {
        // thePage 0 searches the whole document. A page number above the page count searches
        // nothing, and the method returns false.
        checkInitialized();

        TextFragmentAbsorber absorber = new TextFragmentAbsorber(srcString, searchOptions, editOptions);
        if (replaceOptions != null)
            absorber.setTextReplaceOptions(replaceOptions);

        // Text fragments are collected before any change. Content updates are then suppressed on
        // the affected pages until every replacement is done.
        if (thePage == 0)
            absorber.visit(getDocument());
        else if (thePage <= getDocument().getPages().size())
            absorber.visit(getDocument().getPages().get_Item(thePage));

        if (absorber.getTextFragments() != null && absorber.getTextFragments().size() > 0) {
            if (thePage == 0) {
                for (Page page : getDocument().getPages()) {
                    page.getContents().suppressUpdate();
                }
            } else {
                getDocument().getPages().get_Item(thePage).getContents().suppressUpdate();
            }
            try {
                if (replaceOptions != null) {
                    switch (replaceOptions.getReplaceScope()) {
                        case REPLACE_FIRST:
                            // The fragment collection is 1-based, so item 1 is the first match.
                            // With replaceOptions null, only the first match is replaced.
                            absorber.getTextFragments().get_Item(1).setText(destString);
                            if (textState != null)
                                absorber.getTextFragments().get_Item(1).getTextState().applyChangesFrom(textState);
                            break;
                        case REPLACE_ALL:
                            for (TextFragment fragment : absorber.getTextFragments()) {
                                fragment.setText(destString);
                                if (textState != null)
                                    fragment.getTextState().applyChangesFrom(textState);
                            }
                    }
                } else {
                    absorber.getTextFragments().get_Item(1).setText(destString);
                    if (textState != null)
                        absorber.getTextFragments().get_Item(1).getTextState().applyChangesFrom(textState);
                }
            } finally {
                // Resuming in finally makes sure content updates are turned back on even when a
                // replacement throws.
                if (thePage == 0) {
                    for (Page page : getDocument().getPages()) {
                        page.getContents().resumeUpdate();
                    }
                } else {
                    getDocument().getPages().get_Item(thePage).getContents().resumeUpdate();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Replacing text on all pages
     * 
     * @param srcString String Source string
     * @param destString String Destination string
     */
    public boolean replaceText(String srcString, String destString) {
        return replaceText(srcString, 0, destString);
    }

    /**
     * Replacing text on desired pages
     * 
     * @param srcString String Source string
     * @param thePage int   The page to be replaced
     * @param destString String Destination string
     */
    public boolean replaceText(String srcString, int thePage, String destString) {
        // A default TextState is passed rather than null, so applyChangesFrom runs on every
        // replaced fragment.
        return replaceText(srcString, thePage, destString, new TextState());
    }

    /**
     * Replacing text on all pages
     * 
     * @param srcString String Source string
     * @param destString String Destination string
     * @param textState TextState  Contents attribute
     */
    public boolean replaceText(String srcString, String destString, TextState textState) {
        return replaceText(srcString, 0, destString, textState);
    }

    /**
     * Replacing text on all pages
     * 
     * @param srcString String Source string
     * @param destString String Destination string
     * @param fontSize int Contents attribute
     */
    public boolean replaceText(String srcString, String destString, int fontSize) {
        return replaceText(srcString, destString, new TextState(fontSize));
    }

    /**
     * Create a movie
     */
    public void createMovie(java.awt.Rectangle rect, String filePath, int page) {
        checkInitialized();
        MovieAnnotation annotation = new MovieAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rect), filePath);
        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Creates sound
     * 
     * @param rect Rectangle Rectangle of created sound
     * @param filePath String Path of the sound file
     * @param name String Name of the sound annotation icon
     * @param page int   The page to be added
     * @param rate String The rate
     */
    public void createSound(java.awt.Rectangle rect, String filePath, String name, int page, String rate) {
        checkInitialized();
        SoundAnnotation annotation = new SoundAnnotation(getDocument().getPages().get_Item(page), Rectangle.fromRect(rect), filePath);
        annotation.setIcon(SoundIconConverter.toEnum(name));

        // rate must be an integer string, otherwise parsing throws.
        annotation.getSoundData().setRate(Int32.parse(rate));

        getDocument().getPages().get_Item(page).getAnnotations().add(annotation);
    }

    /**
     * Delete stamps from a page
     * 
     * @param pageNumber int Number of page
     * @param index int the stamps need to be deleted
     */
    public void deleteStamp(int pageNumber, int[] index) {
        removeStamps(pageNumber, index);
    }

    /**
     * Delete stamps by id
     * 
     * @param stampIds int the stamp ids which will be deleted
     */
    public void deleteStampByIds(int[] stampIds) {
        checkInitialized();
        // Every id is tried on every page. Each page's memory is freed after it has been
        // processed.
        for (int id : stampIds) {
            for (int page = 1; page <= getDocument().getPages().size(); page++) {
                deleteStampById(page, id);
                getDocument().getPages().get_Item(page).freeMemory();
            }

        }
    }

    /**
     * Delete stamps by id
     * 
     * @param pageNumber int Number of page
     * @param stampIds int the stamp ids which will be deleted
     */
    public void deleteStampByIds(int pageNumber, int[] stampIds) {
        checkInitialized();
        for (int id : stampIds) {
            deleteStampById(pageNumber, id);
        }
    }

    /**
     * Delete stamp by id
     * 
     * @param pageNumber int Number of page
     * @param stampId int the stamp id
     */
    public void deleteStampById(int pageNumber, int stampId) {
        // Id 0 is what getStampId reports for stamps without an id, so it is ignored here. Only
        // the first stamp with a matching id is removed.
        if (stampId == 0)
            return;
        StampEntry[] stamps = loadStamps(pageNumber);

        if (stamps != null) {
            for (StampEntry entry : stamps) {
                if (entry.getStampId() == stampId) {
                    entry.remove();
                    return;
                }
            }
        }
    }

    /**
     * Hide stamp by id
     * 
     * @param pageNumber int Number of page
     * @param stampId int the stamp id
     */
    public void hideStampById(int pageNumber, int stampId) {
        // Id 0 is ignored. Only the first stamp with a matching id is hidden.
        if (stampId == 0)
            return;
        StampEntry[] stamps = loadStamps(pageNumber);
        if (stamps != null) {
            for (StampEntry entry : stamps) {
                if (entry.getStampId() == stampId) {
                    entry.hide();
                    return;
                }
            }
        }
    }

    /**
     * Show stamp by id
     * 
     * @param pageNumber int Number of page
     * @param stampId int the stamp id
     */
    public void showStampById(int pageNumber, int stampId) {
        // Id 0 is ignored. Only the first stamp with a matching id is shown again.
        if (stampId == 0)
            return;
        StampEntry[] stamps = loadStamps(pageNumber);
        if (stamps != null) {
            for (StampEntry entry : stamps) {
                if (entry.getStampId() == stampId) {
                    entry.show();
                    return;
                }
            }
        }
    }

    /**
     * Displace the stamp by id
     * 
     * @param pageNumber int Number of page
     * @param stampId int the stamp
     * @param x double The distance of x
     * @param y double The distance of y
     */
    public void moveStampById(int pageNumber, int stampId, double x, double y) {
        // Id 0 is ignored. x and y are passed to moveBy, which treats them as the new lower-left
        // position.
        if (stampId == 0)
            return;
        StampEntry[] stamps = loadStamps(pageNumber);
        if (stamps != null) {
            for (StampEntry entry : stamps) {
                if (entry.getStampId() == stampId) {
                    entry.moveBy(x, y);
                    return;
                }
            }
        }
    }

    /**
     * Displace a stamp
     * 
     * @param pageNumber int Number of page
     * @param stampIndex int the index of stamp
     * @param x double The distance of x
     * @param y double The distance of y
     */
    public void moveStamp(int pageNumber, int stampIndex, double x, double y) {
        // stampIndex is a zero-based position from getStamps. Outside [0, count) an
        // ArgumentException2 is thrown.
        StampEntry[] stamps = loadStamps(pageNumber);
        if (stampIndex >= stamps.length || stampIndex < 0)
            throw new ArgumentException2(
                    StringHelper.concat(new Object[]{"Invalid stamp index. Stamp index must be in range (0, ", Integer.valueOf(stamps.length), ")"}));
        stamps[stampIndex].moveBy(x, y);

    }

    /**
     * Delete stamp by id
     * 
     * @param stampId int the stamp id
     */
    public void deleteStampById(int stampId) {
        // Removes the first stamp with this id from each page. A page without a matching stamp is
        // left unchanged.
        checkInitialized();
        for (int page = 1; page <= getDocument().getPages().size(); page++)
            deleteStampById(page, stampId);
    }

    /**
     * Creating local link
     */
    public void createLocalLink(java.awt.Rectangle rect, int desPage, int originalPage) {
        createLocalLink(rect, desPage, originalPage, Color2.DEFAULT.toAwtColor());
    }

    /**
     * Tells whether an operator is a stamp placed through a fixed wrapper. The first form is q,
     * gs, cm, Do, Q with the Do in the fourth place. The second is a BDC followed by EMC and Q.
     * Operator indexes are 1-based positions in the collection. For example, with q at 5, gs at 6,
     * cm at 7, Do at 8 and Q at 9, the Do has index 8: it checks items 5, 6 and 7 before it and
     * item 9 after it.
     */
    private boolean isStampWrapper(OperatorCollection collection, Operator operator) {
        // Below index 4 there are not three operators before this one, so the q, gs, cm prefix
        // cannot exist.
        if (operator.getIndex() < 4)
            return false;

        // The last operator has nothing after it, so neither the closing Q nor the EMC can follow
        // it.
        if (operator.getIndex() >= collection.size())
            return false;

        return collection.get_Item(operator.getIndex() - 3) instanceof GSave && collection.get_Item(operator.getIndex() - 2) instanceof GS
                && collection.get_Item(operator.getIndex() - 1) instanceof ConcatenateMatrix && operator instanceof Do
                && collection.get_Item(operator.getIndex() + 1) instanceof GRestore
                || operator instanceof BDC && collection.get_Item(operator.getIndex() + 1) instanceof EMC
                        && collection.get_Item(operator.getIndex() + 2) instanceof GRestore;
    }

    /**
     * True as soon as any one of the given operators sits inside a stamp wrapper. The scan is
     * bracketed by start and end operation, and the finally block makes sure endOperation runs
     * even when a check throws.
     */
    private boolean matchesStampPattern(OperatorCollection collection, java.util.List<Object> list) {
        Document.startOperation();
        try {

            for (Object item : list)
                if (isStampWrapper(collection, (Operator) item))
                    return true;
        } finally {
            Document.endOperation();
        }

        return false;
    }

    /**
     * One stamp found on a page. _content holds the stamped XObject, either an XImage or an XForm.
     * page or _form holds the owner whose operators and resources contain the reference to it.
     * Note that _form is the owner and not the content: getForm() reads _content. matrix holds the
     * transformation that was current before the cm just ahead of the stamp, and moveBy relies on
     * it.
     */
    private static class StampEntry {

        private Page page;
        private XForm _form;

        public XForm getForm() {
            if (_content instanceof XForm)
                return TypeHelper.cast(_content, XForm.class);
            return null;
        }
        private String name;
        private Matrix matrix;
        private PdfContentEditor editor;
        private Rectangle bounds;
        private boolean doOperator;

        private Object _content;

        public XImage getImage2() {
            if (_content instanceof XImage)
                return TypeHelper.cast(_content, XImage.class);
            return null;
        }

        /**
         * An entry whose content is neither an image nor a form still reports Form.
         */
        public StampType getStampType() {
            if (getImage2() != null)
                return StampType.Image;
            else if (getForm() != null)
                return StampType.Form;
            else
                return StampType.Form;
        }

        public boolean isDoOperator() {
            return doOperator;
        }

        /**
         * Returns null when the content is neither an image nor a form. getStampId then sees no
         * dictionary and reports 0.
         */
        public PdfDictionary getEngineDict() {
            if (getImage2() != null)
                return getImage2().getEngineImg().asDictionary();
            else if (getForm() != null)
                return getForm().getEngineObj().asDictionary();
            else
                return null;
        }

        /**
         * 0 means "no id". This covers a missing StampId key and a StampId that is not a number.
         * The public *ById methods return early for id 0, so a 0 argument never matches stamps
         * that simply lack an id.
         */
        public int getStampId() {
            int stampId = 0;
            if (getEngineDict() != null && getEngineDict().containsKey("StampId")) {
                if (getEngineDict().get("StampId").isNumber())
                    stampId = getEngineDict().get("StampId").asNumber().intValue();
                else
                    stampId = 0;
            }
            return stampId;
        }

        /**
         * Only a Page or an XForm owner is kept. Any other owner leaves both page and _form null,
         * and getContents2 and getResources then return null.
         */
        public StampEntry(PdfContentEditor editor, XImage image, Object owner, String name, Rectangle bounds, Matrix matrix, boolean doOperator) {
            _content = image;
            if (owner instanceof Page)
                this.page = TypeHelper.cast(owner, Page.class);
            else if (owner instanceof XForm)
                this._form = TypeHelper.cast(owner, XForm.class);
            this.name = name;
            this.editor = editor;
            this.bounds = bounds;
            this.matrix = matrix;
            this.doOperator = doOperator;
        }

        /**
         * A form is mapped through its own bounding rectangle. An image always occupies the unit
         * square in its own space, so that square is mapped. For example, the matrix [100 0 0 50
         * 10 20] sends the unit square to (10,20)-(110,70).
         */
        private Rectangle computeRectangle(Matrix matrix) {
            Rectangle rectangle = null;

            if (_content instanceof XForm)
                rectangle = matrix.transform(formRectangle(TypeHelper.cast(_content, XForm.class)));
            else if (_content instanceof XImage)
                rectangle = matrix.transform(new Rectangle(0, 0, 1, 1));

            return rectangle;
        }

        private OperatorCollection getContents2() {
            if (page != null)
                return page.getContents();
            if (_form != null)
                return _form.getContents();
            return null;
        }

        private Resources getResources() {
            if (page != null)
                return page.getResources();
            if (_form != null)
                return _form.getResources();
            return null;
        }

        public StampEntry(PdfContentEditor editor, XForm form, Object owner, String name, Rectangle bounds, Matrix matrix, boolean doOperator) {
            _content = form;
            if (owner instanceof Page)
                this.page = TypeHelper.cast(owner, Page.class);
            else if (owner instanceof XForm)
                this._form = TypeHelper.cast(owner, XForm.class);
            this.name = name;
            this.editor = editor;
            this.bounds = bounds;
            this.matrix = matrix;
            this.doOperator = doOperator;
        }

        /**
         * Replays the owner's operators and tracks the current transformation. q pushes a copy, Q
         * pops it back, and each cm is combined with the current matrix. At the first Do whose
         * name matches this stamp, the matrix in effect is used to place the stamp. Returns null
         * when no Do with this name exists.
         */
        private Rectangle calculateBounds() {
            Rectangle rectangle = null;

            Document.startOperation();
            try {

                GenericStack stack = new GenericStack();

                Matrix matrix = new Matrix();
                for (Operator operator : getContents2()) {
                    // The matrix is pushed as a copy so that a later cm cannot change the state
                    // saved at q.
                    if (operator instanceof GSave)
                        stack.push(new Matrix(matrix));
                    if (operator instanceof GRestore)
                        matrix = (Matrix) stack.pop();
                    if (operator instanceof ConcatenateMatrix)
                        matrix = TypeHelper.cast(operator, ConcatenateMatrix.class).getMatrix().multiply(matrix);
                    if (operator instanceof Do && StringHelper.equals(TypeHelper.cast(operator, Do.class).getName(), getName2())) {
                        rectangle = this.computeRectangle(matrix);

                        return rectangle;
                    }
                }
            } finally {
                Document.endOperation();
            }

            return rectangle;
        }

        /**
         * Bounds are computed once and then cached. Entries built with null bounds get them here
         * on first use.
         */
        public Rectangle getRectangle2() {
            if (bounds == null)
                bounds = this.calculateBounds();

            return bounds;
        }

        public String getName2() {
            return name;
        }

        /**
         * Moves the stamp so that its lower-left corner ends at (dx, dy). This is an absolute
         * position in the coordinate space of the bounds. The gap from the current lower-left
         * corner is mapped back through the inverse of the linear part of the outer matrix, then
         * added to the translation of the cm that directly precedes the Do. For example, with an
         * outer scale of 2, bounds whose lower-left corner is at (10,20), and a target of (50,60):
         * the gap (40,40) becomes (20,20), and that is added to e and f of the cm.
         */
        public boolean moveBy(double dx, double dy) {
            boolean isMoved = false;

            int index = -1;
            OperatorCollection contents = getContents2();

            // Only the first Do with this name is moved. Later uses of the same XObject stay where
            // they are.
            for (int i = 1; i <= contents.size(); i++) {
                Operator op = contents.get_Item(i);
                if (op instanceof Do && StringHelper.equals(TypeHelper.cast(op, Do.class).getName(), this.getName2())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                ConcatenateMatrix prematrix = TypeHelper.cast(contents.get_Item(index - 1), ConcatenateMatrix.class);

                // Nothing moves unless the operator right before the Do is a cm. Without that
                // operator there is no translation to adjust, and the method returns false.
                if (prematrix != null) {
                    // The translation is dropped so that only scale, rotation and skew are
                    // inverted. The offset must be undone as a direction, not as a point.
                    Matrix matr = new Matrix(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), 0, 0);
                    Point p = matr.reverse().transform(new Point(dx - this.getRectangle2().getLLX(), dy - this.getRectangle2().getLLY()));
                    contents.set_Item(index - 1,
                            new ConcatenateMatrix(prematrix.getMatrix().getA(), prematrix.getMatrix().getB(), prematrix.getMatrix().getC(),
                                    prematrix.getMatrix().getD(), prematrix.getMatrix().getE() + p.getX(), prematrix.getMatrix().getF() + p.getY()));
                    Rectangle oldBounds = this.getRectangle2();
                    bounds = new Rectangle(dx, dy, dx + oldBounds.getWidth(), dy + oldBounds.getHeight());
                    isMoved = true;
                }
            }

            return isMoved;
        }

        /**
         * First removes every reference to the stamp's name from the owner's operators. The
         * XObject resource is deleted only when deleteInternalResources is set and the resources
         * are not shared. With shared resources, or when the flag is not set, the stamp still
         * counts as removed and the resource is left in place.
         */
        private boolean removeStamp(boolean deleteInternalResources) {
            boolean removed = false;

            Document.startOperation();
            try {

                Resources resources = this.getResources();
                if (getName2() != null)
                    Page.removeObjectReferences(getContents2(), getName2());

                if (!resources.isCommonResource() && deleteInternalResources) {
                    if (getName2() != null) {
                        if (getForm() != null) {
                            resources.getForms().delete(getName2());
                            removed = true;
                        } else if (getImage2() != null) {
                            // The object reference is read before the image is deleted from the
                            // resources. After deletion the name can no longer be looked up.
                            PdfDictionary xobjectDictionary = InternalHelper.getResourcesDictionary(resources).get("XObject").asDictionary();
                            PdfObjectRef objectReference = null;
                            if (xobjectDictionary != null)
                                objectReference = xobjectDictionary.get(getName2()).asReference();

                            resources.getImages().delete(getName2());

                            // The image object itself is dropped only when no page refers to it any more.
                            if (objectReference != null && !editor.isReferenced(objectReference)) {
                                xobjectDictionary.getRegistry().removeObject(objectReference);
                            }
                            removed = true;
                        }
                    }
                } else {
                    removed = true;
                }
                // Any removal resets the editor's stamp cache. The positions and operators held by
                // the cached entries no longer match the content.
                if (removed)
                    editor.resetStampCache();
            } finally {
                Document.endOperation();
            }

            return removed;
        }

        public boolean remove() {
            return removeStamp(true);
        }

        // Replaces the Do operator of the stamp with an empty marked-content block that remembers its name.
        public boolean hide() {
            OperatorCollection contents = getContents2();
            int index = -1;

            for (int i = 1; i <= contents.size(); i++) {
                Operator op = contents.get_Item(i);
                if (op instanceof Do && StringHelper.equals(TypeHelper.cast(op, Do.class).getName(), this.getName2())) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                // The block replaces the Do at the same position, so show() can later put the Do
                // back where it was. The tag written here must stay equal to hiddenStampTag,
                // because show() and collectStamps search for that constant.
                contents.delete(index);
                GenericList<Operator> operators = new GenericList<Operator>();
                PdfDictionary dict = new PdfDictionary(TypeHelper.cast(page.getEnginePage(), PdfCatalog.class));
                dict.put("Name", new PdfName2(getName2()));
                operators.addItem(new BDC("HiddenStamp", dict));
                operators.addItem(new EMC());
                contents.insert(index, operators);
                doOperator = false;
            }

            return index != -1;
        }

        // Restores the Do operator in place of the marked-content block written by hide().
        public boolean show() {
            OperatorCollection contents = getContents2();
            int index = -1;

            for (int i = 1; i <= contents.size(); i++) {
                Operator op = contents.get_Item(i);
                // Only a block with the hidden-stamp tag and a Name equal to this stamp's name
                // matches. Hidden blocks of other stamps are skipped.
                if (op instanceof BDC && StringHelper.equals(TypeHelper.cast(op, BDC.class).getTag(), PdfContentEditor.hiddenStampTag)) {
                    PdfDictionary dict = TypeHelper.cast(op, BDC.class).getPropertiesDictionary();

                    if (dict != null && dict.containsKey("Name") && dict.get("Name").asName() != null)
                        if (StringHelper.equals(dict.get("Name").asName().getName(), getName2())) {
                            index = i;
                            break;
                        }
                }
            }

            if (index != -1) {
                contents.delete(index);
                // The EMC is removed only when it directly follows the BDC. In either case the BDC
                // is replaced by a Do with the stamp's name at the same position.
                if (index <= contents.size() && contents.get_Item(index) instanceof EMC)
                    contents.delete(index);

                contents.insert(index, new Do(getName2()));
                doOperator = true;
            }

            return index != -1;
        }
    }

    private void collectStamps(OperatorCollection collection, Resources resources, GenericList<StampEntry> list, Object owner) {
        collectStamps(null, collection, resources, list, owner);
    }

    /**
     * Walks a content stream and tracks the current transformation the same way calculateBounds
     * does. Each Do, and each hidden-stamp BDC, whose name exists in the XObject resources is
     * checked. It becomes a stamp entry when it sits in a stamp wrapper or when its XObject
     * carries a StampId. A form that is not a stamp is searched recursively, with the current
     * matrix and the form itself as owner. An image that is not a stamp is skipped.
     */
    /** The box a form draws in, in the space it is placed in: its drawing's bounds through its Matrix. */
    private static Rectangle formRectangle(XForm form) {
        return form.getMatrix() == null ? form.getRectangle() : form.getMatrix().transform(form.getRectangle());
    }

    private void collectStamps(Matrix matrix, OperatorCollection collection, Resources resources, GenericList<StampEntry> list, Object owner) {

        GenericStack stack = new GenericStack();

        if (matrix == null)
            matrix = new Matrix();

        Matrix prematrix = new Matrix();
        for (Operator operator : collection) {
            if (operator instanceof GSave) {
                stack.push(new Matrix(matrix));
            }
            if (operator instanceof GRestore) {
                matrix = (Matrix) stack.pop();
            }
            if (operator instanceof ConcatenateMatrix) {
                // prematrix remembers the transformation in force before the latest cm. Each entry
                // stores it so that moveBy can invert only the outer transformation and not the
                // stamp's own cm.
                prematrix = matrix;
                matrix = TypeHelper.cast(operator, ConcatenateMatrix.class).getMatrix().multiply(matrix);
            }
            if (operator instanceof Do || operator instanceof BDC && hiddenStampTag.equals(TypeHelper.cast(operator, BDC.class).getTag())) {
                XForm form = null;
                XImage image = null;

                String name = null;
                boolean doOperator = true;

                if (operator instanceof Do)
                    name = TypeHelper.cast(operator, Do.class).getName();

                if (operator instanceof BDC) {
                    PdfDictionary dict = TypeHelper.cast(operator, BDC.class).getPropertiesDictionary();

                    if (dict.containsKey("Name") && dict.get("Name").asName() != null)
                        name = dict.get("Name").asName().getName();

                    // Hidden stamps are still listed, with doOperator false. getStamps indexes
                    // therefore count hidden stamps as well.
                    doOperator = false;
                }

                if (InternalHelper.getResourcesDictionary(resources).get("XObject").asDictionary().containsKey(name)) {
                    PdfDictionary xobjectDict = InternalHelper.getResourcesDictionary(resources).get("XObject").asDictionary().get(name).asDictionary();
                    String subtype = null;

                    // Subtype may come back as a string or as a name value, so both forms are
                    // accepted. Any other subtype leaves both form and image null, and no entry is
                    // added.
                    if (xobjectDict.get("Subtype").asString() != null)
                        subtype = xobjectDict.get("Subtype").asString().toString();
                    else if (xobjectDict.get("Subtype").asName() != null)
                        subtype = xobjectDict.get("Subtype").asName().getName();

                    if ("Form".equals(subtype))
                        form = resources.getForms().get_Item(name);
                    else if ("Image".equals(subtype))
                        image = resources.getImages().get_Item(name);

                    if (isStampWrapper(collection, operator) || xobjectDict.containsKey("StampId")) {
                        if (form != null) {
                            Rectangle rect = matrix.transform(formRectangle(form));
                            list.addItem(new PdfContentEditor.StampEntry(this, form, owner, name, rect, prematrix, doOperator));
                        } else if (image != null)
                            list.addItem(new PdfContentEditor.StampEntry(this, image, owner, name, matrix.transform(new Rectangle(0, 0, 1, 1)), prematrix, doOperator));
                    } else if (form != null) {
                        // The nested walk continues from the current matrix, so stamps inside the
                        // form get page-space bounds.
                        collectStamps(matrix, form.getContents(), form.getResources(), list, form);
                    }
                }
            }
        }
        return;

    }

    /**
     * Variant that starts from the XObject dictionary rather than from the operators. Only names
     * that the content actually references are considered. Entries are created with null bounds
     * and an identity matrix, so their bounds are computed lazily by calculateBounds.
     */
    private void collectXObjectStamps(OperatorCollection collection, Resources resources, GenericList<StampEntry> list, Object owner) {
        if (InternalHelper.getResourcesDictionary(resources).containsKey("XObject")) {
            PdfDictionary xobjectDictionary = InternalHelper.getResourcesDictionary(resources).get("XObject").asDictionary();

            for (Object value : xobjectDictionary.getKeys()) {
                String name = (String) value;
                PdfDictionary xobjectDict = InternalHelper.getResourcesDictionary(resources).get("XObject").asDictionary().get(name).asDictionary();

                XForm form = null;
                XImage image = null;
                java.util.List operators = Page.findReferences(collection, name);

                if (operators.size() > 0) {
                    String subtype = null;
                    if (xobjectDict.get("Subtype").asString() != null)
                        subtype = xobjectDict.get("Subtype").asString().toString();
                    else if (xobjectDict.get("Subtype").asName() != null)
                        subtype = xobjectDict.get("Subtype").asName().getName();

                    if ("Form".equals(subtype))
                        form = resources.getForms().get_Item(name);
                    else if ("Image".equals(subtype))
                        image = resources.getImages().get_Item(name);

                    // One reference inside a stamp wrapper is enough to treat the XObject as a
                    // stamp.
                    if (matchesStampPattern(collection, operators) || xobjectDict.containsKey("StampId")) {
                        if (form != null)
                            list.addItem(new PdfContentEditor.StampEntry(this, form, owner, name, null, new Matrix(), true));
                        else if (image != null)
                            list.addItem(new PdfContentEditor.StampEntry(this, image, owner, name, null, new Matrix(), true));
                    }

                    if (form != null) {
                        collectStamps(form.getContents(), form.getResources(), list, form);
                    }
                }
            }
        }
    }

    /**
     * Returns the stamps of a page, cached by page number. A number above the page count is
     * clamped to the last page, so the cache key is the clamped number. The resulting array is
     * stored even when it is null.
     */
    private StampEntry[] loadStamps(int pageNumber) {
        StampEntry[] arrayEntries = null;

        if (pageNumber > getDocument().getPages().size())
            pageNumber = getDocument().getPages().size();

        arrayEntries = TypeHelper.tryCast(stampCache.getItem(pageNumber), StampEntry[].class);
        if (arrayEntries == null) {
            Page page = getDocument().getPages().get_Item(pageNumber);
            if (page != null) {
                GenericList<StampEntry> list = new GenericList<StampEntry>();
                collectStamps(page.getContents(), page.getResources(), list, page);

                arrayEntries = list.toArray(new StampEntry[] {});
            }
        }

        stampCache.setItem(pageNumber, arrayEntries);

        return arrayEntries;
    }

    /**
     * Getting stamp lists
     */
    public StampInfo[] getStamps(int pageNumber) {
        // Each StampInfo carries its zero-based position in the list. deleteStamp and moveStamp
        // expect exactly that position. With no stamps the result is an empty array and never
        // null.
        Document.startOperation();
        try {
            checkInitialized();
            StampInfo[] stampInfos = null;

            StampEntry[] stamps = loadStamps(pageNumber);

            if (stamps != null) {
                stampInfos = new StampInfo[stamps.length];

                for (int sti = 0; sti < stamps.length; sti++) {
                    if (stamps[sti].getForm() != null) {
                        stampInfos[sti] = new StampInfo(stamps[sti].getStampId(), stamps[sti].getStampType(), sti, stamps[sti].getRectangle2(),
                                stamps[sti].getForm(), stamps[sti].isDoOperator());
                    } else {
                        BitmapImage image = null;

                        if (stamps[sti].getImage2() != null)
                            image = stamps[sti].getImage2().getImage();

                        stampInfos[sti] = new StampInfo(stamps[sti].getStampId(), stamps[sti].getStampType(), sti, stamps[sti].getRectangle2(), image,
                                stamps[sti].isDoOperator());
                    }
                }
            }
            if (stampInfos == null)
                stampInfos = new StampInfo[0];

            return stampInfos;
        } finally {
            Document.endOperation();
        }
    }

    /**
     * Indexes are zero-based and refer to the list as it was loaded before any removal. Indexes
     * outside 0..count-1 are skipped. The cache is rebuilt afterwards, because the remaining
     * stamps have changed position.
     */
    private boolean removeStamps(int pageNumber, int[] indexes) {
        checkInitialized();
        boolean result = false;

        StampEntry[] stamps = loadStamps(pageNumber);

        if (stamps != null) {
            for (int index : indexes) {
                if (index >= 0 && index < stamps.length)
                    stamps[index].remove();
            }

            stampCache = new SimpleDictionary<Integer, StampEntry[]>();

            result = true;
        }

        return result;
    }

    /**
     * Must run whenever the bound document changes. Cached entries point at pages and operators of
     * the previous document.
     */
    private void resetStampCache() {
        stampCache = new SimpleDictionary<Integer, StampEntry[]>();
    }

    private boolean ownsDocument = true;

    /**
     * A document supplied through the constructor is left open. Only documents bound by this
     * editor are closed.
     */
    @Override
    public void close() {
        if (ownsDocument)
            super.close();
    }

    /**
     * Checks whether any page's XObject dictionary still points to the given object id. Only
     * page-level XObject dictionaries are searched.
     */
    boolean isReferenced(PdfObjectRef objectReference) {
        for (Page page : getDocument().getPages()) {
            if (InternalHelper.getResourcesDictionary(page.getResources()).containsKey("XObject")) {
                PdfDictionary xobjectDictionary = InternalHelper.getResourcesDictionary(page.getResources()).get("XObject").asDictionary();
                for (Object key : xobjectDictionary.getKeys()) {
                    if (xobjectDictionary.get((String) key).asReference().getObjectId() == objectReference.getObjectId()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

}
