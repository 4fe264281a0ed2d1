/*
 * Holds two static tables for GS1 Digital Link checks: a map from each primary key AI to its
 * AiQualifierRules, and a list of 17 AIs that may not appear in the query string. findRules reads
 * the map. isDigitalLinkDataAttribute first requires the AI to be known to ApplicationIdentifiers2
 * and then checks it against the list. Both tables are filled once at class load, and the shown
 * code only reads them afterwards.
 */
package com.aspose.python.barcode.internal.gs12;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

// Primary key qualifier rules and the AIs that are not permitted as
// GS1 Digital Link data attributes.
public final class ApplicationIdentifiers {
    /**
     * Keys in this map are exactly the segments Gs1DigitalLinkParser can choose as a primary key,
     * because its search only accepts a segment for which findRules returns rules.
     */
    private static HashDictionary<String, AiQualifierRules> rules = buildRules();

    // AIs that may not stand as data attributes in a GS1 Digital Link query string.
    private static StringIndexMap indexedAis = new StringIndexMap("03", "10", "21", "22", "235", "254", "7040", "7041", "8011", "8014", "8019", "8020", "8040", "8041", "8042", "8043", "8200");

    private ApplicationIdentifiers() {
    }

    /**
     * Returns null both for a null AI and for an AI with no entry, so callers cannot tell the two
     * apart; tryGetValue hands the found value back through the one-element array.
     */
    public static AiQualifierRules findRules(String ai) {
        if (ai == null) {
            return null;
        }

        AiQualifierRules[] outValue = new AiQualifierRules[1];
        boolean tempOut_trueValue = rules.tryGetValue(ai, outValue);
        AiQualifierRules value = outValue[0];
        if (tempOut_trueValue) {
            return value;
        }
        return null;
    }

    // Accepts known AIs that are not in the excluded set.
    public static boolean isDigitalLinkDataAttribute(String ai) {
        if (ai == null) {
            return false;
        }

        if (ApplicationIdentifiers2.lookup(ai) == null) {
            return false;
        }

        // Cases 0 through 16 match the 17 listed AIs one for one, so any listed AI is refused, and
        // every other index result falls to the default.
        switch (indexedAis.indexOf(ai)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                return false;

            default:
                return true;
        }
    }

    /**
     * Entries built with the no-argument constructor get a required count of zero and no qualifier
     * sets, so any path qualifier after such a key fails the sequence check. Each array is one
     * ordered sequence: 01 accepts 22, 10, 21 in that order with any of them skipped, or 235
     * alone, and 415 needs at least one qualifier, which must be 8020.
     */
    private static HashDictionary<String, AiQualifierRules> buildRules() {
        HashDictionary<String, AiQualifierRules> result = new HashDictionary<String, AiQualifierRules>();
        result.add("00", new AiQualifierRules());
        result.add("01", new AiQualifierRules(0, new String[] { "22", "10", "21" }, new String[] { "235" }));
        result.add("253", new AiQualifierRules());
        result.add("255", new AiQualifierRules());
        result.add("401", new AiQualifierRules());
        result.add("402", new AiQualifierRules());
        result.add("414", new AiQualifierRules(0, new String[] { "254" }, new String[] { "7040" }));
        result.add("415", new AiQualifierRules(1, new String[] { "8020" }));
        result.add("417", new AiQualifierRules(0, new String[] { "7040" }));
        result.add("8003", new AiQualifierRules());
        result.add("8004", new AiQualifierRules(0, new String[] { "7040" }));
        result.add("8006", new AiQualifierRules(0, new String[] { "22", "10", "21" }));
        result.add("8010", new AiQualifierRules(0, new String[] { "8011" }));
        result.add("8013", new AiQualifierRules());
        result.add("8017", new AiQualifierRules(0, new String[] { "8019" }));
        result.add("8018", new AiQualifierRules(0, new String[] { "8019" }));
        return result;
    }

}
