package best.ldyt.controller;

/**
 * Final and empty: it has no members and cannot be extended.
 */
public final class R$anim {
}
