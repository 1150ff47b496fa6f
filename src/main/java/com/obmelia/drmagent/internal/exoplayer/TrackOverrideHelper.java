/*
 * Chooses which video tracks to enable from a list of requested quality levels and records
 * playable tracks for renderers 1 and 2. It then turns one of these choices into a selection
 * override on the DefaultTrackSelector. selectQualityLevels fills the cached selections that
 * applyTrackOverride reads, so it must run first. Both return without change while the selector
 * has no mapped track info. Failures are reported through the listener's onPlayerError instead of
 * being thrown to the caller.
 */
package com.obmelia.drmagent.internal.exoplayer;

import android.util.Pair;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.obmelia.drmagent.DRMContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track choices for renderer 0 (video), renderer 1 and renderer 2, and applies them as
 * overrides on the track selector.
 */
public final class TrackOverrideHelper {

    /**
     * The group index within renderer 0 and the chosen track indexes in that group. It stays null
     * until a selection finds a match and is set back to null when one finds none.
     */
    private Pair<Integer, List<Integer>> selectedVideoTrack;
    /**
     * Pairs of group and track index playable on renderer 1, in group then track order, used for
     * type 1 overrides.
     */
    private List<Pair<Integer, Integer>> overrideTrackPairs;
    /**
     * The same pairs for renderer 2, used for every type other than 0 and 1.
     */
    private List<Pair<Integer, Integer>> secondaryTrackPairs;

    private DefaultTrackSelector trackSelector;
    private Player.EventListener eventListener;

    public TrackOverrideHelper(DefaultTrackSelector trackSelector,
                      Player.EventListener eventListener) {
        this.trackSelector = trackSelector;
        this.eventListener = eventListener;
    }

    /**
     * Matches on bitrate alone; the other VideoQualityLevel fields, such as size or profile, play
     * no part.
     */
    private static boolean containsBitrate(int bitrate,
                                           List<DRMContent.VideoQualityLevel> levels) {
        for (DRMContent.VideoQualityLevel level : levels) {
            // A level with bitrate 0 also matches tracks whose bitrate is -1.
            if (level.mBitRate == bitrate
                    || (0 == level.mBitRate && -1 == bitrate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the first video track group that has at least one supported track at a requested
     * bitrate. It also caches the supported tracks of renderers 1 and 2.
     */
    public final void selectQualityLevels(
            final List<DRMContent.VideoQualityLevel> selectedLevels) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        // Does nothing until the selector has mapped tracks, which leaves the previous selections
        // unchanged.
        if (null == mappedTrackInfo) {
            return;
        }

        // Only the groups of renderer 0 are searched for video tracks.
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(0);
        List<Integer> selectedTracks = new ArrayList<>();
        Pair<Integer, List<Integer>> result = null;

        // With a single group and the single-quality marker, track 0 of group 0 is picked without
        // checking bitrate or support.
        if (1 == trackGroups.length
                && 1 == selectedLevels.size()
                && selectedLevels.get(0) == DRMContent.SINGLE_VIDEO_QUALITY_LEVEL) {
            selectedTracks.add(0);
            result = new Pair<>(0,
                    selectedTracks);
        } else {
            // Example: the levels ask for 1000000 and 3000000. Group 0 has tracks at 1000000 with
            // support 4 and at 2000000, so group 0 with tracks [0] is chosen and later groups are
            // never examined.
            for (int tGroup = 0; tGroup < trackGroups.length; tGroup++) {
                final TrackGroup trackGroup = trackGroups.get(tGroup);
                for (int track = 0; track < trackGroup.length; track++) {
                    Format trackFormat = trackGroup.getFormat(track);
                    int trackBitrate = trackFormat.bitrate;
                    if (containsBitrate(trackBitrate, selectedLevels)) {
                        int trackSupport = mappedTrackInfo.getTrackSupport(0,
                                tGroup, track);
                        // 4: handled, 3: exceeds capabilities; both are selectable
                        switch (trackSupport) {
                            case 4:
                                selectedTracks.add(track);
                                break;
                            case 3:
                                selectedTracks.add(track);
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Only one group is kept. Tracks from later groups are never merged in.
                if (!selectedTracks.isEmpty()) {
                    result = new Pair<>(tGroup, selectedTracks);
                    break;
                }
            }
        }

        // This is null when no track matched, and override type 0 then reports an error.
        selectedVideoTrack = result;

        try {
            // Both lists are rebuilt on every call. If the first call throws, the second list
            // keeps its earlier value.
            overrideTrackPairs = collectSupportedTracks(1, mappedTrackInfo);
            secondaryTrackPairs = collectSupportedTracks(2, mappedTrackInfo);
        } catch (ExoPlaybackException e) {
            eventListener.onPlayerError(e);
        }
    }

    /**
     * Unboxes the cached track list into the int array that SelectionOverride takes. It is only
     * reached after applyTrackOverride has checked selectedVideoTrack for null.
     */
    private int[] getSelectedTrackIndexes() {
        int[] tracks = new int[selectedVideoTrack.second.size()];
        for (int idx = 0; idx < selectedVideoTrack.second.size(); idx++) {
            tracks[idx] = selectedVideoTrack.second.get(idx);
        }
        return tracks;
    }


    /**
     * Scans every group of the renderer, not just one, so the returned list is indexed across
     * groups rather than within a group.
     */
    private static List<Pair<Integer, Integer>> collectSupportedTracks(
            int rendererIndex, MappingTrackSelector.MappedTrackInfo mappedTrackInfo)
            throws ExoPlaybackException {
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        List<Pair<Integer, Integer>> indexPairs = new ArrayList<>();
        for (int tGroup = 0; tGroup < trackGroups.length; tGroup++) {
            TrackGroup trackGroup = trackGroups.get(tGroup);
            for (int track = 0; track < trackGroup.length; track++) {
                Format trackFormat = trackGroup.getFormat(track);
                String trackFormatId = trackFormat.id;
                int trackSupport = mappedTrackInfo.getTrackSupport(rendererIndex,
                        tGroup, track);
                // 4: handled, 3: exceeds capabilities; both are selectable
                switch (trackSupport) {
                    case 4:
                        indexPairs.add(new Pair<>(tGroup, track));
                        break;
                    case 3:
                        indexPairs.add(new Pair<>(tGroup, track));
                        break;
                    default:
                        break;
                }
            }
        }
        return indexPairs;
    }

    /**
     * Looks for the first pair whose group index equals idx. If none is found, it falls back to
     * the pair at position idx, which throws when idx is out of range.
     */
    private static Pair<Integer, Integer> findTrackPair(int idx,
                                                        List<Pair<Integer, Integer>> trackPairs) {
        // Example: for pairs (0,0), (1,0), (1,1), idx 1 returns (1,0) by its group. idx 2 finds no
        // group 2 and returns the pair at position 2, (1,1).
        for (Pair<Integer, Integer> trackPair : trackPairs) {
            if (trackPair.first == idx) {
                return trackPair;
            }
        }
        return trackPairs.get(idx);
    }

    /**
     * type is the renderer index, where 0 uses the cached video selection. When no override is
     * built, the selector is left unchanged.
     */
    public final void applyTrackOverride(int type, Integer idx) {
        try {
            DefaultTrackSelector.SelectionOverride override = null;
            final MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                    trackSelector.getCurrentMappedTrackInfo();
            // Returns quietly, with no error reported, when the tracks are not yet mapped.
            if (null == mappedTrackInfo) {
                return;
            }
            Pair<Integer, Integer> trackPair;
            switch (type) {
                case 0:
                    if (null == selectedVideoTrack) {
                        eventListener.onPlayerError(
                                ExoPlaybackException.createForUnexpected(
                                        new RuntimeException(
                                                "No supported tracks for video renderer"
                                        )));
                        return;
                    }
                    int[] selectedTracks = getSelectedTrackIndexes();
                    // All chosen tracks of the one group go into a single override, which leaves
                    // the choice among them to the selector.
                    override = new DefaultTrackSelector.SelectionOverride(
                            selectedVideoTrack.first, selectedTracks);
                    break;
                case 1:
                    // idx is unboxed here, so a null idx throws and is reported through the catch.
                    // An idx out of range leaves override null, so nothing changes and no error is
                    // raised.
                    if (null != overrideTrackPairs
                            && !overrideTrackPairs.isEmpty()
                            && idx >= 0 && idx < overrideTrackPairs.size()) {
                        trackPair = findTrackPair(idx, overrideTrackPairs);
                        override = new DefaultTrackSelector.SelectionOverride(
                                trackPair.first, trackPair.second);
                    }
                    break;
                // Unlike type 1, these indexes are not bounds-checked. A bad idx or a null list
                // lands in the catch below and is reported as an error.
                default:
                    trackPair = findTrackPair(idx, secondaryTrackPairs);
                    override = new DefaultTrackSelector.SelectionOverride(
                            trackPair.first, trackPair.second);
                    break;
            }
            if (null != override) {
                // type also serves as the renderer index, both for the track groups and for the
                // renderer settings changed below.
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(type);
                DefaultTrackSelector.ParametersBuilder trackSelectorParameters =
                        trackSelector.getParameters().buildUpon();
                // The renderer is re-enabled with the override, in case it had been disabled
                // earlier.
                trackSelectorParameters.setRendererDisabled(type, false);
                trackSelectorParameters.setSelectionOverride(
                        type, trackGroups, override);
                // buildUpon starts from a copy of the current parameters, so settings for other
                // renderers are kept and only this renderer's entries change.
                trackSelector.setParameters(trackSelectorParameters.build());
            }

        }catch (Exception e){
            // Only the caught exception's message is passed on, wrapped in a new RuntimeException.
            // Its type and stack trace are dropped.
            eventListener.onPlayerError(
                    ExoPlaybackException.createForUnexpected(
                            new RuntimeException(
                                    e.getMessage()
                            )));
        }

    }


}
