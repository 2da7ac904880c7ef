/*
 * Maps ECI numbers to character set constants; one constant may carry more than one number.
 */
package com.zallalio.barcode;

/**
 * ECI assignment numbers (AIM ECI specification) of the character sets; each name is a Java
 * charset name.
 */
public enum CharacterSetECI {
    /**
     * Cp437, ISO8859_1 and ASCII each list two numbers, so for example both 0 and 2 return Cp437.
     */
    Cp437(0, 2), ISO8859_1(1, 3), ISO8859_2(4), ISO8859_3(5), ISO8859_4(6), ISO8859_5(7),
    ISO8859_6(8), ISO8859_7(9), ISO8859_8(10), ISO8859_9(11), ISO8859_11(13), ISO8859_13(15),
    ISO8859_15(17), ISO8859_16(18), SJIS(20), Cp1250(21), Cp1251(22), Cp1252(23), Cp1256(24),
    UTF_16BE(25), UTF8(26), ASCII(27, 170), Big5(28), GB2312(29), EUC_KR(30), GBK(31),
    GB18030(32), UTF_16LE(33), UTF_32BE(34), UTF_32LE(35);

    private final int[] values;

    CharacterSetECI(int... values) {
        this.values = values;
    }

    /**
     * @return the character set of an ECI value, or null when the value names none
     */
    public static CharacterSetECI getCharacterSetECIByValue(int value) {
        // Checks the constants in declaration order and returns the first that lists the value;
        // numbers listed nowhere, such as negative ones, fall through to null.
        for (CharacterSetECI eci : values()) {
            for (int v : eci.values) {
                if (v == value) return eci;
            }
        }
        return null;
    }
}
