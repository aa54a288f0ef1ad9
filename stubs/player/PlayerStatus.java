// Stand-in for the Fire TV (WhisperPlay/Fling) SDK (not served): a player's state, its detail and
// its two capability flags.
package player;

public final class PlayerStatus {
    public PlayerState state = PlayerState.INACTIVE;
    public StatusDetail detail;
    public boolean[] flags = new boolean[2];
}
