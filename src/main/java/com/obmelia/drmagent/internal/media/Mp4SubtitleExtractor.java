/*
 * Splits one subtitle sample into a text fragment and any embedded PNG image fragments; each
 * fragment points into the caller's array by offset and length, and no bytes are copied.
 * parseFragments looks for the 'moof' and 'mdat' box types, reads the box sizes, and narrows the
 * text region to the mdat payload when those sizes agree. The first PNG signature anywhere in the
 * buffer ends the text region. collectImages then cuts the remaining bytes into one image per
 * signature, and readInt supplies the four-byte box sizes.
 */
package com.obmelia.drmagent.internal.media;

import com.obmelia.drmagent.internal.DrmAgentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class Mp4SubtitleExtractor
{
    /**
     * Not read by any code in this class.
     */
    private static String TAG = "TTMLExtractor";

    /**
     * Values stored in SubtitleFragment.type, telling callers whether a fragment holds markup text
     * or PNG bytes.
     */
    public static final class FragmentType
    {
        public static final int TEXT = 1;
        public static final int IMAGE = 2;
    }

    /**
     * A view into a shared array: only data[offset, offset + length) belongs to the fragment, and
     * name is set for images only.
     */
    public static final class SubtitleFragment
    {
        public String name;
        public byte[] data;
        public int offset;
        public int length;
        public int type;
    }

    /**
     * Images are numbered from 1 in the order their signatures appear in the buffer.
     */
    final private static String IMAGE_NAME_FORMAT = "urn:dece:container:subtitleimageindex:%d.png";

    /**
     * The standard eight-byte PNG file signature; a match marks where an embedded image begins.
     */
    public static byte[] PNG_SIGNATURE =
    {
        (byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A
    };

    /**
     * Without a valid moof-then-mdat pair the text starts at 0 and runs to the first PNG or the
     * buffer end. Worked example: type 'moof' at 4 gives moofStart 0 with size 100, and 'mdat' at
     * 104 gives mdatStart 100 with size 50. The check 0 + 100 == 100 and 150 <= length passes, so
     * the text begins at 108 and the region ends at 150.
     */
    public static List<SubtitleFragment> parseFragments( byte[] textFragment )
    {
        boolean moofFound = false;
        boolean mdatFound = false;
        int moofStart = 0;
        int mdatStart = 0;
        int textFragmentLength = textFragment.length;

        DrmAgentUtils.requireNonNull( "textFragment", textFragment );

        if( textFragment.length <= 0 )
        {
            throw new ArrayIndexOutOfBoundsException( 0 );
        }

        int pngStart = indexOfPngSignature( textFragment );
        int i = 0;

        // Stops at the first point where both box types have been seen; until then a later match
        // overwrites the earlier start.
        while( ( i + 3 ) < textFragmentLength )
        {
            if( textFragment[ i ] == 'm' && textFragment[ i + 1 ] == 'd'
                    && textFragment[ i + 2 ] == 'a' && textFragment[ i + 3 ] == 't' )
            {
                // A box type follows its four-byte size field, so the box itself starts four bytes
                // earlier.
                mdatStart = i - 4;
                mdatFound = true;
            }

            if( textFragment[ i ] == 'm' && textFragment[ i + 1 ] == 'o'
                    && textFragment[ i + 2 ] == 'o' && textFragment[ i + 3 ] == 'f' )
            {
                moofStart = i - 4;
                moofFound = true;
            }

            if( moofFound && mdatFound )
            {
                break;
            }

            i++;
        }

        int ttmlStart = 0;

        if( moofFound && mdatFound && moofStart < mdatStart )
        {
            int moofSize = readInt( textFragment, moofStart );
            int mdatSize = readInt( textFragment, mdatStart );

            // The mdat must follow the moof directly, and both boxes together must fit inside the
            // buffer; otherwise the whole buffer is treated as text.
            boolean sizeIsValid = moofStart + moofSize == mdatStart && ( moofSize + mdatSize ) <= textFragmentLength;

            if( sizeIsValid )
            {
                // Skips the mdat's size and type fields (eight bytes) to reach its payload.
                ttmlStart = mdatStart + 8;
                textFragmentLength = mdatStart + mdatSize;
            }
        }

        // With the example above and a PNG at 130, the text is 130 - 108 = 22 bytes long and
        // images are searched in 130..150.
        int ttmlSize = ( pngStart >= 0 ? pngStart : textFragmentLength ) - ttmlStart;

        SubtitleFragment textSubtitleFragment = new SubtitleFragment();
        textSubtitleFragment.type = FragmentType.TEXT;
        textSubtitleFragment.data = textFragment;
        textSubtitleFragment.length = ttmlSize;
        textSubtitleFragment.offset = ttmlStart;

        ArrayList<SubtitleFragment> result = new ArrayList<SubtitleFragment>();
        result.add( textSubtitleFragment );

        if( pngStart >= 0 )
        {
            int offset = ttmlStart + ttmlSize;
            int length = textFragmentLength - offset;

            result.addAll( collectImages( textFragment, offset, length ) );
        }

        return result;
    }

    /**
     * Finds every signature start in the region, then makes each image span from its own start to
     * the next start, or to the region end for the last one. Signatures at 130 and 140 with region
     * end 150 give image 1 at 130 and image 2 at 140, each 10 bytes long.
     */
    private static List<SubtitleFragment> collectImages( byte[] data, int offset, int length )
    {
        ArrayList<SubtitleFragment> result = new ArrayList<SubtitleFragment>();
        ArrayList<Integer> offsets = new ArrayList<Integer>();

        for( int i = offset; i < ( offset + length - PNG_SIGNATURE.length ); i++ )
        {
            boolean match = true;

            for( int j = 0; j < PNG_SIGNATURE.length; j++ )
            {
                if( data[ i + j ] != PNG_SIGNATURE[ j ] )
                {
                    match = false;

                    break;
                }
            }

            if( match == true )
            {
                offsets.add( i );
            }
        }

        ListIterator<Integer> iterator = offsets.listIterator();
        int counter = 1;

        while( iterator.hasNext() )
        {
            int current = iterator.next();
            int next = offset + length;

            // Peeks at the following offset, then steps back so the outer loop still visits it.
            if( iterator.hasNext() )
            {
                next = iterator.next() ;
                iterator.previous();
            }

            SubtitleFragment image = new SubtitleFragment();
            image.name = String.format( IMAGE_NAME_FORMAT, counter );
            image.length = next - current;
            image.offset = current;
            image.data = data;
            image.type = FragmentType.IMAGE;

            result.add( image );
            counter++;
        }

        return result;
    }

    /**
     * Returns the first signature position in the whole array, or -1; parseFragments uses it both
     * to end the text region and to decide whether to collect images.
     */
    private static int indexOfPngSignature( byte[] data )
    {
        for( int i = 0; i < ( data.length - PNG_SIGNATURE.length ); i++ )
        {
            boolean match = true;

            for( int j = 0; j < PNG_SIGNATURE.length; j++ )
            {
                if( data[ i + j ] != PNG_SIGNATURE[ j ] )
                {
                    match = false;

                    break;
                }
            }

            if( match == true )
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Reads the four bytes at offset as a box size; the caller must ensure offset + 3 is within
     * the array.
     */
    private static int readInt( byte[] data, int offset )
    {
        byte[] buffer = new byte[]
        {
            data[ offset ],
            data[ offset + 1 ],
            data[ offset + 2 ],
            data[ offset + 3 ]
        };

        return DrmAgentUtils.bytesToInt( buffer );
    }
}
