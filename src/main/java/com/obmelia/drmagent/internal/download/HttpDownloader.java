/*
 * Performs HTTP GET, HEAD and POST requests for the agent and fills a response object, either by
 * buffering the body into a byte array or by handing back an open stream. fetch is the entry
 * point: it answers from the cache when it can, replaying cached redirects, and otherwise runs
 * download on a separate thread, waits for it and rethrows any exception it raised. download may
 * probe range support with a HEAD request through supportsByteRange, then builds the connection
 * from the shared DrmAgentUtils handler, helper and proxy. Success codes are read through
 * readBody, redirects recurse into download, and error codes become typed retrieval exceptions.
 * The request object is changed along the way (range fields, url, cacheKey), so a caller that
 * reuses it sees those changes.
 */
package com.obmelia.drmagent.internal.download;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.HTTPConnectionHelper;
import com.obmelia.drmagent.exceptions.MediaAuthenticationRequiredRetrievalException;
import com.obmelia.drmagent.exceptions.MediaNotFoundRetrievalException;
import com.obmelia.drmagent.exceptions.MediaRetrievalException;
import com.obmelia.drmagent.exceptions.MediaServerSideRetrievalException;
import com.obmelia.drmagent.exceptions.MediaUnexpectedContentTypeRetrievalException;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.cache.CachedMediaContent;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class HttpDownloader {
   /**
    * Fills response for request and follows redirects by calling itself, so a single response
    * gathers every hop in redirectUrls. Failures inside the request are turned into
    * DRMAgentException unless they already are one.
    */
   public static void download(DownloadRequest request, DownloadResponse response) throws IOException {

      // When this shared flag is set, no connection is attempted and the offline-mode error is
      // raised at once.
      if(DrmAgentUtils.initialized) {
         throw new DRMAgentException("In offline mode, can not download data", DRMError.IO_HTTP_OFFLINE_MODE_ERROR);
      } else {
         // The probe runs only for range requests. A probe that fails with DRMAgentException, such
         // as a non-2xx answer, counts as supporting ranges, so the real request still goes out
         // with its range.
         if(DrmAgentUtils.handler.acceptUnsupportedByteRangeServers) {
            //check if the server supports requests by byte range. If it doesn't then all the data
            //needs to be requested in one shot.
            boolean supportsByteRange;

            try {
               supportsByteRange = supportsByteRange(request);
            } catch (DRMAgentException e) {
               e.getMessage();
               supportsByteRange = true;
            }
            // Clearing both fields makes isRangeRequest false, so the request asks for the whole
            // resource and readBody takes its "all" path. For example, offset 1000 and length 500
            // both become 0.
            if(!supportsByteRange) {
               request.rangeLength = 0;
               request.rangeOffset = 0;
            }
         }

         String key = request.cacheKey;

         Objects.toString(request.method);
         Objects.toString(request.url);
         URL url = request.url;
         if(DrmAgentUtils.connectionHelper != null) {
            url = DrmAgentUtils.connectionHelper.rewriteURL(request.requestType, url);
         }

         // Offset and length reach the connection only for a range request (positive length,
         // non-negative offset); otherwise the config keeps its own defaults.
         HttpConnectionFactory.RequestConfig requestConfig = new HttpConnectionFactory.RequestConfig(url);
         if(request.isRangeRequest()) {
            requestConfig.offset = request.rangeOffset;
            requestConfig.length = request.rangeLength;
         }

         Map<String, List<String>> requestHeaders = new HashMap<>();

         requestConfig.headers = requestHeaders;
         // Helper headers go in first and the request's own headers are put after them, so a
         // caller header with the same name replaces the helper's value list.
         if(DrmAgentUtils.connectionHelper != null) {
            DrmAgentUtils.connectionHelper.addHeaders(request.requestType, url, requestHeaders);
         }

         if(request.requestHeaders != null) {
            requestHeaders.putAll(request.requestHeaders);
         }

         if(DrmAgentUtils.callback != null) {
            Objects.toString(DrmAgentUtils.callback);
            requestConfig.proxy = DrmAgentUtils.callback;
         }

         HttpURLConnection connection = DrmAgentUtils.handler.openConnection(request.method, requestConfig);

         InputStream is = null;

         // The finally block closes the connection unless response.stream is set, so the stream
         // must start as null for a streaming request that fails before handing one out.
         if(request.streaming) {
            response.stream = null;
         }

         // setupClient runs before connect() so the helper can still change the unconnected
         // connection.
         if(DrmAgentUtils.connectionHelper != null) {
            DrmAgentUtils.connectionHelper.setupClient(connection, url);
         }

         try {
            long bytesTotal;
            String responseContentType;
            try {
               System.currentTimeMillis();
               connection.connect();
               System.currentTimeMillis();

               // Only POST writes a body, after connect() and before the response code is read; a
               // null body sends nothing. The output stream is closed even if the write fails.
               switch(request.method) {
                  case GET:
                  case HEAD:
                  default:
                     break;
                  case POST:
                     if(request.body != null) {
                        int bodyLength = request.body.length;
                        OutputStream outputStream = connection.getOutputStream();

                        try {
                           outputStream.write(request.body);
                           outputStream.flush();
                        } finally {
                           outputStream.close();
                        }
                     }
               }

               int responseCode = connection.getResponseCode();
               // The helper sees the headers of every response, including redirects and errors,
               // before the status is examined.
               if(DrmAgentUtils.connectionHelper != null) {
                  DrmAgentUtils.connectionHelper.processHeaders(request.requestType, url, connection.getHeaderFields());
               }

               if(responseCode == 200 || responseCode == 206) {
                  is = connection.getInputStream();
                  responseContentType = connection.getContentType();
                  // Long.MAX_VALUE marks an unknown length; readBody then uses a growable buffer
                  // and skips its length checks.
                  bytesTotal = Long.MAX_VALUE;

                  String responseContentLength = connection.getHeaderField("Content-Length");
                  if(responseContentLength != null) {
                     // A malformed header makes parseLong throw NumberFormatException, which the
                     // generic catch below wraps as IO_ERROR.
                     bytesTotal = Long.parseLong(responseContentLength);
                     if(bytesTotal < 0L) {
                        throw new DRMAgentException("Invalid Content-Length: " + responseContentLength, DRMError.IO_HTTP_ERROR);
                     }
                     String contentEncoding = connection.getHeaderField("Content-Encoding");
                     // A missing or "identity" encoding keeps the length, gzip makes it unknown,
                     // and any other encoding throws IllegalStateException, which is also wrapped
                     // as IO_ERROR.
                     if(contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding)) {
                        if(!"gzip".equalsIgnoreCase(contentEncoding)) {
                           throw new IllegalStateException("Unsupportd compression algorithm: " + contentEncoding);
                        }

                        // the decompressed length is not known in advance
                        bytesTotal = Long.MAX_VALUE;
                     }
                  } else {
                     String transferEncoding = connection.getHeaderField("Transfer-Encoding");
                     if(transferEncoding != null && transferEncoding.equals("chunked")) {
                        ;
                     }
                  }

                  if(responseContentType != null) {
                     // Parameters after ';' are dropped and the type is lowercased, so "Text/XML;
                     // charset=UTF-8" becomes "text/xml". Entries in acceptedContentTypes must
                     // therefore be lowercase base types to match.
                     responseContentType = responseContentType.split(";")[0].trim().toLowerCase();
                  }

                  String headerValue = connection.getHeaderField("Content-Range");
                  if(DRMAgentLogger.isLoggableV()) {
                     connection.getResponseCode();
                     if(bytesTotal != Long.MAX_VALUE) {
                        Long.toString(bytesTotal);
                     }

                     request.isRangeRequest();
                  }

                  // A range request answered without Content-Range means the server sent the whole
                  // resource. If followRedirects is off this is an error; otherwise the request
                  // becomes offset 0 with a length equal to the full Content-Length.
                  if(request.isRangeRequest() && headerValue == null) {
                     if(!DrmAgentUtils.handler.followRedirects) {
                        throw new DRMAgentException("Remote server does not support byte-range requests", DRMError.IO_HTTP_ERROR);
                     }

                     request.rangeOffset = 0;
                     request.rangeLength = bytesTotal;
                  }

                  DrmAgentUtils.logCacheHeaders(connection);
                  response.contentType = responseContentType;
                  response.byteCount = (int)bytesTotal;
                  response.totalLength = (long)response.byteCount;
                  // A HEAD response only sets contentType and the lengths; no stream is handed
                  // out, so the finally block closes the connection.
                  if(request.method != HttpMethod.HEAD) {
                     // An empty accepted list allows any type. On a mismatch the body is still
                     // read so the exception can carry it, and readBody may cache it if
                     // cacheResponse is set.
                     if(!request.acceptedContentTypes.isEmpty() && (responseContentType == null || !request.acceptedContentTypes.contains(responseContentType))) {
                        readBody(request, response, bytesTotal, is);
                        throw new MediaUnexpectedContentTypeRetrievalException(request.url, responseContentType, response.data);
                     }

                     if(request.streaming) {
                        // the connection is closed together with the returned stream
                        response.stream = new BufferedInputStream(is) {
                           @Override
                           public final void close() throws IOException {
                              // super.close runs first, and the connection is released in finally
                              // so it is freed even if closing the buffer throws.
                              try {
                                 super.close();
                              } finally {
                                 DrmAgentUtils.closeRequest(connection, null);
                              }

                           }
                        };
                     } else {
                        readBody(request, response, bytesTotal, is);
                     }

                     // For a range request, totalLength is replaced by the full resource size
                     // after the '/', so "bytes 0-499/1234" gives 1234 while byteCount keeps this
                     // part's size. A "*" total makes parseLong throw, which is wrapped as
                     // IO_ERROR.
                     if(request.isRangeRequest() && headerValue != null) {
                        // the total size follows the '/' of the Content-Range header
                        int slashIndex = headerValue.lastIndexOf(47);
                        response.totalLength = Long.parseLong(headerValue.substring(slashIndex + 1));
                     }
                  }
               } else {
                  switch(responseCode) {
                     case 301:
                     case 302:
                     case 303:
                     case 307:
                        // Location must be an absolute URL: new URL throws MalformedURLException
                        // for a relative value, and the generic catch wraps it. The request's url
                        // is overwritten, so both the retry and the caller see the target.
                        String location = connection.getHeaderField("Location");
                        if(location == null) {
                           throw new DRMAgentException("No location header found on 30x redirect", DRMError.IO_HTTP_ERROR);
                        }

                        URL redirectUrl = request.url = new URL(location);
                        response.redirectUrls.add(redirectUrl);

                        // When caching, an empty-body entry holding the redirect status and a
                        // Location header is stored under the old key. The key then moves to one
                        // built for the target, which is the key fetch uses when it replays a
                        // cached redirect.
                        if(request.cacheResponse) {
                           CacheManager.store(CacheManager.createContent(request.cacheKey, request.method.name(), connection.getResponseCode(), "Content-Length: 0\r\nLocation: " + location, 0, null));
                           request.cacheKey = CacheManager.buildKey(location, "REDIRECT", null);
                        }

                        // The recursive call fills the same response and repeats the range probe
                        // and header setup for the new URL. This connection is disconnected only
                        // after the whole chain returns.
                        download(request, response);
                        connection.disconnect();
                        break;
                     case 401:
                        throw new MediaAuthenticationRequiredRetrievalException(request.url);
                     case 404:
                        throw new MediaNotFoundRetrievalException(request.url);
                     case 500:
                     case 501:
                     case 502:
                     case 503:
                     case 504:
                     case 505: {
                        // The server's error body is attached to the exception; if reading it
                        // fails, the DRMAgentException from readErrorStream passes out through the
                        // catch below unchanged.
                        byte[] errorBody = readErrorStream(connection.getErrorStream());
                        throw new MediaServerSideRetrievalException(request.url, responseCode, errorBody);
                     }
                     default:
                        throw new MediaRetrievalException(request.url, responseCode, "Unhandled response code: " + responseCode, DRMError.IO_HTTP_ERROR);
                  }
               }
            } catch (SocketTimeoutException e) {
               e.getMessage();
               // SocketTimeoutException is a subclass of InterruptedIOException, so this catch
               // must come first or a timeout would be reported as an interrupt.
               throw new DRMAgentException("Interrupted IO exception occurred: " + e.getMessage(), DRMError.IO_HTTP_ERROR);
            } catch (InterruptedIOException e) {
               // The thread's interrupt flag is set again so code further up can still see the
               // interrupt.
               Thread.currentThread().interrupt();
               e.getMessage();
               throw new DRMAgentException("Interrupted IO exception occurred: " + e.getMessage(), DRMError.INTERRUPTED);
            } catch (DRMAgentException e) {
               // Errors already raised as DRMAgentException keep their own code instead of being
               // rewrapped as IO_ERROR by the next catch.
               throw e;
            } catch (Exception e) {
               e.getMessage();
               throw new DRMAgentException("Error occurred while making request: " + e.getMessage(), DRMError.IO_ERROR, e);
            }
         } finally {
            // a streaming response keeps the connection open until its stream is closed
            if(!request.streaming || response.stream == null) {
               DrmAgentUtils.closeRequest(connection, is);
            }
         }

      }
   }

   /**
    * Reads the whole body into memory, checks its size, stores it in response and optionally in
    * the cache. rangeLength is used as the copy limit. For example, with Content-Length 300 and
    * rangeLength 400, the buffer holds 300 bytes and exactly 300 must arrive.
    */
   private static void readBody(DownloadRequest request, DownloadResponse response, long bytesTotal, InputStream is) throws IOException, InterruptedException {
      String totalStr = request.rangeLength == 0L?"all":Long.toString(request.rangeLength);

      ByteArrayOutputStream bos;
      if(bytesTotal != Long.MAX_VALUE) {
         long expectedLength = request.rangeLength == 0L?bytesTotal:Math.min(bytesTotal, request.rangeLength);
         // The fixed buffer is int-sized, so a length outside 0 to Integer.MAX_VALUE is rejected
         // before anything is allocated.
         if(expectedLength < 0L || expectedLength > Integer.MAX_VALUE) {
            throw new IOException("Invalid response length: " + expectedLength);
         }
         bos = new DrmAgentUtils.FixedSizeByteArrayOutputStream((int)expectedLength);
      } else {
         bos = new ByteArrayOutputStream();
      }

      byte[] data = null;
      long numBytesRead = IoUtils.copyStream(is, bos, (int)request.rangeLength, 16192);

      // A short read is reported only when the length is known, checked against the smaller of
      // Content-Length and rangeLength; the second check also requires the full Content-Length.
      if(request.rangeLength != 0L && bytesTotal != Long.MAX_VALUE && (bytesTotal < request.rangeLength && numBytesRead != bytesTotal || bytesTotal >= request.rangeLength && numBytesRead != request.rangeLength)) {
         throw new IOException("Read too few bytes: read " + numBytesRead + " but expected " + request.rangeLength);
      } else if(bytesTotal != Long.MAX_VALUE && numBytesRead != bytesTotal) {
            throw new IOException("Read too few bytes: read " + numBytesRead + " but expected " + bytesTotal);
      } else {
         data = bos.toByteArray();
         // Both counts become the bytes actually read; for range requests download later replaces
         // totalLength with the value from Content-Range.
         response.totalLength = response.byteCount = (int)numBytesRead;
         response.data = data;
         // The entry is always stored with status 200 and no headers, even for a 206 answer, and
         // fetch returns it as plain data.
         if(request.cacheResponse) {
            //store the response data in the cache under the request's cache key.
            CacheManager.store(CacheManager.createContent(request.cacheKey, "", 200, null, data.length, data));
         }

      }
   }

   /**
    * Returns true without any network traffic when the request is not a range request. Otherwise
    * it sends a HEAD with the same range and reports whether the answer has a Content-Range
    * header. Any status other than 200 or 206 throws, and the connection is always disconnected.
    */
   private static boolean supportsByteRange(DownloadRequest request) throws IOException, DRMAgentException {
      if(!request.isRangeRequest()) {
         return true;
      }

      //for range requests try to find out if the server supports byte ranges
      URL url = request.url;
      if(DrmAgentUtils.connectionHelper != null) {
         url = DrmAgentUtils.connectionHelper.rewriteURL(request.requestType, url);
      }

      HttpConnectionFactory.RequestConfig requestConfig = new HttpConnectionFactory.RequestConfig(url);

      Map<String, List<String>> requestHeaders = new HashMap<>();
      requestConfig.offset = request.rangeOffset;
      requestConfig.length = request.rangeLength;

      requestConfig.headers = requestHeaders;
      // Unlike download, the request's headers go in first here and the helper adds its own
      // afterwards.
      if(request.requestHeaders != null) {
         requestHeaders.putAll(request.requestHeaders);
      }

      if(DrmAgentUtils.connectionHelper != null) {
         DrmAgentUtils.connectionHelper.addHeaders(request.requestType, url, requestHeaders);
      }

      if(DrmAgentUtils.callback != null) {
         requestConfig.proxy = DrmAgentUtils.callback;
      }

      HttpURLConnection connection = DrmAgentUtils.handler.openConnection(HttpMethod.HEAD, requestConfig);

      try {
         connection.connect();
         if(connection.getResponseCode() != 200 && connection.getResponseCode() != 206) {
            throw new DRMAgentException("Can\'t determine if server supports byte-range requests.", DRMError.IO_HTTP_ERROR);
         }

         String contentRange = connection.getHeaderField("Content-Range");
         return contentRange != null;
      } finally {
         connection.disconnect();
      }
   }

   /**
    * Drains the error stream into a byte array and closes the input stream even if the copy fails.
    * Any failure becomes a DRMAgentException with IO_HTTP_ERROR.
    */
   private static byte[] readErrorStream(InputStream is) {
      byte[] errorMsg;
      try {
         ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

         try {
            IoUtils.copyStream(is, outputStream, 0, 8192);
            outputStream.flush();
            outputStream.close();
            errorMsg = outputStream.toByteArray();
         } finally {
            is.close();
         }

         return errorMsg;
      } catch (Exception e) {
         throw new DRMAgentException("Error while copying error stream: " + e.getMessage(), DRMError.IO_HTTP_ERROR);
      }
   }

   /**
    * Returns a response filled from the body provider, the cache or the network, in that order of
    * preference. It blocks until a network download has finished.
    */
   public static DownloadResponse fetch(DownloadRequest request, BodyProvider bodyProvider) throws Exception {
      DownloadResponse response = new DownloadResponse();
      URL referenceUrl = request.url;
      if(DrmAgentUtils.connectionHelper != null) {
         referenceUrl = DrmAgentUtils.connectionHelper.rewriteURL(HTTPConnectionHelper.RequestType.MEDIA_DESCRIPTOR, referenceUrl);
      }

      Objects.toString(referenceUrl);
      // A non-null provider skips the cache and the network entirely; only data is set on the
      // response.
      if(bodyProvider != null) {
         response.data = bodyProvider.getBody();
         return response;
      }

      boolean cached = CacheManager.exists(request.cacheKey);
      boolean refreshCache = request.refreshCache;
      if(!refreshCache && cached) {
         Objects.toString(referenceUrl);
         CachedMediaContent cacheEntry = CacheManager.getContent(request.cacheKey);

         int responseCode = cacheEntry.responseCode;
         // 200, 206 and any other non-redirect status all return the stored data; only the four
         // redirect codes are followed.
         switch(responseCode) {
            case 200:
            case 206:
               response.data = cacheEntry.loadData();
               return response;
            case 301:
            case 302:
            case 303:
            case 307:
               // follow the cached redirect to its target
               String location = ((String[]) DrmAgentUtils.parseHttpHeaders(cacheEntry.responseHeaders).get(1))[1];
               URL redirectUrl = request.url = new URL(location);
               request.cacheKey = CacheManager.buildKey(location, "REDIRECT", null);
               // The nested fetch uses the target's key, so it may replay more cached hops or
               // download. Inserting at index 0 keeps redirectUrls ordered from the first hop to
               // the last.
               DownloadResponse redirected = fetch(request, bodyProvider);
               redirected.redirectUrls.add(0, redirectUrl);
               return redirected;
            default:
               response.data = cacheEntry.loadData();
               return response;
         }
      } else if(refreshCache && cached) {
         Objects.toString(referenceUrl);
         CacheManager.evict(request.cacheKey, true);
      }

      // the download runs on its own thread; this one waits for it
      final AtomicReference errorRef = new AtomicReference();
      // download runs on a new thread that is joined at once, so the caller blocks for the whole
      // request. Any Exception is captured and rethrown on the calling thread. If the caller is
      // interrupted while waiting, join throws InterruptedException and the worker keeps running.
      Thread thread = new Thread(new Runnable() {
         @Override
         public final void run() {
            try {
               download(request, response);
            } catch (Exception e) {
               errorRef.set(e);
            }

         }
      });
      thread.start();
      thread.join();
      if(errorRef.get() != null) {
         throw (Exception)errorRef.get();
      } else {
         return response;
      }
   }

   /**
    * Only POST sends a request body.
    */
   public enum HttpMethod {
      GET,
      HEAD,
      POST
   }

   /**
    * Holds one request's outcome: data for buffered reads, stream for streaming, contentType,
    * byteCount for this answer, totalLength for the full resource, and the redirect chain that was
    * followed.
    */
   public static final class DownloadResponse {
      public int byteCount;
      public long totalLength;
      /**
       * Set only for successful streaming requests; closing it releases the underlying connection.
       */
      public InputStream stream;
      public String contentType;
      public byte[] data;
      public List<URL> redirectUrls = new ArrayList<>();

      public DownloadResponse() {}
   }

   public interface BodyProvider {
      byte[] getBody();
   }

   /**
    * Describes one request and is changed while it runs: download and fetch rewrite url, cacheKey
    * and the range fields.
    */
   public static final class DownloadRequest {
      /**
       * Zero means the whole resource; a positive value with a non-negative rangeOffset makes this
       * a range request.
       */
      public long rangeLength;
      public boolean refreshCache;
      public boolean streaming;
      public URL url;
      /**
       * Lowercase base content types without parameters; the default empty list accepts any type.
       */
      public List<String> acceptedContentTypes = Collections.emptyList();
      public boolean cacheResponse = false;
      public long rangeOffset = 0L;
      public HttpMethod method;
      public Map<String, List<String>> requestHeaders;
      public String cacheKey;
      public byte[] body;
      public HTTPConnectionHelper.RequestType requestType = HTTPConnectionHelper.RequestType.UNKNOWN;

      /**
       * expectedResponseSize becomes rangeLength, so a positive size makes a range request from
       * offset 0; for example, 4096 asks for bytes 0 to 4095.
       */
      public DownloadRequest(String cacheKey, HttpMethod method, URL url, int expectedResponseSize, boolean cacheResponse) {
         this(method, url, expectedResponseSize);
         this.cacheResponse = cacheResponse;
         this.cacheKey = cacheKey;
      }

      /**
       * A negative offset or a zero or negative length turns range handling off everywhere in this
       * class.
       */
      public final boolean isRangeRequest() {
         return this.rangeLength > 0L && this.rangeOffset >= 0L;
      }

      public DownloadRequest(HttpMethod method, URL url, int length) {
         this.method = method;
         this.rangeLength = (long)length;
         this.url = url;
      }
   }
}
