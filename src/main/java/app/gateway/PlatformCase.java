/*
 * Lists which platform branch is set: Android, iOS, or neither.
 */
package app.gateway;

public enum PlatformCase {
    ANDROID,
    IOS,
    PLATFORMSPECIFIC_NOT_SET;
  }
