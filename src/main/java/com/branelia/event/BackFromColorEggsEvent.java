package com.branelia.event;

/**
 * 从彩蛋页面返回
 */

public class BackFromColorEggsEvent {
}
