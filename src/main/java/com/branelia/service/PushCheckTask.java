/*
 * Runs one push check, then reposts itself two minutes later; the loop ends when onDestroy clears
 * the handler.
 */
package com.branelia.service;

class PushCheckTask implements Runnable {
    final GexinDeamonService service;

    PushCheckTask(GexinDeamonService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.checkPushProcess2();
        //固定2分钟执行一次
        service.handler.postDelayed(service.checkRunnable, 120 * 1000);
    }
}
