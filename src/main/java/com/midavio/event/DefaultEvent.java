/*
 * Declares an empty, field-less class with only a public no-argument constructor.
 */
package com.midavio.event;

/**
 * 通用event
 */
public class DefaultEvent {

    public DefaultEvent(){}
}
