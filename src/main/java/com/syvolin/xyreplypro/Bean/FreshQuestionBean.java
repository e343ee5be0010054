package com.syvolin.xyreplypro.Bean;

/**
 * EventBus event: the stored questions changed.
 */
public class FreshQuestionBean {
}
