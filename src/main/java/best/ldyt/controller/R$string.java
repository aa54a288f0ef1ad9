package best.ldyt.controller;

/**
 * Final with no members; nothing here can be referenced.
 */
public final class R$string {
}
