/*
 * Prepares an HttpURLConnection for one request described by RequestConfig. openConnection picks a
 * direct or HTTP-proxy route and lets the optional connectionHelper configure the client. It then
 * applies the factory's timeouts, the HTTP method, the caller's headers, an optional byte Range,
 * disabled redirects and the User-Agent. The public fields are shared settings read on every call.
 * IOExceptions raised during setup are rethrown as DRMAgentException or MediaRetrievalException.
 */
package com.obmelia.drmagent.internal.download;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.HTTPConnectionHelper;
import com.obmelia.drmagent.exceptions.MediaRetrievalException;
import com.obmelia.drmagent.internal.DrmAgentUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Factory for HttpURLConnection.
 */
public final class HttpConnectionFactory {
  // offset and length select a byte range; a length of 0 or less requests the whole resource
  public static final class RequestConfig {
    public URL url;
    public ProxyDetails proxy;
    public Map<String, List<String>> headers;
    public long offset;
    public long length;

    public RequestConfig(URL url) {
      this.url = url;
    }
  }

  /**
   * HTTP proxy address; openConnection wraps host and port in an InetSocketAddress for a Proxy of
   * type HTTP.
   */
  public static final class ProxyDetails {
    public String host;
    public int port;

    public ProxyDetails(String proxyHost, int proxyPort) {
      host = proxyHost;
      port = proxyPort;
    }

    public String toString() {
      return "ProxyDetails{" +
          "_proxyHost='" + host + '\'' +
          ", _proxyPort=" + port +
          '}';
    }
  }
  public String userAgent = DrmAgentUtils.USER_AGENT;
  /**
   * Seconds; openConnection multiplies by 1000, so the default 15 becomes a 15000 ms connect
   * timeout, and readTimeout is converted the same way.
   */
  public int connectTimeout = 15;
  public int readTimeout = 15;
  public boolean followRedirects = false;
  public boolean acceptUnsupportedByteRangeServers = false;
  /**
   * Optional; when null, openConnection skips the client setup step.
   */
  public HTTPConnectionHelper connectionHelper;

  /**
   * Adds only the first value of each header list, and a null or empty list still sends the header
   * with an empty value. It uses addRequestProperty, so a name already present on the connection
   * gains another value.
   */
  private static void addRequestHeaders(URLConnection connection, RequestConfig request) {
    if (request.headers != null) {
      for (Map.Entry<String, List<String>> entry : request.headers.entrySet()) {
        final List<String> headerValues = entry.getValue();
        connection.addRequestProperty(entry.getKey(),
                headerValues == null || headerValues.isEmpty() ? "" : headerValues.get(0));
      }
    }
  }

  public final HttpURLConnection openConnection(final HttpDownloader.HttpMethod httpMethod,
      final RequestConfig request) throws IOException {
    try {
      final HttpURLConnection connection;

      // Proxy set-up for this URL
      if (request.proxy != null) {
        ProxyDetails proxyDetails = request.proxy;
        connection = (HttpURLConnection) request.url.openConnection(
            new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyDetails.host, proxyDetails.port)));
      } else {
        connection = (HttpURLConnection) request.url.openConnection();
      }

      // inject all the connection details
      if (connectionHelper != null) {
        // Runs before the factory's own settings, so any timeout, method or User-Agent the helper
        // sets is replaced by the steps below.
        connectionHelper.setupClient(connection, request.url);
      }

      connection.setConnectTimeout(connectTimeout * 1000);
      connection.setReadTimeout(readTimeout * 1000);

      switch (httpMethod) {
        case GET:
          connection.setDoOutput(false);
          connection.setRequestMethod("GET");
          break;
        case HEAD:
          connection.setDoOutput(false);
          connection.setRequestMethod("HEAD");
          break;
        case POST:
          connection.setRequestMethod("POST");
          connection.setDoOutput(true);
          break;
        default:
          throw new DRMAgentException("Unhandled HTTP request type: " + httpMethod,
              DRMError.NOT_SUPPORTED);
      }

      // dynamic headers.
      addRequestHeaders(connection, request);

      // A Range is added only when length is positive and offset non-negative; offset 100 with
      // length 50 gives bytes=100-149, the end being inclusive.
      if (request.length > 0 && request.offset >= 0) {
        connection.addRequestProperty("Range",
                "bytes=" + request.offset + '-' + (request.offset + request.length - 1));
      }

      connection.setInstanceFollowRedirects(false);
      // Set after the caller's headers and with setRequestProperty, so it replaces any User-Agent
      // supplied in request.headers.
      connection.setRequestProperty("User-Agent", userAgent);
      DrmAgentUtils.addAkamaiPragma(connection);
      return connection;
    } catch (SocketTimeoutException ex) {
      // SocketTimeoutException is a subclass of InterruptedIOException, so it must be caught first
      // to be reported as an HTTP error rather than as an interruption.
      throw new DRMAgentException("Interrupted while opening connection: " + ex.getMessage(),
          DRMError.IO_HTTP_ERROR);
    } catch (InterruptedIOException iioe) {
      // restore the interrupt flag
      Thread.currentThread().interrupt();
      throw new DRMAgentException("Interrupted while opening connection: " + iioe.getMessage(),
          DRMError.INTERRUPTED);
    } catch (IOException e) {
      throw new MediaRetrievalException(request.url, 0,
          "Error while opening connection: " + e
              .getMessage(), DRMError.IO_HTTP_ERROR);
    }
  }


}
