package best.ldyt.controller;

/**
 * Final and empty: it has no fields or methods.
 */
public final class R$id {
}
