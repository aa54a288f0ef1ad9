package app.discovery.events;

/**
 * The route ServiceHolder shares across the process in its volatile instance field; it carries
 * no state of its own.
 */
public class Route {
}
