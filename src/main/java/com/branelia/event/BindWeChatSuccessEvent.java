package com.branelia.event;

public class BindWeChatSuccessEvent {
    /**
     * Public and not final, so a subscriber can change it after posting.
     */
    public boolean success ;

    public BindWeChatSuccessEvent(boolean success) {
        this.success = success;
    }
}
