package best.ldyt.controller;

/**
 * Final and empty: it declares no fields and cannot be extended.
 */
public final class R$navigation {
}
