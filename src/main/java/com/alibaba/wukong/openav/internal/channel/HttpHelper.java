/*
 * Converts between Apache HttpClient messages and the LWP protocol, and decodes JSON response
 * bodies. asLWPRequest turns an absolute-URI request into an LWP Request whose path carries the
 * HTTP method and URL path, with the body bytes and a host:port header. asHTTPResponse wraps an
 * LWP Response as an HTTP/1.1 response. readContent reads a response body as UTF-8 text, parses it
 * with fastjson and reports a typed result or an exception through HttpCallback.
 */
package com.alibaba.wukong.openav.internal.channel;

import android.net.http.AndroidHttpClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.laiwang.protocol.core.Constants;
import com.laiwang.protocol.core.Request;
import com.laiwang.protocol.core.Response;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.RequestLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.message.BasicStatusLine;

public class HttpHelper {

    /**
     * 设置POST参数
     */
    public static void buildParameterForPost(HttpPost httpPost, Map<String, Object> params) throws UnsupportedEncodingException {
        // Scalars give one form pair, and collections and arrays give one pair per element under
        // the same key. Null values and values of other types are skipped. For example, {"id": 5,
        // "tags": ["a","b"]} yields id=5, tags=a, tags=b. A null map leaves the entity unchanged.
        if (params == null) return;
        List<NameValuePair> list = new ArrayList<NameValuePair>(params.size());
        for (Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) continue;
            if (entry.getValue() instanceof String || ClassUtil.isPrimitiveOrWrapper(entry.getValue().getClass())) {
                list.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
            } else if (Collection.class.isAssignableFrom(entry.getValue().getClass())) {
                Collection c = (Collection) entry.getValue();
                Iterator it = c.iterator();
                for (; it.hasNext();) {
                    list.add(new BasicNameValuePair(entry.getKey(), String.valueOf(it.next())));
                }

            } else if (entry.getValue().getClass().isArray()) {
                // Reflection reads arrays of objects and of primitives alike.
                Object arrays = entry.getValue();
                for (int i = 0; i < Array.getLength(arrays); i++) {
                    list.add(new BasicNameValuePair(entry.getKey(), String.valueOf(Array.get(arrays, i))));
                }
            }
        }
        // Encoded with the class-level charset constant, UTF-8.
        HttpEntity entity = new UrlEncodedFormEntity(list, charset);
        httpPost.setEntity(entity);
    }

    /**
     * Apache HttpClient Request -> LWP Request
     */
    public static Request asLWPRequest(final HttpUriRequest httpRequest)
            throws IOException {
        // determineTarget gives null for a relative URI, so the request must carry an absolute
        // URI.
        final HttpHost host = determineTarget(httpRequest);
        String hostname = host.getHostName();
        int port = host.getPort() == -1 ? ("https".equalsIgnoreCase(host.getSchemeName()) ? 443 : 80) : host.getPort();
        byte[] payload = bodyOf(httpRequest);
        RequestLine line = httpRequest.getRequestLine();
        String url = path(line.getUri());
        // The LWP path joins the lower-cased method with the remainder that path() returns, so a
        // GET produces /http/get/ followed by that remainder.
        String path = "/http/" + line.getMethod().toLowerCase() + "/" + url;
        Request.Builder builder = Request.request(path);
        builder.payload(payload);
        builder.header("host", hostname + ":" + port);
        return builder.build();
    }

    /**
     * The port stays -1 when the URI has none; asLWPRequest resolves it.
     */
    private static HttpHost determineTarget(HttpUriRequest request) {
        final URI requestURI = request.getURI();
        if (requestURI.isAbsolute()) {
            return new HttpHost(requestURI.getHost(), requestURI.getPort(),
                    requestURI.getScheme());
        } else
            return null;
    }

    /**
     * LWP Response -> Apache HttpClient Response
     */
    public static HttpResponse asHTTPResponse(final Response response) {
        // The LWP status code and enum name become the status line. An entity is attached only for
        // a non-empty payload, so an empty body leaves the entity unset.
        Constants.Status status = response.status();
        final HttpResponse httpResponse = new BasicHttpResponse(
                new BasicStatusLine(HttpVersion.HTTP_1_1, status.code,
                        status.name()));
        byte[] entityContent = response.payload();
        if (entityContent.length > 0)
            httpResponse.setEntity(new ByteArrayEntity(entityContent));
        return httpResponse;
    }

    /**
     * Extract path from a URI
     */
    private static String path(String url) {
        // Searches for character code 47 from three characters past the first ':' and returns
        // everything after the match, or "" if there is none. With no ':' at all, the search
        // starts at index -1 + 3 = 2.
        int i = url.indexOf(47,
                url.indexOf(':') + 3);
        if (i < 0)
            return "";
        else
            return url.substring(i + 1);
    }

    /**
     * Only entity-enclosing requests such as HttpPost contribute bytes. A null entity, or any
     * other request type, gives an empty array.
     */
    protected static byte[] bodyOf(final HttpRequest request) throws IOException {
        if (request instanceof HttpEntityEnclosingRequest) {
            HttpEntityEnclosingRequest req = (HttpEntityEnclosingRequest) request;
            ByteArrayOutputStream sink = new ByteArrayOutputStream();
            HttpEntity entity = req.getEntity();
            if (entity != null)
                entity.writeTo(sink);
            return sink.toByteArray();
        }
        return new byte[0];
    }

    /**
     * Reader buffer of 1024 * 8 = 8192 chars.
     */
    private static final int BUFFER_SIZE = 1024 * 8;

    /**
     * Success, non-200 statuses and parse errors all reach the callback, through onSuccess or
     * onException. The stream is closed in finally even when reading fails.
     */
    public static <T> void readContent(HttpResponse response, TypeInfo typeInfo, HttpCallback<T> callback) {
        InputStream responseStream = null;
        int statusCode = response.getStatusLine().getStatusCode();
        try {
            HttpEntity entity = response.getEntity();
            // getUngzippedContent 会自动check是否需要gzip解压
            responseStream = AndroidHttpClient.getUngzippedContent(entity);
            // Decoded as UTF-8 whatever charset the response headers declare.
            String charset = "UTF-8";
            readHttpResponseAsResult(typeInfo, callback, statusCode, charset, responseStream);
            entity.consumeContent();
        } catch (Exception e) {
            callback.onException(e);
        } finally {
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static <T> void readHttpResponseAsResult(TypeInfo typeInfo, HttpCallback<T> callback, int statusCode,
                                                     String charset, InputStream responseStream) throws Exception {
        // Anything thrown in here, even from callback.onSuccess itself, is caught and passed to
        // onException.
        try {
            Object value = readCotentAsString(responseStream, charset);
            Object json = JSON.parse((String) value);
            // A non-200 body must be a JSON object whose error field becomes the message, e.g.
            // {"error":"denied"} gives Exception("denied").
            if (statusCode == HttpStatus.SC_OK) {
                T result = parseResult(typeInfo, json);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {
                JSONObject errorInfo = (JSONObject) json;
                String error = errorInfo.getString("error");
                callback.onException(new Exception(error));
            }
        } catch (Exception e) {
            callback.onException(e);
        }
    }

    private static String readCotentAsString(InputStream responseStream, String charset) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, charset), BUFFER_SIZE);
        StringBuilder str = new StringBuilder();
        String line = null;
        // readLine drops line terminators, so a multi-line body is joined without newlines.
        while ((line = reader.readLine()) != null) {
            str.append(line);
        }
        reader.close();
        // Closed here, and closed again by readContent in finally.
        responseStream.close();
        return str.toString();
    }

    private static <T> T parseResult(TypeInfo typeInfo, Object json) throws JSONException {
        // A body of null parses to null and is reported as a JSONException.
        if (json == null) {
            throw new JSONException("result is empty.");
        }

        Class<?> rawType = typeInfo.getRawType();

        boolean isArray = rawType != null ? rawType.isArray() : false;
        boolean isList = rawType != null ? Collection.class.isAssignableFrom(rawType) : false;
        Class componentType = typeInfo.getComponentType();

        // An array or Collection raw type combined with a JSON array goes to convertToList. A Map
        // raw type is bound by fastjson. Anything else is decided by the component type.
        if (rawType != null && (isArray || isList) && json instanceof JSONArray) {
            return convertToList(json, isArray, componentType);
        } else if (rawType != null && Map.class.isAssignableFrom(rawType)) {
            return (T) JSONObject.toJavaObject((JSONObject) json, rawType);
        } else {
            // Primitives, wrappers and any type assignable from String (including Object and
            // CharSequence) read the "value" field, e.g. {"value": 42} as Integer gives 42. Other
            // types bind the whole object.
            if (ClassUtil.isPrimitiveOrWrapper(componentType) || componentType.isAssignableFrom(String.class)) {
                JSONObject jsonObject = (JSONObject) json;
                return (T) jsonObject.getObject("value", componentType);
            } else {
                return (T) JSONObject.toJavaObject((JSONObject) json, componentType);
            }
        }
    }

    /**
     * Creates an array of componentType when isArray, otherwise an ArrayList, sized to the JSON
     * array. Each element is read with getJSONObject, reserialized and parsed into componentType,
     * so [{"a":1},{"a":2}] yields two instances.
     */
    private static <T> T convertToList(Object json, boolean isArray, Class componentType) {
        JSONArray jsonArray = (JSONArray) json;
        int size = jsonArray.size();
        Object object = null;
        if (isArray) {
            object = Array.newInstance(componentType, size);
        } else {
            object = new ArrayList(size);
        }

        for (int i = 0; i < size; i++) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            if (isArray) {
                Array.set(object, i, JSON.parseObject(jsonObj.toJSONString(), componentType));
            } else {
                ((List) object).add(JSON.parseObject(jsonObj.toJSONString(), componentType));
            }
        }
        return (T) object;
    }

    /**
     * Used only by buildParameterForPost; readContent uses its own UTF-8 literal.
     */
    private static final String charset = "UTF-8";
}
