/*
 * Page-turn animation styles, from no animation to continuous scrolling.
 */
package com.obderen.component.readlib.common;

/**
 * 翻页效果样式
 */
public enum PageFlipType {
    NONE, SIMULATION, COVER, SLIDE, SCROLL;
}
