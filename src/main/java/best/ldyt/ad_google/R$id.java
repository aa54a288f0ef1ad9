package best.ldyt.ad_google;

/**
 * Final with no members; nothing here can be referenced.
 */
public final class R$id {
}
