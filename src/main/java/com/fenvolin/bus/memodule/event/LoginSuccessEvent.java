package com.fenvolin.bus.memodule.event;

/**
 * EventBus event: a login has succeeded.
 */
public class LoginSuccessEvent {
}
