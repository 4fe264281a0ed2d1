/*
 * Keeps a watermark artifact's text and styling in step with a settings record attached to its
 * form XObject. writeWatermarkSettings turns the text lines, font, colour, an optional image
 * marker and the opacity into an XML document, compresses it, and hangs it under the form's
 * PieceInfo at ADBE_CompoundType/DocSettings. The constructor for existing content follows the
 * same path back and restores the text. Both constructors first build a default text state; the
 * loading constructor reads the settings only after that.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.FontNotFoundException;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.filters.Deflater;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.xmlparsing.XmlText;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.operators.Do;

import java.io.ByteArrayInputStream;

public class WatermarkArtifact extends Artifact {
    private static final String nameKey = "name";
    private static final String valueKey = "value";
    private static final String sizeKey = "size";
    private static final String redKey = "r";
    private static final String greenKey = "g";
    private static final String blueKey = "b";
    /**
     * Element names used in the settings XML; CurrentImage appears only as the name attribute of
     * SourceFile when an image is set.
     */
    private static final String watermarkSettingsKey = "WatermarkSettings";
    private static final String sourceFileKey = "SourceFile";
    private static final String currentImageKey = "CurrentImage";

    private static final String typeKey = "type";

    private static final String defaultFontName = "Arial";
    /**
     * Size given to the default text state; initTextState reads this instance field.
     */
    private float fontSize = 10;

    /**
     * Replaces any earlier text state with a new black one at fontSize, using Arial and falling
     * back to BPGArial when Arial cannot be found.
     */
    private void initTextState() {
        textState = new TextState();
        try {
            textState.setFont(FontRepository.findFont(defaultFontName, true));
        } catch (FontNotFoundException e) {
            textState.setFont(FontRepository.findFont("BPGArial"));
        }
        textState.setFontSize(fontSize);
        textState.setForegroundColor(Color.getBlack());
    }

    public WatermarkArtifact() {
        super(ArtifactType.Pagination, ArtifactSubtype.Watermark);
        initTextState();
    }

    WatermarkArtifact(ArtifactCollection owner, Artifact.ArtifactContext context,
                             GenericList<Operator> _contents, PdfDictionary _properties) {
        super(owner, context, _contents, _properties);
        initTextState();
        // Runs after initTextState, so the default font, size and colour exist before any stored
        // text is applied.
        readWatermarkSettings();
    }

    /** Takes the text from the settings writeWatermarkSettings stored with the form the sequence draws. */
    private void readWatermarkSettings() {
        // Only Do operators can lead to settings. Each named form is looked up in the page
        // resources, and its PieceInfo is followed through ADBE_CompoundType to DocSettings; any
        // missing or non-dictionary step leaves settings null.
        for (Operator operator : getContents()) {
            XForm form = operator instanceof Do ? pageContext.getPage().getResources().getForms().get_Item(((Do) operator).getName()) : null;
            ContentItem settings = form == null ? null : form.engineObj.asStream().getDictionary().find("PieceInfo");
            for (String key : new String[]{"ADBE_CompoundType", "DocSettings"}) {
                settings = settings == null || !settings.isDictionary() ? null : settings.toDictionary().find(key);
            }
            if (settings != null && settings.isStream()) {
                XmlDocument xml = new XmlDocument();
                xml.load(new ByteArrayInputStream(settings.toStream().getData()));
                // writeWatermarkSettings sets the inner text before it appends Font and Color, so
                // any text is the root's first child. When no text lines were stored, the first
                // child is the Font element and the current text is left as it is.
                XmlNode text = xml.getDocumentElement().getFirstChild();
                if (text instanceof XmlText) {
                    setText(text.getValue());
                }
                // Stops at the first form that carries a settings stream, whether or not that
                // stream held text.
                return;
            }
        }
    }

    @Override
    Artifact duplicate() {
        // Returns a new artifact with only the default text state; the contents and properties of
        // this one are not carried over.
        return new WatermarkArtifact();
    }

    @Override
    Artifact copyWatermark() {
        // The cast throws ClassCastException if the base copy is not a WatermarkArtifact.
        return (WatermarkArtifact) super.copyWatermark();
    }

    // Stores the watermark settings as compressed XML in the form's PieceInfo.
    @Override
    void writeWatermarkSettings(XForm xForm) {
        // Every new dictionary and stream is bound to the form's catalog, which is null when the
        // form dictionary is not a PdfCatalog. Any existing PieceInfo entry is replaced.
        PdfDictionary dictionary = xForm.engineObj.toDictionary();
        PdfCatalog pageDictionaryCatalog = TypeHelper.as(dictionary, PdfCatalog.class);
        PdfDictionary sourceRef = new PdfDictionary(TypeHelper.as(dictionary, PdfCatalog.class));
        sourceRef.put("Private", new PdfName2("Watermark"));

        PdfDictionary compound = new PdfDictionary(TypeHelper.as(dictionary, PdfCatalog.class));
        compound.put("ADBE_CompoundType", sourceRef);
        dictionary.put("PieceInfo", compound);

        PdfStream docSettingsStream = new PdfStream(TypeHelper.as(dictionary, PdfCatalog.class));

        XmlDocument xmlDocument = new XmlDocument();
        XmlNode watermarkSettings = xmlDocument.createElement(watermarkSettingsKey);
        if (textLines != null) {
            String value = StringHelper.EMPTY;
            // Joins lines with newlines, adding one only once the value is non-empty. ["A", "B"]
            // gives "A\nB", while a leading empty line adds nothing, so ["", "B"] gives "B".
            for (String line : textLines) {
                if (!StringHelper.areEqual(value, StringHelper.EMPTY)) {
                    value = StringHelper.concat(value, "\n");
                }
                value = StringHelper.concat(value, line);
            }

            watermarkSettings.setInnerText(value);
        }

        if (textState != null) {
            XmlNode font = xmlDocument.createElement("Font");
            PdfEntry fontNameTag = xmlDocument.createAttribute(nameKey);
            if (textState.getFont() != null) {
                fontNameTag.setValue(textState.getFont().getFontName());
            }
            PdfEntry fontSizeTag = xmlDocument.createAttribute(sizeKey);
            // Numbers are formatted with the invariant culture, so the stored text does not depend
            // on the current locale's decimal separator.
            fontSizeTag.setValue(FloatFormatter.format(textState.getFontSize(), CultureInfo.getInvariant()));
            font.getAttributes().append(fontNameTag);
            font.getAttributes().append(fontSizeTag);
            watermarkSettings.appendChild(font);
        }

        XmlNode color = xmlDocument.createElement("Color");
        PdfEntry red = xmlDocument.createAttribute(redKey);
        PdfEntry green = xmlDocument.createAttribute(greenKey);
        PdfEntry blue = xmlDocument.createAttribute(blueKey);
        if (textState != null) {
            // Each channel is masked to 0..255 and scaled to 0..1, so a channel of 255 is stored
            // as 1 and a channel of 0 as 0.
            red.setValue(Double.format((float) (textState.getForegroundColor().toRgb().getRed() & 0xFF) / 255.0, CultureInfo.getInvariant()));
            green.setValue(Double.format((float) (textState.getForegroundColor().toRgb().getGreen() & 0xFF) / 255.0, CultureInfo.getInvariant()));
            blue.setValue(Double.format((float) (textState.getForegroundColor().toRgb().getBlue() & 0xFF) / 255.0, CultureInfo.getInvariant()));
        } else {
            red.setValue("0");
            green.setValue("0");
            blue.setValue("0");
        }
        color.getAttributes().append(red);
        color.getAttributes().append(green);
        color.getAttributes().append(blue);
        watermarkSettings.appendChild(color);

        // For an image, only a marker is written (an empty type and the fixed name CurrentImage),
        // not the image data.
        if (currentImage != null) {
            XmlNode sourceFile = xmlDocument.createElement(sourceFileKey);
            PdfEntry type = xmlDocument.createAttribute(typeKey);
            PdfEntry name = xmlDocument.createAttribute(nameKey);
            type.setValue("");
            name.setValue(currentImageKey);
            sourceFile.getAttributes().append(type);
            sourceFile.getAttributes().append(name);
            watermarkSettings.appendChild(sourceFile);
        }

        XmlNode opacity = xmlDocument.createElement("Opacity");
        PdfEntry opacityValue = xmlDocument.createAttribute(valueKey);
        opacityValue.setValue(Double.format(this.opacity, CultureInfo.getInvariant()));
        opacity.getAttributes().append(opacityValue);
        watermarkSettings.appendChild(opacity);

        xmlDocument.appendChild(watermarkSettings);
        MemoryStream memoryStream = new MemoryStream();
        xmlDocument.save(memoryStream);

        FilterType filter = FilterFactory.create(2);
        Deflater deflater = DeflaterFactory.create(2);

        PdfDictionary deflateDict = new PdfDictionary(TypeHelper.as(dictionary, PdfCatalog.class));
        // The encoder may fill deflateDict with decode parameters; they are attached as
        // DecodeParms only when the dictionary is non-empty.
        byte[] encodeByteArray = deflater.encode(memoryStream.toArray(), deflateDict);

        docSettingsStream.set("Filter", new PdfName2(FilterType.getName(filter.getFilterId())));
        if (deflateDict.size() > 0) {
            docSettingsStream.set("DecodeParms", deflateDict);
        }
        docSettingsStream.setRawData(encodeByteArray);

        // The compressed stream becomes a new indirect object with generation 0, numbered from the
        // catalog's registry, and DocSettings points to it.
        sourceRef.put("DocSettings", new PdfReference(pageDictionaryCatalog, pageDictionaryCatalog.getRegistry().nextObjectNumber(), 0, docSettingsStream));
    }


}
