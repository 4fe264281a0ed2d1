/*
 * Collects every match of a greedy parenthesised pattern into a list. Results from repeated
 * findGroups calls are appended and never cleared.
 */
package com.aspose.python.barcode.internal.regex;

import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ParenthesesParser {

    private GenericList2<String> parts = new GenericList2<String>();
    /**
     * "[\\w|\\W]" matches any character, including line breaks, and the greedy star runs to the
     * last ')'. For "A(B(C))" the single match is "(B(C))".
     */
    private String groupPattern = "(\\()([\\w|\\W]*)(\\))";

    public boolean findGroups (String txt) {
        //Check all occurrences
        Pattern pattern = Pattern.compile(groupPattern);
        Matcher matcher = pattern.matcher(txt);
        boolean isSuccess = false;
        while (matcher.find()) {
            isSuccess = true;
            String match = matcher.group();
            parts.add(match);
        }
        return isSuccess;
    }

    public GenericList2<String> getParts() {
        return parts;
    }

    /**
     * Prints true, then "1 (B(C))", the only part found.
     */
    public static void demo(String [ ] args)
    {
        String line = "A(B(C))";

        ParenthesesParser parser = new ParenthesesParser();
        System.out.println(parser.findGroups(line));
        GenericList2 list = parser.getParts();

        Iterator iterator = list.getEnumerator();
         int i = 0;
        while (iterator.hasNext()) {
            String part = (String) iterator.next();
            System.out.println((++i) + " " + part);
        }
    }
}
