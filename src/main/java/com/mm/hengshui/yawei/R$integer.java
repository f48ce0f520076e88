package com.mm.hengshui.yawei;

/**
 * There is one constant: 2131361792 = 0x7F0A0000, entry 0 of its type.
 */
public final class R$integer {
    public static final int abc_max_action_buttons = 2131361792;

    public R$integer() {
    }
}
