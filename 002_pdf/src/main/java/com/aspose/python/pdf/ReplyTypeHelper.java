package com.aspose.python.pdf;

/**
 * Maps ReplyType to the RT name of an annotation dictionary (R, Group) and to the replyType
 * attribute of XFDF (reply, group).
 */
final class ReplyTypeHelper
{
    private ReplyTypeHelper()
    {
    }

    /** Reads an RT name or an XFDF attribute value; a missing one means Reply, as in the format. */
    static ReplyType parse(String value)
    {
        return "Group".equalsIgnoreCase(value) ? ReplyType.Group : ReplyType.Reply;
    }

    static String toName(ReplyType value)
    {
        return value == ReplyType.Group ? "Group" : "R";
    }

    static String toAttributeValue(ReplyType value)
    {
        return value == ReplyType.Group ? "group" : "reply";
    }
}
