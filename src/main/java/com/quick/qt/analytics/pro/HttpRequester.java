/*
 * Sends one HTTPS request, a POST with a text body or a GET, and returns the response body as a
 * string, or null when the request fails. The constructor fixes the URL, method, headers and
 * listener, and sendRequest can then be called with a timeout and body. sendRequest sets up TLS,
 * headers and timeouts, reports the outgoing request through RequestReporter, then reads the
 * status and the body. For GET, a crypto provider from UMConfigure adds "dc" headers and later
 * decodes a reply the server marks with "dc: 1", using arguments flattened by putJsonEntries.
 */
package com.quick.qt.analytics.pro;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.quick.qt.commonsdk.UMConfigure;
import com.quick.qt.commonsdk.debug.UMRTLog;
import com.quick.qt.commonsdk.service.UMGlobalContext;
import com.quick.qt.commonsdk.sm.CryptoProvider;
import com.quick.qt.commonsdk.statistics.common.HelperUtils;
import com.quick.qt.commonsdk.statistics.common.MLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONObject;

/**
 * description： http请求器，网络请求发送以及接收回调
 */
public class HttpRequester {

    /**
     * Used only for the log line written when the status is not OK.
     */
    private static final String TAG = "HttpClient";
    /**
     * 请求地址
     */
    private String url;
    /**
     * 请求请求request方式 Get or Post
     */
    private HttpMethod method;
    /**
     * 请求请求头信息
     */
    private Map<String, String> headers;

    /**
     * 监听器
     */
    private RequestListener listener;

    /**
     * Nothing is checked here; a null url only fails later, when sendRequest builds the URL and
     * gets a MalformedURLException.
     */
    public HttpRequester(String url, HttpMethod method, Map<String, String> headers, RequestListener listener) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.listener = listener;
    }

    /**
     * http请求方式：Post/Get
     */
    public enum HttpMethod {
        /**
         * Only POST is compared in sendRequest, so GET and a null method both take the GET branch.
         */
        POST,
        GET
    }


    /**
     * Copies each top-level key of o into map as its optString value, so {"k":1} puts "k" -> "1";
     * a null map, or a null or empty object, leaves the map unchanged.
     */
    private static void putJsonEntries(final JSONObject o, final Map<String, String> map) {
        if (map == null) {
            return;
        }
        if (o == null || o.length() <= 0) {
            return;
        }
        Iterator<String> iter = o.keys();
        String key;
        while (iter.hasNext()) {
            key = iter.next();
            map.put(key, o.optString(key));
        }
    }

    /**
     * 向服务器发送请求
     * <p>
     * connectTimeout 请求超时时间,
     * postData 请求体
     */
    public String sendRequest(int connectTimeout, String postData) {
        // Starts as null so the final block disconnects only a connection that was actually
        // opened.
        HttpsURLConnection conn = null;
        // The same id ties the request report to whichever response report follows.
        String reqId = UUID.randomUUID().toString();
        try {
            URL reques = new URL(url);
            // The cast needs an https URL; an http URL yields a connection of another class, and
            // the ClassCastException lands in the last catch.
            conn = (HttpsURLConnection) reques.openConnection();
            conn.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults.
            sc.init(null, null, new SecureRandom());
            conn.setSSLSocketFactory(sc.getSocketFactory());

            //请求头设置
            if (headers != null && !headers.isEmpty()) {
                for (String key : headers.keySet()) {
                    // Null or empty header names are skipped; values are passed on unchanged.
                    if (!TextUtils.isEmpty(key)) {
                        conn.setRequestProperty(key, headers.get(key));
                    }
                }
            }

            // One value, in milliseconds, is used for both connecting and reading; zero means no
            // limit.
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(connectTimeout);
            CryptoProvider cryptoProvider = null;
            if (HttpMethod.POST == method) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setDefaultUseCaches(false);
                // The request is reported before the body is written; 1 marks POST here and 0
                // marks GET below.
                RequestReporter.reportRequest(UMConfigure.sAppkey, reqId, System.currentTimeMillis(), url, 1, conn, postData);
                //POST请求
                if (!TextUtils.isEmpty(postData)) {
                    OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                    writer.write(postData);
                    writer.flush();
                    writer.close();
                }
                conn.connect();
            } else {//GET请求
                conn.setRequestMethod("GET");
                // The provider is only fetched for GET, so POST never adds dc headers and never
                // decodes the reply.
                cryptoProvider = UMConfigure.getCryptoProvider(UMGlobalContext.getAppContext());
                RequestReporter.reportRequest(UMConfigure.sAppkey, reqId, System.currentTimeMillis(), url, 0, conn, postData);
            }
            if (cryptoProvider != null) {
                try {
                    HashMap<String, String> customProviderParams = new HashMap<>();
                    // The provider fills the map; if it is not empty it is sent as Base64 of its
                    // JSON form, trimmed to drop the line break that Base64.DEFAULT adds.
                    cryptoProvider.encode(customProviderParams, null);
                    if (customProviderParams.size() > 0) {
                        conn.setRequestProperty("dc-args", Base64.encodeToString(new JSONObject(customProviderParams).toString().getBytes(), Base64.DEFAULT).trim());
                    }
                    // The dc flag is sent even when no arguments were produced; any exception in
                    // this block is ignored and the request goes on.
                    conn.setRequestProperty("dc", "1");
                } catch (Throwable ignored) {
                }
            }

            InputStream is = null;
            byte[] responseData = null;
            // Stays -9 only if reading the status throws.
            int responseCode = -9;
            String decodeStr = "";

            try {
                if (listener != null) {
                    listener.onStartRequest();
                }


                // For GET this call is what sends the request, so every header must be set before
                // it.
                responseCode = conn.getResponseCode();

                // A 419 is only logged with its dc-error header, then falls into the failure path
                // below.
                if (responseCode == 419) {
                    String dcError = conn.getHeaderField("dc-error");
                    if (!TextUtils.isEmpty(dcError)) {
                        MLog.e("recv server error code 419, dc-error: " + dcError);
                    } else {
                        MLog.e("recv server error code 419. ");
                    }
                }

                // Any status other than HttpStatus.OK tells the listener of a failure and returns
                // null without reading the body.
                if (responseCode != HttpStatus.OK.getCode()) {

                    Log.i(TAG, "Responseonse msg: " + conn.getResponseMessage());
                    UMRTLog.i("QtTrackRT", "--->>> Response code: " + conn.getResponseCode());
                    UMRTLog.i("QtTrackRT", "--->>> Response msg: " + conn.getResponseMessage());

                    if (listener != null) {
                        Throwable throwable = new Throwable(ErrorType.HttpError.getDescription() + "Http Response Code:" + conn.getResponseCode());
                        listener.onRequestFailed(throwable);
                    }
                    return null;
                }
                is = conn.getInputStream();
                responseData = HelperUtils.readStreamToByteArray(is);

                // Plain path: a body of one byte or less gives "" rather than its text; for
                // example a single-byte reply is passed to the listener and returned as "".
                if (cryptoProvider == null) {
                    if (responseData != null && responseData.length > 1) {
                        decodeStr = new String(responseData);
                    }
                    if (listener != null) {
                        listener.onRequestSuccess(decodeStr);
                    }
                    RequestReporter.reportResponse(UMConfigure.sAppkey, reqId, System.currentTimeMillis(), conn.getHeaderFields(), responseCode, decodeStr, null);
                    return decodeStr;
                }


                // The decode path needs a body longer than one byte and a "dc" header equal to
                // "1"; otherwise the method returns null without telling the listener.
                if (responseData != null && responseData.length > 1) {
                    String dcHeader = conn.getHeaderField("dc");
                    if (!TextUtils.isEmpty(dcHeader) && "1".equals(dcHeader)) {
                        String customProviderArgsBase64 = conn.getHeaderField("dc-args");
                        try {
                            HashMap<String, String> cpa = new HashMap<>();
                            if (!TextUtils.isEmpty(customProviderArgsBase64)) {
                                // The dc-args header is Base64-decoded, parsed as JSON and
                                // flattened into the argument map; a missing header leaves the map
                                // empty.
                                String decodeString = new String(Base64.decode(customProviderArgsBase64, 0));
                                JSONObject json = new JSONObject(decodeString);
                                putJsonEntries(json, cpa);
                            }
                            // Only a decoded result longer than one byte counts as success.
                            byte[] resultData = cryptoProvider.decode(cpa, responseData);//解密
                            if (resultData != null && resultData.length > 1) {
                                decodeStr = new String(resultData);
                                if (listener != null) {
                                    listener.onRequestSuccess(decodeStr);
                                }
                                RequestReporter.reportResponse(UMConfigure.sAppkey, reqId, System.currentTimeMillis(), conn.getHeaderFields(), responseCode, decodeStr, null);
                                return decodeStr;
                            } else {
                                // When decoding yields no usable data, the listener is told of
                                // success with "", yet the method still returns null.
                                MLog.e("customProvider.decode() return null.");
                                if (listener != null) {
                                    listener.onRequestSuccess("");
                                }
                                RequestReporter.reportResponse(UMConfigure.sAppkey, reqId, System.currentTimeMillis(), conn.getHeaderFields(), responseCode, conn.getResponseMessage(), null);
                            }
                        } catch (Throwable e) {
                            // A parse or decode exception is only logged; control goes on to
                            // return null.
                            MLog.e("Exception" + e.getMessage());
                        }
                    }
                }
                return null;
            } finally {
                // Closes the stream on every exit of the inner block, including the early returns.
                HelperUtils.safeClose(is);
            }
        } catch (MalformedURLException e) {
            RequestReporter.reportResponse(UMConfigure.sAppkey, reqId, System.currentTimeMillis(), null,
                    0, e.getMessage(), null);
        } catch (SocketTimeoutException e) {
            if (listener != null) {
                Throwable throwable = new Throwable(ErrorType.Timeout.getDescription() + e.getMessage());
                listener.onRequestFailed(throwable);
            }
        } catch (UnknownHostException unE) {
            if (listener != null) {
                Throwable throwable = new Throwable(ErrorType.UnKnownHostException.getDescription() + unE.getMessage());
                listener.onRequestFailed(throwable);
            }
        } catch (SSLHandshakeException she) {
            if (listener != null) {
                Throwable throwable = new Throwable(ErrorType.SSLException.getDescription() + she.getMessage());
                RequestReporter.reportResponse(UMConfigure.sAppkey, reqId, System.currentTimeMillis(), null,
                        0, she.getMessage(), null);
                listener.onRequestFailed(throwable);
            }
        } catch (IOException e) {
            if (listener != null) {
                Throwable throwable = new Throwable(ErrorType.IOException.getDescription() + e.getMessage());
                RequestReporter.reportResponse(UMConfigure.sAppkey, reqId, System.currentTimeMillis(),
                        null, 0, e.getMessage(), null);
                listener.onRequestFailed(throwable);
            }
        } catch (Throwable throwEx) {
            if (listener != null) {
                RequestReporter.reportResponse(UMConfigure.sAppkey, reqId, System.currentTimeMillis(), null,
                        0, throwEx.getMessage(), null);
                listener.onRequestFailed(throwEx);
            }
        } finally {
            // Runs after every return and every caught exception, so the connection is always
            // released.
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only after one of the catches above, so any failure they handle yields null.
        return null;
    }


}
