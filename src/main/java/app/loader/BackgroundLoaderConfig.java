/*
 * Reuses ExecutorLoaderConfig's io schedulers and default backend without change.
 */
package app.loader;

public class BackgroundLoaderConfig extends ExecutorLoaderConfig{
}
