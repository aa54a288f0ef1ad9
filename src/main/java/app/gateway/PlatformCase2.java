/*
 * Lists the same three platform cases, where PLATFORMSPECIFIC_NOT_SET means no branch holds a
 * value.
 */
package app.gateway;

public enum PlatformCase2 {
    ANDROID,
    IOS,
    PLATFORMSPECIFIC_NOT_SET;
  }
