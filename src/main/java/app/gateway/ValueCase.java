/*
 * Names which value is held: a string, an int, or none.
 */
package app.gateway;

public enum ValueCase {
    STRING_VALUE,
    INT_VALUE,
    VALUE_NOT_SET;
  }
