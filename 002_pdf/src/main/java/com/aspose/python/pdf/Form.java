/*
 * Holds a document's interactive form and keeps a list of FieldEntry records, taken from the
 * AcroForm Fields array, in step with two hash sets (object numbers and partial names) and a
 * name-keyed cache that lookups fill lazily. Adding a field writes it into the page Annots, the
 * Fields array and those indexes, while deleting detaches it from Fields or its parent's kids and
 * from every page's Annots. When the catalog has neither an AcroForm nor an XFA wrapper, the first
 * call to size, iteration or get rebuilds the form from the page widget annotations. getType and
 * setType classify and convert the form, and a conversion can lay out the XFA packets to replace
 * every page or strip the form entries. Signature flags, calculated-field order and splitting of
 * widget kids across pages also work directly on the AcroForm dictionary.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.InvalidFormTypeOperationException;


import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.units.StreamHelper;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObject;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.fontrender.TextShowCommand;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.imaging.ImagingContext;
import com.aspose.python.pdf.internal.textlayout.FontResources;
import com.aspose.python.pdf.internal.textlayout.XfaLayoutEngine;
import com.aspose.python.pdf.internal.textlayout.XfaParserSettings;
import com.aspose.python.pdf.internal.textlayout.LayoutRenderer;
import com.aspose.python.pdf.internal.xmlparsing.XmlDeclaration;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNamespaceManager;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.xmp2.XmpDocument;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Predicate;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.Uri;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.ShowText;
import com.aspose.python.pdf.operators.Stroke;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/** 
 A representation of the Form within a PDF.
 
 Contains the collection of Fields, the default resources, XFA and other basic parameters.
*/
public final class Form implements Iterable<WidgetAnnotation>
{
    /**
     * Used only by openXfaImage, which logs a failed image lookup at INFO level and then returns
     * null instead of throwing.
     */
    private static final Logger logger = com.aspose.python.pdf.internal.apsconvert.LoggerFactory.getLogger(Form.class.getName());
	
    /**
     * Only handed out by getSyncRoot; no method here synchronizes on it.
     */
    private Object syncLock = new Object();
    /**
     * Stays null until ensureDefaultResources, loadFields (when the AcroForm has the resource
     * entry), getDefaultResources or createAcroFormResources builds it.
     */
    private Resources resources = null;
    /**
     * Volatile so that the double-checked locking in getDefaultAppearance publishes a fully built
     * object; setDefaultAppearance resets it to null so that the next read parses the new value.
     */
    private volatile DefaultAppearance defaultAppearanceCache = null;
    IDocument document;
    /**
     * Created by the constructor only when an AcroForm exists, replaced by assignXfa, and set to
     * null while flattenDynamicXfa renders, then restored in its finally block.
     */
    XFA xfa;
    private final Object defaultAppearanceLock = new Object();
    /**
     * Object numbers of the top-level entries, filled by addEntry; contains, remove and
     * addFieldToAcroForm test membership here instead of walking the fields.
     */
    private HashSet<Integer> engineObjectNumbers;
    /**
     * Names recorded by addEntry; addFieldToAcroForm keeps adding a numeric counter to a new name
     * while that name is already in this set.
     */
    private HashSet<String> partialNames;
    /**
     * Ordered top-level entries that back size, get(int) and WidgetIterator; get(int) uses 1-based
     * indexes into this 0-based list.
     */
    private final GenericList<FieldEntry> fieldEntries;
    /**
     * Lazy cache keyed by partial name and sometimes by a bare name prefix; findWidgetByName
     * accepts an entry only when its field's partial name equals the key, so stale keys simply
     * miss.
     */
    private final SimpleDictionary<String, FieldEntry> fieldsByName;
    /**
     * True by default; setAutoRecalculate(true) recalculates straight away, while false only
     * stores the flag.
     */
    private boolean autoRecalculate = true;
    /**
     * Read by restoreFormIfNeeded: when false, a document without an AcroForm is left with no
     * fields.
     */
    private boolean autoRestoreForm = true;
    // set once the form has been restored, to avoid reloading of fields
    private boolean formRestored = false;
    /**
     * These four debug values are passed unchanged to ApsDebugHelper after XFA layout in
     * flattenDynamicXfa.
     */
    String debugPathPrefix = null;
    String debugFileName = null;
    String debugFileSuffix = null;
    int debugIndex = 0;
    /**
     * Forwarded to LayoutRenderer.setRenderingFlag during dynamic XFA flattening.
     */
    boolean renderingFlag = false;
    /**
     * Defaults to the unsigned mode; isSignedRendering compares it against RenderFormAsSigned when
     * XFA layout options are built.
     */
    private int signDependentElementsRenderingMode = SignDependentElementsRenderingModes.RenderFormAsUnsigned;
    String debugNote = null;

    public int getSignDependentElementsRenderingModeWhenConverted()
    {
        return signDependentElementsRenderingMode;
    }

    /**
     * Accepts one of the SignDependentElementsRenderingModes ints without a range check; any value
     * other than RenderFormAsSigned is treated as unsigned, because isSignedRendering compares
     * only against that constant.
     */
    public void setSignDependentElementsRenderingModeWhenConverted(int signDependentElementsRenderingModeWhenConverted)
    {
        this.signDependentElementsRenderingMode = signDependentElementsRenderingModeWhenConverted;
    }

    /**
     * Returns the cached widget only when it is a Field whose partial name equals the key exactly;
     * an absent key, a widget that is not a Field, or a name mismatch all give null.
     */
    static WidgetAnnotation findWidgetByName(SimpleDictionary<String, FieldEntry> fields, String name)
    {
        // One-element array used as the out parameter of tryGetValue; the value is read before the
        // existence test, so fe is null whenever the key is absent.
        FieldEntry[] entry = {null};
        boolean notExist = fields.tryGetValue(name, entry) == false;
        FieldEntry fe = entry[0];
		
        if (notExist)
            return null;

        WidgetAnnotation widget = fe.getWidget();
        Field field = (widget instanceof Field ? (Field)widget : (Field)null);
        if (field != null && StringHelper.equals(field.getPartialName(), name))
        {
            return widget;
        }
        return null;
    }

    private static String trimTrailingBackslashes(String str)
    {
        while (str.length() > 0 && str.charAt(str.length() - 1) == '\\')
        {
            str = StringHelper.remove(str, str.length() - 1, 1);
        }
        return str;
    }

    /**
     * Stores a new FieldEntry when the name is absent; when another Field is already cached under
     * that name, the new one is merged into it with mergeWith; the same instance again is a no-op.
     */
    private static void addOrMergeField(SimpleDictionary<String, FieldEntry> fields, String name, Field field, Document document)
    {
        FieldEntry[] entry = {null};
        boolean exists = fields.tryGetValue(name, entry);
        FieldEntry fe = entry[0];
		
        if (exists)
        {
            Field existingField = (fe.getWidget() instanceof Field ? (Field)fe.getWidget() : (Field)null);
            if (existingField != field)
            {
                existingField.mergeWith(field);
            }
        }
        else
        {
            fields.setItem(name, new FieldEntry(field, document));
        }
    }

    /**
     * Splits at the first dot into bare name and remainder; "a.b.c" gives "a" and "b.c" (substring
     * from dot+1 with length 5-1-1 = 3), and "a" gives "a" and an empty remainder.
     */
    private static void splitFieldName(String name, String[] bareFieldName, String[] remainder)
    {
        int dot = StringHelper.indexOfChar(name, '.');
        if (dot == -1)
        {
            bareFieldName[0] = name;
            remainder[0] = StringHelper.EMPTY;
        }
        else
        {
            bareFieldName[0] = StringHelper.substring(name, 0, dot);
            remainder[0] = StringHelper.substring(name, dot + 1, name.length() - dot - 1);
        }
    }

    /** 
     * Finds a widget by its name.
     * The name can be either a partial name or a full name.
    */
    static WidgetAnnotation findWidget(String fullName, SimpleDictionary<String, FieldEntry> fields, Iterable<WidgetAnnotation> fieldList, Document document)
    {
        // splitFieldName returns its two parts through these single-element arrays, which are then
        // copied back into the locals.
        String bareFieldName = null;
        String remainder = null;
        String[] attachedBareFieldName = {bareFieldName};
        String[] attachedRemainder = {remainder};
        splitFieldName(fullName, attachedBareFieldName, attachedRemainder);
        bareFieldName = attachedBareFieldName[0];
        remainder = attachedRemainder[0];
        // Cache lookup first; the full scan in findWidgetInKids runs only when the cache gives
        // nothing.
        WidgetAnnotation widget = findWidgetInParent(fields, fullName, bareFieldName, remainder);
        if (widget != null)
            return widget;
        return findWidgetInKids(fields, fieldList, document, fullName, bareFieldName, remainder);
    }

    /**
     * Scans every top-level field and calls matchField for each one, even after a match, because
     * matchField caches each field's partial name on the way; the first match found is returned,
     * or null.
     */
    private static WidgetAnnotation findWidgetInKids(SimpleDictionary<String, FieldEntry> fields, Iterable<WidgetAnnotation> fieldList, Document document, String fullName, String bareFieldName, String remainder)
    {
        Field result = null;
        String trimmedFieldName = StringHelper.trim(bareFieldName, new char[] { });

        Iterator iterator = fieldList.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Field field = TypeChecks.as((WidgetAnnotation) iterator.next(), Field.class);
                if (field != null && field.getPartialName() != null)
                {
                    Field match = matchField(fields, document, field, fullName, bareFieldName, remainder, trimmedFieldName);
                    // Later matches are ignored, but the loop goes on so that every field still
                    // gets cached.
                    if (result == null && match != null)
                        result = match;
                }
            }
        }
        finally
        {
            // The iterator is disposed in finally when it supports Disposable, even if matchField
            // throws.
            if (TypeChecks.is(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return result;
    }

    // checks current field from naming perspective
    private static Field matchField(SimpleDictionary<String, FieldEntry> fields, Document document, Field field,
                                    String fullName, String bareFieldName, String remainder,
                                    String trimmedFieldName)
    {
        // Remember the field to avoid time consuming recursive search next time
        addOrMergeField(fields, field.getPartialName(), field, document);

        // If trimmed field name equals to current field
        if (StringHelper.equals(StringHelper.trim(field.getPartialName(),  new char[] { }), trimmedFieldName))
        {
            // Also caches the field under the bare name and then resolves the remainder inside it;
            // for "a.b" and a field named "a", get_Item receives "b".
            addOrMergeField(fields, bareFieldName, field, document);
            return TypeChecks.as(field.get_Item(remainder), Field.class);
        }

        // If complete field name equals to current field
        if (StringHelper.equals(field.getPartialName(), fullName))
        {
            // Covers a top-level field whose own partial name contains dots, such as a field
            // literally named "a.b".
            return field;
        }

        // If current field has the name which is starting with "#"
        if (StringHelper.startsWith(field.getPartialName(), "#"))
        {
            // For a partial name starting with "#", the whole requested name is looked up inside
            // that field.
            return TypeChecks.as(field.get_Item(fullName), Field.class);
        }

        return null;
    }

    /**
     * Three tries in order: the cached bare name plus a lookup of the remainder inside it, then
     * the cached widget itself when the name had no dot, then the whole name used as a cache key;
     * for "a.b" that means "a" then get_Item("b"), and finally the key "a.b".
     */
    private static WidgetAnnotation findWidgetInParent(SimpleDictionary<String, FieldEntry> fields, String fullName, String bareFieldName, String remainder)
    {
        // Look for fields by BareFieldName
        WidgetAnnotation widget = findWidgetByName(fields, bareFieldName);
        Field field = (widget instanceof Field ? (Field)widget : (Field)null);

        if (field != null)
        {
            WidgetAnnotation widget2 = field.get_Item(remainder);
            if (widget2 != null)
                return widget2;
        }

        // Look for full field name
        if (widget != null && StringHelper.equals(fullName, bareFieldName))
        {
            return widget;
        }

        return findWidgetByName(fields, fullName);
    }

    /**
     * Creates the AcroForm as a new indirect object numbered by the registry's next number when
     * the catalog lacks one, then makes sure it has a Fields array.
     */
    private void ensureAcroForm()
    {
        PdfDictionary acroForm = document.getEngineDoc().getCatalog().getAcroForm();
        if (acroForm == null)
        {
            // Create the AcroForm dictionary as an indirect object of the catalog
            acroForm = new PdfDictionary(document.getEngineDoc().getCatalog());
            PdfObjectRef acroFormRef = PdfObjectFactory.createIndirectObject(document.getEngineDoc().getCatalog(), document.getEngineDoc().getCatalog().getRegistry().nextNumber(), 0, acroForm);
            document.getEngineDoc().getCatalog().getDictionary().add("AcroForm", acroFormRef);
        }

        // Set AcroForm Fields collection
        ContentArray fieldsArray = null;
        // Read again through the catalog so that a dictionary created just above is found too; a
        // Fields reference is followed to its array.
        ContentItem fieldsItem = document.getEngineDoc().getCatalog().getAcroForm().get("Fields");
        if (fieldsItem != null)
        {
            if (fieldsItem.isArray())
            {
                fieldsArray = TypeChecks.as(fieldsItem, ContentArray.class);
            }
            else if (fieldsItem.isReference())
            {
                fieldsArray = fieldsItem.asReference().getValue().asArray();
            }
        }

        // A new empty array is added when Fields is missing or resolves to no array; an existing
        // array is left untouched.
        if (fieldsArray == null)
        {
            acroForm.add("Fields", new PdfArray(document.getEngineDoc().getCatalog()));
        }

    }

    /**
     * Does nothing once resources is set; otherwise it ensures the AcroForm, adds a resource
     * dictionary holding an empty Font dictionary when the AcroForm lacks that entry, wraps it,
     * and registers Helvetica under the "Helv" key.
     */
    void ensureDefaultResources()
    {
        if (resources == null)
        {
            ensureAcroForm();
            if (!document.getEngineDoc().getCatalog().getAcroForm().containsKey(""))
            {
                PdfDictionary resourcesDict = new PdfDictionary(document.getEngineDoc().getCatalog());
                resourcesDict.add("Font", new PdfDictionary(document.getEngineDoc().getCatalog()));
                document.getEngineDoc().getCatalog().getAcroForm().add("", resourcesDict);
            }

            resources = Resources.getResourcesFor(this);
            resources.getFonts().add("Helv", "Helvetica");
        }
    }

    public IDocument getDocument()
    {
        return document;
    }

    /**
     * Retrieves a XFA interface for the form.
     */
    public XFA get_xfa()
    {
        return xfa;
    }

    /**
     * Reports the form as not thread-safe; the object from getSyncRoot is the one callers may lock
     * on themselves.
     */
    public boolean isSynchronized()
    {
        return false;
    }

    public Object getSyncRoot()
    {
        return syncLock;
    }

    /** 
     * Whether field values are recalculated automatically.
    */
    public final boolean getAutoRecalculate()
    {
        return this.autoRecalculate;
    }

    /**
     * Enabling runs recalculateAll at once, so a value changed while the flag was off is
     * recalculated at that moment.
     */
    public final void setAutoRecalculate(boolean value)
    {
        this.autoRecalculate = value;
        if (value) this.recalculateAll();
    }

    /** 
     * Whether the form is rebuilt from the page widgets when the document has no AcroForm.
    */
    public final boolean getAutoRestoreForm()
    {
        return this.autoRestoreForm;
    }

    public final void setAutoRestoreForm(boolean value)
    {
        this.autoRestoreForm = value;
    }

    /** 
     Counts the number of the Fields within the form.
    */
    public final int size()
    {
        restoreFormIfNeeded();
        return this.fieldEntries.size();
    }

    /**
     * Builds resources lazily only when an AcroForm with the resource entry already exists;
     * otherwise it returns the current value, possibly null, and creates nothing.
     */
    public Resources getDefaultResources()
    {
        if (resources == null && document != null && document.getEngineDoc().getCatalog().getAcroForm() != null && document.getEngineDoc().getCatalog().getAcroForm().containsKey(""))
            ensureDefaultResources();
        return this.resources;
    }

    /**
     The default appearance (DA) of the form.
    */
    public DefaultAppearance getDefaultAppearance()
    {
        if (this.defaultAppearanceCache == null)
        {
            synchronized (defaultAppearanceLock)
            {
                if (this.defaultAppearanceCache == null)
                {
                    // A DA entry in the AcroForm is parsed; without one, a default-constructed
                    // DefaultAppearance is cached.
                    if (this.document.getEngineDoc().getCatalog().getAcroForm().asDictionary().containsKey("DA"))
                        this.defaultAppearanceCache = new DefaultAppearance(this.document.getEngineDoc().getCatalog().getAcroForm().asDictionary().get("DA"));
                    else
                        this.defaultAppearanceCache = new DefaultAppearance();
                }
            }
        }
        return this.defaultAppearanceCache;
    }

    /**
     * Writes the serialized value into the AcroForm DA entry and drops the cache, so the next
     * getDefaultAppearance parses the stored value again.
     */
    public void setDefaultAppearance(DefaultAppearance value)
    {
        this.document.getEngineDoc().getCatalog().getAcroForm().asDictionary().updateValue("DA", value.toPdfObject(this.document.getEngineDoc().getCatalog().getAcroForm()));
        this.defaultAppearanceCache = null;
    }

    /**
     Retrieves an object that represents the PDF XFA form.
    */
    public XFA getXFA()
    {
        return this.xfa;
    }

    /**
     * Deep-copies the XML node into a fresh XmpDocument with a UTF-8 standalone declaration and
     * saves it to memory; a null node gives null, which getStreamsByIndex passes on as a missing
     * packet.
     */
    private MemoryStream xfaNodeToStream(XmlNode node)
    {
        if (node == null)
            return null;
			
        MemoryStream result = new MemoryStream();
        XmpDocument doc = new XmpDocument();

        XmlDeclaration declaration = doc.createDeclaration("1.0", null, null);
        declaration.setEncoding("UTF-8");
			
        declaration.setStandalone("yes");
        XmlNode copyRoot = doc.copyNode(node, true);
        doc.appendNode(copyRoot);
        // After save the stream position sits at its end, which is why rewindStreams runs before
        // the streams are parsed.
        doc.save(result);
        return result;
    }

    /**
     * Lays out the XFA template with its data into page graphics, deletes every existing page,
     * renders the layout as new pages and, for unsigned rendering, stamps the old pages back as
     * backgrounds. It returns early without XFA, without a config packet, or when the dynamic
     * render mode is not required or forbidden.
     */
    private void flattenDynamicXfa()
    {
        if (!hasXfa())
            return;
		
        if (getXFA().getConfig() == null || getXFA().getConfig() == null || getXFA().getConfig().getDocument() == null)
            return;

        String renderMode = getDynamicRenderMode();
        if (!"required".equals(renderMode) && !"forbidden".equals(renderMode))
            return;
		
        // Only page 1's MediaBox is used, as the layout page size, so the document needs at least
        // one page.
        Page page = document.getPages().get_Item(1);
		
        PdfDictionary catalogDict = document.getEngineDoc().getCatalog().getDictionary();
        // Unless IgnoreNeedsRendering is set, flattening runs only when the catalog has
        // NeedsRendering with a true value.
        if (getIgnoreNeedsRendering() == false)
        {
            if ( !catalogDict.containsKey("NeedsRendering") || !catalogDict.tryGet("NeedsRendering").asBoolean().getValue())
                return;
        }
		
        // Template, datasets and config are serialized separately and the whole XDP once more; the
        // layout engine receives all of them through getStreamsByIndex.
        XfaExportContext exportContext = new XfaExportContext();
        exportContext.datasetsStream = xfaNodeToStream(getXFA().getDatasets());
        exportContext.templateStream = xfaNodeToStream(getXFA().getTemplate());
        exportContext.configStream = xfaNodeToStream(getXFA().getConfig());
        exportContext.extraStream = null;
        exportContext.xdpStream = new MemoryStream();
        getXFA().getXDP().writeTo(exportContext.xdpStream);

        boolean renderAsSigned;
        // With NeedsRendering present, its value picks signed rendering and is then set to false;
        // without it, mode "required" picks signed rendering and "forbidden" unsigned.
        if (catalogDict.containsKey("NeedsRendering"))
        {
            renderAsSigned = catalogDict.get("NeedsRendering").asBoolean().getValue();
            // this will effectively disable flattening for further saves
            catalogDict.updateValue("NeedsRendering", new PdfBoolean(false));
        }
        else
        {
            renderAsSigned = "required".equals(renderMode);
        }
		
        // Images named in the catalog's XFAImages tree are loaded into memory before layout.
        exportContext.imagesByName = collectXfaImages();

        // streams must start from the beginning before parsing
        exportContext.rewindStreams();
		
        // Converts the double MediaBox width and height to the float size used by the layout
        // options.
        SizeF pageSize = new SizeF((float)page.getMediaBox().getWidth(), (float)page.getMediaBox().getHeight());

        HashDictionary<Integer, Stream> inputStreams = exportContext.getStreamsByIndex();

        XfaParserOptions options = new XfaParserOptions(pageSize.toPointF());
        boolean isSigned = false;
        // isSigned comes from the sign-dependent rendering mode and drives layout and rendering,
        // independent of renderAsSigned, which only decides whether the old pages are kept.
        isSigned = isSignedRendering(this);
        options.setSigned(isSigned);
        options.setEmulateRequierdGroups(this.getEmulateRequierdGroups());
        // Image URIs are resolved from the embedded XFAImages through openXfaImage; external
        // resources go to openExternalResource, which yields null.
        options.setResolvers(new XfaParserSettings(new XfaParserSettings.UriResolver()
        {
            @Override
            public Stream resolve(Uri uri, XfaParserOptions options)
            {
                return Form.this.openXfaImage(uri, options);
            }

        }, new XfaParserSettings.StreamResolver()
        {
            @Override
            public Stream resolve(String uri)
            {
                return Form.this.openExternalResource(uri);
            }
        }, options));
        options.setBaseUri(new Uri(XfaParserSettings.BASE_URI));

        // Fonts come from both the default resources and the raw AcroForm resource dictionary.
        FontResources fontSource = new FontResources(this.getDefaultResources().getFonts(), Form.getAcroFormResources(document));
        // Returns one FontStretchValue graphic per laid-out page, consumed in order by the
        // rendering loop below.
        GenericList renderedPages = XfaLayoutEngine.layout(inputStreams, options, fontSource);
		
        // debug images
        com.aspose.python.pdf.internal.apsconvert.ApsDebugHelper.saveApsPagesForInvestigationsIfNecessary(renderedPages, debugPathPrefix, debugFileName, debugFileSuffix, false, null, debugIndex, com.aspose.python.pdf.internal.apsconvert.ApsDebugHelper.toXpsDocumentInfo(document));

        Document tmpForm;
        // A signed rendering keeps no copy of the old pages, so no background stamps are added
        // later.
        if (renderAsSigned)
        {
            tmpForm = null;
        }
        else
        {
            // keep the form pages so they could be merged later
            Document formDoc = new Document();

            // Pages are added to the temporary document before deletion, so they survive the loop
            // below that empties this document.
            for (int i = 1; i <= this.document.getPages().size(); ++i)
            {
                formDoc.getPages().add(this.document.getPages().getUnrestricted(i));
            }
				
            tmpForm = formDoc;
        }
		
        // removing form data
        for (int i = this.document.getPages().size(); i > 0; --i)
        {
            this.document.getPages().delete(i);
        }

        // The XFA wrapper is cleared while rendering and put back in finally, even when rendering
        // throws.
        XFA savedXfa = this.xfa;
        try
        {
            this.xfa = null;
            LayoutRenderer renderer = new LayoutRenderer(this.document);
            renderer.pdfPageMode = true;
            renderer.setRenderingFlag(this.renderingFlag);
            renderer.setPageMode(true);
            renderer.setSignedRendering(isSigned);

            Iterator iterator = renderedPages.iterator();
            while (iterator.hasNext())
            {
                FontStretchValue childAsGraphic = (FontStretchValue) iterator.next();
                // A new page node of the same size holds a group transformed by (1,0,0,-1,0,h),
                // which maps y to h - y and turns top-down layout coordinates into bottom-up page
                // space; with h = 792, y = 100 becomes 692.
                FontStretchValue pageReverseFS = new FontStretchValue(childAsGraphic.getWidth(), childAsGraphic.getHeight());
                GraphicGroup transformGroup = new GraphicGroup();
                transformGroup.setTransform(new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, childAsGraphic.getHeight()));

                pageReverseFS.addChild((ApsNode) transformGroup);
                for (int i = 0; i < childAsGraphic.getChildCount(); i++)
                {
                    transformGroup.addChild(childAsGraphic.getChild(i));
                }

                renderer.renderPage(pageReverseFS);
            }

            // Called once after every page has been rendered.
            renderer.finish();

            // Perms is removed only when RemovePermission is set.
            if (this.getRemovePermission())
            {
                this.document.getEngineDoc().getCatalog().getDictionary().remove("Perms");
            }

            // Old page i becomes the background stamp of new page i while i is within the new page
            // count, and surplus old pages are appended; 3 old pages over 2 rendered pages gives
            // stamps on pages 1 and 2 and old page 3 added at the end.
            if (tmpForm != null)
            {
                int originalPages = this.document.getPages().size();
                for (int i = 1; i <= tmpForm.getPages().size(); ++i)
                {
                    Page formPage = tmpForm.getPages().getUnrestricted(i);
                    if (i <= originalPages)
                    {
                        PdfPageStamp pageStamp = new PdfPageStamp(formPage);
                        pageStamp.setBackground(true);
                        this.document.getPages().getUnrestricted(i).addStamp(pageStamp);
                    }
                    else
                    {
                        this.document.getPages().add(formPage);
                    }
                }
            }
        }
        finally
        {
            // Restores the XFA wrapper and closes the temporary document whether or not rendering
            // succeeded.
            this.xfa = savedXfa;
            if (tmpForm != null)
                tmpForm.close();
        }
    }

    /**
     * Tries the relative XPath under "cfg:acrobat" first and then under the agent element whose
     * name attribute is acrobat, each followed by "/cfg:acrobat7/cfg:dynamicRender"; the first hit
     * is returned, otherwise null.
     */
    private XmlNode findAcrobatDynamicRender(XmlNode config)
    {
        // find acrobat (or agent name="acrobat") / acrobat7 / dynamicRender; the config packet is optional
        if (config == null)
            return null;
        // The cfg prefix is bound to the namespace of the XFA config packet so the XPath steps
        // match its elements.
        XmlNamespaceManager nsMan = new XmlNamespaceManager(getXFA().getConfig().getDocument().getNameTable());
        nsMan.addNamespace("cfg", getXFA().getConfig().getNamespace());
		
        String[] acrobatPath = {"cfg:acrobat", "cfg:agent[@name='acrobat']"};
        String dynamicRenderPath = "/cfg:acrobat7/cfg:dynamicRender";
        for (String acrobatBlockPath : acrobatPath)
        {
            XmlNode currentNode = config.selectSingleNode(StringHelper.concat(new String[]{acrobatBlockPath, "/cfg:acrobat7/cfg:dynamicRender"}), nsMan);
            if (currentNode != null)
                return currentNode;
        }
        return null;
    }

    /**
     * Returns the AcroForm's resource dictionary, or null when there is no AcroForm or no such
     * entry.
     */
    private static PdfDictionary getAcroFormResources(IDocument document)
    {
        PdfDictionary acroForm = document.getEngineDoc().getCatalog().getAcroForm();
        if (acroForm != null && acroForm.containsKey(""))
            return acroForm.get("").asDictionary();
        return null;
    }

    /**
     * Returns the Font dictionary of the AcroForm resources, or null when any level of the path is
     * missing.
     */
    static PdfDictionary getFontResources(IDocument document)
    {
        PdfDictionary acroForm = Form.getAcroFormResources(document);
        if (acroForm == null)
            return null;
        if (acroForm.containsKey("Font"))
            return acroForm.get("Font").asDictionary();
        return null;
    }

    /**
     * True only for RenderFormAsSigned; any other stored value counts as unsigned.
     */
    private static boolean isSignedRendering(Form form)
    {
        return form.getSignDependentElementsRenderingModeWhenConverted() == SignDependentElementsRenderingModes.RenderFormAsSigned;
    }

    /**
     * The name tree array alternates names and streams, so the loop steps by 2 and stops at
     * size-2; a size of 5 reads pairs at 0 and 2 and skips the unpaired last item. Each stream is
     * decoded and copied into a byte array keyed by its name.
     */
    private HashDictionary<String, byte[]> collectXfaImages()
    {
        HashDictionary<String, byte[]> imagesByName = new HashDictionary<String, byte[]>();
        ContentItem xfaImages = this.document.getEngineDoc().getCatalog().getDictionary().get("Names", "XFAImages", "Names");
        if (xfaImages != null && xfaImages.asArray() != null)
        {
            ContentArray imagesArray = xfaImages.asArray();
            for (int i = 0; i <= imagesArray.size() - 2; i += 2)
            {
                String imageName = imagesArray.get(i).asString().getValue();
                MemoryStream imageData = new MemoryStream();
                StreamHelper.copyStream(imagesArray.get(i + 1).asStream().getStreamData().getDecodedStream(), imageData);
                imagesByName.addItem(imageName, imageData.toArray());
            }
        }
        return imagesByName;
    }

    /**
     * Resolves each stored name against the parser's base URI and returns the decoded stream of
     * the first name equal to the requested URI; with no image tree, no match or any
     * RuntimeException, it returns null.
     */
    private Stream openXfaImage(Uri uri, XfaParserOptions options)
    {
        try
        {
            ContentArray fullImagesList = this.getXfaImagesArray();
            if (fullImagesList == null)
                return null;
			
            for (int i = 0; i <= fullImagesList.size() - 2; i += 2)
            {
                String originalUriString = fullImagesList.get(i).asString().getValue();
                try
                {
                    // When Uri.compare throws, the catch below retries the same pair with equals
                    // and rewinds the returned stream to position 0.
                    if (Uri.compare(uri, options.getResolver().resolve(options.getBaseUri(), originalUriString), 52, 3, 5) == 0)
                    {
                        return fullImagesList.get(i + 1).asStream().getStreamData().getDecodedStream();
                    }
                }
                // fall back to plain equality when the comparison fails
                catch (Exception e)
                {
                    if (uri.equals(options.getResolver().resolve(options.getBaseUri(), originalUriString)))
                    {
                        Stream stream2 = fullImagesList.get(i + 1).asStream().getStreamData().getDecodedStream();
                        stream2.setPosition(0L);
                        return stream2;
                    }
                }
            }
            return null;
        }
        catch (RuntimeException exception)
        {
            logger.log(Level.INFO, "Exception occur", exception);
            return null;
        }
    }

    /**
     * Same name-tree path as collectXfaImages, but the raw array is returned for matching by URI.
     */
    private ContentArray getXfaImagesArray()
    {
        ContentItem xfaImagesArray = this.document.getEngineDoc().getCatalog().getDictionary().get("Names", "XFAImages", "Names");
        if (xfaImagesArray == null)
            return null;
        return xfaImagesArray.asArray();
    }

    /**
     * Always returns null, so the XFA parser gets no data for external resources.
     */
    private Stream openExternalResource(String uri)
    {
        // external resources are not resolved
        return null;
    }

    /**
     * Empties the AcroForm array stored under this key one item at a time from the front; a
     * reference is deleted from the registry and the reference table when, after removal, at most
     * one reference to its object number is left. The entry itself is then removed from the
     * AcroForm.
     */
    private void resetFieldsToStandard()
    {
        ContentItem fieldList = this.document.getEngineDoc().getCatalog().getAcroForm().get("");

        // Remove corresponding widget and fields as well
        if (fieldList.isArray())
        {
            while (fieldList.asArray().size() > 0)
            {
                PdfObjectRef iRef = fieldList.asArray().get(0).asReference();
                if (iRef != null)
                {
                    this.document.getEngineDoc().getReferences().countReferences(iRef.getObjectNumber());
					
                    fieldList.asArray().removeAt(0);
                    if (this.document.getEngineDoc().getReferences().countReferences(iRef.getObjectNumber()) <= 1)
                    {
                        iRef.getRegistry().removeObject(iRef);
                        this.document.getEngineDoc().getReferences().removeAll(iRef.getObjectNumber());
                    }
                    continue;
                }
                fieldList.asArray().removeAt(0);
            }
        }

        this.document.getEngineDoc().getCatalog().getAcroForm().remove("");
    }

    /**
     * Returns the dynamicRender inner text, or the empty string when the config has no such node.
     */
    private String getDynamicRenderMode()
    {
        XmlNode renderNode = findAcrobatDynamicRender(getXFA().getConfig());
        return renderNode != null ? renderNode.getInnerText() : StringHelper.EMPTY;
    }

    /**
     * Set this flag to true to allow form flattening in any case.
     * By default, flattening is performed only for NeedsRendering=true forms.
     */
    public boolean getIgnoreNeedsRendering()
    {
        return ignoreNeedsRenderingFlag;
    }

    private boolean ignoreNeedsRenderingFlag;

    public void setIgnoreNeedsRendering(boolean value)
    {
        ignoreNeedsRenderingFlag = value;
    }

    private boolean removePermission;

    /**
     * Whether the Perms entry is removed from the catalog when a dynamic form is converted.
     */
    public boolean getRemovePermission()
    {
        return removePermission;
    }

    public void setRemovePermission(boolean value)
    {
        removePermission = value;
    }

    private boolean emulateRequierdGroups;

    /**
     * Whether missing required groups are emulated when the XFA form is rendered.
     */
    public boolean getEmulateRequierdGroups()
    {
        return emulateRequierdGroups;
    }

    public void setEmulateRequierdGroups(boolean value)
    {
        emulateRequierdGroups = value;
    }

    /**
     The form type: standard, static or dynamic.
    */
    public FormType getType()
    {
        // Check for XFA form
        if (this.xfa != null && this.xfa.getXDP() != null)
        {
            // size() may rebuild the form from page widgets before counting.
            if (size() == 0)
            {
                // dynamic XFA forms are not expected to have fields in AcroForm dictionary
                return FormType.Dynamic;
            }
            else
            {
                String dynamicRenderMode = getDynamicRenderMode();
                if ("required".equals(dynamicRenderMode) || "forbidden".equals(dynamicRenderMode))
                {
                    PdfDictionary catalogDict = document.getEngineDoc().getCatalog().getDictionary();
                    if (getIgnoreNeedsRendering() || catalogDict.containsKey("NeedsRendering"))
                        return FormType.Dynamic;
                }
                return FormType.Static;
            }
        }
        else
        {
            return FormType.Standard;
        }
    }

    /**
     * Allowed conversions: Dynamic to Standard (flatten, then reset), Static to Standard (reset),
     * Dynamic to Static (flatten). Standard to Static and any change into Dynamic throw
     * InvalidFormTypeOperationException; Standard to Standard and Dynamic to Dynamic return at
     * once.
     */
    public void setType(FormType value)
    {
        // if new type equal old one - nothing to do
        FormType curForm = getType();
        switch (value)
        {
            case Standard:
                if (curForm == FormType.Standard)
                {
                    return;
                }
                else if (curForm == FormType.Dynamic)
                {
                    this.flattenDynamicXfa();
                }
					
                this.resetFieldsToStandard();
                break;
            case Static:
                if (curForm == FormType.Dynamic)
                {
                    this.flattenDynamicXfa();
                }
                else if (curForm == FormType.Standard)
                {
                    throw new InvalidFormTypeOperationException(StringHelper.format("The '{0}' form can't be converted into '{1}'", new Object[]{FormType.Standard.toString(), FormType.Static.toString()}));
                }
                break;
            case Dynamic:
                if (curForm == FormType.Dynamic)
                {
                    return;
                }
                else if (curForm == FormType.Static)
                {
                    throw new InvalidFormTypeOperationException(StringHelper.format("The '{0}' form can't be converted into '{1}'", new Object[]{FormType.Static.toString(), FormType.Dynamic.toString()}));
                }
                else if (curForm == FormType.Standard)
                {
                    throw new InvalidFormTypeOperationException(StringHelper.format("The '{0}' form can't be converted into '{1}'", new Object[]{FormType.Standard.toString(), FormType.Dynamic.toString()}));
                }
				
                break;
        }
    }

    /**
     * Empties the entry list, both hash sets and the name cache; resources and the XFA wrapper are
     * kept.
     */
    void clearCaches()
    {
        this.fieldEntries.clear();
        this.engineObjectNumbers.clear();
        this.partialNames.clear();
        fieldsByName.clear();
    }

    /**
     * Returns early without an AcroForm; each element of a non-null Fields array becomes a
     * FieldEntry, then resources are wrapped when the resource entry exists.
     */
    private void loadFields()
    {
        if (document.getEngineDoc().getCatalog().getAcroForm() == null)
            return;

        if (document.getEngineDoc().getCatalog().getAcroForm().containsKey("Fields")
                && !document.getEngineDoc().getCatalog().getAcroForm().get("Fields").isNull())
        {
            ContentArray fieldsArray = document.getEngineDoc().getCatalog().getAcroForm().get("Fields").asArray();

            if (fieldsArray != null && fieldsArray.size() > 0)
            {
                for (ContentItem fi : fieldsArray)
                {
                    addLoadedField(fi);
                }
            }
        }

        // Load Form resource
        if (document.getEngineDoc().getCatalog().getAcroForm().containsKey(""))
        {
            resources = Resources.getResourcesFor(this);
        }
    }

    /**
     * Treats the Fields element as a reference and binds it to this form's document.
     */
    private void addLoadedField(ContentItem fi)
    {
        addEntry(new FieldEntry(fi.asReference(), (Document) document));
    }

    /**
     * The object number and the name are added to the lookup sets only when present, so an entry
     * without one of them is still listed and iterated.
     */
    private void addEntry(FieldEntry entry)
    {
        this.fieldEntries.addItem(entry);
		
        if (entry.getIds()[0] != null)
            this.engineObjectNumbers.add(entry.getIds()[0]);
		
        if (entry.getName() != null)
            this.partialNames.add(entry.getName());
    }

    private void addField(Field field)
    {
        this.addEntry(new FieldEntry(field, (Document) document));
    }

    /**
     Creates a form for the given document.
     * @param document the document that owns the form
     */
    public Form(IDocument document)
    {
        this.document = document;
        this.fieldEntries = new GenericList<FieldEntry>();
        this.engineObjectNumbers = new HashSet<Integer>();
        this.partialNames = new HashSet<String>();
        this.fieldsByName = new SimpleDictionary<String, FieldEntry>();
        loadFields();

        if (this.document.getEngineDoc().getCatalog().getAcroForm() != null)
        {
            this.xfa = new XFA(this.document);
        }
    }

    /**
     * Copies only the top-level items that are Fields and moves arrayIndex forward only for those;
     * the array must have room from arrayIndex on.
     */
    public void copyTo(Field[] array, int arrayIndex)
    {
        for (WidgetAnnotation annotation : this)
        {
            Field field = null;
            if (annotation instanceof Field)
                field = (Field) annotation;
            if (field != null)
                array[arrayIndex++] = field;
        }
    }

    /**
     * Restores the form first; the iterator reads the live entry list, so changes made during
     * iteration show up at once.
     */
    GenericList.ListEnumerator<WidgetAnnotation> createWidgetIterator()
    {
        restoreFormIfNeeded();
        return new WidgetIterator(document, fieldEntries);
    }

    @Override
    public GenericList.ListEnumerator<WidgetAnnotation> iterator()
    {
        return createWidgetIterator();
    }

    /**
     * Restores the form and then resolves the name through the cache and a full scan; an unknown
     * name gives null.
     */
    public WidgetAnnotation get(String name)
    {
        restoreFormIfNeeded();
        return findWidget(name, this.fieldsByName, this, (Document)this.document);
    }

    /**
     * 1-based: get(1) reads fieldEntries[0]. The entry is also cached under its name so later name
     * lookups find it without scanning.
     */
    public WidgetAnnotation get(int index)
    {
        restoreFormIfNeeded();
        if (index < 1 || index > size())
        {
            throw new ArgumentOutOfRangeException3("Invalid index: index should be in the range [1..n] where n equals to the fields count.");
        }
		
        index -= 1;
        FieldEntry fieldEntry = fieldEntries.get_Item(index);
        WidgetAnnotation w = fieldEntry.getWidget();
        if (fieldEntry.getName() != null)
            fieldsByName.setItem(fieldEntry.getName(), fieldEntry);
			
        return w;
    }

    /**
     Deletes a Field (and corresponding Widgets) from the form.
    */
    public void delete(Field field)
    {
        // A radio button option is only taken out of the page Annots; the Fields array and the
        // indexes are left as they are.
        if (field instanceof RadioButtonOptionField)
        {
            removeFromPagesAnnots((WidgetAnnotation)field);
            return;
        }
		
        // Nothing happens for a field with no partial name or one not found by its full name;
        // otherwise it is dropped from both hash sets before the name-based delete runs.
        if (field.getPartialName() != null)
            if (get(field.getFullName()) != null)
                {
                    partialNames.remove(field.getPartialName());
                    engineObjectNumbers.remove(field.getEngineObj().getObjectNumber());

                    delete(field.getFullName());
                }
        return;
    }

    /**
     Deletes a field (and corresponding Widgets) from the form by name.
    */
    public void delete(String fieldName)
    {
        ensureAcroForm();
        WidgetAnnotation field = findFieldByName(fieldName);
        if (field == null)
            throw new SystemException2("Field not found");

        removeFromPagesAnnots(field);
    }

    /**
     Flattens all Fields on the form.
    */
    public void flatten()
    {
        // Collect fields first: flattening can change the Fields collection
        GenericList<Field> flattenFields = new GenericList<Field>();
		
        for(WidgetAnnotation widget : Form.this)
		{
		    Field field = (widget instanceof Field ? (Field)widget : (Field)null);
		    if (field != null)
		        flattenFields.addItem(field);
		}

        // Each field flattens itself; the collection was copied first, so changes to the entry
        // list during flattening do not disturb the loop.
        for (Field flattenField : flattenFields)
        {
            flattenField.flatten();
        }
    }
	
    boolean hasXfaTemplateNode(XmlNode field)
    {
        XmlNode appearance = field.selectSingleNode("", getXFA().getNamespaceManager());
        return appearance != null;
    }
	
    /**
     * Does nothing without an XFA template; otherwise it hides buttons when the settings ask for
     * it and flattens every field template, inside a cached-update block that is closed in
     * finally.
     */
    void flattenXfa(FlattenSettings settings)
    {
        if (getXFA() == null || getXFA().getTemplate() == null)
            return;

        getXFA().beginCachedUpdates();
        try
        {
            Iterator iterator = getXFA().getFieldTemplates().iterator();
            while (iterator.hasNext())
            {
                XmlNode field = (XmlNode) iterator.next();
                if (settings.isHideButtons() && hasXfaTemplateNode(field))
                    XFA.hideButton(field);
                XFA.flattenXfaField(field);
            }
        }
        finally
        {
            getXFA().endCachedUpdates();
        }
        return;
    }

    /**
     * Non-Field widgets are rejected with an exception; a Field is added to its own page and true
     * is returned.
     */
    public boolean add(WidgetAnnotation field)
    {
        if (field instanceof Field)
        {
            add((Field)field);
            return true;
        }

        throw new ArgumentException2("Only fields may be added to form");
    }

    /**
     * Always throws, because fields are removed one at a time with delete.
     */
    public void clear()
    {
        throw new NotSupportedException3("Use form.Delete in order to delete fields");
    }

    /**
     * Matches by object number against the top-level entries only, so a kid widget reports false;
     * null gives false.
     */
    public boolean contains(WidgetAnnotation field)
    {
        return !(field == null) && engineObjectNumbers.contains(field.getEngineObj().getObjectNumber());
    }

    /**
     * Copies every entry's widget in list order without restoring the form first, unlike the
     * iterator; the array must have room for them.
     */
    public void copyTo(WidgetAnnotation[] array, int arrayIndex)
    {
        for (FieldEntry entry : fieldEntries)
        {
            array[arrayIndex++] = entry.getWidget();
        }
    }

    public boolean isReadOnly()
    {
        return false;
    }

    /**
     * Deletes only a widget whose object number belongs to a top-level entry and returns true;
     * otherwise false.
     */
    public boolean remove(WidgetAnnotation field)
    {
        if (!(field == null) && engineObjectNumbers.contains(field.getEngineObj().getObjectNumber()))
        {
            Field fieldToDelete = field instanceof Field ? (Field)field : (Field)null;
            delete(fieldToDelete);
            return true;
        }

        return false;
    }

    /**
     * Same lookup as get(name), but a missing field throws instead of returning null.
     */
    public WidgetAnnotation get_Item(String name)
    {
        WidgetAnnotation ret = get(name);
        if (ret == null)
            throw new ArgumentException2("Form field not found : " + name);

        return ret;
    }

    public WidgetAnnotation get_Item(int index)
    {
        return get(index);
    }

    /**
     * Tries the cache, then a linear scan of top-level fields for an exact partial-name match; a
     * hit from the scan is cached under that name.
     */
    WidgetAnnotation findFieldByPartialName(String name)
    {
        WidgetAnnotation found = findWidgetByName(fieldsByName, name);
        if (found == null)
        {
            for (WidgetAnnotation widget : this)
            {
                Field field = (widget instanceof Field ? (Field)widget : (Field)null);
                if (field != null && StringHelper.equals(field.getPartialName(), name))
                {
                    fieldsByName.setItem(name, new FieldEntry(field, (Document) document));
					
                    found = field;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Lookup that also detaches the field: it tries the bare name, then the whole name, then the
     * remainder as a partial name; for "a.b" that is "a", then "a.b", then "b". An empty remainder
     * removes the top-level field from Fields, the cache and fieldEntries; otherwise the named kid
     * is taken off its parent.
     */
    WidgetAnnotation findFieldByName(String name)
    {
        String bareFieldName = null;
        String remainder = null;
        String[] attachedBareFieldName = {bareFieldName};
        String[] attachedRemainder = {remainder};
        splitFieldName(name, attachedBareFieldName, attachedRemainder);
        bareFieldName = attachedBareFieldName[0];
        remainder = attachedRemainder[0];
        WidgetAnnotation field = findFieldByPartialName(bareFieldName);
        if (field == null)
        {
            field = findFieldByPartialName(name);
            if (field != null)
            {
                bareFieldName = name;
                remainder = StringHelper.EMPTY;
            }
            else
            {
                field = findFieldByPartialName(remainder);
                if (field != null)
                {
                    bareFieldName = remainder;
                    remainder = StringHelper.EMPTY;
                }
            }
        }
        if (field == null)
        {
            return null;
        }
        WidgetAnnotation res = null;
        if (StringHelper.equals(remainder, StringHelper.EMPTY))
        {
            // The Fields entry must resolve to an array, otherwise PdfException is thrown before
            // anything is changed.
            if ( document.getEngineDoc().getCatalog().getAcroForm().get("Fields").asArray() == null )
                throw new PdfException("Document has invalid structure: Fields entry in AcroForm must be array, but isn't.");
            document.getEngineDoc().getCatalog().getAcroForm().get("Fields").asArray().remove((ContentItem)field.getEngineObj());
            res = field;
            fieldsByName.removeItemByKey(bareFieldName);
            final int objectNumber = field.getEngineObj().getObjectNumber();
            // Removes every entry carrying the same object number, which also covers entries added
            // more than once.
            this.fieldEntries.removeAll(new Predicate<FieldEntry>(){
                @Override
                public boolean test(FieldEntry tFieldEntry)
                {
                    return (tFieldEntry.getIds() != null && tFieldEntry.getIds()[0].intValue() == objectNumber);
                }
            });
        }
        else
        {
            Field tmpField = (field instanceof Field ? (Field)field : (Field)null);
            if (tmpField != null)
            {
                res = tmpField.getKidByName(remainder);
                // a kid field is taken off its parent's kids, as a top-level field off the form's Fields
                int dot = StringHelper.lastIndexOf(remainder, '.');
                WidgetAnnotation parent = dot < 0 ? tmpField : tmpField.getKidByName(StringHelper.substring(remainder, 0, dot));
                if (res != null && parent instanceof Field)
                    ((Field) parent).removeKid(res);
            }
        }
        return res;
    }

    /**
     * Increments the suffix until no top-level field has the partial name prefix+suffix; the first
     * tried is 0 when startWithZero is set and 1 otherwise. With prefix "field_" and field_1
     * already present, it returns "field_2".
     */
    private String generateUniqueName(String prefix, boolean startWithZero)
    {
        int suffix = (startWithZero) ? -1 : 0;
        boolean hit = false;
        do
        {
            hit = false;
            suffix++;
            for (WidgetAnnotation widget : this)
            {
                Field f = ((widget instanceof Field) ? (Field)widget : (Field)null);
                if (f != null && StringHelper.equals(f.getPartialName(), prefix + suffix))
                {
                    hit = true;
                    break;
                }
            }
        } while (hit);
        return prefix + suffix;
    }

    /**
     * The existing checkbox gets "#0" added unless its name already contains "#", and this happens
     * first, so the generator then sees it and skips that suffix; "cb" becomes "cb#0" and the new
     * field becomes "cb#1".
     */
    private void renameDuplicate(Field field, WidgetAnnotation dupField)
    {
        if (dupField == null)
            return;
        Field df = (Field)dupField;
        if (!StringHelper.contains(df.getPartialName(), "#"))
            df.setPartialName(df.getPartialName() + ("#" + "0"));
        field.setPartialName(generateUniqueName(field.getPartialName() + "#", true));
    }

    public void add(Field field, int pageNumber)
    {
        this.add(field, (String) null, pageNumber);
    }

    /**
     * The field must already carry a page, whose index decides where it is added.
     */
    public void add(Field field)
    {
        if (field.getPage() == null)
        {
            throw new ArgumentException2("Page was not specified at page creation");
        }
		
        this.add(field, (String) null, field.getPageIndex());
    }

    /**
     * Adds the specified field to the page.
     * @param field The field to be added
     * @param partialName The name of the field; if null, the field's own name is used.
     * @param pageNumber The number of the page to bind the added field to.
    */
    public Field add(Field field, String partialName, int pageNumber)
    {
        if (pageNumber <= 0 || pageNumber > this.document.getPages().size())
        {
            throw new ArgumentOutOfRangeException3("Invalid index: pageNumber should be in the range [1..n] where n equals to the pages count.");
        }
		
        this.ensureAcroForm();
		
        if (this.document.getEngineDoc().getCatalog().getAcroForm().get("Fields").asArray() == null)
        {
            throw new PdfException("Document has invalid structure: Fields entry in AcroForm must be array, but isn't.");
        }
		
        Page page = document.getPages().get_Item(pageNumber);
        if (field.getPage() == null)
        {
            field.setPage(page);
        }
		
        boolean nameChanged = partialName != null && field.getPartialName() != null && !StringHelper.equals(field.getPartialName(), partialName);
        // Compared after the page was possibly assigned above, so a field that had no page never
        // counts as moved.
        boolean pageChanged = !page.equals(field.getPage());
        if (nameChanged || pageChanged)
        {
            // Widgets are copied only when the page changes; a plain rename keeps the original
            // widgets.
            field = this.duplicateField(field, pageChanged);
        }

        if (pageChanged)
        {
            field.getEngineDict().updateValue("", TypeChecks.as(page.getEnginePage(), PdfObjectRef.class));
            // Radio button and checkbox widgets are separate annotations, so each one is pointed
            // at the new page and appended to its Annots as well.
            if ((field instanceof RadioButtonField) || (field instanceof CheckboxField))
            {
                Iterator iterator = field.iterator();
                while (iterator.hasNext())
                {
                    WidgetAnnotation widget = (WidgetAnnotation) iterator.next();
                    widget.getEngineDict().updateValue("", TypeChecks.as(page.getEnginePage(), PdfObjectRef.class));
					
                    if (page.getAnnotsArray() == null)
                        page.setAnnotsArray(new PdfArray(page.getEnginePage()));
                    page.getAnnotsArray().add(widget.getEngineObj());
                }
            }
        }

        if (partialName != null)
            field.setPartialName(partialName);
        // Runs after the explicit rename so that a requested name that clashes still gets made
        // unique.
        ensureUniquePartialName(field);
		
        if (page.getAnnotsArray() == null)
            page.setAnnotsArray(new PdfArray(page.getEnginePage()));
        page.getAnnotsArray().add(field.getEngineObj());

        // Adds the field to Fields and to the indexes; page.refreshAnnotations then reloads the
        // page's annotation view.
        addFieldToAcroForm(field);
        page.refreshAnnotations();
        // Signature fields set SigFlags to 3, which is signaturesExistFlag 1 OR
        // signaturesAppendOnlyFlag 2, but only when the AcroForm has no SigFlags yet.
        if (field instanceof SignatureField && !document.getEngineDoc().getCatalog().getAcroForm().containsKey("SigFlags"))
        {
            document.getEngineDoc().getCatalog().getAcroForm().updateValue("SigFlags", new PdfNumber(3.0));
        }
        field.document = document;
        return field;
    }

    /**
     * Fields other than checkboxes get "field_N" when unnamed (N from 1) or their name plus a
     * counter when taken, so an existing "Text" turns a new one into "Text1". Checkboxes join a
     * same-named checkbox group through renameDuplicate and fall back to a counter when the name
     * belongs to another field type.
     */
    private void ensureUniquePartialName(Field field)
    {
        if ((field instanceof CheckboxField) == false)
        {
            if (StringHelper.isNullOrEmpty(field.getPartialName()))
                field.setPartialName(generateUniqueName("field_", false));
            else if (this.get(field.getPartialName()) != null)
                field.setPartialName(generateUniqueName(field.getPartialName(), false));
            return;
        }
        if (StringHelper.isNullOrEmpty(field.getPartialName()))
            field.setPartialName("field_");
        // An unnamed checkbox is set to "field_" first, so it can join other unnamed checkboxes as
        // a group.
        WidgetAnnotation tmpWidget = this.get(field.getPartialName());
        if (tmpWidget == null)
        {
            // Check if checkbox already within this name group
            WidgetAnnotation indexedDupWidget = this.get(field.getPartialName() + "#" + "0");
            if (indexedDupWidget != null && (indexedDupWidget instanceof CheckboxField))
            {
                this.renameDuplicate(field, indexedDupWidget);
            }
        }
        else
        {
            if (tmpWidget instanceof CheckboxField)
            {
                this.renameDuplicate(field, tmpWidget);
            }
            else
            {
                // another field has this name, so the name must be made unique
                field.setPartialName(generateUniqueName(field.getPartialName(), false));
            }
        }
    }

    /**
     * Adds another widget for a field that is already on the form: the field must be found by full
     * name and have an engine object, and it must be that same object or in the same group,
     * otherwise ArgumentException2 is thrown.
     */
    public void addFieldAppearance(Field field, int pageNumber, Rectangle rect)
    {
        if (pageNumber <= 0 || pageNumber > this.document.getPages().size())
        {
            throw new ArgumentOutOfRangeException3("Invalid index: pageNumber should be in the range [1..n] where n equals to the pages count.");
        }
        this.ensureAcroForm();

        // Check that the field has been added to this form
        WidgetAnnotation existingWidgetWithSameName = this.findFieldByPartialName(field.getFullName());
        if (existingWidgetWithSameName == null || !(field.getEngineObj() != null))
        {
            throw new ArgumentException2("Field with this name was not added on the form. Please add field to the form first with Add() method.");
        }

        if (existingWidgetWithSameName.getEngineObj().getObjectNumber() == field.getEngineObj().getObjectNumber() || isSameFieldGroup(field, existingWidgetWithSameName))
        {
            // ensure field has current acroform values
            field.refresh();
            // The field is refreshed first so that the new widget is built from the current
            // AcroForm values.
            PdfObjectRef widgetRef = field.createWidget(rect);
		   
            // append to the page where it should be placed
            Page page = this.document.getPages().get_Item(pageNumber);
            if (page.getAnnotsArray() == null)
            {
                page.setAnnotsArray(new PdfArray(page.getEnginePage()));
            }
			
            page.getAnnotsArray().add(widgetRef);
            // The widget's page entry is set to the page where it was placed.
            widgetRef.asDictionary().updateValue("", TypeChecks.as(page.getEnginePage(), ContentItem.class).asReference());
            return;
        }
		
        throw new ArgumentException2("Other field with the same name exists on the form.");
    }

    // checks if fields constitute group by one or two levels of PartialNames
    private static boolean isSameFieldGroup(Field field, WidgetAnnotation existingWidgetWithSameName)
    {
        Field parentField = field.getParent();
        if (parentField == null)
            return false;

        if (existingWidgetWithSameName.getEngineObj().getObjectNumber() == parentField.getEngineObj().getObjectNumber())
            return true;

        if (existingWidgetWithSameName.getParent() != null
                && existingWidgetWithSameName.getParent().getEngineObj().getObjectNumber() == parentField.getEngineObj().getObjectNumber())
            return true;

        return false;
    }

    /**
     Removes an appearance of an existing field from the form. The field must be added
     to the Form first.
    */
    public final void removeFieldAppearance(Field field, int appearanceIndex)
    {
        if (appearanceIndex <= 0 || appearanceIndex > field.size())
        {
            throw new ArgumentOutOfRangeException3("Invalid index: childIndex should be in the range [1..n] where n equals to the field count.");
        }
		
        this.ensureAcroForm();

        // Check that the field has been added to this form
        WidgetAnnotation existingWidgetWithSameName = this.findFieldByPartialName(field.getFullName());
        if (existingWidgetWithSameName == null || !(field.getEngineObj() != null))
        {
            throw new ArgumentException2("Field with this name was not added on the form. Please add field to the form first with Add() method.");
        }

        WidgetAnnotation objectToRemove = field.get_Item(appearanceIndex);

        // remove it from page
        document.getPages().get_Item(objectToRemove.getPageIndex()).getAnnotsArray().remove((ContentItem)objectToRemove.getEngineObj());
        field.removeKid(objectToRemove);
        if (field.size() == 1)
        {
            field.clearParentRefs();
        }
        CheckboxField checkboxField = TypeChecks.as(field, CheckboxField.class);
        if (checkboxField != null)
            checkboxField.resetCache();
    }

    /**
     * Returns without change when the object number is already indexed; otherwise the name read
     * from the field dictionary gets a counter before any "[" suffix until it is unused, so
     * "name[0]" becomes "name1[0]", then "name2[0]". The field is appended to Fields and indexed.
     */
    public void addFieldToAcroForm(Field field)
    {
        ensureAcroForm();
		
        ContentArray fieldsArray = document.getEngineDoc().getCatalog().getAcroForm().get("Fields").asArray();
        String pn = field.getEngineDict().get("").asString().getValue();

        // Check if this field has been initialized yet
        if (engineObjectNumbers.contains(field.getEngineObj().getObjectNumber()))
        {
            return;
        }
		
        int i = 1;
        String newName = pn;
        String suffix = StringHelper.EMPTY;
        String core = pn;

        // Try to extract suffix
        int idx = StringHelper.indexOf(pn, "[");

        if (idx != -1)
        {
            suffix = StringHelper.substring(pn, idx, pn.length() - idx);
            core = StringHelper.substring(pn, 0, idx);
        }

        // While the field name exists
        while (partialNames.contains(newName))
        {
            newName = StringHelper.concat(new String[]{core, Int32.toString(i), suffix});
            i++;
        }

        if (!StringHelper.equals(newName, pn))
        {
            field.getEngineDict().updateValue("", new PdfString(field.getEngineDict(), newName));
        }
		
        fieldsArray.add(field.getEngineObj());
        this.addField(field);
    }

    /**
     * Deep-copies the field dictionary, leaving out the restricted keys, optionally with fresh
     * widget copies, copies its resources, and wraps the result as a new indirect object. Radio
     * button copies and checkbox originals have each widget's Parent repointed to the new field.
     */
    final Field duplicateField(Field field, boolean copyWidgets)
    {
        DocumentHandle engineDoc = this.document.getEngineDoc().getCatalog().getObjectFile();
        Copier documentCopier = new Copier(engineDoc);

        // forbid copying of the restricted entries
        documentCopier.setRestrictedKeys(copyWidgets ? new String[] { "", "", "", "" } : new String[] { "", "", "" });
        PdfDictionary lhsaveFieldStream = documentCopier.duplicate(field.getEngineDict()).asDictionary();

        if (copyWidgets)
			copyKids(field, lhsaveFieldStream, documentCopier);
		// and reset the restricted keys array
		documentCopier.setRestrictedKeys(null);
		copyFieldResources(field, lhsaveFieldStream, documentCopier);
        Field newField = TypeChecks.as(Field.fromObjectRef(PdfObjectFactory.createIndirectObject(engineDoc, engineDoc.getRegistry().nextNumber(), 0, lhsaveFieldStream), document), Field.class);

        // widgets of radio buttons and checkboxes must refer to the new field as parent
        if (TypeChecks.is(newField, RadioButtonField.class) || TypeChecks.is(field, CheckboxField.class))
        {
            Iterator iterator = newField.iterator();
            while (iterator.hasNext())
                ((WidgetAnnotation) iterator.next()).getEngineDict().updateValue("Parent", newField.getEngineObj());
        }
        return newField;
    }

    /**
     * Each widget dictionary is duplicated; widgets that were indirect objects get new object
     * numbers, and the new array replaces Kids in the copy. A field without kids is left
     * unchanged.
     */
    private void copyKids(Field field, PdfDictionary lhsaveFieldStream, Copier documentCopier)
    {
        if (field.size() == 0)
        {
            return;
        }
		
        DocumentHandle fieldDoc = this.document.getEngineDoc().getCatalog();
        ContentArray newKids = PdfObjectFactory.createArray(fieldDoc);

        Iterator iterator = field.iterator();
        try
        {
            while (iterator.hasNext())
            {
                WidgetAnnotation widget = (WidgetAnnotation) iterator.next();
                ContentItem dict = documentCopier.duplicate(widget.getEngineDict());
                if (widget.getEngineObj() != null)
                    dict = PdfObjectFactory.createIndirectObject(fieldDoc, fieldDoc.getRegistry().nextNumber(), 0, dict);
                newKids.add(dict);
            }
        }
        finally
        {
            if (TypeChecks.is(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        lhsaveFieldStream.add("Kids", newKids);
    }

    /**
     * Copies the field's resource entry, leaving out the listed keys, then for each path to a
     * "Resources" dictionary inside it copies the Font and XObject categories one at a time. The
     * entry key is put in front of each path so getByPath starts from the field dictionary itself.
     */
    private void copyFieldResources(Field field, PdfDictionary fieldClone, Copier copier)
    {
        ContentItem dr = field.getEngineDict().tryGet("");
        if (dr == null)
            return;
   
        copier.setRestrictedKeys(new String[] { "", "Parent", "Font", "XObject" });
        fieldClone.add("", copier.duplicate(dr));

        GenericList refs = dr.asDictionary().findPaths("Resources");
		
        PdfDictionary resourceRoot = this.getResourceDictionary();
        for (int refIndex = 0; refIndex < refs.size(); ++refIndex)
        {
            GenericList refPath = (GenericList) refs.get_Item(refIndex);
            refPath.insertItem(0, "");

            PdfDictionary originalResource = field.getEngineDict().getByPath(refPath).asDictionary();
            PdfDictionary duplicatedResource = fieldClone.getByPath(refPath).asDictionary();
            this.copyResourceCategory("Font", originalResource, duplicatedResource, resourceRoot, copier);
            this.copyResourceCategory("XObject", originalResource, duplicatedResource, resourceRoot, copier);
        }
    }

    /**
     * For each resource name: when absent at form level, one duplicate is added to both the
     * form-level and the field category; when equal to the form-level object, that object is
     * reused; otherwise the field gets its own duplicate and the form-level object is left alone.
     */
    private void copyResourceCategory(String categoryName, PdfDictionary originalResource, PdfDictionary duplicatedResource, PdfDictionary resourceRoot, Copier copier)
    {
        ContentItem originalCategory = originalResource.asDictionary().get(categoryName);
        if (originalCategory == null)
            return;

        // clear restricted keys to allow new subobjects to be added
        copier.setRestrictedKeys(null);
        ContentItem destCategory = resourceRoot.get(categoryName);
        if (destCategory == null)
        {
            destCategory = PdfObjectFactory.createDictionary(this.document.getEngineDoc().getCatalog());
            resourceRoot.add(categoryName, destCategory);
        }
		
        PdfDictionary destCategoryDict = destCategory.asDictionary();
        PdfDictionary newCategory = PdfObjectFactory.createDictionary(this.document.getEngineDoc().getCatalog());
        duplicatedResource.add(categoryName, newCategory);
        Iterator iterator = originalCategory.asDictionary().iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair res = (KeyValuePair) iterator.next();
                ContentItem destRes = destCategoryDict.get((String) res.getKey());
                if (destRes == null)
                {
                    ContentItem resClone = copier.duplicate((ContentItem) res.getValue());
                    destCategoryDict.add((String) res.getKey(), resClone);
                    newCategory.add((String) res.getKey(), resClone);
                    continue;
                }
                if (Copier.dictionariesEqual(destRes.asDictionary(), ((ContentItem) res.getValue()).asDictionary(), 20))
                {
                    newCategory.add((String) res.getKey(), destRes);
                    continue;
                }
                newCategory.add((String) res.getKey(), copier.duplicate((ContentItem) res.getValue()));
            }
        }
        finally
        {
            if (TypeChecks.is(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }

    /**
     * Returns the AcroForm resource dictionary, creating an empty one when it is missing.
     */
    private PdfDictionary getResourceDictionary()
    {
        PdfDictionary formDict = document.getEngineDoc().getCatalog().getAcroForm().asDictionary();
        ContentItem drItem = formDict.get("");
        if (drItem == null)
        {
            drItem = PdfObjectFactory.createDictionary(this.document.getEngineDoc().getCatalog());
            formDict.add("", drItem);
        }
        return drItem.asDictionary();
    }

    /**
     Deletes the widget from the annotations of all pages.
     */
    void removeFromPagesAnnots(WidgetAnnotation widget)
    {
        for (int pageIndex = 1; pageIndex <= document.getEngineDoc().getPageTree().getCount(); ++pageIndex)
        {
            ContentItem annotsEntry = document.getEngineDoc().getPageTree().getPage(pageIndex).toDictionary().find("Annots");
            ContentArray annots = annotsEntry != null ? annotsEntry.toArray() : null;
            if (annots != null)
                annots.remove((ContentItem)widget.getEngineObj());
            
            // and also the kids of radio button and checkbox fields
            Field fld = (widget instanceof Field ? (Field)widget : (Field)null);
            if (fld != null && fld.size() > 0 && annots != null)
            {
                Iterator iterator = fld.iterator();
                while (iterator.hasNext())
                {
                    Annotation annot = (Annotation) iterator.next();
                    annots.remove((ContentItem)annot.getEngineObj());
                    // and the widgets of the fields a group holds
                    if (annot != fld && annot instanceof Field && ((Field) annot).size() > 0)
                        removeFromPagesAnnots((WidgetAnnotation) annot);
                }
            }
        }
    }

    /**
     * Needs both a wrapped XFA and the XFA entry in the catalog's AcroForm.
     */
    public boolean hasXfa()
    {
        return (this.xfa != null) && this.document.getEngineDoc().getCatalog().getDictionary().get("AcroForm").asDictionary().containsKey("");
    }

    /**
     * Serializes the XML as UTF-8 into a new stream object stored as an indirect object on the
     * AcroForm, then builds a new XFA wrapper that reads it.
     */
    public void assignXfa(XmlDocument xml)
    {
        DocumentHandle p = TypeChecks.as(document.getEngineDoc().getCatalog(), DocumentHandle.class);

        PdfStream res = new PdfStream(p);
        FilterType filter = FilterFactory.create(0);
        PdfDictionary dict = new PdfDictionary(p);
        MemoryStream ms = new MemoryStream();
        xml.save(new ReportWriter(ms, CodePageEncoding.getUTF8()));
        // The stream is rewound before setData so that the data is read from its start.
        ms.seek(0L, 0);
        res.getStreamData().setData(filter, dict, ms);
        document.getEngineDoc().getCatalog().getDictionary().get("AcroForm").asDictionary().updateValue("", PdfObjectFactory.createIndirectObject(p, p.getRegistry().nextNumber(), 0, res));
            
        xfa = new XFA(this.document);
    }

    // recursively collect leaf (terminal) fields
    private void collectLeafFields(Field field, GenericList<Field> targetList)
    {
        int nFields = 0;
        Iterator iterator = field.iterator();
        while (iterator.hasNext())
        {
            WidgetAnnotation kid = (WidgetAnnotation) iterator.next();
            if (kid instanceof Field)
            {
                collectLeafFields(TypeChecks.as(kid, Field.class), targetList);
                ++nFields;
            }
        }
        if (nFields == 0)
        {
            targetList.addItem(field);
        }
    }

    /**
     * Leaves appear in top-level order, with each subtree in depth-first order.
     */
    private GenericList<Field> getLeafFieldList()
    {
        GenericList<Field> leafList = new GenericList<Field>();
        for (WidgetAnnotation widget : this)
        {
            Field field = (widget instanceof Field ? (Field) widget : (Field) null);
            if (field != null)
            {
                collectLeafFields(field, leafList);
            }
        }
        return leafList;
    }

    private Field[] toFieldArray(GenericList<Field> leafList)
    {
        Field[] leafArray = new Field[leafList.size()];
        for (int idx = 0; idx < leafList.size(); ++idx)
        {
            leafArray[idx] = TypeChecks.as(leafList.get_Item(idx), Field.class);
        }
        return leafArray;
    }

    /**
     * Returns a new array of leaf fields on each call, so changing it does not affect the form.
     */
    public Field[] getFields()
    {
        return toFieldArray(getLeafFieldList());
    }

    /**
     * Compares object numbers with every leaf field; a field that matches no leaf is still found
     * by its partial name through the cache or the top-level scan.
     */
    public final boolean hasField(Field field)
    {
        for(Field f : getFields())
        {
            if (f.getEngineObj().getObjectNumber() == field.getEngineObj().getObjectNumber())
                return true;
        }

        // handle case when field does not have a widget inside
        if (!StringHelper.isNullOrEmpty(field.getPartialName()))
        {
            if (findFieldByPartialName(field.getPartialName()) != null)
                return true;
        }

        return false;
    }

    public final boolean hasField(String fieldName)
    {
        return hasField(fieldName, false);
    }

    /**
     * A dotted name searched with searchChildren resolves through findWidget; otherwise only
     * top-level partial names are checked, so "a.b" is found only as a literal top-level name.
     */
    public final boolean hasField(String fieldName, boolean searchChildren)
    {
        if (searchChildren && StringHelper.contains(fieldName, "."))
        {
            // recursive search
            WidgetAnnotation widget = findWidget(fieldName, fieldsByName, this, (Document) document);
            return widget != null;
        }
        else
        {
            return findFieldByPartialName(fieldName) != null;
        }
    }

    /**
     * Returns the overlap, or null when there is none; r1 (0,0,100,100) and r2 (50,50,150,150)
     * give (50,50,100,100), and rectangles that only touch give a zero-width rectangle, not null.
     */
    private Rectangle intersectRectangles(Rectangle r1, Rectangle r2)
    {
        double llx = MathHelper.max(r1.getLLX(), r2.getLLX());
        double urx = MathHelper.min(r1.getURX(), r2.getURX());
        double lly = MathHelper.max(r1.getLLY(), r2.getLLY());
        double ury = MathHelper.min(r1.getURY(), r2.getURY());

        if (llx > urx || lly > ury)
        {
            return null;
        }
        else
        {
            return new Rectangle(llx, lly, urx, ury);
        }
    }

    /**
     * True when r2 lies completely within r1, tested as exact double equality of the intersection
     * with r2.
     */
    private boolean isIntersectionEqual(Rectangle r1, Rectangle r2)
    {
        Rectangle intersect = intersectRectangles(r1, r2);
        if (intersect == null)
        {
            return false;
        }
        else
        {
            return Double.compare(intersect.getLLX(), r2.getLLX())
                    == 0 && Double.compare(intersect.getLLY(), r2.getLLY())
                    == 0 && Double.compare(intersect.getURX(), r2.getURX())
                    == 0 && Double.compare(intersect.getURY(), r2.getURY()) == 0;
        }
    }

    /**
     * Keeps the leaf fields whose rectangle lies completely inside rect; a field that sticks out
     * by any amount is left out.
     */
    public Field[] getFieldsInRect(Rectangle rect)
    {
        GenericList<Field> fieldsList = new GenericList<Field>();
        IGenericList<Field> allFields = getLeafFieldList();
        for (int idx = 0; idx < allFields.size(); ++idx)
        {
            if (isIntersectionEqual(rect, allFields.get_Item(idx).getRect()))
                fieldsList.addItem(allFields.get_Item(idx));
        }
        return toFieldArray(fieldsList);
    }

    /**
     * Unlike ensureDefaultResources, this always overwrites the resource entry with a fresh
     * dictionary holding an empty Font dictionary and then wraps it again.
     */
    Resources createAcroFormResources()
    {
        ensureAcroForm();

        ContentItem tmpString = TypeChecks.as(document.getEngineDoc().getCatalog(), ContentItem.class).asDictionary().get("AcroForm");
        PdfDictionary tmp = null;
		
        if (tmpString != null)
        {
            tmp = tmpString.asDictionary();
        }
        if (tmp != null)
        {
            // add Font to AcroForm Resources
            PdfDictionary resourcesDict = new PdfDictionary(TypeChecks.as(tmp, DocumentHandle.class));
			
            resourcesDict.updateValue("Font", new PdfDictionary(TypeChecks.as(tmp, DocumentHandle.class)));
            tmp.updateValue("", resourcesDict);
        }
		
        this.resources = Resources.getResourcesFor(this);
		
        return this.resources;
    }

    /**
     * Redraws one page of a Static form: clears its contents and, for each leaf field on that page
     * with an XFA template entry, strokes a rectangle and writes the template text. Other form
     * types return with the page untouched.
     */
    void flattenPage(int number)
    {
        // Flatten only Static forms
        if (getType() != FormType.Static)
        {
            return;
        }
		
        Page page = document.getPages().get_Item(number);

        // Clear page content
        page.getContents().clear();
		
        GenericList op = new GenericList();

        // Get document top-left coordinates offset
        Point cxfa = getXFA().getPageOrigin(page);

        Iterator iterator = getLeafFieldList().iterator();
        while (iterator.hasNext())
        {
            Field f = (Field) iterator.next();
            if (f.getPageIndex() != number)
            {
                continue;
            }
			
            // Get flattened field entry from template
            XmlNode fieldEntry = getXFA().getFieldTemplate(f.getFullName());
				
            if (fieldEntry != null)
            {
                double ftop = 0;
                XFA.FieldOffset offset = null;
					
                offset = new XFA.FieldOffset(page, fieldEntry);
                if (offset != null)
                    ftop = offset.measure();
                // Default rectangle of the PDF form field
                double llx = f.getRect().getURX();
                double lly = f.getRect().getURY();
                double width = f.getWidth();
                double height = f.getHeight();

                // Position and size from the template attributes, falling back to the parent node
                if (fieldEntry.getNodeAttributes().getNamedItem("") != null)
                {
                    llx = new XFA.NodeMeasure(page, fieldEntry.getNodeAttributes().getNamedItem("").getValue()).measure() + cxfa.getY() + ftop;
                }

                if (fieldEntry.getNodeAttributes().getNamedItem("") != null)
                {
                    lly = new XFA.NodeMeasure(page, (fieldEntry.getNodeAttributes().getNamedItem("")).getValue()).measure() + cxfa.getY();
                }

                if (fieldEntry.getNodeAttributes().getNamedItem("") != null)
                {
                    width = new XFA.NodeMeasure(page, fieldEntry.getNodeAttributes().getNamedItem("").getValue()).measure() - ftop;
                }
                else if (fieldEntry.getParent().getNodeAttributes().getNamedItem("") != null)
                {
                    width = new XFA.NodeMeasure(page, fieldEntry.getParent().getNodeAttributes().getNamedItem("").getValue()).measure() - ftop;
                }

                if (fieldEntry.getNodeAttributes().getNamedItem("") != null)
                {
                    height = new XFA.NodeMeasure(page, fieldEntry.getNodeAttributes().getNamedItem("").getValue()).measure();
                }
                else if (fieldEntry.getParent().getNodeAttributes().getNamedItem("") != null)
                {
                    width = new XFA.NodeMeasure(page, fieldEntry.getParent().getNodeAttributes().getNamedItem("").getValue()).measure() - ftop;
                }

                // Align Y - axis
                lly = page.getRect().getHeight() - lly - height;
                op.addItem(new SetRGBColorStroke(Color2.getDefault().getStrokeColor().getValue()));
                op.addItem(new Re(llx, lly, width, height));
                op.addItem(new Stroke());

                // Write text on the form
                if (offset != null)
                {
                    op.addItem(new BT());
                    String text = offset.getText();

                    com.aspose.python.pdf.internal.dashing.PdfName fontKey = null;
                    FontContract sourceFont = null;
                    String name1 = StringHelper.EMPTY;
						
                    final com.aspose.python.pdf.internal.dashing.PdfName[] fontKey_ref = {fontKey};
                    final FontContract[] sourceFont_ref = {sourceFont};
                    final String[] name_ref = {name1};
                    
                    FontResolver.editWithResourceFont(text, new com.aspose.python.pdf.internal.content2.FontResourceData(
                            page.getResources().getEngineResources(), document), fontKey_ref , sourceFont_ref , name_ref );
                    fontKey = fontKey_ref[0];
                    sourceFont = sourceFont_ref[0];
                    name1 = name_ref[0];
                    // Fixed 10-point font; the text baseline is offset by (height - 10) / 2, so a
                    // 20-high box moves it up by 5.
                    final double fontSize = 10.0;
					
                    op.addItem(new MoveTextPosition(llx - ftop, lly + (height - fontSize) / 2.0));
                    op.addItem(new SelectFont(name1, fontSize));
                    // The codes (one char a byte) are shown as a string: Tj takes a string operand.
                    op.addItem(new ShowText(-1, new TextShowCommand(new PdfString(page.getResources().getOwnerDocument(),
                            fontKey.getValue().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), false))));
                    op.addItem(new ET());
                }
            }
        }
		
        page.getContents().add(op);
        return;
    }
	
    /**
     * Walks the Parent chain and joins names with dots from the root down; a kid named "b" under
     * parent "a" gives "a.b", and dictionaries without a name add nothing.
     */
    private String buildFullName(PdfDictionary field)
    {
        String fullName = StringHelper.EMPTY;
        PdfDictionary currentDict = field;
        while (currentDict != null)
        {
            if (currentDict.containsKey(""))
            {
                if (!StringHelper.equals(fullName, StringHelper.EMPTY))
                {
                    fullName = StringHelper.concat(new String[]{".", fullName});
                }
                fullName = StringHelper.concat(new String[]{currentDict.get("").asString().getValue(), fullName});
            }
            if (currentDict.containsKey("Parent"))
            {
                currentDict = currentDict.get("Parent").asDictionary();
            }
            else
            {
                break;
            }
        }
        return fullName;
    }

    // repeat the recalculation of calculated fields while any value changes
    final void recalculateAll()
    {
        for (int i = 1; i < size(); ++i)
        {
            if (!recalculateOnce())
                break;
        }
    }
    
    /**
     * Rebuilds each listed field's full name, finds it through get, and returns true when any
     * field's recalculate reported a change; a missing AcroForm entry gives false.
     */
    boolean recalculateOnce()
    {
        boolean recalculated = false;
        if (document.getEngineDoc().getCatalog().getAcroForm().containsKey(""))
        {
            for (ContentItem cfi : document.getEngineDoc().getCatalog().getAcroForm().get("").asArray())
            {
                PdfDictionary fieldDict = cfi.asDictionary();
                String fieldFullName = buildFullName(fieldDict);
				
                Field cfield = TypeChecks.as(this.get(fieldFullName), Field.class);
                boolean calculationSuccess = (cfield != null) && cfield.recalculate();

                if (calculationSuccess)
                    recalculated = true;
            }
        }
        return recalculated;
    }
    
    /**
     * Stores the fields' references, in list order, as a new indirect array object on the
     * AcroForm, replacing any previous value.
     */
    public void setCalculatedFields(List<Field> value)
    {
        ContentArray calculatedFields = new PdfArray(document.getEngineDoc().getCatalog());
        
        for (Field item : value)
        {
            calculatedFields.add(item.getEngineObj());
        }
		
        PdfObject coEntry = new com.aspose.python.pdf.internal.dashing.PdfReference(document.getEngineDoc().getCatalog(), document.getEngineDoc().getCatalog().getRegistry().nextNumber(), 0, calculatedFields);

        document.getEngineDoc().getCatalog().getDictionary().get("AcroForm").asDictionary().updateValue("", coEntry);
    }

    /**
     * Rebuilds at most once per Form, and only when the catalog has no AcroForm, no XFA wrapper
     * exists and AutoRestoreForm is on; the caches are cleared before reloading so no stale
     * entries survive.
     */
    private void restoreFormIfNeeded()
    {
        // rebuild the form from the page widgets when the catalog has no AcroForm
        if (document.getEngineDoc().getCatalog().getDictionary().containsKey("AcroForm") == false
                && (getXFA() == null))
        {
			if (this.getAutoRestoreForm() && (this.formRestored == false))
			{
				rebuildAcroForm();
				clearCaches();
				loadFields();
				this.formRestored = true;
			}
        }
    }

    /**
     * Creates a new indirect AcroForm with an empty Fields array and adds every widget annotation,
     * from non-hidden pages, that has the name entry tested below.
     */
    private void rebuildAcroForm()
    {
        // create AcroForm dictionary
        DocumentHandle catalog = document.getEngineDoc().getCatalog();
        PdfDictionary acroFormDict = new PdfDictionary(catalog);
        PdfObject acroFormRef = new com.aspose.python.pdf.internal.dashing.PdfReference(catalog, catalog.getRegistry().nextNumber(), 0, acroFormDict);
        
        ContentArray fieldArray = new PdfArray(catalog);
        acroFormDict.updateValue("Fields", fieldArray);
        document.getEngineDoc().getCatalog().getDictionary().updateValue("AcroForm", acroFormRef);
        // scan all page Annots for fields
        for (Page page : document.getPages())
        {
            if (page.isHidden())
            {
                continue;
            }

            Iterator iterator = page.getAnnotations().iterator();
            while (iterator.hasNext())
            {
                Annotation annot = (Annotation) iterator.next();
                if ("Widget".equals(annot.getEngineDict().get("Subtype").asName().getName())
                        && annot.getEngineDict().containsKey(""))
                {
                    fieldArray.add(annot.getEngineObj());
                }
            }
        }
    }    

    // process AcroForm SigFlags integers
    private PdfDictionary getAcroFormDict()
    {
        // May return null when the catalog has no AcroForm.
        return document.getEngineDoc().getCatalog().getAcroForm();
    }

    /**
     * 0 when there is no AcroForm, no SigFlags or a value that is not an integer.
     */
    private int getSigFlags()
    {
        // SignatureExists, AppendOnly flags
        int sigFlags = 0;
        if (getAcroFormDict() != null && getAcroFormDict().containsKey("SigFlags")
                && getAcroFormDict().get("SigFlags").asInteger() != null)
        {
            sigFlags = getAcroFormDict().get("SigFlags").asInteger().getIntValue();
        }
        return sigFlags;
    }

    private void setSigFlags(int flags)
    {
        getAcroFormDict().updateValue("SigFlags", new PdfNumber(flags));
    }

    /**
     * Bitwise OR keeps the other bits; flags 1 plus 2 give 3.
     */
    private void addSigFlags(int flags)
    {
        setSigFlags(getSigFlags() | flags);
    }

    /**
     * Clears only the given bits; 3 with flag 2 removed gives 3 & ~2 = 1.
     */
    private void removeSigFlags(int flags)
    {
        setSigFlags(getSigFlags() & (~flags));
    }

    private void updateSigFlags(boolean isFlagSet, int flagToUpdate)
    {
        if (isFlagSet)
            addSigFlags(flagToUpdate);
        else
            removeSigFlags(flagToUpdate);
    }

    private boolean hasSigFlags(int flags)
    {
        return (getSigFlags() & (flags)) != 0;
    }

    /**
     * Bit 1 marks that signatures exist and bit 2 append-only; a value of 3 sets both.
     */
    private static int signaturesExistFlag = 1;
    private static int signaturesAppendOnlyFlag = 2;

    public final boolean getSignaturesExist()
    {
        return this.hasSigFlags(signaturesExistFlag);
    }

    public final void setSignaturesExist(boolean value)
    {
        updateSigFlags(value, signaturesExistFlag);
    }

    public final boolean getSignaturesAppendOnly()
    {
        return this.hasSigFlags(signaturesAppendOnlyFlag);
    }

    public final void setSignaturesAppendOnly(boolean value)
    {
        updateSigFlags(value, signaturesAppendOnlyFlag);
    }

    /**
     * For each widget on this page whose non-terminal parent lives elsewhere and has kids, the
     * parent is split so that the page's widgets get parents of their own. Popups, annotations
     * without a parent or a name, and parents that are themselves on the page are skipped.
     */
    public final void makeFormAnnotationsIndependent(Page formPage)
    {
        AnnotationCollection annots = formPage.getAnnotations();
        if (annots.size() == 0)
            return;
		
        // Object numbers of every annotation on the page, collected first so that the second pass
        // can tell which kids belong to it.
        HashSet<Integer> formAnnotationNumbers = new HashSet<Integer>();
        Iterator iterator = annots.iterator();
        try
        {
            while (iterator.hasNext())
            {
                formAnnotationNumbers.add(((Annotation) iterator.next()).getEngineObj().getObjectNumber());
            }
        }
        finally
        {
            if (TypeChecks.is(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
		
        Iterator iterator1 = annots.iterator();
        try
        {
            while (iterator1.hasNext())
            {
                Annotation ant = (Annotation) iterator1.next();
                if (ant.getEngineDict().containsKey("Popup"))
                    continue;

                if (!ant.getEngineDict().containsKey("Parent"))
                    continue;

                if (!ant.getEngineDict().containsKey(""))
                    continue;

                PdfObjectRef widgetParentRef = ant.getEngineDict().get("Parent").asReference();
                if (widgetParentRef == null || formAnnotationNumbers.contains(widgetParentRef.getObjectNumber()))
                {
                    continue;
                }

                PdfDictionary parentDict = widgetParentRef.getValue().asDictionary();
                if (parentDict.containsKey("Kids") == false || Field.isTerminal(parentDict))
                    continue;

                pruneKidsOutside(widgetParentRef, formAnnotationNumbers);
            }
        }
        finally
        {
            if (TypeChecks.is(iterator1, Disposable.class))
                ((Disposable) iterator1).dispose();
        }
    }

    /**
     * Kids on the page move into copies of the parent and the other kids stay; a parent with kids
     * [A on page, B elsewhere] keeps B, and A goes into a copy named with suffix 0. When every kid
     * is on the page, the last one stays with the original parent. Parents with fewer than 2 kids
     * are left as they are.
     */
    private void pruneKidsOutside(PdfObjectRef parentRef, HashSet<Integer> keepAnnotationNumbers)
    {
        PdfDictionary parentDict = parentRef.getValue().asDictionary();
        ContentArray kidsArray = parentDict.get("Kids").asArray();
        if (kidsArray.size() <= 1)
            return;

        Copier copier = document.getDefaultCopier();
        DocumentHandle catalog = document.getEngineDoc().getCatalog();
        ContentArray keepKidsArray = PdfObjectFactory.createArray(document.getEngineDoc().getCatalog());
        GenericList pruneKids = new GenericList();

        Iterator iterator = kidsArray.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ContentItem kid = (ContentItem) iterator.next();
                if (keepAnnotationNumbers.contains(kid.asReference().getObjectNumber()))
                {
                    pruneKids.addItem(kid);
                    continue;
                }
                keepKidsArray.add(kid);
            }
        }
        finally
        {
            if (TypeChecks.is(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
		
        // A parent must keep at least one kid, so the last kid from the page is put back.
        if (keepKidsArray.size() == 0)
        {
            // Always keep at least one kid inside
            keepKidsArray.add((ContentItem) pruneKids.get_Item(pruneKids.size() - 1));
            pruneKids.removeAt(pruneKids.size() - 1);
        }
		
        parentDict.updateValue("Kids", keepKidsArray);
        if (keepKidsArray.size() == 1)
        {
            mergeSingleKid(parentRef);
        }

        // Each copy gets empty Kids, an index suffix on its names, a new object number, its one
        // kid, a place in Fields or in the grandparent's Kids, and then the kid's data is merged
        // into it.
        for (int i = 0; i < pruneKids.size(); ++i)
        {
            PdfDictionary copied = copier.duplicate(parentDict).asDictionary();
            copied.updateValue("Kids", PdfObjectFactory.createArray(document.getEngineDoc().getCatalog()));
            renameKidSuffix(copied, i);

            PdfObjectRef copiedRef = PdfObjectFactory.createIndirectObject(catalog, catalog.getRegistry().nextNumber(), 0, copied);
            attachKid((ContentItem) pruneKids.get_Item(i), copiedRef);
            attachToFields(copiedRef);
            mergeSingleKid(copiedRef);
        }
    }

    /**
     * The kid's Parent entry is rewritten only when it already has one; the kid is always appended
     * to the new parent's Kids.
     */
    private void attachKid(ContentItem kidRef, PdfObjectRef parentRef)
    {
        // attach the kid to the new parent
        PdfDictionary parentDict = parentRef.getValue().asDictionary();
        PdfDictionary kidDict = kidRef.asReference().getValue().asDictionary();
        if (kidDict.containsKey("Parent"))
        {
            kidDict.updateValue("Parent", parentRef);
        }

        parentDict.get("Kids").asArray().add(kidRef);
    }

    /**
     * A copy without Parent becomes a top-level field in Fields and in the entry list; otherwise
     * it is appended to its parent's Kids.
     */
    private void attachToFields(PdfObjectRef fieldRef)
    {
        PdfDictionary fieldDict = fieldRef.getValue().asDictionary();
        if (fieldDict.containsKey("Parent") == false)
        {
            getAcroFormDict().get("Fields").asArray().add(fieldRef);
            addLoadedField((ContentItem) fieldRef);
            return;
        }
        fieldDict.get("Parent").asReference().getValue().asDictionary().get("Kids").asArray().add(fieldRef);
    }

    /**
     * Adds the kid index to each string entry present, so "name" with index 0 becomes "name0" and
     * split copies get different names.
     */
    private void renameKidSuffix(PdfDictionary d, int kidIndex)
    {
		if (d.containsKey(""))
        {
            PdfString xaValue = d.get("").asString();
            String xa = xaValue.getText();
            xaValue.setValue(StringHelper.concat(new String[]{xa, Int32.toString(kidIndex)}));
        }
		if (d.containsKey(""))
        {
            PdfString fieldNameValue = d.get("").asString();
            String fieldName = fieldNameValue.getText();
            fieldNameValue.setValue(StringHelper.concat(new String[]{fieldName, Int32.toString(kidIndex)}));
        }
    }

    /**
     * Copies the first kid's entries into the parent through Annotation.copyParentEntries and then
     * replaces the kid's reference in the page Annots with the parent's, so the parent serves as
     * the widget itself.
     */
    private void mergeSingleKid(PdfObjectRef parentRef)
    {
        // move widget kid data to parent
        PdfDictionary parentDict = parentRef.getValue().asDictionary();
        if (parentDict.containsKey("Kids") == false)
            return;
        ContentArray kidsArray = parentDict.get("Kids").asArray();
        if (kidsArray.size() == 0)
            return;
        PdfObjectRef kidRef = kidsArray.get(0).asReference();
        Annotation.copyParentEntries(kidRef.getValue().asDictionary(), parentDict);

        // also replace reference in the page annots
        ContentArray annotsArray = parentDict.get("").asDictionary().get("Annots").asArray();
        int idx = Annotation.indexOf(annotsArray, kidRef.getObjectNumber());
        if (idx != -1)
            annotsArray.set(idx, parentRef);
    }

    /**
     * Int constants registered with EnumBase so their values map to names; the private constructor
     * stops instantiation.
     */
    public final static class SignDependentElementsRenderingModes extends EnumBase
    {
        public final static int RenderFormAsUnsigned = 0;
        public final static int RenderFormAsSigned = 1;
        static
        {
            EnumBase.register(new EnumBase.ValueNameMapper(SignDependentElementsRenderingModes.class, Integer.class)
            {
                {
                    addValue("RenderFormAsUnsigned", (long)RenderFormAsUnsigned);
                    addValue("RenderFormAsSigned", (long)RenderFormAsSigned);
                }
            });
        }

        private SignDependentElementsRenderingModes()
        {
        }
    }

    /**
     * Holds the serialized XFA packets and images for one flattening run; getStreamsByIndex hands
     * the streams to the layout engine by fixed index.
     */
    private static class XfaExportContext
    {
        MemoryStream datasetsStream;
        MemoryStream templateStream;
        MemoryStream configStream;
        MemoryStream extraStream;
        MemoryStream xdpStream;
        FontResources fontSource;
        HashDictionary<String, byte[]> imagesByName = new HashDictionary<String, byte[]>();

        void register(String name, GenericList<String> values)
        {
        }

        private void writeStream(MemoryStream stream, String name, ImagingContext imaging)
        {
            if (stream != null)
            {
                stream.setPosition(0L);
                imaging.add(name, stream);
            }
        }

        /**
         * extraStream is not rewound here, as it stays null.
         */
        public void rewindStreams()
        {
            rewindStream(this.templateStream);
            rewindStream(this.datasetsStream);
            rewindStream(this.configStream);
            rewindStream(this.xdpStream);
        }

        private void rewindStream(MemoryStream str)
        {
            if (str != null)
                str.seek(0L, 0);
        }

        /**
         * Index 0 is the template, 1 the datasets, 2 the config, 3 an empty slot and 4 the whole
         * XDP; null packets are passed on as null.
         */
        HashDictionary<Integer, Stream> getStreamsByIndex()
        {
            HashDictionary<Integer, Stream> inputStreams = new HashDictionary<Integer, Stream>();

            inputStreams.addItem(Integer.valueOf(2), this.configStream);
            inputStreams.addItem(Integer.valueOf(1), this.datasetsStream);
            inputStreams.addItem(Integer.valueOf(0), this.templateStream);
            inputStreams.addItem(Integer.valueOf(3), null);
            inputStreams.addItem(Integer.valueOf(4), this.xdpStream);
            return inputStreams;
        }
    }

    /**
     * Iterates the live entry list by index, starting at -1. Each hasNext call moves the position
     * forward, so callers must call hasNext exactly once before each next.
     */
    static class WidgetIterator extends GenericList.ListEnumerator
    {
        private IDocument document;
        private GenericList<FieldEntry> entries;
        private int position = -1;

        public WidgetIterator(IDocument document, GenericList<FieldEntry> entries)
        {
            this.document = document;
            this.entries = entries;
        }

        @Override
        public boolean hasNext()
        {
            if (entries == null)
            {
                return false;
            }
            return ++position < entries.size();
        }

        @Override
        public void reset()
        {
            position = -1;
        }

        @Override
        public void dispose()
        {
        }

        /**
         * Returns the widget of the entry at the current position, building it through
         * FieldEntry.getWidget.
         */
        public WidgetAnnotation checkVersion()
        {
            FieldEntry entry = entries.get_Item(position);
            return entry.getWidget();
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next()
        {
            return checkVersion();
        }
    }

    /** 
     Settings used to flatten form in document.
    */
    public static class FlattenSettings
    {
        private boolean hideButtons = false;
        private boolean updateAppearances = false;
        private boolean callEvents = true;
        private boolean applyRedactions = true;
        
        /** 
         Whether appearances are updated while flattening.
         \default false
        */
        public boolean getUpdateAppearances()
        {
            return updateAppearances;
        }

        public void setUpdateAppearances(boolean value)
        {
            updateAppearances = value;
        }

        /** 
         Whether assigned events are executed.
         \default true
        */
        public boolean getCallEvents()
        {
            return callEvents;
        }

        public void setCallEvents(boolean value)
        {
            callEvents = value;
        }

        /**
         If true - hide all button fields.
         \default false
        */
        public boolean isHideButtons()
        {
            return hideButtons;
        }

        public void setHideButtons(boolean value)
        {
            hideButtons = value;
        }

        /** Whether redactions are applied. Default is true.*/
        public final boolean getApplyRedactions()
        {
            return applyRedactions;
        }

        public final void setApplyRedactions(boolean value)
        {
            applyRedactions = value;
        }
    }
}
