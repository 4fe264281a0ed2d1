/*
 * Sends HTTP requests to a billing service through HttpURLConnection and turns the replies into
 * strings, streams or objects read from JSON. A public invokeApi call goes to invokeWithRetry,
 * which calls prepareRequest to build the connection and buffer the body, then readResponse to
 * read the reply. The shared list of request handlers is called at three points, in list order:
 * processUrl before each call, beforeSend once the request is built, and processResponse once the
 * reply is buffered. If preparing the request throws an IOException or a
 * NeedRepeatRequestException, the whole request is rebuilt and sent one more time.
 */
package com.aspose.python.pdf.internal.engine.metered.billing.helpers;

import com.aspose.python.pdf.internal.engine.metered.billing.errors.BillingException;
import com.aspose.python.pdf.internal.engine.metered.billing.errors.CommonStatusCode;
import com.aspose.python.pdf.internal.engine.metered.billing.errors.NeedRepeatRequestException;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.jsonconvert.JsonReader;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.jsonconvert.JsonWriter;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.interfaces.IRequestHandler;
import com.aspose.python.pdf.internal.engine.metered.billing.internals.StreamHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.useragent.UserAgentProvider;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.common.NameTable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.FileParameter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.IO.StreamWriter;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Action;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.UUID;

public class ApiInvoker {

    /**
     * Applied in prepareRequest after the caller's headers, and only for keys the caller did not
     * set, so a caller header with the same name wins.
     */
    private final HashDictionary<String, String> defaultHeaders = new HashDictionary<String, String>();

    private final GenericList<IRequestHandler> requestHandlers;

    /**
     * The list is stored by reference, so handlers added to it or removed from it later affect the
     * calls made after that.
     */
    public ApiInvoker(GenericList<IRequestHandler> requestHandlers) {
        this.requestHandlers = requestHandlers;
    }

    /**
     * Sends no body, headers or form fields; with no form fields prepareRequest sets Content-Type
     * to application/json.
     */
    public final Object invokeApi(String path, String method, SystemType returnType)
    {
        return invokeApi(path, method, null, null, null, "application/json", returnType);
    }

    /**
     * Passes null as the content type, which prepareRequest reads only when formParams is null or
     * empty.
     */
    public final Object invokeApi(String path, String method, String body, HashDictionary<String, String> headerParams, HashDictionary<String, Object> formParams, SystemType returnType)
    {
        return invokeWithRetry(path, method, body, headerParams, formParams, null, returnType);
    }

    public final Object invokeApi(String path, String method, String body, HashDictionary<String, String> headerParams, HashDictionary<String, Object> formParams, String contentType, SystemType returnType)
    {
        return invokeWithRetry(path, method, body, headerParams, formParams, contentType, returnType);
    }

    /**
     * Builds the request body bytes from the form fields, giving either a multipart body with
     * boundaries or the raw bytes of a single field, and reads the result back from the in-memory
     * stream.
     */
    private static byte[] serializeFormData(HashDictionary<String, Object> formParams, String boundary)
    {
        Stream result = new MemoryStream();


        boolean needsCLRF = false;

        // More than one field gives a multipart body. For fields a and b with boundary B the
        // output is the part for a, then CRLF, then the part for b, then CRLF--B--CRLF.
        if (formParams.size() > 1) {
            Iterator iterator = formParams.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<String, Object> param = (KeyValuePair<String, Object>) iterator.next();
                    // needsCLRF is false only for the first part, so CRLF goes between parts and
                    // never before the first one.
                    if (needsCLRF) {
                        result.write(CodePageEncoding.getUtf8().getBytes("\r\n"), 0, CodePageEncoding.getUtf8().getByteCount("\r\n"));
                    }

                    needsCLRF = true;



                    if (TypeHelper.isInstanceOf(param.getValue(), FileParameter.class)) {
                        FileParameter fileParameter = TypeHelper.asInstanceOf(param.getValue(), FileParameter.class);
                        // A file part gets its header and then the whole file, read from its path
                        // into memory at once.
                        String _formItem = "--{0}\r\nContent-Disposition: form-data; name=\"{1}\"; filename=\"{1}\"\r\nContent-Type: {2}\r\n\r\n";
                        _formItem = StringHelper.format(_formItem, new Object[] {boundary, param.getKey()});
                        result.write(CodePageEncoding.getUtf8().getBytes(_formItem), 0, CodePageEncoding.getUtf8().getByteCount(_formItem));
                        byte[] data = FileHelper.readAllBytes(fileParameter.getPath());
                        result.write(data, 0, data.length);
                    }
                    else
                    {
                        // Every value that is not a file parameter is written as JSON here,
                        // strings and byte arrays included.
                        String jsonValue = JsonWriter.serialize(param.getValue());
                        String _formItem = "--{0}\r\nContent-Disposition: form-data; name=\"{1}\"\r\n\r\n{2}";
                        _formItem = StringHelper.format(_formItem, new Object[] {boundary, param.getKey(), jsonValue});
                        result.write(CodePageEncoding.getUtf8().getBytes(_formItem), 0, CodePageEncoding.getUtf8().getByteCount(_formItem));
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            // The closing delimiter is the boundary with two trailing dashes and marks the end of
            // the multipart body.
            String _finalBoundary = StringHelper.concat(new String[] { "\r\n--", boundary, "--\r\n" });
            result.write(CodePageEncoding.getUtf8().getBytes(_finalBoundary), 0, CodePageEncoding.getUtf8().getByteCount(_finalBoundary));
        } else {
            // With one field the boundary is ignored and the value alone is the body. With zero
            // fields the loop does nothing, so an empty array is returned.
            Iterator iterator = formParams.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<String, Object> param = (KeyValuePair<String, Object>) iterator.next();

                    byte[] data = null;



                    if (TypeHelper.isInstanceOf(param.getValue(), FileParameter.class)) {
                        data = FileHelper.readAllBytes(TypeHelper.asInstanceOf(param.getValue(), FileParameter.class).getPath());
                        result.write(data, 0, data.length);
                    }
                    else if (TypeHelper.isInstanceOf(param.getValue(), byte[].class)) {
                        data = TypeHelper.castTo(param.getValue(), byte[].class);
                        result.write(data, 0, data.length);
                    } else {
                        String value = "";
                        // A string is written as it is, and any other value is written as its JSON
                        // form.
                        if (!TypeHelper.isInstanceOf(param.getValue(), String.class)) {
                            value = JsonWriter.serialize(param.getValue());
                        } else {
                            value = (String)param.getValue();
                        }

                        result.write(CodePageEncoding.getUtf8().getBytes(value), 0, CodePageEncoding.getUtf8().getByteCount(value));
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        // Rewinds the stream after the writes so the read copies it from the start. The length is
        // cast to int, so the body must fit in one array.
        result.setPosition(0);
        byte[] data = new byte[(int)result.getLength()];
        result.read(data, 0, data.length);
        result.close();
        return data;
    }

    /**
     * Replaces null parameter maps with empty ones, runs the handlers' processUrl, then prepares
     * and reads the request, retrying once when preparation fails. Every failure that reaches the
     * caller is wrapped in a RuntimeException.
     */
    private Object invokeWithRetry(String path, String method, String body, HashDictionary<String, String> headerParams, HashDictionary<String, Object> formParams, String contentType, SystemType returnType) {


        if (formParams == null) {
            formParams = new HashDictionary<String, Object>();

        }

        if (headerParams == null) {
            headerParams = new HashDictionary<String, String>();
        }

        final String finalPath = path;
        // Runs once per call with the original path, even when the request is retried below.
        requestHandlers.forEach(new Action<IRequestHandler>() {
            @Override
            public void invoke(IRequestHandler obj) {
                obj.processUrl(finalPath);
            }
        });

        try {
            HttpURLConnection request = prepareRequest(path, method, formParams, headerParams, body, contentType);
            // This catch wraps every failure from readResponse, so the outer catches see only
            // exceptions thrown while preparing the request.
            try {
                Object result = readResponse(request, returnType);
                return result;
            } catch (Exception e) {
                LoggerFactory.log(e);
                throw new RuntimeException(e);
            }
        } catch (IOException e) {
            LoggerFactory.log(e);
            try {
                HttpURLConnection request = prepareRequest(path, method, formParams, headerParams, body, contentType);
                return readResponse(request, returnType);
            } catch (IOException e1) {
                LoggerFactory.log(e1);
                throw new RuntimeException(e1);
            }
        } catch (NeedRepeatRequestException ex) {
            LoggerFactory.log(ex);
            try {
                HttpURLConnection request = prepareRequest(path, method, formParams, headerParams, body, contentType);
                return readResponse(request, returnType);
            } catch (IOException e1) {
                LoggerFactory.log(e1);
                throw new RuntimeException(e1);
            }
        }

    }



    private static final NameTable allowedMethods = new NameTable(new String[]{
            "GET",
            "POST",
            "PUT",
            "DELETE",
    });

    /**
     * Opens a connection, sets the method, user agent, Content-Type and headers, buffers the body
     * in memory, lets the handlers inspect it, then writes it out. The connection is returned
     * before any response is read.
     */
    public HttpURLConnection prepareRequest(String path, String method, HashDictionary<String, Object> formParams, HashDictionary<String, String> headerParams, String body, String contentType) throws IOException, IOException {


        HttpURLConnection request = (HttpURLConnection) new URL(path).openConnection();

        request.setRequestMethod(method);

        // add user agent



        request.setRequestProperty("User-Agent", UserAgentProvider.getUserAgent());

        byte[] formData = null;

        // Content-Type follows the number of form fields: more than one gives multipart with a new
        // random UUID boundary on each call, so a retry uses a different boundary; exactly one
        // gives multipart with no boundary; none gives the caller's contentType.
        if (formParams.size() != 0) {
            if (formParams.size() > 1) {
                String formDataBoundary = UUID.randomUUID().toString();
                request.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + formDataBoundary);
                formData = serializeFormData(formParams, formDataBoundary);
            } else {
                request.setRequestProperty("Content-Type", "multipart/form-data");
                formData = serializeFormData(formParams, StringHelper.EMPTY);
            }
        } else {
            request.setRequestProperty("Content-Type", contentType);
        }

        // Caller headers are set first, so a later setRequestProperty for the same key would
        // replace them; the defaults loop skips such keys.
        HashDictionary.DictionaryEnumerator headerEnumerator = headerParams.iterator();


        while (headerEnumerator.hasNext()) {
            KeyValuePair<String, String> header = (KeyValuePair<String, String>)headerEnumerator.getEntry();
            request.setRequestProperty(header.getKey(), header.getValue());
        }

        headerEnumerator = defaultHeaders.iterator();
        while (headerEnumerator.hasNext()) {
            KeyValuePair<String, String> header = (KeyValuePair<String, String>)headerEnumerator.getEntry();
            if (!headerParams.containsKey(header.getKey())) {
                request.setRequestProperty(header.getKey(), header.getValue());
            }
        }

        // Only the connect timeout is set, to 1500 ms; no read timeout is set here.
        request.setConnectTimeout(1500);

        MemoryStream requestStream = null;

        // A GET sends no body; form data built above for a GET is not written.
        if ("GET".equals(method))
        {

        }
        else if ("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method))
        {
            request.setDoOutput(true);


            // Form bytes go into the buffer first and the body text after them, so both are sent
            // when both are given.
            if (formParams.size() != 0 || body != null)
            {
                requestStream = new MemoryStream();

                if (formParams.size() != 0)
                {
                    requestStream.write(formData, 0, formData.length);
                }

                if (body != null)
                {
                    // The writer is flushed but not closed, which keeps requestStream usable for
                    // the handlers and the copy below.
                    StreamWriter streamWriter = new StreamWriter(requestStream);
                    streamWriter.write(body);
                    streamWriter.flush();
                }
            }
        }
        else
        {
            // Methods that setRequestMethod accepts but that are not one of these four, such as
            // HEAD, end up here.
            throw new BillingException("Unknown method type " + method, CommonStatusCode.InternalError);
        }

        final HttpURLConnection finalRequest = request;
        final MemoryStream finalRequestStream = requestStream;
        // Handlers get the connection and the buffered body, which is null when there is none,
        // before anything is sent. At this point they can still change headers or the buffer.
        requestHandlers.forEach(new Action<IRequestHandler>() {
            @Override
            public void invoke(IRequestHandler obj) {
                obj.beforeSend(finalRequest, finalRequestStream);
            }
        });

        // getOutputStream opens the connection. The buffer is rewound first because the writes
        // above left its position at the end.
        if (requestStream != null) {
            try {
                OutputStream outputStream = request.getOutputStream();

                try {
                    requestStream.setPosition(0);
                    StreamHelper.copyTo(requestStream, outputStream);
                } finally {
                    outputStream.close();
                }

            } catch (IOException ex) {
                LoggerFactory.log(ex);
                throw new RuntimeException(ex);
            }
        }


        return request;
    }


    /**
     * Buffers the whole reply, passes the buffer to every handler, then picks the result form from
     * the simple name of returnType.
     */
    private Object readResponse(HttpURLConnection request, SystemType returnType) throws IOException {


        Object deserializedObject = null;


        InputStream responseStream = null;
        try {
            // For HTTP error status codes getInputStream throws an IOException, which is wrapped
            // here.
            responseStream = request.getInputStream();
        } catch (IOException ex) {
            LoggerFactory.log(ex);
            throw new RuntimeException(ex);
        }

        // The reply is copied into memory so the handlers can read it and it can still be decoded
        // afterwards.
        final MemoryStream responseStreamCopy = new MemoryStream();
        if (responseStream != null) {
            StreamHelper.copyTo(Stream.fromJava(responseStream), responseStreamCopy);
        }

        try {
            for (IRequestHandler obj : requestHandlers) {
                obj.processResponse(request, responseStreamCopy);
            }
            // Rewinds the copy after the handlers so that what they read does not change the
            // result.
            responseStreamCopy.setPosition(0);

            deserializedObject = null;


            // The match uses the simple type name only: HttpWebResponse returns the connection
            // itself and InputStream returns the original response stream.
            if (("HttpWebResponse").equals(returnType.getName())) {
                return request;
            } else if (("InputStream").equals(returnType.getName())) {
                return responseStream;
            } else {
                // The whole buffer is decoded as UTF-8, and then either returned as text or read
                // as JSON into returnType.
                String contentAsString = new String(responseStreamCopy.toArray(), "UTF-8");
                if (("String").equals(returnType.getName())) {
                    return contentAsString;
                } else {
                    deserializedObject = JsonReader.deserialize(contentAsString, returnType);
                    return deserializedObject;
                }
            }
        } catch (IOException ex) {
            LoggerFactory.log(ex);
            responseStreamCopy.close();
            throw ex;
        }


    }


    /**
     * Returns the connection's content object cast to URLConnection; a content object of any other
     * type causes a ClassCastException.
     */
    public URLConnection getResponse(URLConnection request) throws IOException, IOException {


        URLConnection response = null;
        try {
            response = (URLConnection) request.getContent();
        } catch (IOException e) {
            throw e;
        }

        return response;
    }
}
