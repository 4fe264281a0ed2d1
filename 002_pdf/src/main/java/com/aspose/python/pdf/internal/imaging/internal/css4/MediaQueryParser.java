/*
 * Turns parsed media-query token trees into media objects. A query node's children are read left
 * to right, and each media type or feature is combined onto the query built so far. Features
 * become MediaFeature objects from a name and zero, one or three values. Feature values pass
 * through two steps in parseValue: the node is first turned into a CssToken by TokenValueFactory,
 * then that token's type selects a length, keyword, string or percentage value.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

import com.aspose.python.pdf.internal.imaging.internal.media.MediaCondition;
import com.aspose.python.pdf.internal.imaging.internal.media.MediaFeature;
import com.aspose.python.pdf.internal.imaging.internal.media.MediaQuery;
import com.aspose.python.pdf.internal.imaging.internal.media.MediaType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.tokens.TokenNode;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.cssom.CssValueList;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssKeyword;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssLength;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssPercentage;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssString;

class MediaQueryParser {
    /**
     * Only root tokens of type 68 or 40 are accepted; 68 goes through parseMediaQuery and 40
     * through parseMediaFeature. Any other type throws, with the type number in the message.
     */
    public MediaCondition parseMediaQueryList(TokenNode token) {
        if (token.getType() == 68)
            return parseMediaQuery(token);
        if (token.getType() == 40)
            return parseMediaFeature(token);
        throw new CssException(StringHelper.format("Token type '{0}' is not valid.", new Object[]{token.getType()}));
    }

    public MediaQuery parseMediaQuery(TokenNode token) {
        // Stays null if no child has type 45, 6 or 40, and is then returned as null; children of
        // other types are skipped.
        MediaQuery mediaQuery = null;
        for (int n = 0; n < token.getChildCount(); n++) {
            TokenNode child = token.getChild(n);
            // The text of a type 45 child becomes a MediaType; the first one starts the query and
            // later ones are combined onto it.
            if (child.getType() == 45) {
                if (mediaQuery == null)
                    mediaQuery = new MediaType(child.getText());
                else
                    mediaQuery = mediaQuery.combine(new MediaType(child.getText()));

            } else if (child.getType() == 6) {
                // the feature follows the combining token
                TokenNode feature = token.getChild(++n);
                // Because n was incremented, the loop resumes after the feature and never visits
                // it again; a null feature throws with its text.
                if (mediaQuery == null) {
                    mediaQuery = parseMediaFeature(feature);
                    if (mediaQuery == null)
                        throw new CssException(StringHelper.format("Media query '{0}' is not valid.", new Object[]{feature.toText()}));
                } else {
                    MediaQuery other = parseMediaFeature(feature);
                    if (other == null)
                        throw new CssException(StringHelper.format("Media query '{0}' is not valid.", new Object[]{feature.toText()}));
                    mediaQuery = mediaQuery.combine(other);
                }
            } else if (child.getType() == 40) {
                // A type 40 child is a feature on its own, with no preceding combining token.
                if (mediaQuery == null)
                    mediaQuery = parseMediaFeature(child);
                else
                    mediaQuery = mediaQuery.combine(parseMediaFeature(child));
            }
        }
        return mediaQuery;
    }

    MediaQuery parseMediaFeature(TokenNode token) {
        // Child 0 always holds the feature name, and the child count picks the form: 1 is a bare
        // name, 2 adds one value, 4 adds a three-value range.
        if (token.getChildCount() == 1)
            return MediaFeature.of(token.getChild(0).getText());
        if (token.getChildCount() == 2) {
            CssColor value = parseValue(token.getChild(1));
            return MediaFeature.of(token.getChild(0).getText(), value);
        }
        if (token.getChildCount() == 4) {
            // Values keep their order in the list: children 1, 2, then 3.
            CssValueList range = new CssValueList();
            range.add(parseValue(token.getChild(1)));
            range.add(parseValue(token.getChild(2)));
            range.add(parseValue(token.getChild(3)));
            return MediaFeature.of(token.getChild(0).getText(), range);
        }
        throw new CssException(StringHelper.format("Token '{0}' is not valid.", new Object[]{token.getChild(2).getText()}));
    }

    CssColor parseValue(TokenNode featureValueToken) {
        CssToken token;
        // Only node types 45, 103, 105, 31 and 79 can yield a value; any other node returns null
        // before the second switch.
        switch (featureValueToken.getType()) {
        case 45: token = TokenValueFactory.fromString(null, featureValueToken.getText()); break;
        // Unit strings are parsed with the fixed code 4.
        case 103: token = TokenValueFactory.fromUnitString(null, (short) 4, featureValueToken.getText()); break;
        case 105: token = TokenValueFactory.fromNumberString(null, featureValueToken.getText()); break;
        case 31:
        case 79:
            token = TokenValueFactory.fromTokenNode(null, featureValueToken); break;
        default: return null;
        }

        CssColor value;
        // Token types 13 to 23 and 28 to 30 give lengths; type 13 alone takes getIntValue and the
        // rest take getNumber. E.g. a type 15 token holding 2.5 becomes CssLength(2.5, 3).
        switch (token.getType()) {
        case 13: value = new CssLength(token.getIntValue(), (short) 1); break;
        case 14: value = new CssLength(token.getNumber(), (short) 1); break;
        case 15: value = new CssLength(token.getNumber(), (short) 3); break;
        case 16: value = new CssLength(token.getNumber(), (short) 4); break;
        case 17: value = new CssLength(token.getNumber(), (short) 5); break;
        case 18: value = new CssLength(token.getNumber(), (short) 8); break;
        case 19: value = new CssLength(token.getNumber(), (short) 6); break;
        case 20: value = new CssLength(token.getNumber(), (short) 7); break;
        case 21: value = new CssLength(token.getNumber(), (short) 9); break;
        case 22: value = new CssLength(token.getNumber(), (short) 10); break;
        case 23: value = new CssLength(token.getNumber(), (short) 2); break;
        case 28: value = new CssLength(token.getNumber(), (short) 11); break;
        case 29: value = new CssLength(token.getNumber(), (short) 13); break;
        case 30: value = new CssLength(token.getNumber(), (short) 12); break;
        // Keyword tokens: type 35 uses fromKeyword and type 36 uses fromKeywordName on the token
        // text.
        case 35: value = CssKeyword.fromKeyword(token.getText()); break;
        case 36: value = CssKeyword.fromKeywordName(token.getText()); break;
        case 4: value = new CssString(token); break;
        // Types 44 to 46 become percentages; the 45 here is matched against the CssToken type, not
        // against the node type 45 of the first switch.
        case 44: value = new CssPercentage(token.getNumber(), (short) 28); break;
        case 45: value = new CssPercentage(token.getNumber(), (short) 29); break;
        case 46: value = new CssPercentage(token.getNumber(), (short) 30); break;
        // Any other token type yields null, which is returned as is.
        default: value = null; break;
        }
        return value;
    }
}
