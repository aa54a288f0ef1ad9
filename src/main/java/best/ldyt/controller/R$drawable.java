package best.ldyt.controller;

/**
 * Declares nothing and is final, so it cannot be extended.
 */
public final class R$drawable {
}
