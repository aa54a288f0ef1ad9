package app.gateway;

/**
 * The configuration value a {@link ConfigHolder} carries. Callers only pass it around, so it
 * declares no members of its own.
 */
public class Config {
}
