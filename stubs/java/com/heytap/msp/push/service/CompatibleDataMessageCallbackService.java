/*
 * A stand-in, written for this project, for OPPO (Heytap) Push's
 * CompatibleDataMessageCallbackService; the real service is not rebuilt here.
 * Same delivery as DataMessageCallbackService (a "content" extra on the start intent).
 */
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
