package best.ldyt.ad_google;

/**
 * Declares nothing; being final, it also cannot be extended.
 */
public final class R$style {
}
