/*
 * Only declares the methods; each implementing table supplies the ints. The names with a trailing
 * 0 (keyLowerA0, keyLowerB0, keyLowerD0) are separate methods from keyLowerA, keyLowerB and
 * keyLowerD.
 */
package keys;

/**
 * Fixed int per key name, shared by the key tables in app.lookup.
 */
public interface KeyTableBase {
    /**
     * Declaration order has no meaning to implementers; keyM through keyW simply follow the
     * lower-case run.
     */
    int keyA();
    int keyB();
    int keyC();
    int keyE();
    int keyF();
    int keyG();
    int keyH();
    int keyI();
    int keyJ();
    int keyK();
    int keyLowerA();
    int keyLowerA0();
    int keyLowerB();
    int keyLowerB0();
    int keyLowerC();
    int keyLowerD();
    int keyLowerD0();
    int keyLowerE();
    int keyLowerF();
    int keyLowerH();
    int keyLowerJ();
    int keyLowerK();
    int keyLowerL();
    int keyLowerN();
    int keyLowerO();
    int keyLowerP();
    int keyLowerQ();
    int keyLowerR();
    int keyLowerS();
    int keyLowerU();
    int keyLowerV();
    int keyLowerW();
    int keyLowerX();
    int keyLowerY();
    int keyLowerZ();
    int keyM();
    int keyN();
    int keyP();
    int keyQ();
    int keyS();
    int keyT();
    int keyU();
    int keyV();
    int keyW();
}
