/*
 * Turns a flat key/value metadata map into an XML import document, returned as a string.
 * hashtableToXmlString writes the declaration and a root element chosen by media type, then an
 * export_metadata block with the generation time and time zone offset in seconds, then a single
 * vod or channel_group body built from map values. addSourceOptionally adds source address, port
 * and protocol inside either body when the content was identified by URL. Values pass through
 * TextUtils.htmlEncode before insertion. For any other media type the result holds only the
 * declaration and the export_metadata block.
 */
package com.lannebex.vdc;

import android.text.TextUtils;
import android.util.Log;

import com.lannebex.vdc.Monitor.IdentifiedType;
import com.lannebex.vdc.Monitor.MediaType;
import com.lannebex.vdc.Monitor.MetadataType1;
import com.lannebex.vdc.Monitor.MetadataType2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * XML helper.
 */
final class XmlHelper {

    public static final String TAG = XmlHelper.class.getSimpleName();

    private XmlHelper() {
    }

    /**
     * Writes nothing unless the map has a url value and identifiedType is URL. Example: an http
     * URL with explicit port 8080 gives the host as address, a port element holding 8080, and
     * protocol HTTP.
     */
    public static void addSourceOptionally(Map<String, String> metadata, IdentifiedType identifiedType, StringBuilder xmlStringBuilder) {
        String url = getParam(MetadataType1.URL.toString(), metadata);
        if (!TextUtils.isEmpty(url) && IdentifiedType.URL == identifiedType) {
            String host;
            String port = "";
            String type;
            try {
                URL mediaUrl = new URL(url);
                host = mediaUrl.getHost();
                // getPort returns -1 when the URL names no port, and then the port element is left
                // out.
                if (mediaUrl.getPort() > 0) {
                    port = "<port>" + mediaUrl.getPort() + "</port>";
                }
                type = mediaUrl.getProtocol().toUpperCase();
            } catch (MalformedURLException e) {
                // Text that does not parse as a URL is kept whole as the address, with protocol
                // "reference".
                type = "reference";
                host = url;
                Log.i(TAG, "Create url from metadata CVP failed using reference in xml : " + host);
            }

            // The url comes XML-escaped from getParam.
            xmlStringBuilder
                    .append("<source>").append("<address>")
                    .append(host).append("</address>")
                    .append(port).append("</source>")
                    .append("<protocol>").append(type).append("</protocol>");
        }
    }

    /**
     * Convert a map containing metadata to a XML string
     *
     * @param config        -  Configuration of player
     * @param metadata      -  Hashtable<String,String> containing the metadata key and values
     * @param mediaType     -  MediaType of stream (on_demand, broadcast_channel, network_pvr)
     * @param identifiedType    -  IdentifiedType of manifest (url or manifest)
     * @return An XML string representation of 'metadata', an empty string if 'metadata' is NULL or contains no entries
     */
    public static String hashtableToXmlString(final Configuration config, final Map<String, String> metadata, final MediaType mediaType, final IdentifiedType identifiedType) {
        StringBuilder xmlStringBuilder = new StringBuilder();
        // A null or empty map yields an empty string, with no declaration.
        if ((metadata != null) && (metadata.size() > 0)) {
            xmlStringBuilder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

            final String xmlns = "http://www.metadata-schema.example";

            // choose the XML root node name based on the type of metadata
            if (mediaType == MediaType.ON_DEMAND) {
                xmlStringBuilder.append("<vods")
                .append(" xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'")
                .append(" xmlns='").append(xmlns).append("'")
                .append(" xsi:schemaLocation='http:/www.metadata-schema.example vod_import.xsd'")
                .append(" schemaVersion=\"0.5.0\"")
                .append(" os=\"android\"")
                .append(" sdkVer=\"").append(MonitorUtils.getAgentVersion()).append("\"")
                .append(" appId=\"").append(config.getAppId()).append("\"")
                .append(" appVer=\"").append(config.getAppVersion()).append("\"")
                .append(">");
            } else if (mediaType == MediaType.LINEAR_CHANNEL
                    || mediaType == MediaType.BROADCAST_CHANNEL
                    || mediaType == MediaType.PVR
                    || mediaType == MediaType.NETWORK_PVR
                        ) {
                xmlStringBuilder.append("<channels")
                .append(" xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'")
                .append(" xmlns='").append(xmlns).append("'")
                .append(" xsi:schemaLocation='http:/www.metadata-schema.example channel_import.xsd'")
                .append(" schemaVersion=\"0.5.0\"")
                .append(" os=\"android\"")
                .append(" sdkVer=\"").append(MonitorUtils.getAgentVersion()).append("\"")
                .append(" appId=\"").append(config.getAppId()).append("\"")
                .append(" appVer=\"").append(config.getAppVersion()).append("\"")
                .append(">");
            }

            // Add the export_metadata section for any metadata type
            long timeStamp = System.currentTimeMillis();
            // getRawOffset is in milliseconds and leaves out daylight saving, so a zone one hour
            // ahead gives 3600000, written as 3600.
            TimeZone timezone = new GregorianCalendar().getTimeZone();
            int offsetFromUtc = timezone.getRawOffset();
            // Both epoch fields come from the same timeStamp, truncated to whole seconds.
            xmlStringBuilder
                    .append("<export_metadata>")
                    .append("<file_generation_system>v2API</file_generation_system>")
                    .append("<file_generation_utc_epoch>").append(timeStamp / 1000).append("</file_generation_utc_epoch>")
                    .append("<file_generation_tz_offset>").append(offsetFromUtc / 1000).append("</file_generation_tz_offset>")
                    .append("<effective_from_utc_epoch>" + (timeStamp / 1000) + "</effective_from_utc_epoch>")
                    .append("<import_type>COMPLETE_KEEP_HISTORY</import_type>")
                    .append("</export_metadata>");

            // create <vod> section
            if (mediaType == MediaType.ON_DEMAND) {

                xmlStringBuilder.append("<vod>");
                xmlStringBuilder.append("<external_programme_ref>")
                        .append(getParam("external_programme_ref", metadata))
                        .append("</external_programme_ref>");

                Set<Map.Entry<String, String>> entries = metadata.entrySet();
                StringBuilder programmeLabelsBuilder = new StringBuilder();
                boolean isPredefinedValueUsed = false;
                // These stay null until the loop meets the matching key; with keys differing only
                // by case, the last one iterated wins.
                String track = null;
                String album = null;
                String artist = null;
                String trackNumber = null;
                String programmeLabel = null;
                // Special keys are matched case-insensitively and held back; every other key is
                // written straight into programmeLabelsBuilder.
                for (Map.Entry<String, String> mapEntry : entries) {
                    String key = String.valueOf(mapEntry.getKey());
                    // Values are escaped once here, so the label built below holds escaped text.
                    String value = TextUtils.htmlEncode(String.valueOf(mapEntry.getValue()));
                    // Both keys are already written elsewhere: the programme reference above and
                    // the URL through addSourceOptionally.
                    if ("external_programme_ref".equalsIgnoreCase(key)
                            || MetadataType1.URL.toString().equals(key)) {
                        // written separately
                        continue;
                    }
                    if (MetadataType1.ARTIST.toString().equalsIgnoreCase(key)) {
                        artist = value;
                    } else if (MetadataType1.ALBUM.toString().equalsIgnoreCase(key)) {
                        album = value;
                    } else if (MetadataType1.TRACK.toString().equalsIgnoreCase(key)) {
                        track = value;
                    } else if (MetadataType1.TRACK_NUMBER.toString().equalsIgnoreCase(key)) {
                        trackNumber = value;
                    } else if (MetadataType1.PROGRAMME_LABEL.toString().equalsIgnoreCase(key)) {
                        programmeLabel = value;
                    } else {
                        // Any other key becomes an element named after its lower-cased key,
                        // holding the escaped value.
                        programmeLabelsBuilder
                                .append("<")
                                .append(TextUtils.htmlEncode(key.toLowerCase()))
                                .append(">")
                                .append(value)
                                .append("</")
                                .append(TextUtils.htmlEncode(key.toLowerCase()))
                                .append(">");
                    }
                }
                // All four parts are needed. Hyphens inside parts become underscores, so only the
                // " - " separators hold hyphens: artist "A-ha", album "X", number "3", track "Y"
                // gives "A_ha - X - 3 - Y".
                if (track != null && album != null && artist != null && trackNumber != null) {
                    xmlStringBuilder.append("<programme_label>")
                            .append(artist.replace("-", "_")).append(" - ")
                            .append(album.replace("-", "_")).append(" - ")
                            .append(trackNumber.replace("-", "_")).append(" - ")
                            .append(track.replace("-", "_"))
                            .append("</programme_label>");
                    isPredefinedValueUsed = true;
                }

                // Used only when the four-part label was not written.
                if(!isPredefinedValueUsed && programmeLabel != null){
                    xmlStringBuilder.append("<programme_label>").append(programmeLabel)
                            .append("</programme_label>");
                    isPredefinedValueUsed = true;
                }

                // Generic elements go after any programme_label, in the map's iteration order.
                xmlStringBuilder.append(programmeLabelsBuilder);

                if(!isPredefinedValueUsed && metadata.containsKey(MetadataType1.PROGRAMME_LABEL.toString())){
                    xmlStringBuilder.append("<programme_label>")
                            .append(getParam(MetadataType1.PROGRAMME_LABEL.toString(), metadata))
                            .append("</programme_label>");
                }

                addSourceOptionally(metadata, identifiedType, xmlStringBuilder);
                xmlStringBuilder.append("</vod>");

                xmlStringBuilder.append("</vods>");

                // create <channel> section
            } else if (mediaType == MediaType.LINEAR_CHANNEL || mediaType == MediaType.BROADCAST_CHANNEL
                    || mediaType == MediaType.PVR || mediaType == MediaType.NETWORK_PVR) {
                // Missing keys make getParam return null, which StringBuilder appends as the text
                // "null".
                String channelRef = getParam("external_channel_ref", metadata);
                xmlStringBuilder
                        .append("<channel_group>")
                        .append("<full_label>").append(getParam(MetadataType2.FULL_LABEL.toString(), metadata)).append("</full_label>")
                        .append("<short_label>").append(getParam(MetadataType2.SHORT_LABEL.toString(), metadata)).append("</short_label>")
                        .append("<channel_variants>")
                        .append("<channel_variant>")
                        .append("<consumption_channel_ref>").append(channelRef).append("</consumption_channel_ref>")
                        .append("<ad_schedule_channel_ref>").append(channelRef).append("</ad_schedule_channel_ref>")
                        .append("<schedule_channel_ref>").append(channelRef).append("</schedule_channel_ref>")
                        .append("<packages_channel_ref>").append(channelRef).append("</packages_channel_ref>")
                        .append("<full_label>").append(getParam(MetadataType2.FULL_LABEL.toString(), metadata)).append("</full_label>")
                        .append("<short_label>").append(getParam(MetadataType2.SHORT_LABEL.toString(), metadata)).append("</short_label>")
                        .append("<epg_digits>").append(getParam(MetadataType2.EPG_DIGITS.toString(), metadata)).append("</epg_digits>");

                // Source data is placed inside channel_variant, before the closing tags.
                addSourceOptionally(metadata, identifiedType, xmlStringBuilder);
                xmlStringBuilder
                        .append("</channel_variant>")
                        .append("</channel_variants>")
                        .append("</channel_group>")
                        .append("</channels>")
                ;

            }  // create <channel> section
        }

        return xmlStringBuilder.toString();
    }

    /**
     * Looks up the lower-case key first, then the upper-case one. Mixed-case keys are not found,
     * and the result is null. A value found is returned XML-escaped.
     */
    private static String getParam(String paramName, Map<String, String> metadata) {
        String value;
        value = metadata.get(paramName.toLowerCase());
        if (value == null){
            value = metadata.get(paramName.toUpperCase());
        }
        return value == null ? null : TextUtils.htmlEncode(value);
    }

}
