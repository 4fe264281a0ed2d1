/*
 * Parses a GS1 Digital Link URI into a Gs1DigitalLink holding the base URI, the primary key AI and
 * the decoded AI/value pairs. tryParseUri runs ordered gate checks that return at the first
 * failure: empty input, bad percent encoding, not absolute, non-HTTP(S) scheme, missing host.
 * After the gates it stops returning early. It finds the path and query by character positions in
 * the raw string, picks the primary key segment, and collects pairs from the path and then from
 * the query into one shared components list, while every problem goes into one shared issues list.
 * The object is built only when the result from those issues is valid. Results come back through
 * one-element arrays, and parseUri turns an invalid result into a ValidationException.
 */
package com.aspose.python.barcode.internal.gs12;

import com.aspose.barcode.complexbarcode.Gs1DigitalLink;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationException;
import com.aspose.python.barcode.internal.gs1.ValidationIssue;
import com.aspose.python.barcode.internal.gs1.ValidationResult;
import com.aspose.python.barcode.internal.gs1.ValidationResultFactory;

// Parses and validates GS1 Digital Link URIs: HTTP or HTTPS base, primary key
// and qualifier pairs in the path, and AI data attributes in the query string.
public final class Gs1DigitalLinkParser {
    private Gs1DigitalLinkParser() {
    }

    /**
     * Delegates to tryParseUri and throws a ValidationException carrying the full result when it
     * is invalid, so callers get either a built link or every collected issue.
     */
    public static Gs1DigitalLink parseUri(String digitalLink) {
        Gs1DigitalLink[] out = new Gs1DigitalLink[1];
        ValidationResult traceResult = tryParseUri(digitalLink, out);
        Gs1DigitalLink tempOut_out = out[0];
        if (!traceResult.isValid()) {
            throw new ValidationException(traceResult);
        }
        return tempOut_out;
    }

    /**
     * parsed must be an array with at least one slot; every return writes parsed[0], with null on
     * any invalid result, while a null link throws before anything is written.
     */
    public static ValidationResult tryParseUri(String digitalLink, Gs1DigitalLink[] parsed) {
        if (digitalLink == null) {
            throw new ArgumentNullException("digitalLink");
        }

        GenericList2<ValidationIssue> issues = new GenericList2<ValidationIssue>();
        GenericList2<KeyValue> components = new GenericList2<KeyValue>();
        if (digitalLink.length() == 0) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_DIGITAL_LINK_URI, null, "GS1 Digital Link URI cannot be empty."));
            parsed[0] = null;
            return ValidationResultFactory.fromIssues(issues);
        }

        // Checks the whole raw string once, so a malformed escape anywhere, even in a non-AI query
        // parameter or the fragment, rejects the URI before any parsing.
        if (hasInvalidPercentEncoding(digitalLink)) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_PERCENT_ENCODING, null, "GS1 Digital Link URI contains invalid percent encoding."));
            parsed[0] = null;
            return ValidationResultFactory.fromIssues(issues);
        }

        ParsedUri[] tempOut_uri = new ParsedUri[1];
        // The && keeps isAbsoluteUri from being called on the array slot when tryParse fails.
        boolean invalidAbsoluteUri = !(ParsedUri.tryParse(digitalLink, 1, tempOut_uri) && tempOut_uri[0].isAbsoluteUri());
        ParsedUri uri = tempOut_uri[0];
        if (invalidAbsoluteUri) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_DIGITAL_LINK_URI, null, "The supplied value is not a well-formed absolute URI."));
            parsed[0] = null;
            return ValidationResultFactory.fromIssues(issues);
        }

        // 5: ordinal, ignoring case
        if (!StringHelper.equalsComparison(uri.getScheme(), ParsedUri.SCHEME_HTTP, (short) 5)
            && !StringHelper.equalsComparison(uri.getScheme(), ParsedUri.SCHEME_HTTPS, (short) 5)) {
            // GS1 Digital Link parsing intentionally accepts only HTTP(S) URI bases.
            issues.add3(Gs1Errors.createError(ValidationErrorCode.UNSUPPORTED_DIGITAL_LINK_SCHEME, null, "GS1 Digital Link URI must use the HTTP or HTTPS scheme."));
            parsed[0] = null;
            return ValidationResultFactory.fromIssues(issues);
        }

        if (uri.getHost().length() == 0) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_DIGITAL_LINK_URI, null, "GS1 Digital Link URI must contain a host name."));
            parsed[0] = null;
            return ValidationResultFactory.fromIssues(issues);
        }

        // Positions are taken on the raw string rather than on ParsedUri, so the segments keep
        // their percent escapes until buildKeyValue decodes each value.
        int fragmentIndex = StringHelper.indexOfChar(digitalLink, '#');
        int hierarchyEnd = fragmentIndex >= 0 ? fragmentIndex : digitalLink.length();
        int queryIndex = StringHelper.indexOfChar(digitalLink, '?');
        // A '?' after the '#' lies inside the fragment, so the URI is treated as having no query.
        if (queryIndex >= 0 && queryIndex > hierarchyEnd) {
            queryIndex = -1;
        }
        int pathEnd = queryIndex >= 0 ? queryIndex : hierarchyEnd;
        // 4: ordinal comparison
        int authorityMarker = StringHelper.indexOfComparison(digitalLink, "//", (short) 4);
        int authoritySearchStart = authorityMarker < 0 ? 0 : authorityMarker + 2;
        int pathStart = StringHelper.indexOfCharFrom(digitalLink, '/', authoritySearchStart);
        if (pathStart < 0 || pathStart > pathEnd) {
            pathStart = pathEnd;
        }

        // For a path "/a/01/09506000134352/10/ABC", the segments are a, 01, 09506000134352, 10 and
        // ABC, and the primary key index is 1.
        String[] pathSegments = splitPath(digitalLink, pathStart, pathEnd);
        int primaryKeyIndex = findPrimaryKeyIndex(pathSegments);
        if (primaryKeyIndex < 0) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.MISSING_DIGITAL_LINK_PRIMARY_KEY, null, "GS1 Digital Link URI path does not contain a supported primary key."));
        } else {
            parsePrimaryKeyComponents(pathSegments, primaryKeyIndex, components, issues);
        }

        // Passing -1 tells parseQueryString there is no query; otherwise the query runs from just
        // after '?' up to the fragment or the string end.
        parseQueryString(digitalLink, queryIndex < 0 ? -1 : queryIndex + 1, hierarchyEnd, components, issues);

        // Path and query issues are both gathered before this single validity check, so one call
        // reports all of them together.
        ValidationResult result = ValidationResultFactory.fromIssues(issues);
        if (!result.isValid()) {
            parsed[0] = null;
            return result;
        }

        // Rebuilds the base URI end from the segments before the primary key. With the segments a,
        // 01, … and index 1, the end moves past the leading '/' and past "a/", and the trailing
        // '/' is then dropped, leaving the base ending after "a". With index 0, it falls back to
        // pathStart.
        int normalizedEnd = pathStart;
        if (pathStart < pathEnd && digitalLink.charAt(pathStart) == '/') {
            normalizedEnd++;
        }
        for (int i = 0; i < primaryKeyIndex; i++) {
            normalizedEnd += pathSegments[i].length() + 1;
        }
        if (normalizedEnd > 0 && digitalLink.charAt(normalizedEnd - 1) == '/') {
            normalizedEnd--;
        }

        // The base URI excludes the primary key, its qualifiers, the query and the fragment.
        parsed[0] = new Gs1DigitalLink(StringHelper.substringRange(digitalLink, 0, normalizedEnd), pathSegments[primaryKeyIndex], components);
        return result;
    }

    // Decodes the primary key and the qualifier AI/value pairs that follow it in the path.
    private static void parsePrimaryKeyComponents(String[] segments, int primaryKeyIndex, GenericList2<KeyValue> output, GenericList2<ValidationIssue> issues) {
        String primaryKey = segments[primaryKeyIndex];
        AiQualifierRules rules = ApplicationIdentifiers.findRules(primaryKey);
        // A primary key in the last segment has no value; no qualifier checks follow in that case.
        if (primaryKeyIndex + 1 >= segments.length) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.MISSING_VALUE, primaryKey, StringHelper.concatAll("Value for primary key AI ", primaryKey, " is missing.")));
            return;
        }

        KeyValue primaryComponent = buildKeyValue(primaryKey, segments[primaryKeyIndex + 1], issues);
        if (primaryComponent != null) {
            output.add3(primaryComponent);
        }

        // Counts the segments after the key and its value; for 01/X/10/Y/21 this is 3, which is
        // odd, so the lone 21 is reported.
        int remaining = segments.length - primaryKeyIndex - 2;
        if (remaining % 2 != 0) {
            // Path qualifiers must arrive as AI and value pairs; a dangling segment
            // is either a known AI without value or an unsupported path shape.
            String lastAi = segments[segments.length - 1];
            // A trailing known AI is reported as a missing value; anything else gets the generic
            // path-shape error.
            if (isTwoToFourDigits(lastAi) && ApplicationIdentifiers2.lookup(lastAi) != null) {
                issues.add3(Gs1Errors.createError(ValidationErrorCode.MISSING_VALUE, lastAi, StringHelper.concatAll("Value for AI ", lastAi, " is missing.")));
            } else {
                issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_DIGITAL_LINK_PATH, null, "GS1 Digital Link path must contain Application Identifier and value pairs."));
            }
        }

        GenericList2<String> usedQualifierAis = new GenericList2<>();
        // The condition i + 1 < segments.length stops before an unpaired last segment, so the
        // dangling AI is not read as a pair.
        for (int i = primaryKeyIndex + 2; i + 1 < segments.length; i += 2) {
            String ai = segments[i];
            if (!isTwoToFourDigits(ai)) {
                issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_APPLICATION_IDENTIFIER, ai, "Application Identifier in a GS1 Digital Link path must contain 2 to 4 ASCII digits."));
                continue;
            }
            if (ApplicationIdentifiers2.lookup(ai) == null) {
                issues.add3(Gs1Errors.createError(ValidationErrorCode.UNKNOWN_APPLICATION_IDENTIFIER, ai, StringHelper.concatAll("Unknown GS1 Application Identifier ", ai, ".")));
                continue;
            }

            // Only AIs that are well-formed and known enter the qualifier list, so the sequence
            // check sees neither malformed nor unknown AIs.
            usedQualifierAis.add3(ai);
            KeyValue qualifierComponent = buildKeyValue(ai, segments[i + 1], issues);
            if (qualifierComponent != null) {
                output.add3(qualifierComponent);
            }
        }

        checkQualifiers(primaryKey, rules, usedQualifierAis, issues);
    }

    // Percent-decodes the value and validates it against the rules of its AI.
    private static KeyValue buildKeyValue(String ai, String rawValue, GenericList2<ValidationIssue> issues) {
        // An empty value, as in "10//", is reported before decoding and yields no pair.
        if (rawValue.length() == 0) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.MISSING_VALUE, ai, StringHelper.concatAll("Value for AI ", ai, " cannot be empty.")));
            return null;
        }

        String[] valueOut = new String[1];
        ValidationIssue[] issueOut = new ValidationIssue[1];
        boolean tempOut_trueValue = decodePercentEncoding(rawValue, ai, valueOut, issueOut);
        String value = valueOut[0];
        ValidationIssue decodeIssue = issueOut[0];
        if (!tempOut_trueValue) {
            issues.add3(decodeIssue);
            return null;
        }

        // The pair is still returned when Gs1Validator adds issues; those issues ride in the
        // shared list.
        ValidationResult aiResult = Gs1Validator.validate(ai, value);
        for (int i = 0; i < aiResult.getIssues().size(); i++) {
            issues.add3(aiResult.getIssues().get(i));
        }

        return new KeyValue(ai, value);
    }

    // Checks the path qualifiers against the required count and the permitted
    // qualifier sequences of the primary key.
    private static void checkQualifiers(String primaryKey, AiQualifierRules rules, GenericList2<String> actualAis, GenericList2<ValidationIssue> issues) {
        // In practice rules is not null here, since findPrimaryKeyIndex returns either -1 or an
        // index whose segment has rules.
        if (rules == null) {
            return;
        }

        if (actualAis.size() < rules.getRequiredCount()) {
            // The first AI of the first set is named as the required one. For 415 with no
            // qualifiers, 0 < 1, so 8020 is reported; with no sets, the name is null.
            String requiredAi = (rules.getQualifierSets().length == 0 || rules.getQualifierSets()[0].length == 0) ? null : rules.getQualifierSets()[0][0];
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_DIGITAL_LINK_QUALIFIER,
                requiredAi,
                StringHelper.concatAll("Primary key AI ", primaryKey, " requires qualifier AI ", requiredAi, " in the GS1 Digital Link path.")));
            return;
        }

        // No qualifiers pass any rule that requires none, even when the key has no qualifier sets.
        if (actualAis.size() == 0) {
            return;
        }

        // Keeps the longest prefix matched by any set; a full match by any single set accepts the
        // qualifiers.
        int lastMatched = -1;
        for (int setIndex = 0; setIndex < rules.getQualifierSets().length; setIndex++) {
            int matched = matchQualifierSequence(actualAis, rules.getQualifierSets()[setIndex]);
            if (matched == actualAis.size()) {
                return;
            }
            if (matched > lastMatched) {
                lastMatched = matched;
            }
        }

        // The AI at the best prefix length is the first one no set could place. For 01 with 10
        // then 22, the first set matches only 10, so 22 is reported.
        int reportIndex = MathHelper.max(0, lastMatched);
        if (reportIndex >= actualAis.size()) {
            reportIndex = actualAis.size() - 1;
        }
        String invalidAi = actualAis.getAt(reportIndex);
        issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_DIGITAL_LINK_QUALIFIER,
            invalidAi,
            StringHelper.concatAll("AI ", invalidAi, " is not a permitted qualifier at this position for primary key AI ", primaryKey, ".")));
    }

    // Returns how many of the actual AIs match the allowed sequence in order;
    // allowed entries may be skipped but not reordered.
    private static int matchQualifierSequence(GenericList2<String> actualAis, String[] allowedSequence) {
        // Greedy in-order match. The actual AIs 10 and 21 against 22, 10, 21 skip 22 and then
        // match both, returning 2.
        int allowedIndex = 0;
        for (int actualIndex = 0; actualIndex < actualAis.size(); actualIndex++) {
            String actualAi = actualAis.getAt(actualIndex);
            // Advances past allowed entries until one equals the current AI; entries passed over
            // cannot match later AIs.
            while (allowedIndex < allowedSequence.length && !StringHelper.equalsString(allowedSequence[allowedIndex], actualAi)) {
                allowedIndex++;
            }
            // The allowed list ran out, so actualIndex AIs matched, which is always fewer than the
            // actual count here.
            if (allowedIndex == allowedSequence.length) {
                return actualIndex;
            }
            allowedIndex++;
        }

        return actualAis.size();
    }

    // Splits the query string into parameters separated by '&' or ';'.
    private static void parseQueryString(String digitalLink, int start, int end, GenericList2<KeyValue> output, GenericList2<ValidationIssue> issues) {
        if (start < 0) {
            return;
        }

        // A '?' directly followed by the end of the string or by '#' gives an empty query, which
        // is an error rather than no query.
        if (start == end) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_DIGITAL_LINK_QUERY_PARAMETER, null, "GS1 Digital Link query string cannot be empty."));
            return;
        }

        // Shared by every parameter of this query, so a repeated AI is caught even when its first
        // value failed to decode.
        GenericList2<String> relocatableQualifierAis = new GenericList2<>();
        int pairStart = start;
        // Running i up to end inclusive flushes the last parameter; a trailing '&' or ';' yields a
        // zero-length parameter and an error.
        for (int i = start; i <= end; i++) {
            if (i == end || digitalLink.charAt(i) == '&' || digitalLink.charAt(i) == ';') {
                parseQueryParameter(digitalLink, pairStart, i - pairStart, relocatableQualifierAis, output, issues);
                pairStart = i + 1;
            }
        }
    }

    // Parses one key=value query parameter; numeric keys are treated as AIs.
    private static void parseQueryParameter(String digitalLink, int start, int length, GenericList2<String> qualifierAis, GenericList2<KeyValue> output, GenericList2<ValidationIssue> issues) {
        // Comes from adjacent separators such as "&&" or ";&".
        if (length == 0) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_DIGITAL_LINK_QUERY_PARAMETER, null, "GS1 Digital Link query string contains an empty parameter."));
            return;
        }

        int end = start + length;
        // The key is what lies before the separator; everything after it, including any further
        // '=', is the value.
        int separator = StringHelper.indexOfCharInRange(digitalLink, '=', start, length);
        if (separator < 0) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_DIGITAL_LINK_QUERY_PARAMETER, null, "GS1 Digital Link query parameter must have the form key=value."));
            return;
        }

        int keyLength = separator - start;
        if (keyLength == 0) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_DIGITAL_LINK_QUERY_PARAMETER, null, "GS1 Digital Link query parameter key cannot be empty."));
            return;
        }

        String key = StringHelper.substringRange(digitalLink, start, keyLength);
        // An empty key was already rejected above, so only keys with some non-digit character are
        // skipped here.
        if (!isAllDigits(key)) {
            // Non-numeric keys are not AIs and are ignored.
            return;
        }

        // All-digit keys of one digit or more than four digits are rejected, not ignored.
        if (!isTwoToFourDigits(key)) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_APPLICATION_IDENTIFIER, key, "Application Identifier in a GS1 Digital Link query string must contain 2 to 4 ASCII digits."));
            return;
        }

        if (ApplicationIdentifiers2.lookup(key) == null) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.UNKNOWN_APPLICATION_IDENTIFIER, key, StringHelper.concatAll("Unknown GS1 Application Identifier ", key, ".")));
            return;
        }

        // Only AIs permitted as data attributes may stand in the query string.
        if (!ApplicationIdentifiers.isDigitalLinkDataAttribute(key)) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.APPLICATION_IDENTIFIER_NOT_ALLOWED_IN_DIGITAL_LINK, key, StringHelper.concatAll("AI ", key, " is not permitted as a GS1 Digital Link data attribute.")));
            return;
        }

        // A clash with output covers AIs already taken from the path or built from earlier query
        // parameters.
        if (qualifierAis.remove2(key) || containsKeyAi(output, key)) {
            // Each AI may occur only once across the path and the query string.
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_DIGITAL_LINK_QUERY_PARAMETER, key, StringHelper.concatAll("AI ", key, " occurs more than once in the GS1 Digital Link URI.")));
            return;
        }

        // The key is recorded before its value is decoded, so a later repeat is still flagged even
        // if this value fails.
        qualifierAis.add3(key);
        int valueStart = separator + 1;
        KeyValue qualifierComponent = buildKeyValue(key, StringHelper.substringRange(digitalLink, valueStart, end - valueStart), issues);
        if (qualifierComponent != null) {
            output.add3(qualifierComponent);
        }
    }

    /**
     * Compares keys only, in list order, and stops at the first equal one.
     */
    private static boolean containsKeyAi(GenericList2<KeyValue> components, String ai) {
        for (int i = 0; i < components.size(); i++) {
            if (StringHelper.equalsString(components.getAt(i).getKey(), ai)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans from the last segment back so that segments before the key, such as a base path, are
     * kept out of it. The first key found whose qualifiers fit its rules wins. If none fit, the
     * rightmost segment with rules is used, so its errors get reported, and -1 means no segment
     * has rules.
     */
    private static int findPrimaryKeyIndex(String[] segments) {
        int firstKnown = -1;
        for (int i = segments.length - 1; i >= 0; i--) {
            AiQualifierRules rules = ApplicationIdentifiers.findRules(segments[i]);
            if (rules != null) {
                if (firstKnown < 0) {
                    firstKnown = i;
                }
                if (hasValidQualifiers(segments, i, rules)) {
                    return i;
                }
            }
        }

        return firstKnown;
    }

    /**
     * Mirrors the parse checks without recording issues: a value must follow, the rest must pair
     * up, each qualifier AI must be 2 to 4 digits, and the AIs must meet the count and match one
     * set in full. Whether an AI is known is not checked here.
     */
    private static boolean hasValidQualifiers(String[] segments, int primaryKeyIndex, AiQualifierRules rules) {
        if (primaryKeyIndex + 1 >= segments.length) {
            return false;
        }

        int remaining = segments.length - primaryKeyIndex - 2;
        if (remaining % 2 != 0) {
            return false;
        }

        GenericList2<String> actualAis = new GenericList2<>();
        for (int i = primaryKeyIndex + 2; i + 1 < segments.length; i += 2) {
            String ai = segments[i];
            if (!isTwoToFourDigits(ai)) {
                return false;
            }
            actualAis.add3(ai);
        }

        if (actualAis.size() < rules.getRequiredCount()) {
            return false;
        }

        if (actualAis.size() == 0) {
            return true;
        }

        for (int setIndex = 0; setIndex < rules.getQualifierSets().length; setIndex++) {
            if (matchQualifierSequence(actualAis, rules.getQualifierSets()[setIndex]) == actualAis.size()) {
                return true;
            }
        }

        return false;
    }

    // Decodes %XX sequences; reports an issue for a malformed sequence.
    private static boolean decodePercentEncoding(String value, String ai, String[] decoded, ValidationIssue[] issue) {
        // A %XX triplet becomes one char, so the output never exceeds the input length.
        char[] output = new char[value.length()];
        int outputLength = 0;
        for (int i = 0; i < value.length(); ) {
            if (value.charAt(i) != '%') {
                output[outputLength++] = value.charAt(i++);
                continue;
            }

            // i + 2 >= length catches a '%' with fewer than two characters after it, as in a value
            // ending "%4".
            if (i + 2 >= value.length() || !isHexDigit(value.charAt(i + 1)) || !isHexDigit(value.charAt(i + 2))) {
                decoded[0] = null;
                issue[0] = Gs1Errors.createError(ValidationErrorCode.INVALID_PERCENT_ENCODING, ai, "GS1 Digital Link URI contains invalid percent encoding.");
                return false;
            }

            // Each escape gives a single char of value 0 to 255; "%2F" gives 2 * 16 + 15 = 47,
            // which is '/'. Multi-byte sequences are not combined.
            output[outputLength++] = (char)(hexValue(value.charAt(i + 1)) * 16 + hexValue(value.charAt(i + 2)));
            i += 3;
        }

        decoded[0] = StringHelper.fromCharRange(output, 0, outputLength);
        issue[0] = null;
        return true;
    }

    // Splits the path between pathStart and pathEnd into '/'-separated segments.
    private static String[] splitPath(String digitalLink, int pathStart, int pathEnd) {
        // An empty path, with pathStart equal to pathEnd, yields no segments, so no primary key
        // can be found.
        if (pathStart >= pathEnd) {
            return new String[0];
        }

        // The leading '/' is skipped so that the first segment is not empty.
        int firstCharacter = digitalLink.charAt(pathStart) == '/' ? pathStart + 1 : pathStart;
        return StringHelper.splitCharsByOption(StringHelper.substringRange(digitalLink, firstCharacter, pathEnd - firstCharacter), new char[] { '/' }, (short) 0);
    }

    private static boolean isTwoToFourDigits(String value) {
        return value.length() >= 2 && value.length() <= 4 && isAllDigits(value);
    }

    private static boolean isAllDigits(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) < '0' || value.charAt(i) > '9') {
                return false;
            }
        }

        return true;
    }

    /**
     * Only checks the form of each escape; nothing is decoded here.
     */
    private static boolean hasInvalidPercentEncoding(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) == '%') {
                if (i + 2 >= value.length() || !isHexDigit(value.charAt(i + 1)) || !isHexDigit(value.charAt(i + 2))) {
                    return true;
                }
                // Together with the loop's own increment, this moves i past the '%' and both hex
                // digits.
                i += 2;
            }
        }

        return false;
    }

    private static boolean isHexDigit(char value) {
        return (value >= '0' && value <= '9')
            || (value >= 'A' && value <= 'F')
            || (value >= 'a' && value <= 'f');
    }

    /**
     * Expects a character already accepted by isHexDigit; any other character falls to the
     * lowercase branch.
     */
    private static int hexValue(char value) {
        if (value >= '0' && value <= '9') {
            return value - '0';
        }

        if (value >= 'A' && value <= 'F') {
            return value - 'A' + 10;
        }

        return value - 'a' + 10;
    }
}
