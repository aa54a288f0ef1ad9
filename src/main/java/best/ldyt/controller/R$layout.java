package best.ldyt.controller;

/**
 * Holds no members; final, so it cannot be subclassed.
 */
public final class R$layout {
}
