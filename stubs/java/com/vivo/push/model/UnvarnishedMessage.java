/*
 * A stand-in, written for this project, for vivo Push's UnvarnishedMessage (a
 * pass-through message); the real service is not rebuilt here. The program only passes
 * it on to the base receiver, so it has no members.
 */
package com.vivo.push.model;

public class UnvarnishedMessage {
}
