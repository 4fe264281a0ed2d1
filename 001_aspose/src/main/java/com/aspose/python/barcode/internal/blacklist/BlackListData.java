/*
 * Holds a fixed XML document that lists serial numbers as SN elements under Data, followed by a
 * Signature element, and hands it out as a byte stream. Each openStream call builds its own
 * ByteArrayInputStream, so every caller reads from the start and can close its stream without
 * affecting later calls.
 */
package com.aspose.python.barcode.internal.blacklist;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Represents wrapper class for the source data.
 */
public class BlackListData {
    /**
     * XML data.
     */
    private static String xmlData = "<?xml version=\"1.0\"?>" +
            "<BlackList>" +
            "  <Data>" +
            "    <SN>40a8139c-be97-4e4d-a54f-1eb1e7a5f911</SN>" +
            "    <SN>525f3dd9-1416-423c-b9a5-5f84f270a23e</SN>" +
            "    <SN>ea513949-1100-497e-826b-3938b4ca23eb</SN>" +
            "    <SN>b6ed44b2-ba6a-4459-bbdd-1386edaff3c6</SN>" +
            "    <SN>65aa0f40-8b52-4ab7-8135-c740a4720b72</SN>" +
            "    <SN>8096ff73-8f28-47cb-ac93-65a49cdcded3</SN>" +
            "    <SN>b78a0f5f-255f-4dc1-8d96-cc6fbce207c1</SN>" +
            "  </Data>" +
            "  <Signature>L5+7HJzDseuojKEOJ1jCaJQW1ud9ZhvenYNVMorBMzT3raP7M6+fxcqjFW/u+RjCgoOe9CfI3ChAzwLL5UqiyNO91LbP52bCRkrHxnksYWE3pp6AsoG0vxQqjt/PZp3lbQV2mIirdMJQrfk5wC2Uw1QhtdTV/dDQmdcsuPgAxVw=</Signature>" +
            "</BlackList>";

    /**
     * Returns the input stream with XML file content.
     *
     * @return Input stream with XML file content.
     */
    public static InputStream openStream() {
        // UTF-8 matches the encoding XML assumes when the declaration names none, as this one
        // does.
        return new ByteArrayInputStream(xmlData.getBytes(StandardCharsets.UTF_8));
    }
}
