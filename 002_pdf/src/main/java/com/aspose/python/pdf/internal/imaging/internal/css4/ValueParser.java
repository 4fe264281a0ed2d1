/*
 * Turns a single CSS value string into a length object. The string passes through a chain of
 * string input, content lexer, buffered input and token stream, and only the first token is read
 * from it. readToken converts that token to a CssToken, and the token's unit type then selects the
 * unit code of the result. Anything after the first token is never examined.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssLength;
import com.aspose.python.pdf.internal.imaging.internal.css2.ContentLexer;
import com.aspose.python.pdf.internal.imaging.internal.css2.TokenStream;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.input.BufferedInput;
import com.aspose.python.pdf.internal.imaging.internal.input.StringInput;
import com.aspose.python.pdf.internal.imaging.internal.tokens.TokenNode;

public class ValueParser {

    public CssColor parse(String cssValue) {
        StringInput input = new StringInput(cssValue);
        ContentLexer lexer = new ContentLexer(input);
        BufferedInput bufferedInput = new BufferedInput(lexer);
        TokenStream tokens = new TokenStream(bufferedInput);
        TokenNode token = tokens.nextToken();
        CssToken cssToken = readToken(token);
        // Maps the lexical unit type of the token to the unit type of the value.
        switch (cssToken.getUnitType()) {
            // Only the plain integer case (13) reads getIntValue; every other case passes the
            // float value. Both 13 and 14 map to unit code 1, so an integer and a real without a
            // unit end up with the same unit.
            case 13:
                return new CssLength(cssToken.getIntValue(), (short) 1);
            case 14:
                return new CssLength(cssToken.getFloatValue(), (short) 1);
            case 15:
                return new CssLength(cssToken.getFloatValue(), (short) 3);
            case 16:
                return new CssLength(cssToken.getFloatValue(), (short) 4);
            case 17:
                return new CssLength(cssToken.getFloatValue(), (short) 5);
            case 18:
                return new CssLength(cssToken.getFloatValue(), (short) 8);
            case 19:
                return new CssLength(cssToken.getFloatValue(), (short) 6);
            case 20:
                return new CssLength(cssToken.getFloatValue(), (short) 7);
            case 21:
                return new CssLength(cssToken.getFloatValue(), (short) 9);
            case 22:
                return new CssLength(cssToken.getFloatValue(), (short) 10);
            case 23:
                return new CssLength(cssToken.getFloatValue(), (short) 2);
            // Any unit type outside 13 to 23 ends in unsupportedUnitError, with the numeric code
            // in its message.
            default:
                throw ParseErrors.unsupportedUnitError(cssToken.getUnitType());
        }
    }

    /*package*/ CssToken readToken(TokenNode token) {
        CssToken cssToken;
        // Only six token kinds are accepted. Kind 0 is reported as a CssSyntaxException carrying
        // the token text, and any other unlisted kind as invalidTokenError.
        switch (token.getKind()) {
            case 0:
                throw new CssSyntaxException(token.getText());
            case 45:
                // Kind 45 is rebuilt from its text as a number; 31, 79 and 87 are handed over
                // whole, and 105 as an identifier name. Every factory call passes null as its
                // first argument.
                cssToken = CssTokenFactory.fromNumberText(null, token.getText());
                break;
            case 31:
                cssToken = CssTokenFactory.fromToken(null, token);
                break;
            case 79:
                cssToken = CssTokenFactory.fromToken(null, token);
                break;
            case 87:
                cssToken = CssTokenFactory.fromToken(null, token);
                break;
            case 105:
                cssToken = CssTokenFactory.fromIdentifier(null, token.getText());
                break;
            default:
                throw ParseErrors.invalidTokenError(token.getKind(), token.getText());
        }
        return cssToken;
    }
}
