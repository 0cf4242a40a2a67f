/*
 * A local task request and its conversion to JSON text with the fields type, cmd, name and param.
 */
package com.belmeno.tgpatask.transceivertool.json;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A local task request from the host: its type, command, name and parameters.
 */
public class LocalTaskParam {
    public String type;
    public String cmd;
    public String name;
    public HashMap<String, String> param = new HashMap<>();

    public static String generateJsonStr(LocalTaskParam taskParam) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", taskParam.type);
            json.put("cmd", taskParam.cmd);
            json.put("name", taskParam.name);
            // A null param map is written as an empty object, so param is always a JSON object.
            json.put("param", taskParam.param == null ? new JSONObject() : new JSONObject(taskParam.param));
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
