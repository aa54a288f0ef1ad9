/*
 * Seek-point index for one track, held in two parallel arrays: offsets holds byte positions and
 * timestamps holds times in scaled units, each starting with 512 slots. getSeekPoint turns one
 * slot into an ExoPlayer SeekPoint. findSeekPoints converts microseconds to scaled units,
 * binary-searches the timestamps and returns either the exact point or the pair bracketing the
 * time.
 */
package media.mp4;

import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.SeekMap;

import com.google.android.exoplayer2.util.Util;

public final class SeekTable {
    public final TrackOutput dataSource;
    public final long durationUs;
    public final int timeScale;
    public final int type;
    public final int compatibleType;
    public long[] offsets;
    public int[] timestamps;
    public int entryCount;

    public int trackIndex;
    public int nextSampleIndex;
    public int sampleCursor;
    public int syncCursor;

    public SeekTable(int count, int index, long durationUs, int timeScale, TrackOutput dataSource) {
        // Only 1 or 2 is accepted; any other index throws IllegalArgumentException.
        com.google.android.exoplayer2.util.Assertions.checkArgument(index == 1 || index == 2);
        this.durationUs = durationUs;
        this.timeScale = timeScale;
        this.dataSource = dataSource;
        // The index picks the constant for the upper bits of type, and compatibleType is -1 unless
        // the index is 2.
        int d = index == 2 ? 1667497984 : 1651965952;
        // The two ASCII digits of the count fill the low 16 bits: units in the high byte, tens in the low byte.
        int i = count % 10 + '0';
        int shift = count / 10 + '0';
        type = d | (i << 8) | shift;
        this.compatibleType = index == 2 ? 0x62640000 | (i << 8) | shift : -1;
        this.offsets = new long[512];
        this.timestamps = new int[512];
    }

    public final SeekPoint getSeekPoint(int index) {
        long timestamp = this.timestamps[index];
        // durationUs is divided by timeScale in integer arithmetic before multiplying. For
        // example, durationUs 1000000 with timeScale 30 gives 33333 per step, so timestamp 3
        // yields 99999.
        long timeUs = durationUs * 1 / timeScale * timestamp;
        long offset = this.offsets[index];
        return new SeekPoint(timeUs, offset);
    }

    public final SeekMap.SeekPoints findSeekPoints(long timeUs) {
        int i = (int) (timeUs / (durationUs * 1 / this.timeScale));
        // With both flags true, this gives the last index whose timestamp is at most i, or 0 when
        // every timestamp is larger.
        int idx = Util.binarySearchFloor(this.timestamps, i, true, true);
        // On an exact hit, the same point is returned as both ends of the pair.
        if (this.timestamps[idx] == i) {
            SeekPoint sp = getSeekPoint(idx);
            return new SeekMap.SeekPoints(sp, sp);
        }
        SeekPoint sp = getSeekPoint(idx);
        int nextIndex = idx + 1;
        if (nextIndex < this.offsets.length)
            return new SeekMap.SeekPoints(sp, getSeekPoint(nextIndex));
        return new SeekMap.SeekPoints(sp, sp);
    }
}
