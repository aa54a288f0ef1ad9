package best.ldyt.ad_google;

/**
 * Final and empty: it has no members and cannot be extended.
 */
public final class R$attr {
}
