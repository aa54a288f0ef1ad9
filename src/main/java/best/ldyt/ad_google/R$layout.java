package best.ldyt.ad_google;

/**
 * Holds no members; final, so it cannot be extended.
 */
public final class R$layout {
}
