package best.ldyt.ad_google;

/**
 * Final with no members, so it can be neither extended nor used.
 */
public final class R$color {
}
