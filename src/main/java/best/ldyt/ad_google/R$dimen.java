package best.ldyt.ad_google;

/**
 * Holds no members; being final, it cannot be subclassed.
 */
public final class R$dimen {
}
