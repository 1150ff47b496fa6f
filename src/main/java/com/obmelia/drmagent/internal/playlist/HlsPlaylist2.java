/*
 * Turns HLS playlist text into a tree of HlsPlaylist2 nodes. A master playlist keeps variant
 * streams found through EXT-X-STREAM-INF and rendition playlists found through EXT-X-MEDIA, and
 * each media playlist keeps the MediaSegment objects built from its EXTINF lines. Text is
 * downloaded on demand through HttpDownloader under a CacheManager key derived from the root and
 * child URLs. The inherited isOptional flag marks a node as parsed, so repeated parsePlaylist
 * calls return at once until reload clears it. Lookups such as findSegment, isProtected and
 * getProtectionHeader walk down the tree and parse children as they go, while a PlaylistListener
 * is told about tags, segments and children and may reject them.
 */
package com.obmelia.drmagent.internal.playlist;

import android.util.Base64;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.DummyTrackOutput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContentType;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.exceptions.MediaDescriptorParseException;
import com.obmelia.drmagent.exceptions.MediaException;
import com.obmelia.drmagent.internal.DRMAgentImpl;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.PlayerType;
import com.obmelia.drmagent.internal.VideoCodecParser;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.download.HttpDownloader;
import com.obmelia.drmagent.internal.media.MediaItemBase;
import com.obmelia.drmagent.internal.media.MediaSegment;
import com.obmelia.drmagent.internal.nativeplayer.ConfigurationHelper;
import com.obmelia.drmagent.internal.nativeplayer.MediaPlayerHelper;
import com.obmelia.drmagent.utils.AndroidVersion;
import com.obmelia.drmagent.utils.AudioTrackHelper;
import com.obmelia.drmagent.utils.VideoQualityLevelHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Parses an HLS master or media playlist and keeps its variants, renditions and segments.
 */
public final class HlsPlaylist2 extends MediaItemBase
{
    /**
     * Supplies the URL that parsePlaylist downloads in place of this.url. parsePlaylist copies it
     * into every child it creates, so the whole tree fetches through the same supplier.
     */
    public static interface UrlSupplier
    {
        URL getUrl( ) throws MalformedURLException;
    }

    /**
     * Content types accepted as HLS playlists, taken from DRMContentType. Arrays.asList returns a
     * fixed-size list, so adding to it throws.
     */
    public static final List<String> mimeTypes = Arrays.asList( DRMContentType.DRM_MIMETYPE_M3U.getContentType(),
            DRMContentType.DRM_MIMETYPE_M3U8_APPLE.getContentType(), DRMContentType.DRM_MIMETYPE_M3U_AUDIO_ONLY.getContentType(),
            DRMContentType.DRM_MIMETYPE_M3U_ALT.getContentType() );
    
    /**
     * isValidMediaTag checks DEFAULT, AUTOSELECT and FORCED with this pattern and matches(), so
     * the whole value must be exactly YES or NO. For example, "yes" is rejected.
     */
    public static final Pattern yesNoPattern = Pattern.compile( "\\bYES|NO\\b" );
    
    /**
     * Used with matches() on INSTREAM-ID for CLOSED-CAPTIONS renditions. CC1 to CC4 and SERVICE1
     * to SERVICE63 pass. For example, SERVICE63 matches, but SERVICE64 fails because no
     * alternative covers the trailing 4.
     */
    public static final Pattern closedCaptionPattern = Pattern.compile( "\\bCC[1-4]|SERVICE([1-9]|1[0-9]|2[0-9]|3[0-9]|4[0-9]|5[0-9]|6[0-3])\\b" );

    /**
     * Group 1 is the duration after "#EXTINF:". An optional comma and any title may follow. For
     * example, "#EXTINF:9.009,intro" yields 9.009, and "#EXTINF:,intro" does not match at all.
     */
    public static final Pattern extinfPattern = Pattern.compile("\\#EXTINF:([-+]?[0-9]*\\.?[0-9]+)[,]?.*");
    
    /**
     * Callback for this node, separate from the inherited listener that is handed to
     * HttpDownloader. It is copied into children that are parsed at once, and findSegment takes it
     * from the parent before an on-demand parse.
     */
    private PlaylistListener listener2;

    /**
     * Set only on variants by parseVariantStream, and then refined by applyCodecsAndResolution.
     * findVariant compares against it.
     */
    private DRMContent.VideoQualityLevel videoQualityLevel;
    /**
     * Set only on AUDIO rendition playlists, from the track built out of the same EXT-X-MEDIA
     * line. It is null when that line failed isValidMediaTag.
     */
    private DRMContent.AudioTrack audioTrack;
    private DRMContent.SubtitleTrack subtitleTrack;
    
    /**
     * Set for variants in parseVariantStream and for renditions in addMediaPlaylist. getCacheKey
     * builds child keys from the parent's URL, and a child's EXT-X-KEY is copied up into the
     * parent's keyInfo.
     */
    private HlsPlaylist2 parent;
    /**
     * TrackType from the TYPE attribute of the EXT-X-MEDIA line that created this node. It stays
     * null on the root and on variants.
     */
    private TrackType mediaType;
    /**
     * Created on the first kept segment. It stays null while keepSegments is false, and
     * getSegments then returns an empty list.
     */
    private List<MediaSegment> segments;
    private List<HlsPlaylist2> mediaPlaylists;
    private List<HlsPlaylist2> variantPlaylists;
    /**
     * Raw playlist text. When it is non-null, parsePlaylist parses it without downloading. reload
     * replaces it, and a failed parse leaves it in place, so a retry parses the same text.
     */
    public String playlistContent;
    /**
     * Three states: null until findSegment first checks this master, then true when at least two
     * variants share a directory.
     */
    private Boolean sameBaseUrlCache = null;
    /**
     * Cleared by EXT-X-ENDLIST, or by computeSkippedSegments when it sees that tag first. Together
     * with mediaPlaylist it decides isLive and whether the cache entry is evicted after parsing.
     */
    private boolean playlistOpen = true;
    /**
     * When true, children are only created during parsing and are parsed later on demand. When
     * false, each child is parsed as soon as its tag is read. Children copy the value.
     */
    public boolean eagerLoad = true;
    /**
     * True for every child created by parsing, and set on any node that yields a segment. A node
     * left false is treated as a master and must end up with at least one variant.
     */
    public boolean mediaPlaylist = false;
    /**
     * When false, one cachedSegment object is reused and rewritten for every EXTINF, nothing is
     * stored in segments, and only onSegment sees each segment.
     */
    private boolean keepSegments = true;
    private MediaSegment cachedSegment;
    /**
     * Stays EVENT unless an EXT-X-PLAYLIST-TYPE tag carries something other than EVENT, which
     * makes it VOD.
     */
    public int playlistType = ParseState.EVENT;
    /**
     * Byte just past the previous EXT-X-BYTERANGE. A range without an @ offset starts here.
     */
    private long byteRangeOffset = 0;
    /**
     * mediaSequence is the first segment number, already raised by any skipped count. version
     * defaults to 3, and reload restores that default. bitrate is set only by parseVariantStream.
     */
    private int segmentCount, mediaSequence = 0, targetDuration = 0, bitrate, bandwidth = 0, version = 3;
    /**
     * Attributes of the EXT-X-STREAM-INF or EXT-X-MEDIA line that created this child. It is null
     * on the root, where getAttributes returns an empty map.
     */
    public Map<String,Attribute> attributes;
    private Map<String,String> attributeValues;
    /**
     * The extremes start at MAX_VALUE and MIN_VALUE so that the first positive segment duration
     * replaces both.
     */
    private float totalDuration = 0, minSegmentDuration = Float.MAX_VALUE, maxSegmentDuration = Float.MIN_VALUE;
    /**
     * Last redirect target of the download. When set, relative URIs are resolved against it
     * instead of this.url.
     */
    private URL resolvedUrl = null;
    /**
     * Key from the latest EXT-X-KEY. It applies to every later segment until another key tag
     * replaces it. A key that is not encrypted is stored as null.
     */
    private SegmentKeyInfo keyInfo;
    private int selectedIndex = -1;
    /**
     * First attribute key of the custom format tag. It is only stored here.
     */
    private String extensionData = null;
    /**
     * The whole EXT-X-STREAM-INF or EXT-X-MEDIA line that produced this child.
     */
    public String tagLine;
    /**
     * URI text as written in the parent playlist, before resolution against the base URI.
     */
    private String uriValue;
    private List<DRMContent.VideoQualityLevel> qualityLevels = null;
    /**
     * Index into the segments list taken from the SEQ attribute of EXT-X-AUTH-ENCRYPTED-SAMPLE.
     * The value -1 means the tag was absent.
     */
    private int encryptedSampleSeq = -1;
    /**
     * URI attribute of EXT-X-AUTH-ENCRYPTED-SAMPLE. selectKeySegment reads it only when SEQ was
     * not given.
     */
    private String encryptionUri;
    private List<DRMContent.AudioTrack> audioTracks = new ArrayList<>();
    private List<DRMContent.SubtitleTrack> subtitleTracks = new ArrayList<>();
    /**
     * Seconds of live content to keep, used by computeSkippedSegments. A negative value such as
     * the default -1 disables skipping. Children copy it.
     */
    private int skipDuration = -1;
    /**
     * Query string of the URL passed to the constructor, or null when there is none.
     */
    public String query;
    private UrlSupplier urlSupplier;
    /**
     * When true, findSegment compares segment URLs only up to the first "?". Children copy it.
     */
    private boolean stripQuery = false;
    
    /**
     * A root is keyed by its own URL. A child is keyed by its parent's URL plus its own URL when
     * it is a media playlist. For example, a variant v1.m3u8 under m.m3u8 gives
     * buildKey(".../m.m3u8", ".../v1.m3u8", null).
     */
    private static String getCacheKey( HlsPlaylist2 playlist )
    {
        URL url = playlist.parent == null ? playlist.url : playlist.parent.url;
        return CacheManager.buildKey( url.toString(), playlist.mediaPlaylist ? playlist.url.toString() : null, null );
    }
    
    private void normalizeUrl( URL url )
    {
        String path = url.getPath();
        if ( path == null || path.trim().equals( "" ))
        {
            try
            {
                this.url = new URL( this.url.toString() + "/" );
            }
            catch ( MalformedURLException e )
            {
                e.printStackTrace();
            }
        }

        query = url.getQuery();
    }

    /**
     * Keeps each Attribute's key and value and drops the raw text. If two attributes share a key,
     * the later one in iteration order overwrites the earlier.
     */
    private static Map<String,String> toStringMap( Map<String,Attribute> attrs )
    {
        HashMap<String,String> map = new HashMap<String,String>();
        for ( Attribute attr : attrs.values())
            map.put( attr.key, attr.value );

        return map;
    }

    /**
     * With the text supplied up front, parsePlaylist parses it without any download. A null text
     * is rejected by requireNonNull.
     */
    public HlsPlaylist2( URL url, String playlistContent )
    {
        this( url );
        DrmAgentUtils.requireNonNull( "playList", playlistContent );
        normalizeUrl( url );
        this.playlistContent = playlistContent;
    }

    public HlsPlaylist2( URL url )
    {
        super( url );
        normalizeUrl( url );
    }

    /**
     * Returns the first variant, and failing that the first rendition, whose URL directory equals
     * the directory of segmentUrl. Variants therefore win over renditions that share a directory.
     */
    private HlsPlaylist2 findSameBasePlaylist( String segmentUrl )
    {
        for ( HlsPlaylist2 variant : variantPlaylists )
        {
            if ( isSameBaseUrl( variant, segmentUrl ))
                return variant;
        }

        for ( HlsPlaylist2 media : getMediaPlaylists() )
        {
            if ( isSameBaseUrl( media, segmentUrl ))
                return media;
        }

        return null;
    }

    /**
     * Looks only at segments already held by direct children. It neither parses nor recurses, so
     * children not yet loaded never match.
     */
    private MediaSegment findSegmentByUrl( String segmentUrl )
    {
        for ( HlsPlaylist2 variant : variantPlaylists )
        {
            for ( MediaSegment segment : variant.getSegments())
            {
                if ( segment.getUrl().toString().equals( segmentUrl ))
                    return segment;
            }
        }

        for ( HlsPlaylist2 media : getMediaPlaylists() )
        {
            for ( MediaSegment segment : media.getSegments())
            {
                if ( segment.getUrl().toString().equals( segmentUrl ))
                    return segment;
            }
        }

        return null;
    }

    /**
     * Walks down from this node. A media playlist is parsed if needed and searched. A master
     * either searches its children's segments directly or moves into the child whose directory
     * matches the segment URL. When no directory matches, every variant is searched recursively.
     */
    public final MediaSegment findSegment( String segmentUrl ) throws Exception
    {
        HlsPlaylist2 playlist = this;
        while ( true )
        {
            // a "@" suffix selects the segment by its byte range start
            String[] parts = segmentUrl.split( "@" );
            // For example, "seg.ts@1024" splits into ["seg.ts", "1024"], and the first segment
            // whose byte range starts at 1024 is returned whatever its URL. A non-numeric suffix
            // throws NumberFormatException.
            long byteRangeStart = 0;
            if ( parts.length > 1 )
                byteRangeStart = Long.valueOf( parts[1] );

            if ( playlist.mediaPlaylist )
            {
                if ( !playlist.isOptional )
                {
                    // The child takes the parent's callback so that listeners hear about the
                    // on-demand parse. When there is no parent, the assignment leaves the field as
                    // it was.
                    playlist.listener2 = playlist.parent != null ? playlist.parent.listener2 : playlist.listener2;
                    playlist.parsePlaylist();
                }

                // Scans in playlist order and returns the first match, or null at the end of the
                // list. It never moves on to sibling playlists.
                for ( MediaSegment segment : playlist.segments )
                {
                    if ( parts.length > 1 )
                    {
                        if ( byteRangeStart == segment.getByteRangeStart())
                            return segment;

                        continue;
                    }

                    String candidate = segment.getUrl().toString();
                    String target;
                    if ( playlist.stripQuery )
                    {
                        // With stripQuery set, ".../a.ts?t=1" and ".../a.ts?t=2" are treated as
                        // the same segment.
                        candidate = candidate.split( "\\?" )[0];
                        target = segmentUrl.split( "\\?" )[0];
                    }
                    else
                        target = segmentUrl;

                    if ( candidate.equals( target ))
                        return segment;
                }

                return null;
            }

            if ( playlist.sameBaseUrlCache == null )
            {
                // variants sharing a base URL cannot be told apart by their directory
                HashSet<String> baseUrls = new HashSet<String>();
                int duplicates = 0;
                for ( HlsPlaylist2 variant : playlist.getVariants())
                {
                    String variantUrl = variant.getUrl().toString();
                    // The directory is everything before the last "/". For example,
                    // ".../hi/index.m3u8" gives ".../hi". A second variant with the same directory
                    // counts as a duplicate.
                    if ( !baseUrls.add( variantUrl.substring( 0, variantUrl.lastIndexOf( "/" ))))
                        duplicates++;
                }

                playlist.sameBaseUrlCache = duplicates != 0;
            }

            // When directories collide, a directory lookup could pick the wrong child, so the
            // exact URL is searched among segments already parsed.
            if ( playlist.sameBaseUrlCache )
                return playlist.findSegmentByUrl( segmentUrl );

            HlsPlaylist2 next = playlist.findSameBasePlaylist( segmentUrl );
            if ( next == null )
                break;

            playlist = next;
        }

        // Reached only when no child's directory matched. Each variant's findSegment parses that
        // variant before searching it.
        for ( HlsPlaylist2 variant : playlist.variantPlaylists )
        {
            MediaSegment segment = variant.findSegment( segmentUrl );
            if ( segment != null )
                return segment;
        }

        return null;
    }

    /**
     * Follows first variants downward. It answers true as soon as a node carries key extension
     * data. Otherwise the first node with segments decides through selectKeySegment, and a node
     * with neither segments nor variants gives false.
     */
    public final boolean isProtected( ) throws Exception
    {
        HlsPlaylist2 playlist = this;
        while ( true )
        {
            Map<?,?> keyData = ( Map<?,?> ) playlist.getAttribute( "KEY_EXTENSIONS_KEY_DATA" );
            if ( keyData != null && !keyData.isEmpty())
                return true;

            // Parsing happens only after the attribute check, so key data attached earlier answers
            // without any download.
            if ( !playlist.isOptional )
                playlist.parsePlaylist();

            if ( playlist.hasSegments())
                return playlist.selectKeySegment() != null;

            if ( !playlist.hasVariants())
                return false;

            playlist = playlist.getVariants().get( 0 );
        }
    }

    /**
     * Here the flag means the node has been parsed. parsePlaylist sets it at the end of a
     * successful parse, and reload clears it.
     */
    public final boolean isOptional( )
    {
        return isOptional;
    }

    public final URL getResolvedUrl( )
    {
        return resolvedUrl;
    }

    public final int getTargetDuration( )
    {
        return targetDuration;
    }

    /**
     * Must be set before parsePlaylist runs. Children created during parsing copy the value that
     * is current at that moment.
     */
    public final void setKeepSegments( boolean keepSegments )
    {
        this.keepSegments = keepSegments;
    }

    /** True once key extension data has been attached to this playlist while parsing it. */
    public final boolean hasKeyData( )
    {
        Map<?,?> keyData = ( Map<?,?> ) getAttribute( "KEY_EXTENSIONS_KEY_DATA" );
        return keyData != null && !keyData.isEmpty();
    }

    public final boolean hasContent( )
    {
        return playlistContent != null;
    }

    /** Parses playlist data downloaded elsewhere (by the native layer) in place of a fetch. */
    public final void parseContent( byte[] data ) throws Exception
    {
        // reload clears isOptional first. Without that, parsePlaylist would return at once for a
        // node that was parsed before.
        reload( data );
        parsePlaylist();
    }

    /**
     * Only children created after this call inherit the new value.
     */
    public final void setStripQuery( boolean flag )
    {
        this.stripQuery = flag;
    }

    /**
     * Compares the text before the last "/" of both URLs. A string without "/" makes substring
     * throw, which is caught and gives false.
     */
    private static boolean isSameBaseUrl( HlsPlaylist2 other, String baseUrl )
    {
        try
        {
            baseUrl = baseUrl.substring( 0, baseUrl.lastIndexOf( "/" ));
            String otherBaseUrl = other.getUrl().toString();
    
            return baseUrl.equals( other.getUrl().toString().substring( 0, otherBaseUrl.lastIndexOf( "/" )));
        }
        catch ( Exception ex )
        {
            return false;
        }
    }

    public final void setListener( PlaylistListener listener2 )
    {
        this.listener2 = listener2;
    }

    public final PlaylistListener getListener( )
    {
        return listener2;
    }

    public final HlsPlaylist2 getParent( )
    {
        return parent;
    }

    public final int getBandwidth( )
    {
        return bandwidth;
    }

    public final float getTotalDuration( )
    {
        return totalDuration;
    }

    private boolean hasVariants( )
    {
        return variantPlaylists != null && !variantPlaylists.isEmpty();
    }

    public final boolean hasMediaPlaylists( )
    {
        return mediaPlaylists != null && !mediaPlaylists.isEmpty();
    }

    private boolean hasSegments( )
    {
        return segments != null && !segments.isEmpty();
    }

    public final List<MediaSegment> getSegments( )
    {
        // Returns an empty immutable list when nothing was kept, so callers can loop without a
        // null check.
        return segments == null ? Collections.emptyList( ) : segments;
    }

    public final List<HlsPlaylist2> getVariants( )
    {
        return variantPlaylists == null ? Collections.emptyList( ) : variantPlaylists;
    }

    public final List<DRMContent.AudioTrack> getAudioTracks( )
    {
        return audioTracks;
    }

    public final List<DRMContent.SubtitleTrack> getSubtitleTracks( )
    {
        return subtitleTracks;
    }

    public final TrackType getMediaType( )
    {
        return mediaType;
    }

    public final DRMContent.AudioTrack getAudioTrack( )
    {
        return audioTrack;
    }

    public final DRMContent.SubtitleTrack getSubtitleTrack( )
    {
        return subtitleTrack;
    }

    public final List<HlsPlaylist2> getMediaPlaylists( )
    {
        return mediaPlaylists == null ? Collections.emptyList( ) : mediaPlaylists;
    }

    /**
     * A master is never live. A media playlist is live until EXT-X-ENDLIST has been seen.
     */
    public final boolean isLive( )
    {
        return mediaPlaylist && playlistOpen;
    }

    public final DRMContent.VideoQualityLevel getVideoQualityLevel( )
    {
        return videoQualityLevel;
    }

    /**
     * Reads CODECS and RESOLUTION from this playlist's own attributes. A video codec is copied
     * into the given level. An audio-only codec replaces the level with a new AUDIO_ONLY one that
     * keeps its bitrate and metadata. Width and height always come from RESOLUTION, so callers
     * must store the returned object.
     */
    private DRMContent.VideoQualityLevel applyCodecsAndResolution( DRMContent.VideoQualityLevel videoQualityLevel )
    {
        Map<String,Attribute> attrs = getAttributes();
        VideoCodecParser.CodecInfo codecInfo;
        Attribute codecsAttr = attrs.get( "CODECS" );
        
        if ( codecsAttr == null)
            codecInfo = new VideoCodecParser.CodecInfo();
        else
            codecInfo = VideoCodecParser.parseCodecs( codecsAttr.value );

        VideoCodecParser.Resolution resolution;
        Attribute resolutionAttr = attrs.get( "RESOLUTION" );

        if ( resolutionAttr == null)
            resolution = new VideoCodecParser.Resolution();
        else
            resolution = VideoCodecParser.parseResolution( resolutionAttr.value );

        if ( codecInfo.videoCodec != DRMContent.VideoCodec.NONE )
        {
            videoQualityLevel.mVideoCodec = codecInfo.videoCodec;
            videoQualityLevel.mVideoProfile = codecInfo.videoProfile;
            videoQualityLevel.mVideoProfileLevel = codecInfo.videoProfileLevel;
        }
        else if ( codecInfo.audioCodec != DRMContent.AudioCodec.NONE )
        {
            // A new object is built here, so a caller that ignored the return value would keep the
            // old UNKNOWN profile.
            videoQualityLevel = new DRMContent.VideoQualityLevel(
                    DRMContent.VideoProfile.AUDIO_ONLY,
                    DRMContent.VideoProfileLevel.NONE,
                    videoQualityLevel.mBitRate,
                    0, 0,
                    videoQualityLevel.getMetaData());
        }
        
        videoQualityLevel.mWidth = resolution.width;
        videoQualityLevel.mHeight = resolution.height;
        return videoQualityLevel;
    }

    /**
     * Builds a SegmentKeyInfo from an EXT-X-KEY line. It returns null for the streamingkeydelivery
     * KEYFORMAT. It throws MediaDescriptorParseException for a missing METHOD, an API level too
     * low for the method, a missing URI, an unsupported KEYFORMAT or an IV rule the player type
     * refuses. Other methods return a key holding only the method.
     */
    private SegmentKeyInfo parseKey( String keyTag, URI uri )
    {
        try
        {
            Map<String,Attribute> attrs = parseAttributes( keyTag );
            SegmentKeyInfo key = new SegmentKeyInfo();
            Attribute attr = attrs.get( "KEYFORMAT" );
            if ( attr != null && attr.value.equals( "com.apple.streamingkeydelivery" ))
                return null;

            attr = attrs.get( "METHOD" );
            if ( attr == null )
                throw new MediaDescriptorParseException( "No METHOD attribute found on EXT-X-KEY tag " + keyTag, this.url );

            // SAMPLE-AES needs API level 25 or higher, and SAMPLE-AES-CTR needs 19 or higher. The
            // checks ignore case, while the URI branch below compares case-sensitively.
            if ( "SAMPLE-AES".equalsIgnoreCase( attr.value ) && AndroidVersion.BUILD_VERSION_SDK_INT < 25 )
            {
                throw new MediaDescriptorParseException( "WIDEVINE with SAMPLE AES encryption is not supported on devices with API level lower than 25", url );
            }
            if ( "SAMPLE-AES-CTR".equalsIgnoreCase( attr.value ) && AndroidVersion.BUILD_VERSION_SDK_INT < 19 )
            {
                throw new MediaDescriptorParseException( " HLS with WIDEVINE is not supported on devices with API level lower than 19", url );
            }

            key.setMethod( attr.value );
            
            if ( attr.value.equals( "AES-128" ) || attr.value.equals( "SAMPLE-AES" ) || attr.value.equals( "SAMPLE-AES-CTR" ))
            {
                Attribute uriAttr = attrs.get( "URI" );
                if ( uriAttr == null )
                    throw new MediaDescriptorParseException( "No URI attribute found on EXT-X-KEY tag " + keyTag, this.url );

                // URIs that are not http or https are resolved against the playlist base. For
                // example, "key.bin" under ".../v1/index.m3u8" becomes ".../v1/key.bin".
                URI keyUri = new URI( uriAttr.value );
                if ( !DrmAgentUtils.isHttpOrHttps( keyUri ))
                    keyUri = uri.resolve( keyUri );

                key.setUri( keyUri );

                attr = attrs.get( "KEYFORMAT" );
                // The edef8ba9 KEYFORMAT URN is refused outright under the one PlayerType tested
                // here.
                if ( attr != null && attr.value.equals( "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed" ) && DrmAgentUtils.getState() == PlayerType.NEXPLAYER )
                {
                    throw new MediaDescriptorParseException( "HLS with WIDEVINE is not supported by this player", url );
                }

                // Besides a missing KEYFORMAT, only "identity" (in any case) and the edef8ba9 URN
                // are accepted.
                if ( attr != null
                        && !attr.value.equalsIgnoreCase( "identity" )
                        && !attr.value.equals( "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed" ))
                    throw new MediaDescriptorParseException( "KEYFORMAT attribute found on EXT-X-KEY defines unsupported format " + attr.value, url );

                // A missing IV is refused only under other player types, and only when KEYFORMAT
                // is present and is not the URN. With no KEYFORMAT at all, a missing IV is
                // accepted.
                Attribute ivAttr = attrs.get( "IV" );
                if ( ivAttr == null )
                {
                    if ( DrmAgentUtils.getState() != PlayerType.NEXPLAYER )
                    {
                        if ( attr != null && !attr.value.equals( "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed" ))
                            throw new MediaDescriptorParseException( "Media sequence based IVs are not supported by this player", url );
                    }
                }
                else
                    key.setIv( ivAttr.value );
            }

            return key;
        }
        catch ( DRMAgentException ex )
        {
            throw ex;
        }
        catch ( Exception ex )
        {
            throw new MediaDescriptorParseException( "Error occurred during encryption key parsing: " + ex.toString(), url );
        }
    }

    /**
     * GROUP-ID and NAME are required. DEFAULT, AUTOSELECT and FORCED must be YES or NO, and
     * DEFAULT=YES with AUTOSELECT=NO is rejected. Type rules follow. Any exception gives false,
     * for example CLOSED-CAPTIONS without INSTREAM-ID, where instreamId is null.
     */
    private static boolean isValidMediaTag( Map<String,Attribute> attrs, TrackType type )
    {
        try
        {
            Attribute uri = attrs.get( "URI" );
            Attribute groupId = attrs.get( "GROUP-ID" );
            Attribute name = attrs.get( "NAME" );
            Attribute _default = attrs.get( "DEFAULT" );
            Attribute autoselect = attrs.get( "AUTOSELECT" );
            Attribute forced = attrs.get( "FORCED" );
            Attribute instreamId = attrs.get( "INSTREAM-ID" );
    
            if ( groupId ==  null
                    || name == null )
                return false;

            if ( _default != null && !yesNoPattern.matcher( _default.value ).matches())
                 return false;

            if ( autoselect != null && !yesNoPattern.matcher( autoselect.value ).matches())
                return false;

            if ( forced != null && !yesNoPattern.matcher( forced.value ).matches())
                return false;

            if ( _default != null && "YES".equals( _default.value ))
                if ( autoselect != null && "NO".equals( autoselect.value ))
                    return false;

            switch ( type )
            {
                case CLOSED_CAPTIONS:
                    // Closed captions must have no URI, no FORCED and a matching INSTREAM-ID.
                    if ( uri != null || forced != null || !closedCaptionPattern.matcher( instreamId.value ).matches())
                        return false;
    
                    break;
    
                case SUBTITLES:
                    if ( instreamId != null )
                        return false;
    
                    break;
    
                case AUDIO:
                    if ( forced != null )
                        return false;
    
                    break;
            }
        }
        catch ( Exception ex )
        {
            return false;
        }

        return true;
    }

    /**
     * Downloads the text when needed, checks the #EXTM3U header and then dispatches line by line.
     * STREAM-INF creates variants, EXTINF creates segments, EXT-X-MEDIA creates renditions and
     * tracks, and the other tags set fields. It finishes by notifying the listener, evicting the
     * cache entry where needed and marking the node parsed.
     */
    public final void parsePlaylist() throws Exception
    {
        int computedSkippedSegments = 0;
        
        try
        {
            // Second and later calls return here until reload clears the flag, so callers may call
            // it freely.
            if ( isOptional )
                return;
    
            if ( playlistContent == null )
            {
                URL url = this.url;
    
                // The supplier's URL is used for the download, but the cache key below is still
                // derived from this.url.
                if ( urlSupplier != null )
                    url = urlSupplier.getUrl();

                String cacheKey = getCacheKey( this );

                HttpDownloader.DownloadRequest request = new HttpDownloader.DownloadRequest(
                        cacheKey, HttpDownloader.HttpMethod.GET, url, 0, enabled );
                // refreshCache is false, so a cached copy may be returned. That is why live
                // playlists are evicted after parsing.
                request.refreshCache = false;
                HttpDownloader.DownloadResponse response = HttpDownloader.fetch( request, listener );

                // The String constructor uses the platform default charset.
                playlistContent = new String( response.data );
                // Only the last redirect matters, because it becomes the base for resolving
                // relative lines.
                if ( response.redirectUrls.isEmpty() != true )
                    resolvedUrl = response.redirectUrls.get( response.redirectUrls.size()-1 );

            }

            BufferedReader reader = new BufferedReader( new StringReader( playlistContent ));
            URI uri = resolvedUrl == null ? this.url.toURI( ) : resolvedUrl.toURI();

            // The skip is computed only for media playlists. It is on by default, except under
            // EXOPLAYER, where it is off. A configured PURSUE_LIVE_STREAMS value overrides either
            // default.
            if ( mediaPlaylist )
            {
                boolean defaultVal = true;
                PlayerType state = DrmAgentUtils.getState();
                switch (state)
                {
                    case EXOPLAYER:
                        defaultVal = false;
                        break;
                    default:
                        break;
                }

                ConfigurationHelper.ConfigurationItem pursueLiveStreams = ConfigurationHelper.Items.PURSUE_LIVE_STREAMS;
                boolean pursueEnabled = ConfigurationHelper.isConfigured( pursueLiveStreams )
                        ? ( Boolean ) ConfigurationHelper.getValue( pursueLiveStreams ) : defaultVal;
                if ( pursueEnabled )
                    computedSkippedSegments = computeSkippedSegments( );
            }

            int segmentNo = 0;
            String currentLine = reader.readLine( );
            // Empty text and text whose first line does not start with #EXTM3U are both rejected
            // before any tag is handled.
            if ( currentLine == null || currentLine.startsWith( "#EXTM3U" ) == false )
                throw new MediaDescriptorParseException( "#EXTM3U not found", url );

            // The length passed to onSegmentUrl is counted in characters of the decoded text, not
            // in bytes downloaded.
            if ( listener2 != null )
                listener2.onSegmentUrl( url, playlistContent.length( ));

            currentLine = reader.readLine( );
            while ( currentLine != null )
            {
                currentLine = currentLine.trim();

                // parseVariantStream consumes the following lines up to and including the variant
                // URI, so the loop resumes after it.
                if ( currentLine.startsWith( "#EXT-X-STREAM-INF" ))
                    parseVariantStream( listener2, reader, uri, currentLine );
                else if (currentLine.startsWith("#EXTINF"))
                { // Element belongs to *this* playlist
                    // An EXTINF owns every line up to the next non-blank, non-tag line, which is
                    // its URI. BYTERANGE and KEY tags in between apply to this segment, and other
                    // tags are reported as warnings.
                    String nextLine = reader.readLine();
                    nextLine = nextLine.trim();

                    // For example, with mediaSequence 100, the third EXTINF gets index 102.
                    int index = mediaSequence + ( segmentNo++ );
                    long byteRangeStart = -1;
                    long byteRangeLength = -1;

                    while ( true )
                    {
                        if ( nextLine.startsWith("#EXT-X-BYTERANGE"))
                        {
                            Map<String,Attribute> attrs = new AttributeParser().parse( nextLine );
                            if ( attrs.isEmpty( ) == false )
                            {
                                // For example, "1000@500" gives length 1000, start 500 and offset
                                // 1500. A following "2000" then starts at 1500 and moves the
                                // offset to 3500.
                                String[] rangeSplit = attrs.keySet().iterator().next().trim().split( "@" );
                                byteRangeLength = Long.parseLong( rangeSplit[0] );
                                if ( rangeSplit.length == 2 )
                                {
                                    byteRangeStart = Long.parseLong( rangeSplit[1] );
                                    byteRangeOffset = byteRangeStart + byteRangeLength;
                                }
                                else
                                {
                                    byteRangeStart = byteRangeOffset;
                                    byteRangeOffset += byteRangeLength;
                                }
                            }
                        }
                        else
                        {
                            if ( nextLine.startsWith("#EXT-X-KEY"))
                            {
                                // A key tag between EXTINF and its URI already applies to this
                                // segment. Unlike the top-level branch, it is not copied to the
                                // parent.
                                keyInfo = parseKey( nextLine, uri );
                                if ( keyInfo != null && !keyInfo.isEncrypted())
                                    keyInfo = null;
                            }
                            else
                            {
                                if ( nextLine.startsWith("#"))
                                {
                                    if ( listener2 != null )
                                        listener2.onWarning( nextLine );
                                }
                                else
                                {
                                    if ( nextLine.trim().length() > 0 )
                                    {
                                        // A skipped segment creates nothing, and segmentNo is
                                        // restored so that the next kept segment reuses the index.
                                        // onStart is called once per skipped segment.
                                        if ( computedSkippedSegments > 0 )
                                        {
                                            computedSkippedSegments--;
                                            segmentNo--;
                                            if ( listener2 != null )
                                                listener2.onStart( );
    
                                            break;
                                        }
                                        else
                                        {
                                            // A node that yields a segment is a media playlist,
                                            // even if it was loaded as the root.
                                            mediaPlaylist = true;
                                            
                                            // For example, "./a.ts" becomes "a.ts" before it is
                                            // resolved.
                                            if ( nextLine.startsWith( "./" ))
                                                nextLine = nextLine.substring( 2 );
                                            
                                            nextLine = nextLine.trim();
    
                                            URI mediaSegment = uri.resolve( new URI( nextLine ));
                                            // Lines that do not resolve to an absolute URI are
                                            // dropped without an error, and the segment count does
                                            // not grow.
                                            if ( mediaSegment.isAbsolute())
                                            {
                                                MediaSegment ms;
                                                if ( keepSegments )
                                                {
                                                    ms = new MediaSegment( mediaSegment.toURL( ));
                                                    ms.setEnabled( enabled );
                                                }
                                                else
                                                {
                                                    // The single reused object is overwritten by every
                                                    // later EXTINF, so a listener must copy whatever it
                                                    // needs inside onSegment.
                                                    if ( cachedSegment == null )
                                                    {
                                                        cachedSegment = new MediaSegment( mediaSegment.toURL( ));
                                                        cachedSegment.setEnabled( enabled );
                                                    }
        
                                                    ms = cachedSegment;
                                                    ms.setUrl( mediaSegment.toURL( ));
                                                }
    
                                                if ( keyInfo != null )
                                                    ms.setEncryptionInfo( keyInfo );
    
                                                if ( byteRangeStart != -1 && byteRangeLength != -1 )
                                                {
                                                    ms.setByteRangeStart( byteRangeStart );
                                                    ms.setByteRangeLength( byteRangeLength );
                                                }
    
                                                ms.setLocation( nextLine );
                                                ms.setSegmentNumber( index );
                                                ms.setTag( currentLine );
                                                float duration = parseSegmentDuration( currentLine );
                                                // A missing or unreadable EXTINF duration fails the
                                                // whole parse.
                                                if ( duration == -1f )
                                                    throw new MediaDescriptorParseException(
                                                            "No duration could be extracted from media segment tag: "
                                                                    + currentLine, url );
                                                                
                                                // Start times accumulate. For example, segments of
                                                // 4s and 6s start at 0 and 4, and totalDuration
                                                // becomes 10.
                                                ms.setStartsAt( totalDuration );
                                                totalDuration += duration;
                                                ms.setTotalDuration( duration );
                                                // Renditions never set bandwidth, so their segments
                                                // carry 0 here.
                                                ms.setBitRate( bandwidth );
                                                if ( duration < minSegmentDuration )
                                                    minSegmentDuration = duration;

                                                if ( duration > maxSegmentDuration )
                                                    maxSegmentDuration = duration; 

                                                if ( keepSegments )
                                                {
                                                    if ( segments == null )
                                                        segments = new ArrayList<MediaSegment>();

                                                    ms.setPlaylist( this );
                                                    segments.add( ms );
                                                }

                                                segmentCount++;

                                                if ( listener2 != null )
                                                    listener2.onSegment( ms );
                                            }
                                        }

                                        break;
                                    }
                                }
                            }
                        }

                        nextLine = reader.readLine( );
                        nextLine = nextLine.trim( );
                    }
                }
                else if ( currentLine.startsWith( "#EXT-X-KEY" ))
                {
                    // A key tag outside an EXTINF block applies to all later segments. It is also
                    // copied to the parent, so getProtectionHeader on the master can find its URI.
                    keyInfo = parseKey( currentLine, uri );
                    if ( keyInfo != null && !keyInfo.isEncrypted())
                        keyInfo = null;

                    if ( parent != null && keyInfo != null )
                        parent.keyInfo = keyInfo;
                }
                else if ( currentLine.startsWith( "#EXT-X-AUTH-ENCRYPTED-SAMPLE" ))
                {
                    // SEQ takes priority over URI. Having neither is an error, and so is a SEQ
                    // that is not a number.
                    Map<String,Attribute> attrs = parseAttributes( currentLine );

                    if ( attrs.containsKey( "SEQ" ))
                    {
                        String segNo = attrs.get( "SEQ" ).value;
                        try
                        {
                            encryptedSampleSeq = Integer.parseInt( segNo );
                        }
                        catch ( NumberFormatException ex )
                        {
                            throw new MediaDescriptorParseException( "Could not extract sequence number from encrypted sample tag, bad format: " + segNo, url );
                        }
                    }
                    else if ( attrs.containsKey( "URI" ))
                    {
                        encryptionUri = attrs.get( "URI" ).value;
                    }
                    else
                    {
                        throw new MediaDescriptorParseException( "Found encrypted sample tag but both URI and SEQ attributes are missing", url );
                    }
                }
                else if ( currentLine.startsWith( "#EXT-X-PLAYLIST-TYPE" ))
                {
                    Map<String,Attribute> attrs = parseAttributes( currentLine );
                    // An attribute key of EVENT keeps EVENT. Any other value, such as VOD, gives
                    // VOD.
                    playlistType = attrs.containsKey( "EVENT" ) ? ParseState.EVENT : ParseState.VOD;
                }
                else if ( currentLine.startsWith( "#EXT-X-ENDLIST" ))
                {
                    // Closes the playlist, so isLive becomes false, and hands the tag line to
                    // listener2.disable.
                    playlistOpen = false;
                    if ( listener2 != null )
                        listener2.disable( currentLine );
                }
                else if ( currentLine.startsWith( "#EXT-X-MEDIA-SEQUENCE" ))
                {
                    Map<String,Attribute> attrs = parseAttributes( currentLine );
                    if ( attrs.isEmpty() == false )
                        mediaSequence = Integer.parseInt( attrs.keySet().iterator().next() ) + computedSkippedSegments;

                    if ( listener2 != null )
                        listener2.setRetryCount( mediaSequence );
                }
                else if ( currentLine.startsWith( "#EXT-X-VERSION" ))
                {
                    Map<String,Attribute> attrs = parseAttributes( currentLine );
                    if ( attrs.isEmpty() == false )
                        version = Integer.parseInt( attrs.keySet().iterator().next() );

                    if ( listener2 != null )
                        listener2.setLevel( version );
                }
                else if ( currentLine.startsWith( "#EXT-X-TARGETDURATION" ))
                {
                    Map<String,Attribute> attrs = parseAttributes( currentLine );
                    if ( attrs.isEmpty() == false )
                        targetDuration = Integer.parseInt( attrs.keySet().iterator().next() );

                    if ( listener2 != null )
                        listener2.setErrorCount( targetDuration );
                }
                else if ( currentLine.startsWith( "#EXT-X-MEDIA" ))
                {
                    Map<String,Attribute> attrs = parseAttributes( currentLine );
                    boolean containsUri = attrs.containsKey( "URI" );
                    DRMContent.AudioTrack audioTrack = null;
                    DRMContent.SubtitleTrack subtitleTrack = null;
                    Attribute mediaType = attrs.get( "TYPE" );

                    // TYPE must be present. Valid renditions add a track to this node's lists
                    // whether or not they have a URI, so in-stream captions still appear as
                    // tracks.
                    switch ( TrackType.parse( mediaType.value ))
                    {
                        case CLOSED_CAPTIONS:
                        case SUBTITLES:
                            if ( isValidMediaTag( attrs, TrackType.parse( mediaType.value )))
                            {
                                Attribute _lang = attrs.get( "LANGUAGE" );
                                subtitleTrack = new DRMContent.SubtitleTrack( _lang == null ? "none" : _lang.value,
                                        attrs.get( "NAME" ).value, MediaPlayerHelper.subtitleTypeOf( attrs.get( "TYPE" ).value ),
                                        toStringMap( attrs ), DRMContent.FourCC.UNKNOWN );
                                
                                subtitleTracks.add( subtitleTrack );
                            }

                            break;
                        case AUDIO:
                            if ( isValidMediaTag( attrs, TrackType.parse( mediaType.value )))
                            {
                                Attribute lang = attrs.get( "LANGUAGE" );
                                audioTrack = new DRMContent.AudioTrack( lang == null ? "none" : lang.value,
                                        attrs.get( "NAME" ).value, toStringMap( attrs ));
                                
                                audioTracks.add( audioTrack );
                            }

                            break;
                    }
    
                    // Without a URI there is no playlist to create. The line is reported as a
                    // warning unless it is closed captions, and the next line is read here because
                    // continue skips the read at the bottom of the loop.
                    if ( !containsUri )
                    {
                        if ( TrackType.parse( mediaType.value ) != TrackType.CLOSED_CAPTIONS )
                            if ( listener2 != null )
                                listener2.onWarning( currentLine );

                        currentLine = reader.readLine();
                        continue;
                    }

                    String _uri = attrs.get( "URI" ).value;
                    URI mediaPlaylist = uri.resolve( new URI( _uri ));
                    if ( mediaPlaylist.isAbsolute())
                    {
                        // The rendition child copies this node's settings and track. Its parent is
                        // set only when addMediaPlaylist accepts it.
                        HlsPlaylist2 playlist = new HlsPlaylist2( mediaPlaylist.toURL( ));
                        playlist.setEnabled( enabled );
                        playlist.mediaType = TrackType.parse( mediaType.value );

                        switch ( playlist.mediaType )
                        {
                            case AUDIO:
                                playlist.audioTrack = audioTrack;
                                break;
                            case SUBTITLES:
                                playlist.subtitleTrack = subtitleTrack;
                                break;
                            case CLOSED_CAPTIONS:
                                break;
                        }

                        if ( listener != null )
                            playlist.setListener( listener );

                        playlist.urlSupplier = urlSupplier;
                        playlist.tagLine = currentLine;
                        playlist.uriValue = _uri;
                        playlist.mediaPlaylist = true;
                        playlist.keepSegments = keepSegments;
                        playlist.eagerLoad = eagerLoad;
                        playlist.attributes = attrs;
                        playlist.skipDuration = skipDuration;
                        playlist.stripQuery = stripQuery;

                        // eagerLoad false means the child is parsed now with this node's callback,
                        // before the listener may reject it.
                        if ( !eagerLoad )
                        {
                            playlist.listener2 = this.listener2;
                            playlist.parsePlaylist();
                        }

                        if ( listener2 != null )
                        {
                            // A null return rejects the child. Any non-null result is ignored, and
                            // the original child is added.
                            if ( listener2.onMediaPlaylistParsed( playlist ) != null )
                                addMediaPlaylist( playlist );
                        }
                        else
                            addMediaPlaylist( playlist );
                    }
                }
                else if ( currentLine.startsWith( "#EXT-X-DISCONTINUITY" ))
                    ;
                else if ( currentLine.startsWith( "#EXT-X-TEKSAVVY-FORMAT" ))
                {
                    Map<String,Attribute> attrs = parseAttributes( currentLine );
                    if ( !attrs.isEmpty( ))
                        extensionData = attrs.keySet().iterator().next();
                }
                else if ( listener2 != null )
                    if ( !currentLine.trim().isEmpty( ))
                        listener2.onWarning( currentLine );

                currentLine = reader.readLine( );
            }

            // Called after all lines are consumed, and before the cache eviction and the variant
            // check.
            if ( listener2 != null )
                listener2.onPlaylistParsed( this );

            // With a listener, media playlists are evicted unless the listener reports being
            // disabled. Without one, they are evicted only while still open. A master is evicted
            // only after a redirect.
            if ( mediaPlaylist )
            {
                if ( listener2 != null )
                {
                    if ( listener2.isDisabled() == false )
                        CacheManager.evict(getCacheKey( this ), true );
                }
                else
                {
                    if ( mediaPlaylist )
                        if ( playlistOpen )
                            CacheManager.evict(getCacheKey( this ), true );
                }
            }
            else if ( resolvedUrl != null )
                    CacheManager.evict(getCacheKey( this ), true );
    
            // A master that produced no variant, for example because all of them were rejected or
            // failed, is an error.
            if ( mediaPlaylist == false )
                if ( getVariants().isEmpty())
                    throw new MediaDescriptorParseException( "Root playlist does not have any variant playlists available after parsing", url );

            // Reached only on success. On failure the flag stays false, so the next call parses
            // again.
            isOptional = true;
        }
        catch ( DRMAgentException ex )
        {
            // Evicts the cached text so that a later download fetches it fresh rather than reusing
            // what failed.
            CacheManager.evict(getCacheKey( this ), true );
            throw ex;
        }
        catch ( Exception ex )
        {
            CacheManager.evict(getCacheKey( this ), true );
            throw ex;
        }
    }

    private int computeSkippedSegments( ) throws Exception
    {
        // Estimates how many segments of a live playlist lie beyond the skip duration; a closed playlist skips none
        BufferedReader reader = new BufferedReader( new StringReader( playlistContent ));

        // Scans the text before the main parse. For example, 10 segments totalling 60s with
        // skipDuration 20 give (60 - 20) / (60 / 10) = 6.67, so 6 segments are skipped.
        String line = reader.readLine();
        int computedSkippedSegments = 0, duration = 0, segmentCount = 0;

        float segmentDuration = -1;

        while ( line != null )
        {
            line = line.trim();
            if ( line.startsWith("#EXTINF"))
            {
                segmentCount++;
                segmentDuration = parseSegmentDuration( line );
                duration += segmentDuration;
            }
            else if ( line.startsWith( "#EXT-X-ENDLIST" ))
            {
                // A closed playlist is also marked closed here, before the main parse sees
                // EXT-X-ENDLIST.
                playlistOpen = false;
                return 0;
            }

            line = reader.readLine();
        }

        // Nothing is skipped when skipping is disabled or when the playlist is no longer than
        // skipDuration.
        if ( skipDuration >= 0 && duration > skipDuration )
            computedSkippedSegments = ( int ) (( duration - skipDuration ) / (( double ) duration / segmentCount ));

        return computedSkippedSegments;
    }

    private void parseVariantStream( PlaylistListener listener2, BufferedReader reader, URI uri, String currentLine ) throws Exception
    {
        int variantBitRate = -1;
        // skip empty lines up to the variant URI, picking up an optional actual bitrate tag

        String line = reader.readLine();
        // Lines starting with EXT-X-INSIDE-ACTUAL-BITRATE set the bitrate, and empty lines are
        // passed over. The first other line ends the scan and is taken as the variant URI.
        while ( line != null )
        {
            if ( line.startsWith( "#EXT-X-INSIDE-ACTUAL-BITRATE:" ))
            {
                Map<String,Attribute> attrs = parseAttributes( line );
                variantBitRate = Integer.parseInt( attrs.keySet().iterator().next() );
            }
            else if ( line.isEmpty() == false )
                break;

            line = reader.readLine( );
        }

        // If the text ends before a URI, no variant is created.
        if ( line != null )
        {
            if ( line.startsWith( "./" ))
                line = line.substring( 2 );

            line = line.trim();
            URI mediaSegment = uri.resolve( new URI( line ));
            if ( mediaSegment.isAbsolute())
            {
                try 
                {
                    // Exceptions from here on are swallowed, so a faulty variant is left out
                    // without stopping the master's parse.
                    HlsPlaylist2 playlist = new HlsPlaylist2( mediaSegment.toURL( ));
                    playlist.setEnabled( enabled );
                    playlist.parent = this;
                    if ( listener != null )
                        playlist.setListener( listener );
    
                    playlist.urlSupplier = urlSupplier;
                    playlist.tagLine = currentLine;
                    playlist.uriValue = line;
                    playlist.mediaPlaylist = true;
                    playlist.keepSegments = keepSegments;
                    playlist.eagerLoad = eagerLoad;
                    playlist.attributes = parseAttributes( currentLine );
                    playlist.skipDuration = skipDuration;
                    playlist.stripQuery = stripQuery;
                    playlist.attributeValues = toStringMap( playlist.getAttributes() );
                    
                    try
                    {
                        // BANDWIDTH wins. Without it, the actual-bitrate value is used, which may
                        // be -1. A non-numeric BANDWIDTH leaves bandwidth at 0.
                        Attribute attr = playlist.getAttributes().get( "BANDWIDTH" );
                        if ( attr != null )
                            playlist.bandwidth = Integer.parseInt( attr.value );
                        else
                            playlist.bandwidth = variantBitRate;
                    }
                    catch ( NumberFormatException ex ) {}
                    
                    // The actual-bitrate tag overrides BANDWIDTH for bitrate. For example,
                    // BANDWIDTH=800000 with an actual bitrate of 650000 gives bandwidth 800000 and
                    // bitrate 650000.
                    playlist.bitrate = variantBitRate == -1 ? playlist.bandwidth : variantBitRate;
                    // Placeholder level with UNKNOWN profile. Codec and resolution are applied
                    // only after the listener accepts the variant.
                    playlist.videoQualityLevel = new DRMContent.VideoQualityLevel(
                            DRMContent.VideoProfile.UNKNOWN, DRMContent.VideoProfileLevel.UNKNOWN, playlist.bandwidth, 0, 0, playlist.attributeValues );
    
                    boolean doParse = !eagerLoad;
    
                    if ( listener2 != null )
                    {
                        if ( doParse )
                        {
                            playlist.listener2 = this.listener2;
                            playlist.parsePlaylist();
                        }
    
                        // The listener may return a different playlist, which is then refined and
                        // added, or null to reject the variant.
                        playlist = listener2.onVariantParsed( playlist );
                        if ( playlist != null )
                        {
                            playlist.videoQualityLevel = playlist.applyCodecsAndResolution( playlist.videoQualityLevel ); 
                            addVariant( playlist );
                        }
                    }
                    else
                    {
                        if ( doParse )
                        {
                            playlist.listener2 = this.listener2;
                            playlist.parsePlaylist();
                        }
    
                        playlist.videoQualityLevel = playlist.applyCodecsAndResolution( playlist.videoQualityLevel ); 
                        addVariant( playlist );
                    }
                }
                catch ( MediaException ex )
                {
                }
                catch ( Exception ex )
                {
                }
            }
        }
    }
    
    /**
     * Returns -1 when the line does not match extinfPattern. parsePlaylist treats that as an
     * error.
     */
    private static float parseSegmentDuration( String currentLine )
    {
        Matcher matcher = extinfPattern.matcher( currentLine );
        if ( matcher.matches( ))
            return Float.valueOf( Float.parseFloat( matcher.group( 1 )));

        return -1;
    }

    /**
     * Sets the parent when the rendition is added. Variants instead get their parent in
     * parseVariantStream, before the listener sees them.
     */
    private void addMediaPlaylist( HlsPlaylist2 hlsPlaylist2 )
    {
        if ( mediaPlaylists == null )
            mediaPlaylists = new ArrayList<HlsPlaylist2>( );
            
        hlsPlaylist2.parent = this;
        mediaPlaylists.add( hlsPlaylist2 );
    }

    private void addVariant( HlsPlaylist2 variant )
    {
        if ( variantPlaylists == null )
            variantPlaylists = new ArrayList<HlsPlaylist2>( );

        variantPlaylists.add( variant );
    }

    public final Map<String,Attribute> getAttributes( )
    {
        return attributes == null ? Collections.emptyMap() : attributes; 
    }

    /**
     * Single-value tags such as "#EXT-X-VERSION:4" are read by callers as the first key of the
     * returned map.
     */
    public static Map<String,Attribute> parseAttributes( String line )
    {
        return new AttributeParser().parse( line );
    }

    /**
     * Parses down the first variants until it reaches a node with segments. The SEQ index wins,
     * then a new segment built from the encryption URI, then the first segment for VOD or the last
     * for live. The choice is returned only if that segment reports isPlayReady.
     */
    private MediaSegment selectKeySegment( ) throws Exception
    {
        HlsPlaylist2 keyPlaylist = this;
        while ( true )
        {
            keyPlaylist.parsePlaylist();
            if ( keyPlaylist.hasSegments())
                break;

            if ( keyPlaylist.hasVariants() == false )
                return null;

            keyPlaylist = keyPlaylist.getVariants().get( 0 );
        }

        MediaSegment segment = null;
        if ( keyPlaylist.encryptedSampleSeq != -1 )
            segment = keyPlaylist.getSegments().get( keyPlaylist.encryptedSampleSeq );
        else
        {
            if ( keyPlaylist.encryptionUri != null )
            {
                URI encryptionUri = new URI( keyPlaylist.encryptionUri );
                if ( !encryptionUri.isAbsolute())
                    encryptionUri = keyPlaylist.url.toURI().resolve( encryptionUri );

                segment = new MediaSegment( encryptionUri.toURL( ));
                segment.setEnabled( keyPlaylist.enabled );
                segment.setPlaylist( keyPlaylist );
            }
            else
            {
                if ( keyPlaylist.isLive() == false )
                    segment = keyPlaylist.getSegments().get( 0 );
                else
                    segment = keyPlaylist.getSegments().get( keyPlaylist.getSegments().size()-1 );
            }
        }

        return segment.isPlayReady() ? segment : null;
    }

    public final String getUriValue( )
    {
        return uriValue;
    }

    public final void setUriValue( String uriValue )
    {
        this.uriValue = uriValue;
    }

    /**
     * Recurses depth-first through variants. The || short-circuits, so once one variant has
     * segments the remaining variants are not visited. Only the first segment met gets
     * enableCaching. This node's cache entry is always evicted. It returns whether any segment was
     * found and never parses.
     */
    public final boolean loadAllVariants( )
    {
        boolean parsedAtLeastOne = false;
        if ( hasVariants( ))
            for ( HlsPlaylist2 media : variantPlaylists )
            {
                if ( parsedAtLeastOne || media.loadAllVariants( ))
                    parsedAtLeastOne = true;
            }
        
        if ( hasSegments( ))
            for ( MediaSegment segment : segments )
            {
                if ( !parsedAtLeastOne )
                    segment.enableCaching( );
                
                parsedAtLeastOne = true;
            }

        CacheManager.evict(getCacheKey( this ), true );
        return parsedAtLeastOne;
    }
    
    public final void setSkipDuration( int skipDuration )
    {
        this.skipDuration = skipDuration;
    }
    
    public final HlsPlaylist2 findSubtitlePlaylist( DRMContent.SubtitleTrack subtitleTrack )
    {
        // Only a master searches. Renditions are matched by their subtitle track's mName.
        if ( HlsPlaylist2.this.mediaPlaylist )
            return null;

        if ( HlsPlaylist2.this.hasMediaPlaylists( ))
            for ( HlsPlaylist2 playlist : HlsPlaylist2.this.mediaPlaylists )
            {
                if ( playlist.mediaType == TrackType.SUBTITLES && playlist.subtitleTrack.mName.equals( subtitleTrack.mName ))
                    return playlist; 
            }

        return null;
    }

    /**
     * For the default audio track, the variant matching the quality level names an AUDIO group,
     * and the DEFAULT=YES rendition of that group wins. Otherwise, or if nothing matches, the
     * first AUDIO rendition whose track AudioTrackHelper.isSame accepts is returned.
     */
    public final HlsPlaylist2 findAudioPlaylist( DRMContent.VideoQualityLevel videoQualityLevel, DRMContent.AudioTrack audioTrack )
    {
        if ( HlsPlaylist2.this.mediaPlaylist )
            return null;

        /*
         * for the default audio track, prefer the default rendition of the audio group referenced
         * by the matching variant
         */
        
        if ( audioTrack == DRMContent.DEFAULT_AUDIO_TRACK )
        {
            HlsPlaylist2 playlist = findVariant( videoQualityLevel );
            if ( playlist != null )
            {
                Map<String,Attribute> attributes = playlist.getAttributes();
                if ( attributes.containsKey( "AUDIO" ))
                {
                    String groupId = attributes.get( "AUDIO" ).value;
                    HlsPlaylist2 defaultTrackPlaylist = null;
    
                    if ( HlsPlaylist2.this.hasMediaPlaylists( ))
                        for ( HlsPlaylist2 media : HlsPlaylist2.this.mediaPlaylists )
                        {
                            if ( media.mediaType == TrackType.AUDIO )
                            {
                                attributes = media.getAttributes();
                                if (( attributes.containsKey( "GROUP-ID" ) && attributes.get( "GROUP-ID" ).value.equals( groupId ))
                                        && ( attributes.containsKey( "DEFAULT" ) && "YES".equals( attributes.get( "DEFAULT" ).value )))
                                {
                                    defaultTrackPlaylist = media; 
                                    break;
                                }
                            }
                        }
    
                    if ( defaultTrackPlaylist != null )
                        return defaultTrackPlaylist;
                }
            }
        }

        /*
         * otherwise match the audio track itself
         */
        
        if ( HlsPlaylist2.this.hasMediaPlaylists( ))
            for ( HlsPlaylist2 playlist : HlsPlaylist2.this.mediaPlaylists )
            {
                if ( playlist.mediaType == TrackType.AUDIO &&
                        AudioTrackHelper.isSame( playlist.audioTrack, audioTrack ))
                    return playlist; 
            }

        return null;
    }

    public final HlsPlaylist2 findVariant( DRMContent.VideoQualityLevel videoQualityLevel )
    {
        // Returns the first variant whose quality level VideoQualityLevelHelper treats as the
        // same.
        for ( HlsPlaylist2 variant : HlsPlaylist2.this.variantPlaylists )
            if ( VideoQualityLevelHelper.isSameVideoQualityLevel( variant.videoQualityLevel, videoQualityLevel ))
                return variant;

        return null;
    }
    
    /**
     * Exact string match, searching renditions first and then variants. Media playlists always
     * return null.
     */
    public final HlsPlaylist2 findPlaylistByUrl( String url )
    {
        if ( HlsPlaylist2.this.mediaPlaylist )
            return null;

        if ( HlsPlaylist2.this.hasMediaPlaylists( ))
            for ( HlsPlaylist2 playlist : HlsPlaylist2.this.mediaPlaylists )
            {
                if ( playlist.url.toString().equals( url ))
                    return playlist; 
            }

        if ( HlsPlaylist2.this.hasVariants( ))
            for ( HlsPlaylist2 playlist : HlsPlaylist2.this.variantPlaylists )
            {
                if ( playlist.url.toString().equals( url ))
                    return playlist; 
            }

        return null;
    }

    /**
     * Resets the parse state so that the next parsePlaylist reads the new bytes. keyInfo,
     * encryptedSampleSeq, encryptionUri, attributes and the track lists are left as they are. The
     * lists are cleared in place, so references obtained earlier see the clear.
     */
    public final void reload( byte[] data )
    {
        isOptional = false;
        playlistOpen = true;
        playlistType = ParseState.EVENT;
        byteRangeOffset = 0;
        targetDuration = 0;
        segmentCount = 0;
        mediaSequence = 0;
        version = 3;
        totalDuration = 0;
        minSegmentDuration = Float.MAX_VALUE;
        maxSegmentDuration = Float.MIN_VALUE;
        
        if ( variantPlaylists != null )
            variantPlaylists.clear();
        
        if ( segments != null )
            segments.clear();
        
        if ( mediaPlaylists != null )
            mediaPlaylists.clear();
        
        playlistContent = new String( data );
    }
    
    /**
     * Finds the data to inspect: the key segment, or else the first segment reached by following
     * the first variants. Under the PLAYREADY scheme it pulls record type 1 out of that data.
     * Otherwise it decodes the key URI when keyInfo has one, or runs the data through
     * FragmentedMp4Extractor.
     */
    public final byte[] getProtectionHeader( DRMScheme drmScheme ) throws Exception
    {
        // Take the data of the key segment; without one, walk down the first variants to their first segment
        HlsPlaylist2 current = this;
        byte[] prheaderObjectBuffer = null;
        byte[] data;

        while ( true )
        {
            MediaSegment segment = current.selectKeySegment( );
            if ( segment != null )
            {
                // The key segment's bytes are downloaded here, and that network cost is paid on
                // every call.
                data = segment.fetchData();
                break;
            }

            if ( current.hasVariants())
            {
                current = current.getVariants().get( 0 );
                continue;
            }

            if ( current.hasSegments())
            {
                List<MediaSegment> dvrSegments = current.segments;
                if ( dvrSegments == null )
                    throw new IllegalStateException( "No media segments available" );

                // With neither a key segment nor variants, the first segment's data is used. A
                // node without segments leaves data null.
                data = dvrSegments.get( 0 ).fetchData();
            }
            else
                data = null;

            break;
        }

        if ( drmScheme == DRMScheme.PLAYREADY )
        {
            if ( data == null )
            {
                throw new DRMAgentException( "No data available", DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR );
            }

            // The first four bytes must equal fixed values before any offset is trusted.
            if ( data.length < 4 || data[0] != 80 || data[1] != 82 || data[2] != 69 || data[3] != 7 )
            {
                throw new DRMAgentException( "Could not find magic cookie stream, suspect it is not a PR envelope", DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR );
            }

            // the little-endian length at offset 44 locates the record count of the PlayReady object
            if ( data.length < 46 )
                throw new DRMAgentException( "PlayReady object is truncated", DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR );

            // For example, bytes 0x20 and 0x01 at offsets 44 and 45 give 0x0120 = 288, and adding
            // 54 yields index 342.
            int pro_idx = ( data[44] & 0xff ) + (( data[45] & 0xff ) << 8 ) + 4 + 4 + 46;
            if ( pro_idx + 2 > data.length )
                throw new DRMAgentException( "PlayReady object is truncated", DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR );

            // Two bytes read low byte first give the number of records that follow.
            int record_count = data[pro_idx] + ( data[pro_idx + 1] << 8 );
            pro_idx += 2;

            for ( int i = 0; i < record_count; i++ )
            {
                if ( pro_idx + 4 > data.length )
                    throw new DRMAgentException( "PlayReady object is truncated", DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR );

                // Each record header is a 16-bit type and a 16-bit size, both low byte first,
                // followed by size bytes of payload.
                int record_type = ( data[pro_idx] & 0xff ) + (( data[pro_idx + 1] & 0xff ) << 8 );
                int record_size = ( data[pro_idx + 2] & 0xff ) + (( data[pro_idx + 3] & 0xff ) << 8 );
                pro_idx += 4;

                // A size larger than the bytes remaining stops the walk before arraycopy could
                // read past the end.
                if ( record_size > data.length - pro_idx )
                    throw new DRMAgentException( "PlayReady object is truncated", DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR );

                if ( record_type == 1 )
                {
                    // record type 0x01 contains the PlayReady header
                    prheaderObjectBuffer = new byte[record_size];
                    System.arraycopy( data, pro_idx, prheaderObjectBuffer, 0, record_size );
                }

                // The walk continues after a match, so a later type 1 record replaces an earlier
                // one.
                pro_idx += record_size;
            }

            // Returns null when no type 1 record was found.
            return prheaderObjectBuffer;
        }
        else
        {
            // Uses this node's keyInfo, which for a master is the value copied up from a child's
            // EXT-X-KEY. The text from the first comma onward is Base64-decoded.
            if ( keyInfo != null && keyInfo.getUri() != null )
            {
                String uri = keyInfo.getUri().toString();
                data = Base64.decode( uri.substring( uri.indexOf( ',' )), Base64.DEFAULT );
            }
            else
            {
                // to get at the PSSH we run the data through the MP4 extractor and ask for the Widevine header

                DataInputStream is = new DataInputStream( new ByteArrayInputStream( data ));

                // Tracks go to DummyTrackOutput and the seek map is ignored. Only the protection
                // data the extractor collects is wanted.
                ExtractorOutput extractorOutput = new ExtractorOutput()
                {
                    @Override
                    public void seekMap( SeekMap seekMap ) {}

                    @Override
                    public TrackOutput track( int id, int type )
                    {
                        return new DummyTrackOutput( );
                    }

                    @Override
                    public void endTracks()
                    {}
                };

                // The extractor input gets no data source and the data length. Reads come from the
                // in-memory stream instead and follow the usual contract: -1 only at a clean end
                // that is allowed, otherwise EOFException.
                DefaultExtractorInput extractorInput = new DefaultExtractorInput( null, 0, data.length )
                {
                    @Override
                    public int readFromDataSource( byte[] buffer, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput ) throws InterruptedException, IOException
                    {
                        if ( Thread.interrupted( )) 
                        {
                            throw new InterruptedException( );
                        }

                        int read = is.read( buffer, offset + bytesAlreadyRead, length - bytesAlreadyRead );
                        if ( read == -1 ) 
                        {
                            if ( bytesAlreadyRead != 0 || !allowEndOfInput ) 
                            {
                                throw new EOFException( );
                            }

                            return -1;
                        }

                        return bytesAlreadyRead + read;
                    }
                };

                FragmentedMp4Extractor fmp4Extractor = new FragmentedMp4Extractor();
                fmp4Extractor.init( extractorOutput );
                // One read call with no position holder is assumed to reach the protection data.
                // The extractor's getProtectedHeader then returns it for video/mp4 and the
                // Widevine UUID.
                fmp4Extractor.read( extractorInput, null );

                data = fmp4Extractor.getProtectedHeader( "video/mp4", C.WIDEVINE_UUID );
            }
        }
        return data;
    }
       
    /**
     * One parsed tag attribute: key and value as extracted, plus raw text. toStringMap uses only
     * key and value.
     */
    public final static class Attribute
    {
        public String key, value, raw;

        public Attribute( String key, String value, String raw )
        {
            this.key = key;
            this.raw = raw;
            this.value = value;
        }
    }
}
