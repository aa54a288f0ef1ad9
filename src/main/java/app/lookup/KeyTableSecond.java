/*
 * Returns a fixed int from each of 56 key methods through KeyTableBase, ButtonCallback and
 * KeyTableExtended, with no fields, so every instance and every call gives the same numbers.
 * Unlike KeyTableEighth, no method here returns 0: the values run from 6 to 61, and each appears
 * exactly once. KeyTableSixth returns the same value from every method.
 */
package app.lookup;

import keys.ButtonCallback;
import keys.KeyTableBase;
import keys.KeyTableExtended;

public final class KeyTableSecond implements KeyTableBase, ButtonCallback, KeyTableExtended
{
	@Override public final int keyA() { return 40; }
	@Override public final int keyB() { return 32; }
	@Override public final int keyC() { return 45; }
	@Override public final int keyD() { return 53; }
	@Override public final int keyE() { return 39; }
	@Override public final int keyF() { return 27; }
	@Override public final int keyG() { return 19; }
	@Override public final int keyH() { return 41; }
	@Override public final int keyI() { return 30; }
	@Override public final int keyJ() { return 34; }
	@Override public final int keyK() { return 28; }
	@Override public final int keyL() { return 51; }
	/**
	 * keyM gives 6, the lowest value in this table; KeyTableEighth gives 0 for the same method.
	 */
	@Override public final int keyM() { return 6; }
	@Override public final int keyN() { return 33; }
	/**
	 * keyO gives 49 and keyT gives 21. In KeyTableEighth, keyM, keyO and keyT all return 0; here
	 * each of the three has its own value.
	 */
	@Override public final int keyO() { return 49; }
	@Override public final int keyP() { return 8; }
	@Override public final int keyQ() { return 47; }
	@Override public final int keyR() { return 54; }
	@Override public final int keyS() { return 13; }
	@Override public final int keyT() { return 21; }
	@Override public final int keyU() { return 17; }
	@Override public final int keyV() { return 43; }
	@Override public final int keyW() { return 22; }
	@Override public final int keyX() { return 59; }
	@Override public final int keyY() { return 48; }
	@Override public final int keyZ() { return 57; }
	@Override public final int keyLowerA() { return 42; }
	@Override public final int keyLowerA0() { return 14; }
	@Override public final int keyLowerB() { return 26; }
	@Override public final int keyLowerB0() { return 12; }
	@Override public final int keyLowerC() { return 46; }
	@Override public final int keyLowerC0() { return 56; }
	@Override public final int keyLowerD() { return 31; }
	@Override public final int keyLowerD0() { return 11; }
	@Override public final int keyLowerE() { return 29; }
	@Override public final int keyLowerF() { return 25; }
	@Override public final int keyLowerG() { return 58; }
	@Override public final int keyLowerH() { return 37; }
	@Override public final int keyLowerI() { return 55; }
	/**
	 * keyLowerJ returns 35 rather than 0, so no method in this class returns 0.
	 */
	@Override public final int keyLowerJ() { return 35; }
	@Override public final int keyLowerK() { return 20; }
	@Override public final int keyLowerL() { return 60; }
	@Override public final int keyLowerM() { return 50; }
	@Override public final int keyLowerN() { return 24; }
	/**
	 * 61 is the largest value here, so the 56 distinct results fill the range 6 to 61 with no
	 * gaps.
	 */
	@Override public final int keyLowerO() { return 61; }
	@Override public final int keyLowerP() { return 16; }
	@Override public final int keyLowerQ() { return 7; }
	@Override public final int keyLowerR() { return 23; }
	@Override public final int keyLowerS() { return 44; }
	@Override public final int keyLowerT() { return 52; }
	@Override public final int keyLowerU() { return 9; }
	@Override public final int keyLowerV() { return 15; }
	@Override public final int keyLowerW() { return 36; }
	@Override public final int keyLowerX() { return 18; }
	@Override public final int keyLowerY() { return 38; }
	@Override public final int keyLowerZ() { return 10; }
}
