package app.analytics;

/**
 * A roll over listener is responsible for acting upon a systems roll over event.
 */
public interface RollOverListener
{
    /**
     * Called after each roll over attempt.
     * @param rolledOverFile Name of the rolled over file, or null if nothing was rolled over.
     */
    void onRollOver(String rolledOverFile);
}
