/*
 * Stores one text value per language tag and writes them as an rdf:Alt element with one rdf:li per
 * language, each carrying an xml:lang attribute. Values are formatted by XmlStrings.formatText
 * when set, not when serialized, and setting a language again replaces its value.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.pp.XmlStrings;

import java.util.Iterator;

public class LangAlternative implements XmlSerializable {
    private static final boolean escapeValues = false;
    /**
     * Language tag used by the single-value constructor.
     */
    private static final String DEFAULT_LANG = "x-default";
    protected HashDictionary<String, String> values = new HashDictionary<String, String>();

    public LangAlternative(String value) {
        this();
        set(DEFAULT_LANG, value);
    }

    public LangAlternative() {
    }

    public void set(String lang, String value) {
        // Formatting happens here with escapeValues false; serialize writes the stored text
        // unchanged.
        putValue(lang, XmlStrings.formatText(value, escapeValues));
    }

    @Override
    public String toString() {
        return serialize();
    }

    @Override
    public final String serialize() {
        MutableText builder = new MutableText();
        builder.appendFormat("<{0}>", new Object[]{XmpConstants.RDF_ALT});
        Iterator<String> iterator = this.values.getKeys().getEnumerator();
        try {
            while (iterator.hasNext()) {
                String lang = iterator.next();
                // Writes one item per stored language, in the key order the dictionary enumerates.
                builder.append(formatItem(lang));
            }
        } finally {
            if (NumberUtil.is(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        builder.appendFormat("</{0}>", new Object[]{XmpConstants.RDF_ALT});
        return builder.toString();
    }

    private String getValue(String lang) {
        String[] found = {null};//String

        this.values.tryGetValue(lang, found);
        // Null when the language is absent; serialize only asks for keys it has just enumerated.
        return found[0];
    }

    private void putValue(String lang, String value) {
        this.values.set(lang, value);
    }

    private String formatItem(String lang) {
        // Example: lang x-default and value Hi give <rdf:li xml:lang="x-default">Hi</rdf:li>.
        return StringHelper.format("<{0} xml:lang=\"{1}\">{2}</{0}>",
                new Object[]{XmpConstants.RDF_LI, lang, getValue(lang)});
    }

}
