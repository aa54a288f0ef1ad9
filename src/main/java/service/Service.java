package service;

/**
 * A service the platform holds and looks up by its interface (hasService/getService with the
 * interface's class).
 */
public interface Service { }
