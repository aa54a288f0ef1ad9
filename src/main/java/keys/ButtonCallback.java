package keys;

/**
 * The further key names of the full key tables in app.lookup.
 */
public interface ButtonCallback {
    int keyD();
    int keyL();
    int keyLowerC0();
    int keyLowerG();
    int keyLowerI();
    int keyLowerM();
    int keyLowerT();
    int keyO();
    int keyR();
    int keyX();
    int keyY();
    int keyZ();
}
