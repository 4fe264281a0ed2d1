/*
 * Matches :lang(...) against the element's own lang attribute, falling back to the name of the
 * owning document's context culture. The element matches when any listed language equals that tag
 * or is its prefix followed by a hyphen. toCssString writes the list joined by ", " between the
 * name and a closing parenthesis.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssDocument;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

class LangPseudoClass extends PseudoSelector2 {
	private final GenericList<String> languages;

	public LangPseudoClass(GenericList<String> languages) {
		super("lang(");
		this.languages = languages;
	}

	@Override
	public short getNodeType() {
		return 6;
	}

	@Override
	public String toCssString() {
		TextBuilder2 textBuilder2 = new TextBuilder2();
		int count;
		if ((count = languages.size()) != 0) {
			textBuilder2.append(languages.get_Item(0));
			for (int i = 1; i < count; i++)
				textBuilder2.append(", ").append(languages.get_Item(i));
		}
		return StringHelper.concat(Character.valueOf(':'), getName(), textBuilder2.toString(),
				Character.valueOf(')'));
	}

	@Override
	public boolean matches(CssElement element, String value) {
		String str;
		if (element.hasAttribute("lang")) {
			str = element.getAttribute("lang");
		} else {
			// Only the element's own lang attribute is checked, not its ancestors'. The cast
			// requires the owner document to be a CssDocument.
			CssDocument document = (CssDocument) element.getOwnerDocument();
			str = document.getContext().getCulture().getName();
		}
		// An empty lang attribute means no match, even when the document culture has a name.
		if (StringHelper.isNullOrEmpty(str))
			return false;
		for (String str1 : languages) {
			if (isLanguageMatch(str, str1))
				return true;
		}
		return false;
	}

	/**
	 * s1 is the element's tag and s2 the listed language. For example, "en-US" matches "en"
	 * because the character after the prefix is '-'. "english" does not match "en", and a shorter
	 * s1 never matches.
	 */
	static boolean isLanguageMatch(String s1, String s2) {
		if (s1.length() < s2.length())
			return false;
		if (s1.length() == s2.length())
			return StringHelper.equalsUsing(s1, s2, (short) 5);
		if (!StringHelper.startsWith(s1, s2, (short) 5))
			return false;
		return (s1.charAt(s2.length()) == '-');
	}
}
