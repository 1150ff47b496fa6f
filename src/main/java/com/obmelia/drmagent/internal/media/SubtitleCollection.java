/*
 * Keeps parsed subtitles for each track and runs a background thread that shows the subtitle for
 * the player's current position. parseSubtitles chooses a parser by the track's FourCC, and
 * mergeSubtitles inserts the results in time order under cacheLock, then interrupts the updater so
 * it re-checks. The SubtitleUpdater loop polls the PlayerAdapter, looks up entries through
 * getSubtitleAt (which resumes from a cached index), removes discardable subtitles once they
 * expire, and sleeps until the shown one ends. startThread and stopThread are serialised by
 * m_threadLock. clear empties the caches, drops inactive tracks, blanks the display and then stops
 * the thread.
 */
package com.obmelia.drmagent.internal.media;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContent.FourCC;
import com.obmelia.drmagent.DRMContent.SubtitleTrack;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.media.Mp4SubtitleExtractor.SubtitleFragment;
import com.obmelia.drmagent.subtitles.Interval;
import com.obmelia.drmagent.subtitles.Subtitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class SubtitleCollection
{
    /**
     * Implemented by the player; the updater thread calls all three methods, so they must tolerate
     * being called off the player's own thread.
     */
    public interface PlayerAdapter
    {
        long getPosition();

        DRMContent.SubtitleTrack getCurrentTrack();

        void showSubtitle( Subtitle subtitle );
    }

    /**
     * Holds the live subtitle list that getTrackList hands out, so any edit to this list is seen
     * by every reader.
     */
    public static final class TrackEntry
    {
        public boolean active;
        public ArrayList<Subtitle> subtitles;

        public TrackEntry( ArrayList<Subtitle> subtitles )
        {
            this.subtitles = subtitles;
            this.active = true;
        }
    };

    /**
     * Guards the track lists, subtitlesByInterval and currentIndex, shared between the updater
     * thread and callers that parse or clear.
     */
    private Lock cacheLock = new ReentrantLock();
    private Map<String, Set<Long>> trackTimestamps = new HashMap<String, Set<Long>>();

    public Thread thread;
    private PlayerAdapter listener;
    /** Keeps the subtitle update thread running */
    private boolean running = true;
    /** Guards starting and stopping the update thread */
    private Lock m_threadLock = new ReentrantLock();
    /** Set when the player asked to clear the subtitles */
    private volatile boolean clearRequested = false;

    private Map<Interval, Subtitle> subtitlesByInterval = new HashMap<Interval, Subtitle>();
    /**
     * Keyed by track; mergeSubtitles replaces the entry each time, which sets active back to true.
     */
    private Map<SubtitleTrack, TrackEntry> tracks = new HashMap<SubtitleTrack, TrackEntry>();

    // Index of the last looked-up subtitle within the current track list
    private int currentIndex = 0;
    /**
     * Name of the track last given to parseSubtitles; when a different name arrives, that track's
     * stored subtitles are cleared first.
     */
    private String currentTrackName = null;

    /**
     * Copies the field into a local so that a concurrent stopThread setting it to null cannot
     * cause a failure between the check and the call.
     */
    public final void interruptThread()
    {
        Thread thread = this.thread;

        if( thread != null )
        {
            thread.interrupt();
        }
    }

    public final void clear()
    {
        cacheLock.lock();

        try
        {
            subtitlesByInterval.clear();
            trackTimestamps.clear();
            currentIndex = 0;

            // Only tracks whose entry has active set to false are dropped; the lists of active
            // tracks are kept.
            Iterator<Entry<SubtitleTrack, TrackEntry>> i = tracks.entrySet().iterator();

            while( i.hasNext() )
            {
                Entry<SubtitleTrack, TrackEntry> entry = i.next();

                if( !entry.getValue().active )
                {
                    i.remove();
                }
            }

            // Blanks the display while the lock is still held, so the updater cannot show a stale
            // entry between the clearing and this call.
            Subtitle subtitle = Subtitle.NO_SUBTITLE;

            PlayerAdapter adapter = listener;

            if( adapter != null )
            {
                adapter.showSubtitle( subtitle );
            }

        }
        finally
        {
            cacheLock.unlock();
        }

        // Joins the updater thread after cacheLock is released; the updater takes cacheLock inside
        // getSubtitleAt, so it may have to finish that call first.
        stopThread();
    }

    /**
     * Setting running to false ends the updater loop; the interrupt cuts short any sleep of up to
     * 25 seconds, so the join returns promptly.
     */
    public final void stopThread()
    {
        m_threadLock.lock();

        try
        {
            // Signal termination of the current job
            running = false;

            // Interrupt the thread in case it is blocked somewhere
            if( thread != null )
            {
                thread.interrupt();

                try
                {
                    // An interrupt of the calling thread during the join is swallowed, and the
                    // field is cleared anyway.
                    thread.join();
                }
                catch( InterruptedException ie )
                {
                }
            }

            thread = null;
        }
        finally
        {
            m_threadLock.unlock();
        }
    }

    /**
     * Returns whether there are active tracks.
     *
     * @return <code>true</code> if active tracks; otherwise <code>false</code>
     */
    public final boolean hasActiveTracks()
    {
        for( Entry<SubtitleTrack, TrackEntry> entry : tracks.entrySet() )
        {
            if( entry.getValue().active )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Order follows HashMap iteration, so it is not the order in which tracks were added.
     */
    public final List<SubtitleTrack> getActiveTracks()
    {
        ArrayList<SubtitleTrack> result = new ArrayList<SubtitleTrack>();

        for( Entry<SubtitleTrack, TrackEntry> entry : tracks.entrySet() )
        {
            if( entry.getValue().active )
            {
                result.add( entry.getKey() );
            }
        }

        return result;
    }

    /**
     * Drops incoming subtitles whose interval already exists in the track or earlier in the same
     * batch, then places the rest as one block in time order.
     */
    private void mergeSubtitles( SubtitleTrack track, List<Subtitle> subtitleCollection )
    {
        if( subtitleCollection.isEmpty() )
        {
            return;
        }

        cacheLock.lock();

        try
        {
            // Do a first pass to filter out collection elements for which we already have subtitles
            ArrayList<Subtitle> trackSubtitles = new ArrayList<Subtitle>();

            // Rebuilt from the target track each call, so duplicates are detected only within that
            // track.
            subtitlesByInterval.clear();

            for( Subtitle k : getTrackList( track ) )
            {
                subtitlesByInterval.put( k.getInterval(), k );
            }

            for( Subtitle s : subtitleCollection )
            {
                if( !subtitlesByInterval.containsKey( s.getInterval() ) )
                {
                    subtitlesByInterval.put( s.getInterval(), s );
                    trackSubtitles.add( s );
                }
            }

            if( !trackSubtitles.isEmpty() )
            {
                ArrayList<Subtitle> subtitles = getTrackList( track );

                if( !subtitles.isEmpty() )
                {
                    Subtitle newFirst = trackSubtitles.get( 0 );

                    long firstStart = newFirst.getInterval().getStart();
                    Subtitle last = subtitles.get( subtitles.size() - 1 );
                    Interval lastInterval = last.getInterval();

                    // When the batch starts after the last stored entry it is appended; otherwise
                    // it goes before the first stored entry not ending before the batch's start.
                    // Example: stored [0-1000, 5000-6000] with new [2000-3000, 3000-4000] gives
                    // [0-1000, 2000-3000, 3000-4000, 5000-6000].
                    if( lastInterval.before( firstStart ) )
                    {
                        subtitles.addAll( trackSubtitles );
                    }
                    else
                    {
                        ListIterator<Subtitle> iterator = subtitles.listIterator();
                        Subtitle first = iterator.next();

                        while( first != null && first.getInterval().before( firstStart ) )
                        {
                            first = iterator.next();
                        }

                        // Steps back over the first non-earlier entry so the inserts land in front
                        // of it.
                        iterator.previous();

                        for( Subtitle s : trackSubtitles )
                        {
                            iterator.add( s );
                        }
                    }
                }
                else
                {
                    subtitles.addAll( trackSubtitles );
                }

                logSubtitles( subtitles );

                tracks.put( track, new TrackEntry( subtitles ) );

                // Wakes the updater from its sleep so it picks up the new entries at once instead
                // of after its timeout.
                Thread localThread = thread;

                if( localThread != null )
                {
                    localThread.interrupt();
                }
            }
        }
        finally
        {
            cacheLock.unlock();
        }
    }

    /**
     * m_threadLock is reentrant, so calling stopThread while holding it does not deadlock; any old
     * thread is joined before the new one starts.
     */
    public final void startThread()
    {
        m_threadLock.lock();

        try
        {
            if( thread != null )
            {
                stopThread();
            }

            running = true;
            thread = new Thread( new SubtitleUpdater() );
            thread.start();
        }
        finally
        {
            m_threadLock.unlock();
        }
    }

    /**
     * Interrupts the updater so it polls the new adapter right away.
     */
    public final void setListener( PlayerAdapter listener )
    {
        this.listener = listener;

        interruptThread();
    }

    /**
     * Read by the updater thread on each pass; while true, it shows NO_SUBTITLE and then waits.
     */
    public final void setClearRequested( boolean value )
    {
        clearRequested = value;
    }

    public final void addSubtitles( SubtitleTrack track, List<Subtitle> subtitles )
    {
        DrmAgentUtils.requireNonNull( "subtitleCollection", subtitles );

        mergeSubtitles( track, subtitles );
    }

    /**
     * Clearing the remembered name makes the next parseSubtitles call treat a track with a
     * non-empty name as new and empty its stored list.
     */
    public final boolean removeTrack( SubtitleTrack track )
    {
        if( track.mName == currentTrackName )
        {
            currentTrackName = "";
        }

        return tracks.remove( track ) != null;
    }

    /**
     * Does nothing unless debug logging is enabled; the per-entry loop runs only at verbose level.
     */
    private static void logSubtitles( List<Subtitle> list )
    {
        if( ! DRMAgentLogger.isLoggableD() )
        {
            return;
        }

        list.size();

        if( !list.isEmpty() )
        {
            Subtitle last = list.get( list.size() - 1 );

            list.get( 0 ).getInterval().getStart();
            last.getInterval().getEnd();

            if( DRMAgentLogger.isLoggableV() )
            {
                Iterator<Subtitle> iterator = list.iterator();

                while( iterator.hasNext() )
                {
                    Subtitle subtitle = iterator.next();

                    subtitle.getInterval().getStart();
                    subtitle.getInterval().getEnd();
                    subtitle.getFullText();
                }
            }
        }
    }

    /**
     * Returns most appropriate subtitle for the given position.
     *
     * @param position In milliseconds
     * @return Subtitle which will be drawn or null.
     */
    public final Subtitle getSubtitleAt( SubtitleTrack track, long position )
    {
        cacheLock.lock();

        try
        {
            ArrayList<Subtitle> subtitles = getTrackList( track );

            logSubtitles( subtitles );

            if( subtitles.isEmpty() )
            {
                return null;
            }

            // Keeps the index in range after the list has shrunk.
            if( currentIndex >= subtitles.size() )
            {
                currentIndex = subtitles.size() - 1;
            }

            // The position lies before the cached entry, as after a backward seek, so the scan
            // restarts at 0.
            if( subtitles.get( currentIndex ).getInterval().after( position ) )
            {
                currentIndex = 0;
            }

            while( currentIndex < subtitles.size() )
            {
                Subtitle subtitle = subtitles.get( currentIndex );

                if( subtitle.getInterval().contains( position ) )
                {
                    return subtitle;
                }
                else if( subtitle.getInterval().after( position ) )
                {
                    // The position falls in a gap. Example: entries [0-1000, 2000-3000] at
                    // position 1500 move the index from 0 to 1, then back to 0, and the call
                    // returns null.
                    if( currentIndex > 0 )
                    {
                        currentIndex--;
                    }

                    return null;
                }
                else
                {
                    currentIndex++;
                }
            }

            return null;
        }
        finally
        {
            cacheLock.unlock();
        }
    }

    /**
     * Returns the stored list itself, which callers may change. For NO_SUBTITLE_TRACK or an
     * unknown track it returns a new empty list that is not stored.
     */
    private ArrayList<Subtitle> getTrackList( SubtitleTrack track )
    {
        if( track == DRMContent.NO_SUBTITLE_TRACK || !tracks.containsKey( track ) )
        {
            return new ArrayList<Subtitle>();
        }

        return tracks.get( track ).subtitles;
    }

    /**
     * @param track The subtitle track associated with these subtitles.
     * @param data Raw subtitle data in the track's format.
     * @param duration Time value passed on to the format parser.
     * @exception DRMAgentException
     */
    public final void parseSubtitles( SubtitleTrack track, byte[] data, long duration )
    {
        try
        {
            List<Subtitle> subtitleCollection;
            FourCC fourcc = track.mFourCC;

            // The track differs from the one last parsed, so its earlier subtitles are discarded
            // before the new data is merged.
            if( currentTrackName == null || !track.mName.equals( currentTrackName ) )
            {
                currentTrackName = track.mName;

                ArrayList<Subtitle> subtitlesInTrack = getTrackList( track );

                if( !subtitlesInTrack.isEmpty() )
                {
                    subtitlesInTrack.clear();
                }
            }

            Objects.toString( fourcc );

            switch( fourcc )
            {
                case TTML:
                case DFXP:

                    // TTML and DFXP data may be wrapped in MP4 boxes with images, so it is split
                    // into fragments before parsing.
                    List<SubtitleFragment> fragments = Mp4SubtitleExtractor.parseFragments( data );

                    subtitleCollection = TtmlParser.parse( track.mName, fragments, duration );

                    break;

                case VTT:
                case SRT:

                    subtitleCollection = SrtParser.parse( data, duration );

                    break;

                case SUB:

                    subtitleCollection = MicroDvdParser.parse( data, duration );

                    break;

                default:

                    fourcc.toString();

                    throw new DRMAgentException( "Parsing of subtitles with type " + fourcc + " not supported", DRMError.UNEXPECTED_CONTENT_ERROR );
            }

            // An empty parse result leaves the stored list unchanged.
            if( !subtitleCollection.isEmpty() )
            {
                mergeSubtitles( track, subtitleCollection );
            }
        }
        catch( Exception e )
        {
            // Every failure, including the unsupported-format exception above, leaves here as
            // MEDIA_DESCRIPTOR_PARSE_ERROR carrying the original message.
            throw new DRMAgentException( e.getMessage(), DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR );
        }
    }

    /**
     * Resets currentIndex after a removal because the indices of later entries shift down by one.
     */
    public static void removeSubtitle( SubtitleCollection subtitleCollection, SubtitleTrack track, Subtitle subtitle )
    {
        subtitleCollection.cacheLock.lock();

        try
        {
            ArrayList<Subtitle> subtitles = subtitleCollection.getTrackList( track );

            if( !subtitles.isEmpty() )
            {
                if( subtitles.remove( subtitle ) )
                {
                    Objects.toString( subtitle );

                    subtitleCollection.currentIndex = 0;
                }
            }
        }
        finally
        {
            subtitleCollection.cacheLock.unlock();
        }
    }

    /**
     * Periodically shows the subtitle matching the listener's current position.
     * This job runs in its own thread therefore this class is Runnable
     *
     */
    public final class SubtitleUpdater implements Runnable
    {
        private SubtitleUpdater()
        {
        }

        /**
         * Each pass either shows a subtitle and sleeps until it ends, or waits. An interrupt from
         * mergeSubtitles, setListener or stopThread cuts a sleep short, and the loop re-checks
         * running.
         */
        @Override
        final public void run()
        {
            Subtitle currentSubtitle = null;

            // Loop until the thread is stopped
            while( running )
            {
                try
                {
                    // The track is read fresh on each pass, so a track switch in the player takes
                    // effect on the next pass.
                    SubtitleTrack currentTrack = listener.getCurrentTrack();
                    ArrayList<Subtitle> listOfSubtitles = getTrackList( currentTrack );

                    // Check if the media player asked to clear the subtitles
                    if( listener != null && !listOfSubtitles.isEmpty() && !clearRequested )
                    {
                        long position = listener.getPosition();

                        if( position >= 0 )
                        {
                            if( currentSubtitle == null || !currentSubtitle.getInterval().contains( position ) )
                            {
                                // currentSubtitle isn't valid anymore
                                if( currentSubtitle != null )
                                {
                                    // Discardable subtitles are removed from their track once the
                                    // position moves past them.
                                    if( currentSubtitle.isDiscardable() )
                                    {
                                        removeSubtitle( SubtitleCollection.this, currentTrack, currentSubtitle );
                                    }

                                    currentSubtitle = null;
                                }

                                Subtitle nextSubtitle = getSubtitleAt( currentTrack, (int) position );

                                if( nextSubtitle != null )
                                {
                                    listener.showSubtitle( nextSubtitle );

                                    currentSubtitle = nextSubtitle;
                                }
                            }
                        }

                        // If the current subtitle ends at 5000 and the position is 4200, the
                        // thread sleeps 800 ms; with nothing shown, it polls every 500 ms.
                        long sleepTime = currentSubtitle == null ? 500 : Math.abs( currentSubtitle.getInterval().getEnd() - position );

                        // Wait till current subtitle ends or when interrupted (subtitles or listener changed)
                        Thread.sleep( sleepTime );
                    }
                    else
                    {
                        // Check if the media player asked to clear the subtitles
                        if( clearRequested )
                        {
                            // While a clear is requested, NO_SUBTITLE is shown again on every
                            // pass, once every 25 seconds or after each interrupt.
                            listener.showSubtitle( Subtitle.NO_SUBTITLE );
                        }

                        // Wait until interrupted or the timeout expires
                        Thread.sleep( 25000 );
                    }
                }
                catch( InterruptedException e )
                {
                }
                catch( Exception e )
                {
                    // Other failures are swallowed so that one bad pass does not end the thread.
                    e.getMessage();
                }
            }
        }
    }
}
