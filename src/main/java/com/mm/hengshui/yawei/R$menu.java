package com.mm.hengshui.yawei;

/**
 * Five consecutive values, 0x7F0F0000 to 0x7F0F0004, assigned in name order.
 */
public final class R$menu {
    public static final int hottopic = 2131689472;
    public static final int hottopic_detail = 2131689473;
    public static final int main = 2131689474;
    public static final int web_xiaoaiwenda = 2131689475;
    public static final int webview_xiaoaiwenda = 2131689476;

    public R$menu() {
    }
}
