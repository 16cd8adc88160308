/*
 * Empty marker event type that carries no data; only its class identity matters.
 */
package com.branelia.event;

public class ActivityFinishEvent {

}
