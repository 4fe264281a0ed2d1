/*
 * Splits a bracketed GS1 element string such as "(01)123(10)AB" into AI/value pairs and validates
 * each pair. parseElements walks the string once: it reads an AI between '(' and ')', checks its
 * form, and looks it up in ApplicationIdentifiers2. It then collects the value up to the next
 * unescaped '(' and passes it to Gs1Validator.validateAtLevel. Problems are collected as issues
 * rather than thrown, so one call can report several. parse turns an invalid result into a
 * ValidationException, while tryParse returns the result through one-element out arrays.
 */
package com.aspose.python.barcode.internal.gs12;

import com.aspose.barcode.generation.Gs1ValidationLevel;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationException;
import com.aspose.python.barcode.internal.gs1.ValidationIssue;
import com.aspose.python.barcode.internal.gs1.ValidationIssueFactory;
import com.aspose.python.barcode.internal.gs1.ValidationResult;
import com.aspose.python.barcode.internal.gs1.ValidationResultFactory;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.util.ArrayList;
import java.util.List;

/**
 * GS1 element string parser.
 */
public final class Gs1ElementStringParser
{
    /**
     * Parses a GS1 element string and throws if validation fails.
     * @param elementString The GS1 element string.
     * @param validationLevel The validation level.
     * @return The parsed key-value pairs.
     */
    public static List<KeyValue> parse(String elementString, Gs1ValidationLevel validationLevel)
    {
        // A one-element array acts as an out parameter for parseElements; the generic array
        // creation is unchecked.
        List<KeyValue>[] refElements = new List[]{null};
        ValidationResult result = parseElements(elementString, validationLevel, refElements);
        // parseElements leaves null here whenever the result is invalid, so the list is used only
        // on the success branch.
        List<KeyValue> elements = refElements[0];
        if (result.isValid())
        {
            return elements;
        }
        else
        {
            throw new ValidationException(result);
        }
    }

    /**
     * Parses a GS1 element string and returns the validation result.
     * @param elementString The GS1 element string.
     * @param validationLevel The validation level.
     * @param elements The parsed key-value pairs.
     * @param result The validation result.
     * @return <c>true</c> if parsing succeeded; otherwise <c>false</c>.
     */
    public static boolean tryParse(String elementString, Gs1ValidationLevel validationLevel, List<KeyValue>[] elements, ValidationResult[] result)
    {
        // Both arrays need at least one slot; elements[0] ends up null whenever the result is
        // invalid.
        result[0] = parseElements(elementString, validationLevel, elements);
        return result[0].isValid();
    }

    public static ValidationResult parseElements(String elementString, Gs1ValidationLevel validationLevel, List<KeyValue>[] parsedElements)
    {
        // A null string throws, while an empty string is reported as an EMPTY_ELEMENT_STRING issue
        // below.
        if (elementString == null)
        {
            throw new NullPointerException("elementString");
        }

        List<ValidationIssue> issues = new ArrayList<ValidationIssue>();
        List<KeyValue> keyValues = new ArrayList<KeyValue>();
        if (elementString.length() == 0)
        {
            issues.add(ValidationIssueFactory.createIssue(ValidationErrorCode.EMPTY_ELEMENT_STRING, null, "GS1 element string cannot be empty."));
            parsedElements[0] = null;
            return ValidationResultFactory.fromIssues(issues);
        }

        int index = 0;
        while (index < elementString.length())
        {
            // Text that does not start with '(' is skipped up to the next '('. For example,
            // "x(10)ab" records one MISSING_OPENING_PARENTHESIS issue and resumes at index 1.
            if (!(elementString.charAt(index) == '('))
            {
                issues.add(ValidationIssueFactory.createIssue(ValidationErrorCode.MISSING_OPENING_PARENTHESIS, null, "Expected '(' in GS1 element string."));

                // Resume at the next '(' after the current position; if there is none, stop parsing.
                int nextOpen = StringHelper.indexOfCharFrom(elementString, '(',index + 1);
                if (nextOpen >= 0)
                {
                    index  = nextOpen;
                    continue;
                }

                break;
            }

            int openParenthesis = index;
            int closeParenthesis = StringHelper.indexOfCharFrom(elementString, ')',openParenthesis + 1);
            // Without a ')' the rest of the string cannot be split, so parsing stops here and the
            // recorded issue makes the whole result invalid.
            if (closeParenthesis < 0)
            {
                issues.add(ValidationIssueFactory.createIssue(ValidationErrorCode.MISSING_CLOSING_PARENTHESIS, null, "Application Identifier has no closing ')'."));
                break;
            }

            // The arguments are a start and a length: for "(10)..." open is 0 and close is 3,
            // giving start 1 and length 2, which is "10".
            String applicationIdentifier = StringHelper.substringRange(elementString, openParenthesis + 1, closeParenthesis - (openParenthesis + 1));
            boolean applicationIdentifierIsValid = true;

            // Form checks run before the lookup, so "(1)" or "(12345)" gets
            // INVALID_APPLICATION_IDENTIFIER rather than an unknown-AI issue.
            if (applicationIdentifier.length() < 2 || applicationIdentifier.length() > 4)
            {
                issues.add(ValidationIssueFactory.createIssue(ValidationErrorCode.INVALID_APPLICATION_IDENTIFIER, applicationIdentifier, "Application Identifier must contain 2 to 4 ASCII digits."));
                applicationIdentifierIsValid = false;
            }
            else
            {
                for (int current = (openParenthesis + 1); current < closeParenthesis; ++current)
                {
                    if (elementString.charAt(current) < '0' || elementString.charAt(current) > '9')
                    {
                        issues.add(ValidationIssueFactory.createIssue(ValidationErrorCode.INVALID_APPLICATION_IDENTIFIER, applicationIdentifier, "Application Identifier must contain only ASCII digits."));
                        applicationIdentifierIsValid = false;
                        break;
                    }
                }
            }

            // A null lookup counts as an unknown AI; the lookup is skipped once the form has
            // already failed, so one AI never gets two issues.
            if (applicationIdentifierIsValid && ApplicationIdentifiers2.lookup(applicationIdentifier) == null)
            {
                issues.add(ValidationIssueFactory.createIssue(ValidationErrorCode.UNKNOWN_APPLICATION_IDENTIFIER, applicationIdentifier, StringHelper.concatAll("Unknown GS1 Application Identifier ", applicationIdentifier, ".")));
                applicationIdentifierIsValid = false;
            }

            // The value is still scanned for a rejected AI, so parsing resumes at the next '('
            // rather than treating the value text as markup.
            index  = (closeParenthesis + 1);
            MutableText value = new MutableText();
            boolean valueIsValid = true;
            while (index < elementString.length() && elementString.charAt(index) != '(')
            {
                char current = elementString.charAt(index);
                // "\(" is the only escape and yields a literal '(', so "(10)A\(B" gives the value
                // "A(B". Any other backslash, including one at the very end, records an issue and
                // stays in the text. Scanning then continues, so later problems are still found.
                if (current == '\\')
                {
                    if (index + 1 < elementString.length() && elementString.charAt(index + 1) == '(')
                    {
                        value.append('(');
                        index  += 2;
                        continue;
                    }

                    issues.add(ValidationIssueFactory.createIssue(ValidationErrorCode.INVALID_ESCAPE_SEQUENCE,
                        applicationIdentifierIsValid ? applicationIdentifier : null, "Invalid escape sequence. Only \\( is supported in a GS1 value."));
                    valueIsValid = false;
                }

                value.append(current);
                index ++;
            }

            // An empty value, as in "(10)(21)x", reports MISSING_VALUE for "10". index already
            // points at the next '(' or the end, so continue moves straight on.
            if (value.getLength() == 0)
            {
                issues.add(ValidationIssueFactory.createIssue(ValidationErrorCode.MISSING_VALUE, applicationIdentifierIsValid ? applicationIdentifier : null, StringHelper.concatAll("Value for AI ", applicationIdentifier, " cannot be empty.")));
                continue;
            }

            // Only values whose AI and escapes were both accepted reach content validation, so one
            // mistake is not reported again as a content error.
            if (applicationIdentifierIsValid && valueIsValid)
            {
                String valueString = value.toString();
                ValidationResult valueValidation = Gs1Validator.validateAtLevel(applicationIdentifier, valueString, validationLevel);
                if (valueValidation.isValid())
                {
                    keyValues.add(new KeyValue(applicationIdentifier, valueString));
                }
                else
                {
                    // Issues from the value check are appended after those already collected,
                    // keeping them in the order the elements appear.
                    for (int item = 0; item < valueValidation.getIssues().size(); ++item)
                    {
                        issues.add(valueValidation.getIssues().get(item));
                    }
                }
            }
        }

        ValidationResult validationResult = ValidationResultFactory.fromIssues(issues);
        // The pair list is returned only when the combined result is valid; otherwise the caller
        // gets null, even if some elements parsed cleanly.
        parsedElements[0] = validationResult.isValid() ? keyValues : null;
        return validationResult;
    }

    private Gs1ElementStringParser()
    {
        // Prevent instantiation of the static parser type.
    }
}
