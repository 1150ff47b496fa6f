// Stand-in for ExoPlayer 2.10 (not served by any registry): the MediaDrm interface a DRM session uses.
package com.google.android.exoplayer2.drm;

import android.media.DeniedByServerException;
import android.media.MediaCryptoException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ExoMediaDrm<T extends ExoMediaCrypto> {
  int EVENT_KEY_REQUIRED = 2;
  int EVENT_KEY_EXPIRED = 3;
  int EVENT_PROVISION_REQUIRED = 1;
  int KEY_TYPE_STREAMING = 1;
  int KEY_TYPE_OFFLINE = 2;
  int KEY_TYPE_RELEASE = 3;

  interface OnEventListener<T extends ExoMediaCrypto> {
    void onEvent(ExoMediaDrm<? extends T> mediaDrm, byte[] sessionId, int event, int extra,
        byte[] data);
  }

  interface OnKeyStatusChangeListener<T extends ExoMediaCrypto> {
    void onKeyStatusChange(ExoMediaDrm<? extends T> mediaDrm, byte[] sessionId,
        List<KeyStatus> exoKeyInformation, boolean hasNewUsableKey);
  }

  final class KeyStatus {
    private final int statusCode;
    private final byte[] keyId;

    public KeyStatus(int statusCode, byte[] keyId) {
      this.statusCode = statusCode;
      this.keyId = keyId;
    }

    public int getStatusCode() {
      return statusCode;
    }

    public byte[] getKeyId() {
      return keyId;
    }
  }

  final class KeyRequest {
    private final byte[] data;
    private final String licenseServerUrl;

    public KeyRequest(byte[] data, String licenseServerUrl) {
      this.data = data;
      this.licenseServerUrl = licenseServerUrl;
    }

    public byte[] getData() {
      return data;
    }

    public String getLicenseServerUrl() {
      return licenseServerUrl;
    }
  }

  final class ProvisionRequest {
    private final byte[] data;
    private final String defaultUrl;

    public ProvisionRequest(byte[] data, String defaultUrl) {
      this.data = data;
      this.defaultUrl = defaultUrl;
    }

    public byte[] getData() {
      return data;
    }

    public String getDefaultUrl() {
      return defaultUrl;
    }
  }

  void setOnEventListener(OnEventListener<? super T> listener);

  void setOnKeyStatusChangeListener(OnKeyStatusChangeListener<? super T> listener);

  byte[] openSession() throws MediaDrmException;

  void closeSession(byte[] sessionId);

  KeyRequest getKeyRequest(byte[] scope, List<DrmInitData.SchemeData> schemeDatas, int keyType,
      HashMap<String, String> optionalParameters) throws NotProvisionedException;

  byte[] provideKeyResponse(byte[] scope, byte[] response)
      throws NotProvisionedException, DeniedByServerException;

  ProvisionRequest getProvisionRequest();

  void provideProvisionResponse(byte[] response) throws DeniedByServerException;

  Map<String, String> queryKeyStatus(byte[] sessionId);

  void release();

  void restoreKeys(byte[] sessionId, byte[] keySetId);

  String getPropertyString(String propertyName);

  byte[] getPropertyByteArray(String propertyName);

  void setPropertyString(String propertyName, String value);

  void setPropertyByteArray(String propertyName, byte[] value);

  T createMediaCrypto(byte[] sessionId) throws MediaCryptoException;
}
