/*
 * Matches an element when its language equals one of the configured ranges, or begins with a range
 * followed by a hyphen. The language comes from the lang attribute, then the xml-namespaced lang
 * attribute, then the navigator language.
 */
package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

/**
 Represents the :lang selector.
 * */
public class LangSelector extends PseudoClassSelector {
    /**
     * Only the order of this list matters to toCssText; matching returns at the first range that
     * fits.
     */
    private IGenericList<String> languages;

    /**
     Initializes a new instance of the LangSelector class.

     @param languages The list of iso-language specifiers.
     * */
    public LangSelector(IGenericList<String> languages) {
        super("lang");
        this.languages = languages;
    }

    @Override
    public short getType() {
        return 6;
    }

    @Override
    public String toCssText() {
        TextBuilder2 sb = new TextBuilder2();
        // An empty list gives an empty argument list; ["en", "fr"] gives "en, fr" inside the
        // parentheses.
        if (languages.size() != 0) {
            sb.append(languages.get_Item(0));
            for (int i = 1; i < languages.size(); i++) {
                sb.append(", ").append(languages.get_Item(i));
            }
        }
        return StringHelper.concat(':', getName(), "(", sb, ')');
    }

    /**
     Determines whether the specified element matches the selector.

     @param element The element to be checked.
     @param pseudoElement An optional pseudo-element selector.
     @return Returns true if the selection is positive, otherwise false.
     * */
    @Override
    public boolean matches(Element element, String pseudoElement) {
        String langName;

        // A plain lang attribute takes precedence over the xml-namespaced one, and the navigator
        // language is used only when neither is present.
        if (element.hasAttribute("lang")) {
            langName = element.getAttribute("lang");
        } else {
            String nsuri = element.nodeDocument.lookupNamespaceURI("xml");
            if (element.hasAttributeNS(nsuri, "lang")) {
                langName = element.getAttributeNS(nsuri, "lang");
            } else {
                langName = element.nodeDocument.getBrowsingContext().getWindow().getNavigator().getLanguage();
            }
        }

        // A null or empty language never matches any range.
        if (StringHelper.isNullOrEmpty(langName))
            return false;

        Iterator iterator = languages.iterator();
        // The finally block disposes the iterator if it is Disposable, including on the early
        // return.
        try {
            while (iterator.hasNext()) {
                if (matchesLanguage(langName, (String) iterator.next()))
                    return true;
            }
            return false;
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private boolean matchesLanguage(String language, String rangeLanguage) {
        // Examples: "en-US" against "en" has "-" at index 2, so it matches; "english" against "en"
        // fails; "en" against "en-US" fails on length.
        if (language.length() < rangeLanguage.length())
            return false;

        if (language.length() == rangeLanguage.length())
            return StringHelper.areEqual(language, rangeLanguage, (short) 5);
        if (!StringHelper.startsWith(language, rangeLanguage, (short) 5))
            return false;

        // The length checks above ensure this index is within the string.
        return language.charAt(rangeLanguage.length()) == '-';
    }
}
