// Stand-in for the Fire TV (WhisperPlay/Fling) SDK (not served): the detail of a player status.
package player;

public final class StatusDetail {
    public String message;
}
