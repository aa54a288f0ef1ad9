package best.ldyt.lib_cling;

/**
 * Holds no drawable resource ids; the class declares no members.
 */
public final class R$drawable {
}
