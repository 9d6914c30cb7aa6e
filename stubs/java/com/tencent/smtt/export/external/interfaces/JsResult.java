/*
 * Stand-in for the X5 JavaScript dialog result, which no registry serves; nothing calls its members.
 */
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
}
