package best.ldyt.controller;

/**
 * Final and empty: it has no members to reference.
 */
public final class R$xml {
}
