/*
 * Holds one star's settings: its flight angle in degrees, its start delay in milliseconds, and the
 * window it belongs to.
 */
package com.branelia.widget;

class StarItem {

    StarItem(WindowColorEggs colorEggs, int angle, int delayTime) {
        this.eggs = colorEggs;
        this.angle = angle;
        this.delayTime = delayTime;
    }

    int angle; // 静止的角度：0-360,
    int delayTime; // 开始星星飞散延时时间
    final WindowColorEggs eggs;
}
