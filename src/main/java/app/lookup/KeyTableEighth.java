/*
 * Supplies a fixed table of int values through the KeyTableBase and ButtonCallback interfaces, one
 * value per key method. Each method returns a literal, and the class keeps no fields, so every
 * instance gives the same answers and calls may come in any order. Across its 56 methods, every
 * value from 1 to 52 appears exactly once, and 0 is returned by four methods. KeyTableFirst and
 * KeyTableFourth return the same value from every method.
 */
package app.lookup;

import keys.ButtonCallback;
import keys.KeyTableBase;

public final class KeyTableEighth implements KeyTableBase, ButtonCallback
{
	@Override public final int keyA() { return 32; }
	@Override public final int keyB() { return 25; }
	@Override public final int keyC() { return 37; }
	@Override public final int keyD() { return 44; }
	@Override public final int keyE() { return 31; }
	@Override public final int keyF() { return 20; }
	@Override public final int keyG() { return 13; }
	@Override public final int keyH() { return 33; }
	@Override public final int keyI() { return 23; }
	@Override public final int keyJ() { return 27; }
	@Override public final int keyK() { return 21; }
	@Override public final int keyL() { return 42; }
	/**
	 * 0 is shared with keyO, keyT and keyLowerJ, so a result of 0 alone does not tell which of
	 * these four methods produced it.
	 */
	@Override public final int keyM() { return 0; }
	@Override public final int keyN() { return 26; }
	@Override public final int keyO() { return 0; }
	@Override public final int keyP() { return 2; }
	@Override public final int keyQ() { return 39; }
	@Override public final int keyR() { return 45; }
	@Override public final int keyS() { return 7; }
	@Override public final int keyT() { return 0; }
	@Override public final int keyU() { return 11; }
	@Override public final int keyV() { return 35; }
	@Override public final int keyW() { return 15; }
	/**
	 * keyX gives 50, the highest of the upper-case methods; only keyLowerL (51) and keyLowerO (52)
	 * return more.
	 */
	@Override public final int keyX() { return 50; }
	@Override public final int keyY() { return 40; }
	@Override public final int keyZ() { return 48; }
	@Override public final int keyLowerA() { return 34; }
	@Override public final int keyLowerA0() { return 8; }
	@Override public final int keyLowerB() { return 19; }
	@Override public final int keyLowerB0() { return 6; }
	@Override public final int keyLowerC() { return 38; }
	@Override public final int keyLowerC0() { return 47; }
	@Override public final int keyLowerD() { return 24; }
	@Override public final int keyLowerD0() { return 5; }
	@Override public final int keyLowerE() { return 22; }
	@Override public final int keyLowerF() { return 18; }
	@Override public final int keyLowerG() { return 49; }
	@Override public final int keyLowerH() { return 29; }
	@Override public final int keyLowerI() { return 46; }
	@Override public final int keyLowerJ() { return 0; }
	@Override public final int keyLowerK() { return 14; }
	@Override public final int keyLowerL() { return 51; }
	@Override public final int keyLowerM() { return 41; }
	@Override public final int keyLowerN() { return 17; }
	/**
	 * 52 is the largest value in this table, so an array indexed directly by these results needs
	 * length 53 to reach index 52.
	 */
	@Override public final int keyLowerO() { return 52; }
	@Override public final int keyLowerP() { return 10; }
	@Override public final int keyLowerQ() { return 1; }
	@Override public final int keyLowerR() { return 16; }
	@Override public final int keyLowerS() { return 36; }
	@Override public final int keyLowerT() { return 43; }
	@Override public final int keyLowerU() { return 3; }
	@Override public final int keyLowerV() { return 9; }
	@Override public final int keyLowerW() { return 28; }
	@Override public final int keyLowerX() { return 12; }
	@Override public final int keyLowerY() { return 30; }
	/**
	 * keyLowerZ gives 4; the values 1 to 4 come from keyLowerQ, keyP, keyLowerU and keyLowerZ, in
	 * that order.
	 */
	@Override public final int keyLowerZ() { return 4; }
}
