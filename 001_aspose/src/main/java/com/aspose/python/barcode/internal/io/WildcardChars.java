/*
 * Package-visible shared array holding the wildcard characters '*' and '?'.
 */
package com.aspose.python.barcode.internal.io;

class WildcardChars {
    static char[] wildcards = {'*', '?'};
}
