/*
 * Plain mutable holder that pairs a type string with an untyped data object.
 */
package com.zenraria.common.eventbus;

public class EventMessage {

    public String type;

    public Object data;
}
