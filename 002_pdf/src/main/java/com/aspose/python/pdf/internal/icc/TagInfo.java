package com.aspose.python.pdf.internal.icc;

/**
 * One entry of the tag table: the tag signature and where its data lies in the profile.
 */
class TagInfo
{
    int signature;
    long offset;
    long size;

    TagInfo copy()
    {
        TagInfo result = new TagInfo();
        result.signature = signature;
        result.offset = offset;
        result.size = size;
        return result;
    }
}
