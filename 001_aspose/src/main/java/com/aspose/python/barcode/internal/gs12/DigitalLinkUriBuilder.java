/*
 * Turns a list of GS1 key/value elements into a GS1 Digital Link URI of the form
 * stem/primaryAI/value/qualifierAI/value…?attributeAI=value. buildDigitalLinkUri checks the stem,
 * picks the primary-key element, and hands off to buildUri. buildUri then sorts every remaining
 * element into one of two roles, each checked on the way. An element is a path qualifier if the
 * primary key's rules allow it, and a query-string data attribute otherwise. Any element that fits
 * neither role, and any ambiguous duplicate, raises a ValidationException built by
 * createException. Values are UTF-8 percent-encoded byte by byte.
 */
package com.aspose.python.barcode.internal.gs12;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationException;
import com.aspose.python.barcode.internal.gs1.ValidationIssue;
import com.aspose.python.barcode.internal.gs1.ValidationResultFactory;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Builds GS1 Digital Link URIs from GS1 element strings.
public final class DigitalLinkUriBuilder {
    /**
     * Shared empty result that selectQualifierSequence returns when no qualifiers are present, so
     * buildUri's loops over the sequence do nothing.
     */
    private static String[] NO_QUALIFIERS = new String[0];

    /**
     * A null primaryApplicationIdentifier means the primary key is found automatically: exactly
     * one element must have qualifier rules. An explicit identifier must have rules and must occur
     * exactly once among the elements. Stem problems raise IllegalArgumentException or
     * NullPointerException. Element problems raise ValidationException.
     */
    public static String buildDigitalLinkUri(List<KeyValue> elements, String uriStem, String primaryApplicationIdentifier) {
        if (elements == null) {
            throw new NullPointerException("elements");
        }

        validateUriStem(uriStem);

        int primaryIndex;
        if (primaryApplicationIdentifier == null) {
            primaryIndex = findPrimaryKeyIndex(elements);
            primaryApplicationIdentifier = elements.get(primaryIndex).getKey();
        } else {
            // The rules lookup is repeated in buildUri; here it only rejects identifiers that
            // cannot be a primary key before the elements are searched.
            if (ApplicationIdentifiers.findRules(primaryApplicationIdentifier) == null) {
                throw new IllegalArgumentException(StringHelper.concatAll(new String[]{"AI ", primaryApplicationIdentifier,
                        " is not a GS1 Digital Link primary key.",
                        "primaryApplicationIdentifier ", primaryApplicationIdentifier}));
            }
            primaryIndex = findPrimaryKeyIndexByAi(elements, primaryApplicationIdentifier);
        }

        return buildUri(elements, uriStem, primaryIndex, primaryApplicationIdentifier);
    }

    private static String buildUri(List<KeyValue> elements, String uriStem, int primaryIndex,
                                   String primaryApplicationIdentifier) {
        // rules is non-null here, because both ways of choosing the primary key require findRules
        // to have succeeded for this identifier.
        AiQualifierRules rules = ApplicationIdentifiers.findRules(primaryApplicationIdentifier);
        com.aspose.python.barcode.internal.collections2.HashDictionary qualifiers =
                collectQualifiers(elements, primaryIndex, rules);
        String[] qualifierSequence = selectQualifierSequence(primaryApplicationIdentifier, rules, qualifiers);

        // Marks which elements are already written into the path. Whatever stays unmarked must
        // become a query parameter in collectDataAttributes.
        boolean[] usedElements = new boolean[elements.size()];
        usedElements[primaryIndex] = true;
        for (int i = 0; i < qualifierSequence.length; i++) {
            // tryGetValue reports the index through a one-slot array. The 0 it starts with is
            // meaningless and is only read when found is true.
            Integer[] qualifierIndex = new Integer[]{0};
            boolean found = qualifiers.tryGetValue(qualifierSequence[i], qualifierIndex);
            int index = qualifierIndex[0];
            if (found) {
                // selectQualifierSequence only returns a sequence containing every collected
                // qualifier, so this marks all of them.
                usedElements[index] = true;
            }
        }

        List<Integer> dataAttributeIndices = collectDataAttributes(elements, usedElements);

        // The initial capacity is only an estimate of stem length plus 16 characters per element;
        // the buffer still grows as needed.
        MutableText uri = new MutableText(uriStem.length() + elements.size() * 16);
        uri.append(uriStem);
        // Ensures exactly one separator when the stem lacks a trailing slash. A stem that already
        // ends in '/' is not given a second one.
        if (uri.getLength() == 0 || uri.getChar(uri.getLength() - 1) != '/') {
            uri.append('/');
        }

        appendPathSegment(uri, primaryApplicationIdentifier, elements.get(primaryIndex).getValue());
        // Qualifiers are written in the order of the chosen rule sequence, not the input order.
        // Sequence entries with no matching element are skipped. For example, with sequence
        // {"B","C"} and only C present, the path gets just /C/value.
        for (int i = 0; i < qualifierSequence.length; i++) {
            Integer[] qualifierIndex = new Integer[]{0};
            boolean missingQualifier = !qualifiers.tryGetValue(qualifierSequence[i], qualifierIndex);
            int index = qualifierIndex[0];
            if (missingQualifier) {
                continue;
            }
            uri.append('/');
            appendPathSegment(uri, qualifierSequence[i], elements.get(index).getValue());
        }

        boolean wroteQueryParameter = false;
        // The first attribute is introduced with '?' and each later one with '&'. Attributes keep
        // input order. Keys are appended raw; only values are percent-encoded.
        for (int i = 0; i < dataAttributeIndices.size(); i++) {
            uri.append(wroteQueryParameter ? '&' : '?');
            wroteQueryParameter = true;
            KeyValue element = elements.get(dataAttributeIndices.get(i));
            uri.append(element.getKey());
            uri.append('=');
            appendPercentEncoded(uri, element.getValue());
        }

        return uri.toString();
    }

    /**
     * Scans all elements rather than stopping at the first match, so that a second candidate
     * primary key is detected and reported instead of silently ignored.
     */
    private static int findPrimaryKeyIndex(List<KeyValue> elements) {
        int primaryIndex = -1;
        for (int i = 0; i < elements.size(); i++) {
            if (ApplicationIdentifiers.findRules(elements.get(i).getKey()) != null) {
                if (primaryIndex >= 0) {
                    throw createException(ValidationErrorCode.MULTIPLE_DIGITAL_LINK_PRIMARY_KEYS, null,
                            StringHelper.concatAll(new String[]{"The GS1 Digital Link contains more than one possible ",
                            "Digital Link primary key. Specify the primary Application Identifier explicitly."}));
                }
                primaryIndex = i;
            }
        }
        if (primaryIndex < 0) {
            throw createException(ValidationErrorCode.MISSING_DIGITAL_LINK_PRIMARY_KEY, null,
                    "The GS1 Digital Link does not contain a primary key.");
        }
        return primaryIndex;
    }

    /**
     * Matches on exact key equality. A second occurrence throws, because the path could hold only
     * one of the values.
     */
    private static int findPrimaryKeyIndexByAi(List<KeyValue> elements, String primaryApplicationIdentifier) {
        int primaryIndex = -1;
        for (int i = 0; i < elements.size(); i++) {
            if (StringHelper.equalsString(elements.get(i).getKey(), primaryApplicationIdentifier)) {
                if (primaryIndex >= 0) {
                    throw createException(ValidationErrorCode.MULTIPLE_DIGITAL_LINK_PRIMARY_KEYS,
                            primaryApplicationIdentifier,
                            StringHelper.concatAll(new String[]{"AI ", primaryApplicationIdentifier,
                            " occurs more than once and cannot be selected unambiguously ",
                            "as the Digital Link primary key."}));
                }
                primaryIndex = i;
            }
        }
        if (primaryIndex < 0) {
            throw createException(ValidationErrorCode.MISSING_DIGITAL_LINK_PRIMARY_KEY,
                    primaryApplicationIdentifier,
                    StringHelper.concatAll(new String[]{"The GS1 Digital Link does not contain AI ",
                    primaryApplicationIdentifier, "."}));
        }
        return primaryIndex;
    }

    /**
     * Maps each qualifier AI to its element index. A qualifier here is any AI listed in any of the
     * primary key's qualifier sets, and the primary element itself is skipped. A repeated
     * qualifier AI throws rather than keeping one value.
     */
    private static com.aspose.python.barcode.internal.collections2.HashDictionary<String, Integer>
            collectQualifiers(List<KeyValue> elements, int primaryIndex, AiQualifierRules rules) {
        com.aspose.python.barcode.internal.collections2.HashDictionary<String, Integer> qualifiers =
                new com.aspose.python.barcode.internal.collections2.HashDictionary<String, Integer>();
        for (int i = 0; i < elements.size(); i++) {
            if (i == primaryIndex) {
                continue;
            }
            String elementKey = elements.get(i).getKey();
            if (isQualifierAi(rules, elementKey)) {
                if (qualifiers.containsKey(elementKey)) {
                    throw createException(ValidationErrorCode.INVALID_DIGITAL_LINK_QUALIFIER, elementKey,
                            StringHelper.concatAll(new String[]{"Qualifier AI ", elementKey,
                            " occurs more than once and cannot be represented ",
                            "in a GS1 Digital Link path."}));
                }
                qualifiers.add(elementKey, Integer.valueOf(i));
            }
        }
        return qualifiers;
    }

    private static String[]
            selectQualifierSequence(String primaryApplicationIdentifier, AiQualifierRules rules,
            com.aspose.python.barcode.internal.collections2.HashDictionary<String, Integer> qualifiers) {
        // The required count is checked before the zero case below, so a rule needing qualifiers
        // still fails when none were supplied.
        if (qualifiers.size() < rules.getRequiredCount()) {
            throw createException(ValidationErrorCode.INVALID_DIGITAL_LINK_QUALIFIER,
                    primaryApplicationIdentifier,
                    StringHelper.concatObjects(new Object[]{"AI ", primaryApplicationIdentifier,
                    " requires at least ", Integer.valueOf(rules.getRequiredCount()),
                    " Digital Link qualifier(s)."}));
        }

        if (qualifiers.size() == 0) {
            return NO_QUALIFIERS;
        }

        // Sets are tried in their declared order and the first set containing every present
        // qualifier wins. For example, with sets {"A"} and {"A","B"}, qualifiers {A} choose the
        // first set and {A,B} choose the second. A set may list AIs that are absent.
        for (int i = 0; i < rules.getQualifierSets().length; i++) {
            String[] qualifierSequence = rules.getQualifierSets()[i];
            if (matchesQualifierSequence(qualifierSequence, qualifiers)) {
                return qualifierSequence;
            }
        }

        throw createException(ValidationErrorCode.INVALID_DIGITAL_LINK_QUALIFIER,
                primaryApplicationIdentifier,
                StringHelper.concatAll(new String[]{"The qualifiers supplied for primary key AI ",
                primaryApplicationIdentifier, " do not form one permitted Digital Link qualifier sequence."}));
    }

    /**
     * Returns true when every collected qualifier key appears somewhere in the sequence. Order and
     * unused sequence entries do not matter, and an empty map always matches.
     */
    private static boolean matchesQualifierSequence(String[] qualifierSequence,
            com.aspose.python.barcode.internal.collections2.HashDictionary<String, Integer> qualifiers) {
        Iterator qualifierIterator = qualifiers.getEntryEnumerator();
        try {
            while (qualifierIterator.hasNext()) {
                KeyValuePair qualifier = (KeyValuePair) qualifierIterator.next();
                boolean found = false;
                for (int i = 0; i < qualifierSequence.length; i++) {
                    if (StringHelper.equalsString(qualifierSequence[i], (String) qualifier.getKey())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        } finally {
            // Disposes the enumerator on every exit path, including the early false return.
            if (qualifierIterator != null) {
                ((CloseableIterator) qualifierIterator).dispose();
            }
        }
    }

    /**
     * Returns the indices of unused elements in input order. It rejects any that the
     * data-attribute rules disallow, and any key seen twice, since a query string would keep only
     * one value.
     */
    private static List<Integer> collectDataAttributes(List<KeyValue> elements, boolean[] usedElements) {
        List<Integer> result = new ArrayList<Integer>();
        com.aspose.python.barcode.internal.collections2.HashDictionary<String, Integer> keyIndices =
                new com.aspose.python.barcode.internal.collections2.HashDictionary<String, Integer>();

        for (int i = 0; i < elements.size(); i++) {
            if (usedElements[i]) {
                continue;
            }

            String key = elements.get(i).getKey();
            if (!ApplicationIdentifiers.isDigitalLinkDataAttribute(key)) {
                throw createException(ValidationErrorCode.APPLICATION_IDENTIFIER_NOT_ALLOWED_IN_DIGITAL_LINK, key,
                        StringHelper.concatAll(new String[]{"AI ", key,
                        " cannot be represented as a GS1 Digital Link data attribute."}));
            }
            if (keyIndices.containsKey(key)) {
                throw createException(ValidationErrorCode.INVALID_DIGITAL_LINK_QUERY_PARAMETER, key,
                        StringHelper.concatAll(new String[]{"AI ", key,
                        " occurs more than once as a data attribute. ",
                        "A Digital Link query string would retain only one value."}));
            }
            // keyIndices serves only as a seen-set for duplicate detection; the stored index is
            // never read back.
            keyIndices.add(key, Integer.valueOf(i));
            result.add(Integer.valueOf(i));
        }

        return result;
    }

    /**
     * Checks membership across all of the rule's qualifier sets, not just the set that will
     * finally be chosen.
     */
    private static boolean isQualifierAi(AiQualifierRules rules, String applicationIdentifier) {
        for (int i = 0; i < rules.getQualifierSets().length; i++) {
            String[] qualifierSequence = rules.getQualifierSets()[i];
            for (int j = 0; j < qualifierSequence.length; j++) {
                if (StringHelper.equalsString(qualifierSequence[j], applicationIdentifier)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void appendPathSegment(MutableText uri, String applicationIdentifier, String value) {
        uri.append(applicationIdentifier);
        uri.append('/');
        // The AI itself is written unencoded; only the element value goes through percent
        // encoding.
        appendPercentEncoded(uri, value);
    }

    private static void appendPercentEncoded(MutableText uri, String value) {
        // Encoding works on UTF-8 bytes, so one non-ASCII character can expand into several
        // escapes. For example, "é" becomes the bytes C3 A9 and is written as %C3%A9.
        byte[] bytes = Encoding.getUTF8().getBytes(value);
        for (int i = 0; i < bytes.length; i++) {
            byte current = bytes[i];
            if (isUnreservedByte(current)) {
                // Unreserved bytes are always ASCII, so masking and casting yields the same
                // character.
                uri.append((char) (current & 255));
            } else {
                uri.append('%');
                // Masking first turns a negative signed byte into 0–255 before the shift. For a
                // space (0x20), the high nibble gives '2' and the low nibble gives '0', producing
                // "%20".
                uri.append(toHexDigit((current & 255) >> 4));
                uri.append(toHexDigit(current & 255 & 15));
            }
        }
    }

    /**
     * Accepts the RFC 3986 unreserved set: A–Z (65–90), a–z (97–122), 0–9 (48–57), and - . _ ~.
     * Bytes 128 and above fail every test and are therefore always escaped.
     */
    private static boolean isUnreservedByte(byte current) {
        return (current & 255) >= 65 && (current & 255) <= 90
                || (current & 255) >= 97 && (current & 255) <= 122
                || (current & 255) >= 48 && (current & 255) <= 57
                || current == '-'
                || current == '.'
                || current == '_'
                || current == '~';
    }

    /**
     * Expects a nibble from 0 to 15 and produces uppercase digits. For example, 11 gives 'A' + 1 =
     * 'B'.
     */
    private static char toHexDigit(int value) {
        if (value < 10) {
            return (char) ('0' + value);
        }
        return (char) ('A' + value - 10);
    }

    /**
     * The checks run in a fixed order: null, empty, percent escapes, absolute-URI parse,
     * http/https scheme, non-empty host, and finally no '?' or '#'. The first failing check
     * determines the exception. The method is public, so stems can be checked without building a
     * URI.
     */
    public static void validateUriStem(String uriStem) {
        if (uriStem == null) {
            throw new NullPointerException("uriStem");
        }
        if (uriStem.length() == 0) {
            throw new IllegalArgumentException("GS1 Digital Link URI stem cannot be empty. uriStem = " + uriStem);
        }
        if (hasInvalidPercentEncoding(uriStem)) {
            throw new IllegalArgumentException("GS1 Digital Link URI stem contains invalid percent encoding. + uriStem  = " + uriStem);
        }

        ParsedUri[] parsedUriOut = new ParsedUri[]{null};
        // parsedUriOut[0] is only dereferenced after tryParse has succeeded, thanks to the
        // short-circuit &&.
        boolean uriInvalid = !(ParsedUri.tryParse(uriStem, 1, parsedUriOut) && parsedUriOut[0].isAbsoluteUri());
        ParsedUri parsedUri = parsedUriOut[0];
        if (uriInvalid) {
            throw new IllegalArgumentException("GS1 Digital Link URI stem must be a well-formed absolute URI. uriStem = " + uriStem);
        }
        if (!StringHelper.equalsComparison(parsedUri.getScheme(), ParsedUri.SCHEME_HTTP, (short) 5)
                && !StringHelper.equalsComparison(parsedUri.getScheme(), ParsedUri.SCHEME_HTTPS, (short) 5)) {
            throw new IllegalArgumentException("GS1 Digital Link URI stem must use the HTTP or HTTPS scheme. uriStem = " + uriStem);
        }
        if (parsedUri.getHost().length() == 0) {
            throw new IllegalArgumentException("GS1 Digital Link URI stem must contain a host name. uriStem = " + uriStem);
        }
        // Checked on the raw string, so a '?' or '#' anywhere in the stem is rejected.
        if (StringHelper.indexOfChar(uriStem, '?') >= 0 || StringHelper.indexOfChar(uriStem, '#') >= 0) {
            throw new IllegalArgumentException("GS1 Digital Link URI stem cannot contain a query string or fragment. uriStem = " + uriStem);
        }
    }

    /**
     * Every '%' must be followed by two hex digits. "%2F" passes, while "%2" at the end or "%G1"
     * fails. Mixed case is accepted.
     */
    private static boolean hasInvalidPercentEncoding(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) != '%') {
                continue;
            }
            if (i + 2 >= value.length()
                    || !isHexDigit(value.charAt(i + 1))
                    || !isHexDigit(value.charAt(i + 2))) {
                return true;
            }
            // Skips the two validated hex digits, so a '%' inside an escape is never re-examined
            // as a new escape.
            i += 2;
        }
        return false;
    }

    private static boolean isHexDigit(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'F' || c >= 'a' && c <= 'f';
    }

    /**
     * Wraps a single issue from Gs1Errors into a validation result so that every failure in this
     * class surfaces as a ValidationException. field may be null when no single AI is at fault.
     */
    private static ValidationException createException(ValidationErrorCode errorCode, String field, String message) {
        ValidationIssue issue = Gs1Errors.createError(errorCode, field, message);
        return new ValidationException(ValidationResultFactory.fromIssue(issue));
    }

    /**
     * Private constructor; the class only exposes static methods.
     */
    private DigitalLinkUriBuilder() {
    }
}
