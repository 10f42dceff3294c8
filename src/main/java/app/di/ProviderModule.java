/*
 * Subtype of BaseModule that declares no members of its own.
 */
package app.di;

public interface ProviderModule extends BaseModule {}
