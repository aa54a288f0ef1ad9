package best.ldyt.controller;

/**
 * Holds no members; being final, it cannot be subclassed.
 */
public final class R$color {
}
