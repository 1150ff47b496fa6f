/*
 * Bundles what an image decode needs (header parsers, a byte-array pool, a store and a content
 * resolver) into one holder whose final fields the constructor sets once.
 */
package app.json;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public class ImageDecodeContext {
    /**
     * Shared adapter built once when the class loads.
     */
    public static final ImageBindingAdapter DEFAULT = new ImageBindingAdapter();
    public final ArrayPool pool;
    public final List<ImageHeaderParser> parsers;
    public final PollStatus store;
    public final ContentResolver resolver;

    public ImageDecodeContext(List<ImageHeaderParser> parsers, PollStatus store,
                              ArrayPool pool, ContentResolver resolver) {

        this.store = store;
        this.pool = pool;
        this.resolver = resolver;
        this.parsers = parsers;
    }

}
