package com.mm.hengshui.yawei;

/**
 * Values 0x7F030000 to 0x7F030004 run in alphabetical name order.
 */
public final class R$mipmap {
    public static final int intent_bottom = 2130903040;
    public static final int main_logo = 2130903041;
    public static final int person_phone = 2130903042;
    public static final int person_pwd = 2130903043;
    public static final int person_user = 2130903044;

    public R$mipmap() {
    }
}
