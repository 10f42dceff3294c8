package app.di;

/**
 * Common supertype of the provider modules; it declares nothing itself.
 */
public interface BaseModule {}
