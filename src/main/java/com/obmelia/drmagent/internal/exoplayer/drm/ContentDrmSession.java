package com.obmelia.drmagent.internal.exoplayer.drm;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMRights;
import com.obmelia.drmagent.internal.DRMContentImpl;

import java.util.Date;
import java.util.Map;

/**
 * Implementation of {@link DrmSession} which handles the real DRM integration
 * with ExoPlayer.
 */
public class ContentDrmSession<T extends ExoMediaCrypto> implements DrmSession<T> {

  private static final String TAG = "d";

  /**
   * The DRM content.
   */
  private final DRMContentImpl content;

  /**
   * Milliseconds before the end date of the rights at which the session drops back to the
   * opened state without keys.
   */
  private final int renewalThresholdMs;

  /**
   * How often the DRM state should be reloaded.
   */
  private final int rightsReloadIntervalMs;

  public T mediaCrypto;

  /**
   * Timestamp of the last DRM rights check.
   */
  private long lastRightsCheckMs;

  /**
   * Deadline after which valid rights without an end date are treated as expired.
   */
  private long playbackDeadlineMs = Long.MAX_VALUE;

  /**
   * Is the DRM expired?
   */
  private boolean expired;

  private int state;

  /**
   * Constructor.
   *
   * @param content                 The DRM content.
   * @param renewalThresholdMs      Remaining validity in ms below which the rights need renewal.
   * @param rightsReloadIntervalMs  How often the rights should be checked during playback.
   */
  public ContentDrmSession(final DRMContent content, final int renewalThresholdMs, final int rightsReloadIntervalMs) {
    this.content = (DRMContentImpl) content;
    this.renewalThresholdMs = renewalThresholdMs;
    this.rightsReloadIntervalMs = rightsReloadIntervalMs;
    // Starts without keys. getState moves to STATE_OPENED_WITH_KEYS once the rights check passes.
    state = STATE_OPENED;
  }

  private void setState(final int state) {
    this.state = state;
  }

  @Override
  public T getMediaCrypto() {
    // Created on first use; the same instance is returned on every later call.
    if (mediaCrypto == null) {
      //noinspection unchecked
      mediaCrypto = (T) new FrameworkMediaCrypto(null, null, true);
    }

    return mediaCrypto;
  }

  @Override
  public int getState() {
    // Only the two opened states are re-evaluated. Any other state is returned as it is.
    if (state == STATE_OPENED || state == STATE_OPENED_WITH_KEYS) {
      // Is there an acquire rights pending? If so, not much we can do now...
      if (!content.isAquireRightsPending()) {
        // Start from the cached rights
        DRMRights rights = content.getCachedDRMRights();
        // Once expired is set it never clears, and the state is no longer updated.
        if (!expired) {
          boolean validState = true;

          // Load the deadline first
          if (playbackDeadlineMs == Long.MAX_VALUE) {
            // The first check sets the deadline 1000 ms ahead, e.g. a check at 10000 ms gives
            // 11000 ms. Valid rights with no end date and no first-use expiry mark the session
            // expired after that.
            playbackDeadlineMs = System.currentTimeMillis() + 1000L;
          }

          // Should we do a check?
          if ((lastRightsCheckMs + rightsReloadIntervalMs) < System.currentTimeMillis()) {
            // Get the latest rights
            lastRightsCheckMs = System.currentTimeMillis();
            // lastRightsCheckMs starts at 0, so the first call reloads. Later calls reload at most
            // once per rightsReloadIntervalMs and otherwise use the cached rights.
            rights = content.getDRMRights();
          }

          // Grab the type of rights and check if they've expired
          DRMRights.DRMRightsType rightsType = rights.getDRMRightsType();
          if (rightsType == DRMRights.DRMRightsType.VALID) {
            // We have rights, but we need to protect against getting a valid rights with an expired
            // license...
            Date endDate = rights.getEndDate();
            if (endDate != null) {
              // Did we pass the spot where we need to do a renewal?
              long timeLeftMs = endDate.getTime() - System.currentTimeMillis();
              // Example: an end date 60000 ms away with a 90000 ms threshold drops the session
              // back to no keys.
              if (timeLeftMs < renewalThresholdMs) {
                // Drop back to the opened state without keys
                validState = false;
                setState(STATE_OPENED);
                switch (content.getSelectedDRMScheme()) {
                case WIDEVINE:
                  // Just sending it back to the "not ready" state should be sufficient...
                  break;
                // PlayReady also gets a NO_RIGHTS error signalled.
                case PLAYREADY:
                  // We will need to force the process to stop...
                  content.signalError(DRMError.NO_RIGHTS, null);
                  break;
                // Any other scheme makes getState throw.
                default:
                  throw new DRMAgentException("Unsupported DRM scheme", DRMError.NOT_SUPPORTED);
                }
              }
            } else if (rights.isExpiresOnFirstUse()) {
              // Rights expiring on first use stay valid
            } else {
              // No end date: expire once the playback deadline has passed
              if (playbackDeadlineMs < System.currentTimeMillis()) {
                expired = true;
              }
            }
          } else if (rightsType != DRMRights.DRMRightsType.RIGHTS_IN_FUTURE) {
            // Every rights type other than VALID and RIGHTS_IN_FUTURE signals NO_RIGHTS.
            validState = false;
            setState(STATE_OPENED);
            content.signalError(DRMError.NO_RIGHTS, null);
          } else {
            // For rights in the future, probably just ignore it...
            validState = false;
            // Future rights leave the session without keys but raise no error.
            setState(STATE_OPENED);
          }

          // Do we need to return some sort of error state?
          if (validState) {
            // Return valid
            setState(STATE_OPENED_WITH_KEYS);
          }
        }
      } else {
        // Stay without keys until the rights are ready
        setState(STATE_OPENED);
      }
    }

    return state;
  }

  @Override
  public DrmSession.DrmSessionException getError() {
    // Always null. Problems found in getState go to content.signalError instead.
    return null;
  }

  @Override
  public byte[] getOfflineLicenseKeySetId() {
    // An empty array: this session never holds an offline key set.
    return new byte[0];
  }

  @Override
  public Map<String, String> queryKeyStatus() {
    return null;
  }
}
