package com.dorsavio.agriculture.base.http;

import java.util.LinkedHashMap;

/**
 * Request parameters in the order they are put; each value is sent as its text.
 */
public class ToolsHttpMap extends LinkedHashMap<String, Object> {
}
