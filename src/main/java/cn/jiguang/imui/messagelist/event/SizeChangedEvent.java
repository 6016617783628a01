/*
 * Defines an empty event class with no fields, methods or data.
 */
package cn.jiguang.imui.messagelist.event;

public class SizeChangedEvent {
}
