/*
 * JSONObject subclass with no added members, usable anywhere a JSONObject is expected.
 */
package app.io;

import org.json.JSONObject;

public final class JsonPayload extends JSONObject {
}
