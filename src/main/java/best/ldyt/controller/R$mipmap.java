package best.ldyt.controller;

/**
 * Final with no members, so it can be neither extended nor used.
 */
public final class R$mipmap {
}
