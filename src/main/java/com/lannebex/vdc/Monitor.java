package com.lannebex.vdc;

import android.app.Application;

import java.util.Map;
import java.util.TreeMap;

public interface Monitor {

    enum Status {
        //Action has taken place satisfactorily
        OK,
        //Network cannot be reached persisted event storage full
        NO_COMMS,
        //Action has not taken place and cannot take place in its current state
        ERROR
    }

    /**
     * getValue, not ordinal(), gives the code. UNKNOWN is -1 here, so each other code is one less
     * than its ordinal.
     */
    enum EndCause {
        //The playback was stopped for an unknown reason
        UNKNOWN(-1),
        //The playback was stopped for STB turning off / power cycle etc
        UPDOWN(0),
        //The playback was stopped because a phone or SMS event occurred on the device
        CALL(1),
        //The playback asset ran to end (e.g. file playback or movie ends)
        END_OF_ASSET(2),
        //The playback was stopped by user (e.g. TV off, East, Menu etc)
        TERMINATED_BY_USER(3),
        //The playback was stopped by application (e.g. multi-screen app closing,
        //resource allocation)
        TERMINATED_BY_APP(4),
        //The playback was stopped because another playback was selected on the set-top/device
        //and it forced only one video stream on the STB
        TERMINATED_BY_START(5);

        private final int value;

        EndCause(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes run from -1 for UNKNOWN to 23. They are one less than ordinal(), so reordering
     * constants must not change the numbers.
     */
    enum StartCause {
        //The playback was started for an unknown reason
        UNKNOWN(-1),
        //The playback started when an event occurred that the user had to tell the DRE to record
        INT_AUTO_VIEWING(0),
        //The playback started automatically because of a timed event to record without user input
        INT_AUTO_RECORDING(1),
        //There was no previous playback state to return to and so automatically started without user
        //input to play something (e.g. after power cycle/software startup)
        INT_AUTO_STARTUP(2),
        //The playback started automatically within a comms release service
        INT_AUTO_SERVICE(3),
        //The playback started automatically because of an internal event (e.g. user interface
        //startup, VOD page selection etc)
        INT_AUTO_APPLICATION(4),
        //The playback started for another internal reason
        INT_AUTO_OTHER(5),
        //The playback started because it was in "retry" mode after an error occurred
        INT_AUTO_RETRY(6),
        //User hit a number key on the remote control to change the playback
        REMOTE_USER_INPUT(7),
        //User hit up/down on the remote control to change the playback
        REMOTE_USER_UPDOWN(8),
        //User selected the playback from Favourites on the remote control
        REMOTE_USER_FAVOURITE(9),
        //User hit channel +/- on the remote control to change the playback
        REMOTE_USER_CHANNEL(10),
        //User selected the playback from the banner/overlay interface on the remote control
        REMOTE_USER_BANNER(11),
        //User selected the playback from a guide on the remote control
        REMOTE_USER_GUIDE(12),
        //User selected the playback by another way on the remote control
        REMOTE_USER_OTHER(13),
        //User selected the playback from a user interface element on the OSD
        APP_USER_INPUT(14),
        //User hit up/down on the remote control or OSD to change the playback
        APP_USER_UPDOWN(15),
        //User selected the playback from Favourites on the remote control or OSD
        APP_USER_FAVOURITE(16),
        //User hit channel +/- on the remote control or OSD to change the playback
        APP_USER_CHANNEL(17),
        //User selected the playback from the banner/overlay interface on the remote control or OSD
        APP_USER_BANNER(18),
        //User selected the playback from a guide interface on the remote control or OSD
        APP_USER_GUIDE(19),
        //User selected the playback in another way on the remote control or OSD
        APP_USER_OTHER(20),
        //The playback was triggered from another rich services area (e.g. Search)
        PANEL_USER_INPUT(21),
        //The playback was triggered from another rich services category (e.g. Search)
        PANEL_USER_UPDOWN(22),
        //The playback was started automatically by a device other than the DRE (e.g. phone,
        //tablet etc)
        DEVICE_AUTO_OTHER(23);

        private final int value;

        StartCause(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * UNKNOWN is -1, and the real methods start at 0.
     */
    enum DeliveryType {
        //If the delivery method is unknown or not included in this list
        UNKNOWN(-1),
        //Adaptive stream delivery method (e.g. HTTP Live Streaming, Microsoft Smooth Streaming)
        STREAM(0),
        //progressive download method
        DOWNLOAD(1),
        //file-based download method
        FILE(2);

        private final int value;

        DeliveryType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Unlike most enums here, UNKNOWN is the highest code (10), not -1. PLAYER_SPECIFIC_CODE is 0.
     */
    enum PlaybackErrorType {
        PLAYER_SPECIFIC_CODE(0),
        //A code that represents a health event of the hardware that contains the
        //streaming decoder
        FRAME_ERROR(1),
        //If the decoder detects a video frame loss. Generally occurs on congested
        //networks and becomes more prevalent as usage increases
        FRAME_LOSS(2),
        //An underflow occurs on playback for a period of time
        UNDERFLOW(3),
        //An overflow occurs on playback for a period of time
        OVERFLOW(4),
        //The pay service does not have an ECM section
        NO_ECM_SECTION(5),
        //Entitlements are not present or are corrupted
        NO_EMM_SECTION(6),
        //A problem exists in the control word that is delivered to the descrambler
        CONTROL_WORD_ERROR(7),
        //The key ladder is not functioning properly on the descrambler or the card is
        //revoked or malfunctioning
        KEY_FAILURE(8),
        //the descrambler is not generating the keys properly
        DESCRAMBLER_ERROR(9),
        //If none of the other playback error types are suitable.
        UNKNOWN(10);

        private final int value;

        PlaybackErrorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * AUDIO_VIDEO has its own code (2) and is not a combination of the other two.
     */
    enum StreamType {
        AUDIO(0),
        VIDEO(1),
        AUDIO_VIDEO(2);

        private final int value;

        StreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * UNKNOWN is -1, so only REFERENCE and URL have non-negative codes.
     */
    enum IdentifiedType {
        //Identification method unknown
        UNKNOWN(-1),
        //Pass the external system service reference
        REFERENCE(0),
        //Pass the general URL
        URL(1);

        private final int value;

        IdentifiedType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum AppStatus {
        //User interface element loaded and ready for use
        ACTIVE(0),
        //User interface element not used during this session of the application (customer choice)
        INACTIVE(1),
        //User interface element owned by this application cannot start for some reason
        ERROR(2),
        //The network can not be reached or not configured
        NO_CONNECTION(3),
        //Task is being performed (e.g. rollback, login, service registration)
        PREPARING(4);

        private final int value;

        AppStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Each GENERICn has code n + 7. For example, GENERIC1 is 8 and GENERIC24 is 31.
     */
    enum AreaType {
        //In-application Content Guide
        EPG(0),
        //In-application VOD Browsing Guide
        VOD_PORTAL(1),
        //In-application Search Guide
        SEARCH(2),
        //Settings Panel
        SETTINGS(3),
        //The core user interface code is running
        CORE_UI(4),
        //Login after power up - audit each action in a workflow
        LOGIN(5),
        //Aspects of the upgrade process - start upgrade, rollback, upgrade complete etc.
        UPGRADE(6),
        //Rollback audit happen before and after a rollback so that if it failed part-way through
        //you can at least tale the reports back up to collector.
        ROLLBACK(7),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC1(8),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.).
        //Note the user interface elements between 1 and 8 may be loaded and unloaded over an application session, hence there is a need for so many generic areas.
        GENERIC2(9),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC3(10),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC4(11),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC5(12),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC6(13),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC7(14),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC8(15),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.).
        //These areas are usually statically defined and found to not be initialised on an Action, so you can check they are ACTIVE or INACTIVE before
        //sending Actions on these areas.
        GENERIC9(16),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC10(17),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC11(18),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC12(19),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC13(20),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC14(21),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC15(22),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC16(23),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.).
        //These areas are usually user interface elements that can be loaded and unloaded (i.e. a framework library or a developed component in the
        //Application Bundle Modules).
        GENERIC17(24),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC18(25),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC19(26),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC20(27),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC21(28),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC22(29),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC23(30),
        //An application specific, reusable Basic UI area (e.g. BUI_Settings_Panel, BUI_Navigator_Panel etc.)
        GENERIC24(31);

        private final int value;

        AreaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * UNKNOWN is 0 here, not -1. Deprecated PVR and NETWORK_PVR keep their codes 3 and 5, so
     * BROADCAST_CHANNEL stays at 6.
     */
    enum MediaType {
        //If the type of playback is unknown
        UNKNOWN(0),
        //The playback was a linear channel
        LINEAR_CHANNEL(1),
        //The playback was an on-demand asset
        ON_DEMAND(2),
        //The playback was local personal video recorder content (Deprecated)
        @Deprecated
        PVR(3),
        //The playback was idle on a user defined screen (e.g. user is paused on a slide-show,
        //screen-saver playing)
        IDLE(4),
        //The playback was network-personal video recorder content (Deprecated)
        @Deprecated
        NETWORK_PVR(5),
        //The playback was a broadcast only channel
        BROADCAST_CHANNEL(6);

        private final int value;

        MediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes follow declaration order from 0. OTHER (6) is the catch-all.
     */
    enum LoadErrorType {
        //Server response
        SERVER_RESPONSE(0),
        //Network connectivity (MAC address or network cable disconnected from device, IP
        //address assignment,DNS Errors, etc.)
        NO_CONNECTION(1),
        //Customer selects a different playback asset or stops the current playback
        USER_ABORT(2),
        //A system error occurs within the set-top/device code (not a system HW resource issue)
        SYSTEM_RESOURCE(3),
        //When a data overrun is reported
        DATA_OVERRUN(4),
        //When a data underrun is reported
        DATA_UNDERRUN(5),
        //If none of the configured error types are suitable
        OTHER(6);

        private final int value;

        LoadErrorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The flag marks fields that hasMandatoryFields requires.
     */
    enum MetadataType2 {
        //Full programme or episode label (e.g. "Pirates of the Caribbean: Dead Men Tell No Tales")
        FULL_LABEL(true),
        //Short programme or episode label (e.g. "Pirates")
        SHORT_LABEL(true),
        EPG_DIGITS(false);

        private final boolean mandatory;

        MetadataType2(boolean mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * Matches the constant name in any case. A null key matches nothing and returns false.
         */
        public static boolean containKey(String key) {
            boolean contain = false;
            for (MetadataType2 c : MetadataType2.values()) {
                if (c.toString().equalsIgnoreCase(key)) {
                    contain = true;
                    break;
                }
            }
            return contain;
        }

        /**
         * Empty map always fails. Unlike MetadataType1, a key counts only in all upper or all
         * lower case, so "Full_Label" is not found. A null map throws on size().
         */
        public static boolean hasMandatoryFields(Map<String, String> map) {
            boolean result = map.size() > 0;
            if (result) {
                for (MetadataType2 c : MetadataType2.values()) {
                    String content = c.toString();
                    // Both FULL_LABEL and SHORT_LABEL must be present. EPG_DIGITS is never
                    // required.
                    if (c.isMandatory() && !map.containsKey(content.toUpperCase()) && !(map.containsKey(content.toLowerCase()))) {
                        result = false;
                        break;
                    }
                }
            }
            return result;
        }

        public boolean isMandatory() {
            return mandatory;
        }
    }

    /**
     * The MetadataType1 enum class contains mandatory and mandatoryB attributes which indicate which mandatory fields must be supplied for metadata-capable service types.
     */
    enum MetadataType1 {
        //Full programme or episode label (e.g. "Pirates of the Caribbean: Dead Men Tell No Tales")
        PROGRAMME_LABEL(true, false),
        //The runtime of all timed playback assets (e.g. movies, recordings, catch-up TV etc.)
        RUNTIME(true, true),
        //The country/countries of origin for this programme
        COUNTRY_OF_ORIGIN(false, false),
        //The main spoken language of the programme. Use the ISO 639 two-letter format – e.g. “en” for English.
        LANGUAGE(false, false),
        //For example: -Film -Documentary -EcoDrama
        GENRE(false, false),
        //The plot of the programme
        SYNOPSIS(false, false),
        //Use a local agency’s parental rating.
        PARENTAL_RATING(false, false),
        //The series number or identification of a series with episodes within.
        SERIES_NUMBER(false, false),
        //The episode number or identification of an episode of a series.
        EPISODE_NUMBER(false, false),
        //Episode label (maybe committed with episode_number).
        EPISODE_LABEL(false, false),
        //URL of an equivalent host location for the playback asset
        URL(false, false),
        //Album, which an audio track belongs to, include this when sending music metadata
        ALBUM(false, true),
        //Artist of the album, include this when sending music metadata
        ARTIST(false, true),
        //Track label
        TRACK(false, true),
        //Track number on the album
        TRACK_NUMBER(false, true);

        private final boolean mandatory;
        private final boolean mandatoryB;

        MetadataType1(boolean mandatory, boolean mandatoryB) {
            this.mandatory = mandatory;
            this.mandatoryB = mandatoryB;
        }

        /**
         * Matches the constant name in any case. A null key returns false.
         */
        public static boolean containKey(String key) {
            boolean contain = false;
            for (MetadataType1 c : MetadataType1.values()) {
                if (c.toString().equalsIgnoreCase(key)) {
                    contain = true;
                    break;
                }
            }
            return contain;
        }

        /**
         * Passes when every field with mandatory=true is present, or else when every field with
         * mandatoryB=true is present. For example, {"programme_label", "runtime"} passes on the
         * first set, and {"runtime", "album", "artist", "track", "track_number"} passes on the
         * second. {"runtime"} alone fails both.
         */
        public static boolean hasMandatoryFields(Map<String, String> map) {
            // Empty map always fails. Keys match in any case, because the map copy ignores case.
            // If two keys differ only in case, one entry replaces the other in the copy.
            boolean result = map.size() > 0;
            if (result) {

                //case insensitive map
                TreeMap<String, String> ciMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                ciMap.putAll(map);

                //first, filter on mandatory=true
                for (MetadataType1 c : MetadataType1.values()) {
                    String content = c.toString();
                    if (c.isMandatory() && !ciMap.containsKey(content.toLowerCase()) && !(ciMap.containsKey(content.toUpperCase()))) {
                        result = false;
                        break;
                    }
                }

                //if the mandatory fields are missing we need to run another pass
                if (!result) {
                    result = true;
                } else {
                    //exit with true
                    return true;
                }

                //now we need to filter on mandatoryB=true
                for (MetadataType1 c : MetadataType1.values()) {
                    String content = c.toString();
                    if (c.isMandatoryB() && !ciMap.containsKey(content.toLowerCase()) && !(ciMap.containsKey(content.toUpperCase()))) {
                        result = false;
                        break;
                    }
                }
            }
            return result;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public boolean isMandatoryB() {
            return mandatoryB;
        }
    }

    /**
     * Codes equal the digit in the name, from 0 to 4.
     */
    enum GenericAttributeKey {
        KEY_0(0),
        KEY_1(1),
        KEY_2(2),
        KEY_3(3),
        KEY_4(4);

        private final int value;

        GenericAttributeKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * No numeric codes. Callers identify these by constant name, so renaming one changes its key.
     */
    enum LoginAttribute {
        SUBSCRIBER_ID, ENCODE_SUBSCRIBER_ID, PLAYER_TYPE, PLAYER_VERSION, APP_VERSION, GD_OPERATOR_CODE, MIRIMON_URL, @Deprecated MIRIMON_SERVER, MDS_SERVER, USER_ID, ENCODE_USER_ID, GDPR_CONSENT, APP_ID, USER_TYPE, DEVICE_ID
    }

    /**
     * Codes follow declaration order, and DOWNLOAD_AND_PLAYBACK has its own code (2).
     */
    enum StreamFunction {
        DOWNLOAD_ONLY(0),
        PLAYBACK_ONLY(1),
        DOWNLOAD_AND_PLAYBACK(2);

        private final int value;

        StreamFunction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * No numeric codes. Only the constant names identify these values.
     */
    enum ProfileSetType {
        WRITE_ONCE,
        KEEP_HISTORY,
        IGNORE_HISTORY,
        ADD_NUMBER,
        APPEND
    }

    enum ProfileDataType {
        NUMBER,
        STRING,
        LIST,
        DATE,
        URL,
        BLOB
    }

    enum ProfilePrivacyType {
        SECRET,
        PRIVATE,
        SHARED,
        PUBLIC
    }

    /**
     * Each id is the syslog-style level shifted left 16 bits. For example, WARNING is 4 << 16 =
     * 0x40000 = 262144, and CLEARANCE is 8 << 16. UNKNOWN uses the largest int, so it sorts above
     * every real level.
     */
    enum Severity {
        //Level 0 - System unusable
        EMERGENCY(0x00000),
        //Level 1 - Action must be taken immediately
        ALERT(0x10000),
        //Level 2 - Critical Condition - Hard device or system errors
        CRITICAL(0x20000),
        //Level 3 - Error conditions
        ERROR(0x30000),
        //Level 4 - Warning conditions
        WARNING(0x40000),
        //Level 5 - Normal but significant conditions
        NOTICE(0x50000),
        //Level 6 - Informational
        INFO(0x60000),
        //Level 7 - Syslog:Debug-level messages
        DEBUG(0x70000),
        //Level 8 - Clearance of a previous Alert
        CLEARANCE(0x80000),
        //Unknown severity role
        UNKNOWN(0x7fffffff);

        /**
         * Same value as UNKNOWN's id, which is Integer.MAX_VALUE.
         */
        public final static int UNKNOWN_ID = 0x7fffffff;
        /**
         * The constructor always overwrites this initial value, so every constant keeps the id it
         * was declared with.
         */
        private int id = UNKNOWN_ID;

        Severity(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    //region Interfaces
    interface OnProfileGetListener {
        void onSuccess(ProfileGetResponse response);

        void onError();
    }
    //endregion

    //region Classes
    class ProfileGetResponse {
        public String appId;
        public String key;
        public long lastModified;
        public ProfileDataType type;
        public Object value;
        /**
         * Stays false unless the caller sets it. No setter here touches it.
         */
        public boolean success = false;

        public String getAppId() {
            return appId;
        }

        public String getKey() {
            return key;
        }

        public long getLastModified() {
            return lastModified;
        }

        public ProfileDataType getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLastModified(long lastModified) {
            this.lastModified = lastModified;
        }

        /**
         * valueOf needs the exact constant name, so "number" or null falls back to STRING instead
         * of throwing.
         */
        public void setType(String type) {
            try {
                this.type = ProfileDataType.valueOf(type);
            } catch (Exception e) {
                //String is default type
                this.type = ProfileDataType.STRING;
            }
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
    //endregion

    String getGeneratedUid();

    @Deprecated
    Status statisticsBitrate(int video, int audio);

    @Deprecated
    Status statisticsFrameErrors(int frameErrors);

    void init(Application application);

    Monitor.Status login();

    Monitor.Status login(Map<LoginAttribute, Object> customAttributes);

    Monitor.Status logout();

    @Deprecated
    Status metadataIdentity(String assetId, MediaType mediaType, boolean isCatchup, boolean isAdvert);

    Status playbackRequest(IdentifiedType identType, String identifier, DeliveryType deliveryType,
                           MediaType mediaType, StreamType streamType, StartCause cause,
                           String contentProvider, String cpAssetId, Map<GenericAttributeKey, String> containerGenericMetadata,
                           Map<String, String> assetMetadata);

    Status playbackRequest(IdentifiedType identType, String identifier, DeliveryType deliveryType,
                           MediaType mediaType, StreamType streamType, StartCause cause,
                           String contentProvider, String cpAssetId, Map<GenericAttributeKey, String> containerGenericMetadata,
                           Map<String, String> assetMetadata, long applicationTs);

    @Deprecated
    Status playbackRequest(IdentifiedType identType, String identifier, DeliveryType deliveryType,
                           MediaType mediaType, StreamType streamType, StartCause cause,
                           Map<String, String> metadata);

    @Deprecated
    Status playbackRequest(IdentifiedType identType, String identifier, DeliveryType deliveryType,
                           MediaType mediaType, StreamType streamType, StartCause cause,
                           Map<String, String> metadata, long applicationTs);

    Status playbackStarted(long id1, StartCause startCause, int assetWidth, int assetHeight, String streamId);

    Status playbackStartedAudio(long subTs1, String audioDelivery);

    Status playbackStartedAudio(long subTs1, String audioDelivery, long applicationTs);

    Status playbackStartedVideo(long subTs1, int dre_width, int dre_height);

    Status playbackStartedVideo(long subTs1, int dre_width, int dre_height, long applicationTs);

    Status playbackStopped(long id1, EndCause endCause);

    Status playbackStopped(long id1, EndCause endCause, long applicationTs);

    Status playbackMetadataChange(long id1, Map<String, String> metadata);

    Status playbackPaused(long id1);

    Status playbackPaused(long id1, long applicationTs);

    Status playbackResumed(long id1);

    Status playbackResumed(long id1, long applicationTs);

    Status playbackResumedAudio(long subTs1);

    Status playbackResumedAudio(long subTs1, long applicationTs);

    Status playbackResumedVideo(long subTs1);

    Status playbackResumedVideo(long subTs1, long applicationTs);

    Status playbackAccelerated(long id1, float speed);

    Status playbackAccelerated(long id1, float speed, long applicationTs);

    Status playbackStopRequested(long id1);

    Status playbackStopRequested();

    Status playbackLanguageChange(long id1, String newLang);

    Status playbackLanguageChange(long id1, String newLang, long applicationTs);

    Status playbackSeek(long id1);

    Status playbackSeek(long id1, long applicationTs);

    Status playbackConsumptionMethodChange(long id1, String method);

    Status playbackConsumptionMethodChange(long id1, String method, long applicationTs);

    Status playbackResolutionChange(long id1, int dre_width, int dre_height);

    Status playbackResolutionChange(long id1, int dre_width, int dre_height, Long frame_rate);

    @Deprecated
    Status applicationLogPoint(int areaId, int logPointId, int value);

    Status applicationStatus(AreaType areaId, AppStatus appState, int stateSpec);

    Status applicationStatus(AreaType areaId, AppStatus appState, int stateSpec, long applicationTs);

    @Deprecated
    Status metadataDetails(String title, String programme, String genre, String episode,
                           String genre1, String genre2, String length, String seriesType);

    @Deprecated
    Status metadataDuration(long durationInMS);

    Status metadataDimensions(int width, int height);

    @Deprecated
    void metadataInitialise();

    @Deprecated
    Status playbackError(int errorNum);

    Status playbackErrorReport(int errorNum, StreamType affectedStream, Monitor.PlaybackErrorType errorType, int errorTag);

    Status playbackErrorReport(int errorNum, StreamType affectedStream, Monitor.PlaybackErrorType errorType, int errorTag, long applicationTs);

    @Deprecated
    Status dataStarting(String baseURL, DeliveryType deliveryType);

    Status dataLoadStarting(IdentifiedType identType, String identifier, MediaType mediaType,
                            String serverURL, Map<GenericAttributeKey, String> containerGenericMetadata);

    Status dataLoadStarting(IdentifiedType identType, String identifier, MediaType mediaType,
                            String serverURL, Map<GenericAttributeKey, String> containerGenericMetadata,
                            long applicationTs);

    Status dataLoadComplete();

    Status dataLoadComplete(long applicationTs);

    Status dataLoadError(LoadErrorType errorType, long errorCode);

    Status dataLoadError(LoadErrorType errorType, long errorCode, long applicationTs);

    Status dataLoadServer(String serverURL, String loadType);

    Status dataLoadServer(String serverURL, String loadType, long applicationTs);

    Status dataOverrun(DeliveryType deliveryType);

    Status dataOverrun(DeliveryType deliveryType, long applicationTs);

    Status dataUnderrun(DeliveryType deliveryType);

    Status dataUnderrun(DeliveryType deliveryType, long applicationTs);

    @Deprecated
    Status dataComplete(DeliveryType deliveryType);

    @Deprecated
    Status dataError(int errorCode);

    @Deprecated
    Status dataLoadStarting();

    @Deprecated
    Status dataLoadStarting(long applicationTs);

    @Deprecated
    Status directEvent(int event, long u1, long u2, long u3, long tap);

    @Deprecated
    Status directEvent(int scGuiEvent, long keyPressId, long menuSession, long timeSinceLastMenuAction_ms,
                       long menuAttributeType, long payLoadSpecfic);

    Monitor.Status profileSet(String key, String value);

    Monitor.Status profileSet(String key, String value, ProfileSetType profileSetType,
                              ProfileDataType dataType, ProfilePrivacyType privacyType);

    Monitor.Status profileGet(String key, OnProfileGetListener listener);

    int getStreamHandle(StreamFunction streamFunction);

    //region profile generic attribute
    Status genericAttributesChange(Map<GenericAttributeKey, String> containerGenericMetadata);

    Status genericAttributesChangeWithStreamHandle(int streamHandle, Map<GenericAttributeKey, String> containerGenericMetadata);
    //endregion

    String encode(String message);

    Status playbackRequestWithStreamHandle(IdentifiedType identType, String identifier, int streamHandle,
                                           DeliveryType deliveryType, MediaType mediaType,
                                           StreamType streamType, StartCause cause,
                                           String contentProvider, String cpAssetId,
                                           Map<Monitor.GenericAttributeKey, String> containerGenericMetadata,
                                           Map<String, String> assetMetadata);

    Status playbackRequestWithStreamHandle(IdentifiedType identType, String identifier, int streamHandle,
                                           DeliveryType deliveryType, MediaType mediaType,
                                           StreamType streamType, StartCause cause,
                                           String contentProvider, String cpAssetId,
                                           Map<Monitor.GenericAttributeKey, String> containerGenericMetadata,
                                           Map<String, String> assetMetadata, long applicationTs);

    Status playbackStoppedWithStreamHandle(int streamHandle, long id1, EndCause endCause);

    Status playbackStoppedWithStreamHandle(int streamHandle, long id1, EndCause endCause, long applicationTs);

    Status playbackMetadataChangeWithStreamHandle(int streamHandle, long id1, Map<String, String> metadata);

    Status playbackPausedWithStreamHandle(int streamHandle, long id1);

    Status playbackPausedWithStreamHandle(int streamHandle, long id1, long applicationTs);

    Status playbackResumedWithStreamHandle(int streamHandle, long id1);

    Status playbackResumedWithStreamHandle(int streamHandle, long id1, long applicationTs);

    Status playbackResumedAudioWithStreamHandle(int streamHandle, long subTs1);

    Status playbackResumedAudioWithStreamHandle(int streamHandle, long subTs1, long applicationTs);

    Status playbackResumedVideoWithStreamHandle(int streamHandle, long subTs1);

    Status playbackResumedVideoWithStreamHandle(int streamHandle, long subTs1, long applicationTs);

    Status playbackAcceleratedWithStreamHandle(int streamHandle, long id1, float speed);

    Status playbackAcceleratedWithStreamHandle(int streamHandle, long id1, float speed, long applicationTs);

    Status playbackStopRequestedWithStreamHandle(int streamHandle, long id1);

    Status playbackStopRequestedWithStreamHandle(int streamHandle);

    Status playbackLanguageChangeWithStreamHandle(int streamHandle, long id1, String newLang);

    Status playbackLanguageChangeWithStreamHandle(int streamHandle, long id1, String newLang, long applicationTs);

    Status playbackSeekWithStreamHandle(int streamHandle, long id1);

    Status playbackSeekWithStreamHandle(int streamHandle, long id1, long applicationTs);

    Status playbackConsumptionMethodChangeWithStreamHandle(int streamHandle, long id1, String method);

    Status playbackConsumptionMethodChangeWithStreamHandle(int streamHandle, long id1, String method, long applicationTs);

    Status playbackResolutionChangeWithStreamHandle(int streamHandle, long id1, int dre_width, int dre_height);

    Status playbackResolutionChangeWithStreamHandle(int streamHandle, long id1, int dre_width, int dre_height, Long frame_rate);

    void freeStreamHandle(int streamHandle);

    Status playbackProgress(long id1, long bufferTime, boolean isBuffering,
                            long measuredAudioRate, long measuredVideoRate,long bufferRate,
                            long bufferCapacity, StreamType streamType, long frameErrors,
                            long delay);

    Status playbackProgress(long id1, long bufferTime, boolean isBuffering,
                            long measuredAudioRate, long measuredVideoRate,long bufferRate,
                            long bufferCapacity, StreamType streamType, long
                                    frameErrors, long delay, long applicationTs);

    @Deprecated
    Status playbackProgress(long buffer, long frameErrors, boolean isBuffering);

    @Deprecated
    Status playbackStartRequested();

    Status playbackStartedAudioWithStreamHandle(int streamHandle, long subTs1,
                                                String audioDelivery);

    Status playbackStartedAudioWithStreamHandle(int streamHandle, long subTs1,
                                                String audioDelivery, long applicationTs);

    Status playbackStartedVideoWithStreamHandle(int streamHandle, long subTs1,
                                                int dre_width, int dre_height);

    Status playbackStartedVideoWithStreamHandle(int streamHandle, long subTs1,
                                                int dre_width, int dre_height, long applicationTs);

    Status playbackErrorReportWithStreamHandle(int streamHandle, int errorNum, StreamType affectedStream,
                                               Monitor.PlaybackErrorType errorType, int errorTag);

    Status playbackErrorReportWithStreamHandle(int streamHandle, int errorNum, StreamType affectedStream,
                                               Monitor.PlaybackErrorType errorType, int errorTag, long applicationTs);

    Status dataLoadStartingWithStreamHandle(IdentifiedType identType, String identifier, int streamHandle,
                                            MediaType mediaType, String serverURL,
                                            Map<GenericAttributeKey, String> containerGenericMetadata);

    Status dataLoadStartingWithStreamHandle(IdentifiedType identType, String identifier, int streamHandle,
                                            MediaType mediaType, String serverURL,
                                            Map<GenericAttributeKey, String> containerGenericMetadata, long applicationTs);

    Status dataLoadCompleteWithStreamHandle(int streamHandle);

    Status dataLoadCompleteWithStreamHandle(int streamHandle, long applicationTs);

    Status dataLoadErrorWithStreamHandle(int streamHandle, LoadErrorType errorType, long error);

    Status dataLoadErrorWithStreamHandle(int streamHandle, LoadErrorType errorType, long error, long applicationTs);

    Status dataLoadServerWithStreamHandle(int streamHandle, String serverURL, String serverType);

    Status dataLoadServerWithStreamHandle(int streamHandle, String serverURL, String serverType, long applicationTs);

    Status contentReadyToPlayWithStreamHandle(int streamHandle, long ts);

    Status contentReadyToPlayWithStreamHandle(int streamHandle, long ts, long latency);

    Status contentReadyToPlay(long ts);

    Status contentReadyToPlay(long ts, long latency);

    Status playbackProgressWithStreamHandle(int streamHandle, long id1, long bufferFrameLevel,boolean isBuffering,
                                            long measuredAudioRate, long measuredVideoRate,long bufferRate,
                                            long bufferCapacity, StreamType streamType, long frameErrors,
                                            long delay, long applicationTs);

    Status playbackProgressWithStreamHandle(int streamHandle, long id1, long bufferFrameLevel,boolean isBuffering,
                                            long measuredAudioRate, long measuredVideoRate,long bufferRate,
                                            long bufferCapacity, StreamType streamType, long frameErrors,
                                            long delay);

    Status directEventWithStreamHandle(int streamHandle, int event, long u1, long u2, long u3, long tap, Severity severity);

    Status directEvent(int event, long u1, long u2, long u3, long tap, Severity severity);

    Status directEvent(int event, long u1, long u2, long u3, long tap, Severity severity, long ts);

    Status directEventWithStreamHandle(int streamHandle, int event, long u1, long u2, long u3, long tap, Severity severity, long ts);
}
