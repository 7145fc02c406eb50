/*
 * Empty EventBus event posted after the stored gold total changes.
 */
package com.garteto.piano.event;

public class ChangeGoldEvent {
}
