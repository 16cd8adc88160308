/*
 * Event carrying one success flag, usable wherever a BindWeChatEvent or WeChatBindEvent is
 * expected.
 */
package com.branelia.event;

import com.branelia.bus.BindWeChatEvent;
import com.branelia.bus.WeChatBindEvent;

public class BindWeChatSuccessEvent implements BindWeChatEvent, WeChatBindEvent {
    public boolean success ;

    public BindWeChatSuccessEvent(boolean success) {
        this.success = success;
    }
}
