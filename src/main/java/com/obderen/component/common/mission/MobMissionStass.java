/*
 * Empty public class in the mission package that declares no members.
 */
package com.obderen.component.common.mission;

public class MobMissionStass {

}
