package com.syvolin.xyreplypro.Bean;

/**
 * EventBus event: the stored notes changed.
 */
public class FreshNoteBean {
}
