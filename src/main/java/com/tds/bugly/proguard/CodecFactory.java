/*
 * Builds codec instances: a JceCodec as primary, a SimpleCodec as secondary, or either one chosen
 * by a numeric type code.
 */
package com.tds.bugly.proguard;

public class CodecFactory {

    public static JceCodec primaryCodec;
    public static SimpleCodec secondaryCodec;

    public static Codec createPrimary() {
        return new JceCodec();
    }

    public static Codec createSecondary() {
        return new SimpleCodec();
    }

    /**
     * Type 1 gives a SimpleCodec and type 2 a JceCodec; any other value returns null, so callers
     * must check the result.
     */
    public static Codec createByType(int type) {
        if (type == 1) {
            return new SimpleCodec();
        } else if (type == 2) {
            return new JceCodec();
        }
        return null;
    }
}
