/*
 * Checks one AI value against its Gs1CharacterSet class. Each class scans the value left to right
 * and stops at the first disallowed character, which it reports through Gs1Errors with the AI
 * attached. A null return means the value passed. No length limits are checked here, so an empty
 * value passes every class, and no state is kept between calls.
 */
package com.aspose.python.barcode.internal.gs12;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationIssue;

/**
 * Validates GS1 AI values against their character-set class.
 */
final class Gs1CharacterSetValidator
{
    // GS1 character set 82.
    static final String CSET_82_CHARS = "!\"%&'()*+,-./0123456789:;<=>?ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    // GS1 character set 39: uppercase letters, digits, #, - and /.
    private static final String CSET_39_CHARS = "#-/0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Validates the AI value against the AI character-set class.
     * @param applicationIdentifier The Application Identifier being validated.
     * @param characterSet The AI character-set class.
     * @param value The value.
     * @return A validation error or null if valid.
     */
    public static ValidationIssue validate(String applicationIdentifier, Gs1CharacterSet characterSet, String value)
    {
        // Switching on a null characterSet throws NullPointerException before any case runs.
        switch (characterSet)
        {
            case NUMERIC:
                for (int index = 0; index < value.length(); ++index)
                {
                    if (value.charAt(index) < '0' || value.charAt(index) > '9')
                    {
                        // Only the first bad character is reported; later bad characters in the
                        // same value add no further issues.
                        return Gs1Errors.invalidCharacterError(applicationIdentifier, value.charAt(index), "ASCII digit");
                    }
                }
                return null;
            case CSET_82:
                for (int index = 0; index < value.length(); ++index)
                {
                    if (!isCset82Char(value.charAt(index)))
                    {
                        return Gs1Errors.invalidCharacterError(applicationIdentifier, value.charAt(index), "GS1 character set 82 character");
                    }
                }
                return null;
            case CSET_39:
                for (int index = 0; index < value.length(); ++index)
                {
                    if (!isCset39Char(value.charAt(index)))
                    {
                        return Gs1Errors.invalidCharacterError(applicationIdentifier, value.charAt(index), "GS1 character set 39 character");
                    }
                }
                return null;
            case BASE_64_URL:
                return validateBase64Url(applicationIdentifier, value);
            default:
                return Gs1Errors.createError(ValidationErrorCode.INVALID_VALUE, applicationIdentifier,
                    StringHelper.concatAll("AI ", applicationIdentifier, " uses an unsupported character set."));
        }
    }

    private static ValidationIssue validateBase64Url(String applicationIdentifier, String value)
    {
        // Counts the '=' characters at the end of the value; "ab==" gives padding 2. The bound on
        // padding stops a value made only of '=' from indexing before position 0.
        int padding = 0;
        while (padding < value.length() && value.charAt(value.length() - padding - 1) == '=')
        {
            padding ++;
        }

        // Padded Base64 text always has a length that is a multiple of 4.
        if (padding > 2 || (padding > 0 && value.length() % 4 != 0))
        {
            // For example, "ab==" (length 4) passes, "abc==" (length 5) fails on length, and
            // "a===" fails because padding 3 exceeds 2. An unpadded value of any length is
            // accepted.
            return Gs1Errors.createError(ValidationErrorCode.INVALID_VALUE, applicationIdentifier,
                StringHelper.concatAll("AI ", applicationIdentifier, " contains invalid Base64Url padding."));
        }

        // The padding is excluded from this scan, so '=' is accepted only at the end; one inside
        // the text, as in "a=bc", fails as an invalid character.
        for (int index = 0; index < value.length() - padding; ++index)
        {
            char current = value.charAt(index);
            boolean valid = (current >= 'A' && current <= 'Z') ||
                (current >= 'a' && current <= 'z') ||
                (current >= '0' && current <= '9') ||
                current == '-' ||
                current == '_';

            if (!valid)
            {
                return Gs1Errors.invalidCharacterError(applicationIdentifier, current, "Base64Url character");
            }
        }

        return null;
    }

    /**
     * Membership test against the constant set; a character outside it, including any non-ASCII
     * character, fails.
     */
    private static boolean isCset82Char(char character)
    {
        return StringHelper.indexOfChar(CSET_82_CHARS, character) >= 0;
    }

    private static boolean isCset39Char(char character)
    {
        return StringHelper.indexOfChar(CSET_39_CHARS, character) >= 0;
    }

    private Gs1CharacterSetValidator()
    {
        // Prevent instantiation of the static validation type.
    }
}
