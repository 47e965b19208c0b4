package com.fensaro.vanguard.ui.adapter;

/**
 * An item of the search and selection lists (ScheduleInterfaceAdapter, InterfaceAdapter...):
 * getString() is the text shown for it.
 */
public interface ISearchClassAdapter {
	String getString();
}
