// Stand-in for the Zenvoto SDK's response mappers (merged class; kind picks the mapper): f maps a geofence fetch response.
package co;

import android.util.Log;

import app.geofence.GeofenceGroup;
import app.geofence.GeofenceResponse;

import in.GeofenceArea;
import in.GeofenceTrigger;
import in.TriggerType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import response.ResponseModel;

public final class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    /** The geofence groups and refresh radius ratio in the response body; null when the body is not geofence JSON. */
    public static GeofenceResponse f(ResponseModel responseModel) {
        try {
            JSONObject json = new JSONObject(responseModel.getBody());
            JSONArray groupsJson = json.optJSONArray("groups");
            ArrayList<GeofenceGroup> groups = new ArrayList<>();
            if (groupsJson != null) {
                for (int i = 0; i < groupsJson.length(); i++) {
                    JSONObject group = groupsJson.getJSONObject(i);
                    JSONArray geofencesJson = group.optJSONArray("geofences");
                    ArrayList<GeofenceArea> geofences = new ArrayList<>();
                    if (geofencesJson != null) {
                        for (int j = 0; j < geofencesJson.length(); j++) {
                            geofences.add(geofence(geofencesJson.getJSONObject(j)));
                        }
                    }
                    groups.add(new GeofenceGroup(group.getString("id"), group.has("waitInterval") ? group.getDouble("waitInterval") : null, geofences));
                }
            }
            return new GeofenceResponse(groups, json.optDouble("refreshRadiusRatio", 0.5));
        } catch (JSONException | RuntimeException e) {
            Log.w("Zenvoto", "Geofence response could not be mapped", e);
            return null;
        }
    }

    /** One geofence of a group: centre, radius in metres, wait interval and triggers. */
    private static GeofenceArea geofence(JSONObject json) throws JSONException {
        JSONArray triggersJson = json.optJSONArray("triggers");
        ArrayList<GeofenceTrigger> triggers = new ArrayList<>();
        if (triggersJson != null) {
            for (int i = 0; i < triggersJson.length(); i++) {
                JSONObject trigger = triggersJson.getJSONObject(i);
                JSONObject action = trigger.optJSONObject("action");
                triggers.add(new GeofenceTrigger(trigger.getString("id"), TriggerType.valueOf(trigger.getString("type")),
                        trigger.optInt("loiteringDelay", 0), action != null ? action : new JSONObject()));
            }
        }
        return new GeofenceArea(json.getString("id"), json.getDouble("latitude"), json.getDouble("longitude"),
                json.getDouble("radius"), json.has("waitInterval") ? json.getDouble("waitInterval") : null, triggers);
    }
}
