package com.aspose.python.barcode.internal.codewords;

import com.aspose.python.barcode.internal.collections2.GenericList2;

/**
 * A list of codeword lists, such as the groups of a stacked or segmented symbol.
 */
public class CodewordGroupList extends GenericList2<CodewordList> {
    public CodewordGroupList() {
    }
}
