/*
 * Adapts CastFragment's static change handlers to Kotlin's Function1. The index chosen at
 * construction picks the handler and decides what the single argument is cast to: PlayerStateInfo,
 * String, Integer or Boolean.
 */
package belnolor;

import app.roku.PlayerStateInfo;

import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment;

import kotlin.jvm.functions.Function1;

public final class CastInvokeAdapter
implements Function1 {
    public final int index;
    public final CastFragment fragment;

    public CastInvokeAdapter(CastFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.index;
        CastFragment castFragment = this.fragment;
        // Index 0 leaves the switch and reaches the final return to onCastInfoChanged. Any index
        // other than 0 to 4 goes to onSubscribeVisibilityChanged. An argument of the wrong type
        // fails with ClassCastException at the cast.
        switch (n) {
            default: {
                return CastFragment.onSubscribeVisibilityChanged(castFragment, (Boolean)object);
            }
            case 4: {
                return CastFragment.onImagePlayStateChanged(castFragment, (Boolean)object);
            }
            case 3: {
                return CastFragment.onCastActiveChanged(castFragment, (Boolean)object);
            }
            case 2: {
                return CastFragment.onAutoCastIndexChanged(castFragment, (Integer)object);
            }
            case 1: {
                return CastFragment.onCastTypeChanged(castFragment, (String)object);
            }
            case 0: 
        }
        return CastFragment.onCastInfoChanged(castFragment, (PlayerStateInfo)object);
    }
}
