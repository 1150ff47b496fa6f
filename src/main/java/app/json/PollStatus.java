package app.json;

/**
 * The thumbnail query an {@link ImageDecodeContext} holds; nothing calls a member of it.
 */
public interface PollStatus {
}
