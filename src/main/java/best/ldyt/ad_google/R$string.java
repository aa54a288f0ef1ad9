package best.ldyt.ad_google;

/**
 * Final and empty: it has no fields and cannot be subclassed.
 */
public final class R$string {
}
