package app.json;

/**
 * The file service an {@link ImageDecodeContext} shares as its default; nothing calls a member of it.
 */
public class ImageBindingAdapter {
}
