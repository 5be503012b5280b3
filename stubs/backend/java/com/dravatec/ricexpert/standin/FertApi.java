// Stand-in endpoints of area-fertiliser.md §3: ecologies, application stages, crop stages, and the
// grade calculation (grade list, amounts, result page) worked out from the seed's doses and shares.
package com.dravatec.ricexpert.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

final class FertApi {

    static final String HOST = "rice-advisory.example";
    /** Hectares per area unit, by the unit index the app sends (0 is its prompt). */
    static final double[] HECTARES = {0, 0.404686, 1, 0.0101171, 0.00404686, 0.1338};
    static final String[] UNITS = {"", "acre", "hectare", "guntha", "decimal", "bigha"};
    private static JSONObject seed;

    private FertApi() {
    }

    static void register() {
        seed = Backend.seed("fert");
        String[] folders = {"mobile_api/", "mobile_api/hindi_api/", "mobile_api/asami_api/", "mobile_api/odiya_api/"};
        Backend.route(HOST, folders, "ecology_listing.php", r -> {
            JSONArray result = new JSONArray();
            JSONArray ecologies = seed.getJSONArray("ecologies");
            for (int i = 0; i < ecologies.length(); i++) {
                JSONObject e = ecologies.getJSONObject(i);
                result.put(new JSONObject().put("id", e.getString("id")).put("name", text(e, "name", r))
                        .put("n_p_k", e.getString("n_p_k")).put("image", e.getString("image")));
            }
            return Backend.Response.json(new JSONObject().put("base_url", "https://" + HOST + "/admin/upload/ecology/")
                    .put("result", result));
        });
        Backend.route(HOST, folders, "application_stage.php", r -> {
            JSONArray result = new JSONArray();
            JSONArray stages = seed.getJSONArray("stages");
            for (int i = 0; i < stages.length(); i++) {
                result.put(new JSONObject().put("id", stages.getJSONObject(i).getString("id"))
                        .put("name", text(stages.getJSONObject(i), "name", r)));
            }
            return Backend.Response.json(new JSONObject().put("result", result));
        });
        Backend.route(HOST, folders, "ecology_crop_stage.php", r -> {
            JSONArray result = new JSONArray();
            String stage = r.param("stage_id");
            for (int i = 1; i <= seed.getJSONArray("stages").length(); i++) {
                String id = String.valueOf(integer(r.param("category_id")) * 10 + i);
                if (share(id) != null && (none(stage) || stage.equals(String.valueOf(i)))) {
                    result.put(new JSONObject().put("id", id).put("name", text(stage(id), "crop_stage", r))
                            .put("description", description(id, r)).put("image", "stage" + i + ".png"));
                }
            }
            return Backend.Response.json(new JSONObject().put("status", result.length() > 0 ? 1 : 0)
                    .put("base_url", "https://" + HOST + "/admin/upload/crop_stage/").put("result", result));
        });
        Backend.Handler calculation = r -> "1".equals(r.param("type")) ? grades(r)
                : "2".equals(r.param("type")) ? amounts(r) : page(r);
        Backend.route(HOST, folders, "grade_calculation.php", calculation);
        Backend.route(HOST, new String[]{"mobile_api/lang_hindi/", "mobile_api/lang_asami/", "mobile_api/lang_odiya/"},
                "grade_calculation.php", calculation);
    }

    /** E4, rule G: the grade list, or status "0" when no grade applies. */
    private static Backend.Response grades(Backend.Request r) throws Exception {
        int unit = integer(r.param("area_unit"));
        double ha = hectares(r);
        double[] need = need(r, ha > 0 ? ha : 1);
        if (unit < 1 || unit > 5 || need == null || need[1] == 0) {
            return Backend.Response.json(new JSONObject().put("status", "0"));
        }
        JSONArray result = new JSONArray();
        JSONArray grades = seed.getJSONArray("grades");
        for (int i = 0; i < grades.length(); i++) {
            result.put(new JSONObject().put("id", grades.getJSONObject(i).getString("id"))
                    .put("grade_name", text(grades.getJSONObject(i), "grade_name", r)));
        }
        return Backend.Response.json(new JSONObject().put("status", "1").put("result", result));
    }

    /** E5, rule C: urea, MOP and grade amounts; a key is null where it does not apply. */
    private static Backend.Response amounts(Backend.Request r) throws Exception {
        double ha = hectares(r);
        double[] need = ha > 0 ? need(r, ha) : null;
        JSONObject result = new JSONObject().put("formula1", JSONObject.NULL).put("formula2", JSONObject.NULL)
                .put("display_grade", JSONObject.NULL).put("grade_name", JSONObject.NULL);
        if (need != null) {
            JSONObject grade = find(seed.getJSONArray("grades"), r.param("grade_id"));
            double[] mix = mix(need, grade);
            result.put("formula1", need[0] == 0 ? JSONObject.NULL : fmt(mix[1]))
                    .put("formula2", need[2] == 0 ? JSONObject.NULL : fmt(mix[2]));
            if (!Double.isNaN(mix[0])) {
                result.put("display_grade", text(grade, "grade_name", r)).put("grade_name", fmt(mix[0]));
            }
        }
        return Backend.Response.json(new JSONObject().put("result", result));
    }

    /** E6: the result page with the inputs, the need and one row per grade option. */
    private static Backend.Response page(Backend.Request r) throws Exception {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>Fertilizer requirement</h3>");
        JSONObject ecology = find(seed.getJSONArray("ecologies"), r.param("ecology_id"));
        int unit = integer(r.param("area_unit"));
        double ha = hectares(r);
        if (ecology == null || ha == 0) {
            html.append("<p>Please give the missing input:").append(ecology == null ? " rice ecology;" : "")
                    .append(decimal(r.param("area")) > 0 ? "" : " area;").append(unit < 1 || unit > 5 ? " area unit;" : "").append("</p>");
        } else {
            String id = r.param("eco_cropstage_id");
            double[] need = need(r, ha);
            html.append("<p>Rice ecology: ").append(text(ecology, "name", r)).append(" (recommended N:P:K ")
                    .append(ecology.getString("n_p_k")).append(")</p>");
            if (npk(r.param("custom_npk")) != null) {
                html.append("<p>Your N:P:K: ").append(r.param("custom_npk")).append("</p>");
            }
            html.append("<p>Crop stage: ").append(share(id) == null ? "whole season"
                    : text(stage(id), "crop_stage", r) + ". " + description(id, r)).append("</p>");
            html.append("<p>Area: ").append(r.param("area").trim()).append(' ').append(UNITS[unit])
                    .append(String.format(Locale.US, " = %.4f ha</p>", ha));
            html.append("<p>Need for this application: N ").append(fmt(need[0])).append(" kg, P2O5 ").append(fmt(need[1]))
                    .append(" kg, K2O ").append(fmt(need[2])).append(" kg</p>");
            html.append("<table border=\"1\"><tr><th>Grade</th><th>Grade (kg)</th><th>Urea (kg)</th><th>MOP (kg)</th></tr>");
            JSONArray grades = seed.getJSONArray("grades");
            for (int i = 0; i < (need[1] == 0 ? 1 : grades.length()); i++) {
                double[] mix = mix(need, grades.getJSONObject(i));
                html.append("<tr><td>").append(Double.isNaN(mix[0]) ? "-" : text(grades.getJSONObject(i), "grade_name", r))
                        .append("</td><td>").append(Double.isNaN(mix[0]) ? "-" : fmt(mix[0])).append("</td><td>")
                        .append(fmt(mix[1])).append("</td><td>").append(fmt(mix[2])).append("</td></tr>");
            }
            html.append("</table>");
        }
        return Backend.Response.text(html.append("</body></html>").toString(), "text/html");
    }

    /** N, P2O5 and K2O (kg) for this application on ha hectares, or null for an unknown ecology. */
    private static double[] need(Backend.Request r, double ha) throws Exception {
        JSONObject ecology = find(seed.getJSONArray("ecologies"), r.param("ecology_id"));
        if (ecology == null) {
            return null;
        }
        double[] dose = npk(r.param("custom_npk"));
        if (dose == null) {
            dose = npk(ecology.getString("n_p_k"));
        }
        double[] share = share(r.param("eco_cropstage_id"));
        if (share == null) {
            share = new double[]{1, 1, 1};
        }
        return new double[]{dose[0] * share[0] * ha, dose[1] * share[1] * ha, dose[2] * share[2] * ha};
    }

    /** kg of the grade (NaN when none is used), of urea (46 % N) and of MOP (60 % K2O). */
    private static double[] mix(double[] need, JSONObject grade) throws Exception {
        JSONArray g = grade == null || need[1] == 0 ? null : grade.getJSONArray("npk");
        double kg = g == null ? Double.NaN : need[1] / (g.getDouble(1) / 100);
        double n = g == null ? 0 : kg * g.getDouble(0) / 100;
        double k = g == null ? 0 : kg * g.getDouble(2) / 100;
        return new double[]{kg, Math.max(0, need[0] - n) / 0.46, Math.max(0, need[2] - k) / 0.60};
    }

    private static double hectares(Backend.Request r) {
        int unit = integer(r.param("area_unit"));
        double area = decimal(r.param("area"));
        return unit >= 1 && unit <= 5 && area > 0 ? area * HECTARES[unit] : 0;
    }

    /** "N:P:K" with three numbers of at least 0, else null. */
    private static double[] npk(String text) {
        String[] parts = text == null ? new String[0] : text.split(":");
        if (parts.length != 3) {
            return null;
        }
        double[] dose = new double[3];
        for (int i = 0; i < 3; i++) {
            dose[i] = decimal(parts[i]);
            if (!(dose[i] >= 0)) {
                return null;
            }
        }
        return dose;
    }

    /** The stage's share (fN, fP, fK) of crop-stage row id (ecology × 10 + stage), or null. */
    private static double[] share(String id) throws Exception {
        int row = integer(id);
        JSONArray shares = seed.getJSONObject("shares").optJSONArray(String.valueOf(row / 10));
        JSONArray share = shares == null || row % 10 < 1 ? null : shares.optJSONArray(row % 10 - 1);
        return share == null ? null : new double[]{share.getDouble(0), share.getDouble(1), share.getDouble(2)};
    }

    private static JSONObject stage(String id) throws Exception {
        return seed.getJSONArray("stages").getJSONObject(integer(id) % 10 - 1);
    }

    private static String description(String id, Backend.Request r) throws Exception {
        double[] share = share(id);
        return text(stage(id), "timing", r) + ". " + text(seed, "share_label", r)
                + String.format(Locale.US, ": N %.0f%%, P2O5 %.0f%%, K2O %.0f%%", share[0] * 100, share[1] * 100, share[2] * 100);
    }

    static JSONObject find(JSONArray items, String id) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("id").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    static String text(JSONObject item, String key, Backend.Request r) throws Exception {
        return item.getJSONObject(key).getString(HomeApi.language(r.path));
    }

    static boolean none(String value) {
        return value == null || value.isEmpty() || value.equals("0") || value.equals("null");
    }

    static int integer(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static double decimal(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String fmt(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
