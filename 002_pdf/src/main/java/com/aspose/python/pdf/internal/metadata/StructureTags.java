/*
 * Classifies structure-element tag names into division, block, inline and illustration groups.
 * Combines those groups to follow custom role mappings and to decide whether one tag may contain
 * another. All checks use exact, case-sensitive string equality, and null never matches a group.
 */
package com.aspose.python.pdf.internal.metadata;

import com.aspose.python.pdf.internal.cache.SimpleDictionary;

import java.util.HashSet;
import java.util.Set;

public class StructureTags {

    public static final String DOCUMENT = "Document";
    public static final String PART = "Part";
    public static final String ART = "Art";
    public static final String SECTION = "Sect";
    public static final String DIV = "Div";
    public static final String BLOCK_QUOTE = "BlockQuote";
    public static final String CAPTION = "Caption";
    public static final String TOC = "TOC";
    public static final String TOC_ITEM = "TOCI";
    public static final String INDEX = "Index";
    public static final String NON_STRUCT = "NonStruct";
    public static final String PRIVATE = "Private";

    public static final String HEADING = "H";
    public static final String HEADING1 = "H1";
    public static final String HEADING2 = "H2";
    public static final String HEADING3 = "H3";
    public static final String HEADING4 = "H4";
    public static final String HEADING5 = "H5";
    public static final String HEADING6 = "H6";
    public static final String PARAGRAPH = "P";
    public static final String LIST = "L";
    public static final String LIST_ITEM = "LI";
    public static final String LABEL = "Lbl";
    public static final String LIST_BODY = "LBody";
    public static final String TABLE = "Table";
    public static final String TABLE_ROW = "TR";
    public static final String TABLE_HEADER = "TH";
    public static final String TABLE_DATA = "TD";
    public static final String TABLE_HEAD = "THead";
    public static final String TABLE_BODY = "TBody";
    public static final String TABLE_FOOT = "TFoot";

    public static final String SPAN = "Span";
    public static final String QUOTE = "Quote";
    public static final String NOTE = "Note";
    public static final String REFERENCE = "Reference";
    public static final String BIB_ENTRY = "BibEntry";
    public static final String CODE = "Code";
    public static final String LINK = "Link";
    public static final String ANNOTATION = "Annot";
    public static final String RUBY = "Ruby";
    public static final String RUBY_BASE = "RB";
    public static final String RUBY_TEXT = "RT";
    public static final String RUBY_PARENTHESIS = "RP";
    public static final String WARICHU = "Warichu";
    public static final String WARICHU_TEXT = "WT";
    public static final String WARICHU_PARENTHESIS = "WP";

    public static final String FIGURE = "Figure";
    public static final String FORMULA = "Formula";
    public static final String FORM = "Form";

    /**
     * "TOC" and "TOCI" are written as literals here, but they equal TOC and TOC_ITEM, so the group
     * matches the constants above.
     */
    public static boolean isDivisionTag(String name) {
        return DOCUMENT.equals(name)
                || PART.equals(name)
                || ART.equals(name)
                || SECTION.equals(name)
                || DIV.equals(name)
                || BLOCK_QUOTE.equals(name)
                || CAPTION.equals(name)
                || "TOC".equals(name)
                || "TOCI".equals(name)
                || INDEX.equals(name)
                || NON_STRUCT.equals(name)
                || PRIVATE.equals(name);
    }

    public static boolean isBlockTag(String name) {
        return HEADING.equals(name)
                || HEADING1.equals(name)
                || HEADING2.equals(name)
                || HEADING3.equals(name)
                || HEADING4.equals(name)
                || HEADING5.equals(name)
                || HEADING6.equals(name)
                || PARAGRAPH.equals(name)
                || LIST.equals(name)
                || LIST_ITEM.equals(name)
                || LABEL.equals(name)
                || LIST_BODY.equals(name)
                || TABLE.equals(name)
                || TABLE_ROW.equals(name)
                || TABLE_HEADER.equals(name)
                || TABLE_DATA.equals(name)
                || TABLE_HEAD.equals(name)
                || TABLE_BODY.equals(name)
                || TABLE_FOOT.equals(name);
    }

    public static boolean isInlineTag(String name) {
        return SPAN.equals(name)
                || QUOTE.equals(name)
                || NOTE.equals(name)
                || REFERENCE.equals(name)
                || BIB_ENTRY.equals(name)
                || CODE.equals(name)
                || LINK.equals(name)
                || ANNOTATION.equals(name)
                || RUBY.equals(name)
                || RUBY_BASE.equals(name)
                || RUBY_TEXT.equals(name)
                || RUBY_PARENTHESIS.equals(name)
                || WARICHU.equals(name)
                || WARICHU_TEXT.equals(name)
                || WARICHU_PARENTHESIS.equals(name);
    }

    public static boolean isIllustrationTag(String name) {
        return FIGURE.equals(name)
                || FORMULA.equals(name)
                || FORM.equals(name);
    }

    /**
     * True for every constant in this class and false for anything else, including custom names
     * that still need role mapping.
     */
    public static boolean isStructureTag(String name) {
        return isDivisionTag(name) || isBlockTag(name) || isInlineTag(name) || isIllustrationTag(name);
    }

    // Follows the role map until a standard tag is reached; an unmapped custom tag, or a mapping
    // that leads back to a tag already visited, yields null.
    public static String resolveStandardRole(String name, SimpleDictionary<String, String> roleMap) {
        Set<String> visited = new HashSet<>();
        String next = name;
        // For example, with the map {MyPara->Custom, Custom->P}, "MyPara" becomes "Custom" and
        // then "P", and the result is "P". With {A->B, B->A}, the third step tries to revisit "A",
        // so null is returned.
        while (next != null && !isStructureTag(next)) {
            if (!visited.add(next)) {
                return null;
            }
            if (roleMap.containsKey(next)) {
                next = roleMap.getItem(next);
            } else {
                next = null;
            }
        }

        return next;
    }

    /**
     * Table, THead, TBody, TFoot and TR parents accept any child, even a non-standard name. Every
     * other parent, including L and LI, goes through the checks below.
     */
    public static boolean isValidChild(String parent, String child) {
        boolean allowed;
        if ("L".equals(parent) || "LI".equals(parent)) {
            allowed = true;
        } else {
            if ("Table".equals(parent) || "THead".equals(parent) || "TBody".equals(parent) || "TFoot".equals(parent)) {
                return true;
            }

            if ("TR".equals(parent)) {
                return true;
            }
        }

        // From here on, an unrecognised parent or child is rejected. For example, parent "L" with
        // child "Foo" gives false.
        allowed = isStructureTag(parent) && isStructureTag(child);

        if (!allowed) {
            return false;
        }

        if (isDivisionTag(parent)) {
            allowed = true;
        } else if (isBlockTag(parent)) {
            // A block parent may contain anything except a division. For example, "P" containing
            // "Sect" is false, while "P" containing "Span" is true.
            allowed = !isDivisionTag(child);
        } else if (isInlineTag(parent)) {
            allowed = !isDivisionTag(child);
        } else if (isIllustrationTag(parent)) {
            allowed = isIllustrationTag(child);
            // Caption is a division tag, so it would fail the illustration check. This override
            // lets a Figure, Formula or Form hold a Caption.
            if ("Caption".equals(child)) {
                allowed = true;
            }
        } else {
            allowed = true;
        }

        return allowed;
    }
}
