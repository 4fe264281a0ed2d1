/*
 * Holds the two wildcard characters, asterisk and question mark.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

class Wildcards {
    static char[] wildcardChars = new char[]{'*', '?'};
}
