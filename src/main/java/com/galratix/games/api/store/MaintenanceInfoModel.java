package com.galratix.games.api.store;

import org.json.JSONObject;

/**
 * The maintenance-info answer: {"maintenance": {"title": ..., "description": ...}}, or no
 * maintenance object when none is on.
 */
public class MaintenanceInfoModel {

    private final Maintenance maintenance;

    MaintenanceInfoModel(JSONObject json) {
        JSONObject m = json.optJSONObject("maintenance");
        maintenance = m == null ? null : new Maintenance(m.optString("title", ""), m.optString("description", ""));
    }

    public Maintenance getMaintenance() {
        return maintenance;
    }

    public static class Maintenance {
        private final String title;
        private final String description;

        public Maintenance(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        /**
         * HTML, with its brackets possibly escaped.
         */
        public String getDescription() {
            return description;
        }
    }
}
