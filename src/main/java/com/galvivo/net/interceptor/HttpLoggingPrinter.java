/*
 * Writes a readable dump of one HTTP exchange through MaxLog: request line, headers and body, then
 * response URL, elapsed time, status, headers and body. Everything is gated by the static enabled
 * flag, which stays off until setEnabled(true) is called. HttpLoggingInterceptor supplies the
 * start time and calls logRequestAndResponse after the response is received. hasEncodedContent and
 * isPlainText decide whether a body is printed as text or summarised by its size.
 */
package com.galvivo.net.interceptor;

import com.galvivo.log.MaxLog;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 *  打印网络请求和响应日志
 */
public class HttpLoggingPrinter {

    /**
     * Shared by every caller; while false, logRequestAndResponse returns at once and prints
     * nothing.
     */
    private static boolean enabled = false;

    /**
     * Fallback charset used when a body's Content-Type names none.
     */
    private static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * True for any Content-Encoding except identity, compared case-insensitively, e.g. gzip; such
     * bodies are compressed bytes and are never decoded here. An absent header gives false.
     */
    private static boolean hasEncodedContent(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Samples the body without consuming it: it copies at most the first 64 bytes into a separate
     * buffer and decodes up to 16 UTF-8 code points. A control character that is not whitespace,
     * such as NUL, marks the body as binary, while tab or newline do not. A 10-byte body is copied
     * whole and checked until it runs out.
     */
    static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * 打印请求和响应体
     *
     * @param request  请求体
     * @param response 响应体
     * @param chain    拦截器链
     * @param startNs  请求开始时间(纳秒)
     */
    public static void logRequestAndResponse(Request request, Response response, Interceptor.Chain chain, long startNs) {
        if (!enabled) {
            return;
        }
        try {
            long endNs = System.nanoTime();
            // Elapsed time is taken here, after the response headers have arrived but before the
            // body is read below; startNs 1,000,000 and endNs 251,000,000 give 250 ms.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(endNs - startNs);
            ResponseBody responseBody = response.body();
            // Read before the body is buffered; -1 means the length is unknown, and that still
            // passes the contentLength != 0 check further down.
            long contentLength = responseBody.contentLength();

            MaxLog.d("MaxHttpClient", "");
            MaxLog.d("MaxHttpClient", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 网络请求 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");


            boolean hasRequestBody = request.body() != null;
            Connection connection = chain.connection();
            // chain.connection() is null when this runs from an application interceptor, so
            // HTTP/1.1 is printed as a fallback.
            Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;

            MaxLog.header("MaxHttpClient", "Request");
            String requestStartMessage = (request.method()
                    + ' ' + request.url()
                    + ' ' + protocol);
            if (hasRequestBody) {
                requestStartMessage += " (" + request.body().contentLength() + "-byte body)";
            }
            MaxLog.d("MaxHttpClient", requestStartMessage);
            //请求体打印
            if (hasRequestBody) {
                if (request.body().contentType() != null) {
                    MaxLog.d("MaxHttpClient", "Content-Type: " + request.body().contentType());
                }
                if (request.body().contentLength() != -1) {
                    MaxLog.d("MaxHttpClient", "Content-Length: " + request.body().contentLength());
                }
            }

            //header信息打印
            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Content-Type and Content-Length are skipped because they were already printed
                // from the body object above.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    MaxLog.d("MaxHttpClient",name + ": " + headers.value(i));
                }
            }

            //请求正文打印
            if (hasRequestBody) {
                if (hasEncodedContent(request.headers())) {
                    MaxLog.d("MaxHttpClient", request.method() + " (encoded body omitted)");
                } else {
                    Buffer buffer = new Buffer();
                    // Serialises the body into a private buffer; readString below consumes only
                    // that copy.
                    request.body().writeTo(buffer);

                    Charset charset = utf8Charset;
                    MediaType contentType = request.body().contentType();
                    if (contentType != null) {
                        // Takes the charset parameter of Content-Type, or UTF-8 when there is
                        // none.
                        charset = contentType.charset(utf8Charset);
                    }
                    MaxLog.d("MaxHttpClient", "");
                    if (isPlainText(buffer)) {
                        MaxLog.d("MaxHttpClient", buffer.readString(charset));
                        MaxLog.d("MaxHttpClient", request.method()
                                + " (" + request.body().contentLength()
                                + "-byte body)");
                    } else {
                        MaxLog.d("MaxHttpClient", request.method() + " (binary "
                                + request.body().contentLength()
                                + "-byte body omitted)");
                    }
                }
            }

            //响应体打印
            MaxLog.d("MaxHttpClient", "");

            MaxLog.header("MaxHttpClient", "Response");
            MaxLog.d("MaxHttpClient", response.request().url() + " (" + tookMs + "ms)");
            MaxLog.d("MaxHttpClient", "Status Code: " + response.code());

            //response header信息打印
            Headers responseHeaders = response.headers();
            for (int i = 0, count = responseHeaders.size(); i < count; i++) {
                MaxLog.d("MaxHttpClient", responseHeaders.name(i) + ": " + responseHeaders.value(i));
            }

            //response body信息打印
            if (HttpHeaders.hasBody(response)) {
                if (hasEncodedContent(response.headers())) {
                    MaxLog.d("MaxHttpClient", "END HTTP (encoded body omitted)");
                } else {
                    BufferedSource source = responseBody.source();
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    // The bytes now sit in the source's own buffer, which the downstream reader
                    // still needs; they are read only through clone() below, so nothing is
                    // removed.
                    Buffer buffer = source.buffer();
                    Charset charset = utf8Charset;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        try {
                            charset = contentType.charset(utf8Charset);
                        } catch (UnsupportedCharsetException e) {
                            MaxLog.d("MaxHttpClient", "");
                            MaxLog.d("MaxHttpClient", "Couldn't decode the response body; charset is likely malformed.");
                            // Returns without printing the body or the END line; the response
                            // itself is unaffected.
                            return;
                        }
                    }

                    if (!isPlainText(buffer)) {
                        MaxLog.d("MaxHttpClient", "");
                        MaxLog.d("MaxHttpClient", "(binary " + buffer.size() + "-byte body omitted)");
                        return;
                    }

                    if (contentLength != 0) {
                        MaxLog.d("MaxHttpClient", "");
                        // 去除空白字符，写在一行方便查看
                        MaxLog.d("MaxHttpClient", buffer.clone().readString(charset).replaceAll("\\s+",""));
                    }
                    MaxLog.d("MaxHttpClient", "END HTTP (" + buffer.size() + "-byte body)");
                }
            }
        } catch (Exception e) {
            // Any failure while logging only goes to standard error, so it never reaches the
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * 全局日志开关
     *
     * @param enable 总开关
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
