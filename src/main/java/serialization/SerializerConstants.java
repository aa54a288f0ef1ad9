/*
 * Builds four shared static coder objects once, at class initialization. Each pairs an l_2 or k_2
 * field with a variant number, 0 or 1, chosen by m_2.a.
 */
package serialization;

import serialization.k_2;
import serialization.l_2;

import hc.m_2;
import hc.r_2;
import hc.t_2;

public abstract class SerializerConstants {
    public static final r_2 primaryCoder;
    public static final r_2 secondaryCoder;
    public static final t_2 primaryElementCoder;
    public static final t_2 secondaryElementCoder;

    static {
        // The platform flag selects variant 0, otherwise variant 1 is used
        if (m_2.a) {
            primaryCoder = new r_2(0, l_2.e);
            secondaryCoder = new r_2(0, l_2.f);
            // t_2 takes the variant number as its second argument, the reverse of r_2's order.
            primaryElementCoder = new t_2(k_2.e, 0);
            secondaryElementCoder = new t_2(k_2.f, 0);
        } else {
            // The fields pair up as in the other branch: l_2.e and k_2.e feed the primary objects,
            // and l_2.f and k_2.f feed the secondary ones.
            primaryCoder = new r_2(1, l_2.e);
            secondaryCoder = new r_2(1, l_2.f);
            primaryElementCoder = new t_2(k_2.e, 1);
            secondaryElementCoder = new t_2(k_2.f, 1);
        }
    }
}
