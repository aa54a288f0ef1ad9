package app.gateway;

/**
 * An immutable holder for a {@link Config}.
 */
public final class ConfigHolder {

  public final Config value;

  /**
   * There is no null check: a null Config is stored and exposed as is.
   */
  public ConfigHolder(Config value) {
    this.value = value;
  }

}
