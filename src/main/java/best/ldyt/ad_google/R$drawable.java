package best.ldyt.ad_google;

/**
 * Final and empty: it declares no fields or methods.
 */
public final class R$drawable {
}
