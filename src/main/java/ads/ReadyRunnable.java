/*
 * A Runnable that can also report whether it is ready.
 */
package ads;

public interface ReadyRunnable extends Runnable {
    boolean isReady();
}
