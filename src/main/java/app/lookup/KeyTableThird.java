/*
 * Returns a literal int from each of 44 key methods declared through KeyTableBase; the class has
 * no fields, so its answers are the same for every instance and every call. Each value from 1 to
 * 41 occurs once, and three methods return 0. KeyTableFifth and KeyTableSeventh give identical
 * results, and this class implements only KeyTableBase.
 */
package app.lookup;

import keys.KeyTableBase;

public final class KeyTableThird implements KeyTableBase
{
	@Override public final int keyA() { return 32; }
	@Override public final int keyB() { return 25; }
	@Override public final int keyC() { return 37; }
	@Override public final int keyE() { return 31; }
	@Override public final int keyF() { return 20; }
	@Override public final int keyG() { return 13; }
	@Override public final int keyH() { return 33; }
	@Override public final int keyI() { return 23; }
	@Override public final int keyJ() { return 27; }
	@Override public final int keyK() { return 21; }
	/**
	 * keyM, keyT and keyLowerJ all return 0; every other method here has a value of its own.
	 */
	@Override public final int keyM() { return 0; }
	@Override public final int keyN() { return 26; }
	@Override public final int keyP() { return 2; }
	@Override public final int keyQ() { return 39; }
	@Override public final int keyS() { return 7; }
	@Override public final int keyT() { return 0; }
	@Override public final int keyU() { return 11; }
	@Override public final int keyV() { return 35; }
	@Override public final int keyW() { return 15; }
	@Override public final int keyLowerA() { return 34; }
	@Override public final int keyLowerA0() { return 8; }
	@Override public final int keyLowerB() { return 19; }
	@Override public final int keyLowerB0() { return 6; }
	@Override public final int keyLowerC() { return 38; }
	@Override public final int keyLowerD() { return 24; }
	@Override public final int keyLowerD0() { return 5; }
	@Override public final int keyLowerE() { return 22; }
	@Override public final int keyLowerF() { return 18; }
	@Override public final int keyLowerH() { return 29; }
	@Override public final int keyLowerJ() { return 0; }
	@Override public final int keyLowerK() { return 14; }
	/**
	 * keyLowerL (40) and keyLowerO (41) hold this table's two largest values. KeyTableEighth
	 * returns 51 and 52 for these two methods, while the methods both classes override otherwise
	 * agree.
	 */
	@Override public final int keyLowerL() { return 40; }
	@Override public final int keyLowerN() { return 17; }
	@Override public final int keyLowerO() { return 41; }
	@Override public final int keyLowerP() { return 10; }
	@Override public final int keyLowerQ() { return 1; }
	@Override public final int keyLowerR() { return 16; }
	@Override public final int keyLowerS() { return 36; }
	@Override public final int keyLowerU() { return 3; }
	@Override public final int keyLowerV() { return 9; }
	@Override public final int keyLowerW() { return 28; }
	@Override public final int keyLowerX() { return 12; }
	@Override public final int keyLowerY() { return 30; }
	/**
	 * keyLowerZ gives 4, the last of the lower-case methods, with keyLowerY just above it at 30.
	 */
	@Override public final int keyLowerZ() { return 4; }
}
