/*
 * Collects content-type strings for the parts of Open XML packages: word-processing, spreadsheet,
 * presentation and DrawingML parts, package property parts, and one plain image type. The class is
 * package-private and holds nothing but these constants, so only code in this package can reach
 * them, and each one is an exact string to match or emit.
 */
package com.aspose.python.pdf.internal.doc.ml;

class ContentTypes
{
    /**
     * Every value is a complete media type, written out in full rather than built from a shared
     * prefix, so each constant can be compared or emitted as one string.
     */
    public final static String ExtendedProperties = "application/vnd.openxmlformats-officedocument.extended-properties+xml";
    /**
     * Unlike every other vnd string here, this one uses the openxmlformats-package segment instead
     * of openxmlformats-officedocument.
     */
    public final static String CoreProperties = "application/vnd.openxmlformats-package.core-properties+xml"; // opc
    public final static String CalcChain = "application/vnd.openxmlformats-officedocument.spreadsheetml.calcChain+xml"; // xls
    /**
     * Chart and chart shapes here, and the four diagram strings below, sit under the drawingml
     * segment rather than a document-specific one.
     */
    public final static String Chart = "application/vnd.openxmlformats-officedocument.drawingml.chart+xml";
    public final static String ChartShapes = "application/vnd.openxmlformats-officedocument.drawingml.chartshapes+xml";
    public final static String Chartsheet = "application/vnd.openxmlformats-officedocument.spreadsheetml.chartsheet+xml"; // xls
    public final static String Comments = "application/vnd.openxmlformats-officedocument.spreadsheetml.comments+xml"; // xls
    /**
     * CommentAuthors belongs to presentationml, while Comments above belongs to spreadsheetml, so
     * each string is bound to its own document kind.
     */
    public final static String CommentAuthors = "application/vnd.openxmlformats-officedocument.presentationml.commentAuthors+xml"; // ppt
    public final static String Connections = "application/vnd.openxmlformats-officedocument.spreadsheetml.connections+xml"; // xls
    public final static String CustomProperties = "application/vnd.openxmlformats-officedocument.custom-properties+xml";
    public final static String DiagramColors = "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml";
    public final static String DiagramData = "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml";
    public final static String DiagramLayout = "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml";
    public final static String DiagramStyle = "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml";
    public final static String Dialogsheet = "application/vnd.openxmlformats-officedocument.spreadsheetml.dialogsheet+xml";
    /**
     * Drawing, like the theme types below, uses the bare officedocument segment with no
     * markup-language name after it.
     */
    public final static String Drawing = "application/vnd.openxmlformats-officedocument.drawing+xml";
    /**
     * Word-processing settings share the wordprocessingml segment with the styles, numbering,
     * font-table, header, footer, footnote and endnote types nearby.
     */
    public final static String WordSettings = "application/vnd.openxmlformats-officedocument.wordprocessingml.settings+xml";
    public final static String Endnotes = "application/vnd.openxmlformats-officedocument.wordprocessingml.endnotes+xml";
    public final static String ExternalLink = "application/vnd.openxmlformats-officedocument.spreadsheetml.externalLink+xml";
    public final static String FontTable = "application/vnd.openxmlformats-officedocument.wordprocessingml.fontTable+xml";
    public final static String Footer = "application/vnd.openxmlformats-officedocument.wordprocessingml.footer+xml";
    public final static String Footnotes = "application/vnd.openxmlformats-officedocument.wordprocessingml.footnotes+xml";
    /**
     * The glossary string extends document rather than standing alone the way settings or styles
     * do.
     */
    public final static String Glossary = "application/vnd.openxmlformats-officedocument.wordprocessingml.document.glossary+xml";
    public final static String HandoutMaster = "application/vnd.openxmlformats-officedocument.presentationml.handoutMaster+xml";
    public final static String Header = "application/vnd.openxmlformats-officedocument.wordprocessingml.header+xml";
    /**
     * The two .main types label the main part of a word-processing package, one for an ordinary
     * document and the next for a template; a package uses one of them for its main part.
     */
    public final static String MainDocument = "application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml";
    public final static String WordTemplate = "application/vnd.openxmlformats-officedocument.wordprocessingml.template.main+xml";
    public final static String SheetMetadata = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheetMetadata+xml";
    public final static String NotesMaster = "application/vnd.openxmlformats-officedocument.presentationml.notesMaster+xml"; // ppt
    public final static String NotesSlide = "application/vnd.openxmlformats-officedocument.presentationml.notesSlide+xml"; // ppt
    public final static String Numbering = "application/vnd.openxmlformats-officedocument.wordprocessingml.numbering+xml";
    public final static String PivotTable = "application/vnd.openxmlformats-officedocument.spreadsheetml.pivotTable+xml";
    public final static String PivotCacheDefinition = "application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheDefinition+xml"; // xls
    public final static String PivotCacheRecords = "application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheRecords+xml"; // xls
    /**
     * Presentation, SlideShow and PresentationTemplate are the three main-part types of a
     * presentation package, and the main part takes whichever one matches the package kind.
     */
    public final static String Presentation = "application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml"; // ppt
    public final static String SlideShow = "application/vnd.openxmlformats-officedocument.presentationml.slideshow.main+xml"; // ppt
    public final static String PresentationTemplate = "application/vnd.openxmlformats-officedocument.presentationml.template.main+xml"; // ppt
    /**
     * WordStyles and SpreadsheetStyles both label style parts, so only the markup-language segment
     * tells them apart.
     */
    public final static String WordStyles = "application/vnd.openxmlformats-officedocument.wordprocessingml.styles+xml";
    public final static String Slide = "application/vnd.openxmlformats-officedocument.presentationml.slide+xml"; // ppt
    public final static String SlideLayout = "application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml"; // ppt
    public final static String SlideMaster = "application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml"; // ppt
    public final static String SlideUpdateInfo = "application/vnd.openxmlformats-officedocument.presentationml.slideUpdateInfo+xml"; // ppt
    public final static String Theme = "application/vnd.openxmlformats-officedocument.theme+xml";
    public final static String ThemeOverride = "application/vnd.openxmlformats-officedocument.themeOverride+xml";
    public final static String TableStyles = "application/vnd.openxmlformats-officedocument.presentationml.tableStyles+xml"; // ppt
    public final static String QueryTable = "application/vnd.openxmlformats-officedocument.spreadsheetml.queryTable+xml";
    public final static String SharedStrings = "application/vnd.openxmlformats-officedocument.spreadsheetml.sharedStrings+xml";
    public final static String RevisionHeaders = "application/vnd.openxmlformats-officedocument.spreadsheetml.revisionHeaders+xml"; // xls
    public final static String RevisionLog = "application/vnd.openxmlformats-officedocument.spreadsheetml.revisionLog+xml"; // xls
    public final static String UserNames = "application/vnd.openxmlformats-officedocument.spreadsheetml.userNames+xml"; // xls
    public final static String TableSingleCells = "application/vnd.openxmlformats-officedocument.spreadsheetml.tableSingleCells+xml";
    public final static String SpreadsheetStyles = "application/vnd.openxmlformats-officedocument.spreadsheetml.styles+xml";
    public final static String Table = "application/vnd.openxmlformats-officedocument.spreadsheetml.table+xml";
    public final static String Tags = "application/vnd.openxmlformats-officedocument.presentationml.tags+xml"; // ppt
    public final static String ViewProps = "application/vnd.openxmlformats-officedocument.presentationml.viewProps+xml"; // ppt
    public final static String VolatileDependencies = "application/vnd.openxmlformats-officedocument.spreadsheetml.volatileDependencies+xml"; // xls
    /**
     * The sheet.main type labels the spreadsheet's main workbook part; individual sheets use the
     * worksheet type on the next line, and chartsheet and dialogsheet have types of their own.
     */
    public final static String SheetMain = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml";
    public final static String Worksheet = "application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml";
    public final static String WebSettings = "application/vnd.openxmlformats-officedocument.wordprocessingml.webSettings+xml";
    /**
     * This string has no +xml suffix, because the part it labels is not XML, unlike every other
     * Open XML type in the class.
     */
    public final static String ObfuscatedFont = "application/vnd.openxmlformats-officedocument.obfuscatedFont";
    /**
     * The only constant outside the vnd.openxmlformats tree; it is a plain image media type.
     */
    public final static String Dib = "image/dib";
}
