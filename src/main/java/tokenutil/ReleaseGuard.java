/*
 * Detects use after release: ReleasedFlagGuard throws IllegalStateException from checkReleased
 * once FactoryPool has set its volatile released flag.
 */
package tokenutil;

public abstract class ReleaseGuard {
    public static class ReleasedFlagGuard extends ReleaseGuard {
        public volatile boolean released;

        @Override
        public void checkReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
    public abstract void checkReleased();
}
