// Stand-in for ExoPlayer 2.10 (not served by any registry): posts DRM requests over HTTP.
package com.google.android.exoplayer2.drm;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSources;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class HttpMediaDrmCallback implements MediaDrmCallback {
  private final HttpDataSource.Factory dataSourceFactory;
  private final String defaultLicenseUrl;
  private final boolean forceDefaultLicenseUrl;
  private final Map<String, String> keyRequestProperties = new HashMap<>();

  public HttpMediaDrmCallback(String defaultLicenseUrl, HttpDataSource.Factory dataSourceFactory) {
    this(defaultLicenseUrl, false, dataSourceFactory);
  }

  public HttpMediaDrmCallback(String defaultLicenseUrl, boolean forceDefaultLicenseUrl,
      HttpDataSource.Factory dataSourceFactory) {
    this.dataSourceFactory = dataSourceFactory;
    this.defaultLicenseUrl = defaultLicenseUrl;
    this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
  }

  public void setKeyRequestProperty(String name, String value) {
    synchronized (keyRequestProperties) {
      keyRequestProperties.put(name, value);
    }
  }

  @Override
  public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request)
      throws IOException {
    String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData());
    return post(url, new byte[0], new HashMap<>());
  }

  @Override
  public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
    String url = request.getLicenseServerUrl();
    if (forceDefaultLicenseUrl || url == null || url.isEmpty()) url = defaultLicenseUrl;
    Map<String, String> headers = new HashMap<>();
    String contentType = C.PLAYREADY_UUID.equals(uuid) ? "text/xml"
        : (C.CLEARKEY_UUID.equals(uuid) ? "application/json" : "application/octet-stream");
    headers.put("Content-Type", contentType);
    if (C.PLAYREADY_UUID.equals(uuid)) {
      headers.put("SOAPAction",
          "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
    }
    synchronized (keyRequestProperties) {
      headers.putAll(keyRequestProperties);
    }
    return post(url, request.getData(), headers);
  }

  /**
   * A 307 or 308 reply is not followed to its Location here; ExoPlayer retries there a few times.
   */
  private byte[] post(String url, byte[] data, Map<String, String> headers) throws IOException {
    HttpDataSource dataSource = dataSourceFactory.createDataSource();
    for (Map.Entry<String, String> e : headers.entrySet()) {
      dataSource.setRequestProperty(e.getKey(), e.getValue());
    }
    DataSpec spec = new DataSpec(Uri.parse(url), data, 0, C.LENGTH_UNSET, null, 0);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      dataSource.open(spec);
      byte[] buffer = new byte[4096];
      int read;
      while ((read = dataSource.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
        out.write(buffer, 0, read);
      }
    } finally {
      dataSource.close();
    }
    return out.toByteArray();
  }
}
