/*
 * Static pre-checks for the arguments of Monitor API calls, each returning true only when every
 * Contract check in its && chain returns true. Because && short-circuits, evaluation stops at the
 * first failing check and later Contract calls are not made. Several parameters are accepted
 * without any check, among them every time argument and the url of dataLoadStarting. No state is
 * kept between calls.
 */
package com.lannebex.vdc;

import java.util.Map;

/**
 * Class used for validating input parameters received from Monitor API
 */
class InputValidator {
    private static final String TAG = "InputValidator";

    public InputValidator() {
    }

    /**
     * url is not checked, and mediaType may be IDLE, unlike in playbackRequest; genericAttributes
     * goes straight to key validation without the explicit null check that genericAttributesChange
     * applies.
     */
    public static boolean dataLoadStarting(
            final Monitor.IdentifiedType identifiedType,
            final String identifier,
            final Monitor.MediaType mediaType,
            final String url,
            final Map<Monitor.GenericAttributeKey, String> genericAttributes) {
        return Contract.checkNotNull("identifiedType", identifiedType) &&
                Contract.checkNotEmpty("identifier", identifier) &&
                Contract.checkNotNull("mediaType", mediaType) &&
                Contract.genericAttributesKeysValidated(genericAttributes);
    }

    /**
     * reason must pass checkUIntApplicable, while type only needs to be non-null.
     */
    public static boolean dataLoadError(final Monitor.LoadErrorType type, final long reason) {
        return Contract.checkNotNull("type", type) &&
                Contract.checkUIntApplicable("reason", reason);
    }

    public static boolean contentReadyToPlay(final long expiryTimeSecs) {
      return Contract.checkUIntApplicable("expiryTimeSecs", expiryTimeSecs);
    }

    /**
     * protectionSystem, drmAssetId and metadata are accepted unchecked; the remaining enum
     * arguments must each be non-null.
     */
    public static boolean playbackRequest(
            final Monitor.IdentifiedType identifiedType,
            final String identifier,
            final Monitor.DeliveryType method,
            final Monitor.MediaType mediaType,
            final Monitor.StreamType streamType,
            final Monitor.StartCause startCause,
            final String protectionSystem,
            final String drmAssetId,
            final Map<Monitor.GenericAttributeKey, String> genericAttributes,
            final Map<String, String> metadata) {
        return Contract.checkNotNull("identifiedType", identifiedType) &&
                Contract.checkNotEmpty("identifier", identifier) &&
                Contract.checkNotNull("method", method) &&
                Contract.checkNotNull("mediaType", mediaType) &&
                Contract.checkNot("mediaType", mediaType.getValue(), Monitor.MediaType.IDLE.getValue()) &&
                Contract.checkNotNull("streamType", streamType) &&
                Contract.checkNotNull("startCause", startCause)&&
                Contract.genericAttributesKeysValidated(genericAttributes);
    }

    /**
     * Only identifier and mediaType are checked, under the labels referenceCode and type; offline
     * and ignoreIdentifiedType do not affect the result.
     */
    @Deprecated
    public static boolean metadataIdentity(
            final String identifier,
            final Monitor.MediaType mediaType,
            final boolean offline,
            final boolean ignoreIdentifiedType) {
        return Contract.checkNotEmpty("referenceCode", identifier) &&
                Contract.checkNotNull("type", mediaType);
    }

    @Deprecated
    public static boolean dataStarting(final String url, final Monitor.DeliveryType method) {
        // Both the url and the delivery method are required here, unlike dataLoadStarting where
        // the url is not checked.
        return Contract.checkNotEmpty("url", url) &&
                Contract.checkNotNull("method", method);
    }

    /**
     * time is ignored; height and width are checked together by
     * Contract.playbackResolutionValidated.
     */
    public static boolean playbackResolutionChange(final long time, final long playHeight, final long playWidth) {
        return Contract.playbackResolutionValidated(playHeight, playWidth);
    }

    public static boolean playbackConsumptionMethodChange(final long time, final String consumptionMethod) {
        // Only the consumption method string is checked; it must be non-empty.
        return Contract.checkNotEmpty("consumptionMethod", consumptionMethod);
    }

    /**
     * errorCode must pass checkPositive and is reported under the label count; time is not
     * checked.
     */
    public static boolean playbackErrorReport(
            final int time,
            final Monitor.StreamType streamType,
            final Monitor.PlaybackErrorType playbackErrorType,
            final int errorCode) {
        return Contract.checkNotNull("streamType", streamType) &&
                Contract.checkNotNull("playbackErrorType", playbackErrorType) &&
                Contract.checkPositive("count", errorCode);
    }

    public static boolean playbackMetadataChange(final long time, final Map<String, String> metadata) {
        return Contract.checkNotNull("metadata", metadata);
    }

    /**
     * Unlike dataLoadStarting and playbackRequest, the map is checked for null explicitly before
     * its keys are validated.
     */
    public static boolean genericAttributesChange(final Map<Monitor.GenericAttributeKey, String> genericAttributes) {
        return Contract.checkNotNull("genericAttributes", genericAttributes) &&
                Contract.genericAttributesKeysValidated(genericAttributes);
    }

    /**
     * severity is not checked; param1 to param4 are passed to the checks under the labels data0 to
     * data3.
     */
    public static boolean directEvent(
            final int reportCode,
            final long param1,
            final long param2,
            final long param3,
            final long param4,
            final Monitor.Severity severity) {
        return Contract.checkPositive("code", reportCode) &&
                Contract.checkUIntApplicable("data0", param1) &&
                Contract.checkUIntApplicable("data1", param2) &&
                Contract.checkUIntApplicable("data2", param3) &&
                Contract.checkUIntApplicable("data3", param4);
    }

    /**
     * Both key and value must be non-empty; isPrivate is checked under the label privacyType.
     */
    public static boolean profileSet(final String property,
                                     final String value,
                                     final Monitor.ProfileSetType setType,
                                     final Monitor.ProfileDataType dataType,
                                     final Monitor.ProfilePrivacyType isPrivate) {
        return Contract.checkNotEmpty("key", property) &&
                Contract.checkNotEmpty("value", value) &&
                Contract.checkNotNull("setType", setType) &&
                Contract.checkNotNull("dataType", dataType) &&
                Contract.checkNotNull("privacyType", isPrivate);
    }

    public static boolean profileGet(final String property,
                                     final Monitor.OnProfileGetListener listener) {
        return Contract.checkNotEmpty("key", property) &&
                Contract.checkNotNull("listener", listener);
    }

    /**
     * The report code must be positive and is labelled reportCode; both enums must be non-null.
     */
    public static boolean applicationStatus(final Monitor.AreaType area, final Monitor.AppStatus state, final int code) {
        return Contract.checkNotNull("areaType", area) &&
                Contract.checkNotNull("appStatus", state) &&
                Contract.checkPositive("reportCode", code);
    }

    /**
     * position and isPlaying are not checked; the expected play time and every bit rate must pass
     * checkUIntApplicable, under labels that differ from the parameter names (e.g. nominalBitRate
     * as indicatedVideoRate).
     */
    public static boolean playbackProgress(
            final long position,
            final long totalPlayTimeInMs,
            final boolean isPlaying,
            final long nominalAudioBitRate,
            final long observedAudioBitRate,
            final long nominalBitRate,
            final long observedBitRate,
            final Monitor.StreamType streamType,
            final long maximumAllowedBitRate,
            final long averageMediaBitRate) {
        return Contract.checkUIntApplicable("expectedPlayTime", totalPlayTimeInMs) &&
                Contract.checkUIntApplicable("indicatedAudioRate", nominalAudioBitRate)&&
                Contract.checkUIntApplicable("observedAudioRate", observedAudioBitRate)&&
                Contract.checkUIntApplicable("indicatedVideoRate", nominalBitRate)&&
                Contract.checkUIntApplicable("observedVideoRate", observedBitRate)&&
                Contract.checkNotNull("streamType", streamType) &&
                Contract.checkUIntApplicable("nominal", maximumAllowedBitRate) &&
                Contract.checkUIntApplicable("observed", averageMediaBitRate);
    }

    /**
     * time and contentProviderString are not checked; the int dimensions go through the same
     * resolution check as playbackResolutionChange.
     */
    public static boolean playbackStarted(final long time, final Monitor.StartCause startCause, final int videoHeight, final int videoWidth, final String contentProviderString) {
        return Contract.checkNotNull("startCause", startCause) &&
                Contract.playbackResolutionValidated(videoHeight, videoWidth);
    }

    public static boolean playbackStartedVideo(final long time, final long videoHeight, final long videoWidth) {
        return Contract.playbackResolutionValidated(videoHeight, videoWidth);
    }

    /**
     * stopCause is checked under the label endCause.
     */
    public static boolean playbackStopped(final long time, final Monitor.EndCause stopCause) {
        return Contract.checkNotNull("endCause", stopCause);
    }

}
