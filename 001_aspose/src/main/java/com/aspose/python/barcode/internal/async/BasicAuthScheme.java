/*
 * Builds Basic authorization headers from a credential provider. authenticate only checks that the
 * challenge mentions basic, then defers, like preAuthenticate, to buildCredentials.
 * buildCredentials fetches credentials for the request URI, joins domain, user and password, turns
 * the text into one byte per char, and Base64-encodes it after a "Basic " prefix. Every unmet
 * condition yields null rather than an exception.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class BasicAuthScheme implements Authenticator {
    public AuthorizationHeader authenticate(String challenge, HttpMessage request, CredentialProvider credentialProvider) {
        if (credentialProvider == null || challenge == null)
            return null;

        // The challenge is trimmed and lower-cased first, so "  BASIC realm=x" also matches, and a
        // match anywhere in it counts.
        if (StringHelper.indexOfComparison(StringHelper.toLowerCase(StringHelper.trim(challenge)), "basic", (short)4) == -1)
            return null;

        return buildCredentials(request, credentialProvider);
    }

    static byte[] toLatin1Bytes(String s) {
        int length = s.length();
        // The result holds one byte per char, filled from the last index down to 0.
        byte[] result = new byte[length];
        for (--length; length >= 0; --length)
            result[length] = NumberUtil.toByte(s.charAt(length), 4);

        return result;
    }

    static AuthorizationHeader buildCredentials(HttpMessage request, CredentialProvider credentialProvider) {
        HttpRequest httpRequest = NumberUtil.tryCast(request, HttpRequest.class);
        // A request that is not an HttpRequest yields null.
        if (httpRequest == null || credentialProvider == null)
            return null;

        NetworkCredential credentials = credentialProvider.getCredential(httpRequest.getRequestUri(), "basic");
        if (credentials == null)
            return null;

        String user = credentials.getUserName();
        if (user == null || "".equals(user))
            return null;

        String password = credentials.getPassword();
        String domainName = credentials.getDomain();
        byte[] authBytes;

        // A domain that is null, empty or only whitespace is left out: user "me" with password
        // "pw" gives "me:pw", while domain "dom" gives "dom\me:pw".
        if (domainName == null || "".equals(domainName) || "".equals(StringHelper.trim(domainName)))
            authBytes = toLatin1Bytes(StringHelper.concatAll(new String[] { user, ":", password }));
        else
            authBytes = toLatin1Bytes(StringHelper.concatAll(new String[] { domainName, "\\", user, ":", password }));

        String headerValue = StringHelper.concatAll(new String[] { "Basic ", ObjectConverter.toBase64String(authBytes) });
        return new AuthorizationHeader(headerValue);
    }

    public AuthorizationHeader preAuthenticate(HttpMessage request, CredentialProvider credentialProvider) {
        return buildCredentials(request, credentialProvider);
    }

    public String getAuthenticationType() {
        return "Basic";
    }

    public boolean canPreAuthenticate() {
        return true;
    }
}
