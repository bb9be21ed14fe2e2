/*
 * Empty class with no members or behaviour.
 */
package com.obderen.component.comment;

public class EmojiPlugin {
}
